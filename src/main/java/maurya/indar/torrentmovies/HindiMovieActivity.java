package maurya.indar.torrentmovies;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

import dmax.dialog.SpotsDialog;

import app.movie.detail.HindiMovieListCallback;
import app.movie.detail.HindiMoviePageCountCallback;
import app.movies.ui.HindiMoviesAdapter;
import app.prefs.HindiMoviesPrefs;

import common.util.NetworkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import maurya.indar.torrentmovies.Models.Firebase.HindiMovies;

/**
 * Screen that lists Hindi movies from the database, 20 a page. The node "hindi_movies" holds the
 * movie count under "count" and the pages under "page1", "page2" and so on.
 */
public class HindiMovieActivity extends AppCompatActivity implements View.OnClickListener {

    /*Prefs*/
    public HindiMoviesPrefs hindiMoviesPrefs;

    /*Ad*/
    public Banner hindiMovieBanner;

    /*Others*/
    public RecyclerView hindiRecyclerView;
    public GridLayoutManager gridLayoutManager;
    public HindiMoviesAdapter adapter;
    public List<HindiMovies> hindiMovies = new ArrayList<>();
    public Button prevPageButton, nextPageButton;
    public SpotsDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme must run before super.onCreate and setContentView, or the views are inflated
        // with the previous theme.
        if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.AppTheme);
        }
        else{
            setTheme(R.style.AppThemeLight);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindi_movie);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar was set as the action bar just above, so getSupportActionBar() is not null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        hindiMoviesPrefs = new HindiMoviesPrefs(this);

        // The dialog cannot be closed by back or an outside tap, so the screen stays blocked while
        // the first load runs.
        progressDialog = (SpotsDialog) new SpotsDialog.Builder().setContext(this).setTheme(CommonData.currentDialogTheme).build();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        hindiMovieBanner = findViewById(R.id.hindiMovieBanner);
        hindiMovieBanner.setAdTag(getResources().getString(R.string.hindi_movie_page_banner));

        // The stored value is the earliest time the banner may show again, in the
        // "yyyy:MM:dd:HH:mm" pattern; with no stored time the banner keeps its default visibility.
        String hindiMovieDateTimeValue = hindiMoviesPrefs.prefs.getString("hindiMovieDateTime", null);
        if (!TextUtils.isEmpty(hindiMovieDateTimeValue)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.US);
            try {
                Date hindiMovieTime = dateFormat.parse(hindiMovieDateTimeValue);
                // Formatting the current time and parsing it back drops seconds and milliseconds,
                // so both times compare to the minute. For example, at 10:30:45 currentTime
                // becomes 10:30:00, so a stored "…:10:30" is not after it and the banner stays
                // hidden until 10:31.
                Date currentTime = dateFormat.parse(dateFormat.format(new Date()));
                if (currentTime.after(hindiMovieTime)) {
                    hindiMovieBanner.showBanner();
                } else {
                    hindiMovieBanner.hideBanner();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        hindiMovieBanner.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {

            }

            @Override
            public void onFailedToReceiveAd(View view) {

            }

            @Override
            public void onImpression(View view) {

            }

            @Override
            public void onClick(View view) {
                // A click hides the banner and stores a time two hours ahead, which onCreate
                // checks on the next visit.
                hindiMoviesPrefs.editor = hindiMoviesPrefs.prefs.edit();
                hindiMoviesPrefs.editor.putString("hindiMovieDateTime", CommonData.getCurrentTimeInStringFormatAndAddTwoHours());
                hindiMoviesPrefs.editor.apply();
                hindiMovieBanner.hideBanner();
            }
        });

        prevPageButton = findViewById(R.id.prevPageButton);
        prevPageButton.setOnClickListener(this);

        nextPageButton = findViewById(R.id.nextPageButton);
        nextPageButton.setOnClickListener(this);

        hindiRecyclerView = findViewById(R.id.hindiRecyclerView);
        gridLayoutManager = new GridLayoutManager(this, 2);
        hindiRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run only on the first layout pass.
                // Otherwise every later relayout would recompute the columns and set the layout
                // manager again.
                hindiRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // As many columns as cards fit across, but never fewer than 2.
                int columns = (int) Math.floor(hindiRecyclerView.getMeasuredWidth() / getApplicationContext().getResources().getDimension(R.dimen.cardview_layout_width));
                // getDimension returns a float, so the division is not integer division. Example:
                // a 1080 px list with 300 px cards gives floor(3.6) = 3 columns. A 500 px list
                // gives 1, which keeps the 2 set in the constructor.
                if (columns > 2) {
                    gridLayoutManager.setSpanCount(columns);
                    gridLayoutManager.requestLayout();
                }
                // Until this runs, hindiRecyclerView has no layout manager and lays out no items.
                hindiRecyclerView.setLayoutManager(gridLayoutManager);
            }
        });

        // The count callback works out the number of pages and then loads the current page.
        FirebaseDatabase.getInstance().getReference("hindi_movies").child("count").addListenerForSingleValueEvent(new HindiMoviePageCountCallback(this));
    }

    @Override
    public void onClick(View view) {
        // With no network a click does nothing, and the current page stays unchanged.
        if (NetworkUtils.isNetworkAvailable(HindiMovieActivity.this)) {
            switch (view.getId()) {
                case R.id.nextPageButton:
                    // The next button is disabled on the last page, so the page is not checked
                    // against the maximum here.
                    CommonData.hindiMovieCurrentPage = CommonData.hindiMovieCurrentPage + 1;
                    // Example: page 3 reads the node "hindi_movies/page3".
                    loadPage(HindiMovieActivity.this, "page" + CommonData.hindiMovieCurrentPage);
                    break;
                case R.id.prevPageButton:
                    CommonData.hindiMovieCurrentPage = CommonData.hindiMovieCurrentPage - 1;
                    loadPage(HindiMovieActivity.this, "page" + CommonData.hindiMovieCurrentPage);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The page lives in a shared static field, so leaving resets it to page 1 for the next
        // visit.
        CommonData.hindiMovieCurrentPage = 1;
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow leaves the screen the same way as back.
        onBackPressed();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        hindiMovieBanner.hideBanner();

        if (progressDialog != null) {
            // Dismissing here keeps the dialog's window from outliving the destroyed activity.
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the progress dialog and reads one page node, for example "page2"; HindiMovieListCallback
     * fills the list and sets the paging buttons.
     */
    public static void loadPage(HindiMovieActivity activity, String pageNode) {
        activity.progressDialog.show();
        DatabaseReference pageReference = FirebaseDatabase.getInstance().getReference("hindi_movies").child(pageNode);
        pageReference.addListenerForSingleValueEvent(new HindiMovieListCallback(activity));
    }
}
