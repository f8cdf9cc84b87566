/*
 * Retrofit callback for SearchableActivity results that matches SearchQueryCallback on a 200
 * response: a non-empty result fills the list through a new SearchMoviesAdapter, and an empty one
 * shows "No Result Found". It keeps no query and has no fallback. An unsuccessful response hides
 * the spinner with a retry toast, and a network failure only shows a toast.
 */
package app.movie.detail;

import android.view.View;
import android.widget.Toast;

import app.movies.ui.SearchMoviesAdapter;

import maurya.indar.torrentmovies.Models.MoviesModels.MainModel;
import maurya.indar.torrentmovies.SearchableActivity;

public class SearchableResultCallback implements retrofit2.Callback<MainModel> {

    public final SearchableActivity searchActivity;

    public SearchableResultCallback(SearchableActivity searchActivity) {
        this.searchActivity = searchActivity;
    }


    @Override
    public void onResponse(retrofit2.Call<MainModel> call, retrofit2.Response<MainModel> response) {
        if(response.isSuccessful() && response.body() != null && response.code() == 200){
            try {
                // A missing data object or count throws here and is caught below, giving the
                // keywords toast without touching the views.
                if (response.body().getData().getMovie_count() > 0) {
                    searchActivity.movies = response.body().getData().getMovies();
                    searchActivity.movieListAdapter = new SearchMoviesAdapter(searchActivity,searchActivity.movies);
                    searchActivity.searchableListView.setAdapter(searchActivity.movieListAdapter);
                    searchActivity.movieListAdapter.notifyDataSetChanged();
                    searchActivity.searchProgressLayout.setVisibility(View.INVISIBLE);
                    searchActivity.searchableListView.setVisibility(View.VISIBLE);

                }else{
                    // The progress layout stays visible with only the spinner hidden, so its text
                    // can carry the empty-result message.
                    searchActivity.searchProgressBar.setVisibility(View.INVISIBLE);
                    searchActivity.searchProgressText.setText("No Result Found");
                }
            }catch (NullPointerException e){
                Toast.makeText(searchActivity,"Some Error Occurred. Try Different Keywords",Toast.LENGTH_SHORT).show();
            }catch (Exception ex){
                Toast.makeText(searchActivity,"Some Error Occurred. Try Different Keywords",Toast.LENGTH_SHORT).show();
            }
        }else{
            searchActivity.searchProgressBar.setVisibility(View.INVISIBLE);
            Toast.makeText(searchActivity,"Try after some time",Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onFailure(retrofit2.Call<MainModel> call, Throwable t) {

        Toast.makeText(searchActivity,"The App couldn't make a connection to the YTS Server. The Content may not be available at your location.",Toast.LENGTH_SHORT).show();
    }
}
