/*
 * Opens the private preferences file "HindiMoviesSharedPref"; editor stays null until a caller
 * assigns prefs.edit() to it.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class HindiMoviesPrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public HindiMoviesPrefs(Context context) {
        this.prefs = context.getSharedPreferences("HindiMoviesSharedPref", Context.MODE_PRIVATE);
    }
}
