/*
 * RecyclerView adapter over a plain list of Hindi movies supplied by the caller. Each bind loads
 * the cover from the primary host through Picasso, with HindiImageCallback handling the result and
 * any retry. It then fills the title and rating and attaches a HindiItemClickListener. The list is
 * held by reference and nothing here diffs or copies it, so after changing it the caller has to
 * notify the adapter.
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

import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import maurya.indar.torrentmovies.Models.Firebase.HindiMovies;
import maurya.indar.torrentmovies.R;

public class HindiMoviesAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this default empty list with its argument, which may be null;
     * getItemCount treats null as zero items.
     */
    public List<HindiMovies> movies = new ArrayList<>();
    public Context context;

    public HindiMoviesAdapter(Context context, List<HindiMovies> movies) {
        this.context = context;
        this.movies = movies;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.movies_layout, parent, false);
        return new HindiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder dViewHolder, int position) {
        final HindiViewHolder viewHolder = (HindiViewHolder) dViewHolder;

        final HindiMovies movie = movies.get(position);

        // For a null entry the holder keeps the image and text of its previous bind, and only the
        // click listener is set.
        if (movie != null) {


            RequestCreator load = Picasso.get().load("https://yts.mx" + movie.getMedium_cover_image());
            load.placeholder(context.getResources().getDrawable(R.drawable.torrent_movies_px));
            int width = context.getResources().getDimensionPixelSize(R.dimen.image_width);
            int height = context.getResources().getDimensionPixelSize(R.dimen.image_height);
            load.resize(width, height);
            // resize uses the same image_width and image_height resources as the retry in
            // HindiImageCallback, so both attempts render at one size.
            load.into(viewHolder.posterImage, new HindiImageCallback(this, viewHolder, movie));

            viewHolder.titleText.setText(movie.getTitle());
            viewHolder.ratingText.setText(String.valueOf(movie.getRating()));

        }

        // The listener is attached even for a null movie, so a tap still opens the detail screen,
        // without an id.
        viewHolder.itemView.setOnClickListener(new HindiItemClickListener(this, movie));
    }

    @Override
    public int getItemCount() {

        return movies == null ? 0 : movies.size();
    }

    public class HindiViewHolder extends RecyclerView.ViewHolder {

        public ImageView posterImage;
        public TextView titleText;
        public TextView ratingText;
        public TextView noImageText;
        public ProgressBar progressBar;

        public HindiViewHolder(View itemView) {
            super(itemView);
            posterImage = itemView.findViewById(R.id.imageView);
            titleText = itemView.findViewById(R.id.titleTextView);
            ratingText = itemView.findViewById(R.id.ratingTextView);
            noImageText = itemView.findViewById(R.id.imageNotLoadedTextView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

}
