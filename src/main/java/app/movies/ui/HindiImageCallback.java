package app.movies.ui;

import android.view.View;

import c.h.a.e_2;
import c.h.a.u;
import c.h.a.y;
import maurya.indar.torrentmovies.Models.Firebase.HindiMovies;
import maurya.indar.torrentmovies.R;

/**
 * Poster callback for the Hindi list; on failure it tries the mirror host once.
 */
public class HindiImageCallback implements e_2 {
    public final HindiMoviesAdapter adapter;
    public final HindiMoviesAdapter.HindiViewHolder viewHolder;
    public final HindiMovies movie;

    public HindiImageCallback(HindiMoviesAdapter adapter, HindiMoviesAdapter.HindiViewHolder viewHolder, HindiMovies movie) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.movie = movie;
    }

    @Override
    public void a() {
        // Only the spinner is hidden, so alpha and the label are not reset for recycled holders.
        viewHolder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a(Exception e) {
        // Primary host failed, retry the poster from the mirror host
        y load2 = u.a().a("https://yst.am" + movie.getMedium_cover_image());
        load2.a(adapter.context.getResources().getDrawable(R.drawable.torrent_movies_px));
        int width = adapter.context.getResources().getDimensionPixelSize(R.dimen.image_width);
        int height = adapter.context.getResources().getDimensionPixelSize(R.dimen.image_height);
        load2.b.a(width, height);
        // The nested callback does not retry, so at most two hosts are tried.
        load2.a(viewHolder.posterImage, new e_2() {
            @Override
            public void a() {
                viewHolder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void a(Exception e) {
                viewHolder.posterImage.setAlpha(0.5f);
                // The placeholder is set explicitly so a failed second load does not leave the
                // previous row's image.
                viewHolder.posterImage.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.torrent_movies_px));
                viewHolder.noImageText.setVisibility(View.VISIBLE);
                viewHolder.progressBar.setVisibility(View.GONE);
            }
        });
    }
}
