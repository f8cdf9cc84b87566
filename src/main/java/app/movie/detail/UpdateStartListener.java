package app.movie.detail;

import android.content.IntentSender;

import c.e.a.d.a.a.a_2;

import maurya.indar.torrentmovies.MainActivity;

/**
 * When availability equals 2 and update type 0 is allowed, registers the state listener and starts
 * the update flow.
 */
public class UpdateStartListener implements c.e.a.d.a.h.b_2 {

    public final MainActivity mainActivity;

    public UpdateStartListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void a(Object event) {
        a_2 p = (a_2) event;
        int updateAvailability = ((c.e.a.d.a.a.m) p).c;
        if (updateAvailability==2)
        {
            boolean allowedType = p.a(c.e.a.d.a.a.c_2.a(0)) != null;
            // The state listener is registered before the flow starts, so no install state events
            // are missed.
            if (allowedType) {
                ((c.e.a.d.a.a.e_2) mainActivity.updateManager).a(mainActivity.updateStateListener);

                try {
                    c.e.a.d.a.a.c_2 updateOptions = c.e.a.d.a.a.c_2.a(0);
                    if (p.a(updateOptions) != null) {
                        // Request code 530 identifies this flow's result in onActivityResult.
                        mainActivity.startIntentSenderForResult(p.a(updateOptions).getIntentSender(), 530, null, 0, 0, 0, null);
                    }
                }
                catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    // If the flow cannot be launched, the listener registered above is removed.
                    mainActivity.unregisterUpdateListener();
                }
            }
        }
    }
}
