/*
 * Runs a filtered, paged movie search. The search box and the quality, genre, rating and order
 * spinners supply the filters, and loadMovies requests 20 results per page from the primary movie
 * API and shows them in a grid. The paging state lives in the shared CommonData fields
 * currentPage, searchMaxPage and isSearchButtonClicked: the search, next and previous buttons
 * change these before each load, and onBackPressed resets them. A failed or non-200 response sends
 * the same request to the mirror API, and SearchResultCallback handles its result. A banner ad is
 * shown or hidden by comparing now with a stored show time, and clicking the ad stores a new time.
 */
package maurya.indar.torrentmovies;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.movie.detail.PageJumpClickListener;
import app.movie.detail.SearchResultCallback;
import app.api.MovieApiProvider;
import app.prefs.BrowseAllPrefs;
import app.movies.ui.MovieCardAdapter;

import common.util.NetworkUtils;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

import dmax.dialog.SpotsDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import maurya.indar.torrentmovies.Models.MoviesModels.MainModel;
import maurya.indar.torrentmovies.Models.MoviesModels.Movies;

public class AdvanceSearchActivity extends AppCompatActivity implements View.OnClickListener{

    public TextView filterTextView, jumpToPageTextView;
    public Button advanceSearchButton, prevPageButton, nextPageButton, pageInfoButton;
    public androidx.appcompat.widget.SearchView searchView;
    public ExpandableLinearLayout filterLayout;
    public Spinner qualitySpinner, genreSpinner, ratingSpinner, orderBySpinner;

    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public MovieCardAdapter movieAdapter;
    /**
     * Holds the movies on the current page; each successful load in loadMovies replaces it.
     */
    public List<Movies> movies = new ArrayList<>();

    /**
     * Read only in onCreate to get the banner's next show time; the banner click handler writes
     * that time through browseAllPrefs.
     */
    public SharedPreferences sharedPreferences;
     public BrowseAllPrefs browseAllPrefs;

    public Banner banner;


    /**
     * Shown before each request and hidden by the success path of loadMovies; it cannot be
     * cancelled, so the user waits for the response.
     */
    public SpotsDialog progressDialog;

