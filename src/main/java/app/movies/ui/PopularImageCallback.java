/*
 * Picasso callback for a poster in the popular movies list. Success hides the progress bar and
 * no-image label and restores full opacity. Failure reloads the same cover path from another host,
 * with the placeholder and size PopularMoviesAdapter uses. A second failure dims the poster to
 * half opacity and shows the no-image label.
 */
package app.movies.ui;

import android.view.View;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import maurya.indar.torrentmovies.Models.Firebase.TopTwentyPopular;
import maurya.indar.torrentmovies.R;

public class PopularImageCallback implements Callback {
    public final PopularMoviesAdapter adapter;
    public final PopularMoviesAdapter.PopularViewHolder viewHolder;
    public final TopTwentyPopular popular;

    public PopularImageCallback(PopularMoviesAdapter adapter, PopularMoviesAdapter.PopularViewHolder viewHolder, TopTwentyPopular popular) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.popular = popular;
    }

    @Override
    public void onSuccess() {
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.noImageText.setVisibility(View.GONE);
        viewHolder.posterImage.setAlpha(1f);
    }

    @Override
    public void onError(Exception e) {
        // Primary host failed, retry the poster from the mirror host
        RequestCreator load2 = Picasso.get().load("https://yst.am" + popular.getMedium_cover_image());
        load2.placeholder(adapter.context.getResources().getDrawable(R.drawable.torrent_movies_px));
        int width = adapter.context.getResources().getDimensionPixelSize(R.dimen.image_width);
        int height = adapter.context.getResources().getDimensionPixelSize(R.dimen.image_height);
        load2.resize(width, height);

        // This inner callback is the last step: it never retries, and both of its outcomes hide
        // the progress bar.
        load2.into(viewHolder.posterImage, new Callback() {
            @Override
            public void onSuccess() {
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.noImageText.setVisibility(View.GONE);
                viewHolder.posterImage.setAlpha(1f);
            }

            @Override
            public void onError(Exception e) {
                // Unlike HindiImageCallback, this path does not set the placeholder drawable
                // itself on the second failure.
                viewHolder.posterImage.setAlpha(0.5f);
                viewHolder.noImageText.setVisibility(View.VISIBLE);
                viewHolder.progressBar.setVisibility(View.GONE);

            }
        });
    }
}
