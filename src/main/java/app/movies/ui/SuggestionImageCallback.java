/*
 * Reports the result of a suggestion cover load on its row, for covers given as absolute https
 * URLs. Success hides the spinner. Failure dims the image to half opacity, sets the app
 * placeholder drawable, shows the not-loaded label and hides the spinner.
 */
package app.movies.ui;

import android.view.View;

import maurya.indar.torrentmovies.R;

public class SuggestionImageCallback implements com.squareup.picasso.Callback {
	public final SuggestionAdapter adapter;
	public final SuggestionAdapter.SuggestionViewHolder holder;

	public SuggestionImageCallback(SuggestionAdapter adapter, SuggestionAdapter.SuggestionViewHolder holder) {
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
		// The drawable is resolved through the adapter's context, so that context must still be
		// valid when the load fails.
		holder.imageView.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.torrent_movies_px));
		holder.notLoadedView.setVisibility(View.VISIBLE);
		holder.progressBar.setVisibility(View.GONE);
	}
}
