package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the private preference file named "fileName"; it has no editor field.
 */
public class DefaultPrefs {
    public SharedPreferences prefs;

    public DefaultPrefs(Context context) {
        prefs = context.getSharedPreferences("fileName", Context.MODE_PRIVATE);
    }
}
