/*
 * Picasso callback for a list-level Movies item. It prefixes the item's large cover path with the
 * fixed https host and loads it into the toolbar image, but only once the earlier load has
 * succeeded.
 */
package app.movie.detail;

import maurya.indar.torrentmovies.Models.MoviesModels.Movies;
import maurya.indar.torrentmovies.MovieDetailActivity;

public class MovieCoverYstCallback implements com.squareup.picasso.Callback {
    public final MovieDetailActivity activity;
    public final Movies movies;

    public MovieCoverYstCallback(MovieDetailActivity activity, Movies movies) {
        this.activity = activity;
        this.movies = movies;
    }

    @Override
    public void onSuccess() {
        if (movies.getLarge_cover_image() != null){
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load("https://yst.am"+movies.getLarge_cover_image());
            // Skipping the placeholder keeps the earlier image visible while the prefixed large
            // cover loads.
            request.noPlaceholder();
            request.into(this.activity.toolbarImage, null);
        }
    }

    @Override
    public void onError(Exception e) {

    }
}
