/*
 * Starts MovieDetailActivity for a tapped row of MovieGridAdapter, which creates a fresh listener
 * on every bind so the click refers to the movie currently shown. The adapter's context is used
 * for the network check and to start the activity. The intent carries the id as text, the movie
 * and its torrents.
 */
package app.movies.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

import common.util.NetworkUtils;
import maurya.indar.torrentmovies.Models.MoviesModels.Movies;
import maurya.indar.torrentmovies.MovieDetailActivity;

public class GridMovieClickListener implements View.OnClickListener {

    public final MovieGridAdapter adapter;

    public final Movies movie;

    public GridMovieClickListener(MovieGridAdapter adapter, Movies movie) {
        this.adapter = adapter;
        this.movie = movie;
    }

    /**
     * Does nothing unless the network is available. A null movie still starts the detail
     * activity, but without any extras.
     */
    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(adapter.context)) {
            Intent intent = new Intent(adapter.context, MovieDetailActivity.class);
            if (movie != null) {
                intent.putExtra("movieId", String.valueOf(movie.getId()));
                intent.putExtra("currentMovie", movie);
                // Throws ClassCastException on click if getTorrents returns a List that is not an
                // ArrayList.
                intent.putParcelableArrayListExtra("downloadLinkList", (ArrayList<? extends Parcelable>) movie.getTorrents());
            }
            adapter.context.startActivity(intent);
        }
    }
}
