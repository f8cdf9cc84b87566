/*
 * Opens the detail screen for a tapped popular movie while the network is available, passing its
 * id as a string under detailMovieId; offline taps are ignored.
 */
package app.movies.ui;

import android.content.Intent;
import android.view.View;

import common.util.NetworkUtils;
import maurya.indar.torrentmovies.Models.Firebase.TopTwentyPopular;
import maurya.indar.torrentmovies.MovieDetailActivity;

public class PopularItemClickListener implements View.OnClickListener {
    public final PopularMoviesAdapter adapter;
    public final TopTwentyPopular popular;

    public PopularItemClickListener(PopularMoviesAdapter adapter, TopTwentyPopular popular) {
        this.adapter = adapter;
        this.popular = popular;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(adapter.context)) {
            Intent detailIntent = new Intent(adapter.context, MovieDetailActivity.class);
            // The adapter attaches this listener even for a null item, in which case the screen
            // opens without an id extra.
            if (popular != null) {
                detailIntent.putExtra("detailMovieId", String.valueOf(popular.getId()));
            }

            adapter.context.startActivity(detailIntent);
        }
    }

}
