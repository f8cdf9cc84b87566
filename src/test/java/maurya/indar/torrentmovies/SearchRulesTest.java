/*
 * Tests of the rules behind AdvanceSearchActivity and SearchableActivity. The rules are rating
 * label parsing, page-count rounding, the page-jump dialog's input checks and falling back to the
 * mirror server. setUp starts the local servers and resets the static CommonData fields these
 * screens share, so no test sees page numbers or the search flag left by another. The rating and
 * page-count tests call the activity's methods directly. The other two drive real screens against
 * the 75-movie data, served 20 per page.
 */
package maurya.indar.torrentmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules search and browse all rest on: rating filter, page count, page jump input, mirror. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    @Before
    public void setUp() throws Exception {
        TestServers.start();
        // currentPage, searchMaxPage and isSearchButtonClicked are static and outlive a single
        // activity, so they are set back to their starting values before every test.
        CommonData.currentPage = 1;
        CommonData.searchMaxPage = 1;
        CommonData.isSearchButtonClicked = false;
    }

    @Test
    public void ratingLabelBecomesMinimumRating() {
        // get() without setup() is enough, because parseRatingFilter needs no views; "All" maps to
        // 0 and "7+" maps to 7.
        AdvanceSearchActivity activity = Robolectric.buildActivity(AdvanceSearchActivity.class).get();
        assertEquals(Integer.valueOf(0), activity.parseRatingFilter("All"));
        assertEquals(Integer.valueOf(1), activity.parseRatingFilter("1+"));
        assertEquals(Integer.valueOf(7), activity.parseRatingFilter("7+"));
        assertEquals(Integer.valueOf(9), activity.parseRatingFilter("9+"));
    }

    @Test
    public void pageCountRoundsUpToWholePages() {
        // The static call writes CommonData.searchMaxPage, with 20 results per page rounded up.
        // For example, 41 / 20 = 2.05 becomes 3, 40 gives exactly 2, and 0 results give 0 pages.
        AdvanceSearchActivity.updateSearchMaxPage(null, 40);
        assertEquals(Integer.valueOf(2), CommonData.searchMaxPage);
        AdvanceSearchActivity.updateSearchMaxPage(null, 41);
        assertEquals(Integer.valueOf(3), CommonData.searchMaxPage);
        AdvanceSearchActivity.updateSearchMaxPage(null, 1);
        assertEquals(Integer.valueOf(1), CommonData.searchMaxPage);
        AdvanceSearchActivity.updateSearchMaxPage(null, 0);
        assertEquals(Integer.valueOf(0), CommonData.searchMaxPage);
    }

    /**
     * The page is typed into pageNumEditText and then submitted with goToPageButton.
     */
    private static void jump(Dialog dialog, String page) {
        ((EditText) dialog.findViewById(R.id.pageNumEditText)).setText(page);
        dialog.findViewById(R.id.goToPageButton).performClick();
    }

    @Test
    public void jumpToPageTakesOnlyAPageThatExists() {
        AdvanceSearchActivity activity = AdvanceSearchTest.open();
        activity.jumpToPageTextView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Empty input is ignored silently: the dialog stays open and no toast is shown.
        jump(dialog, "");
        assertTrue(dialog.isShowing());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        jump(dialog, "0");
        assertEquals("Invalid Page Number.", ShadowToast.getTextOfLatestToast());
        // With 75 movies and 20 per page there are 4 pages, so 5 is out of range.
        jump(dialog, "5"); // 75 movies: 4 pages
        assertTrue(dialog.isShowing());
        // Two toasts in all means 0 and 5 each raised one, while the empty input raised none.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(Integer.valueOf(1), CommonData.currentPage);
        // A rejected page leaves currentPage at 1 and starts no loading.
        assertFalse(activity.progressDialog.isShowing());

        jump(dialog, "4");
        // A valid page closes the dialog and sets currentPage before the load finishes.
        assertFalse(dialog.isShowing());
        assertEquals(Integer.valueOf(4), CommonData.currentPage);
        TestServers.waitFor(() -> !activity.progressDialog.isShowing());
        assertEquals("4 of 4", activity.pageInfoButton.getText().toString());
        // The last page holds 75 − 3 × 20 = 15 movies.
        assertEquals(15, activity.movieAdapter.getItemCount());
    }

    @Test
    public void primaryDownTheMirrorAnswersSearchAndBrowse() {
        // The primary client is pointed at an address where no server listens, so every request
        // has to be answered by the mirror.
        TestServers.point("http://127.0.0.1:1/api/v2/");
        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "golden");
        SearchableActivity found = Robolectric.buildActivity(SearchableActivity.class, search).setup().get();
        TestServers.waitFor(() -> found.searchableListView.getVisibility() == View.VISIBLE);
        // Three movies match "golden", the same result the primary gives in SearchTest.
        assertEquals(3, found.searchableListView.getAdapter().getCount());

        AdvanceSearchActivity browse = AdvanceSearchTest.open();
        assertEquals(20, browse.movieAdapter.getItemCount());
        assertEquals("1 of 4", browse.pageInfoButton.getText().toString());
        // Page 1 of 4 keeps the next-page button enabled.
        assertTrue(browse.nextPageButton.isEnabled());
    }
}
