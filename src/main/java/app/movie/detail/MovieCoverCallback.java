/*
 * Picasso callback for a list-level Movies item. After the earlier load it is attached to
 * succeeds, it loads that item's large cover path, as it stands, into the activity's toolbar
 * image. It does nothing on error.
 */
package app.movie.detail;

import maurya.indar.torrentmovies.Models.MoviesModels.Movies;
import maurya.indar.torrentmovies.MovieDetailActivity;

public class MovieCoverCallback implements com.squareup.picasso.Callback {
    public final MovieDetailActivity activity;
    public final Movies movies;

    public MovieCoverCallback(MovieDetailActivity activity, Movies movies) {
        this.activity = activity;
        this.movies = movies;
    }

    @Override
    public void onSuccess() {
        // A null large cover path skips the second load, so the first image stays in the toolbar.
        if (movies.getLarge_cover_image() != null){
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(movies.getLarge_cover_image());
            request.noPlaceholder();
            request.into(this.activity.toolbarImage, null);
        }
    }

    @Override
    public void onError(Exception e) {

    }
}
