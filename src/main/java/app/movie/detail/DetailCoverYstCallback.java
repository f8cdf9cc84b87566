package app.movie.detail;

import maurya.indar.torrentmovies.Models.MovieDetailModels.DetailMovie;
import maurya.indar.torrentmovies.MovieDetailActivity;

public class DetailCoverYstCallback implements c.h.a.e_2 {
    public final MovieDetailActivity activity;
    public final DetailMovie movie;

    public DetailCoverYstCallback(MovieDetailActivity activity, DetailMovie movie) {
        this.activity = activity;
        this.movie = movie;
    }

    @Override
    public void a() {
        // A null large cover skips the load; the prefix is only added to a non-null path.
        if (movie.getDetail_large_cover_image()!= null){
            c.h.a.y request = c.h.a.u.a()
                    .a("https://yst.am"+movie.getDetail_large_cover_image());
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
