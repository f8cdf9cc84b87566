/*
 * Retry button for the no-connection dialog: it rechecks the network and either shows that dialog
 * again or restarts the current activity.
 */
package app.movie.detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import common.util.NetworkUtils;

public final class ConnectionRetryListener implements DialogInterface.OnClickListener {
    public final Context context;

    public ConnectionRetryListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        boolean connected = NetworkUtils.isNetworkAvailable(context);
        if(!connected) {
            NetworkUtils.showNoConnectionDialog(context);
        }else{
            ((Activity) context).finish();
            ((Activity) context).overridePendingTransition(0, 0);
            context.startActivity(((Activity) context).getIntent());
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }
}
