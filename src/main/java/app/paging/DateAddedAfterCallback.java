/*
 * Retrofit callback for a mirror-host "load after" request on the date-added list. On a 200 reply
 * with a body, it hands that page's movies to the paging callback along with the next key. In
 * every case it stops LatestMoviesFragment's refresh indicator, if one is set.
 */
package app.paging;

import androidx.paging.PageKeyedDataSource;

import app.ui.movies.LatestMoviesFragment;

import maurya.indar.torrentmovies.Models.MoviesModels.MainModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DateAddedAfterCallback implements Callback<MainModel> {

    public final PageKeyedDataSource.LoadCallback callback;
    public final Integer page;

    public DateAddedAfterCallback(DateAddedDataSource source, PageKeyedDataSource.LoadCallback callback, Integer page) {
        this.callback = callback;
        this.page = page;
    }

    @Override
    public void onResponse(Call<MainModel> call, Response<MainModel> response) {
        if (response.isSuccessful() && response.code() == 200 && response.body() != null) {
            // The next key is one past the key that was loaded, so page 4 yields key 5.
            callback.onResult(response.body().getData().getMovies(), page + 1);
            if (LatestMoviesFragment.refreshLayout != null) {
                LatestMoviesFragment.refreshLayout.setRefreshing(false);
            }
        } else {
            if (LatestMoviesFragment.refreshLayout != null) {
                LatestMoviesFragment.refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onFailure(Call<MainModel> call, Throwable t) {
        if (LatestMoviesFragment.refreshLayout != null) {
            LatestMoviesFragment.refreshLayout.setRefreshing(false);
        }
    }
}
