/*
 * Click handler that passes the update button's press on to MainActivity's update manager by
 * calling completeUpdate on it.
 */
package app.movie.detail;

import android.view.View;

import maurya.indar.torrentmovies.MainActivity;

public class UpdateButtonClickListener implements View.OnClickListener {

    public final MainActivity mainActivity;

    public UpdateButtonClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Finishes installing the already downloaded update
        mainActivity.updateManager.completeUpdate();
    }
}
