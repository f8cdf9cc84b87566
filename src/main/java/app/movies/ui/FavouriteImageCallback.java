package app.movies.ui;

import maurya.indar.torrentmovies.Models.DownloadedMovies;

/**
 * Retries a failed favourite cover once on the mirror host; a second failure is silent since no
 * callback is passed.
 */
public class FavouriteImageCallback implements c.h.a.e_2 {
	public final DownloadedMovies movie;
	public final FavouriteMoviesAdapter.FavouriteViewHolder holder;

	public FavouriteImageCallback(FavouriteMoviesAdapter adapter, DownloadedMovies movie, FavouriteMoviesAdapter.FavouriteViewHolder holder) {
		this.movie = movie;
		this.holder = holder;
	}

	@Override
	public void a() {

	}

	@Override
	public void a(Exception e) {
		// load the cover again from the mirror host
		c.h.a.y request = c.h.a.u.a().a("https://yst.am" + movie.getMedium_cover_image());
		request.c_4 = true;
		request.a(holder.thumbnail, null);
	}
}
