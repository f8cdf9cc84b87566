/*
 * Shows one movie's details (title, ratings, cover art, screenshots, cast, torrent links and
 * suggestions) and lets the user toggle a bookmark and clear a download-history entry, both kept
 * in local SQLite tables. onCreate takes one of two paths. Given a Movies parcel and its torrent
 * list, it binds them at once and then fetches the full detail only for screenshots and cast.
 * Given only an id string, it shows a loading dialog and lets bindDetailMovie fill everything once
 * the detail arrives. Each fetch tries the primary API first and hands any non-200 reply, empty
 * body or failure to a mirror API. The bound movie's id, title, year, rating, image path and slug
 * live in static CommonData fields; keepBoundMovie saves them and onResume puts them back.
 */
package maurya.indar.torrentmovies;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.util.NetworkUtils;

import com.androidadvance.topsnackbar.TSnackbar;
import com.crashlytics.android.Crashlytics;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

import dmax.dialog.SpotsDialog;

import app.movie.detail.DetailCallback;
import app.movie.detail.DetailCoverCallback;
import app.movie.detail.DetailCoverYstCallback;
import app.movie.detail.MoviesCallback;
import app.movie.detail.MovieCoverCallback;
import app.movie.detail.CloseDetailListener;
import app.movie.detail.MovieCoverYstCallback;
import app.movies.ui.CastAdapter;
import app.movies.ui.MovieLinkHolder;
import app.movies.ui.ScreenshotPagerAdapter;
import app.movies.ui.SuggestionAdapter;
import app.movies.ui.TorrentLinksAdapter;
import app.api.MirrorMovieApi;
import app.api.MovieApi;
import app.api.MovieApiProvider;
import app.database.DownloadHistoryDbHelper;
import app.database.FavouriteMoviesDbHelper;
import app.prefs.MovieDetailsPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import maurya.indar.torrentmovies.Models.FavouriteMovies;
import maurya.indar.torrentmovies.Models.IndarViewPager;
import maurya.indar.torrentmovies.Models.MovieDetailModels.DetailMainModel;
import maurya.indar.torrentmovies.Models.MovieDetailModels.DetailMovie;
import maurya.indar.torrentmovies.Models.MovieDetailModels.DetailMovieCast;
import maurya.indar.torrentmovies.Models.MoviesModels.MainModel;
import maurya.indar.torrentmovies.Models.MoviesModels.Movies;
import maurya.indar.torrentmovies.Models.Torrents;

/**
 * Every view, adapter and loaded model sits in a public field so the static helpers here, and the
 * callback classes they create, can reach them through an activity instance.
 */
public class MovieDetailActivity extends AppCompatActivity implements View.OnClickListener {

    public Toolbar toolbar;
    /**
     * Shown only when the screen is opened by id. It is hidden by a successful suggestions
     * response or by bindDetailMovie, and dismissed in onDestroy if it is still showing.
     */
    public SpotsDialog loadingDialog;
    /**
     * checkBookmark and the bookmark clicks keep one of the add and remove layouts visible and the
     * other gone. rootLayout is the parent that every snackbar is attached to.
     */
    public RelativeLayout addToBookmarksLayout, removeFromBookmarkLayout, rootLayout;
    public CardView movieDetailCard;
    public FloatingActionButton playButton;
    /**
     * Video id appended to the watch URL when play is tapped. It is set from the intent movie or
     * from the fetched detail, and a null or empty value hides the play button.
     */
    public String trailerCode;
    public ImageView detailImage, toolbarImage, screenshot1, screenshot2, screenshot3;
    public ProgressBar screenshotProgressBar;
    public CollapsingToolbarLayout collapsingToolbar;

    /**
     * Each adapter field is replaced with a new instance every time a movie is bound, so nothing
     * of an earlier binding is kept.
     */
    public TorrentLinksAdapter downloadAdapter;
    public SuggestionAdapter suggestionAdapter;
    public CastAdapter castAdapter;
    public RecyclerView downloadRecycler, suggestionRecycler, castRecycler;
    public LinearLayout downloadedStatusLayout, castLayout;
    public TextView detailName, detailYear, detailGenre, detailRating, mpaRating, detailRuntime, detailLanguage, detailDescription, removeDownloadHistoryText;
    /**
     * Replaced by the intent's list when a Movies parcel is passed. It stays empty when the screen
     * is opened by id, because bindDetailMovie builds its adapter from the detail's own torrent
     * list.
     */
    public List<Torrents> torrents = new ArrayList<>();
    /**
     * Stays null when the screen is opened by id. onClick uses that to decide whether to read the
     * intent movie or detailMovie.
     */
    public Movies currentMovie;
    /**
     * Assigned on every successful primary detail response, whichever layout flag was passed. The
     * screenshot viewer reads only this field, so it opens nothing until a detail has loaded.
     */
    public DetailMovie detailMovie;

    public Banner banner;
    /**
     * This is used only to read the stored banner time. Writes go through preferenceHelper.
     */
    public SharedPreferences sharedPreferences;
    public MovieDetailsPrefs preferenceHelper;
    /**
     * Rebound to the view of the newest full-screen dialog each time showFullScreenshot runs.
     */
    public PhotoView fullScreenshotView;
    /** This screen's movie values in CommonData, kept by keepBoundMovie. */
    public String[] boundMovie;

