/*
 * Opens the private preferences file named "fileName" and exposes it through a public field.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class DefaultPrefs {
    public SharedPreferences sharedPreferences;

    public DefaultPrefs(Context context) {
        sharedPreferences = context.getSharedPreferences("fileName", Context.MODE_PRIVATE);
    }
}
