/*
 * Robolectric tests of the bookmark screen and its banner. setUp starts the local API servers and
 * writes two favourite rows through FavouriteMoviesDbHelper, so every MyFavouriteActivity built
 * afterwards loads those two. settle waits for the list adapter to reach a given count before rows
 * are looked up. The first test takes one list through a tap, a swipe with its undo snackbar and a
 * clear-all dialog, and checks both the adapter count and loadFavouriteMovies after each step. The
 * second test checks the banner's hide time in MyFavouritePrefs across three fresh activities.
 */
package maurya.indar.torrentmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.database.FavouriteMoviesDbHelper;
import app.prefs.MyFavouritePrefs;
import maurya.indar.torrentmovies.Models.FavouriteMovies;

/** Job 11: my collection lists the bookmarks, a left swipe removes one (undo restores it), clear all empties it. */
@RunWith(RobolectricTestRunner.class)
public class MyFavouriteTest {

    @Before
    public void setUp() throws Exception {
        // The servers start first and the rows are inserted after, so both tests begin with ids
        // 1001 and 1002 stored; the tap check below expects 1002 at row 1.
        TestServers.start();
        FavouriteMoviesDbHelper db = new FavouriteMoviesDbHelper(RuntimeEnvironment.getApplication());
        db.insertMovie(new FavouriteMovies(1001L, "The Glass Frontier", 5.9, 2010, "/assets/images/movies/the-glass-frontier-2010/medium-cover.jpg"));
        db.insertMovie(new FavouriteMovies(1002L, "The Velvet Orchard", 6.2, 2020, "/assets/images/movies/the-velvet-orchard-2020/medium-cover.jpg"));
    }

    /**
     * Polling the count matters because the diff result only reaches the adapter once the main
     * looper runs. A count that never matches ends in waitFor's timeout AssertionError, not a
     * hang.
     */
    private static void settle(RecyclerView list, int count) {
        // ListAdapter diffs on a background thread, then posts the result to the main looper
        TestServers.waitFor(() -> list.getAdapter().getItemCount() == count);
        DetailScreens.layOut(list);
    }

    /**
     * The holder comes from findViewHolderForAdapterPosition, which gives null for a row with no
     * laid-out view; here that surfaces as a NullPointerException.
     */
    private static String title(RecyclerView.ViewHolder row) {
        return ((TextView) row.itemView.findViewById(R.id.searchMovieTextView)).getText().toString();
    }

    @Test
    public void listsSwipesClearsAndOpens() throws Exception {
        // setup() runs create, start and resume, so the list is built and loading before the first
        // settle.
        MyFavouriteActivity activity = Robolectric.buildActivity(MyFavouriteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFavouriteActivity.class)).setup().get();
        RecyclerView list = activity.favouriteRecyclerView;
        settle(list, 2);
        // The empty-state text stays hidden while the list has rows, and it is checked again once
        // the list is cleared.
        assertEquals(View.GONE, activity.bookmarkEmptyTextView.getVisibility());
        assertEquals("The Glass Frontier", title(list.findViewHolderForAdapterPosition(0)));

        // a tap opens the detail screen by id
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // getNextStartedActivity takes the intent the row click passed to startActivity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), started.getComponent().getClassName());
        // The id travels as the string "1002" under detailMovieId, not as a long.
        assertEquals("1002", started.getStringExtra("detailMovieId"));

        // the swipe: the ItemTouchHelper attached to the list hands a left swipe of row 0 to its callback
        ItemTouchHelper helper = null;
        // ItemTouchHelper.attachToRecyclerView registers the helper as an item decoration, which
        // is how it is found here; if several match, the last one wins.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) list.getItemDecorationAt(i);
        }
        assertNotNull(helper);
        // The callback is read from the private field mCallback so the swipe can be handed to it
        // directly, without simulating a touch gesture.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(helper);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // Movement flags pack idle, swipe and drag directions into one byte each; bits 8 to 15
        // hold the swipe directions. For a swipe-left-only callback, makeMovementFlags(0, LEFT)
        // gives 4 | 4 << 8 = 0x404, and 0x404 >> 8 & 0xff = 4, which is LEFT.
        assertEquals(ItemTouchHelper.LEFT, callback.getMovementFlags(list, first) >> 8 & 0xff);
        callback.onSwiped(first, ItemTouchHelper.LEFT);
        settle(list, 1);
        assertEquals("The Velvet Orchard", title(list.findViewHolderForAdapterPosition(0)));
        // The removal must reach what loadFavouriteMovies reads as well as the adapter, so both
        // counts are checked.
        assertEquals(1, activity.loadFavouriteMovies().size());
        // Idling runs the posted work that adds the snackbar's view under rootLayout before it is
        // searched for.
        shadowOf(Looper.getMainLooper()).idle();
        Snackbar.SnackbarLayout bar = findSnackbar(activity.rootLayout);
        assertNotNull(bar);
        assertEquals("Removed from bookmark", ((TextView) bar.findViewById(R.id.snackbar_text)).getText().toString());
        // Undo puts the row back
        bar.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        settle(list, 2);
        // After undo the restored row is back in the stored list, not only on screen.
        assertEquals(2, activity.loadFavouriteMovies().size());

        // clear all: the menu item, then the dialog's confirming button ("Yes" is the negative one)
        shadowOf(activity).clickMenuItem(R.id.action_clear_all);
        // The cast expects the AppCompat AlertDialog; a framework dialog would throw
        // ClassCastException here.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(list, 0);
        assertTrue(activity.loadFavouriteMovies().isEmpty());
        // With zero rows the empty-state text becomes visible.
        assertEquals(View.VISIBLE, activity.bookmarkEmptyTextView.getVisibility());
    }

    /** Job 16: a banner click hides it and stores now + 2 h; the screen keeps it hidden until then. */
    @Test
    public void bannerClickHidesItForTwoHours() throws Exception {
        MyFavouriteActivity activity = Robolectric.buildActivity(MyFavouriteActivity.class).setup().get();
        // On a fresh screen no hide time is stored, so the banner is visible.
        assertEquals(View.VISIBLE, activity.favouriteBanner.getVisibility());
        activity.favouriteBanner.performClick();
        assertEquals(View.GONE, activity.favouriteBanner.getVisibility());
        // MyFavouritePrefs's sharedPreferences field is used to read the same file the activity
        // writes.
        SharedPreferences prefs = new MyFavouritePrefs(activity).sharedPreferences;
        BannerTest.assertTwoHoursAhead(prefs.getString("myFavouriteDateTime", null));

        // A new activity reads the stored time, and while it lies ahead it keeps the banner hidden
        // from the start.
        MyFavouriteActivity again = Robolectric.buildActivity(MyFavouriteActivity.class).setup().get();
        assertEquals(View.GONE, again.favouriteBanner.getVisibility());
        // once the stored time has passed the banner shows again
        prefs.edit().putString("myFavouriteDateTime", BannerTest.at(-120_000L)).commit();
        MyFavouriteActivity later = Robolectric.buildActivity(MyFavouriteActivity.class).setup().get();
        assertEquals(View.VISIBLE, later.favouriteBanner.getVisibility());
    }

    /**
     * Only the direct children of the given group are searched, and null is returned if none is a
     * SnackbarLayout; the test relies on the snackbar being added straight under rootLayout.
     */
    private static Snackbar.SnackbarLayout findSnackbar(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Snackbar.SnackbarLayout) return (Snackbar.SnackbarLayout) child;
        }
        return null;
    }
}
