/*
 * Shows the terms and privacy page in a WebView with JavaScript on and a fixed mobile browser
 * user-agent string. Every link is kept inside the same view, and a progress bar is shown while
 * each page loads.
 */
package maurya.indar.torrentmovies;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import common.util.NetworkUtils;

public class TermsAndPrivacyActivity extends AppCompatActivity {

    public WebView webView;
    public ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES){
            setTheme(R.style.AppTheme);
        }else{
            setTheme(R.style.AppThemeLight);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_privacy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns null when no action bar is set. The catch keeps the
        // resulting NullPointerException from ending onCreate, leaving the toolbar without an Up
        // button.
        try{
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }catch(Exception e){
            //ignore this
        }


        // result is not used here
        NetworkUtils.isNetworkAvailable(this);

        progressBar = findViewById(R.id.webViewProgressBar);
        webView = findViewById(R.id.termsAndPrivacyWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; U; CPU like Mac OS X; en) AppleWebKit/420+ (KHTML, like Gecko) Version/3.0 Mobile/1A543a Safari/419.3");
        webView.loadUrl("https://terms.example/");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each requested URL is loaded in this same WebView, and returning true tells the
                // WebView the navigation has already been handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown when a page starts and hidden when it finishes, so it follows
                // every navigation, including links followed inside the view.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
