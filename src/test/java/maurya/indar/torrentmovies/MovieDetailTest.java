/*
 * Tests MovieDetailActivity against the local API server in its two entry modes: opened with a
 * movie passed in, and opened by id. The DetailScreens helpers build the screen and read its rows.
 * Cast and suggestion adapters are created only when their answers arrive, so tests wait for them
 * with TestServers.waitFor before asserting. The bookmark tests read the favourites table through
 * FavouriteMoviesDbHelper, and the no-genre test serves a trimmed copy of the movie data from its
 * own MovieApiServer.
 */
package maurya.indar.torrentmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static maurya.indar.torrentmovies.DetailScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import app.database.FavouriteMoviesDbHelper;
import stubs.server.MovieApiServer;
import maurya.indar.torrentmovies.Models.IndarViewPager;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailTest {

    @Before
    public void setUp() throws Exception {
        TestServers.start();
    }

    @Test
    public void fromMovie_detailsAndTorrentLinks() throws Exception {
        MovieDetailActivity activity = open(fromMovie("tt9001003"));
        // Cast and suggestions are fetched separately and arrive asynchronously, so the assertions
        // wait until both adapters exist.
        TestServers.waitFor(() -> activity.castAdapter != null && activity.suggestionAdapter != null);

        assertEquals("The Golden Kingdom", activity.detailName.getText().toString());
        assertEquals("2014", activity.detailYear.getText().toString());
        assertEquals("8.2", activity.detailRating.getText().toString());
        // Genres are rendered as a list's string form, brackets and comma included.
        assertEquals("[History, Family]", activity.detailGenre.getText().toString());
        assertEquals("93 Minutes", activity.detailRuntime.getText().toString());
        assertTrue(activity.detailDescription.getText().toString().startsWith("The Golden Kingdom"));
        assertEquals(3, activity.downloadRecycler.getAdapter().getItemCount());

        // open the torrent link: a magnet URI handed to whatever handles it
        View first = row(activity.downloadRecycler, 0);
        // The first row's hash is read from the adapter, so the expected magnet URI follows
        // whatever the data holds.
        String hash = activity.downloadAdapter.getCurrentList().get(0).getHash();
        first.findViewById(R.id.movieDownloadButton).performClick();
        // The magnet URI starts with the row's info hash, followed by a display name after dn=.
        assertTrue(viewed(activity).startsWith("magnet:?xt=urn:btih:" + hash + "&dn="));

        // magnet copy
        first.findViewById(R.id.magnetLinkCopyImageView).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("magnet:?xt=urn:btih:" + hash));

        // subtitles
        first.findViewById(R.id.movieSubtitleButton).performClick();
        assertEquals("https://www.yifysubtitles.com/movie-imdb/tt9001003", viewed(activity));

        // no torrent client: the no-client dialog
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checking on, nothing resolves the magnet URI, so the no-client dialog
        // appears instead; checking is switched off right after so the later steps are unaffected.
        first.findViewById(R.id.movieDownloadButton).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.no_client_text), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void fromId_detailsSuggestionsCastScreenshotsCoverAndLinks() throws Exception {
        MovieDetailActivity activity = byId("1005");
        TestServers.waitFor(() -> activity.castAdapter != null && activity.suggestionAdapter != null);

        assertEquals("The Distant Station", activity.detailName.getText().toString());
        assertEquals("2002", activity.detailYear.getText().toString());
        assertEquals("8.6", activity.detailRating.getText().toString());
        assertEquals("[Romance]", activity.detailGenre.getText().toString());
        assertEquals("PG", activity.mpaRating.getText().toString());
        assertEquals(3, activity.downloadRecycler.getAdapter().getItemCount());
        assertEquals(4, activity.suggestionRecycler.getAdapter().getItemCount());
        assertEquals(4, activity.castRecycler.getAdapter().getItemCount());
        // Every answer is in by now, so the loading dialog must have closed.
        assertFalse(activity.loadingDialog.isShowing());

        // screenshots: the pager dialog with all three large screenshots
        activity.screenshot2.performClick();
        // Tapping the second thumbnail still opens a pager over all three screenshots.
        Dialog pagerDialog = ShadowDialog.getLatestDialog();
        IndarViewPager pager = pagerDialog.findViewById(R.id.screenshotsViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Closed before the cover tap so that only the cover dialog is open next.
        pagerDialog.dismiss();

        // full-size cover
        activity.toolbarImage.performClick();
        Dialog coverDialog = ShadowDialog.getLatestDialog();
        assertTrue(coverDialog.isShowing());
        assertNotNull(coverDialog.findViewById(R.id.fullScreenshotImageView));

        // trailer, IMDb card, open in browser
        activity.playButton.performClick();
        assertEquals("https://www.youtube.com/watch?v=trailer1005", viewed(activity));
        activity.movieDetailCard.performClick();
        assertEquals("https://www.imdb.com/title/tt9001005", viewed(activity));
        // Open in browser is a toolbar menu item, clicked through the shadow.
        shadowOf(activity).clickMenuItem(R.id.open_in_browser);
        assertEquals("https://yts.mx/movie/the-distant-station-2002", viewed(activity));
    }

    @Test
    public void bookmarkAddAndRemove() throws Exception {
        MovieDetailActivity activity = open(fromMovie("tt9001002"));
        assertEquals(View.VISIBLE, activity.addToBookmarksLayout.getVisibility());

        activity.addToBookmarksLayout.performClick();
        // Adding inserts exactly one row for the movie's id and stores the medium cover path as
        // its image.
        assertEquals(1, bookmarkRows("1002"));
        assertEquals("/assets/images/movies/the-velvet-orchard-2020/medium-cover.jpg", bookmarkImage("1002"));
        assertEquals(View.VISIBLE, activity.removeFromBookmarkLayout.getVisibility());
        assertEquals("Added to bookmark.", snackbarText(activity));

        activity.removeFromBookmarkLayout.performClick();
        assertEquals(0, bookmarkRows("1002"));
        assertEquals(View.VISIBLE, activity.addToBookmarksLayout.getVisibility());
        assertEquals("Removed from the bookmark.", snackbarText(activity));
    }

    /** A suggested movie opened from this screen binds its own values; back here, the bookmark is this movie's. */
    @Test
    public void bookmarkAfterBackFromASuggestion() throws Exception {
        // The first screen is paused and stopped while a second detail screen for another movie
        // runs a full lifecycle; restarting the first screen then shows whether it still bookmarks
        // its own movie.
        ActivityController<MovieDetailActivity> first = Robolectric.buildActivity(MovieDetailActivity.class, fromMovie("tt9001002")).setup();
        first.pause().stop();
        Robolectric.buildActivity(MovieDetailActivity.class, fromMovie("tt9001003")).setup().pause().stop().destroy();
        first.restart().resume();

        first.get().addToBookmarksLayout.performClick();
        assertEquals(1, bookmarkRows("1002"));
        // No row for the other movie's id shows that the second screen's values did not carry over
        // into the first.
        assertEquals(0, bookmarkRows("1003"));
    }

    /** A detail answer without genres still fills the screen. */
    @Test
    public void fromId_withoutGenres() throws Exception {
        // Builds a data file holding only the movie with id 1005 and then removes its genres
        // field.
        JsonArray movies = new JsonArray();
        try (Reader reader = new FileReader("stubs/data/movies.json")) {
            for (JsonElement movie : JsonParser.parseReader(reader).getAsJsonArray()) {
                if (movie.getAsJsonObject().get("id").getAsInt() == 1005) movies.add(movie);
            }
        }
        movies.get(0).getAsJsonObject().remove("genres");
        File data = File.createTempFile("movies", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), movies.toString().getBytes(StandardCharsets.UTF_8));
        // A separate server over the trimmed file becomes the primary host for the screen opened
        // below.
        TestServers.point(MovieApiServer.start(0, data).baseUrl());

        MovieDetailActivity activity = byId("1005");
        TestServers.waitFor(() -> activity.castAdapter != null);
        assertEquals("The Distant Station", activity.detailName.getText().toString());
        assertEquals(4, activity.castRecycler.getAdapter().getItemCount());
    }

    /**
     * Counts the bookmark rows for an id with a parameterised query; try-with-resources closes the
     * cursor.
     */
    static int bookmarkRows(String id) {
        try (Cursor cursor = new FavouriteMoviesDbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT * FROM UserFavourite WHERE Id= ?", new String[]{id})) {
            return cursor.getCount();
        }
    }

    static String bookmarkImage(String id) {
        try (Cursor cursor = new FavouriteMoviesDbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT Image FROM UserFavourite WHERE Id= ?", new String[]{id})) {
            // Null when there is no bookmark for the id.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    static String snackbarText(MovieDetailActivity activity) {
        // The snackbar is shown through the main looper, so the looper is drained before the
        // window is searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitive substrings, so "bookmark" finds both the
        // added and the removed message; only a visible snackbar text view is returned, otherwise
        // null.
        activity.getWindow().getDecorView().findViewsWithText(found, "bookmark", View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.getId() == R.id.snackbar_text && view.isShown()) return ((TextView) view).getText().toString();
        }
        return null;
    }
}
