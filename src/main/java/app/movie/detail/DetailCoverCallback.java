package app.movie.detail;

import maurya.indar.torrentmovies.Models.MovieDetailModels.DetailMovie;
import maurya.indar.torrentmovies.MovieDetailActivity;

/**
 * Run after a first cover image loads; follows it with the detail movie's large cover into the
 * toolbar image, used when that URL is already absolute.
 */
public class DetailCoverCallback implements c.h.a.e_2 {
    public final MovieDetailActivity activity;
    public final DetailMovie movie;

    public DetailCoverCallback(MovieDetailActivity activity, DetailMovie movie) {
        this.activity = activity;
        this.movie = movie;
    }

    @Override
    public void a() {
        // Without a large cover nothing further is loaded and the earlier image stays.
        if (movie.getDetail_large_cover_image() != null){
            c.h.a.y request = c.h.a.u.a().a(movie.getDetail_large_cover_image());
            request.a();
            request.a(this.activity.toolbarImage, null);
        }
    }

    /**
     * Load errors are ignored, so the earlier image stays in place.
     */
    @Override
    public void a(Exception e) {

    }
}
