/*
 * Dialog button handler that ends the whole process with exit status 0.
 */
package app.movie.detail;

import android.content.DialogInterface;

public final class ExitAppListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
