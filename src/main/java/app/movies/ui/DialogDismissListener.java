/*
 * Button listener that closes the AlertDialog given at construction, rather than the
 * DialogInterface passed to onClick.
 */
package app.movies.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(TorrentLinksAdapter adapter, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }

}
