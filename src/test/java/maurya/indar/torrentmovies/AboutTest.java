/*
 * Drives the about screen into the used-libraries screen under Robolectric and checks each step:
 * the intent that is launched, the asset pages the two licence WebViews load, a library card's
 * view intent, the intercepted licence link and the licence dialogs. The helper findWebView walks
 * a view tree, and checkLicenceDialog clicks one link, checks its dialog and closes it. The single
 * test calls checkLicenceDialog twice with the default network, then clears the active network and
 * calls it twice more. So the same two links must switch from web pages to bundled asset pages.
 */
package maurya.indar.torrentmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 14: about, then the used libraries: licence texts, library links, licence dialogs, the licences list. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Depth-first search that returns the view itself when it is a WebView. Otherwise it returns
     * the first WebView found among a ViewGroup's children in child order, or null when the
     * subtree has none. The caller starts from the dialog window's decor view, so it needs no
     * knowledge of the dialog's layout.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the link, checks the dialog's WebView shows the page, then closes it. */
    private static void checkLicenceDialog(UsedLibraryActivity activity, int link, String page) {
        // ShadowDialog reports the most recently shown dialog, so this click must be the last
        // thing that opens a dialog before the cast on the next line.
        activity.findViewById(link).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView webView = findWebView(dialog.getWindow().getDecorView());
        assertNotNull(webView);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        // The button click hands the dismiss to the main looper. Idling the looper runs it;
        // without that, isShowing could still report true.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aboutOpensUsedLibrariesWithLicencesAndLinks() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).setup().get();
        // The intent that licenceButton starts is reused to build UsedLibraryActivity, so that
        // screen receives whatever the about screen put into it.
        about.licenceButton.performClick();
        Intent started = shadowOf(about).getNextStartedActivity();
        assertEquals(UsedLibraryActivity.class.getName(), started.getComponent().getClassName());

        UsedLibraryActivity activity = Robolectric.buildActivity(UsedLibraryActivity.class, started).setup().get();
        assertEquals("file:///android_asset/untitled.html", shadowOf(activity.apacheWebView).getLastLoadedUrl());
        assertEquals("file:///android_asset/mit_license.html", shadowOf(activity.mitWebView).getLastLoadedUrl());

        // a library card opens its project page
        activity.findViewById(R.id.picassoCardView).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(activity.getString(R.string.picasso_github_link), link.getDataString());

        // the apache link in the licence text opens the dialog too, not the page
        assertTrue(shadowOf(activity.apacheWebView).getWebViewClient()
                .shouldOverrideUrlLoading(activity.apacheWebView, "http://www.apache.org/licenses/LICENSE-2.0"));
        // The WebViewClient returned true, so the WebView does not load the page, and a licence
        // dialog is showing instead. Dismissing it directly lets the next checkLicenceDialog call
        // read a fresh latest dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // licence dialogs: online from the web, offline from the bundled full texts
        checkLicenceDialog(activity, R.id.apacheLicenseLinkTextView, "http://www.apache.org/licenses/LICENSE-2.0");
        checkLicenceDialog(activity, R.id.mitLicenseLinkTextView, "https://opensource.org/licenses/MIT");
        // Setting the active network info to null makes the screen see no connection. From here
        // on, the same two links must open the full licence texts bundled as assets.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        checkLicenceDialog(activity, R.id.apacheLicenseLinkTextView, "file:///android_asset/apache_license_full.html");
        checkLicenceDialog(activity, R.id.mitLicenseLinkTextView, "file:///android_asset/mit_license_full.html");

        // View all hands over to the Play Services open-source licences menu activity.
        activity.viewAllButton.performClick();
        assertEquals(OssLicensesMenuActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
