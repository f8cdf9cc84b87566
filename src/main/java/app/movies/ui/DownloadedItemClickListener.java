/*
 * Opens the detail screen for a tapped download-history row, but only when the network check on
 * the adapter's context passes. The movie id is sent as text under the key detailMovieId. With no
 * connection the tap does nothing.
 */
package app.movies.ui;

import android.content.Intent;
import android.view.View;

import common.util.NetworkUtils;

import maurya.indar.torrentmovies.Models.DownloadedMovies;
import maurya.indar.torrentmovies.MovieDetailActivity;

public class DownloadedItemClickListener implements View.OnClickListener {
	public final DownloadedMoviesAdapter adapter;
	public final DownloadedMovies movie;

	public DownloadedItemClickListener(DownloadedMoviesAdapter adapter, DownloadedMovies movie) {
		this.adapter = adapter;
		this.movie = movie;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(adapter.context)) {
			Intent movieDetail = new Intent(adapter.context, MovieDetailActivity.class);
			// If the movie is null, the detail screen still opens, just without the id extra.
			if (movie != null) {
				movieDetail.putExtra("detailMovieId", String.valueOf(movie.getId()));
			}
			adapter.context.startActivity(movieDetail);
		}
	}
}
