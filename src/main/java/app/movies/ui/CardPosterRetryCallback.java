/*
 * Picasso callback that MovieCardAdapter attaches when the cover path lacked the "https" prefix
 * and a host was prepended. It hides the row's progress bar after either outcome, and a failure
 * leaves the poster at half opacity with the not-loaded label shown.
 */
package app.movies.ui;

import android.view.View;

import com.squareup.picasso.Callback;

public class CardPosterRetryCallback implements Callback {

    public final MovieCardAdapter.MovieCardViewHolder holder;

    public CardPosterRetryCallback(MovieCardAdapter adapter, MovieCardAdapter.MovieCardViewHolder viewHolder) {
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
