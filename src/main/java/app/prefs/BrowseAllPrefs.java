/*
 * Opens the private preferences file "BrowseAllSharedPref"; editor stays null until a caller
 * assigns preferences.edit() to it.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class BrowseAllPrefs {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public BrowseAllPrefs(Context context) {
        this.preferences = context.getSharedPreferences("BrowseAllSharedPref", Context.MODE_PRIVATE);
    }
}
