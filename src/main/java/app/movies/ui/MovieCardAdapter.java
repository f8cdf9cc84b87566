/*
 * Binds movies submitted through ListAdapter into cards, each showing the long title, the rating
 * and a medium cover loaded by Picasso. diffCallback tells ListAdapter which rows hold the same
 * movie, compared by id, and which changed, compared field by field, so a new list rebinds only
 * those. Each bind picks a poster callback by the form of the cover path and sets a
 * CardMovieClickListener. Both callbacks work on the view holder, and the listener uses this
 * adapter's context.
 */
package app.movies.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import maurya.indar.torrentmovies.Models.MoviesModels.Movies;
import maurya.indar.torrentmovies.R;

public class MovieCardAdapter extends ListAdapter<Movies, RecyclerView.ViewHolder> {

    /**
     * areContentsTheSame calls equals on every getter of the old movie, so each of those values
     * must be non-null there, while areItemsTheSame only needs a non-null id.
     */
    public static final DiffUtil.ItemCallback<Movies> diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            Movies oldMovie = (Movies) oldItem;
            Movies newMovie = (Movies) newItem;
            return (oldMovie.getId().equals(newMovie.getId()) &&
                    oldMovie.getUrl().equals(newMovie.getUrl()) &&
                    oldMovie.getImdb_code().equals(newMovie.getImdb_code()) &&
                    oldMovie.getTitle().equals(newMovie.getTitle()) &&
                    oldMovie.getTitle_english().equals(newMovie.getTitle_english()) &&
                    oldMovie.getTitle_long().equals(newMovie.getTitle_long()) &&
                    oldMovie.getSlug().equals(newMovie.getSlug()) &&
                    oldMovie.getYear().equals(newMovie.getYear()) &&
                    oldMovie.getRating().equals(newMovie.getRating()) &&
                    oldMovie.getRuntime().equals(newMovie.getRuntime()) &&
                    oldMovie.getGenres().equals(newMovie.getGenres()) &&
                    oldMovie.getSummary().equals(newMovie.getSummary()) &&
                    oldMovie.getDescription_full().equals(newMovie.getDescription_full()) &&
                    oldMovie.getSynopsis().equals(newMovie.getSynopsis()) &&
                    oldMovie.getYt_trailer_code().equals(newMovie.getYt_trailer_code()) &&
                    oldMovie.getLanguage().equals(newMovie.getLanguage()) &&
                    oldMovie.getMpa_rating().equals(newMovie.getMpa_rating()) &&
                    oldMovie.getBackground_image().equals(newMovie.getBackground_image()) &&
                    oldMovie.getBackground_image_original().equals(newMovie.getBackground_image_original()) &&
                    oldMovie.getSmall_cover_image().equals(newMovie.getSmall_cover_image()) &&
                    oldMovie.getMedium_cover_image().equals(newMovie.getMedium_cover_image()) &&
                    oldMovie.getLarge_cover_image().equals(newMovie.getLarge_cover_image()) &&
                    oldMovie.getState().equals(newMovie.getState()) &&
                    oldMovie.getTorrents().equals(newMovie.getTorrents()) &&
                    oldMovie.getDate_uploaded().equals(newMovie.getDate_uploaded()) &&
                    oldMovie.getDate_uploaded_unix().equals(newMovie.getDate_uploaded_unix())
            );
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            Movies oldMovie = (Movies) oldItem;
            Movies newMovie = (Movies) newItem;
            return oldMovie.getId().equals(newMovie.getId());
        }
    };

    /**
     * Inflates rows, loads the placeholder drawable, and is read by CardMovieClickListener for the
     * network check and activity start.
     */
    public Context context;

    public MovieCardAdapter(Context context) {
        super(diffCallback);
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.movies_layout, parent, false);
        return new MovieCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MovieCardViewHolder movieCardViewHolder = (MovieCardViewHolder) holder;
        Movies movie = getItem(position);
        // A null item leaves texts and poster from the last bind in place; only the click listener
        // below is replaced.
        if (movie != null) {
            movieCardViewHolder.titleView.setText(movie.getTitle_long());
            // String.valueOf prints "null" for a null rating instead of throwing.
            movieCardViewHolder.ratingView.setText(String.valueOf(movie.getRating()));
            // The cover path must be non-null. Values starting with "https" are loaded as given
            // and reported to CardPosterCallback; others get a fixed https host prepended and go
            // to CardPosterRetryCallback.
            if (movie.getMedium_cover_image().startsWith("https")) {
                RequestCreator request = Picasso.get().load(movie.getMedium_cover_image());
                // The placeholder covers the poster while loading, which also hides the previous
                // movie's image in a recycled row.
                request.placeholder(context.getResources().getDrawable(R.drawable.torrent_movies_px));
                // noFade shows the loaded image at once instead of Picasso's fade-in from the
                // placeholder.
                request.noFade();
                request.into(movieCardViewHolder.posterView, new CardPosterCallback(this, movieCardViewHolder));
            } else {
                RequestCreator request = Picasso.get().load("https://yst.am" + movie.getMedium_cover_image());
                request.placeholder(context.getResources().getDrawable(R.drawable.torrent_movies_px));
                request.noFade();
                request.into(movieCardViewHolder.posterView, new CardPosterRetryCallback(this, movieCardViewHolder));
            }
        }
        // This is set outside the null check, so a null item still gets a listener; tapping it
        // opens the detail screen with no extras.
        movieCardViewHolder.itemView.setOnClickListener(new CardMovieClickListener(this, movie));
    }

    /**
     * Caches the row's five views at creation so each bind and both poster callbacks reach them
     * without findViewById.
     */
    public class MovieCardViewHolder extends RecyclerView.ViewHolder {

        public ImageView posterView;
        public TextView titleView;
        public TextView notLoadedView;
        public TextView ratingView;
        public ProgressBar progressBar;

        public MovieCardViewHolder(View itemView) {
            super(itemView);
            posterView = itemView.findViewById(R.id.imageView);
            titleView = itemView.findViewById(R.id.titleTextView);
            notLoadedView = itemView.findViewById(R.id.imageNotLoadedTextView);
            ratingView = itemView.findViewById(R.id.ratingTextView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
