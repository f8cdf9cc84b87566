package app.movie.detail;

import android.view.View;

import c.e.a.d.a.a.a_2;

import maurya.indar.torrentmovies.MainActivity;

/**
 * Shows the update button when update availability equals 2.
 */
public class UpdateAvailableListener implements c.e.a.d.a.h.b_2 {


    public final MainActivity mainActivity;

    public UpdateAvailableListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void a(Object event) {
        int updateAvailability = ((c.e.a.d.a.a.m) ((a_2) event)).c;
        if (updateAvailability==2)
        {
            // The button can still be null if the view was not set up, so it is checked first.
            if(mainActivity.updateAvailableButton != null) {
                mainActivity.updateAvailableButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
