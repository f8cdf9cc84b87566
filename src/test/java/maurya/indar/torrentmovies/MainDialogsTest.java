/*
 * Exercises the two dialogs MainActivity can raise on start: the developer message read from the
 * database data file, and the no-connection dialog shown when there is no active network. The
 * message text and its should-work flag are held in static CommonData fields, so setUp clears them
 * before each test. The OK button stores a next-show time in shared preferences, and the message
 * appears only when that stored time has passed. dialog() finds an open alert by its title among
 * all the dialogs ShadowDialog has recorded.
 */
package maurya.indar.torrentmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Job 3: the main screen's dialogs: the developer message and no connection. */
@RunWith(RobolectricTestRunner.class)
public class MainDialogsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestServers.start();
        // These statics survive between tests and would otherwise let the previous test's data
        // raise a dialog.
        CommonData.messageTitle = null;
        CommonData.messageBody = null;
        CommonData.shouldAppWork = null;
    }

    /** The shown, still open app dialog with this title (Google's Play services dialog aside). */
    static AlertDialog dialog(String title) {
        // ShadowDialog keeps every dialog shown so far, including those from earlier activities,
        // hence the isShowing filter.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.alertTitle);
            // Dialogs that are not AlertDialogs and alerts without a title view are skipped; the
            // method returns null when nothing matches.
            if (d instanceof AlertDialog && d.isShowing() && t != null && title.equals(t.getText().toString())) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void devMessageOkHidesItForADayAndShouldNotWorkOffersExit() throws Exception {
        MainActivityTest.start();
        AlertDialog shown = dialog("Welcome back");
        assertNotNull(shown);
        assertEquals("New movies are added every week. Thanks for using the app!",
                ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
        // Taken before the click so that a minute rolling over during the click cannot fail the
        // test; either the before or the after value is accepted.
        String before = CommonData.getCurrentTimeInStringFormatAndAddTwentyFourHours();
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("DevMessageSharedPref", 0)
                .getString("devMessageDateTime", null);
        assertTrue(stored, stored.equals(before) || stored.equals(CommonData.getCurrentTimeInStringFormatAndAddTwentyFourHours()));
        // A second start within the 24 hours finds the stored time still ahead and shows no
        // message.
        MainActivityTest.start();
        assertNull(dialog("Welcome back"));

        File db = tmp.newFile("database.json");
        Files.writeString(db.toPath(), "{\"dev_message\": {\"isMessage\": true, \"title\": \"Closed\","
                + " \"message\": \"This version has ended.\", \"should_work\": false}}");
        // Pointing the system property at the new file makes the next start read a message whose
        // should_work is false.
        System.setProperty("firebase.database.file", db.getAbsolutePath());
        MainActivityTest.start();
        AlertDialog exit = dialog("Closed");
        // When the app should not work, Exit is the only choice: the positive button carries that
        // label and the negative one is hidden.
        assertEquals("Exit", exit.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.GONE, exit.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void devMessageStoredTimeRule() {
        MainActivity main = MainActivityTest.start();
        CommonData.messageTitle = "Title";
        CommonData.messageBody = "Body";
        CommonData.shouldAppWork = true;
        // Each case pairs a stored time with the expected result: a past time shows the message,
        // while a far-future time and an unparseable string do not.
        String[][] cases = {{"2001:01:01:10:00", "shown"}, {"2999:01:01:10:00", null}, {"tomorrow", null}};
        for (String[] c : cases) {
            // commit() writes synchronously, so showPendingDevMessage reads the new value straight
            // away.
            main.devMessageStore.sharedPreferences.edit().putString("devMessageDateTime", c[0]).commit();
            MainActivity.showPendingDevMessage(main, true);
            AlertDialog d = dialog("Title");
            // The stored value serves as the failure message, naming the case that broke.
            assertEquals(c[0], c[1], d == null ? null : "shown");
            if (d != null) d.dismiss();
        }
    }

    @Test
    public void offlineShowsNoConnectionDialogWithRetryAndExit() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the start goes down the offline path, and the developer message
        // is not shown.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = MainActivityTest.start();
        assertNull(dialog("Welcome back"));
        AlertDialog offline = dialog("No Internet Connection");
        assertEquals("Exit", offline.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Retry, still offline
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = dialog("No Internet Connection");
        // Retry while offline raises a new dialog rather than keeping the old one, and the
        // identity check tells the two apart.
        assertTrue(again != null && again != offline);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once a network is connected, Retry finishes this instance and starts MainActivity again.
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

}
