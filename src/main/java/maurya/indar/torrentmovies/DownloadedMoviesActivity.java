package maurya.indar.torrentmovies;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

import app.database.DownloadHistoryDbHelper;
import app.movie.detail.AgreementPreferences;
import app.movie.detail.CancelDownloadedListener;
import app.movie.detail.ClearDownloadHistoryListener;
import app.movies.ui.DownloadedMoviesAdapter;
import app.prefs.DownloadHistoryPrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import maurya.indar.torrentmovies.Models.DownloadedMovies;

/**
 * Screen that lists the movies recorded in the DownloadHistory table. When the history is empty it
 * shows the instruction view, which explains saving; the switch that turns saving on or off is
 * always shown.
 */
public class DownloadedMoviesActivity extends AppCompatActivity {

    /*Prefs*/
    public DownloadHistoryPrefs prefsHelper;
    public AgreementPreferences agreementPreferences;

    /*Ad*/
    public Banner downloadedBanner;

    /*Others*/
    public RecyclerView downloadedRecyclerView;
    public DownloadedMoviesAdapter adapter;
    /**
     * Replaced, not cleared, by each load. onResume reads it to decide whether the instruction
     * view shows.
     */
    public List<DownloadedMovies> downloadedMovies = new ArrayList<>();
    public ScrollView instructionScrollView;
    public SwitchCompat saveHistorySwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Mode 2 is AppCompatDelegate.MODE_NIGHT_YES; any other mode, including follow-system,
        // gets the light theme. The theme must be set before super.onCreate so the inflated views
        // pick it up.
        if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES){
            setTheme(R.style.AppTheme);
        }else{
            setTheme(R.style.AppThemeLight);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_movies);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Not null here only because setSupportActionBar was just given the layout's toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        prefsHelper = new DownloadHistoryPrefs(this);
        downloadedBanner = findViewById(R.id.downloadedBanner);
        downloadedBanner.setAdTag(getResources().getString(R.string.download_history_page_banner));
        // The stored value is the earliest time the banner may reappear, written by the banner
        // click handler below in the same "yyyy:MM:dd:HH:mm" pattern parsed here. When nothing is
        // stored yet, the banner's visibility is left as it is.
        String downloadHistoryDateTimeValue = prefsHelper.prefs.getString("downloadHistoryDateTime",null);
        // isEmpty is true for both null and "", so either skips the check.
        if(!TextUtils.isEmpty(downloadHistoryDateTimeValue)){
            SimpleDateFormat inputParser = new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.US);
            try {
                Date inputDate = inputParser.parse(downloadHistoryDateTimeValue);
                // Formatting and re-parsing the current time truncates it to whole minutes, so
                // both dates are compared at the same precision.
                String currentDateTime = inputParser.format(new Date());
                Date currentDate = inputParser.parse(currentDateTime);
                // after is strict. With 14:30 stored, the banner stays hidden during 14:30 and
                // shows from 14:31.
                if(currentDate.after(inputDate)){
                    /*show Banner after 2 hours*/
                    downloadedBanner.showBanner();
                }else{
                    downloadedBanner.hideBanner();
                }
            } catch (ParseException e) {
                // A stored value that does not match the pattern leaves the banner's visibility
                // unchanged instead of failing the screen.
                e.printStackTrace();
            }
        }
        // Only onClick acts. The other three callbacks do nothing.
        downloadedBanner.setBannerListener(new BannerListener() {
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
                // A click pushes the next allowed banner time into the future and hides the banner
                // right away; onCreate checks that time on the next visit.
                prefsHelper.editor = prefsHelper.prefs.edit();
                // For example, a click at 23:15 stores 01:15 on the next day, and the banner stays
                // hidden until the minute after that.
                prefsHelper.editor.putString("downloadHistoryDateTime", CommonData.getCurrentTimeInStringFormatAndAddTwoHours());
                // apply updates the in-memory prefs at once and writes to disk later, so a quick
                // return to this screen already sees the new time.
                prefsHelper.editor.apply();
                downloadedBanner.hideBanner();
            }
        });

        instructionScrollView = findViewById(R.id.instructionScrollView);

        // The switch is the only place that writes shouldSave; the torrent link and magnet copy
        // handlers record a movie here only while it is on.
        agreementPreferences = new AgreementPreferences(this);
        saveHistorySwitch = findViewById(R.id.saveHistorySwitch);
        // The switch is set before the listener is attached, so this initial state is not written
        // back to the preference.
        saveHistorySwitch.setChecked(agreementPreferences.getShouldSave());
        saveHistorySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply does not block the UI thread, and readers of the same prefs see the new
                // value immediately.
                agreementPreferences.sharedPreferences.edit().putBoolean(agreementPreferences.shouldSaveKey, isChecked).apply();
            }
        });

        //Recycler View
        downloadedRecyclerView = findViewById(R.id.downloadedRecyclerView);
        // Vertical and not reversed, so rows appear in the order the query returns them.
        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        downloadedRecyclerView.setLayoutManager(recyclerViewLayoutManager);
        // Starts empty. The list is submitted in onResume.
        adapter = new DownloadedMoviesAdapter(DownloadedMoviesActivity.this);
        downloadedRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the favourites menu; its action_clear_all item is handled below.
        getMenuInflater().inflate(R.menu.favourite, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        downloadedBanner.hideBanner();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // A dialog does not pause the activity, so closing it does not run onResume or reload
            // the list.
            case R.id.action_clear_all:
                // "Yes" deletes every row through ClearDownloadHistoryListener, "No" only closes
                // the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(DownloadedMoviesActivity.this,CommonData.currentDialogTheme);
                builder
                        .setTitle("")
                        .setMessage("Do you really want to remove all download history?")
                        .setPositiveButton("Yes",new ClearDownloadHistoryListener(DownloadedMoviesActivity.this))
                        .setNegativeButton("No",new CancelDownloadedListener(DownloadedMoviesActivity.this))
                        .create()
                        .show();
                // Returning true marks the item as handled, so it is not passed to the base class.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is loaded here, after onCreate and again after returning from another screen,
        // so changes made elsewhere appear. Only the instruction view depends on the result.
        adapter.submitList(loadDownloadHistory());
        // Reads the field that loadDownloadHistory sets, so it must come after the load above.
        if(!downloadedMovies.isEmpty()){
            instructionScrollView.setVisibility(View.GONE);
        }else{
            instructionScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads every row of DownloadHistory and stores the result in downloadedMovies as well as
     * returning it. Column 0 is skipped, and columns 1 to 5 are id, title, year, rating and cover
     * URL. An empty table gives an empty list.
     */
    public final List<DownloadedMovies> loadDownloadHistory(){
        // Runs on the main thread every time onResume fires.
        DownloadHistoryDbHelper dbHelper = new DownloadHistoryDbHelper(getApplicationContext());
        List<DownloadedMovies> movies = new ArrayList<>();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // There is no ORDER BY, so rows come in whatever order SQLite returns them.
        Cursor cursor = database.rawQuery("SELECT * FROM DownloadHistory",null);
        // moveToFirst is false on an empty table, so the loop is skipped and an empty list is
        // returned.
        if(cursor.moveToFirst()){
            do{
                DownloadedMovies movie = new DownloadedMovies();
                // Columns are read by position, so this depends on the table's column order. Ids
                // stored as text are parsed, for example "1234" to 1234. A null or non-numeric
                // value throws NumberFormatException.
                movie.setId(Long.parseLong(cursor.getString(1))); //id
                movie.setTitle_english(cursor.getString(2));//name
                // A null or non-numeric year also throws NumberFormatException.
                movie.setYear(Integer.parseInt(cursor.getString(3)));//year
                // "7.5" parses to 7.5. Unlike the two parses above, a null rating throws
                // NullPointerException.
                movie.setRating(Double.parseDouble(cursor.getString(4)));//rating
                movie.setMedium_cover_image(cursor.getString(5));//img_url
                movies.add(movie);
            } while(cursor.moveToNext());
        }
        cursor.close();
        // Stored as well as returned, so onResume can check whether the history is empty.
        this.downloadedMovies = movies;
        return movies;
    }
}
