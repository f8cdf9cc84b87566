/*
 * ListAdapter for the favourites list: callers submit lists, and DIFF_CALLBACK decides which rows
 * changed. Each bind starts a Picasso load of the cover from the primary host, with
 * MyFavouriteImageCallback as the fallback. It then fills title, year and rating and sets a
 * FavouriteItemClickListener. FavouriteSwipeCallback reaches into FavouriteViewHolder.cardView to
 * move rows when they are swiped.
 */
package app.movies.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import maurya.indar.torrentmovies.Models.FavouriteMovies;
import maurya.indar.torrentmovies.R;

public class MyFavouriteAdapter extends ListAdapter<FavouriteMovies, RecyclerView.ViewHolder> {


    public Context context;

    public static final DiffUtil.ItemCallback<FavouriteMovies> DIFF_CALLBACK = new DiffUtil.ItemCallback<FavouriteMovies>() {
        // Contents match only if id, cover path, rating, English title and year are all equal;
        // besides the id these are the values the row shows, so a change to any other field does
        // not rebind the row.
        @Override
        public boolean areContentsTheSame(FavouriteMovies oldItem, FavouriteMovies newItem) {
            return (oldItem.getId().equals(newItem.getId()) && oldItem.getMedium_cover_image().equals(newItem.getMedium_cover_image()) &&
                    oldItem.getRating().equals(newItem.getRating()) && oldItem.getTitle_english().equals(newItem.getTitle_english()) &&
                    oldItem.getYear().equals(newItem.getYear()));
        }

        @Override
        public boolean areItemsTheSame(FavouriteMovies oldItem, FavouriteMovies newItem) {
            // Identity is the id alone, so an edited movie with the same id is treated as the same
            // row and animated as a change, not as a removal and insertion.
            return oldItem.getId().equals(newItem.getId());
        }
    };

    public MyFavouriteAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.context = context;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.favourite_list_items, parent, false);
        return new FavouriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder dViewHolder, int position) {
        final FavouriteViewHolder viewHolder = (FavouriteViewHolder) dViewHolder;

        final FavouriteMovies movie = (FavouriteMovies) getItem(position);

        // Unlike the other adapters, no resize is applied here, so Picasso decodes the poster at
        // its full size.
        RequestCreator load = Picasso.get().load("https://yts.mx" + movie.getMedium_cover_image());
        // noFade draws the loaded poster at once instead of fading it in.
        load.noFade();
        load.into(viewHolder.posterImage, new MyFavouriteImageCallback(this, movie, viewHolder));


        viewHolder.titleText.setText(movie.getTitle_english());
        viewHolder.yearText.setText(String.valueOf(movie.getYear()));
        viewHolder.ratingText.setText(String.valueOf(movie.getRating()));

        viewHolder.itemView.setOnClickListener(new FavouriteItemClickListener(this, movie));
    }


    public class FavouriteViewHolder extends RecyclerView.ViewHolder {

        public ImageView posterImage;
        public TextView titleText;
        public TextView yearText;
        public TextView ratingText;
        public CardView cardView;

        public FavouriteViewHolder(View itemView) {
            super(itemView);
            posterImage = itemView.findViewById(R.id.searchImageView);
            titleText = itemView.findViewById(R.id.searchMovieTextView);
            yearText = itemView.findViewById(R.id.searchMovieYearTextView);
            ratingText = itemView.findViewById(R.id.searchRatingTextView);
            cardView = itemView.findViewById(R.id.favouriteCardView);


        }
    }

}
