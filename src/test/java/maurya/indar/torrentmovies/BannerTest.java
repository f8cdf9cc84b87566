/*
 * Checks the banners on the main screen's three tabs, each of which hides for two hours after a
 * click by storing a time in shared preferences. at writes and assertTwoHoursAhead parses times in
 * the same minute-precision format as the stored values, and other banner tests reuse both.
 * banners starts a fresh main activity on every call, so calling it again reads the stored times
 * anew.
 */
package maurya.indar.torrentmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.startapp.sdk.ads.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.movies.LatestMoviesFragment;
import app.ui.movies.MostDownloadedFragment;
import app.ui.movies.TrendingTwentyFragment;

/** Job 16 for the main screen's tabs: a banner click hides it for two hours, by its stored time. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    static final long HOUR = 3600_000L;
    /**
     * The same instance formats and parses in the default time zone, so a value written by at
     * reads back consistently in assertTwoHoursAhead.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.US);

    /** A banner's stored time, fromNow ms from now, as the app writes it. */
    static String at(long fromNow) {
        // A negative fromNow gives a time in the past, which the tests use to make a banner show
        // again.
        return FORMAT.format(new Date(System.currentTimeMillis() + fromNow));
    }

    /** A click stores now + 2 h, to the minute. */
    static void assertTwoHoursAhead(String stored) throws ParseException {
        long ahead = FORMAT.parse(stored).getTime() - System.currentTimeMillis();
        // Example: a click at 10:00:45 stores 12:00, which parses to 1 h 59 min 15 s ahead. The
        // lower bound of two hours minus two minutes allows for the dropped seconds plus the time
        // the test takes. The upper bound holds because dropping seconds never rounds up.
        assertTrue(stored, ahead > 2 * HOUR - 2 * 60_000 && ahead <= 2 * HOUR);
    }

    @Before
    public void setUp() throws Exception {
        TestServers.start();
    }

    private static Banner[] banners() {
        MainActivity activity = MainActivityTest.start();
        return new Banner[]{TabsTest.tab(activity, TrendingTwentyFragment.class).banner,
                TabsTest.tab(activity, LatestMoviesFragment.class).banner,
                TabsTest.tab(activity, MostDownloadedFragment.class).banner};
    }

    @Test
    public void clickHidesEachTabsBannerForTwoHoursAcrossStarts() throws Exception {
        Banner[] banners = banners();
        for (Banner banner : banners) {
            assertEquals(View.VISIBLE, banner.getVisibility());
            banner.performClick();
            assertEquals(View.GONE, banner.getVisibility());
        }
        // Only the latest tab's stored time is checked here; the loop above has already shown that
        // every banner hid.
        String stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("LatestMoviesSharedPref", Context.MODE_PRIVATE).getString("latestMoviesDateTime", null);
        assertTwoHoursAhead(stored);

        // The second start builds new fragments, whose banners must read the stored times and
        // start hidden.
        for (Banner banner : banners()) {
            assertEquals(View.GONE, banner.getVisibility());
        }
    }

    /** The Trending tab's stored-time check: none or a past time shows the banner, a future one hides it. */
    @Test
    public void storedTimeDecidesTrendingBanner() {
        // With no stored time the Trending banner shows. Its time lives under bestRatedDateTime in
        // the BestRatedSharedPref file, which is the key that store writes.
        assertEquals(View.VISIBLE, banners()[0].getVisibility());
        store(-HOUR);
        assertEquals(View.VISIBLE, banners()[0].getVisibility());
        store(HOUR);
        assertEquals(View.GONE, banners()[0].getVisibility());
    }

    private static void store(long fromNow) {
        // commit rather than apply, so the value is written before the next banners call reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("BestRatedSharedPref", Context.MODE_PRIVATE).edit()
                .putString("bestRatedDateTime", at(fromNow)).commit();
    }
}
