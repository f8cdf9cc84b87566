/*
 * At process start, reads the stored NightMode flag and sets the app-wide night mode, base theme
 * and a shared progress-dialog style to match.
 */
package maurya.indar.torrentmovies;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import app.prefs.DefaultPrefs;

public class YTSTorrentMovies extends Application {

    public DefaultPrefs preferences;

    @Override
    public void onCreate() {
        preferences = new DefaultPrefs(this);
        // A missing flag defaults to false, so a fresh install starts in light mode; activities
        // later read getDefaultNightMode to pick their theme.
        if (preferences.sharedPreferences.getBoolean("NightMode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            setTheme(R.style.AppTheme);
            CommonData.currentDialogTheme = R.style.SpotProgressDialogDark;
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            setTheme(R.style.AppThemeLight);
            CommonData.currentDialogTheme = R.style.SpotProgressDialogLight;
        }

        super.onCreate();
    }
}
