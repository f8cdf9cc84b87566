package app.viewmodel;

import android.app.Application;

import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import b.n.r;

import app.paging.DateAddedDataSource;

import maurya.indar.torrentmovies.Models.MoviesModels.Movies;

/**
 * Builds a fresh DateAddedDataSource each time paging asks for one, as after invalidation on
 * refresh.
 */
public class DateAddedSourceFactory extends DataSource.Factory<Integer, Movies> {

    public Application application;
    public r<PageKeyedDataSource<Integer, Movies>> sourceLiveData =
            new r<>();

    public DateAddedSourceFactory(Application application) {
        this.application = application;
    }

    @Override
    public DataSource<Integer, Movies> create() {
        DateAddedDataSource source = new DateAddedDataSource(application);
        // Publishes the newest source so observers can reach it, for example to invalidate it and
        // restart loading.
        sourceLiveData.a(source);
        return source;
    }
}
