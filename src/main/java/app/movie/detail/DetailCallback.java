/*
 * Retrofit callback that checks a movie-detail response twice, stores the parsed movie in the
 * activity's detailMovie field, and then works directly on the activity's public views and adapter
 * fields. The screenshot views are filled from whichever three or two screenshot paths are
 * present. The cover image's scheme decides whether each path is loaded as it stands or prefixed
 * with a fixed https host. A new cast adapter is built for every accepted response, and the cast
 * section is hidden when it ends up empty. A failed call closes the loading dialog and hands
 * control to the activity's VPN dialog.
 */
package app.movie.detail;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import app.movies.ui.CastAdapter;
import maurya.indar.torrentmovies.Models.MovieDetailModels.DetailMainModel;
import maurya.indar.torrentmovies.Models.MovieDetailModels.DetailMovieCast;
import maurya.indar.torrentmovies.MovieDetailActivity;
import maurya.indar.torrentmovies.R;

/**
 * Handles the movie-detail response for MovieDetailActivity: stores the detail movie, then either
 * binds the whole screen or, when the basic fields already came from the intent, fills only the
 * screenshot views and the cast list.
 */
public class DetailCallback implements  retrofit2.Callback<DetailMainModel> {
    /**
     * The activity whose public fields this callback reads and overwrites: detailMovie, the three
     * screenshot views, castAdapter, castRecycler, castLayout and loadingDialog.
     */
    public final  MovieDetailActivity activity;
    /**
     * When true, the whole screen is bound through bindDetailMovie, screenshots and cast included;
     * when false, only screenshots and cast are filled.
     */
    public final boolean bindWholeScreen ;

    /**
     * Both arguments are stored without checks, so a null activity only shows up when a response
     * or failure arrives.
     */
    public DetailCallback(MovieDetailActivity activity, boolean bindWholeScreen) {
        this.activity = activity;
        this.bindWholeScreen = bindWholeScreen;
    }

    /**
     * Two checks must pass before any state changes: isSuccessful, then a non-null body whose raw
     * status is exactly 200.
     */
    @Override
    public void onResponse(retrofit2.Call<DetailMainModel> call, retrofit2.Response<DetailMainModel> response) {

        // response.isSuccessful() gates success; an unsuccessful response only shows the retry toast and
        // leaves the activity state unchanged.
        if (response.isSuccessful()) {
            // This stricter check also rejects successful statuses other than 200. For example, a
            // 204 passes isSuccessful (200 to 299) but fails code() != 200, so it gets the toast
            // and the activity keeps its previous detailMovie.
            if(response.body() == null || response.raw().code() != 200){
                Toast.makeText(activity, "Try after some time.", Toast.LENGTH_SHORT).show();
                return;
            }

            // The field is written before the null check, so a body whose detail movie is null
            // clears any earlier value in activity.detailMovie. The next line then returns with no
            // toast and no view touched.
            activity.detailMovie = response.body().getDetailData().getDetailMovie();
            if(activity.detailMovie == null)return;

            // bindDetailMovie fills screenshots and cast as well, so nothing below is needed.
            if (bindWholeScreen){
                MovieDetailActivity.bindDetailMovie(activity, activity.detailMovie);
                return;
            }

            // The order of the branches chooses the screenshot layout. If all three paths are
            // present, all three views are filled. Otherwise the pairs (1,2), (1,3) and (2,3) are
            // tried in that order, and each pair hides the one view whose path is missing. With
            // one path or none, no branch matches, so nothing is loaded or hidden and the views
            // keep their current state.
            if (activity.detailMovie.getDetail_medium_screenshot_image1() != null &&
                    activity.detailMovie.getDetail_medium_screenshot_image2() != null &&
                    activity.detailMovie.getDetail_medium_screenshot_image3() != null) {
                // The prefix choice in every branch comes from the medium cover image, not from
                // the screenshot paths themselves. A cover starting with "https" means the
                // screenshot paths are loaded as they stand; any other cover means every path gets
                // the fixed https host in front.
                if(activity.detailMovie.getDetail_medium_cover_image().startsWith("https")){
                    com.squareup.picasso.RequestCreator request1 = com.squareup.picasso.Picasso.get()
                            .load(activity.detailMovie.getDetail_medium_screenshot_image1());
                    // Each screenshot is resized to the same pair of dimension resources,
                    // converted to pixels for the current display, so all filled views get bitmaps
                    // of identical pixel width and height.
                    request1.resize(activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width),
                                    activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height));
                    // With a null Picasso callback, nothing in this class learns whether a
                    // screenshot load succeeded or failed.
                    request1.into(activity.screenshot1, null);

                    com.squareup.picasso.RequestCreator request2 = com.squareup.picasso.Picasso.get()
                            .load(activity.detailMovie.getDetail_medium_screenshot_image2());
                    request2.resize(activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width),
                                    activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height));
                    request2.into(activity.screenshot2, null);

