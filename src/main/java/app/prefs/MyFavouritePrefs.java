/*
 * Opens the private preferences file "MyFavouriteSharedPref"; editor stays null until a caller
 * assigns sharedPreferences.edit() to it.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class MyFavouritePrefs {
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    public MyFavouritePrefs(Context context) {
        this.sharedPreferences = context.getSharedPreferences("MyFavouriteSharedPref", Context.MODE_PRIVATE);
    }

}
