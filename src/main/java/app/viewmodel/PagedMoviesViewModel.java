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
 * Exposes movies from DateAddedSourceFactory as LiveData paged lists, without placeholders.
 */
public class PagedMoviesViewModel extends androidx.lifecycle.AndroidViewModel {

    public LiveData<PagedList<Movies>> pagedList;
    public Executor ioExecutor;

    public PagedMoviesViewModel(Application app) {
        super(app);

        DateAddedSourceFactory dataFactory = new DateAddedSourceFactory(app);

        // paging config: no placeholders, 652 items per page
        PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
        configBuilder.setEnablePlaceholders(false);
        configBuilder.setPageSize(652);
        PagedList.Config pagedListConfig = configBuilder.build();

        // One pool of five threads serves as the fetch executor below and is also kept as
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
