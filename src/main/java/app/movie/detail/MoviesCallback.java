/*
 * Retrofit callback that fills the detail screen's suggestion list from a movies response, and
 * hides the activity's loading dialog if it is showing on each of its paths. A successful response
 * with a body and status exactly 200 gets a new suggestion adapter. Any other response shows the
 * retry toast, and a failed call shows the VPN dialog instead.
 */
package app.movie.detail;

import android.widget.Toast;

import java.util.List;

import app.movies.ui.SuggestionAdapter;
import maurya.indar.torrentmovies.Models.MoviesModels.MainModel;
import maurya.indar.torrentmovies.Models.MoviesModels.Movies;
import maurya.indar.torrentmovies.MovieDetailActivity;

public class MoviesCallback implements retrofit2.Callback<MainModel> {
    /**
     * The activity whose suggestionAdapter, suggestionRecycler and loadingDialog fields are
     * replaced or hidden here.
     */
    public final MovieDetailActivity activity;

    public MoviesCallback(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<MainModel> call, retrofit2.Response<MainModel> response) {

        if (response.isSuccessful()) {
            // A null body or any status other than 200 hides the loading dialog, shows the retry
            // toast and returns.
            if(response.body() == null || response.raw().code() != 200){
                if(activity.loadingDialog != null && activity.loadingDialog.isShowing()){
                    activity.loadingDialog.hide();
                }
                Toast.makeText(activity, "Try after some time.", Toast.LENGTH_SHORT).show();
                return;
            }

            // The movie list goes to the adapter as it is, and each accepted response builds a new
            // adapter that replaces any earlier one.
            List<Movies> moviesList = response.body().getData().getMovies();

            activity.suggestionAdapter = new SuggestionAdapter(activity);

            activity.suggestionAdapter.submitList(moviesList);

            activity.suggestionRecycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

            activity.suggestionRecycler.setAdapter(activity.suggestionAdapter);

            // The dialog is hidden last, once the recycler already has its adapter.
            if(activity.loadingDialog != null && activity.loadingDialog.isShowing()){
                activity.loadingDialog.hide();
            }

        } else {
            if(activity.loadingDialog != null && activity.loadingDialog.isShowing()){
                activity.loadingDialog.hide();
            }
            Toast.makeText(activity, "Try after some time.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<MainModel> call, Throwable t) {
        if(activity.loadingDialog != null && activity.loadingDialog.isShowing()){
            activity.loadingDialog.hide();
        }
        // A failed call with no HTTP response always ends in the VPN dialog, whatever t holds.
        MovieDetailActivity.showVpnDialog(activity);
    }

}
