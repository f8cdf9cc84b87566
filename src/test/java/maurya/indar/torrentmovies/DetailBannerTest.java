package maurya.indar.torrentmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
        MovieDetailActivity activity = DetailScreens.byId("1001");
        assertEquals(View.VISIBLE, activity.banner.getVisibility());
        activity.banner.performClick();
        assertEquals(View.GONE, activity.banner.getVisibility());

        MovieDetailsPrefs prefs = new MovieDetailsPrefs(activity);
        SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.US);
        long minutes = (format.parse(prefs.prefs.getString("movieDetailsDateTime", null)).getTime()
                - System.currentTimeMillis()) / 60000;
        assertTrue("stored " + minutes + " min ahead", minutes >= 118 && minutes <= 120);

        assertEquals(View.GONE, DetailScreens.byId("1001").banner.getVisibility());

        // once the stored time has passed, the banner shows again
        prefs.prefs.edit().putString("movieDetailsDateTime", format.format(new Date(System.currentTimeMillis() - 120000))).commit();
        assertEquals(View.VISIBLE, DetailScreens.byId("1001").banner.getVisibility());
    }
}
