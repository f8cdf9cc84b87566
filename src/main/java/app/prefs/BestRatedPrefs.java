package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the private preference file "BestRatedSharedPref"; the editor field is unset until a
 * caller assigns it.
 */
public class BestRatedPrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public BestRatedPrefs(Context context) {
        this.prefs = context.getSharedPreferences("BestRatedSharedPref", Context.MODE_PRIVATE);
    }

}
