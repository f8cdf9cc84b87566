/*
 * Confirm handler for clearing download history. It deletes every row of the DownloadHistory table
 * and closes the database, then refreshes the activity's adapter from loadDownloadHistory and
 * shows the instruction view with a success toast. It reaches into the activity's public adapter
 * and instructionScrollView fields, so both must be set up before the dialog can be confirmed.
 */
package app.movie.detail;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import app.database.DownloadHistoryDbHelper;

import maurya.indar.torrentmovies.DownloadedMoviesActivity;

public class ClearDownloadHistoryListener implements DialogInterface.OnClickListener {

    public final DownloadedMoviesActivity downloadedActivity;

    public ClearDownloadHistoryListener(DownloadedMoviesActivity downloadedActivity){
        this.downloadedActivity = downloadedActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DownloadHistoryDbHelper downloadHistoryDbHelper = new DownloadHistoryDbHelper(downloadedActivity);
        SQLiteDatabase db = downloadHistoryDbHelper.getReadableDatabase();

        // A null where-clause makes delete remove all rows and return how many went, e.g. 12 for
        // twelve saved downloads.
        Integer count = db.delete("DownloadHistory", null, null);
        boolean done = false;
        // An empty table deletes zero rows, which still leaves the history cleared.
        if (count >= 0) {
            db.close();
            done = true;
        }else{
            db.close();
            done =false;
        }

        if(done ){
            downloadedActivity.adapter.submitList(downloadedActivity.loadDownloadHistory());
            downloadedActivity.instructionScrollView.setVisibility(View.VISIBLE);
            Toast.makeText(downloadedActivity,"Successfully removed all Download History",Toast.LENGTH_SHORT).show();

        }else{
            downloadedActivity.adapter.submitList(downloadedActivity.loadDownloadHistory());
            Toast.makeText(downloadedActivity,"Some error occurred",Toast.LENGTH_SHORT).show();
        }
    }
}
