/*
 * Retrofit callback for a SearchableActivity keyword search. A 200 response with a body fills the
 * list through a new SearchMoviesAdapter and swaps the progress layout for the list, or shows "No
 * Result Found" when the count is 0. Any unsuccessful response or network failure retries through
 * SearchableActivity.searchMoviesViaFallback with the same query, which is why the query is kept.
 */
package app.movie.detail;

import android.view.View;
import android.widget.Toast;

import app.movies.ui.SearchMoviesAdapter;

import maurya.indar.torrentmovies.Models.MoviesModels.MainModel;
import maurya.indar.torrentmovies.SearchableActivity;

public class SearchQueryCallback implements retrofit2.Callback<MainModel> {

    public final SearchableActivity searchActivity;
    public final String query;

    public SearchQueryCallback(SearchableActivity searchActivity,String query) {
        this.searchActivity = searchActivity;
        this.query = query;
    }


    @Override
    public void onResponse(retrofit2.Call<MainModel> call, retrofit2.Response<MainModel> response) {
        if(response.isSuccessful() && response.body() != null && response.code() == 200){
            try {
                // Reading getData or the count can throw when the body lacks fields; both catches
                // show the same toast, and the views stay as they were.
                if (response.body().getData().getMovie_count() > 0) {
                    searchActivity.movies = response.body().getData().getMovies();
                    searchActivity.movieListAdapter = new SearchMoviesAdapter(searchActivity,searchActivity.movies);
                    searchActivity.searchableListView.setAdapter(searchActivity.movieListAdapter);
                    searchActivity.movieListAdapter.notifyDataSetChanged();
                    searchActivity.searchProgressLayout.setVisibility(View.INVISIBLE);
                    searchActivity.searchableListView.setVisibility(View.VISIBLE);

                }else{
                    // Only the spinner is hidden here; the progress layout stays visible so its
                    // text can show the empty result.
                    searchActivity.searchProgressBar.setVisibility(View.INVISIBLE);
                    searchActivity.searchProgressText.setText("No Result Found");
                }
            }catch (NullPointerException e){
                Toast.makeText(searchActivity,"Some Error Occurred. Try Different Keywords",Toast.LENGTH_SHORT).show();
            }catch (Exception ex){
                Toast.makeText(searchActivity,"Some Error Occurred. Try Different Keywords",Toast.LENGTH_SHORT).show();
            }
        }else{
            SearchableActivity.searchMoviesViaFallback(searchActivity,query);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<MainModel> call, Throwable t) {
        SearchableActivity.searchMoviesViaFallback(searchActivity,query);
    }
}