                    com.squareup.picasso.RequestCreator request3 = com.squareup.picasso.Picasso.get()
                            .load(activity.detailMovie.getDetail_medium_screenshot_image3());
                    request3.resize(activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width),
                                    activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height));
                    request3.into(activity.screenshot3, null);
                } else {
                    // The same three loads as above, but each path is prefixed with the fixed host
                    // with no separator. For example, a path "/img/s1.jpg" becomes the host
                    // followed directly by "/img/s1.jpg", so paths are expected to start with a
                    // slash.
                    com.squareup.picasso.RequestCreator request1 = com.squareup.picasso.Picasso.get()
                            .load("https://yst.am"+activity.detailMovie.getDetail_medium_screenshot_image1());
                    request1.resize(activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width),
                                    activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height));
                    request1.into(activity.screenshot1, null);

                    com.squareup.picasso.RequestCreator request2 = com.squareup.picasso.Picasso.get()
                            .load("https://yst.am"+activity.detailMovie.getDetail_medium_screenshot_image2());
                    request2.resize(activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width),
                                    activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height));
                    request2.into(activity.screenshot2, null);

                    com.squareup.picasso.RequestCreator request3 = com.squareup.picasso.Picasso.get()
                            .load("https://yst.am"+activity.detailMovie.getDetail_medium_screenshot_image3());
                    request3.resize(activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width),
                                    activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height));
                    request3.into(activity.screenshot3, null);
                }
            }

            else if(activity.detailMovie.getDetail_medium_screenshot_image1() != null &&
                    activity.detailMovie.getDetail_medium_screenshot_image2() != null){
                if(activity.detailMovie.getDetail_medium_cover_image().startsWith("https")){
                    // GONE removes screenshot3's space from the layout, not just its image. No
                    // path in this callback sets any screenshot view back to visible, even on a
                    // later response.
                    activity.screenshot3.setVisibility(View.GONE);

                    com.squareup.picasso.RequestCreator request1 = com.squareup.picasso.Picasso.get()
                            .load(activity.detailMovie.getDetail_medium_screenshot_image1());
                    request1.resize(activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width),
                                    activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height));
                    request1.into(activity.screenshot1, null);

                    com.squareup.picasso.RequestCreator request2 = com.squareup.picasso.Picasso.get()
                            .load(activity.detailMovie.getDetail_medium_screenshot_image2());
                    request2.resize(activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width),
                                    activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height));
                    request2.into(activity.screenshot2, null);
                } else {
                    activity.screenshot3.setVisibility(View.GONE);

                    com.squareup.picasso.RequestCreator request1 = com.squareup.picasso.Picasso.get()
                            .load("https://yst.am"+activity.detailMovie.getDetail_medium_screenshot_image1());
                    request1.resize(activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width),
                                    activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height));
                    request1.into(activity.screenshot1, null);

                    com.squareup.picasso.RequestCreator request2 = com.squareup.picasso.Picasso.get()
                            .load("https://yst.am"+activity.detailMovie.getDetail_medium_screenshot_image2());
                    request2.resize(activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width),
                                    activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height));
                    request2.into(activity.screenshot2, null);
                }
            }

            else if(activity.detailMovie.getDetail_medium_screenshot_image1() != null &&
                    activity.detailMovie.getDetail_medium_screenshot_image3() != null){
                if(activity.detailMovie.getDetail_medium_cover_image().startsWith("https")){
                    // In the (1,3) case, the second request (named request2) loads path 3 into
                    // screenshot3, and screenshot2 is the slot removed. Each path stays in its own
                    // numbered view.
                    activity.screenshot2.setVisibility(View.GONE);

                    com.squareup.picasso.RequestCreator request1 = com.squareup.picasso.Picasso.get()
                            .load(activity.detailMovie.getDetail_medium_screenshot_image1());
                    request1.resize(activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width),
                                    activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height));
                    request1.into(activity.screenshot1, null);

                    com.squareup.picasso.RequestCreator request2 = com.squareup.picasso.Picasso.get()
                            .load(activity.detailMovie.getDetail_medium_screenshot_image3());
                    request2.resize(activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width),
                                    activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height));
                    request2.into(activity.screenshot3, null);
                } else {
                    activity.screenshot2.setVisibility(View.GONE);

                    com.squareup.picasso.RequestCreator request1 = com.squareup.picasso.Picasso.get()
                            .load("https://yst.am"+activity.detailMovie.getDetail_medium_screenshot_image1());
                    request1.resize(activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width),
                                    activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height));
                    request1.into(activity.screenshot1, null);

                    com.squareup.picasso.RequestCreator request2 = com.squareup.picasso.Picasso.get()
                            .load("https://yst.am"+activity.detailMovie.getDetail_medium_screenshot_image3());
                    request2.resize(activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width),
                                    activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height));
                    request2.into(activity.screenshot3, null);
                }
            }

            else if(activity.detailMovie.getDetail_medium_screenshot_image2() != null &&
                    activity.detailMovie.getDetail_medium_screenshot_image3() != null){
                // Example: image1 null, image2 and image3 present. The all-three, (1,2) and (1,3)
                // checks all fail on image1, so this branch runs.
                if(activity.detailMovie.getDetail_medium_cover_image().startsWith("https")){
                    // Screenshot1 is removed, and paths 2 and 3 go to screenshot2 and screenshot3
                    // in the lines below.
                    activity.screenshot1.setVisibility(View.GONE);

                    com.squareup.picasso.RequestCreator request1 = com.squareup.picasso.Picasso.get()
                            .load(activity.detailMovie.getDetail_medium_screenshot_image2());
                    request1.resize(activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width),
                                    activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height));
                    request1.into(activity.screenshot2, null);

                    com.squareup.picasso.RequestCreator request2 = com.squareup.picasso.Picasso.get()
                            .load(activity.detailMovie.getDetail_medium_screenshot_image3());
                    request2.resize(activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width),
                                    activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height));
                    request2.into(activity.screenshot3, null);
                } else {
                    activity.screenshot1.setVisibility(View.GONE);

                    com.squareup.picasso.RequestCreator request1 = com.squareup.picasso.Picasso.get()
                            .load("https://yst.am"+activity.detailMovie.getDetail_medium_screenshot_image2());
                    request1.resize(activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width),
                                    activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height));
                    request1.into(activity.screenshot2, null);

                    com.squareup.picasso.RequestCreator request2 = com.squareup.picasso.Picasso.get()
                            .load("https://yst.am"+activity.detailMovie.getDetail_medium_screenshot_image3());
                    request2.resize(activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width),
                                    activity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height));
                    request2.into(activity.screenshot3, null);
                }
            }

            ArrayList<String> imageList = new ArrayList<>();

            // The cast list comes from the same stored detail movie and is handed to the adapter
            // as it is.
            List<DetailMovieCast> castList = activity.detailMovie.getDetail_cast();


            // A fresh adapter is created on every accepted response and replaces the activity's
            // previous one, so rows from an earlier call are not kept.
            activity.castAdapter = new CastAdapter(activity);

            activity.castAdapter.submitList(castList);


            // The animator and adapter are set after submitList, on the same castRecycler, each
            // time a response is accepted.
            activity.castRecycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

            activity.castRecycler.setAdapter(activity.castAdapter);

            // The count is read right after submitList. When it is 0, the whole cast section is
            // removed with GONE, and nothing in this callback shows it again.
            if(activity.castAdapter.getItemCount() == 0){
                activity.castLayout.setVisibility(View.GONE);
            }

        } else {
            // Shows the same toast as the null-body case. The loading dialog is left alone on this
            // path, unlike in onFailure.
            Toast.makeText(activity, "Try after some time.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Retrofit calls this when no HTTP response was obtained, such as a network error or a body
     * that could not be converted. HTTP error statuses arrive in onResponse instead.
     */
    @Override
    public void onFailure(retrofit2.Call<DetailMainModel> call, Throwable t) {
        // Hiding only a showing dialog avoids acting on one that was never created. hide() keeps
        // the dialog object rather than dismissing it.
        if(activity.loadingDialog != null && activity.loadingDialog.isShowing()){
            activity.loadingDialog.hide();
        }

        // Every failure ends in the VPN dialog, whatever the cause in t, which is never inspected.
        MovieDetailActivity.showVpnDialog(activity);
    }

}
