/*
 * Retrofit callback for a mirror-host "load after" request on the like-count list. On a 200 reply
 * with a body, it hands that page's movies to the paging callback along with the next key. In
 * every case it stops MostDownloadedFragment's refresh indicator, if one is set.
 */
package app.paging;

import androidx.paging.PageKeyedDataSource;

import app.ui.movies.MostDownloadedFragment;

import maurya.indar.torrentmovies.Models.MoviesModels.MainModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikeCountAfterCallback implements Callback<MainModel> {

    public final PageKeyedDataSource.LoadCallback callback;
    public final Integer page;

    public LikeCountAfterCallback(LikeCountDataSource source, PageKeyedDataSource.LoadCallback callback, Integer page) {
        this.callback = callback;
        this.page = page;
    }

    @Override
    public void onResponse(Call<MainModel> call, Response<MainModel> response) {
        if (response.isSuccessful() && response.code() == 200 && response.body() != null) {
            // The next key is one past the key that was loaded, so page 6 yields key 7.
            callback.onResult(response.body().getData().getMovies(), page + 1);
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
