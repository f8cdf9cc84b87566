package b.u;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.movie.detail.ConnectionRetryListener;
import app.movie.detail.ExitAppListener;

import common.util.NetworkUtils;

import maurya.indar.torrentmovies.CommonData;

/**
 * The connectivity check most actions wait for, and the dialog shown when it fails.
 */
public class t {

    public static boolean a(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * Shows a dialog that cannot be cancelled: Retry checks again and restarts the activity once
     * connected, Exit ends the app. The context must be an Activity.
     */
    public static void e(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, CommonData.currentDialogTheme);
        builder.setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setCancelable(false)
                .setPositiveButton("Retry", new ConnectionRetryListener(context))
                .setNegativeButton("Exit", new ExitAppListener());
        builder.create().show();
    }
}
