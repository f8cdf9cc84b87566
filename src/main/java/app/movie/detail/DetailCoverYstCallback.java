/*
 * Picasso callback that, after the earlier load it is attached to succeeds, loads the detail
 * movie's large cover into the toolbar image, with the fixed https host in front of the path. A
 * failed earlier load leaves the toolbar image unchanged.
 */
package app.movie.detail;

import maurya.indar.torrentmovies.Models.MovieDetailModels.DetailMovie;
import maurya.indar.torrentmovies.MovieDetailActivity;

public class DetailCoverYstCallback implements com.squareup.picasso.Callback {
    public final MovieDetailActivity activity;
    public final DetailMovie movie;

    public DetailCoverYstCallback(MovieDetailActivity activity, DetailMovie movie) {
        this.activity = activity;
        this.movie = movie;
    }

    @Override
    public void onSuccess() {
        if (movie.getDetail_large_cover_image()!= null){
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get()
                    .load("https://yst.am"+movie.getDetail_large_cover_image());
            request.noPlaceholder();
            request.into(this.activity.toolbarImage, null);
        }
    }

    @Override
    public void onError(Exception e) {

    }
}
