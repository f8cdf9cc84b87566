/*
 * Binds a paged list of movies into list rows showing the long title, the rating and a medium
 * cover. Picasso loads the cover resized to the image_width by image_height dimensions. The
 * adapter extends the raw PagedListAdapter, so getItem yields Object and is cast to Movies.
 * diffCallback matches rows by id and detects changes by comparing every field. Poster results go
 * to PosterLoadCallback or PosterLoadCallbackAlt depending on the form of the cover path, and
 * clicks go to a MovieItemClickListener made on each bind.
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

public class MovieListAdapter extends PagedListAdapter {

    /**
     * areContentsTheSame calls equals on each getter of the old movie, so none of them may be
     * null, while areItemsTheSame only needs a non-null id.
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
     * Used to inflate rows and to look up the placeholder drawable and pixel dimensions.
     */
    public Context context;

    public MovieListAdapter(Context context) {
        super(diffCallback);
        this.context = context;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MovieListAdapter.MovieListViewHolder movieListViewHolder = (MovieListAdapter.MovieListViewHolder) holder;
        // For a PagedList with placeholders, positions not loaded yet return null, and the row
        // keeps its previous content.
        Movies movie = (Movies) getItem(position);
        if (movie != null) {
            movieListViewHolder.titleView.setText(movie.getTitle_long());
            // String.valueOf turns a null rating into the text "null".
            movieListViewHolder.ratingView.setText(String.valueOf(movie.getRating()));
            // getMedium_cover_image must be non-null. "https" values load as given, others get a
            // fixed https host in front, and each branch uses its own callback.
            if (movie.getMedium_cover_image().startsWith("https")) {
                RequestCreator request = Picasso.get().load(movie.getMedium_cover_image());
                request.placeholder(context.getResources().getDrawable(R.drawable.torrent_movies_px));
                // Resizing decodes the poster at the row's pixel size instead of the source size.
                request.resize(context.getResources().getDimensionPixelSize(R.dimen.image_width),
                        context.getResources().getDimensionPixelSize(R.dimen.image_height));
                request.into(movieListViewHolder.posterView, new PosterLoadCallback(this, movieListViewHolder));
            } else {
                RequestCreator request = Picasso.get().load("https://yst.am" + movie.getMedium_cover_image());
                request.placeholder(context.getResources().getDrawable(R.drawable.torrent_movies_px));
                request.resize(context.getResources().getDimensionPixelSize(R.dimen.image_width),
                        context.getResources().getDimensionPixelSize(R.dimen.image_height));
                request.into(movieListViewHolder.posterView, new PosterLoadCallbackAlt(this, movieListViewHolder));
            }
        }
        //set onclick listener
        movieListViewHolder.itemView.setOnClickListener(new MovieItemClickListener(this, movie));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.movies_layout, parent, false);
        // The row is inflated without attaching, since RecyclerView adds it to the parent itself.
        return new MovieListAdapter.MovieListViewHolder(view);
    }

    /**
     * Keeps the row's five views, found once at creation, so each bind reaches them without
     * findViewById.
     */
    public class MovieListViewHolder extends RecyclerView.ViewHolder {

        public ImageView posterView;
        public TextView titleView;
        public TextView notLoadedView;
        public TextView ratingView;
        public ProgressBar progressBar;

        public MovieListViewHolder(View itemView) {
            super(itemView);
            posterView = itemView.findViewById(R.id.imageView);
            titleView = itemView.findViewById(R.id.titleTextView);
            notLoadedView = itemView.findViewById(R.id.imageNotLoadedTextView);
            ratingView = itemView.findViewById(R.id.ratingTextView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
