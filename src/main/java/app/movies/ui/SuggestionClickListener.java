/*
 * Opens the detail screen for a tapped suggestion when the network check on the adapter's context
 * passes. The movie object and its torrent list go along as extras. Without a connection the tap
 * is ignored.
 */
package app.movies.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

import common.util.NetworkUtils;

import maurya.indar.torrentmovies.Models.MoviesModels.Movies;
import maurya.indar.torrentmovies.MovieDetailActivity;

public class SuggestionClickListener implements View.OnClickListener {
	public final SuggestionAdapter adapter;
	public final Movies movie;

	public SuggestionClickListener(SuggestionAdapter adapter, Movies movie) {
		this.adapter = adapter;
		this.movie = movie;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(adapter.context)) {
			Intent movieDetail = new Intent(adapter.context, MovieDetailActivity.class);
			movieDetail.putExtra("currentMovie", movie);
			// The cast needs getTorrents to return an ArrayList of Parcelable items at run time;
			// any other list type throws ClassCastException.
			movieDetail.putParcelableArrayListExtra("downloadLinkList", (ArrayList<? extends Parcelable>) movie.getTorrents());
			adapter.context.startActivity(movieDetail);
		}
	}
}
