package maurya.indar.torrentmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 15: the terms and privacy screen loads the terms page in its WebView. */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {

    @Test
    public void loadsTheTermsPage() {
        TermsAndPrivacyActivity activity = Robolectric.buildActivity(TermsAndPrivacyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TermsAndPrivacyActivity.class)).setup().get();
        // The loaded URL comes from the app's settings.
        assertEquals("https://terms.example/", shadowOf(activity.webView).getLastLoadedUrl());
        // links stay inside the WebView; the progress bar goes once a page has finished
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // A true return means the client took the URL and loaded it into this same WebView.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://terms.example/privacy"));
        assertEquals("https://terms.example/privacy", shadowOf(activity.webView).getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so the finished callback is invoked by hand.
        client.onPageFinished(activity.webView, "https://terms.example/privacy");
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }
}
