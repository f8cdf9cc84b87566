/*
 * Robolectric tests of the three movie tabs in MainActivity: trending, latest and most downloaded.
 * The helpers share the lookups: tab finds a fragment by class among the activity's fragments
 * (PagingTest reuses it), tap clicks the first row and checks that the detail screen was started,
 * pull runs the SwipeRefreshLayout's own listener, and id reads a movie from a paged list. Each
 * test waits for a tab to load, then checks its first movie against movies.json, the extras of the
 * detail intent, and refresh, scroll or release behaviour. The last test drives the activity
 * through its lifecycle to check that paged tabs drop observers on detach and shut down their
 * executors on destroy.
 */
package maurya.indar.torrentmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ExecutorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.movies.ui.PopularMoviesAdapter;
import app.ui.movies.LatestMoviesFragment;
import app.ui.movies.MostDownloadedFragment;
import app.ui.movies.TrendingTwentyFragment;
import maurya.indar.torrentmovies.Models.MoviesModels.Movies;

/** Jobs 4-6: the main screen's tabs in MainActivity's ViewPager. movies.json: newest 2027, most liked 2042. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Before
    public void setUp() throws Exception {
        TestServers.start();
    }

    /**
     * The first fragment of the given class is returned; if none is attached, an AssertionError is
     * thrown instead of returning null.
     */
    static <T extends Fragment> T tab(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the first row and returns the started intent (the detail screen). */
    private static Intent tap(MainActivity activity, RecyclerView list) {
        // Idling 100 ms lets posted layout work run, so the first row has a view holder to click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Pulls the list down: the layout's own refresh listener runs. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // mListener is private; calling its onRefresh directly does not set the layout's
        // refreshing state itself, so a later isRefreshing() of true shows the app's listener set
        // it.
        Field listenerField = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listenerField.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listenerField.get(layout)).onRefresh();
    }

    /**
     * The paged list holds Movies, and the cast assumes it.
     */
    private static long id(PagedListAdapter<?, ?> adapter, int position) {
        return ((Movies) adapter.getCurrentList().get(position)).getId();
    }

    @Test
    public void trendingShowsTheTwentyFromTheDatabaseRefreshesAndOpensDetail() throws Exception {
        MainActivity activity = MainActivityTest.start();
        TrendingTwentyFragment trending = tab(activity, TrendingTwentyFragment.class);
        // The adapter field stays null until the first load, hence the null check before the
        // count.
        TestServers.waitFor(() -> trending.adapter != null && trending.adapter.getItemCount() == 20);
        assertEquals(1006L, (long) trending.adapter.getCurrentList().get(0).getId());
        assertTrue(trending.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertFalse(trending.swipeRefresh.isRefreshing());

        // pull to refresh: the layout's listener reloads the node into a new adapter
        PopularMoviesAdapter before = trending.adapter;
        pull(trending.swipeRefresh);
        // Right after the pull the spinner is on, and it goes off once the new adapter is in
        // place.
        assertTrue(trending.swipeRefresh.isRefreshing());
        TestServers.waitFor(() -> trending.adapter != before);
        assertEquals(20, trending.adapter.getItemCount());
        assertFalse(trending.swipeRefresh.isRefreshing());

        Intent detail = tap(activity, trending.recyclerView);
        // The trending tab sends the id as a string under detailMovieId, unlike the paged tabs,
        // which send a parcelable movie.
        assertEquals("1006", detail.getStringExtra("detailMovieId"));

        // offline, a pull stops the spinner and says why
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        pull(trending.swipeRefresh);
        // Offline, the listener turns the spinner back off at once and shows the toast instead of
        // reloading.
        assertFalse(trending.swipeRefresh.isRefreshing());
        assertEquals("Please check your internet connection and try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void latestListsNewestFirstOpensDetailAndGoesToTop() {
        MainActivity activity = MainActivityTest.start();
        LatestMoviesFragment latest = tab(activity, LatestMoviesFragment.class);
        TestServers.waitFor(() -> latest.adapter.getItemCount() > 0);
        assertEquals(2027L, id(latest.adapter, 0));
        // refreshLayout is static on LatestMoviesFragment, so it is read from the class, not the
        // instance.
        assertFalse(LatestMoviesFragment.refreshLayout.isRefreshing());

        Intent detail = tap(activity, latest.recyclerView);
        assertEquals(2027L, (long) ((Movies) detail.getParcelableExtra("currentMovie")).getId());
        // The detail intent carries a non-empty download link list alongside the movie.
        assertTrue(detail.getParcelableArrayListExtra("downloadLinkList").size() > 0);

        // scrolled down, the go-top button shows; a click brings the first row back
        latest.recyclerView.scrollToPosition(30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        LinearLayoutManager layout = (LinearLayoutManager) latest.recyclerView.getLayoutManager();
        // Scrolling to row 30 moves the first visible row away from 0, which is what shows the
        // go-top button.
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        // isOrWillBeShown also counts a button whose show animation has not finished.
        assertTrue(latest.goTopButton.isOrWillBeShown());
        latest.goTopButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, layout.findFirstVisibleItemPosition());
    }

    @Test
    public void mostDownloadedListsMostLikedFirstAndOpensDetail() {
        MainActivity activity = MainActivityTest.start();
        MostDownloadedFragment most = tab(activity, MostDownloadedFragment.class);
        TestServers.waitFor(() -> most.adapter.getItemCount() > 0);
        assertEquals(2042L, id(most.adapter, 0));

        Intent detail = tap(activity, most.recyclerView);
        assertEquals(2042L, (long) ((Movies) detail.getParcelableExtra("currentMovie")).getId());
        assertTrue(detail.getParcelableArrayListExtra("downloadLinkList").size() > 0);
    }

    /**
     * A paged tab's view going stops its observer; the screen going stops its view model's threads,
     * and a page asked for before then is dropped when it comes.
     */
    @Test
    public void pagedTabsReleaseObserversAndThreads() throws Exception {
        // The controller is kept so the activity can be paused, stopped and destroyed later in
        // this test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        LatestMoviesFragment latest = tab(activity, LatestMoviesFragment.class);
        MostDownloadedFragment most = tab(activity, MostDownloadedFragment.class);
        TestServers.waitFor(() -> latest.adapter.getItemCount() > 0);
        // commitNow applies the detach synchronously, so the observer checks below see its effect.
        activity.getSupportFragmentManager().beginTransaction().detach(latest).detach(most).commitNow();
        assertFalse(latest.viewModel.pagedList.hasObservers());
        assertFalse(most.viewModel.pagedList.hasObservers());

        // A next page is requested before destroy, so a load is in flight while the executors shut
        // down.
        latest.adapter.getCurrentList().loadAround(latest.adapter.getItemCount() - 1);
        controller.pause().stop().destroy();
        // ioExecutor is cast to ExecutorService only to read isShutdown().
        assertTrue(((ExecutorService) latest.viewModel.ioExecutor).isShutdown());
        assertTrue(((ExecutorService) most.viewModel.ioExecutor).isShutdown());
        // The loop gives the in-flight page 25 × 20 ms = 500 ms to arrive and runs the main looper
        // each time. The test passes if nothing throws when a page returns after shutdown.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
