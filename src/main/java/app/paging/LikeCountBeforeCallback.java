/*
 * Retrofit callback for a mirror-host "load before" request on the like-count list. On a 200 reply
 * with a body, it delivers the movies with the previous page key and stops
 * MostDownloadedFragment's refresh indicator. On an error reply or a failure, it only stops the
 * indicator.
 */
package app.paging;

import androidx.paging.PageKeyedDataSource;

import app.ui.movies.MostDownloadedFragment;

import maurya.indar.torrentmovies.Models.MoviesModels.MainModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikeCountBeforeCallback implements Callback<MainModel> {

    public final Integer page;
    public final PageKeyedDataSource.LoadCallback callback;

    public LikeCountBeforeCallback(LikeCountDataSource source, Integer page, PageKeyedDataSource.LoadCallback callback) {
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<MainModel> call, Response<MainModel> response) {
        if (response.isSuccessful() && response.body() != null && response.code() == 200) {
            // Results are passed on only for keys above 1. For example, page 4 is delivered with
            // previous key 3.
            if (page > 1) {
                callback.onResult(response.body().getData().getMovies(), page - 1);
                if (MostDownloadedFragment.refreshLayout != null) {
                    MostDownloadedFragment.refreshLayout.setRefreshing(false);
                }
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
