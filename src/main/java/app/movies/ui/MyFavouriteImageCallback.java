/*
 * Picasso callback for a favourites poster. Success needs no work. On failure it loads the same
 * cover path from a second host into the same ImageView with no callback, so a second failure
 * leaves the view as Picasso left it.
 */
package app.movies.ui;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import maurya.indar.torrentmovies.Models.FavouriteMovies;

public class MyFavouriteImageCallback implements Callback {

    public final FavouriteMovies movie;
    public final MyFavouriteAdapter.FavouriteViewHolder viewHolder;

    public MyFavouriteImageCallback(MyFavouriteAdapter adapter, FavouriteMovies movie, MyFavouriteAdapter.FavouriteViewHolder viewHolder) {
        this.movie = movie;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onError(Exception e) {

        // Primary host failed, retry the poster from the mirror host
        RequestCreator load2 = Picasso.get().load("https://yst.am" + movie.getMedium_cover_image());
        load2.noFade();
        load2.into(viewHolder.posterImage, null);
    }

    @Override
    public void onSuccess() {

    }

}
