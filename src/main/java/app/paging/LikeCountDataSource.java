/*
 * Pages the list of movies sorted by like count for the Paging library, using integer page numbers
 * that start at 1 as keys. Each of the three loads first asks the primary API. If it gets a
 * non-200 reply, a missing body or a network failure, it makes one retry of the same page on the
 * mirror API through the static helpers, whose callback classes deliver the result. Each delivered
 * page comes with its neighbouring key and stops MostDownloadedFragment's refresh indicator, which
 * is a static field shared with that fragment.
 */
package app.paging;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import app.api.MovieApiProvider;
import app.ui.movies.MostDownloadedFragment;

import maurya.indar.torrentmovies.Models.MoviesModels.MainModel;
import maurya.indar.torrentmovies.Models.MoviesModels.Movies;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikeCountDataSource extends PageKeyedDataSource<Integer, Movies> {


    /**
     * The first page number of the list. The initial load always requests it, and the next key is
     * worked out from it.
     */
    public static final Integer FIRST_PAGE = 1;

    public LikeCountDataSource(Application application) {

    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, Movies> callback) {
        // The initial load does not read params. It always fetches page 1 sorted by like_count.
        MovieApiProvider.getPrimaryApi().listMoviesSorted(FIRST_PAGE, "like_count")
                .enqueue(new Callback<MainModel>() {
                    @Override
                    public void onResponse(Call<MainModel> call, Response<MainModel> response) {
                        if (response.isSuccessful() && response.code() == 200 && response.body() != null) {
                            // A null previous key marks page 1 as the start of the list, and the
                            // next key is 2.
                            callback.onResult(response.body().getData().getMovies(), null, FIRST_PAGE + 1);
                            if (MostDownloadedFragment.refreshLayout != null) {
                                MostDownloadedFragment.refreshLayout.setRefreshing(false);
                            }
                        } else {
                            // A non-200 or bodiless reply falls back to the mirror in the same way
                            // a transport failure does, so the same page is requested from the
                            // second host.
                            LikeCountDataSource.loadInitialPage(LikeCountDataSource.this,
                                    callback, FIRST_PAGE);
                        }
                    }

                    @Override
                    public void onFailure(Call<MainModel> call, Throwable t) {
                        LikeCountDataSource.loadInitialPage(LikeCountDataSource.this, callback,
                                FIRST_PAGE);
                    }
                });
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Movies> callback) {
        // The key passed in is the page to fetch, and the key handed back is one less.
        MovieApiProvider.getPrimaryApi().listMoviesSorted(params.key, "like_count")
                .enqueue(new Callback<MainModel>() {
                    @Override
                    public void onResponse(Call<MainModel> call, Response<MainModel> response) {
                        if (response.isSuccessful() && response.body() != null && response.code() == 200) {
                            // Results are delivered only when the key is above 1. For example, key
                            // 2 yields previous key 1.
                            if (params.key > 1) {
                                callback.onResult(response.body().getData().getMovies(), params.key - 1);
                                if (MostDownloadedFragment.refreshLayout != null) {
                                    MostDownloadedFragment.refreshLayout.setRefreshing(false);
                                }
                            }
                        } else {
                            LikeCountDataSource.loadBeforePage(LikeCountDataSource.this,
                                    callback, params.key);
                        }
                    }

                    @Override
                    public void onFailure(Call<MainModel> call, Throwable t) {
                        LikeCountDataSource.loadBeforePage(LikeCountDataSource.this, callback,
                                params.key);
                    }
                });
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Movies> callback) {
        // Fetches the page named by the key, for example key 2 right after the initial load, and
        // reports key + 1 as the next page.
        MovieApiProvider.getPrimaryApi().listMoviesSorted(params.key, "like_count")
                .enqueue(new Callback<MainModel>() {
                    @Override
                    public void onResponse(Call<MainModel> call, Response<MainModel> response) {
                        if (response.isSuccessful() && response.code() == 200 && response.body() != null) {
                            callback.onResult(response.body().getData().getMovies(), params.key + 1);
                            if (MostDownloadedFragment.refreshLayout != null) {
                                MostDownloadedFragment.refreshLayout.setRefreshing(false);
                            }
                        } else {
                            LikeCountDataSource.loadAfterPage(LikeCountDataSource.this,
                                    callback, params.key);
                        }
                    }

                    @Override
                    public void onFailure(Call<MainModel> call, Throwable t) {
                        LikeCountDataSource.loadAfterPage(LikeCountDataSource.this, callback,
                                params.key);
                    }
                });
    }

    // Retries on the mirror API after the primary request failed.
    public static void loadInitialPage(LikeCountDataSource source, LoadInitialCallback<Integer, Movies> callback, Integer key) {
        // LikeCountInitialCallback works out the next key from FIRST_PAGE rather than from this
        // key.
        MovieApiProvider.getMirrorApi().listMoviesSorted(key, "like_count").enqueue(new LikeCountInitialCallback(source, callback));
    }

    public static void loadBeforePage(LikeCountDataSource source, LoadCallback<Integer, Movies> callback, Integer key) {
        // This is the mirror retry for loadBefore. The key travels with the callback object so
        // that it can compute key - 1.
        MovieApiProvider.getMirrorApi().listMoviesSorted(key, "like_count").enqueue(new LikeCountBeforeCallback(source, key, callback));
    }

    public static void loadAfterPage(LikeCountDataSource source, LoadCallback<Integer, Movies> callback, Integer key) {
        // This is the mirror retry for loadAfter. The callback computes key + 1 from the same key
        // it was given.
        MovieApiProvider.getMirrorApi().listMoviesSorted(key, "like_count").enqueue(new LikeCountAfterCallback(source, callback, key));
    }
}
