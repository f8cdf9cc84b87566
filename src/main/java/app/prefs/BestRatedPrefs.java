/*
 * Opens the private preferences file "BestRatedSharedPref"; editor stays null until a caller
 * assigns preferences.edit() to it.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class BestRatedPrefs {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public BestRatedPrefs(Context context) {
        this.preferences = context.getSharedPreferences("BestRatedSharedPref", Context.MODE_PRIVATE);
    }

}
