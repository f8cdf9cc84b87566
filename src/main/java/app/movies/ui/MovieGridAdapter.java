/*
 * Binds a paged list of movies into grid cells. Each cell shows the long title, the rating and a
 * medium cover that Picasso loads, resized to the image_width by image_height dimensions. It
 * extends the raw PagedListAdapter, so items come back as Object and are cast to Movies.
 * diffCallback matches movies by id and finds changes by comparing all fields. Each bind picks
 * GridPosterCallback or GridPosterRetryCallback by the form of the cover path and attaches a
 * GridMovieClickListener that reads this adapter's context.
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

import androidx.paging.PagedListAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import maurya.indar.torrentmovies.Models.MoviesModels.Movies;
import maurya.indar.torrentmovies.R;

public class MovieGridAdapter extends PagedListAdapter {

    /**
     * Every getter of the old movie is called with equals in areContentsTheSame, so each must be
     * non-null; areItemsTheSame needs only the id.
     */
    public static androidx.recyclerview.widget.DiffUtil.ItemCallback<Movies> diffCallback = new androidx.recyclerview.widget.DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            Movies old = (Movies) oldItem;
            Movies ne = (Movies) newItem;
            return (old.getId().equals(ne.getId()) &&
                    old.getUrl().equals(ne.getUrl()) &&
                    old.getImdb_code().equals(ne.getImdb_code()) &&
                    old.getTitle().equals(ne.getTitle()) &&
                    old.getTitle_english().equals(ne.getTitle_english()) &&
                    old.getTitle_long().equals(ne.getTitle_long()) &&
                    old.getSlug().equals(ne.getSlug()) &&
                    old.getYear().equals(ne.getYear()) &&
                    old.getRating().equals(ne.getRating()) &&
                    old.getRuntime().equals(ne.getRuntime()) &&
                    old.getGenres().equals(ne.getGenres()) &&
                    old.getSummary().equals(ne.getSummary()) &&
                    old.getDescription_full().equals(ne.getDescription_full()) &&
                    old.getSynopsis().equals(ne.getSynopsis()) &&
                    old.getYt_trailer_code().equals(ne.getYt_trailer_code()) &&
                    old.getLanguage().equals(ne.getLanguage()) &&
                    old.getMpa_rating().equals(ne.getMpa_rating()) &&
                    old.getBackground_image().equals(ne.getBackground_image()) &&
                    old.getBackground_image_original().equals(ne.getBackground_image_original()) &&
                    old.getSmall_cover_image().equals(ne.getSmall_cover_image()) &&
                    old.getMedium_cover_image().equals(ne.getMedium_cover_image()) &&
                    old.getLarge_cover_image().equals(ne.getLarge_cover_image()) &&
                    old.getState().equals(ne.getState()) &&
                    old.getTorrents().equals(ne.getTorrents()) &&
                    old.getDate_uploaded().equals(ne.getDate_uploaded()) &&
                    old.getDate_uploaded_unix().equals(ne.getDate_uploaded_unix())
            );
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            Movies old = (Movies) oldItem;
            Movies ne = (Movies) newItem;
            return old.getId().equals(ne.getId());
        }
    };

    /**
     * Used for inflating, the placeholder and dimension lookups, and by GridMovieClickListener.
     */
    public Context context;

    public MovieGridAdapter(Context context) {
        super(diffCallback);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MovieGridViewHolder movieGridViewHolder = (MovieGridViewHolder) holder;
        // With placeholders enabled, a PagedList returns null for positions not loaded yet; such a
        // row keeps whatever the last bind put there.
        Movies movie = (Movies) getItem(position);
        if (movie != null) {
            movieGridViewHolder.titleView.setText(movie.getTitle_long());
            // A null rating prints as "null" through String.valueOf.
            movieGridViewHolder.ratingView.setText(String.valueOf(movie.getRating()));
            // The cover path must be non-null. An "https" value is loaded directly; anything else
            // is prefixed with a fixed https host and reported to the retry callback.
            if (movie.getMedium_cover_image().startsWith("https")) {
                RequestCreator request = Picasso.get().load(movie.getMedium_cover_image());
                request.placeholder(context.getResources().getDrawable(R.drawable.torrent_movies_px));
                // Resizing decodes the bitmap at the cell's pixel size rather than at the size of
                // the source image.
                request.resize(context.getResources().getDimensionPixelSize(R.dimen.image_width),
                        context.getResources().getDimensionPixelSize(R.dimen.image_height));
                request.into(movieGridViewHolder.posterView, new GridPosterCallback(this, movieGridViewHolder));
            } else {
                RequestCreator request = Picasso.get().load("https://yst.am" + movie.getMedium_cover_image());
                request.placeholder(context.getResources().getDrawable(R.drawable.torrent_movies_px));
                request.resize(context.getResources().getDimensionPixelSize(R.dimen.image_width),
                        context.getResources().getDimensionPixelSize(R.dimen.image_height));
                request.into(movieGridViewHolder.posterView, new GridPosterRetryCallback(this, movieGridViewHolder));
            }
        }

        // This is set even for a null item, whose listener then opens the detail screen with no
        // extras.
        movieGridViewHolder.itemView.setOnClickListener(new GridMovieClickListener(this, movie));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The grid reuses the movies_layout row, inflated without attaching because RecyclerView
        // adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.movies_layout, parent, false);
        return new MovieGridViewHolder(view);
    }

    /**
     * Caches the five views that the bind and the poster callbacks update.
     */
    public class MovieGridViewHolder extends RecyclerView.ViewHolder {

        public ImageView posterView;
        public TextView titleView;
        public TextView notLoadedView;
        public TextView ratingView;
        public ProgressBar progressBar;

        public MovieGridViewHolder(View itemView) {
            super(itemView);
            posterView = itemView.findViewById(R.id.imageView);
            titleView = itemView.findViewById(R.id.titleTextView);
            notLoadedView = itemView.findViewById(R.id.imageNotLoadedTextView);
            ratingView = itemView.findViewById(R.id.ratingTextView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }

    }
}
