package app.movie.detail;

import maurya.indar.torrentmovies.MainActivity;

/**
 * Install state listener that shows the "update downloaded" snackbar when the install status is
 * 11.
 */
public class UpdateDownloadedListener implements c.e.a.d.a.d.c_2 {


    public final MainActivity mainActivity;

    public UpdateDownloadedListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void a(Object event) {
        int installStatus = ((c.e.a.d.a.d.d_2) ((c.e.a.d.a.d.b_2) event)).a;
        if (installStatus==11) {
            MainActivity.showUpdateDownloadedSnackbar(mainActivity);
        }
    }
}
