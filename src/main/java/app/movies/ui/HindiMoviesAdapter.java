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

import c.h.a.u;
import c.h.a.y;
import maurya.indar.torrentmovies.Models.Firebase.HindiMovies;
import maurya.indar.torrentmovies.R;

/**
 * Adapter over a plain list; it does no diffing, so the caller must notify changes.
 */
public class HindiMoviesAdapter extends RecyclerView.g_2 {
    public List<HindiMovies> movies = new ArrayList<>();
    public Context context;

    public HindiMoviesAdapter(Context context, List<HindiMovies> movies) {
        this.context = context;
        // The list passed in replaces the default empty list and may be null.
        this.movies = movies;
    }


    @Override
    public RecyclerView.d0 a(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.movies_layout, parent, false);
        return new HindiViewHolder(view);
    }

    @Override
    public void a(RecyclerView.d0 dViewHolder, int position) {
        final HindiViewHolder viewHolder = (HindiViewHolder) dViewHolder;

        // A null list throws here, although the count below treats null as empty.
        final HindiMovies movie = movies.get(position);

        // For a null entry, the old poster and text of a recycled holder stay as they were.
        if (movie != null) {


            y load = u.a().a("https://yts.mx" + movie.getMedium_cover_image());
            load.a(context.getResources().getDrawable(R.drawable.torrent_movies_px));
            int width = context.getResources().getDimensionPixelSize(R.dimen.image_width);
            int height = context.getResources().getDimensionPixelSize(R.dimen.image_height);
            load.b.a(width, height);
            load.a(viewHolder.posterImage, new HindiImageCallback(this, viewHolder, movie));

            viewHolder.titleText.setText(movie.getTitle());
            viewHolder.ratingText.setText(String.valueOf(movie.getRating()));

        }

        // Bound even for a null movie, which opens the detail screen without an id.
        viewHolder.a.setOnClickListener(new HindiItemClickListener(this, movie));
    }

    @Override
    public int a() {

        // A null list shows no rows.
        return movies == null ? 0 : movies.size();
    }

    public class HindiViewHolder extends RecyclerView.d0 {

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
