package maurya.indar.torrentmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The detail screen asks the primary host first and the mirror when the primary fails. */
@RunWith(RobolectricTestRunner.class)
public class MirrorFallbackTest {

    @Before
    public void setUp() throws Exception {
        TestServers.start();
    }

    @Test
    public void primaryDown_mirrorFillsTheScreen() throws Exception {
        // the movie passed in is read before the primary is closed
        android.content.Intent fromMovie = DetailScreens.fromMovie("tt9001002");
        // Port 1 on loopback refuses connections. Every primary call fails and the screen turns to
        // the mirror.
        TestServers.point("http://127.0.0.1:1/api/v2/");

        MovieDetailActivity byId = DetailScreens.byId("1005");
        // Both adapters are awaited because they come from separate answers; either one can arrive
        // last.
        TestServers.waitFor(() -> byId.castAdapter != null && byId.suggestionAdapter != null);
        assertEquals("The Distant Station", byId.detailName.getText().toString());
        assertEquals("8.6", byId.detailRating.getText().toString());
        assertEquals(3, byId.downloadRecycler.getAdapter().getItemCount());
        assertEquals(4, byId.castRecycler.getAdapter().getItemCount());
        // The loading dialog must close after a mirror answer as well as after a primary one.
        assertFalse(byId.loadingDialog.isShowing());

        // from a movie passed in, the mirror adds the cast to the fields already shown
        MovieDetailActivity passedIn = DetailScreens.open(fromMovie);
        TestServers.waitFor(() -> passedIn.castAdapter != null && passedIn.suggestionAdapter != null);
        assertEquals("The Velvet Orchard", passedIn.detailName.getText().toString());
        // Two cast members, not four: this movie's cast comes from the mirror's answer.
        assertEquals(2, passedIn.castRecycler.getAdapter().getItemCount());
    }

    @Test
    public void unknownId_showsNothing() throws Exception {
        TestServers.point("http://127.0.0.1:1/api/v2/");
        MovieDetailActivity activity = DetailScreens.byId("999999");
        TestServers.waitFor(() -> activity.suggestionAdapter != null);
        // let the detail answer (a data object without a movie) arrive too
        for (int i = 0; i < 25; i++) {
            // There is no field to wait on here, because nothing changes. Instead the test polls
            // for 25 × 20 ms, about 500 ms, idling the looper each time so late callbacks run.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(activity.detailMovie);
        assertEquals("", activity.detailName.getText().toString());
        assertNull(activity.castAdapter);
        assertEquals(0, activity.suggestionRecycler.getAdapter().getItemCount());
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void bothHostsRefuse_loadingDialogCloses() throws Exception {
        // The "gone/" path on both hosts returns error answers rather than refused connections.
        // This drives the mirror's own failure path.
        TestServers.point(TestServers.primary.baseUrl() + "gone/");
        System.setProperty("movies.api.mirror", TestServers.mirror.baseUrl() + "gone/");
        MovieDetailActivity activity = DetailScreens.byId("1005");
        // the mirror's detail and suggestion answers each say so
        TestServers.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Try after some time.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loadingDialog.isShowing());
    }
}
