/*
 * Lists the third-party libraries the app uses, with their licenses. Two inline WebViews show
 * Apache and MIT license pages bundled as assets. Tapping a license link text, or the Apache
 * license link inside the Apache page, calls showLicenseDialog with a view id that picks which
 * full license to show in a dialog. The dialog loads the license from its website when a network
 * is available and from a bundled asset otherwise. cardViewClicked maps each library card's id to
 * a project-link string resource and opens it through openUrl, and the View all button opens the
 * OSS licenses list from Google Play services.
 */
package maurya.indar.torrentmovies;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import app.movie.detail.CancelLibraryListener;
import app.movie.detail.CloseLibraryListener;

import common.util.NetworkUtils;

import java.util.Objects;

public class UsedLibraryActivity extends AppCompatActivity {

    public WebView mitWebView;
    public WebView apacheWebView;
    /**
     * Replaced with a new builder each time showLicenseDialog runs.
     */
    public AlertDialog.Builder licenseDialogBuilder;
    public TextView apacheLicenseLink;
    public TextView mitLicenseLink;
    public Button viewAllButton;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES){
            setTheme(R.style.AppTheme);
        }else{
            setTheme(R.style.AppThemeLight);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_library);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if there is no action bar, so the unguarded call on the next line
        // can assume one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //find id's
        apacheWebView = (WebView) findViewById(R.id.apacheLicenseWebView);
        mitWebView = (WebView) findViewById(R.id.mitLicenseWebView);
        apacheLicenseLink = (TextView) findViewById(R.id.apacheLicenseLinkTextView);

        apacheLicenseLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is boxed to an Integer to match showLicenseDialog's parameter, and it is
                // unboxed again there for the comparisons.
                showLicenseDialog(UsedLibraryActivity.this, Integer.valueOf(R.id.apacheLicenseLinkTextView));
            }
        });

        mitLicenseLink = (TextView) findViewById(R.id.mitLicenseLinkTextView);
        mitLicenseLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLicenseDialog(UsedLibraryActivity.this, Integer.valueOf(R.id.mitLicenseLinkTextView));
            }
        });

        viewAllButton = (Button) findViewById(R.id.viewAllUsedLibraryButton);
        viewAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UsedLibraryActivity.this, OssLicensesMenuActivity.class);
                startActivity(intent);
            }
        });


        //Apache Licensed Webview
        apacheWebView.getSettings().setJavaScriptEnabled(true);
        apacheWebView.loadUrl("file:///android_asset/untitled.html");
        apacheWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only this exact URL string opens the dialog, passing the WebView's id, which
                // takes the Apache branch; any other link loads inside the same WebView.
                if(url.equals("http://www.apache.org/licenses/LICENSE-2.0")){
                    showLicenseDialog(UsedLibraryActivity.this, Integer.valueOf(R.id.apacheLicenseWebView));
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });

        //MIT Licensed Webview
        mitWebView.getSettings().setJavaScriptEnabled(true);
        mitWebView.loadUrl("file:///android_asset/mit_license.html");
    }

    /**
     * Takes the tapped card's view, looks up that library's link in the string resources by card
     * id and opens it; an id not listed here does nothing.
     */
    public void cardViewClicked(View view) {
        switch (view.getId()) {
            case R.id.okhttpCardView:
                String okhttp_link = getResources().getString(R.string.okhttp_github_link);
                openUrl(okhttp_link);
                break;
            case R.id.retrofitCardView:
                String retrofit_link = getResources().getString(R.string.retrofit_github_link);
                openUrl(retrofit_link);
                break;
            case R.id.picassoCardView:
                String picasso_link = getResources().getString(R.string.picasso_github_link);
                openUrl(picasso_link);
                break;
            case R.id.autoFitTextCardView:
                String auto_fit_textview = getResources().getString(R.string.autofit_textview_github_link);
                openUrl(auto_fit_textview);
                break;
            case R.id.expandableLayoutCardView:
                String expandable_layout = getResources().getString(R.string.expandable_layout_github_link);
                openUrl(expandable_layout);
                break;
            case R.id.materialProgressBarCardView:
                String progress_bar = getResources().getString(R.string.material_progress_bar_github_link);
                openUrl(progress_bar);
                break;
            case R.id.photoViewCardView:
                String photo_view = getResources().getString(R.string.photo_view_github_link);
                openUrl(photo_view);
                break;
            case R.id.tabLayoutCardView:
                String tab_layout = getResources().getString(R.string.tab_layout_github_link);
                openUrl(tab_layout);
                break;
            case R.id.tSnackBarCardView:
                String t_snackbar = getResources().getString(R.string.t_snackbar_github_link);
                openUrl(t_snackbar);
                break;
            case R.id.spotProgressBarCardView:
                String spot_progress_bar = getResources().getString(R.string.spot_progress_dialog_github_link);
                openUrl(spot_progress_bar);
                break;
            case R.id.circleImageCardView:
                String circle_image_view = getResources().getString(R.string.circle_image_view_github_link);
                openUrl(circle_image_view);
                break;
        }
    }

    /**
     * A null or empty URL is skipped. Any exception from parsing or starting the view intent, such
     * as no app being able to open it, is swallowed so the screen stays open.
     */
    public final void openUrl(String url) {
        if(!TextUtils.isEmpty(url)){
            try{
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }catch(Exception e){
                //ignore this
            }
        }

    }

    /**
     * Both Apache ids, the inline WebView and the link text, lead to the Apache dialog, while only
     * the MIT link text leads to the MIT one; any other id shows nothing. The Integer is unboxed
     * for each == with an int id, so a null argument would throw NullPointerException.
     */
    public static void showLicenseDialog(UsedLibraryActivity activity, Integer viewClickedId){
        if(viewClickedId == R.id.apacheLicenseWebView || viewClickedId == R.id.apacheLicenseLinkTextView){
            activity.licenseDialogBuilder = new AlertDialog.Builder(activity);
            WebView webView = new WebView(activity);
            // Online, the license site is loaded with JavaScript and the mobile user-agent string;
            // offline, the full text comes from a bundled asset with default WebView settings.
            if(NetworkUtils.isNetworkAvailable(activity.getApplicationContext())){
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; U; CPU like Mac OS X; en) AppleWebKit/420+ (KHTML, like Gecko) Version/3.0 Mobile/1A543a Safari/419.3");
                webView.loadUrl("http://www.apache.org/licenses/LICENSE-2.0");
            }else{
                webView.loadUrl("file:///android_asset/apache_license_full.html");
            }
            // The dialog's only button is Close, handled by a listener that is given the activity.
            activity.licenseDialogBuilder
                    .setView(webView)
                    .setNegativeButton("Close",new CancelLibraryListener(activity))
                    .create()
                    .show();
        }else if (viewClickedId == R.id.mitLicenseLinkTextView){
            activity.licenseDialogBuilder = new AlertDialog.Builder(activity);
            WebView webView = new WebView(activity);
            if(NetworkUtils.isNetworkAvailable(activity.getApplicationContext())){
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; U; CPU like Mac OS X; en) AppleWebKit/420+ (KHTML, like Gecko) Version/3.0 Mobile/1A543a Safari/419.3");
                webView.loadUrl("https://opensource.org/licenses/MIT");
            }else{
                webView.loadUrl("file:///android_asset/mit_license_full.html");
            }
            activity.licenseDialogBuilder
                    .setView(webView)
                    .setNegativeButton("Close",new CloseLibraryListener(activity))
                    .create()
                    .show();
        }
    }
}
