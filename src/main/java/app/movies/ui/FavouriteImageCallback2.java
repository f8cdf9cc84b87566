package app.movies.ui;

import c.h.a.e_2;
import c.h.a.u;
import c.h.a.y;
import maurya.indar.torrentmovies.Models.FavouriteMovies;

/**
 * On failure, retries the favourite poster once from the mirror host without a further callback.
 */
public class FavouriteImageCallback2 implements e_2 {

    public final FavouriteMovies movie;
    public final FavouriteMoviesAdapter2.FavouriteViewHolder viewHolder;

    public FavouriteImageCallback2(FavouriteMoviesAdapter2 adapter, FavouriteMovies movie, FavouriteMoviesAdapter2.FavouriteViewHolder viewHolder) {
        this.movie = movie;
        this.viewHolder = viewHolder;
    }

    @Override
    public void a(Exception e) {

        // Primary host failed, retry the poster from the mirror host
        y load2 = u.a().a("https://yst.am" + movie.getMedium_cover_image());
        load2.c_4 = true;
        // A null callback means a second failure leaves the view as it is.
        load2.a(viewHolder.posterImage, null);
    }

    @Override
    public void a() {

    }

}
