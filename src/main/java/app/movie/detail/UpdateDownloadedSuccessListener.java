/*
 * Success handler for a one-time AppUpdateInfo request. It checks the install status rather than
 * availability, so an update that has already been downloaded still gets the snackbar from
 * MainActivity.
 */
package app.movie.detail;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;

import maurya.indar.torrentmovies.MainActivity;

/**
 * Shows the "update downloaded" snackbar when the update status read from the info is DOWNLOADED.
 */
public class UpdateDownloadedSuccessListener implements OnSuccessListener<AppUpdateInfo> {


    public final MainActivity mainActivity;

    public UpdateDownloadedSuccessListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(AppUpdateInfo event) {
        int updateStatus = event.installStatus();
        // Every other install status, including no install in progress, leaves the UI untouched.
        if (updateStatus==InstallStatus.DOWNLOADED) {
            MainActivity.showUpdateDownloadedSnackbar(mainActivity);
        }
    }
}
