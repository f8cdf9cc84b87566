/*
 * Dialog button handler that finishes the stored MovieDetailActivity instead of dismissing the
 * dialog, so the button leaves the detail screen entirely.
 */
package app.movie.detail;

import android.content.DialogInterface;

import maurya.indar.torrentmovies.MovieDetailActivity;

public class CloseDetailListener implements DialogInterface.OnClickListener {

    public final MovieDetailActivity detailActivity;

    public CloseDetailListener(MovieDetailActivity detailActivity){
        this.detailActivity = detailActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        detailActivity.finish();
    }
}
