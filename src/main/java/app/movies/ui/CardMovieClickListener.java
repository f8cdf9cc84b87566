/*
 * Opens MovieDetailActivity when a row built by MovieCardAdapter is tapped. The adapter makes a
 * new listener on each bind, fixing that row's movie. The adapter's context serves both the
 * network check and the activity start. The intent carries the movie id as a string, the movie
 * itself and its torrent list.
 */
package app.movies.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

import common.util.NetworkUtils;
import maurya.indar.torrentmovies.Models.MoviesModels.Movies;
import maurya.indar.torrentmovies.MovieDetailActivity;

public class CardMovieClickListener implements View.OnClickListener {

    public final MovieCardAdapter adapter;

    public final Movies movie;

    public CardMovieClickListener(MovieCardAdapter adapter, Movies movie) {
        this.adapter = adapter;
        this.movie = movie;
    }

    /**
     * Acts only when the network is available. With a null movie the detail activity starts with no
     * movieId, movie or link list.
     */
    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(adapter.context)) {
            Intent intent = new Intent(adapter.context, MovieDetailActivity.class);
            if (movie != null) {
                intent.putExtra("movieId", String.valueOf(movie.getId()));
                intent.putExtra("currentMovie", movie);
                // The cast holds only when getTorrents returns an ArrayList at run time; any other
                // List type throws ClassCastException on click.
                intent.putParcelableArrayListExtra("downloadLinkList", (ArrayList<? extends Parcelable>) movie.getTorrents());
            }
            adapter.context.startActivity(intent);
        }
    }
}
