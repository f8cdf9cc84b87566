/*
 * Opens the private preferences file "MovieDetailsSharedPref"; editor stays null until a caller
 * assigns prefs.edit() to it.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class MovieDetailsPrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public MovieDetailsPrefs(Context context) {
        this.prefs = context.getSharedPreferences("MovieDetailsSharedPref", Context.MODE_PRIVATE);
    }
}
