/*
 * Runs movie searches against a remote API and shows the matches in a list. A query arrives in one
 * of two ways: as an ACTION_SEARCH intent, handled in onCreate and onNewIntent, or by typing and
 * submitting in the toolbar SearchView. Both paths enqueue an asynchronous primary-API call with a
 * SearchQueryCallback, which receives this activity and the term. searchMoviesViaFallback sends a
 * term to the mirror API with a SearchableResultCallback instead. The view and list fields are
 * public, and the callbacks are given the activity itself.
 */
package maurya.indar.torrentmovies;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import app.movie.detail.SearchQueryCallback;
import app.movie.detail.SearchableResultCallback;
import app.api.MovieApiProvider;
import app.movies.ui.SearchMoviesAdapter;

import common.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import maurya.indar.torrentmovies.Models.MoviesModels.Movies;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SearchableActivity extends AppCompatActivity {

    public SearchView searchView;
    public TextView searchProgressText;
    public MaterialProgressBar searchProgressBar;
    public LinearLayout searchProgressLayout;
    public ListView searchableListView;

    public List<Movies> movies = new ArrayList<>();
    public SearchMoviesAdapter movieListAdapter;
    public Toolbar searchToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES){
            setTheme(R.style.AppTheme);
        }else{
            setTheme(R.style.AppThemeLight);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchable);
        searchToolbar = (Toolbar) findViewById(R.id.searchToolbar);
        setSupportActionBar(searchToolbar);

        searchableListView = (ListView) findViewById(R.id.searchableListView);
        // The list starts invisible and the progress bar visible; nothing in this class changes
        // either of them afterwards.
        searchableListView.setVisibility(View.INVISIBLE);
        searchProgressLayout = (LinearLayout) findViewById(R.id.searchProgressbarLinearLayout);
        searchProgressBar = (MaterialProgressBar) findViewById(R.id.searchProgressBar);
        searchProgressText = (TextView) findViewById(R.id.searchProgressBarTextView);
        //show progress
        searchProgressBar.setVisibility(View.VISIBLE);

        handleSearchIntent(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_main, menu);

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.action_searchable_activity);
        // Expanding before reading the action view opens the search field as soon as the menu
        // appears.
        searchMenuItem.expandActionView();
        searchView = (SearchView) searchMenuItem.getActionView();

        if(searchView != null && searchManager != null){
            // Assumes current activity is the searchable activity
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setQueryHint(getResources().getString(R.string.search_hint));
            // Make it full width
            searchView.setMaxWidth(Integer.MAX_VALUE);
            // Fills the field with the query from the current intent without submitting it
            // (false); clearFocus then takes focus away from the field.
            searchView.setQuery(getIntent().getStringExtra(SearchManager.QUERY),false);
            searchView.clearFocus();
        }

        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // collapsing the search view goes back to MainActivity
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // CLEAR_TOP brings back an existing MainActivity in the task and finishes the
                // activities above it, this one included.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            }
        });

        // Every text change starts a new network search, and so does submit. Returning false
        // leaves the SearchView to its default handling, which on submit sends a search intent
        // through the searchable configuration set above.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                searchMovies(SearchableActivity.this, query);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                searchMovies(SearchableActivity.this, query);
                return false;
            }
        });
        return true;
    }

    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the prefill in onCreateOptionsMenu, see
        // this newer query.
        setIntent(intent);
        handleSearchIntent(intent);
    }

    /**
     * Static, with the activity passed in so the callback can report back to it; only the primary
     * API is used here.
     */
    public static void searchMovies(SearchableActivity activity, String term){
        /*****Search via Primary api******/
        MovieApiProvider.getPrimaryApi().searchMovies(term).enqueue(new SearchQueryCallback(activity,term));
    }

    public static void searchMoviesViaFallback(SearchableActivity activity, String term) {
        /*****Search via fallback api******/
        MovieApiProvider.getMirrorApi().searchMovies(term).enqueue(new SearchableResultCallback(activity));
    }

    public void handleSearchIntent(Intent intent){
        // Without a network, or for any intent that is not ACTION_SEARCH, no call is made. Calling
        // equalsIgnoreCase on the constant returns false for a null action instead of throwing.
        if(NetworkUtils.isNetworkAvailable(this)){
            if(Intent.ACTION_SEARCH.equalsIgnoreCase(intent.getAction())){
                String query = intent.getStringExtra(SearchManager.QUERY);
                /*****Search via Primary api******/
                MovieApiProvider.getPrimaryApi().searchMovies(query).enqueue(new SearchQueryCallback(SearchableActivity.this,query));
            }
        }

    }


}
