/*
 * Opens the private preferences file "DevMessageSharedPref"; editor stays null until a caller
 * assigns sharedPreferences.edit() to it.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class DevMessagePrefs {
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    public DevMessagePrefs(Context context) {
        this.sharedPreferences = context.getSharedPreferences("DevMessageSharedPref", Context.MODE_PRIVATE);
    }
}