    /**
     * Shows the downloaded-status layout when the id has a row in DownloadHistory, and hides it
     * when there is none. Both bind paths read that visibility afterwards to set the
     * TorrentLinksAdapter flag, so this check must run before the adapter is built.
     */
    public final void checkDownloadHistory(String currentMovieId){
        DownloadHistoryDbHelper downloadHistoryDbHelper = new DownloadHistoryDbHelper(this);
        final SQLiteDatabase database = downloadHistoryDbHelper.getReadableDatabase();
        // The id is passed as a bound selection argument, not joined into the SQL text.
        Cursor cursor = database.rawQuery("SELECT * FROM DownloadHistory WHERE Id= ?", new String[]{currentMovieId});
        // Any number of matching rows counts as a match, so a duplicate row has the same effect as
        // one.
        boolean isExist = cursor.getCount() > 0;
        if(isExist){
            cursor.close();
        }else {
            cursor.close();
        }
        // The helper is closed as soon as the count is read. The result is held in isExist and
        // used only after the database is released.
        downloadHistoryDbHelper.close();

        if(isExist){
            downloadedStatusLayout.setVisibility(View.VISIBLE);
        }else if (downloadedStatusLayout.getVisibility() == View.VISIBLE){
            downloadedStatusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same lookup as checkDownloadHistory, against the UserFavourite table. Whatever the query
     * finds, it then sets both bookmark layouts, so their state always follows the table.
     */
    public final void checkBookmark(String id){
        FavouriteMoviesDbHelper favouriteMoviesDbHelper = new FavouriteMoviesDbHelper(this);
        SQLiteDatabase database = favouriteMoviesDbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM UserFavourite WHERE Id= ?", new String[]{id});
        boolean isExist = cursor.getCount() > 0;
        if (isExist){
            cursor.close();
        }else{
            cursor.close();
        }
        favouriteMoviesDbHelper.close();

        if (isExist){
            addToBookmarksLayout.setVisibility(View.GONE);
            removeFromBookmarkLayout.setVisibility(View.VISIBLE);
        }else{
            addToBookmarksLayout.setVisibility(View.VISIBLE);
            removeFromBookmarkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a full-screen dialog without a title and loads one image into a zoomable PhotoView.
     * The progress bar stays visible until the load ends.
     */
    public final void showFullScreenshot(String screenshotFullImageUrl){

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.screenshots_dialog);

        // The views come from the dialog's own layout, not from the activity, and are stored in
        // fields, so they are overwritten on each call.
        fullScreenshotView = dialog.findViewById(R.id.fullScreenshotImageView);
        screenshotProgressBar = dialog.findViewById(R.id.screenshotProgressBar);

        // The progress bar is hidden on both success and error. A failed load leaves an empty
        // view, not a spinner that never stops.
        Picasso.get().load(screenshotFullImageUrl).into(fullScreenshotView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                screenshotProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                screenshotProgressBar.setVisibility(View.GONE);
            }
        });

        dialog.show();

    }

    /**
     * Every message on this screen uses this top snackbar, download-history removal included, so
     * all of them carry the bookmark icon and the same fixed colours.
     */
    public final void showSnackbar(String snackMessage){
        TSnackbar snackbar = TSnackbar.make(rootLayout,snackMessage, TSnackbar.LENGTH_SHORT);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.setIconLeft(R.drawable.bookmark_big, 48);
        snackbar.setIconPadding(8);
        View snackbarView = snackbar.getView();
        snackbar.setMaxWidth(3000);
        snackbarView.setBackgroundColor(Color.parseColor("#0091EA"));
        // Only the message view's text colour is changed here; the action colour is set separately
        // above.
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();

    }

    /**
     * One click handler serves every clickable view; registrations happen in onCreate. Most
     * actions run only when the network is available.
     */
    @Override
    public void onClick(View v) {

        // Views are matched by id, so a new clickable view needs both a case here and a
        // setOnClickListener(this) call in onCreate.
        switch (v.getId()){
             
            case R.id.addToBookmarksLayout:
                if (NetworkUtils.isNetworkAvailable(MovieDetailActivity.this)){
                    // The block runs when any one of the five values is non-empty. The id, rating
                    // and year are then parsed as long, double and int, so each must hold a number
                    // here.
                    if (!TextUtils.isEmpty(CommonData.favouriteMovieId)
                        || !TextUtils.isEmpty(CommonData.favouriteMovieTitle)
                        || !TextUtils.isEmpty(CommonData.favouriteMovieYear)
                        || !TextUtils.isEmpty(CommonData.favouriteMovieRating)
                        || !TextUtils.isEmpty(CommonData.favouriteMovieImageUrl)){
                    // The rating is the text of detailRating, written into CommonData at bind
                    // time. For example, a rating of 7.5 is stored as "7.5" and parses back to
                    // 7.5.
                    FavouriteMovies favouriteMovies = new FavouriteMovies(
                            Long.parseLong(CommonData.favouriteMovieId),
                            CommonData.favouriteMovieTitle,
                            Double.parseDouble(CommonData.favouriteMovieRating),
                            Integer.parseInt(CommonData.favouriteMovieYear),
                            CommonData.favouriteMovieImageUrl
                    );
                    FavouriteMoviesDbHelper favouriteMoviesDbHelper = new FavouriteMoviesDbHelper(getApplicationContext());
                    // The layouts are switched without querying the table again. They assume the
                    // insert succeeded.
                    favouriteMoviesDbHelper.insertMovie(favouriteMovies);
                            addToBookmarksLayout.setVisibility(View.GONE);
                            removeFromBookmarkLayout.setVisibility(View.VISIBLE);
                            showSnackbar("Added to bookmark.");
                        }
                }
                break;
            case R.id.removeFromBookmarkLayout:
                if (NetworkUtils.isNetworkAvailable(MovieDetailActivity.this)){
                    // No value is checked here. Whatever id CommonData holds is passed to
                    // removeMovie.
                    FavouriteMoviesDbHelper favouriteMoviesDbHelper = new FavouriteMoviesDbHelper(this);
                    // The row to remove is keyed by this screen's movie id, which onResume puts
                    // back in the static CommonData.
                    favouriteMoviesDbHelper.removeMovie(CommonData.favouriteMovieId);
                    addToBookmarksLayout.setVisibility(View.VISIBLE);
                    removeFromBookmarkLayout.setVisibility(View.GONE);
                    showSnackbar("Removed from the bookmark.");

                }
                break;
            // Unlike the other actions, this one has no network check, because it only touches the
            // local table.
            case R.id.removeFromDownloadHistoryTextView:
                DownloadHistoryDbHelper downloadHistoryDbHelper = new DownloadHistoryDbHelper(MovieDetailActivity.this);
                if (!TextUtils.isEmpty(CommonData.favouriteMovieId)){
                    downloadHistoryDbHelper.removeMovie(CommonData.favouriteMovieId);
                    // Querying the table again hides the downloaded-status layout, which is now
                    // stale. The torrent adapter's flag was fixed at bind time and is not rebuilt.
                    checkDownloadHistory(CommonData.favouriteMovieId);
                    showSnackbar("Removed from Download History");
                }
                break;
            case R.id.floatingPlayButton:

                if (NetworkUtils.isNetworkAvailable(MovieDetailActivity.this)){
                    if (!TextUtils.isEmpty(trailerCode)){
                        // For example, a trailer code of abc becomes the watch URL ending in
                        // watch?v=abc, opened with ACTION_VIEW by whichever app handles it.
                        String trailerUrl = new StringBuilder("https://www.youtube.com/watch?v=").append(trailerCode).toString();
                        try{
                            Intent youtubePlayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(trailerUrl));
                            startActivity(youtubePlayIntent);
                        }catch (Exception e){
                            Toast.makeText(MovieDetailActivity.this, "Some Error Occurred. Please tr after some time.", Toast.LENGTH_SHORT).show();
                            String logErrorMessage = "youtubePlayError " + e.getLocalizedMessage();
                            Crashlytics.log(logErrorMessage);
                        }
                    }
                }
                break;

            case R.id.movieDetailCardView:
                if (NetworkUtils.isNetworkAvailable(MovieDetailActivity.this)){
                    // The link stays empty when neither model is loaded, and then nothing is
                    // opened.
                    String imdbLink = "";
                    // The intent movie takes priority. detailMovie is read only for screens opened
                    // by id.
                    if (currentMovie != null){
                        imdbLink = new StringBuilder("https://www.imdb.com/title/").append(currentMovie.getImdb_code()).toString();
                    }else if (detailMovie != null){
                        imdbLink = new StringBuilder("https://www.imdb.com/title/").append(detailMovie.getDetail_imdb_code()).toString();
                    }

                    if (!TextUtils.isEmpty(imdbLink)){
                        try
                        {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(imdbLink)));
                        }
                        catch (ActivityNotFoundException exception)
                        {
                            Toast.makeText(MovieDetailActivity.this, "No app installed to handle this action ", Toast.LENGTH_SHORT).show();

                        }
                        catch (Exception e)
                        {
                            // other failures are ignored
                        }
                    }
                }
                break;

