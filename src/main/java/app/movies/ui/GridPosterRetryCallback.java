/*
 * Picasso callback that MovieGridAdapter uses when the cover path did not start with "https" and a
 * host was prepended. It hides the progress bar after either outcome and, on failure, dims the
 * poster and shows the not-loaded label.
 */
package app.movies.ui;

import android.view.View;

import com.squareup.picasso.Callback;

public class GridPosterRetryCallback implements Callback {

    public final MovieGridAdapter.MovieGridViewHolder holder;

    public GridPosterRetryCallback(MovieGridAdapter adapter, MovieGridAdapter.MovieGridViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void onSuccess() {
        holder.progressBar.setVisibility(View.GONE);
        holder.posterView.setAlpha(1.0f);
        holder.notLoadedView.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        //failed to load image
        holder.posterView.setAlpha(0.5f);
        holder.notLoadedView.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
    }
}
