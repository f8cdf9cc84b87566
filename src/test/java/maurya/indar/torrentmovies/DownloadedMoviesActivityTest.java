package maurya.indar.torrentmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.database.DownloadHistoryDbHelper;
import app.movie.detail.AgreementPreferences;
import maurya.indar.torrentmovies.Models.DownloadedMovies;

/** Job 12: download history lists the recorded movies, opens detail, clears all; its switch stores shouldSave. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedMoviesActivityTest {

    @Test
    public void listsOpensClearsAndStoresShouldSave() throws Exception {
        // Needed for the detail screen opened below to load its movie.
        TestServers.start();
        DownloadHistoryTest.setShouldSave(true);
        // Inserted before the activity starts, so its first load lists the movie.
        new DownloadHistoryDbHelper(RuntimeEnvironment.getApplication()).insertMovie(
                new DownloadedMovies(1234L, "Some Movie", 7.5, 2019, "/assets/cover.jpg"));

        DownloadedMoviesActivity activity = Robolectric.buildActivity(DownloadedMoviesActivity.class).setup().get();
        // Runs work the screen posted while loading the list.
        shadowOf(Looper.getMainLooper()).idle();

        // the recorded movie is listed and the instruction view is hidden
        RecyclerView list = activity.findViewById(R.id.downloadedRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.instructionScrollView.getVisibility());
        View row = DetailScreens.row(list, 0);
        assertEquals("Some Movie", ((TextView) row.findViewById(R.id.searchMovieTextView)).getText().toString());

        // the switch stays shown beside the list, and turning it off there stops recording
        AgreementPreferences preferences = new AgreementPreferences(activity);
        assertTrue(activity.saveHistorySwitch.isShown());
        assertTrue(activity.saveHistorySwitch.isChecked());
        // The switch starts checked from shouldSave = true; this click turns saving off.
        activity.saveHistorySwitch.performClick();
        assertFalse(preferences.getShouldSave());
        // A detail screen opened now must record nothing.
        DetailScreens.row(DownloadHistoryTest.open().downloadRecycler, 0).findViewById(R.id.movieDownloadButton).performClick();
        assertEquals(0, DownloadHistoryTest.historyRows("1007"));

        // a tap opens the detail screen by id
        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MovieDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1234", started.getStringExtra("detailMovieId"));

        // clear all through the menu and the dialog's "Yes"
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_clear_all));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // ListAdapter diffs on a background thread, then posts the result to the main looper
        TestServers.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // The database is emptied too, not only the adapter.
        assertTrue(activity.loadDownloadHistory().isEmpty());
        assertEquals(View.VISIBLE, activity.instructionScrollView.getVisibility());

        // on the empty screen the switch turns saving back on
        assertTrue(activity.saveHistorySwitch.isShown());
        // Turns saving back on from the empty state.
        activity.saveHistorySwitch.performClick();
        assertTrue(preferences.getShouldSave());
    }
}
