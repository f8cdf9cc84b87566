/*
 * Checks the browse-all screen against the test servers: paging through results 20 at a time, a
 * filtered query, the filter panel toggle and the banner's stored hide time. Paging state lives in
 * static CommonData fields that the activity reads and writes, so setUp resets them before each
 * test. Every load runs asynchronously, so open and click wait until the progress dialog closes
 * before any assertion reads the adapter.
 */
package maurya.indar.torrentmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import maurya.indar.torrentmovies.Models.MoviesModels.Movies;

/** Job 8: browse all, 20 a page, paging, filters, filter panel; job 16 for its banner. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceSearchTest {

    @Before
    public void setUp() throws Exception {
        // The test servers supply the movie data that the counts below depend on.
        TestServers.start();
        // Static fields outlive a test, so a page number or maximum left over from an earlier test
        // would otherwise leak into this test's first load.
        CommonData.currentPage = 1;
        CommonData.searchMaxPage = 1;
        CommonData.isSearchButtonClicked = false;
    }

    static AdvanceSearchActivity open() {
        AdvanceSearchActivity activity = Robolectric.buildActivity(AdvanceSearchActivity.class).setup().get();
        // A hidden progress dialog marks a finished load. waitFor keeps checking until it is
        // hidden, so callers always see the loaded page.
        TestServers.waitFor(() -> !activity.progressDialog.isShowing());
        return activity;
    }

    static void click(AdvanceSearchActivity activity, View button) {
        button.performClick();
        TestServers.waitFor(() -> !activity.progressDialog.isShowing());
    }

    @Test
    public void pagesMoveWithButtonsAndTapOpensDetail() {
        AdvanceSearchActivity activity = open();
        assertEquals(20, activity.movieAdapter.getItemCount());
        // With 75 movies at 20 a page, the count rounds up to 4 pages. Pages 1 to 3 hold 20 each,
        // and page 4 holds 75 - 60 = 15, as checked further down.
        assertEquals(Integer.valueOf(4), CommonData.searchMaxPage); // 75 movies
        assertEquals("1 of 4", activity.pageInfoButton.getText().toString());
        // Page 1 has no page before it, so only the next button is enabled.
        assertFalse(activity.prevPageButton.isEnabled());
        assertTrue(activity.nextPageButton.isEnabled());
        // order "year", newest first
        assertEquals(Integer.valueOf(2020), activity.movies.get(0).getYear());

        click(activity, activity.nextPageButton);
        assertEquals(Integer.valueOf(2), CommonData.currentPage);
        assertTrue(activity.prevPageButton.isEnabled());
        click(activity, activity.nextPageButton);
        click(activity, activity.nextPageButton);
        assertEquals("4 of 4", activity.pageInfoButton.getText().toString());
        assertEquals(15, activity.movieAdapter.getItemCount());
        assertFalse(activity.nextPageButton.isEnabled());
        // Going back from page 4 to page 3 brings back a full page of 20 and re-enables the next
        // button.
        click(activity, activity.prevPageButton);
        assertEquals(Integer.valueOf(3), CommonData.currentPage);
        assertEquals(20, activity.movieAdapter.getItemCount());
        assertTrue(activity.nextPageButton.isEnabled());

        // Rows exist only after the RecyclerView lays them out, so the test waits for the first
        // view holder before clicking it.
        TestServers.waitFor(() -> activity.recyclerView.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder first = activity.recyclerView.findViewHolderForAdapterPosition(0);
        first.itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), started.getComponent().getClassName());
        // The detail screen receives the movie id as a string extra named movieId, not as a
        // number.
        assertEquals(String.valueOf(activity.movies.get(0).getId()), started.getStringExtra("movieId"));
    }

    @Test
    public void queryWithFiltersListsOnlyMatchingMovies() {
        AdvanceSearchActivity activity = open();
        activity.searchView.setQuery("raaz", false);
        activity.qualitySpinner.setSelection(2);  // 1080p
        activity.genreSpinner.setSelection(1);    // action
        activity.ratingSpinner.setSelection(7);   // 7+
        activity.orderBySpinner.setSelection(2);  // rating
        click(activity, activity.advanceSearchButton);

        // Ids are compared as a set, so the order from the rating sort does not matter. The two
        // matches fit on one page, so both page buttons are disabled.
        Set<Long> ids = new HashSet<>();
        for (Movies movie : activity.movies) ids.add(movie.getId());
        // "... Ka Raaz" movies with an action genre, a 1080p torrent and a rating of 7 or more
        assertEquals(Set.of(2004L, 2005L), ids);
        assertEquals("1 of 1", activity.pageInfoButton.getText().toString());
        assertFalse(activity.nextPageButton.isEnabled());
        assertFalse(activity.prevPageButton.isEnabled());
    }

    @Test
    public void filterTextTogglesThePanel() {
        AdvanceSearchActivity activity = open();
        // The panel's starting state is read rather than assumed, so the check holds whether the
        // panel opens expanded or collapsed. Two clicks must bring it back to that state.
        boolean shut = activity.filterLayout.isExpanded();
        activity.filterTextView.performClick();
        assertEquals(!shut, activity.filterLayout.isExpanded());
        activity.filterTextView.performClick();
        assertEquals(shut, activity.filterLayout.isExpanded());
    }

    @Test
    public void bannerClickHidesItForTwoHours() throws Exception {
        AdvanceSearchActivity activity = open();
        assertEquals(View.VISIBLE, activity.banner.getVisibility());
        activity.banner.performClick();
        assertEquals(View.GONE, activity.banner.getVisibility());
        // The click stores a hide-until time under browseAllDateTime. A newly opened screen reads
        // that time and keeps its banner gone.
        BannerTest.assertTwoHoursAhead(activity.browseAllPrefs.preferences.getString("browseAllDateTime", null));
        assertEquals(View.GONE, open().banner.getVisibility());

        // once the stored time has passed, the banner shows again
        activity.browseAllPrefs.preferences.edit().putString("browseAllDateTime", "2020:01:01:00:00").commit();
        assertEquals(View.VISIBLE, open().banner.getVisibility());
    }
}
