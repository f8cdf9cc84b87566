/*
 * Lists the user's bookmarked movies from a local SQLite table, lets one be removed by swiping
 * left with an Undo action on a top snackbar, and offers a clear-all menu item behind a
 * confirmation dialog. loadFavouriteMovies is the only read path: each call re-runs the query,
 * returns a new list and replaces the favouriteMovies field, which the swipe handler and the
 * clear-all check then read. onCreate, onResume, the swipe and Undo each refresh the screen the
 * same way: they submit a fresh list to the adapter and show or hide the empty-state text. A
 * banner ad is shown or hidden by comparing a stored time with the current minute, and clicking
 * the ad stores a new time and hides it.
 */
package maurya.indar.torrentmovies;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

import dmax.dialog.SpotsDialog;

import app.movie.detail.CancelFavouriteListener;
import app.movie.detail.ClearFavouritesListener;
import app.database.FavouriteMoviesDbHelper;
import app.prefs.MyFavouritePrefs;
import app.movies.ui.MyFavouriteAdapter;
import app.movies.ui.FavouriteSwipeCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import maurya.indar.torrentmovies.Models.FavouriteMovies;

/**
 * Implements the swipe listener so the FavouriteSwipeCallback attached in onCreate reports each
 * left swipe to onItemSwiped.
 */
public class MyFavouriteActivity extends AppCompatActivity implements FavouriteSwipeCallback.SwipeListener {

    /*Prefs*/
    public MyFavouritePrefs prefsHelper;
    public SharedPreferences myFavouriteSharedPreferences;

    /*Ad*/
    public Banner favouriteBanner;

