/*
 * Creates a fresh LikeCountDataSource each time the Paging library asks for one, such as after the
 * current source is invalidated, and returns it.
 */
package app.viewmodel;

import android.app.Application;

import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import androidx.lifecycle.MutableLiveData;

import app.paging.LikeCountDataSource;

import maurya.indar.torrentmovies.Models.MoviesModels.Movies;

public class LikeCountSourceFactory extends DataSource.Factory<Integer, Movies> {

    public Application application;
    public MutableLiveData<PageKeyedDataSource<Integer, Movies>> sourceLiveData =
            new MutableLiveData<>();

    public LikeCountSourceFactory(Application application) {
        this.application = application;
    }

    @Override
    public DataSource<Integer, Movies> create() {
        LikeCountDataSource source = new LikeCountDataSource(application);
        // postValue can be called from a background thread. Observers of sourceLiveData receive
        // the new source later, on the main thread.
        sourceLiveData.postValue(source);
        return source;
    }
}
