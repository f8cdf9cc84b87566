/*
 * Opens the private preferences file "MostDownloadedSharedPref"; editor stays null until a caller
 * assigns prefs.edit() to it.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class MostDownloadedPrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public MostDownloadedPrefs(Context context) {
        this.prefs = context.getSharedPreferences("MostDownloadedSharedPref", Context.MODE_PRIVATE);
    }
}