            // Tapping the cover opens it full screen. For the intent movie it tries the large
            // image, then the medium one; for the detail it tries only the large one.
            case R.id.toolbarImageView:
                if (NetworkUtils.isNetworkAvailable(MovieDetailActivity.this)){
                    if (currentMovie != null){
                        if (currentMovie.getLarge_cover_image()!=null){
                            // An absolute https URL is used as is. Anything else is treated as a
                            // path on the image host, so a value like /assets/x.jpg gets the host
                            // prefix put in front of it.
                            if (currentMovie.getLarge_cover_image().startsWith("https")){
                                showFullScreenshot(currentMovie.getLarge_cover_image());
                            }else{
                                String imageLink = new StringBuilder("https://yst.am").append(currentMovie.getLarge_cover_image()).toString();
                                showFullScreenshot(imageLink);
                            }
                        }else if (currentMovie.getMedium_cover_image() != null)
                        {
                            if (currentMovie.getMedium_cover_image().startsWith("https")){
                                showFullScreenshot(currentMovie.getMedium_cover_image());
                            }else{
                                String imageLink = new StringBuilder("https://yst.am").append(currentMovie.getMedium_cover_image()).toString();
                                showFullScreenshot(imageLink);
                            }
                        }
                    }else if (detailMovie != null){
                        if (detailMovie.getDetail_large_cover_image() != null){
                            if (detailMovie.getDetail_large_cover_image().startsWith("https")){
                                showFullScreenshot(detailMovie.getDetail_large_cover_image());
                            }else {
                                String imageLink = new StringBuilder("https://yst.am").append(detailMovie.getDetail_large_cover_image()).toString();
                                showFullScreenshot(imageLink);
                            }
                        }
                    }
                }
                break;
            case R.id.screenshotsImageView1:
            case R.id.screenshotsImageView2:
            case R.id.screenshotsImageView3:


