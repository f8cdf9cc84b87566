/*
 * Opens the consent screen afresh for each check and verifies both answers and the four policy
 * links. Agree or disagree must store the choice under the consent key of AgreementPreferences,
 * pass the same value to the ad SDK's user consent and finish the screen. A link click must
 * instead start a view intent for its page and leave the screen open.
 */
package maurya.indar.torrentmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.startapp.sdk.adsbase.StartAppSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.movie.detail.AgreementPreferences;

/** Job 13: the consent screen stores agree/disagree, hands it to the ad SDK and opens the policy pages. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    private static UserConsentActivity open() {
        return Robolectric.buildActivity(UserConsentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserConsentActivity.class)).setup().get();
    }

    @Test
    public void agreeAndDisagreeAreStoredAndHandedToTheAdSdk() {
        UserConsentActivity activity = open();
        activity.findViewById(R.id.consentAgreeButton).performClick();
        // A separate AgreementPreferences reads what was stored, not the activity's in-memory
        // state.
        AgreementPreferences prefs = new AgreementPreferences(activity);
        // Each read uses a default opposite to the expected value, so a missing key fails the
        // check: false here, true after disagreeing.
        assertTrue(prefs.sharedPreferences.getBoolean(prefs.consentKey, false));
        assertEquals(Boolean.TRUE, StartAppSDK.getUserConsent());
        assertTrue(activity.isFinishing());

        // The second screen starts with agree already stored, so disagree must overwrite it.
        activity = open();
        activity.findViewById(R.id.consentDisagreeButton).performClick();
        assertFalse(prefs.sharedPreferences.getBoolean(prefs.consentKey, true));
        assertEquals(Boolean.FALSE, StartAppSDK.getUserConsent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void policyLinksOpenTheirPages() {
        UserConsentActivity activity = open();
        int[] links = {R.id.startAppServicesLinkTextView, R.id.startAppDataPartnersLinkTextView,
                R.id.startAppPrivacyPolicyLinkTextView, R.id.startAppRightToOptOutLinkTextView};
        String[] pages = {"https://www.startapp.com/startapp-services/", "https://www.startapp.com/startapp-data-partners-list/",
                "https://www.startapp.com/policy/privacy-policy/", "https://www.startapp.com/optout-right/"};
        // links and pages are parallel arrays matched by index. A click that starts nothing leaves
        // getNextStartedActivity null, and the test fails on the next line.
        for (int i = 0; i < links.length; i++) {
            activity.findViewById(links[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(pages[i], started.getDataString());
        }
        assertFalse(activity.isFinishing());
    }
}
