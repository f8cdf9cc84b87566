/*
 * Lets the user grant or refuse consent for the StartApp SDK and open that provider's policy pages
 * in a browser. onCreate wires the two buttons and four link views to this activity as one shared
 * click listener, and onClick dispatches on the view id. A consent choice is sent to the SDK with
 * the current time, stored under the consent key in shared preferences, confirmed with a toast,
 * and then the screen closes.
 */
package maurya.indar.torrentmovies;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.startapp.sdk.adsbase.StartAppSDK;

import app.movie.detail.AgreementPreferences;

import java.util.Objects;

public class UserConsentActivity extends AppCompatActivity implements View.OnClickListener {
    public Button agreeButton;
    public Button disagreeButton;
    public TextView servicesLinkTextView;
    public TextView dataPartnersLinkTextView;
    public TextView privacyPolicyLinkTextView;
    public TextView rightToOptOutLinkTextView;
    public AgreementPreferences prefsHelper;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.consentAgreeButton: {
                // The last argument carries the choice, true here and false in the disagree case;
                // the timestamp records when it was made.
                StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), true);
                AgreementPreferences prefs = this.prefsHelper;
                SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
                editor.putBoolean(prefs.consentKey, true);
                // commit persists synchronously before finish, so the stored choice matches what
                // was sent to the SDK even if the process ends right after.
                editor.commit();
                Toast.makeText(this, "Changes Applied Successfully", Toast.LENGTH_SHORT).show();
                finish();
                break;
            }
            // Mirrors the agree case with false, so pressing either button overwrites any earlier
            // choice in both the SDK and preferences.
            case R.id.consentDisagreeButton: {
                StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), false);
                AgreementPreferences prefs = this.prefsHelper;
                SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
                editor.putBoolean(prefs.consentKey, false);
                editor.commit();
                Toast.makeText(this, "Changes Applied Successfully", Toast.LENGTH_SHORT).show();
                finish();
                break;
            }
            case R.id.startAppServicesLinkTextView:
                // If no app can open the link, ActivityNotFoundException is swallowed and the
                // click has no effect; the same holds for the three link cases below.
                try {
                Uri uri = Uri.parse("https://www.startapp.com/startapp-services/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Open in a separate task that is not kept in history
                intent.addFlags( Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT |Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    startActivity(intent);
                }catch (ActivityNotFoundException ignored){
                }
                break;
            case R.id.startAppDataPartnersLinkTextView:
                try {
                    Uri uri = Uri.parse("https://www.startapp.com/startapp-data-partners-list/");
                    // MULTIPLE_TASK together with NEW_DOCUMENT starts a new task on every click
                    // instead of reusing an earlier one.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Open in a separate task that is not kept in history
                    intent.addFlags( Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT |Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    startActivity(intent);
                }catch (ActivityNotFoundException ignored){
                }
                break;
            case R.id.startAppPrivacyPolicyLinkTextView:
                try {
                    Uri uri = Uri.parse("https://www.startapp.com/policy/privacy-policy/");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Open in a separate task that is not kept in history
                    intent.addFlags( Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT |Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    startActivity(intent);
                }catch (ActivityNotFoundException ignored){
                }
                break;
            case R.id.startAppRightToOptOutLinkTextView:
                try {
                    Uri uri = Uri.parse("https://www.startapp.com/optout-right/");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Open in a separate task that is not kept in history
                    intent.addFlags( Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT |Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    startActivity(intent);
                }catch (ActivityNotFoundException ignored){
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 2 = night mode
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(R.style.AppThemeLight);
        }
        // The theme is set before super.onCreate so the toolbar and buttons inflate with the dark
        // or light style picked at app start.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_consent);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar is present; after setSupportActionBar it holds
        // the toolbar, so the next line skips the check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Created before any listener is set, so onClick can always use prefsHelper.
        this.prefsHelper = new AgreementPreferences(this);
        this.agreeButton = findViewById(R.id.consentAgreeButton);
        // Each view registered here needs a matching case in onClick, by the same id, to do
        // anything.
        this.agreeButton.setOnClickListener(this);
        this.disagreeButton = findViewById(R.id.consentDisagreeButton);
        this.disagreeButton.setOnClickListener(this);
        this.servicesLinkTextView = findViewById(R.id.startAppServicesLinkTextView);
        this.servicesLinkTextView.setOnClickListener(this);
        this.dataPartnersLinkTextView = findViewById(R.id.startAppDataPartnersLinkTextView);
        this.dataPartnersLinkTextView.setOnClickListener(this);
        this.privacyPolicyLinkTextView = findViewById(R.id.startAppPrivacyPolicyLinkTextView);
        this.privacyPolicyLinkTextView.setOnClickListener(this);
        this.rightToOptOutLinkTextView = findViewById(R.id.startAppRightToOptOutLinkTextView);
        this.rightToOptOutLinkTextView.setOnClickListener(this);
    }
}
