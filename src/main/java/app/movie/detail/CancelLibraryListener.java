/*
 * Dialog button handler that only dismisses the dialog; the UsedLibraryActivity passed to the
 * constructor is neither stored nor used.
 */
package app.movie.detail;

import android.content.DialogInterface;

import maurya.indar.torrentmovies.UsedLibraryActivity;

public class CancelLibraryListener implements DialogInterface.OnClickListener {

    public CancelLibraryListener(UsedLibraryActivity libraryActivity){
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
