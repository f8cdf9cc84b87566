/*
 * Shows the splash layout for 1.5 seconds, then opens MainActivity if the user agreement was
 * accepted or UserAgreementActivity otherwise. It finishes itself either way, so Back does not
 * return to it.
 */
package maurya.indar.torrentmovies;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.movie.detail.AgreementPreferences;

public class SplashActivity extends AppCompatActivity {

    /*Preferences*/
    public AgreementPreferences appPreferences;
    /** Runs the delayed move to the next screen; onDestroy drops it when the user leaves first. */
    public Handler handler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES){
            setTheme(R.style.AppTheme);
        }else{
            setTheme(R.style.AppThemeLight);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Delay in milliseconds before navigateToNextScreen runs.
        int splashTimeDelay = 1500;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateToNextScreen(SplashActivity.this);

            }
        }, splashTimeDelay);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    public static void navigateToNextScreen(SplashActivity activity){
        // The preference is read when the delay ends, not when the splash starts, so an acceptance
        // saved in between is seen.
        activity.appPreferences = new AgreementPreferences(activity);
        if(activity.appPreferences.isAcceptCheckboxChecked()){
            activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
            activity.finish();
        }else{
            activity.startActivity(new Intent(activity.getApplicationContext(), UserAgreementActivity.class));
            activity.finish();
        }
    }

}
