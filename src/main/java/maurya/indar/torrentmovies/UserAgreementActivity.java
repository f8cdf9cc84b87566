/*
 * Shows the terms screen, applies the light or dark theme chosen at app start, and turns the tail
 * of a sample sentence into a span. Tapping the policy text opens an external page, falling back
 * to an in-app screen; tapping continue records agreement in shared preferences, then opens the
 * main screen and closes this one.
 */
package maurya.indar.torrentmovies;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.movie.detail.AgreementPreferences;
import app.movie.detail.PrivacyLinkSpan;

public class UserAgreementActivity extends AppCompatActivity {

    public TextView privacyPolicyTextView;
    public Button continueButton;
    public TextView termsSampleTextView;
    public AgreementPreferences prefsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 2 = night mode
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(R.style.AppThemeLight);
        }
        // setTheme has to run before super.onCreate and setContentView, otherwise the views
        // inflate with the manifest theme.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);

        this.privacyPolicyTextView = findViewById(R.id.termsAndPrivacyPolicyTextView);
        this.continueButton = findViewById(R.id.termsContinueButton);
        this.termsSampleTextView = findViewById(R.id.termsContinueSampleText);
        this.prefsHelper = new AgreementPreferences(this);

        SpannableString termsContinueSampleSpannable =
                new SpannableString(this.termsSampleTextView.getText());
        // The span covers from character offset 48 to the end of the text taken from the layout,
        // so that text must be at least 48 characters long or setSpan throws
        // IndexOutOfBoundsException.
        termsContinueSampleSpannable.setSpan(new PrivacyLinkSpan(this), 48,
                termsContinueSampleSpannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.termsSampleTextView.setText(termsContinueSampleSpannable);
        // LinkMovementMethod routes touches on this text to the clickable spans within it.
        this.termsSampleTextView.setMovementMethod(LinkMovementMethod.getInstance());

        this.privacyPolicyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from starting the external viewer, such as no app handling the
                // link, leads to the in-app activity instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy-site.example/terms"));
                    startActivity(intent);
                } catch (Exception e) {
                    Intent privacyIntent = new Intent(UserAgreementActivity.this.getApplicationContext(), TermsAndPrivacyActivity.class);
                    startActivity(privacyIntent);
                }

            }
        });
        this.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementPreferences prefs = UserAgreementActivity.this.prefsHelper;
                SharedPreferences.Editor editor = prefs.sharedPreferences.edit();
                editor.putBoolean(prefs.agreementKey, true);
                // commit writes synchronously, so the flag is on disk before the next screen
                // starts; finish then removes this screen from the back stack.
                editor.commit();
                Intent registrationIntent = new Intent(UserAgreementActivity.this.getApplicationContext(), MainActivity.class);
                startActivity(registrationIntent);
                finish();
            }
        });
    }
}
