/*
 * Binds download-history entries to card rows in a RecyclerView list adapter that diffs submitted
 * lists by movie id. Each bind loads the cover with Picasso from the primary host and attaches a
 * DownloadedImageCallback, which retries the same path on the mirror host if the load fails. It
 * then fills the title, year and rating text and attaches a DownloadedItemClickListener. The
 * context stored here is shared with that listener, which uses it for the network check and to
 * start the detail activity.
 */
package app.movies.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import maurya.indar.torrentmovies.Models.DownloadedMovies;
import maurya.indar.torrentmovies.R;

public class DownloadedMoviesAdapter extends androidx.recyclerview.widget.ListAdapter<DownloadedMovies, RecyclerView.ViewHolder> {

    /**
     * Used for inflation here, and read by DownloadedItemClickListener for the network check and
     * to start the detail activity.
     */
    public Context context;

    public DownloadedMoviesAdapter(Context context){
        super(DIFF_CALLBACK);
        this.context = context;
    }

    /**
     * areItemsTheSame pairs rows by id. For a matched pair, areContentsTheSame rebinds the row
     * unless the five fields it shows or loads are all equal. Each of those fields must be
     * non-null on the old item, because equals is called on it.
     */
    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<DownloadedMovies> DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback<DownloadedMovies>() {
        @Override
        public boolean areContentsTheSame(DownloadedMovies oldItem, DownloadedMovies newItem) {

            return oldItem.getId().equals(newItem.getId())
                    && oldItem.getMedium_cover_image().equals(newItem.getMedium_cover_image())
                    && oldItem.getRating().equals(newItem.getRating())
                    && oldItem.getTitle_english().equals(newItem.getTitle_english())
                    && oldItem.getYear().equals(newItem.getYear()) ;
        }

        @Override
        public boolean areItemsTheSame(DownloadedMovies oldItem, DownloadedMovies newItem) {
            return oldItem.getId().equals(newItem.getId());
        }

    };


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.favourite_list_items, parent, false);
        return new DownloadedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DownloadedViewHolder.
        final DownloadedViewHolder downloadedViewHolder = (DownloadedViewHolder) holder;
        final DownloadedMovies movie = getItem(position);

        com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load("https://yts.mx" + movie.getMedium_cover_image());
        request.noFade();
        request.into(downloadedViewHolder.thumbnail, new DownloadedImageCallback(DownloadedMoviesAdapter.this, movie,
                downloadedViewHolder));

        downloadedViewHolder.titleView.setText(movie.getTitle_english());
        // String.valueOf of a null year shows the text "null" rather than throwing.
        downloadedViewHolder.yearView.setText(String.valueOf(movie.getYear()));
        downloadedViewHolder.ratingView.setText(String.valueOf(movie.getRating()));

        // A fresh listener on every bind means a recycled row opens the movie it currently shows.
        downloadedViewHolder.itemView.setOnClickListener(new DownloadedItemClickListener(DownloadedMoviesAdapter.this,
                movie));

    }


    /**
     * cardView is the foreground that DownloadedSwipeCallback moves and resets during a swipe.
     */
    public class DownloadedViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView, yearView, ratingView;
        public ImageView thumbnail;
        public CardView cardView;

        public DownloadedViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.searchImageView);
            titleView = itemView.findViewById(R.id.searchMovieTextView);
            yearView = itemView.findViewById(R.id.searchMovieYearTextView);
            ratingView = itemView.findViewById(R.id.searchRatingTextView);
            cardView = itemView.findViewById(R.id.favouriteCardView);
        }
    }

}
