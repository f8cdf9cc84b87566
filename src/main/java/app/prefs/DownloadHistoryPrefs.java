/*
 * Opens the private preferences file "DownloadHistorySharedPref"; editor stays null until a caller
 * assigns prefs.edit() to it.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class DownloadHistoryPrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public DownloadHistoryPrefs(Context context) {
        this.prefs = context.getSharedPreferences("DownloadHistorySharedPref", Context.MODE_PRIVATE);
    }
}
