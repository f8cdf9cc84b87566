package app.movie.detail;

import maurya.indar.torrentmovies.Models.MoviesModels.Movies;
import maurya.indar.torrentmovies.MovieDetailActivity;

public class MovieCoverYstCallback implements c.h.a.e_2 {
    public final MovieDetailActivity activity;
    public final Movies movies;

    public MovieCoverYstCallback(MovieDetailActivity activity, Movies movies) {
        this.activity = activity;
        this.movies = movies;
    }

    @Override
    public void a() {
        // A null large cover skips the load, so the prefix is never added to null.
        if (movies.getLarge_cover_image() != null){
            c.h.a.y request = c.h.a.u.a().a("https://yst.am"+movies.getLarge_cover_image());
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
