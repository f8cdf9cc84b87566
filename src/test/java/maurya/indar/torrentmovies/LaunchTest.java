/*
 * Checks the launch path. The package's launcher intent must resolve to SplashActivity, which
 * after a delay opens the agreement screen on first run and the main screen once acceptance is
 * stored in AgreementPreferences. The second test checks that the policy text and its single link
 * open a web page when something can handle it. When Robolectric is told to check that a target
 * activity exists, both fall back to TermsAndPrivacyActivity instead.
 */
package maurya.indar.torrentmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.movie.detail.AgreementPreferences;

/** Jobs 1 and 2: splash, the agreement on first run, the main screen once agreed; the policy links. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * The application context, used both to build the launcher intent and to read the stored
     * agreement.
     */
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private SplashActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Asserting the launcher's target guards that the manifest still routes the app's entry
        // point to the splash screen.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private static Intent afterSplashDelay(SplashActivity splash) {
        // Nothing may start by 1400 ms and the next screen must have started by 1500 ms, which
        // pins the splash delay between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunPassesAgreementThenSplashGoesStraightToMain() {
        SplashActivity splash = launch();
        Intent next = afterSplashDelay(splash);
        assertEquals(UserAgreementActivity.class.getName(), next.getComponent().getClassName());

        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class, next).setup().get();
        agreement.continueButton.performClick();
        // Continue stores the acceptance, and that stored flag is what makes the second launch
        // below skip the agreement.
        assertTrue(new AgreementPreferences(app).isAcceptCheckboxChecked());
        assertEquals(MainActivity.class.getName(), shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
        assertTrue(agreement.isFinishing());

        // A fresh splash launched after acceptance goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), afterSplashDelay(launch()).getComponent().getClassName());
    }

    @Test
    public void policyTextAndLinkOpenThePageOrTheTermsScreen() {
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        Spanned sample = (Spanned) agreement.termsSampleTextView.getText();
        ClickableSpan[] links = sample.getSpans(0, sample.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // The only link span starts at character 48 of the sample text, so rewording the text
        // before the link changes this offset.
        assertEquals(48, sample.getSpanStart(links[0]));

        // a browser present: both open the policy page
        agreement.privacyPolicyTextView.performClick();
        Intent page = shadowOf(agreement).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https", page.getData().getScheme());
        links[0].onClick(agreement.termsSampleTextView);
        assertEquals(Intent.ACTION_VIEW, shadowOf(agreement).getNextStartedActivity().getAction());

        // nothing can open the page: both fall back to the in-app terms screen
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        agreement.privacyPolicyTextView.performClick();
        assertEquals(TermsAndPrivacyActivity.class.getName(),
                shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
        links[0].onClick(agreement.termsSampleTextView);
        assertEquals(TermsAndPrivacyActivity.class.getName(),
                shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
    }
}
