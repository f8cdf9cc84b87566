/*
 * Success handler that starts a flexible in-app update; nothing happens unless the update is
 * available and the flexible type is allowed.
 */
package app.movie.detail;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import maurya.indar.torrentmovies.MainActivity;

/**
 * When an update is available and allowed as flexible, registers the state listener and starts
 * the update flow.
 */
public class UpdateStartListener implements OnSuccessListener<AppUpdateInfo> {

    public final MainActivity mainActivity;

    public UpdateStartListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(AppUpdateInfo p) {
        int updateAvailability = p.updateAvailability();
        if (updateAvailability==UpdateAvailability.UPDATE_AVAILABLE)
        {
            boolean allowedType = p.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE);
            if (allowedType) {
                // The state listener is registered before the flow starts so the later DOWNLOADED
                // status reaches it.
                mainActivity.updateManager.registerListener(mainActivity.updateStateListener);

                try {
                    // The 530 request code is returned with the flow's activity result to
                    // MainActivity.
                    mainActivity.updateManager.startUpdateFlowForResult(p, AppUpdateType.FLEXIBLE, mainActivity, 530);
                }
                catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    // If the flow cannot launch, MainActivity.unregisterUpdateListener removes the
                    // listener again so it does not stay registered for an update that never
                    // started.
                    mainActivity.unregisterUpdateListener();
                }
            }
        }
    }
}
