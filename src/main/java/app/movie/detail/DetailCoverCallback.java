/*
 * Picasso callback that waits for the earlier image load it is attached to. On success it loads
 * the detail movie's large cover path, as it stands, into the activity's toolbar image; on error
 * it does nothing, leaving the toolbar as it was.
 */
package app.movie.detail;

import maurya.indar.torrentmovies.Models.MovieDetailModels.DetailMovie;
import maurya.indar.torrentmovies.MovieDetailActivity;

public class DetailCoverCallback implements com.squareup.picasso.Callback {
    public final MovieDetailActivity activity;
    public final DetailMovie movie;

    public DetailCoverCallback(MovieDetailActivity activity, DetailMovie movie) {
        this.activity = activity;
        this.movie = movie;
    }

    @Override
    public void onSuccess() {
        if (movie.getDetail_large_cover_image() != null){
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(movie.getDetail_large_cover_image());
            // Without a placeholder, the image already in the toolbar stays until the large cover
            // replaces it.
            request.noPlaceholder();
            request.into(this.activity.toolbarImage, null);
        }
    }

    @Override
    public void onError(Exception e) {

    }
}
