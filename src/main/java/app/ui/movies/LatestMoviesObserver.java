/*
 * Receives each paged list the view model emits, submits it to the fragment's adapter and sets
 * that adapter on the fragment's list view.
 */
package app.ui.movies;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

public class LatestMoviesObserver implements Observer {

    public final LatestMoviesFragment fragment;

    public LatestMoviesObserver(LatestMoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {

        PagedList pagedList = (PagedList) o;
        fragment.adapter.submitList(pagedList);
        fragment.recyclerView.setAdapter(fragment.adapter);

    }
}
