package app.movies.ui;

import android.content.DialogInterface;

import b.b.k.i_2;

/**
 * Closes the given dialog on any button; the adapter argument is not kept.
 */
public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final i_2 dialog;

    public DialogDismissListener(TorrentLinksAdapter adapter, i_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }

}
