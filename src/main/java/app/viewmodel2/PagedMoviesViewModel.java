package app.viewmodel2;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.viewmodel.DateAddedSourceFactory;

import b.q.f_2;
import b.q.i_2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import maurya.indar.torrentmovies.Models.MoviesModels.Movies;

/**
 * Exposes movies from DateAddedSourceFactory as LiveData paged lists, without placeholders.
 */
public class PagedMoviesViewModel extends b.n.a_2 {

    public LiveData<i_2<Movies>> pagedList;
    public Executor ioExecutor;

    public PagedMoviesViewModel(Application app) {
        super(app);

        DateAddedSourceFactory dataFactory = new DateAddedSourceFactory(app);

        // paging config: no placeholders, 652 items per page
        i_2.d_2.a_2 configBuilder = new i_2.d_2.a_2();
        configBuilder.d = false;
        configBuilder.a = 652;
        i_2.d_2 pagedListConfig = configBuilder.a();

        // One pool of five threads serves both executor arguments below and is also kept as
        // ioExecutor.
        ExecutorService executorService = Executors.newFixedThreadPool(5);
        ioExecutor = executorService;

        Executor defaultFetchExecutor = b.c.a.a.a_2.e;
        Executor mainThreadExecutor = b.c.a.a.a_2.d;

        pagedList = new f_2(executorService, null, dataFactory, pagedListConfig, mainThreadExecutor, executorService).b_4;
    }
}
