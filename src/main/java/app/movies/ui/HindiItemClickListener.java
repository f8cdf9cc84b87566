/*
 * Opens the detail screen for a tapped Hindi movie while the network is available, sending its id
 * as a string under detailMovieId. Without a connection the tap does nothing.
 */
package app.movies.ui;

import android.content.Intent;
import android.view.View;

import common.util.NetworkUtils;
import maurya.indar.torrentmovies.Models.Firebase.HindiMovies;
import maurya.indar.torrentmovies.MovieDetailActivity;

public class HindiItemClickListener implements View.OnClickListener {
    public final HindiMoviesAdapter adapter;
    public final HindiMovies movie;

    public HindiItemClickListener(HindiMoviesAdapter adapter, HindiMovies movie) {
        this.adapter = adapter;
        this.movie = movie;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(adapter.context)) {
            Intent detailIntent = new Intent(adapter.context, MovieDetailActivity.class);
            // A null movie still opens the detail screen, only without the id extra.
            if (movie != null) {
                detailIntent.putExtra("detailMovieId", String.valueOf(movie.getId()));
            }
            adapter.context.startActivity(detailIntent);
        }
    }
}
