/*
 * Covers the main screen: its three tabs, where each navigation drawer item leads, the toolbar
 * search handing off to SearchableActivity, and the theme menu. A theme choice is saved in
 * preferences and applied when the application's onCreate runs again. start() is shared with the
 * other main-screen test classes; it builds the activity through setup and drains the main looper
 * so that loaded content is in place. A shadow of SearchManager reads the searchable metadata from
 * the manifest so that the search field can resolve its target.
 */
package maurya.indar.torrentmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Job 3: the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        TestServers.start();
    }

    /**
     * Package-private so that MainDialogsTest and MainUpdateTest can reuse it; each call builds a
     * new activity, and dialogs from earlier starts stay in ShadowDialog's shown list.
     */
    static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Returns a short label for whatever selecting the item started: the short class name for an
     * explicit intent, otherwise the action and data, or null when nothing was started.
     */
    private static String started(MainActivity main, int navItem) {
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        main.onNavigationItemSelected(menu.findItem(navItem));
        Intent i = shadowOf(main).getNextStartedActivity();
        if (i == null) return null;
        // A chooser wraps the real intent in EXTRA_INTENT, so it is unwrapped to check the inner
        // intent itself.
        if (Intent.ACTION_CHOOSER.equals(i.getAction())) i = i.getParcelableExtra(Intent.EXTRA_INTENT);
        return i.getComponent() != null ? i.getComponent().getShortClassName() : i.getAction() + " " + i.getData();
    }

    /** The host's part Robolectric leaves out: SearchManager answers from the manifest's meta-data. */
    @Implements(SearchManager.class)
    public static class ManifestSearchManager {
        @Implementation
        protected SearchableInfo getSearchableInfo(ComponentName name) throws Exception {
            Context c = RuntimeEnvironment.getApplication();
            ActivityInfo info = c.getPackageManager().getActivityInfo(name, PackageManager.GET_META_DATA);
            String target = info.metaData == null ? null : info.metaData.getString("android.app.default_searchable");
            if (target != null) {
                info = c.getPackageManager().getActivityInfo(new ComponentName(c.getPackageName(),
                        target.startsWith(".") ? c.getPackageName() + target : target), PackageManager.GET_META_DATA);
            }
            // getActivityMetaData is not part of the public SDK, so it is reached by reflection;
            // the null receiver makes this a static call.
            return (SearchableInfo) SearchableInfo.class.getMethod("getActivityMetaData", Context.class,
                    ActivityInfo.class, int.class).invoke(null, c, info, 0);
        }
    }

    @Test
    @Config(shadows = ManifestSearchManager.class)
    public void tabsDrawerAndSearch() {
        MainActivity main = start();
        assertEquals(3, main.tabLayout.getTabCount());
        assertEquals("Trending", main.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Latest", main.tabLayout.getTabAt(1).getText().toString());
        assertEquals("Most Downloaded", main.tabLayout.getTabAt(2).getText().toString());

        // Home is the screen already shown, so selecting it starts nothing.
        assertNull(started(main, R.id.nav_home));
        assertEquals(".AdvanceSearchActivity", started(main, R.id.nav_browse_movie));
        assertEquals(".HindiMovieActivity", started(main, R.id.nav_browse_hindi_movie));
        assertEquals(".MyFavouriteActivity", started(main, R.id.nav_my_collection));
        assertEquals(".DownloadedMoviesActivity", started(main, R.id.nav_download_history));
        assertEquals(".UserConsentActivity", started(main, R.id.nav_user_consent));
        assertEquals(".AboutActivity", started(main, R.id.nav_about));
        assertTrue(started(main, R.id.nav_feedback).startsWith(Intent.ACTION_SENDTO + " mailto:"));
        // The share intent carries its content in extras, so its data is null and the label ends
        // in "null".
        assertEquals(Intent.ACTION_SEND + " null", started(main, R.id.nav_share));
        assertTrue(started(main, R.id.nav_rate).startsWith(Intent.ACTION_VIEW + " market://details"));
        assertTrue(started(main, R.id.terms_privacy).startsWith(Intent.ACTION_VIEW + " https://"));

        // Asking the shadow for the options menu makes it get created, which inflates the search
        // view used on the next line.
        shadowOf(main).getOptionsMenu(); // the toolbar menu with the search field
        // Passing true submits the query, and submitting is what starts the search activity.
        main.searchView.setQuery("Harbor", true);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchableActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEARCH, search.getAction());
        assertEquals("Harbor", search.getStringExtra(SearchManager.QUERY));
    }

    @Test
    public void themeFromMenuIsStoredAndAppliedOnNextStart() {
        YTSTorrentMovies app = (YTSTorrentMovies) RuntimeEnvironment.getApplication();
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.action_dark_theme);
        assertTrue(app.getSharedPreferences("fileName", 0).getBoolean("NightMode", false));
        // 1 is MODE_NIGHT_NO; resetting it means the check below sees only what onCreate applies
        // from the stored preference, not what the menu click already set.
        AppCompatDelegate.setDefaultNightMode(1); // a new process starts light until the app applies it
        app.onCreate();
        // 2 is MODE_NIGHT_YES, and the dialog theme switches to its dark style along with it.
        assertEquals(2, AppCompatDelegate.getDefaultNightMode());
        assertEquals(R.style.SpotProgressDialogDark, (int) CommonData.currentDialogTheme);

        main = start();
        shadowOf(main).clickMenuItem(R.id.action_light_theme);
        // The reverse case: start dark, so that onCreate must switch to light from the saved
        // choice.
        AppCompatDelegate.setDefaultNightMode(2);
        app.onCreate();
        assertEquals(1, AppCompatDelegate.getDefaultNightMode());
    }

}
