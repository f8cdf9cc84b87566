/*
 * Dialog button handler that only dismisses the dialog; the DownloadedMoviesActivity passed to the
 * constructor is neither stored nor used.
 */
package app.movie.detail;

import android.content.DialogInterface;

import maurya.indar.torrentmovies.DownloadedMoviesActivity;

public class CancelDownloadedListener implements DialogInterface.OnClickListener {

    public CancelDownloadedListener(DownloadedMoviesActivity downloadedActivity){
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
