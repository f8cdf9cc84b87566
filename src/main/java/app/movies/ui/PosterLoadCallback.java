/*
 * Picasso callback for a MovieListAdapter poster, with no retry. Success hides the progress bar
 * and not-loaded label and shows the poster at full opacity. Failure dims the poster to half
 * opacity, shows the label and hides the progress bar.
 */
package app.movies.ui;

import android.view.View;

import com.squareup.picasso.Callback;

public class PosterLoadCallback implements Callback {
    public final MovieListAdapter.MovieListViewHolder viewHolder;

    public PosterLoadCallback(MovieListAdapter adapter, MovieListAdapter.MovieListViewHolder viewHolder) {

        this.viewHolder = viewHolder;
    }

    @Override
    public void onSuccess() {
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.notLoadedView.setVisibility(View.GONE);
        viewHolder.posterView.setAlpha(1f);
    }

    @Override
    public void onError(Exception e) {

        viewHolder.posterView.setAlpha(0.5f);
        viewHolder.notLoadedView.setVisibility(View.VISIBLE);
        viewHolder.progressBar.setVisibility(View.GONE);

    }
}
