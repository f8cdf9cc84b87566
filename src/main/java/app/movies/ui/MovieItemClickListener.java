/*
 * Opens the detail screen for a tapped movie from MovieListAdapter while the network is available.
 * Unlike the other list listeners, it sends the whole Movies object and its torrent list as
 * extras, with the id under movieId rather than detailMovieId.
 */
package app.movies.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

import common.util.NetworkUtils;
import maurya.indar.torrentmovies.Models.MoviesModels.Movies;
import maurya.indar.torrentmovies.MovieDetailActivity;

public class MovieItemClickListener implements View.OnClickListener {
    public final MovieListAdapter adapter;
    public final Movies movie;

    public MovieItemClickListener(MovieListAdapter adapter, Movies movie) {
        this.adapter = adapter;
        this.movie = movie;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(adapter.context)) {
            Intent detailIntent = new Intent(adapter.context, MovieDetailActivity.class);
            if (movie != null) {
                detailIntent.putExtra("movieId", String.valueOf(movie.getId()));
                detailIntent.putExtra("currentMovie", movie);
                // The cast requires getTorrents to return an ArrayList; any other List type throws
                // ClassCastException here.
                detailIntent.putParcelableArrayListExtra("downloadLinkList", (ArrayList<? extends Parcelable>) movie.getTorrents());
            }

            adapter.context.startActivity(detailIntent);

        }
    }
}
