package common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

import app.movie.detail.ConnectionRetryListener;
import app.movie.detail.ExitAppListener;

import maurya.indar.torrentmovies.CommonData;

/**
 * The connectivity check most actions wait for, and the dialog shown when it fails.
 */
public class NetworkUtils {

    /**
     * True only when there is an active network and it is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        // getSystemService can return null for this service, so that case is treated as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        // Null means no network at all, for example in airplane mode. A network that is still
        // connecting counts as unavailable.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Shows a dialog that cannot be cancelled: Retry checks again and restarts the activity once
     * connected, Exit ends the app. The context must be an Activity.
     */
    public static void showNoConnectionDialog(Context context) {
        // Follows CommonData.currentDialogTheme, so it matches the night mode chosen at startup.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, CommonData.currentDialogTheme);
        builder.setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setCancelable(false)
                .setPositiveButton("Retry", new ConnectionRetryListener(context))
                .setNegativeButton("Exit", new ExitAppListener());
        builder.create().show();
    }
}
