/*
 * Picasso callback that settles a MovieGridAdapter row once its resized poster load ends, hiding
 * the progress bar in both cases; on failure the poster is dimmed to half opacity and the
 * not-loaded label shown.
 */
package app.movies.ui;

import android.view.View;

import com.squareup.picasso.Callback;

public class GridPosterCallback implements Callback {

    public final MovieGridAdapter.MovieGridViewHolder holder;

    public GridPosterCallback(MovieGridAdapter adapter, MovieGridAdapter.MovieGridViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void onSuccess() {
        holder.progressBar.setVisibility(View.GONE);
        // Restoring full opacity undoes a dim left on a recycled holder by an earlier failure.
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
