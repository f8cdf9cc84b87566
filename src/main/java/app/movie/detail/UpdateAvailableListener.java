/*
 * Success handler for an app-update info request: only the UPDATE_AVAILABLE value reveals
 * MainActivity's update button, and any other availability leaves the button as it is.
 */
package app.movie.detail;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.UpdateAvailability;

import maurya.indar.torrentmovies.MainActivity;

/**
 * Shows the update button when an update is available.
 */
public class UpdateAvailableListener implements OnSuccessListener<AppUpdateInfo> {


    public final MainActivity mainActivity;

    public UpdateAvailableListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(AppUpdateInfo event) {
        int updateAvailability = event.updateAvailability();
        if (updateAvailability==UpdateAvailability.UPDATE_AVAILABLE)
        {
            // The button is touched only when MainActivity has set it, so a null field skips the
            // change instead of throwing.
            if(mainActivity.appUpdateAvailableBtn != null) {
                mainActivity.appUpdateAvailableBtn.setVisibility(View.VISIBLE);
            }
        }
    }
}
