/*
 * Opens the private preferences file "LatestMoviesSharedPref"; editor stays null until a caller
 * assigns prefs.edit() to it.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class LatestMoviesPrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public LatestMoviesPrefs(Context context) {
        this.prefs = context.getSharedPreferences("LatestMoviesSharedPref", Context.MODE_PRIVATE);
    }
}
