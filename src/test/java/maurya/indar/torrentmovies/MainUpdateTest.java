/*
 * Walks the in-app update flow on the Play Core FakeAppUpdateManager, put into the activity in
 * place of its manager. The listeners are attached by hand in the order the update button uses.
 * UpdateAvailableListener shows the button and UpdateStartListener starts the flexible flow.
 * UpdateDownloadedCheckListener reacts to the finished download by hiding the button and offering
 * a restart snackbar, whose action finishes the install.
 */
package maurya.indar.torrentmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.movie.detail.UpdateAvailableListener;
import app.movie.detail.UpdateDownloadedCheckListener;
import app.movie.detail.UpdateStartListener;

/** Job 3: the main screen's in-app update button and restart snackbar. */
@RunWith(RobolectricTestRunner.class)
public class MainUpdateTest {
    @Before
    public void setUp() throws Exception {
        TestServers.start();
    }

    @Test
    public void inAppUpdateButtonFlexibleFlowAndRestartSnackbar() {
        MainActivity main = MainActivityTest.start();
        // With the served library no update is reported, so the button stays hidden.
        assertEquals(View.GONE, main.appUpdateAvailableBtn.getVisibility()); // the served library: no update

        FakeAppUpdateManager fake = new FakeAppUpdateManager(main);
        // Marks an update with version code 2 as available on the fake.
        fake.setUpdateAvailable(2);
        main.updateManager = fake;
        fake.getAppUpdateInfo().addOnSuccessListener(new UpdateAvailableListener(main));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.appUpdateAvailableBtn.getVisibility());

        // what requestInAppUpdate (the button) sets up, on the fake manager
        main.updateStateListener = new UpdateDownloadedCheckListener(main);
        // The state listener is set on the line above before the flow starts, so it receives the
        // states that the accept, start and complete calls below produce.
        fake.getAppUpdateInfo().addOnSuccessListener(new UpdateStartListener(main));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fake.isConfirmationDialogVisible());
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        // Drains the posted state changes so the snackbar exists before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, main.appUpdateAvailableBtn.getVisibility());
        assertEquals("Update Downloaded.", ((TextView) main.findViewById(R.id.snackbar_text)).getText().toString());
        TextView restart = main.findViewById(R.id.snackbar_action);
        assertEquals("Restart", restart.getText().toString());
        restart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Restart asks the manager to finish installing, which on the fake shows the install
        // splash screen.
        assertTrue(fake.isInstallSplashScreenVisible());
    }
}
