/*
 * Reports the result of a suggestion cover load on its row, for covers loaded through the mirror
 * host. It responds exactly as SuggestionImageCallback does: on success the spinner is hidden; on
 * failure the image is dimmed to half opacity, the placeholder drawable and not-loaded label are
 * shown, and the spinner is hidden.
 */
package app.movies.ui;

import android.view.View;

import maurya.indar.torrentmovies.R;

public class SuggestionImageFallbackCallback implements com.squareup.picasso.Callback {
	public final SuggestionAdapter adapter;
	public final SuggestionAdapter.SuggestionViewHolder holder;

	public SuggestionImageFallbackCallback(SuggestionAdapter adapter, SuggestionAdapter.SuggestionViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onSuccess() {
		holder.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onError(Exception e) {
		holder.imageView.setAlpha(0.5f);
		holder.imageView.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.torrent_movies_px));
		holder.notLoadedView.setVisibility(View.VISIBLE);
		holder.progressBar.setVisibility(View.GONE);
	}
}
