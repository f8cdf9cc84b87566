/*
 * Receives install-state changes from Play Core while registered. Statuses such as downloading or
 * installing are ignored; only the downloaded state calls
 * MainActivity.showUpdateDownloadedSnackbar with the stored activity.
 */
package app.movie.detail;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import maurya.indar.torrentmovies.MainActivity;

/**
 * Install state listener that shows the "update downloaded" snackbar when the install status is
 * DOWNLOADED.
 */
public class UpdateDownloadedCheckListener implements InstallStateUpdatedListener {


    public final MainActivity mainActivity;

    public UpdateDownloadedCheckListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onStateUpdate(InstallState event) {
        // Only the install status is read from the state; byte counts and error codes go unused.
        int installStatus = event.installStatus();

        if (installStatus==InstallStatus.DOWNLOADED) {
            MainActivity.showUpdateDownloadedSnackbar(mainActivity);
        }
    }
}
