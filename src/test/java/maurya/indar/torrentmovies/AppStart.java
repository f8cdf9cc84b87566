/*
 * Walks the app's start path as a user would, printing what the main screen shows instead of
 * asserting it. follow builds and sets up whatever activity an intent names. The launcher screen,
 * the screen it starts later, the agreement screen when one appears, and the main activity each
 * pass through follow in turn. Once the trending and latest tabs have loaded from the test
 * servers, it prints the tab titles, the trending titles and up to ten latest movies.
 */
package maurya.indar.torrentmovies;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.movies.LatestMoviesFragment;
import app.ui.movies.TrendingTwentyFragment;
import maurya.indar.torrentmovies.Models.Firebase.TopTwentyPopular;
import maurya.indar.torrentmovies.Models.MoviesModels.Movies;

/**
 * The start (README): not a *Test, so `mvn test` skips it. Android's part: the Application from the
 * manifest (Robolectric creates it), the launcher activity, and the activities each one starts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestServers.start();
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The launcher's next screen is started from delayed work on the main looper. Advancing
        // the looper's clock by 1.5 s runs that work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        screen = follow(shadowOf(screen).getNextStartedActivity());
        // The agreement screen appears only on some starts. When it does, its continue button
        // leads on to the next screen, which must be MainActivity for the cast below.
        if (screen instanceof UserAgreementActivity) {
            ((UserAgreementActivity) screen).continueButton.performClick();
            screen = follow(shadowOf(screen).getNextStartedActivity());
        }
        MainActivity main = (MainActivity) screen;
        TrendingTwentyFragment trending = TabsTest.tab(main, TrendingTwentyFragment.class);
        LatestMoviesFragment latest = TabsTest.tab(main, LatestMoviesFragment.class);
        // The trending adapter may still be null, and the latest list may be null or empty, until
        // their loads finish. All three conditions must hold before printing.
        TestServers.waitFor(() -> trending.adapter != null && latest.adapter.getCurrentList() != null
                && !latest.adapter.getCurrentList().isEmpty());

        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < main.pagerAdapter.getCount(); i++) {
            // Titles are joined with " | ", with no separator before the first one.
            tabs.append(i == 0 ? "" : " | ").append(main.pagerAdapter.getPageTitle(i));
        }
        System.out.println("== Main screen tabs: " + tabs);
        System.out.println("== Trending (" + trending.adapter.getItemCount() + "):");
        for (TopTwentyPopular movie : trending.adapter.getCurrentList()) {
            System.out.println("   " + movie.getTitle_long());
        }
        List<?> latestMovies = latest.adapter.getCurrentList();
        System.out.println("== Latest (first of " + latestMovies.size() + " loaded):");
        // Math.min caps the output at ten, so a shorter list prints in full instead of making
        // subList throw.
        for (Object movie : latestMovies.subList(0, Math.min(10, latestMovies.size()))) {
            Movies m = (Movies) movie;
            System.out.println("   " + m.getTitle_long() + "  uploaded " + m.getDate_uploaded());
        }
    }

    private static Activity follow(Intent intent) throws ClassNotFoundException {
        System.out.println("== Started: " + intent.getComponent().getShortClassName());
        // The intent's class name is resolved by reflection. asSubclass throws ClassCastException
        // if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