                if (NetworkUtils.isNetworkAvailable(MovieDetailActivity.this)){
                    // Up to three large screenshots from detailMovie are collected in order, and
                    // null ones are skipped, so the pager has between zero and three pages. Any of
                    // the three thumbnails opens the pager at its first page.
                    ArrayList<MovieLinkHolder> screenshotList = new ArrayList<>();
                    if (detailMovie != null){
                        if (detailMovie.getDetail_large_screenshot_image1() != null){
                            if (detailMovie.getDetail_large_screenshot_image1().startsWith("https")){
                                MovieLinkHolder screenshot1 = new MovieLinkHolder(detailMovie.getDetail_large_screenshot_image1());
                                screenshotList.add(screenshot1);
                            }else{
                                String image = new StringBuilder("https://yst.am").append(detailMovie.getDetail_large_screenshot_image1()).toString();
                                MovieLinkHolder screenshot1 = new MovieLinkHolder(image);
                                screenshotList.add(screenshot1);
                            }
                        }
                        if (detailMovie.getDetail_large_screenshot_image2() != null){
                            if (detailMovie.getDetail_large_screenshot_image2().startsWith("https")){
                                MovieLinkHolder screenshot2 = new MovieLinkHolder(detailMovie.getDetail_large_screenshot_image2());
                                screenshotList.add(screenshot2);
                            }else{
                                String image = new StringBuilder("https://yst.am").append(detailMovie.getDetail_large_screenshot_image2()).toString();
                                MovieLinkHolder screenshot2 = new MovieLinkHolder(image);
                                screenshotList.add(screenshot2);
                            }
                        }
                        if (detailMovie.getDetail_large_screenshot_image3() != null){
                            if (detailMovie.getDetail_large_screenshot_image3().startsWith("https")){
                                MovieLinkHolder screenshot3 = new MovieLinkHolder(detailMovie.getDetail_large_screenshot_image3());
                                screenshotList.add(screenshot3);
                            }else{
                                String image = new StringBuilder("https://yst.am").append(detailMovie.getDetail_large_screenshot_image3()).toString();
                                MovieLinkHolder screenshot3 = new MovieLinkHolder(image);
                                screenshotList.add(screenshot3);
                            }
                        }
                        // With no screenshot URLs, or before any detail has loaded, the tap does
                        // nothing.
                        if (screenshotList.size() > 0){
                            final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.screenshots_view_layout);

                            IndarViewPager screenshotsViewPager = dialog.findViewById(R.id.screenshotsViewPager);
                            ScreenshotPagerAdapter screenshotPagerAdapter = new ScreenshotPagerAdapter(MovieDetailActivity.this,screenshotList);
                            screenshotsViewPager.setAdapter(screenshotPagerAdapter);

                            // The hint appears every time the viewer opens, whatever the number of
                            // pages.
                            Toast.makeText(MovieDetailActivity.this, "Swipe left or right to view other screenshots", Toast.LENGTH_SHORT).show();

                            dialog.show();
                        }
                    }
                }
                break;
        }
        
    }
    
    /**
     * Fetches suggestions for the id from the primary API and shows them in a new
     * SuggestionAdapter. The id is narrowed to int, so only values within int range are passed
     * unchanged.
     */
    public final void loadSuggestions(long id) {
        MovieApi movieApi = MovieApiProvider.getPrimaryApi();
        Call<MainModel> modelCall = movieApi.getSuggestions((int) id);
        modelCall.enqueue(new Callback<MainModel>() {

            @Override
            public void onResponse(Call<MainModel> call, Response<MainModel> response) {
                MainModel mainModel;

                // isSuccessful accepts any 2xx status, but the raw code check narrows that to
                // exactly 200. A 204, for example, goes to the mirror like a failure. The body is
                // assigned inside the condition so it is read only once.
                if (response.isSuccessful()
                        && (mainModel = response.body()) != null
                        && response.raw().code() == 200) {
                    List<Movies> movies = mainModel.getData().getMovies();
                    suggestionAdapter = new SuggestionAdapter(MovieDetailActivity.this);
                    suggestionAdapter.submitList(movies);
                    suggestionRecycler.setItemAnimator(new DefaultItemAnimator());
                    suggestionRecycler.setAdapter(suggestionAdapter);

                    // When the screen is opened by id, both this call and the detail call can hide
                    // the loading dialog. Whichever succeeds first closes it.
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.hide();
                } else {
                    // There is one hand-off to the mirror per request. Nothing in this class
                    // retries the primary API.
                    retryLoadSuggestions(MovieDetailActivity.this, id);
                }
            }

            @Override
            public void onFailure(Call<MainModel> call, Throwable throwable) {
                retryLoadSuggestions(MovieDetailActivity.this, id);
            }
        });
    }

    /**
     * Static, so the caller passes the activity explicitly. The MoviesCallback built here receives
     * that activity for its own handling.
     */
    public static void retryLoadSuggestions(@NonNull final MovieDetailActivity movieDetailActivity, long id) {
        MirrorMovieApi movieApi = MovieApiProvider.getMirrorApi();
        Call<MainModel> modelCall = movieApi.getSuggestions((int) id);
        modelCall.enqueue(new MoviesCallback(movieDetailActivity));
    }

    /**
     * The theme is chosen from the global night mode and set before super.onCreate and
     * setContentView, because views take their theme when they are inflated.
     */
    @Override
    public void onCreate(Bundle savedInstanceBundle){
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES){
            setTheme(R.style.AppTheme);
        }else {
            setTheme(R.style.AppThemeLight);
        }

        super.onCreate(savedInstanceBundle);
        setContentView(R.layout.activity_movie_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar exists only after setSupportActionBar, so the null check guards enabling
        // the up arrow.
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        preferenceHelper = new MovieDetailsPrefs(this);

        banner = findViewById(R.id.movieDetailBanner);
        banner.setAdTag(getResources().getString(R.string.movie_detail_page_banner));
        // The stored time read here is written by the banner click listener below.
        sharedPreferences = getSharedPreferences("MovieDetailsSharedPref", Context.MODE_PRIVATE);
        String savedPrefDateTime = sharedPreferences.getString("movieDetailsDateTime", null);
        // With no stored time, the banner is neither shown nor hidden here and keeps its default
        // state.
        if (!TextUtils.isEmpty(savedPrefDateTime)){
            // Both times use minute precision. The current time is formatted and parsed again to
            // drop seconds. For example, if the stored value ends in 14:30 and the clock reads
            // 14:30:59 on the same day, now becomes 14:30, which is not after it, so the banner
            // stays hidden until 14:31.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.US);
            try{
                Date d1 = simpleDateFormat.parse(savedPrefDateTime);

                SimpleDateFormat sdf=new SimpleDateFormat("yyyy:MM:dd:HH:mm",Locale.US);
                Date d2 = sdf.parse(sdf.format(new Date()));

                if (d2.after(d1)){
                    banner.showBanner();
                }else{
                    banner.hideBanner();
                }
            }catch (ParseException e){
                e.printStackTrace();
            }
        }

        // Only the click callback does anything. Receiving an ad, failing to receive one, and
        // impressions are all ignored.
        banner.setBannerListener(new BannerListener() {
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
                // The stored string must parse with the pattern used above. Otherwise, on the next
                // opening the ParseException path leaves the banner unchanged.
                String dateTime = CommonData.getCurrentTimeInStringFormatAndAddTwoHours();
                // The write goes through MovieDetailsPrefs. The read above uses
                // "MovieDetailsSharedPref" directly; the two must refer to the same file for the
                // delay to work.
                preferenceHelper.editor = preferenceHelper.prefs.edit();
                preferenceHelper.editor.putString("movieDetailsDateTime", dateTime);
                preferenceHelper.editor.apply();
                // The banner is hidden at once on this screen. The stored time affects only later
                // openings.
                banner.hideBanner();
            }
        });

        // Every registration in onCreate passes this activity, so each tap goes to the single
        // onClick switch.
        addToBookmarksLayout = findViewById(R.id.addToBookmarksLayout);
        addToBookmarksLayout.setOnClickListener(MovieDetailActivity.this);

        removeFromBookmarkLayout = findViewById(R.id.removeFromBookmarkLayout);
        removeFromBookmarkLayout.setOnClickListener(this);

        // The status layout is not clickable itself; removing the history entry goes through its
        // text view registered below.
        downloadedStatusLayout = findViewById(R.id.movieDownloadedStatusLayout);

        removeDownloadHistoryText = findViewById(R.id.removeFromDownloadHistoryTextView);
        removeDownloadHistoryText.setOnClickListener(this);

        rootLayout = findViewById(R.id.movieDetailRootLayout);
        movieDetailCard = findViewById(R.id.movieDetailCardView);
        movieDetailCard.setOnClickListener(this);
        playButton = findViewById(R.id.floatingPlayButton);
        playButton.setOnClickListener(this);

        detailImage = findViewById(R.id.detailImageView);
        toolbarImage = findViewById(R.id.toolbarImageView);
        toolbarImage.setOnClickListener(this);

        screenshot1 = findViewById(R.id.screenshotsImageView1);
        screenshot1.setOnClickListener(this);
        screenshot2 = findViewById(R.id.screenshotsImageView2);
        screenshot2.setOnClickListener(this);
        screenshot3 = findViewById(R.id.screenshotsImageView3);
        screenshot3.setOnClickListener(this);

        castLayout = findViewById(R.id.castLayout);

        collapsingToolbar = findViewById(R.id.collapsingToolbar);
        detailName = findViewById(R.id.detailNameTextView);
        detailYear = findViewById(R.id.detailYearTextView);
        detailGenre = findViewById(R.id.detailGenreTextView);
        detailRating = findViewById(R.id.detailRatingTextView);
        mpaRating = findViewById(R.id.mpaRatingTextView);
        detailRuntime = findViewById(R.id.detailRuntimeTextView);
        detailLanguage = findViewById(R.id.detailLanguageTextView);
        detailDescription = findViewById(R.id.detailDescriptionTextView);

        downloadRecycler = findViewById(R.id.movieDownloadRecyclerView);
        // A horizontal GridLayoutManager with a span of one gives a single row that scrolls
        // sideways. The same setup is repeated for suggestions and cast.
        GridLayoutManager downloadladerLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        downloadRecycler.setLayoutManager(downloadladerLayoutManager);

        suggestionRecycler = findViewById(R.id.suggestionRecyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        suggestionRecycler.setLayoutManager(layoutManager);

        castRecycler = findViewById(R.id.castRecyclerView);
        GridLayoutManager castGridManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        castRecycler.setLayoutManager(castGridManager);

        // The dialog takes its theme from CommonData. It cannot be cancelled by an outside touch,
        // so it stays until a load hides it.
        loadingDialog = (SpotsDialog) new SpotsDialog.Builder()
                .setContext(this)
                .setTheme(CommonData.currentDialogTheme).build();
        loadingDialog.setCanceledOnTouchOutside(false);


        Bundle getDetailBundle = getIntent().getExtras();

        // Without a network nothing is loaded and the views keep their layout defaults. hide is
        // called even though the dialog was never shown on this path.
        if (NetworkUtils.isNetworkAvailable(MovieDetailActivity.this)){

            if (getDetailBundle != null){

                Movies movies;
                // The intent path needs both the parcel and the link list. With only an id string
                // the detail path is used, and with neither the method returns and leaves the
                // screen empty.
                if(getDetailBundle.getParcelable("currentMovie") != null && getDetailBundle.getParcelableArrayList("downloadLinkList") != null){
                    currentMovie = movies = getDetailBundle.getParcelable("currentMovie");
                    torrents = getDetailBundle.getParcelableArrayList("downloadLinkList");
                }else if(getIntent().getStringExtra("detailMovieId") != null){
                    loadingDialog.show();
                    // Passing true makes a successful detail response bind every view through
                    // bindDetailMovie. The id string must parse as a long.
                    loadMovieDetail(Long.parseLong(getIntent().getStringExtra("detailMovieId")),true);
                    loadSuggestions(Long.parseLong(getIntent().getStringExtra("detailMovieId")));
                    // Returning here skips the intent-movie binding below, so currentMovie stays
                    // null and boundMovie is set only when the detail binds.
                    return;
                }
                else {
                    return;
                }

                trailerCode = movies.getYt_trailer_code();
                // A null or empty code hides the play button. Its anchor is cleared first, so the
                // coordinator's anchor handling no longer drives its visibility.
                if (trailerCode == null || TextUtils.isEmpty(trailerCode) || trailerCode.equals("")){
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)playButton.getLayoutParams();
                    params.setAnchorId(View.NO_ID);
                    playButton.setLayoutParams(params);
                    playButton.hide();
                }

                detailName.setText(movies.getTitle());
                detailYear.setText(String.valueOf(movies.getYear()));
                detailGenre.setText(String.valueOf(movies.getGenres()));
                detailRating.setText(String.valueOf(movies.getRating()));
                mpaRating.setText(String.valueOf(movies.getMpa_rating()));
                // The runtime is joined with a fixed unit; for example, 120 shows as "120
                // Minutes".
                detailRuntime.setText(movies.getRuntime() + " Minutes");
                detailLanguage.setText(String.valueOf(movies.getLanguage()));
                detailDescription.setText(String.valueOf(movies.getDescription_full()));

                String smallImage = "";
                if(movies.getMedium_cover_image() != null){
                    if (movies.getMedium_cover_image().startsWith("https")){
                        smallImage = movies.getMedium_cover_image();
                        int start = "/assets/".length();
                        CommonData.favouriteMovieImageUrl = new StringBuilder("/assets/").append(smallImage.substring(smallImage.indexOf("/assets") + start, smallImage.length())).toString();

                        Picasso.get().load(smallImage)
                                .resize(getResources().getDimensionPixelSize(R.dimen.movie_detail_image_width), getResources().getDimensionPixelSize(R.dimen.movie_detail_image_height))
                                .into(detailImage);
                        // The same URL feeds both views: the small one is resized to the detail
                        // image dimensions, and the toolbar image loads at full size with
                        // MovieCoverCallback attached.
                        String largeImage= smallImage;
                        com.squareup.picasso.Callback toolbarCallback = new MovieCoverCallback(MovieDetailActivity.this,movies);
                        Picasso.get().load(largeImage).into(toolbarImage, toolbarCallback);
                    }else {
                        smallImage = movies.getMedium_cover_image();
                        // A relative path is stored as is. Only the loads get the image-host
                        // prefix.
                        CommonData.favouriteMovieImageUrl = smallImage;
                        String imageUrl = new StringBuilder("https://yst.am").append(smallImage).toString();
                        Picasso.get().load(imageUrl)
                                .resize(getResources().getDimensionPixelSize(R.dimen.movie_detail_image_width), getResources().getDimensionPixelSize(R.dimen.movie_detail_image_height))
                                .into(detailImage);
                        String largeImage = new StringBuilder("https://yst.am").append(smallImage).toString();
                        com.squareup.picasso.Callback toolbarCallback = new MovieCoverYstCallback(MovieDetailActivity.this,movies);
                        Picasso.get().load(largeImage).into(toolbarImage, toolbarCallback);
                    }
                }

                // The CommonData values are static and shared. They identify the movie used by the
                // bookmark and history click actions and by the browser menu item; the last
                // screen bound overwrites them, and onResume puts this screen's back.
                CommonData.favouriteMovieId = String.valueOf(movies.getId());
                // Both checks must finish before the torrent adapter below is built, because its
                // flag is read from the downloaded-status visibility that checkDownloadHistory
                // sets.
                checkBookmark(String.valueOf(movies.getId()));
                checkDownloadHistory(String.valueOf(movies.getId()));

                CommonData.favouriteMovieTitle = movies.getTitle();
                collapsingToolbar.setTitle(movies.getTitle());
                CommonData.favouriteMovieYear = String.valueOf(movies.getYear());
                CommonData.favouriteMovieSlug = String.valueOf(movies.getSlug()).trim();
                // A missing or empty rating shows the not-rated text.
                if (TextUtils.isEmpty(movies.getMpa_rating())){
                    mpaRating.setText(getResources().getString(R.string.not_rated));
                }else {
                    mpaRating.setText(String.valueOf(movies.getMpa_rating()));
                }
                // The rating is read back from the text view, so it is the same string that
                // onClick later parses as a double.
                CommonData.favouriteMovieRating = detailRating.getText().toString();
                // Runs after all six CommonData values are set; calling it earlier would save
                // values left by the previously bound movie.
                keepBoundMovie();

                // The flag passed to TorrentLinksAdapter is true only when this movie is already
                // in download history.
                if (downloadedStatusLayout != null && downloadedStatusLayout.getVisibility() == View.VISIBLE){
                    downloadAdapter = new TorrentLinksAdapter(this,movies.getTitle_long(),movies.getImdb_code(),true);
                    downloadAdapter.submitList(torrents);
                }else {
                    downloadAdapter = new TorrentLinksAdapter(this,movies.getTitle_long(),movies.getImdb_code(),false);
                    downloadAdapter.submitList(torrents);
                }
                downloadRecycler.setItemAnimator(new DefaultItemAnimator());
                downloadRecycler.setAdapter(downloadAdapter);
                // Passing false means a successful response fills only the screenshots and cast.
                // The text bound from the parcel above stays as it is.
                loadMovieDetail(currentMovie.getId(),false);

                loadSuggestions(currentMovie.getId());
            }
        }else{
            loadingDialog.hide();
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.movie_detail, menu);
        return true;
    }

    /**
     * Keeps this screen's CommonData movie values, once bound, for onResume to put back after
     * another detail screen has overwritten them.
     */
    public final void keepBoundMovie() {
        // The array order (id, title, year, rating, image, slug) must match the indices that
        // onResume reads.
        boundMovie = new String[]{CommonData.favouriteMovieId, CommonData.favouriteMovieTitle, CommonData.favouriteMovieYear,
                CommonData.favouriteMovieRating, CommonData.favouriteMovieImageUrl, CommonData.favouriteMovieSlug};
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the screen was opened by id, boundMovie stays null until the detail binds, so
        // onResume leaves CommonData as it is until then.
        if (boundMovie != null) {
            CommonData.favouriteMovieId = boundMovie[0];
            CommonData.favouriteMovieTitle = boundMovie[1];
            CommonData.favouriteMovieYear = boundMovie[2];
            CommonData.favouriteMovieRating = boundMovie[3];
            CommonData.favouriteMovieImageUrl = boundMovie[4];
            CommonData.favouriteMovieSlug = boundMovie[5];
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // hideBanner is called on the banner field unconditionally, so onCreate must have bound
        // it.
        banner.hideBanner();
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Opens the site's movie page built from the slug in CommonData, which onResume has put
        // back for this screen.
        if (id == R.id.open_in_browser) {
            if (!TextUtils.isEmpty(CommonData.favouriteMovieSlug)){
                try
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://yts.mx/movie/" + CommonData.favouriteMovieSlug)));
                }
                catch (ActivityNotFoundException exception)
                {
                    Toast.makeText(this, "No app installed to handle this action", Toast.LENGTH_SHORT).show();
                }
                catch (Exception e)
                {
                    // other failures are ignored
                }
            }
        }

        // Every item, this one included, still goes on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the full detail from the primary API. A true flag binds everything through
     * bindDetailMovie; a false flag fills only the screenshots and cast, for screens already bound
     * from the intent parcel.
     */
    public final void loadMovieDetail(long movieId, final boolean changeLayoutOnBasicModelSuccessFul) {
        MovieApi movieApi = MovieApiProvider.getPrimaryApi();
        Call<DetailMainModel> modelCall = movieApi.getMovieDetails((int)movieId, true, true);

        modelCall.enqueue(new Callback<DetailMainModel>() {
            @Override
            public void onResponse(Call<DetailMainModel> call, Response<DetailMainModel> response) {
                DetailMainModel mainModel;

                if (response.isSuccessful()
                        && (mainModel = response.body()) != null
                        && response.raw().code() == 200) {
                    // A successful response whose detail is null does nothing more and is not
                    // handed to the mirror.
                    detailMovie = mainModel.getDetailData().getDetailMovie();
                    if (detailMovie != null) {
                        if (changeLayoutOnBasicModelSuccessFul) {
                            bindDetailMovie(MovieDetailActivity.this, detailMovie);
                        } else {
                            // With three screenshots all slots are filled. With two, the missing
                            // one's thumbnail view is hidden and each image keeps its own slot.
                            // With one or none, no
                            // screenshot is loaded.
                            if (detailMovie.getDetail_medium_screenshot_image1() != null && detailMovie.getDetail_medium_screenshot_image2() != null && detailMovie.getDetail_medium_screenshot_image3() != null) {
                                // The cover URL's scheme decides how every screenshot URL is
                                // formed. With an https cover they are used as given; otherwise
                                // each one gets the image-host prefix.
                                if (detailMovie.getDetail_medium_cover_image().startsWith("https")) {
                                    Picasso.get().load(detailMovie.getDetail_medium_screenshot_image1())
                                            .resize(getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                                            .into(screenshot1);
                                    Picasso.get().load(detailMovie.getDetail_medium_screenshot_image2())
                                            .resize(getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                                            .into(screenshot2);
                                    Picasso.get().load(detailMovie.getDetail_medium_screenshot_image3())
                                            .resize(getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                                            .into(screenshot3);
                                } else {
                                    String image1 = new StringBuilder("https://yst.am").append(detailMovie.getDetail_medium_screenshot_image1()).toString();
                                    String image2 = new StringBuilder("https://yst.am").append(detailMovie.getDetail_medium_screenshot_image2()).toString();
                                    String image3 = new StringBuilder("https://yst.am").append(detailMovie.getDetail_medium_screenshot_image3()).toString();

                                    Picasso.get().load(image1)
                                            .resize(getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                                            .into(screenshot1);
                                    Picasso.get().load(image2)
                                            .resize(getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                                            .into(screenshot2);
                                    Picasso.get().load(image3)
                                            .resize(getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                                            .into(screenshot3);
                                }
                            } else if (detailMovie.getDetail_medium_screenshot_image1() != null && detailMovie.getDetail_medium_screenshot_image2() != null) {
                                if (detailMovie.getDetail_medium_cover_image().startsWith("https")){
                                    // The missing screenshot's thumbnail view is hidden, and the
                                    // other two images load into their own numbered slots.
                                    screenshot3.setVisibility(View.GONE);
                                    Picasso.get().load(detailMovie.getDetail_medium_screenshot_image1())
                                            .resize(getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                                            .into(screenshot1);
                                    Picasso.get().load(detailMovie.getDetail_medium_screenshot_image2())
                                            .resize(getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                                            .into(screenshot2);
                                }else {
                                    screenshot3.setVisibility(View.GONE);
                                    String image1 = new StringBuilder("https://yst.am").append(detailMovie.getDetail_medium_screenshot_image1()).toString();
                                    String image2 = new StringBuilder("https://yst.am").append(detailMovie.getDetail_medium_screenshot_image2()).toString();

                                    Picasso.get().load(image1)
                                            .resize(getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                                            .into(screenshot1);
                                    Picasso.get().load(image2)
                                            .resize(getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                                            .into(screenshot2);
                                }
                            } else if (detailMovie.getDetail_medium_screenshot_image1() != null && detailMovie.getDetail_medium_screenshot_image3() != null) {
                                if (detailMovie.getDetail_medium_cover_image().startsWith("https")){
                                    screenshot2.setVisibility(View.GONE);
                                    Picasso.get().load(detailMovie.getDetail_medium_screenshot_image1())
                                            .resize(getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                                            .into(screenshot1);
                                    Picasso.get().load(detailMovie.getDetail_medium_screenshot_image3())
                                            .resize(getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                                            .into(screenshot3);
                                }else {
                                    screenshot2.setVisibility(View.GONE);
                                    String image1 = new StringBuilder("https://yst.am").append(detailMovie.getDetail_medium_screenshot_image1()).toString();
                                    String image3 = new StringBuilder("https://yst.am").append(detailMovie.getDetail_medium_screenshot_image3()).toString();

                                    Picasso.get().load(image1)
                                            .resize(getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                                            .into(screenshot1);
                                    Picasso.get().load(image3)
                                            .resize(getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                                            .into(screenshot3);
                                }
                            } else if (detailMovie.getDetail_medium_screenshot_image2() != null && detailMovie.getDetail_medium_screenshot_image3() != null) {
                                if (detailMovie.getDetail_medium_cover_image().startsWith("https")){
                                    screenshot1.setVisibility(View.GONE);
                                    Picasso.get().load(detailMovie.getDetail_medium_screenshot_image2())
                                            .resize(getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                                            .into(screenshot2);
                                    Picasso.get().load(detailMovie.getDetail_medium_screenshot_image3())
                                            .resize(getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                                            .into(screenshot3);
                                }else {
                                    screenshot1.setVisibility(View.GONE);
                                    String image2 = new StringBuilder("https://yst.am").append(detailMovie.getDetail_medium_screenshot_image2()).toString();
                                    String image3 = new StringBuilder("https://yst.am").append(detailMovie.getDetail_medium_screenshot_image3()).toString();

                                    Picasso.get().load(image2)
                                            .resize(getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                                            .into(screenshot2);
                                    Picasso.get().load(image3)
                                            .resize(getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                                            .into(screenshot3);
                                }
                            }

                            // The cast list comes straight from the detail, and the empty list
                            // created first is discarded.
                            List<DetailMovieCast> castList = new ArrayList<>();
                            castList = detailMovie.getDetail_cast();

                            castAdapter = new CastAdapter(MovieDetailActivity.this);
                            castAdapter.submitList(castList);
                            castRecycler.setItemAnimator(new DefaultItemAnimator());
                            castRecycler.setAdapter(castAdapter);
                            // When there is no cast, the whole section is hidden. It is never made
                            // visible again here.
                            if (castAdapter.getItemCount() == 0) {
                                castLayout.setVisibility(View.GONE);
                            }

                        }
                    }
                } else {

                    // A non-200 reply or an empty body goes to the mirror with the same flag, so
                    // the mirror response can pick the same layout path.
                    retryLoadMovieDetail(MovieDetailActivity.this, movieId, changeLayoutOnBasicModelSuccessFul);
                }
            }

            @Override
            public void onFailure(Call<DetailMainModel> call, Throwable throwable) {
                retryLoadMovieDetail(MovieDetailActivity.this, movieId, changeLayoutOnBasicModelSuccessFul);
            }
        });
    }

    /**
     * Static twin of the primary request, sent through the mirror API. DetailCallback receives the
     * activity and the flag.
     */
    public static void retryLoadMovieDetail(@NonNull final MovieDetailActivity mainActivity, long movieId, final boolean changeLayoutOnBasicModelFailed) {
        MirrorMovieApi movieApi = MovieApiProvider.getMirrorApi();
        Call<DetailMainModel> modelCall = movieApi.getMovieDetails((int) movieId, true, true);
        modelCall.enqueue(new DetailCallback(mainActivity, changeLayoutOnBasicModelFailed));
    }

    /**
     * Binds every view from a DetailMovie: text, cover, bookmark and history state, torrents,
     * screenshots and cast. It then hides the loading dialog. It is called on the primary detail
     * success when the flag is true.
     */
    public static void bindDetailMovie(@NonNull final MovieDetailActivity mainActivity, DetailMovie detailMovie) {

        mainActivity.trailerCode = detailMovie.getDetail_yt_trailer_code();
        // The play-button rule is the same as for the intent movie: an empty code clears the
        // anchor and hides the button.
        if (mainActivity.trailerCode == null || TextUtils.isEmpty(mainActivity.trailerCode) || mainActivity.trailerCode.equals("")){
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)mainActivity.playButton.getLayoutParams();
            params.setAnchorId(View.NO_ID);
            mainActivity.playButton.setLayoutParams(params);
            mainActivity.playButton.hide();
        }

        mainActivity.detailName.setText(detailMovie.getDetail_title());
        mainActivity.detailYear.setText(String.valueOf(detailMovie.getDetail_year()));
        // A detail without genres leaves the genre text as it is.
        if (detailMovie.getDetail_genres() != null){
            mainActivity.detailGenre.setText(detailMovie.getDetail_genres().toString());
        }
        mainActivity.detailRating.setText(String.valueOf(detailMovie.getDetail_rating()));
        mainActivity.mpaRating.setText(String.valueOf(detailMovie.getDetail_mpa_rating()));
        // For example, a runtime of 95 shows as "95 Minutes".
        mainActivity.detailRuntime.setText(detailMovie.getDetail_runtime() + " " + "Minutes");
        mainActivity.detailLanguage.setText(String.valueOf(detailMovie.getDetail_language()));
        mainActivity.detailDescription.setText(String.valueOf(detailMovie.getDetail_description_full()));

        String smallImage = "";
        if(detailMovie.getDetail_medium_cover_image() != null){
            if (detailMovie.getDetail_medium_cover_image().startsWith("https")){
                smallImage = detailMovie.getDetail_medium_cover_image();
                int start = "/assets/".length();
                // Same path cut as for the intent movie: an absolute cover URL is stored from its
                // /assets/ segment onward.
                CommonData.favouriteMovieImageUrl = new StringBuilder("/assets/").append(smallImage.substring(smallImage.indexOf("/assets") + start, smallImage.length())).toString();

                Picasso.get().load(smallImage)
                        .resize(mainActivity.getResources().getDimensionPixelSize(R.dimen.movie_detail_image_width), mainActivity.getResources().getDimensionPixelSize(R.dimen.movie_detail_image_height))
                        .into(mainActivity.detailImage);
                String largeImage= smallImage;
                // The toolbar callbacks differ by URL form: DetailCoverCallback for absolute URLs,
                // DetailCoverYstCallback for host-relative ones.
                com.squareup.picasso.Callback toolbarCallback = new DetailCoverCallback(mainActivity,detailMovie);
                Picasso.get().load(largeImage).into(mainActivity.toolbarImage, toolbarCallback);
            }else {
                smallImage = detailMovie.getDetail_medium_cover_image();
                CommonData.favouriteMovieImageUrl = smallImage;
                String imageUrl = new StringBuilder("https://yst.am").append(smallImage).toString();
                Picasso.get().load(imageUrl)
                        .resize(mainActivity.getResources().getDimensionPixelSize(R.dimen.movie_detail_image_width), mainActivity.getResources().getDimensionPixelSize(R.dimen.movie_detail_image_height))
                        .into(mainActivity.detailImage);
                String largeImage = new StringBuilder("https://yst.am").append(smallImage).toString();
                com.squareup.picasso.Callback toolbarCallback = new DetailCoverYstCallback(mainActivity,detailMovie);
                Picasso.get().load(largeImage).into(mainActivity.toolbarImage, toolbarCallback);
            }
        }

        // These static values become this screen's bookmark, history and browser target, and
        // keepBoundMovie below saves them for onResume.
        CommonData.favouriteMovieId = String.valueOf(detailMovie.getDetailMovieId());
        // The bookmark and history checks must come before the torrent adapter, whose flag reads
        // the downloaded-status visibility.
        mainActivity.checkBookmark(String.valueOf(detailMovie.getDetailMovieId()));
        mainActivity.checkDownloadHistory(String.valueOf(detailMovie.getDetailMovieId()));

        CommonData.favouriteMovieTitle = detailMovie.getDetail_title();
        mainActivity.collapsingToolbar.setTitle(detailMovie.getDetail_title());
        CommonData.favouriteMovieYear = String.valueOf(detailMovie.getDetail_year());
        CommonData.favouriteMovieSlug = String.valueOf(detailMovie.getDetail_slug()).trim();
        if (TextUtils.isEmpty(detailMovie.getDetail_mpa_rating())){
            mainActivity.mpaRating.setText(mainActivity.getResources().getString(R.string.not_rated));
        }else {
            mainActivity.mpaRating.setText(String.valueOf(detailMovie.getDetail_mpa_rating()));
        }
        // Taken from the rating text just set, so it is the same string that the bookmark click
        // parses as a double.
        CommonData.favouriteMovieRating = mainActivity.detailRating.getText().toString();
        mainActivity.keepBoundMovie();

        List<Torrents> torrentList = new ArrayList<>();
        // The torrent list comes from the detail, not the torrents field, which stays empty on
        // this path.
        torrentList = detailMovie.getDetail_torrents();

        if (mainActivity.downloadedStatusLayout != null && mainActivity.downloadedStatusLayout.getVisibility() == View.VISIBLE){
            mainActivity.downloadAdapter = new TorrentLinksAdapter(mainActivity, detailMovie.getDetail_title(),detailMovie.getDetail_imdb_code(),true);
            mainActivity.downloadAdapter.submitList(torrentList);
        }else {
            mainActivity.downloadAdapter = new TorrentLinksAdapter(mainActivity, detailMovie.getDetail_title(),detailMovie.getDetail_imdb_code(),false);
            mainActivity.downloadAdapter.submitList(torrentList);
        }
        mainActivity.downloadRecycler.setItemAnimator(new DefaultItemAnimator());
        mainActivity.downloadRecycler.setAdapter(mainActivity.downloadAdapter);

        // Screenshot slots follow the same rules as the flag-false path of loadMovieDetail. Three
        // URLs fill all slots, two hide the missing slot, and fewer load nothing.
        if (detailMovie.getDetail_medium_screenshot_image1() != null && detailMovie.getDetail_medium_screenshot_image2() != null && detailMovie.getDetail_medium_screenshot_image3() != null){
            if (detailMovie.getDetail_medium_cover_image().startsWith("https")){
                Picasso.get().load(detailMovie.getDetail_medium_screenshot_image1())
                        .resize(mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                        .into(mainActivity.screenshot1);
                Picasso.get().load(detailMovie.getDetail_medium_screenshot_image2())
                        .resize(mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                        .into(mainActivity.screenshot2);
                Picasso.get().load(detailMovie.getDetail_medium_screenshot_image3())
                        .resize(mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                        .into(mainActivity.screenshot3);
            }else {
                String image1 = new StringBuilder("https://yst.am").append(detailMovie.getDetail_medium_screenshot_image1()).toString();
                String image2 = new StringBuilder("https://yst.am").append(detailMovie.getDetail_medium_screenshot_image2()).toString();
                String image3 = new StringBuilder("https://yst.am").append(detailMovie.getDetail_medium_screenshot_image3()).toString();

                Picasso.get().load(image1)
                        .resize(mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                        .into(mainActivity.screenshot1);
                Picasso.get().load(image2)
                        .resize(mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                        .into(mainActivity.screenshot2);
                Picasso.get().load(image3)
                        .resize(mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                        .into(mainActivity.screenshot3);
            }
        }else if (detailMovie.getDetail_medium_screenshot_image1() != null && detailMovie.getDetail_medium_screenshot_image2() != null){
            if (detailMovie.getDetail_medium_cover_image().startsWith("https")){
                mainActivity.screenshot3.setVisibility(View.GONE);
                Picasso.get().load(detailMovie.getDetail_medium_screenshot_image1())
                        .resize(mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                        .into(mainActivity.screenshot1);
                Picasso.get().load(detailMovie.getDetail_medium_screenshot_image2())
                        .resize(mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                        .into(mainActivity.screenshot2);
            }else {
                mainActivity.screenshot3.setVisibility(View.GONE);
                String image1 = new StringBuilder("https://yst.am").append(detailMovie.getDetail_medium_screenshot_image1()).toString();
                String image2 = new StringBuilder("https://yst.am").append(detailMovie.getDetail_medium_screenshot_image2()).toString();

                Picasso.get().load(image1)
                        .resize(mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                        .into(mainActivity.screenshot1);
                Picasso.get().load(image2)
                        .resize(mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                        .into(mainActivity.screenshot2);
            }
        }else if (detailMovie.getDetail_medium_screenshot_image1() != null && detailMovie.getDetail_medium_screenshot_image3() != null){
            if (detailMovie.getDetail_medium_cover_image().startsWith("https")){
                mainActivity.screenshot2.setVisibility(View.GONE);
                Picasso.get().load(detailMovie.getDetail_medium_screenshot_image1())
                        .resize(mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                        .into(mainActivity.screenshot1);
                Picasso.get().load(detailMovie.getDetail_medium_screenshot_image3())
                        .resize(mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                        .into(mainActivity.screenshot3);
            }else {
                mainActivity.screenshot2.setVisibility(View.GONE);
                String image1 = new StringBuilder("https://yst.am").append(detailMovie.getDetail_medium_screenshot_image1()).toString();
                String image3 = new StringBuilder("https://yst.am").append(detailMovie.getDetail_medium_screenshot_image3()).toString();

                Picasso.get().load(image1)
                        .resize(mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                        .into(mainActivity.screenshot1);
                Picasso.get().load(image3)
                        .resize(mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                        .into(mainActivity.screenshot3);
            }
        }else if (detailMovie.getDetail_medium_screenshot_image2() != null && detailMovie.getDetail_medium_screenshot_image3() != null){
            if (detailMovie.getDetail_medium_cover_image().startsWith("https")){
                mainActivity.screenshot1.setVisibility(View.GONE);
                Picasso.get().load(detailMovie.getDetail_medium_screenshot_image2())
                        .resize(mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                        .into(mainActivity.screenshot2);
                Picasso.get().load(detailMovie.getDetail_medium_screenshot_image3())
                        .resize(mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                        .into(mainActivity.screenshot3);
            }else {
                mainActivity.screenshot1.setVisibility(View.GONE);
                String image2 = new StringBuilder("https://yst.am").append(detailMovie.getDetail_medium_screenshot_image2()).toString();
                String image3 = new StringBuilder("https://yst.am").append(detailMovie.getDetail_medium_screenshot_image3()).toString();

                Picasso.get().load(image2)
                        .resize(mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                        .into(mainActivity.screenshot2);
                Picasso.get().load(image3)
                        .resize(mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_width), mainActivity.getResources().getDimensionPixelSize(R.dimen.screenshots_image_height))
                        .into(mainActivity.screenshot3);
            }
        }

        List<DetailMovieCast> castList = new ArrayList<>();
        castList = detailMovie.getDetail_cast();

        mainActivity.castAdapter = new CastAdapter(mainActivity);
        mainActivity.castAdapter.submitList(castList);
        mainActivity.castRecycler.setItemAnimator(new DefaultItemAnimator());
        mainActivity.castRecycler.setAdapter(mainActivity.castAdapter);
        // An empty cast list hides the cast section.
        if (mainActivity.castAdapter.getItemCount() == 0){
            mainActivity.castLayout.setVisibility(View.GONE);
        }
        // Hiding the dialog here ends the wait that onCreate started for screens opened by id.
        if (mainActivity.loadingDialog != null && mainActivity.loadingDialog.isShowing()){
            mainActivity.loadingDialog.hide();
        }

    }

    /**
     * Shows a non-cancelable message whose OK button is handled by CloseDetailListener. If
     * show() throws, for example once the window is gone, the same text is shown as a toast
     * instead.
     */
    public static void showVpnDialog(final MovieDetailActivity movieDetailActivity) {
        // The dialog uses the same CommonData theme as the loading dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(movieDetailActivity, CommonData.currentDialogTheme);
        // The message comes from a string resource, and the single OK button is the only way to
        // close the dialog.
        builder.setMessage(movieDetailActivity.getResources().getString(R.string.use_vpn_text)).setCancelable(false).setPositiveButton("OK", new CloseDetailListener(movieDetailActivity));
        AlertDialog alert = builder.create();
        try {
            alert.show();
        } catch (Exception e) {
            Toast.makeText(movieDetailActivity, movieDetailActivity.getResources().getString(R.string.use_vpn_text), Toast.LENGTH_LONG).show();
        }
    }
}
