/*
 * Picasso callback that settles a MovieCardAdapter row after its poster load: either way the
 * progress bar is hidden, and a failure dims the poster to half opacity and shows the not-loaded
 * label.
 */
package app.movies.ui;

import android.view.View;

import com.squareup.picasso.Callback;

public class CardPosterCallback implements Callback {

    public final MovieCardAdapter.MovieCardViewHolder holder;

    public CardPosterCallback(MovieCardAdapter adapter, MovieCardAdapter.MovieCardViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void onSuccess() {
        holder.progressBar.setVisibility(View.GONE);
        // Alpha goes back to 1 because a recycled holder may still be dimmed from an earlier
        // failed load.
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