    /*Others*/
    public RecyclerView favouriteRecyclerView;
    public MyFavouriteAdapter favouriteAdapter;
    /**
     * Holds the rows from the latest loadFavouriteMovies call. Swipe handling indexes into it by
     * adapter position, so it must stay in the same order as the list last submitted to the
     * adapter.
     */
    public List<FavouriteMovies> favouriteMovies = new ArrayList<>();
    /**
     * Built and shown in onCreate, hidden once the first load finishes, and dismissed in
     * onDestroy.
     */
    public SpotsDialog progressDialog;
    public TextView bookmarkEmptyTextView;
    public CoordinatorLayout rootLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated layout and
        // toolbar use the chosen day or night style.
        if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES){
            setTheme(R.style.AppTheme);
        }else{
            setTheme(R.style.AppThemeLight);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favourite);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        rootLayout = findViewById(R.id.myFavouriteRootLayout);

        prefsHelper = new MyFavouritePrefs(this);
        favouriteBanner = findViewById(R.id.favouriteBanner);
        favouriteBanner.setAdTag(getResources().getString(R.string.my_favourite_page_banner));
        myFavouriteSharedPreferences = getSharedPreferences("MyFavouriteSharedPref",Context.MODE_PRIVATE);
        // Null when no time has been stored. TextUtils.isEmpty treats null and the empty string
        // alike, so in that case the banner keeps whatever state the layout gives it.
        String myFavouriteDateTimeValue = myFavouriteSharedPreferences.getString("myFavouriteDateTime",null);
        if(!TextUtils.isEmpty(myFavouriteDateTimeValue)){
            // Both times are cut to minute precision, because the current time is formatted and
            // parsed again, which drops seconds and milliseconds. For a stored 10:30 and a current
            // time of 10:30:45, both become 10:30, after() is false and the banner is hidden; from
            // 10:31 on it is shown.
            SimpleDateFormat inputParser = new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.US);
            try {
                Date inputDate = inputParser.parse(myFavouriteDateTimeValue);
                String currentDateTime = inputParser.format(new Date());
                Date currentDate = inputParser.parse(currentDateTime);
                if(currentDate.after(inputDate)){
                    /*show Banner after 2 hours*/
                    favouriteBanner.showBanner();
                }else{
                    favouriteBanner.hideBanner();
                }
            } catch (ParseException e) {
                // An unparsable stored value only logs, leaving the banner as it was.
                e.printStackTrace();
            }
        }
        favouriteBanner.setBannerListener(new BannerListener() {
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
                // Saves the value from CommonData under the same key onCreate reads, then hides
                // the banner. The write goes through the prefs helper's own SharedPreferences, not
                // through myFavouriteSharedPreferences.
                prefsHelper.editor = prefsHelper.sharedPreferences.edit();
                prefsHelper.editor.putString("myFavouriteDateTime", CommonData.getCurrentTimeInStringFormatAndAddTwoHours());
                prefsHelper.editor.apply();
                favouriteBanner.hideBanner();
            }
        });

        try {
            SpotsDialog.Builder builder = new SpotsDialog.Builder();
            // The dialog uses the app's current dialog theme; if building or showing it throws,
            // the catch block builds it again with the dark spot dialog style.
            progressDialog = (SpotsDialog) builder.setContext(this).setTheme(CommonData.currentDialogTheme).build();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            if(progressDialog != null){
                progressDialog.show();
            }
        }catch (Exception ex){
            SpotsDialog.Builder builder = new SpotsDialog.Builder();
            progressDialog = (SpotsDialog) builder.setContext(this).setTheme(R.style.SpotProgressDialogDark).build();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            if(progressDialog != null){
                progressDialog.show();
            }
        }

        bookmarkEmptyTextView = findViewById(R.id.sampleBookmarkTextView);
        //Recycler View
        favouriteRecyclerView = findViewById(R.id.favouriteRecyclerView);
        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        favouriteRecyclerView.setLayoutManager(recyclerViewLayoutManager);
        favouriteAdapter = new MyFavouriteAdapter(MyFavouriteActivity.this);
        //set the movies
        favouriteAdapter.submitList(loadFavouriteMovies());
        favouriteRecyclerView.setAdapter(favouriteAdapter);

        //load the movies
        loadFavouriteMovies();
        // The progress dialog is hidden either way; the empty-state text shows only when the table
        // has no rows.
        if(!loadFavouriteMovies().isEmpty()){
            progressDialog.hide();
            bookmarkEmptyTextView.setVisibility(View.GONE);
        }else{
            progressDialog.hide();
            bookmarkEmptyTextView.setVisibility(View.VISIBLE);
        }

        // swipe left to remove a bookmark
        FavouriteSwipeCallback callback = new FavouriteSwipeCallback(0, ItemTouchHelper.LEFT,MyFavouriteActivity.this);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(favouriteRecyclerView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.favourite, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        favouriteBanner.hideBanner();
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Confirmation is asked only when there are bookmarks. This case has no break or
            // return, so control continues into default and the method returns the superclass
            // result.
            case R.id.action_clear_all:
                if(favouriteMovies != null){
                    if(!favouriteMovies.isEmpty()){
                        AlertDialog.Builder builder = new AlertDialog.Builder(MyFavouriteActivity.this,CommonData.currentDialogTheme);
                        // The positive button is labelled No and wired to the cancel listener,
                        // while the negative button is labelled Yes and wired to the clear
                        // listener, so the label, not the button role, tells which action runs.
                        builder
                                .setTitle("")
                                .setMessage("Do you really want to remove all bookmarks?")
                                .setPositiveButton("No",new CancelFavouriteListener(MyFavouriteActivity.this))
                                .setNegativeButton("Yes",new ClearFavouritesListener(MyFavouriteActivity.this))
                                .create()
                                .show();
                    }else{
                        Toast.makeText(MyFavouriteActivity.this, "Bookmark list is empty.", Toast.LENGTH_SHORT).show();
                    }
                }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the table each time the screen comes back to the foreground, so rows added or
        // removed while away appear; the null check skips this when no adapter exists.
        if(favouriteAdapter != null){
            favouriteAdapter.submitList(loadFavouriteMovies());

            //load the movies
            loadFavouriteMovies();
            if(!loadFavouriteMovies().isEmpty()){
                progressDialog.hide();
                bookmarkEmptyTextView.setVisibility(View.GONE);
            }else{
                progressDialog.hide();
                bookmarkEmptyTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads every row of UserFavourite and maps columns 1 to 5 by position; column 0 is not read.
     * It parses id, year and rating from text with the Long, Integer and Double parsers, so a
     * non-numeric stored value throws NumberFormatException. An empty table makes moveToFirst
     * return false and yields an empty list. The cursor and helper are closed before the list is
     * stored in favouriteMovies and returned.
     */
    public final List<FavouriteMovies> loadFavouriteMovies(){
        FavouriteMoviesDbHelper dbHelper = new FavouriteMoviesDbHelper(getApplicationContext());
        List<FavouriteMovies> movies = new ArrayList<>();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM UserFavourite",null);
        if(cursor.moveToFirst()){
            do{
                FavouriteMovies movie = new FavouriteMovies();
                movie.setId(Long.parseLong(cursor.getString(1))); //id
                movie.setTitle_english(cursor.getString(2));//name
                movie.setYear(Integer.parseInt(cursor.getString(3)));//year
                movie.setRating(Double.parseDouble(cursor.getString(4)));//rating
                movie.setMedium_cover_image(cursor.getString(5));//img_url
                movies.add(movie);
            } while(cursor.moveToNext());
        }
        cursor.close();
        dbHelper.close();
        this.favouriteMovies = movies;
        return movies;
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if(viewHolder instanceof MyFavouriteAdapter.FavouriteViewHolder){
            // The row is looked up by getAdapterPosition rather than the position argument. The
            // object is kept before deletion so Undo can insert it back.
            final FavouriteMovies favouriteMovie = favouriteMovies.get(viewHolder.getAdapterPosition());
            String  movie_id = String.valueOf(favouriteMovies.get(viewHolder.getAdapterPosition()).getId());

            FavouriteMoviesDbHelper dbHelper = new FavouriteMoviesDbHelper(MyFavouriteActivity.this);
            // The row is deleted by its id as a string before the list is reloaded, so the
            // refreshed list no longer contains it.
            dbHelper.removeMovie(movie_id);

            favouriteAdapter.submitList(loadFavouriteMovies());
            loadFavouriteMovies();
            if(loadFavouriteMovies().size() > 0){
                bookmarkEmptyTextView.setVisibility(View.GONE);
            }else{
                bookmarkEmptyTextView.setVisibility(View.VISIBLE);
            }

            final TSnackbar snackbar = TSnackbar.make(
                    rootLayout,
                    "Removed from bookmark",
                    TSnackbar.LENGTH_SHORT
            );
            snackbar.setAction("Undo", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Undo inserts the captured movie again and repeats the same reload and
                    // empty-state check used after the delete.
                    FavouriteMoviesDbHelper dbHelper = new FavouriteMoviesDbHelper(getApplicationContext());
                    dbHelper.insertMovie(favouriteMovie);
                    favouriteAdapter.submitList(loadFavouriteMovies());
                    loadFavouriteMovies();
                    if(loadFavouriteMovies().size() > 0){
                        bookmarkEmptyTextView.setVisibility(View.GONE);
                    }else{
                        bookmarkEmptyTextView.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Changing action text color
            snackbar.setActionTextColor(Color.parseColor("#f2fe71"));

            //set image
            snackbar.setIconLeft(R.drawable.bookmark_big,48);
            snackbar.setIconPadding(8);
            snackbar.setMaxWidth(3000);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(Color.parseColor("#0091EA"));
            // snackbar_text is the message view inside the TSnackbar layout; its text is made
            // white over the blue background set above.
            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }
}
