/*
 * Covers the detail screen's part of the download history: a download click records the movie only
 * when saving is switched on. setShouldSave writes that switch into AgreementPreferences, and
 * historyRows counts a movie's rows in the DownloadHistory table. Both are static, so the
 * download-history screen's test reuses them. open builds the detail screen from the search result
 * for one fixed IMDb code, whose movie is counted under id 1007.
 */
package maurya.indar.torrentmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.DownloadHistoryDbHelper;
import app.movie.detail.AgreementPreferences;

/** The detail screen's half of the download history (issue 7). */
@RunWith(RobolectricTestRunner.class)
public class DownloadHistoryTest {

    @Before
    public void setUp() throws Exception {
        TestServers.start();
    }

    static void setShouldSave(boolean save) {
        AgreementPreferences preferences = new AgreementPreferences(RuntimeEnvironment.getApplication());
        // commit makes the value readable before the next detail screen checks it.
        preferences.sharedPreferences.edit().putBoolean(preferences.shouldSaveKey, save).commit();
    }

    static int historyRows(String id) {
        // The id is bound as a query argument, and try-with-resources closes the cursor. The count
        // is 0 when nothing matches.
        try (Cursor cursor = new DownloadHistoryDbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT * FROM DownloadHistory WHERE Id= ?", new String[]{id})) {
            return cursor.getCount();
        }
    }

    static MovieDetailActivity open() throws Exception {
        return DetailScreens.open(DetailScreens.fromMovie("tt9001007"));
    }

    @Test
    public void savingOn_recordsShowsBadgeAndRemoves() throws Exception {
        setShouldSave(true);
        MovieDetailActivity activity = open();
        assertEquals(View.GONE, activity.downloadedStatusLayout.getVisibility());
        // row lays the list out first so that row 0 exists; that row's download button is what
        // records the movie.
        DetailScreens.row(activity.downloadRecycler, 0).findViewById(R.id.movieDownloadButton).performClick();
        assertEquals(1, historyRows("1007"));

        // reopening shows the downloaded badge; its remove text takes the movie out again
        MovieDetailActivity again = open();
        assertEquals(View.VISIBLE, again.downloadedStatusLayout.getVisibility());
        assertTrue(again.downloadAdapter.alreadySaved);
        again.removeDownloadHistoryText.performClick();
        assertEquals(0, historyRows("1007"));
        assertEquals(View.GONE, again.downloadedStatusLayout.getVisibility());
    }

    @Test
    public void savingOff_recordsNothing() throws Exception {
        setShouldSave(false);
        MovieDetailActivity activity = open();
        View first = DetailScreens.row(activity.downloadRecycler, 0);
        // With saving off, neither the download button nor the magnet copy may record anything.
        first.findViewById(R.id.movieDownloadButton).performClick();
        first.findViewById(R.id.magnetLinkCopyImageView).performClick();
        assertEquals(0, historyRows("1007"));
    }
}
