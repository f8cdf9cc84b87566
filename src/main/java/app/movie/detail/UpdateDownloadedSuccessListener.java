package app.movie.detail;

import c.e.a.d.a.a.a_2;

import maurya.indar.torrentmovies.MainActivity;

/**
 * Shows the "update downloaded" snackbar when the update status read from the info is 11.
 */
public class UpdateDownloadedSuccessListener implements c.e.a.d.a.h.b_2 {


    public final MainActivity mainActivity;

    public UpdateDownloadedSuccessListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void a(Object event) {
        int updateStatus = ((c.e.a.d.a.a.m) ((a_2) event)).d;
        if (updateStatus==11) {
            MainActivity.showUpdateDownloadedSnackbar(mainActivity);
        }
    }
}
