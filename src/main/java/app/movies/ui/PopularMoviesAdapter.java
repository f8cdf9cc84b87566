/*
 * ListAdapter for the popular movies list, driven by lists the caller submits and diffed with
 * DIFF_CALLBACK. Each bind sets the long title and rating and loads the cover from the primary
 * host at a fixed size. PopularImageCallback handles success, retry and failure, and a
 * PopularItemClickListener is attached. It inflates the same movies_layout as HindiMoviesAdapter,
 * so both holders look up the same view ids.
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
import maurya.indar.torrentmovies.Models.Firebase.TopTwentyPopular;
import maurya.indar.torrentmovies.R;

public class PopularMoviesAdapter extends ListAdapter<TopTwentyPopular, RecyclerView.ViewHolder> {

    public Context context;


    public static final DiffUtil.ItemCallback<TopTwentyPopular> DIFF_CALLBACK = new DiffUtil.ItemCallback<TopTwentyPopular>() {
        // Contents are equal when id, cover path, rating and long title all match, which covers
        // every value the row shows.
        @Override
        public boolean areContentsTheSame(TopTwentyPopular oldItem, TopTwentyPopular newItem) {
            return (oldItem.getId().equals(newItem.getId()) && oldItem.getMedium_cover_image().equals(newItem.getMedium_cover_image()) &&
                    oldItem.getRating().equals(newItem.getRating()) && oldItem.getTitle_long().equals(newItem.getTitle_long()));
        }

        @Override
        public boolean areItemsTheSame(TopTwentyPopular oldItem, TopTwentyPopular newItem) {
            return oldItem.getId().equals(newItem.getId());
        }
    };

    public PopularMoviesAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.context = context;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.movies_layout, parent, false);
        return new PopularViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder dViewHolder, int position) {

        final PopularViewHolder viewHolder = (PopularViewHolder) dViewHolder;

        final TopTwentyPopular movie = (TopTwentyPopular) getItem(position);

        // For a null item the holder keeps the text and image from its previous bind; only the
        // click listener is replaced.
        if (movie != null) {


            viewHolder.titleText.setText(movie.getTitle_long());

            viewHolder.ratingText.setText(String.valueOf(movie.getRating()));

            RequestCreator load = Picasso.get().load("https://yts.mx" + movie.getMedium_cover_image());
            // The placeholder shows while loading, and resize scales the decoded bitmap to
            // image_width by image_height, the same size the retry in PopularImageCallback uses.
            load.placeholder(context.getResources().getDrawable(R.drawable.torrent_movies_px));
            int width = context.getResources().getDimensionPixelSize(R.dimen.image_width);
            int height = context.getResources().getDimensionPixelSize(R.dimen.image_height);
            load.resize(width, height);
            load.into(viewHolder.posterImage, new PopularImageCallback(this, viewHolder, movie));

        }



        viewHolder.itemView.setOnClickListener(new PopularItemClickListener(this, movie));
    }


    public class PopularViewHolder extends RecyclerView.ViewHolder {

        public ImageView posterImage;
        public TextView titleText;
        public TextView noImageText;
        public TextView ratingText;
        public ProgressBar progressBar;

        public PopularViewHolder(View itemView) {
            super(itemView);
            posterImage = itemView.findViewById(R.id.imageView);
            titleText = itemView.findViewById(R.id.titleTextView);
            noImageText = itemView.findViewById(R.id.imageNotLoadedTextView);
            ratingText = itemView.findViewById(R.id.ratingTextView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

}
