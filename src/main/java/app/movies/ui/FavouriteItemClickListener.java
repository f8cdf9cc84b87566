/*
 * Opens the movie detail screen for a tapped favourite, but only while the network is available;
 * otherwise the tap is ignored. The id is sent as a string extra under detailMovieId.
 */
package app.movies.ui;

import android.content.Intent;
import android.view.View;

import common.util.NetworkUtils;
import maurya.indar.torrentmovies.Models.FavouriteMovies;
import maurya.indar.torrentmovies.MovieDetailActivity;

public class FavouriteItemClickListener implements View.OnClickListener {
    public final FavouriteMovies movie;
    public final MyFavouriteAdapter adapter;

    public FavouriteItemClickListener(MyFavouriteAdapter adapter, FavouriteMovies movie) {
        this.adapter = adapter;
        this.movie = movie;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(adapter.context)) {
            Intent detailIntent = new Intent(adapter.context, MovieDetailActivity.class);
            // With a null movie the detail screen still starts, only without the id extra.
            if (movie != null) {
                detailIntent.putExtra("detailMovieId", String.valueOf(movie.getId()));
            }
            adapter.context.startActivity(detailIntent);
        }

    }
}
