package app.movies.ui;

import android.view.View;

import c.h.a.e_2;
import c.h.a.u;
import c.h.a.y;
import maurya.indar.torrentmovies.Models.Firebase.TopTwentyPopular;
import maurya.indar.torrentmovies.R;

/**
 * Poster callback for the popular list: on success it clears the overlay, on failure it tries the
 * mirror host once.
 */
public class PopularImageCallback implements e_2 {
    public final PopularMoviesAdapter adapter;
    public final PopularMoviesAdapter.PopularViewHolder viewHolder;
    public final TopTwentyPopular popular;

    public PopularImageCallback(PopularMoviesAdapter adapter, PopularMoviesAdapter.PopularViewHolder viewHolder, TopTwentyPopular popular) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.popular = popular;
    }

    @Override
    public void a() {
        // 8 is View.GONE.
        viewHolder.progressBar.setVisibility(8);
        viewHolder.noImageText.setVisibility(8);
        // Restores full opacity, since a recycled holder may still be dimmed from an earlier
        // failure.
        viewHolder.posterImage.setAlpha(1f);
    }

    @Override
    public void a(Exception e) {
        // Primary host failed, retry the poster from the mirror host
        y load2 = u.a().a("https://yst.am" + popular.getMedium_cover_image());
        load2.a(adapter.context.getResources().getDrawable(R.drawable.torrent_movies_px));
        int width = adapter.context.getResources().getDimensionPixelSize(R.dimen.image_width);
        int height = adapter.context.getResources().getDimensionPixelSize(R.dimen.image_height);
        load2.b.a(width, height);

        // The nested callback does not retry again, so at most two hosts are tried.
        load2.a(viewHolder.posterImage, new e_2() {
            @Override
            public void a() {
                viewHolder.progressBar.setVisibility(8);
                viewHolder.noImageText.setVisibility(8);
                viewHolder.posterImage.setAlpha(1f);
            }

            @Override
            public void a(Exception e) {
                // Dims the placeholder and shows the not-loaded label.
                viewHolder.posterImage.setAlpha(0.5f);
                viewHolder.noImageText.setVisibility(View.VISIBLE);
                viewHolder.progressBar.setVisibility(View.GONE);

            }
        });
    }
}