    @Override
    public void onBackPressed() {
        // The chained assignment sets both searchMaxPage and currentPage to 1, so the next time
        // this screen opens, its first load starts again on page 1.
        CommonData.searchMaxPage=CommonData.currentPage=1;
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Every action, including toggling the filter panel and opening the page-jump dialog, does
        // nothing while no network is available.
        if(NetworkUtils.isNetworkAvailable(AdvanceSearchActivity.this)) {
            String quality, rating, searchQuery, genre, order_by;
            Integer ratingToFilter;
            switch (view.getId()) {
                case R.id.advanceSearchButton:
                    searchView.clearFocus();

                    progressDialog.show();

                    // Records that the user has run an explicit search; from then on the page
                    // buttons keep the chosen filters instead of resetting them.
                    if (!CommonData.isSearchButtonClicked) {
                        CommonData.isSearchButtonClicked = true;
                    }

                    quality = qualitySpinner.getSelectedItem().toString();
                    rating = ratingSpinner.getSelectedItem().toString();
                    searchQuery = searchView.getQuery().toString();
                    // An empty query is sent as "0", the same value the first load in onCreate
                    // passes when there is no query.
                    if (TextUtils.isEmpty(searchQuery))
                        searchQuery = "0";
                    genre = genreSpinner.getSelectedItem().toString();
                    order_by = orderBySpinner.getSelectedItem().toString();

                    // A new search always starts from page 1, whatever page was showing before.
                    CommonData.currentPage = 1;

                    // Turns the spinner label into the minimum rating, e.g. "7+" gives 7, before
                    // the request.
                    ratingToFilter = parseRatingFilter(rating);
                    loadMovies(CommonData.currentPage, quality, ratingToFilter, searchQuery, genre, order_by);

                    break;
                case R.id.filterTextView:
                    // toggle the filter panel
                    ExpandableLinearLayout layout = filterLayout;
                    layout.toggle();

                    break;
                case R.id.nextPageButton:
                    // Hides the keyboard, if one is showing for the focused view, so it does not
                    // cover the new page of results.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (imm != null && getCurrentFocus() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                    progressDialog.show();

                    // Until an explicit search has run, the query and all four spinners are reset
                    // to empty and to their first entries. Paging then follows those defaults
                    // rather than filter values the user changed without pressing search.
                    if (!CommonData.isSearchButtonClicked) {
                        searchView.setQuery("", false);
                        qualitySpinner.setSelection(0);
                        ratingSpinner.setSelection(0);
                        genreSpinner.setSelection(0);
                        orderBySpinner.setSelection(0);
                    }

                    quality = qualitySpinner.getSelectedItem().toString();
                    rating = ratingSpinner.getSelectedItem().toString();
                    searchQuery = searchView.getQuery().toString();
                    if (TextUtils.isEmpty(searchQuery))
                        searchQuery = "0";
                    genre = genreSpinner.getSelectedItem().toString();
                    order_by = orderBySpinner.getSelectedItem().toString();

                    // Moves the shared page forward before the request; loadMovies hides this
                    // button when currentPage equals searchMaxPage.
                    CommonData.currentPage = CommonData.currentPage + 1;

                    ratingToFilter = parseRatingFilter(rating);
                    loadMovies(CommonData.currentPage, quality, ratingToFilter, searchQuery, genre, order_by);
                    break;
                case R.id.prevPageButton:
                    InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (imm2 != null && getCurrentFocus() != null) {
                        imm2.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                    progressDialog.show();

                    if (!CommonData.isSearchButtonClicked) {
                        searchView.setQuery("", false);
                        qualitySpinner.setSelection(0);
                        ratingSpinner.setSelection(0);
                        genreSpinner.setSelection(0);
                        orderBySpinner.setSelection(0);
                    }

                    quality = qualitySpinner.getSelectedItem().toString();
                    rating = ratingSpinner.getSelectedItem().toString();
                    searchQuery = searchView.getQuery().toString();
                    if (TextUtils.isEmpty(searchQuery))
                        searchQuery = "0";
                    genre = genreSpinner.getSelectedItem().toString();
                    order_by = orderBySpinner.getSelectedItem().toString();

                    // Moves the shared page back one before the request; loadMovies hides the
                    // previous button on page 1.
                    CommonData.currentPage = CommonData.currentPage - 1;

                    ratingToFilter = parseRatingFilter(rating);
                    loadMovies(CommonData.currentPage, quality, ratingToFilter, searchQuery, genre, order_by);
                    break;
                case R.id.jumpToPageTextView:

                    // Builds the page-jump dialog from its own layout; the activity, the dialog
                    // and the page-number field all go to PageJumpClickListener, which handles the
                    // go button.
                    AlertDialog.Builder dialogBuilder1 = new AlertDialog.Builder(AdvanceSearchActivity.this);
                    LayoutInflater inflater1 = LayoutInflater.from(AdvanceSearchActivity.this);
                    View dialogView1 = inflater1.inflate(R.layout.go_to_specific_page_layout, null);
                    dialogBuilder1.setView(dialogView1);

                    EditText pageNumEditText = dialogView1.findViewById(R.id.pageNumEditText);
                    Button goToPageButton = dialogView1.findViewById(R.id.goToPageButton);

                    final AlertDialog helpAlertDialog1 = dialogBuilder1.create();
                    helpAlertDialog1.show();

                    goToPageButton.setOnClickListener(new PageJumpClickListener(AdvanceSearchActivity.this, helpAlertDialog1, pageNumEditText));

                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the inflated layout uses the dark or light
        // style that matches the night mode.
        if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.AppTheme);
        }
        else{
            setTheme(R.style.AppThemeLight);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_search);

        searchView = findViewById(R.id.advanceSearchView);

        filterTextView = findViewById(R.id.filterTextView);
        filterTextView.setOnClickListener(this);

        jumpToPageTextView = findViewById(R.id.jumpToPageTextView);
        jumpToPageTextView.setOnClickListener(this);

        advanceSearchButton = findViewById(R.id.advanceSearchButton);
        advanceSearchButton.setOnClickListener(this);

        // Expanding the search view and then clearing its focus shows the full search field
        // without opening the keyboard at start.
        searchView.setIconified(false);
        searchView.clearFocus();
        filterLayout = findViewById(R.id.expandableLinearLayout);

        browseAllPrefs = new BrowseAllPrefs(this);

        // Shown at once because onCreate ends by starting the first load; it cannot be dismissed
        // by back or by touching outside it.
        progressDialog = (SpotsDialog) new SpotsDialog.Builder().setContext(this).setTheme(CommonData.currentDialogTheme).build();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        if(progressDialog!=null){
            progressDialog.show();
        }

        banner = findViewById(R.id.advanceSearchBanner);
        banner.setAdTag(getResources().getString(R.string.advance_search_page_banner));

        sharedPreferences = getSharedPreferences("BrowseAllSharedPref", Context.MODE_PRIVATE);

        // The stored value is the earliest time the banner may show again; if none is stored, this
        // block neither shows nor hides the banner.
        String getSharedBrowseAllDate = sharedPreferences.getString("browseAllDateTime", null);

        if (!TextUtils.isEmpty(getSharedBrowseAllDate)) {
            // Now is formatted and parsed back with the same minute pattern, so both times have
            // minute precision. For example, a stored 10:30 against a current 10:30:45 compares
            // equal, and because after() is strict the banner stays hidden until 10:31.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.US);
            try {
                Date browseAllTime = dateFormat.parse(getSharedBrowseAllDate);

                SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.US);
                String currentTime = dateFormat1.format(new Date());

                Date currentTime1 = dateFormat1.parse(currentTime);

                if(currentTime1.after(browseAllTime)) {
                    banner.showBanner();
                }
                else{
                    banner.hideBanner();
                }
            } catch (ParseException e) {
                // If the stored value cannot be parsed, the banner is left as it is and only the
                // stack trace is logged.
                e.printStackTrace();
            }

        }

        banner.setBannerListener(new BannerListener(){

            @Override
            public void onReceiveAd(View banner) {

            }

            @Override
            public void onFailedToReceiveAd(View banner) {

            }

            @Override
            public void onImpression(View banner) {

            }

            @Override
            public void onClick(View banner) {
                // Clicking the ad stores a new show time from CommonData and hides the banner at
                // once; the date check above reads that time on later visits.
                String nextShowTime = CommonData.getCurrentTimeInStringFormatAndAddTwoHours();
                browseAllPrefs.editor = browseAllPrefs.preferences.edit();
                browseAllPrefs.editor.putString("browseAllDateTime", nextShowTime);
                browseAllPrefs.editor.apply();
                AdvanceSearchActivity.this.banner.hideBanner();
            }
        });

        qualitySpinner = findViewById(R.id.qualitySpinner);
        genreSpinner = findViewById(R.id.genreSpinner);
        ratingSpinner = findViewById(R.id.ratingSpinner);
        orderBySpinner = findViewById(R.id.orderBySpinner);

        prevPageButton = findViewById(R.id.prevPageButton);
        prevPageButton.setOnClickListener(this);

        nextPageButton = findViewById(R.id.nextPageButton);
        nextPageButton.setOnClickListener(this);

        pageInfoButton = findViewById(R.id.pageInfoButton);

        recyclerView = findViewById(R.id.advanceSearchRecyclerView);
        // Starts with two columns; the layout listener below can only increase this.
        gridLayoutManager = new GridLayoutManager(this, 2);
        // The column count needs the measured width, so it is worked out after the first layout
        // pass; the listener removes itself so that it runs only once.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Measured width divided by card width, rounded down: e.g. 1080 px / 340 px = 3.17
                // gives 3 columns, while a result of 2 or less keeps the default of two.
                int columns = (int) Math.floor(recyclerView.getMeasuredWidth() / getApplicationContext().getResources().getDimension(R.dimen.cardview_layout_width));
                if (columns > 2) {
                    gridLayoutManager.setSpanCount(columns);
                    gridLayoutManager.requestLayout();
                }
                // The layout manager is attached only here, after the span count is final.
                recyclerView.setLayoutManager(gridLayoutManager);
            }
        });

        // Each spinner is filled from a string array resource; parseRatingFilter recognises the
        // rating labels "1+" to "9+" and "All".
        ArrayAdapter<String> qualityAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, getResources().getStringArray(R.array.quality));
        qualityAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        qualitySpinner.setAdapter(qualityAdapter);

        ArrayAdapter<String> genreAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, getResources().getStringArray(R.array.genre));
        genreAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        genreSpinner.setAdapter(genreAdapter);

        ArrayAdapter<String> ratingAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, getResources().getStringArray(R.array.rating));
        ratingAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        ratingSpinner.setAdapter(ratingAdapter);

        ArrayAdapter<String> orderByAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, getResources().getStringArray(R.array.orderBy));
        orderByAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        orderBySpinner.setAdapter(orderByAdapter);

        // The first listing, before any filter is chosen; the page comes from the shared
        // CommonData.currentPage, which onBackPressed resets to 1.
        loadMovies(CommonData.currentPage, "All", 0, "0", "all", "year");

        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting the query only removes focus; the search itself runs from the advance
                // search button.
                searchView.clearFocus();
                return false;
            }
        });

        filterLayout.setListener(new com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter() {});

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismissing the dialog when the activity is destroyed keeps its window from outliving the
        // activity.
        banner.hideBanner();

        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    /**
     * Requests one page of 20 movies from the primary API, sorted in descending order of order_by,
     * then rebuilds the grid and the paging controls from the response. The page size must match
     * the 20 used by updateSearchMaxPage.
     */
    public final void loadMovies(Integer currentPage, String quality, Integer rating, String query, String genre, String order_by){
            String order = "desc";

            // enqueue runs the request in the background, and Retrofit calls these callbacks
            // later, so the method returns before any results arrive.
            MovieApiProvider.getPrimaryApi().listMovies(20, currentPage, quality, rating, query, genre, order_by, order).enqueue(new Callback<MainModel>() {
                    @Override
                    public void onResponse(Call<MainModel> call, Response<MainModel> response) {
                        // Only an exact 200 is handled here; any other status goes to the mirror
                        // API, just as a failed call does.
                        if (response.isSuccessful() && response.code()==200) {
                            if(response.body()!=null) {
                                // The page count is updated before the paging controls below read
                                // searchMaxPage.
                                updateSearchMaxPage(AdvanceSearchActivity.this, response.body().getData().getMovie_count());

                                if(movies!=null) {
                                    if (!movies.isEmpty()) {
                                        movies.clear();
                                    }
                                }

                                // The list is replaced by the response's list, and a new adapter
                                // is attached on every load instead of updating the old one.
                                movies = response.body().getData().getMovies();
                                movieAdapter = new MovieCardAdapter(AdvanceSearchActivity.this);
                                movieAdapter.submitList(movies);
                                recyclerView.setAdapter(movieAdapter);


                                //to check next page button
                                if (CommonData.currentPage.equals(CommonData.searchMaxPage)) {
                                    nextPageButton.setEnabled(false);
                                    nextPageButton.setVisibility(View.GONE);
                                    pageInfoButton.setVisibility(View.VISIBLE);
                                    pageInfoButton.setText(CommonData.currentPage + " of " + CommonData.searchMaxPage);
                                }
                                else if(CommonData.searchMaxPage == 0){
                                    nextPageButton.setEnabled(false);
                                    nextPageButton.setVisibility(View.GONE);
                                    pageInfoButton.setVisibility(View.GONE);
                                }
                                else {
                                    nextPageButton.setEnabled(true);
                                    nextPageButton.setVisibility(View.VISIBLE);
                                    pageInfoButton.setVisibility(View.VISIBLE);
                                    pageInfoButton.setText(CommonData.currentPage + " of " + CommonData.searchMaxPage);
                                }

                                //to check prev page button
                                if (CommonData.currentPage == 1) {
                                    prevPageButton.setEnabled(false);
                                    prevPageButton.setVisibility(View.GONE);
                                    pageInfoButton.setVisibility(CommonData.searchMaxPage == 0 ? View.GONE : View.VISIBLE);
                                    pageInfoButton.setText(CommonData.currentPage + " of " + CommonData.searchMaxPage);
                                } else {
                                    prevPageButton.setEnabled(true);
                                    pageInfoButton.setVisibility(View.VISIBLE);
                                    prevPageButton.setVisibility(View.VISIBLE);
                                    pageInfoButton.setText(CommonData.currentPage + " of " + CommonData.searchMaxPage);
                                }

                                progressDialog.hide();
                            }
                            } else {
                            // A non-200 response sends the same request, with the same page and
                            // filters, to the mirror API.
                            retryLoadMovies(AdvanceSearchActivity.this, currentPage, quality, rating, query, genre, order_by);
                        }
                    }

                    @Override
                    public void onFailure(Call<MainModel> call, Throwable t) {
                        // A network or conversion failure takes the same mirror path as a non-200
                        // response.
                        retryLoadMovies(AdvanceSearchActivity.this, currentPage, quality, rating, query, genre, order_by);
                    }
                });
    }

    /**
     * Sends the same 20-per-page, descending request to the mirror API; it passes the activity to
     * SearchResultCallback, which receives the result.
     */
    public static void retryLoadMovies(AdvanceSearchActivity activity, Integer currentPage, String quality, Integer rating, String query, String genre, String order_by){
        String order = "desc";

        MovieApiProvider.getMirrorApi().listMovies(20, currentPage, quality, rating, query, genre, order_by, order).enqueue(new SearchResultCallback(activity));
    }

    public final Integer parseRatingFilter(String rating){
        // Starts at 0, so "All" and any label not listed below both give 0, meaning no minimum
        // rating.
        Integer ratingToFilter = 0;
        switch (rating){
            case "1+":
                ratingToFilter = 1;
                break;
            case "2+":
                ratingToFilter = 2;
                break;
            case "3+":
                ratingToFilter = 3;
                break;
            case "4+":
                ratingToFilter = 4;
                break;
            case "5+":
                ratingToFilter = 5;
                break;
            case "6+":
                ratingToFilter = 6;
                break;
            case "7+":
                ratingToFilter = 7;
                break;
            case "8+":
                ratingToFilter = 8;
                break;
            case "9+":
                ratingToFilter = 9;
                break;
            case "All":
                ratingToFilter = 0;
                break;
        }
        return ratingToFilter;
    }

    /**
     * Works out the number of pages as total divided by 20, rounded up: 45 gives 2 with remainder
     * 5, so 3 pages; 40 gives exactly 2; 0 gives 0, which loadMovies treats as no results.
     */
    public static void updateSearchMaxPage(AdvanceSearchActivity activity, Integer total) {
        if (total % 20 != 0) {
            CommonData.searchMaxPage = (total / 20) + 1;
        } else {
            CommonData.searchMaxPage = total / 20;
        }
    }
}
