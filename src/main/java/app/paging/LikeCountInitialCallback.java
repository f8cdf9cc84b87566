/*
 * Retrofit callback for the mirror-host retry of the first like-count page. On a 200 reply with a
 * body, it delivers the movies as the start of the list, with no previous key and FIRST_PAGE + 1
 * (that is, 2) as the next key, then stops MostDownloadedFragment's refresh indicator. On any
 * other reply or a failure, it only stops the indicator.
 */
package app.paging;

import androidx.paging.PageKeyedDataSource;

import app.ui.movies.MostDownloadedFragment;

import maurya.indar.torrentmovies.Models.MoviesModels.MainModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikeCountInitialCallback implements Callback<MainModel> {

    public final PageKeyedDataSource.LoadInitialCallback callback;

    public LikeCountInitialCallback(LikeCountDataSource source, PageKeyedDataSource.LoadInitialCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<MainModel> call, Response<MainModel> response) {
        // All three checks must hold, so a reply without a body takes the else branch.
        if (response.isSuccessful() && response.body() != null && response.code() == 200) {
            callback.onResult(response.body().getData().getMovies(), null,
                    LikeCountDataSource.FIRST_PAGE + 1);
            if (MostDownloadedFragment.refreshLayout != null) {
                MostDownloadedFragment.refreshLayout.setRefreshing(false);
            }
        } else {
            if (MostDownloadedFragment.refreshLayout != null) {
                MostDownloadedFragment.refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onFailure(Call<MainModel> call, Throwable t) {
        if (MostDownloadedFragment.refreshLayout != null) {
            MostDownloadedFragment.refreshLayout.setRefreshing(false);
        }
    }
}
