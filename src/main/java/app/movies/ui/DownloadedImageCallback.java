package app.movies.ui;

import maurya.indar.torrentmovies.Models.DownloadedMovies;

/**
 * Retries a failed history cover once on the mirror host; a second failure is silent since no
 * callback is passed.
 */
public class DownloadedImageCallback implements com.squareup.picasso.Callback {
	public final DownloadedMovies movie;
	public final DownloadedMoviesAdapter.DownloadedViewHolder holder;

	/**
	 * The adapter argument is not kept. Only the movie and the row holder are needed for the
	 * fallback load.
	 */
	public DownloadedImageCallback(DownloadedMoviesAdapter adapter, DownloadedMovies movie, DownloadedMoviesAdapter.DownloadedViewHolder holder) {
		this.movie = movie;
		this.holder = holder;
	}

	/**
	 * When the primary host works, nothing more is done.
	 */
	@Override
	public void onSuccess() {

	}

	@Override
	public void onError(Exception e) {
		// load the cover again from the mirror host
		com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load("https://yst.am" + movie.getMedium_cover_image());
		// No fade, the same as the first request, so the fallback cover does not animate in.
		request.noFade();
		request.into(holder.thumbnail, null);
	}
}
