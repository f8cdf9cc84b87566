package maurya.indar.torrentmovies;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.MovieDetailsPrefs;

/** Job 16 on the detail screen: a click hides the banner for two hours, by its stored time. */
@RunWith(RobolectricTestRunner.class)
public class DetailBannerTest {

    @Before
    public void setUp() throws Exception {
        TestServers.start();
    }

    @Test
    public void clickHidesForTwoHoursThenShowsAgain() throws Exception {
        // Opened by id, the route history and Hindi rows take.
        MovieDetailActivity activity = DetailScreens.byId("1001");
        assertEquals(View.VISIBLE, activity.banner.getVisibility());
        activity.banner.performClick();
        assertEquals(View.GONE, activity.banner.getVisibility());

        MovieDetailsPrefs prefs = new MovieDetailsPrefs(activity);
        BannerTest.assertTwoHoursAhead(prefs.prefs.getString("movieDetailsDateTime", null));

        // A fresh screen reads the stored time, so it stays hidden.
        assertEquals(View.GONE, DetailScreens.byId("1001").banner.getVisibility());

        // once the stored time has passed, the banner shows again
        prefs.prefs.edit().putString("movieDetailsDateTime", BannerTest.at(-120_000L)).commit();
        // Two minutes past clears the minute truncation of the stored time.
        assertEquals(View.VISIBLE, DetailScreens.byId("1001").banner.getVisibility());
    }
}
