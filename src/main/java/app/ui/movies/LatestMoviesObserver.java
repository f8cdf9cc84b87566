package app.ui.movies;

import b.n.s;
import b.q.i_2;

/**
 * Feeds each new paged list into the fragment's adapter.
 */
public class LatestMoviesObserver implements s {

    public final LatestMoviesFragment fragment;

    public LatestMoviesObserver(LatestMoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object o) {

        i_2 pagedList = (i_2) o;
        // The adapter is reattached after every update; it must be created before observation
        // starts.
        fragment.adapter.a(pagedList);
        fragment.recyclerView.setAdapter(fragment.adapter);

    }
}
