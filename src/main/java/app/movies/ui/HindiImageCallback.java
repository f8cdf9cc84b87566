/*
 * Picasso callback for one poster in the Hindi movies list. On success it hides the progress bar
 * and the no-image label and restores full opacity. On failure it loads the same cover path from
 * another host, using the placeholder and size that HindiMoviesAdapter uses. If that also fails,
 * it shows the placeholder at half opacity with the no-image label.
 */
package app.movies.ui;

import android.view.View;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import maurya.indar.torrentmovies.Models.Firebase.HindiMovies;
import maurya.indar.torrentmovies.R;

public class HindiImageCallback implements Callback {
    public final HindiMoviesAdapter adapter;
    public final HindiMoviesAdapter.HindiViewHolder viewHolder;
    public final HindiMovies movie;

    public HindiImageCallback(HindiMoviesAdapter adapter, HindiMoviesAdapter.HindiViewHolder viewHolder, HindiMovies movie) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.movie = movie;
    }

    @Override
    public void onSuccess() {
        // Alpha and the label are reset too, for a recycled holder whose earlier poster failed.
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.posterImage.setAlpha(1f);
        viewHolder.noImageText.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        // Primary host failed, retry the poster from the mirror host
        RequestCreator load2 = Picasso.get().load("https://yst.am" + movie.getMedium_cover_image());
        load2.placeholder(adapter.context.getResources().getDrawable(R.drawable.torrent_movies_px));
        int width = adapter.context.getResources().getDimensionPixelSize(R.dimen.image_width);
        int height = adapter.context.getResources().getDimensionPixelSize(R.dimen.image_height);
        load2.resize(width, height);
        // This inner callback ends the chain: a failure here does not start a further retry.
        load2.into(viewHolder.posterImage, new Callback() {
            @Override
            public void onSuccess() {
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.posterImage.setAlpha(1f);
                viewHolder.noImageText.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                viewHolder.posterImage.setAlpha(0.5f);
                viewHolder.posterImage.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.torrent_movies_px));
                viewHolder.noImageText.setVisibility(View.VISIBLE);
                // The progress bar is hidden on both outcomes of the retry, so the spinner never
                // outlives the last attempt.
                viewHolder.progressBar.setVisibility(View.GONE);
            }
        });
    }
}
