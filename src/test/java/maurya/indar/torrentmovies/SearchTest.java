/*
 * Robolectric tests of SearchableActivity fed ACTION_SEARCH intents, as the search field sends
 * them. The activity queries the local servers started in setUp and fills searchableListView. Each
 * test waits for the list to appear, compares the set of movie ids shown, and either taps a row to
 * check the detail intent or checks the no-result state.
 */
package maurya.indar.torrentmovies;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import maurya.indar.torrentmovies.Models.MoviesModels.Movies;

/** Job 7: the search field's ACTION_SEARCH intent lists the matching movies; a tap opens detail. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        TestServers.start();
    }

    /**
     * The ids are collected into a set, so the checks ignore the order the adapter lists matches
     * in.
     */
    private static Set<Long> ids(SearchableActivity activity) {
        Set<Long> ids = new HashSet<>();
        for (int i = 0; i < activity.searchableListView.getAdapter().getCount(); i++) {
            ids.add(((Movies) activity.searchableListView.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    @Test
    public void queryListsMatchingMoviesAndTapOpensDetail() {
        // What the SearchView sends once a query is submitted
        Intent search = new Intent(Intent.ACTION_SEARCH);
        search.putExtra(SearchManager.QUERY, "harbor");
        SearchableActivity activity = Robolectric.buildActivity(SearchableActivity.class, search).setup().get();
        // Both conditions are awaited because ids() dereferences the adapter, which is null until
        // the results arrive.
        TestServers.waitFor(() -> activity.searchableListView.getVisibility() == View.VISIBLE
                && activity.searchableListView.getAdapter() != null);

        // "The Iron/Hollow/Winter/Distant/Wild Harbor" in stubs/data/movies.json
        assertEquals(Set.of(1011L, 1017L, 1023L, 1024L, 1030L), ids(activity));
        // Once results show, the progress layout is hidden.
        assertEquals(View.INVISIBLE, activity.searchProgressLayout.getVisibility());

        Movies first = (Movies) activity.searchableListView.getAdapter().getItem(0);
        activity.searchableListView.getAdapter().getView(0, null, activity.searchableListView).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), started.getComponent().getClassName());
        // The detail screen gets the id as a string under movieId, plus the whole movie as a
        // parcelable under currentMovie.
        assertEquals(String.valueOf(first.getId()), started.getStringExtra("movieId"));
        // Only the title is compared, since the parcelable extra is a separate object from the
        // adapter's item.
        assertEquals(first.getTitle(), ((Movies) started.getParcelableExtra("currentMovie")).getTitle());

        // a query typed into the toolbar field replaces the list
        activity.searchView.setQuery("golden", true);
        TestServers.waitFor(() -> activity.searchableListView.getAdapter().getCount() == 3);
        assertEquals(Set.of(1003L, 1006L, 1021L), ids(activity));
    }

    @Test
    public void unmatchedQueryShowsNoResult() {
        Intent search = new Intent(Intent.ACTION_SEARCH);
        search.putExtra(SearchManager.QUERY, "zzqx");
        SearchableActivity activity = Robolectric.buildActivity(SearchableActivity.class, search).setup().get();
        // getText() returns a CharSequence, hence contentEquals rather than equals.
        TestServers.waitFor(() -> "No Result Found".contentEquals(activity.searchProgressText.getText()));
        // With no match the list is left invisible.
        assertEquals(View.INVISIBLE, activity.searchableListView.getVisibility());
    }
}
