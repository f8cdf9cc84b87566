/*
 * Clickable span for the privacy text on the agreement screen. A tap opens the terms page in an
 * external viewer, and if that startActivity throws, the in-app TermsAndPrivacyActivity is shown
 * instead.
 */
package app.movie.detail;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import maurya.indar.torrentmovies.TermsAndPrivacyActivity;
import maurya.indar.torrentmovies.UserAgreementActivity;

public class PrivacyLinkSpan extends ClickableSpan {

    public final UserAgreementActivity agreementActivity;

    public PrivacyLinkSpan(UserAgreementActivity userAgreementActivity) {
        this.agreementActivity = userAgreementActivity;
    }

    @Override
    public void onClick(View textView) {

        try {
            agreementActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://policy.example/terms")));
        }catch (Exception e){
            agreementActivity.startActivity(new Intent(agreementActivity.getApplicationContext(), TermsAndPrivacyActivity.class));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The parent call applies the default link styling first; the underline is then forced on.
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
    }
}
