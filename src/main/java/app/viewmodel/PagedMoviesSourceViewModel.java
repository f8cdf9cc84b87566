package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import maurya.indar.torrentmovies.Models.MoviesModels.Movies;

/**
 * Exposes movies from LikeCountSourceFactory as LiveData paged lists. Its setup matches
 * PagedMoviesViewModel except for the factory.
 */
public class PagedMoviesSourceViewModel extends androidx.lifecycle.AndroidViewModel {

    public LiveData<PagedList<Movies>> pagedList;
    public Executor ioExecutor;

    public PagedMoviesSourceViewModel(Application app) {
        super(app);

        LikeCountSourceFactory dataFactory = new LikeCountSourceFactory(app);

        // paging config: no placeholders, 652 items per page
        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
        configBuilder.setEnablePlaceholders(false);
        configBuilder.setPageSize(652);
        PagedList.Config pagedListConfig = configBuilder.build();

        // The same five-thread pool is the builder's fetch executor and is exposed as
        // ioExecutor.
        ExecutorService executorService = Executors.newFixedThreadPool(5);
        ioExecutor = executorService;

        pagedList = new LivePagedListBuilder<>(dataFactory, pagedListConfig).setFetchExecutor(executorService).build();
    }

    @Override
    protected void onCleared() {
        // The list is detached first, so a page that arrives later is dropped instead of asking
        // the stopped pool for the next one.
        if (pagedList.getValue() != null) pagedList.getValue().detach();
        ((ExecutorService) ioExecutor).shutdown();
    }

}
