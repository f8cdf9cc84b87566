/*
 * Retrofit callback that shows one page of AdvanceSearchActivity results. On a 200 response with a
 * body, it passes the movie count to AdvanceSearchActivity.updateSearchMaxPage and replaces the
 * movie list and adapter. It then sets the next, previous and "x of y" page controls from
 * CommonData.currentPage and CommonData.searchMaxPage. Error responses and network failures hide
 * the progress dialog and show a toast instead.
 */
package app.movie.detail;

import android.view.View;
import android.widget.Toast;

import app.movies.ui.MovieCardAdapter;

import maurya.indar.torrentmovies.AdvanceSearchActivity;
import maurya.indar.torrentmovies.CommonData;
import maurya.indar.torrentmovies.Models.MoviesModels.MainModel;
import maurya.indar.torrentmovies.R;

public class SearchResultCallback implements retrofit2.Callback<MainModel> {

    public final AdvanceSearchActivity searchActivity;

    public SearchResultCallback(AdvanceSearchActivity searchActivity){
        this.searchActivity = searchActivity;
    }


    @Override
    public void onResponse(retrofit2.Call<MainModel> call, retrofit2.Response<MainModel> response) {
        if(response.isSuccessful() && response.code() == 200) {
            if (response.body() != null) {
                // Called before the paging checks below, which read CommonData.searchMaxPage.
                AdvanceSearchActivity.updateSearchMaxPage(searchActivity, response.body().getData().getMovie_count());
                if (searchActivity.movies != null && !searchActivity.movies.isEmpty()) {
                    // Clearing empties the old list object the previous adapter was given before
                    // the field is replaced.
                    searchActivity.movies.clear();
                }
                searchActivity.movies = response.body().getData().getMovies();
                searchActivity.movieAdapter = new MovieCardAdapter(searchActivity);
                searchActivity.movieAdapter.submitList(searchActivity.movies);
                searchActivity.recyclerView.setAdapter(searchActivity.movieAdapter);
                // Next has three cases: on the last page it is hidden and the info shows e.g. "4
                // of 4"; with no pages both next and the info are hidden; otherwise both are
                // shown, e.g. "2 of 4".
                if (CommonData.currentPage.equals(CommonData.searchMaxPage)) {
                    searchActivity.nextPageButton.setEnabled(false);
                    searchActivity.nextPageButton.setVisibility(View.GONE);
                    searchActivity.pageInfoButton.setVisibility(View.VISIBLE);
                    searchActivity.pageInfoButton.setText(CommonData.currentPage + " of " + CommonData.searchMaxPage);
                } else if (CommonData.searchMaxPage == 0) {
                    searchActivity.nextPageButton.setEnabled(false);
                    searchActivity.nextPageButton.setVisibility(View.GONE);
                    searchActivity.pageInfoButton.setVisibility(View.GONE);
                } else {
                    searchActivity.nextPageButton.setEnabled(true);
                    searchActivity.nextPageButton.setVisibility(View.VISIBLE);
                    searchActivity.pageInfoButton.setVisibility(View.VISIBLE);
                    searchActivity.pageInfoButton.setText(CommonData.currentPage + " of " + CommonData.searchMaxPage);
                }
                // On page 1 there is no previous page, so the previous button is hidden; with no
                // results the page info stays hidden too.
                if (CommonData.currentPage == 1) {
                    searchActivity.prevPageButton.setEnabled(false);
                    searchActivity.prevPageButton.setVisibility(View.GONE);
                    // Example: a search with no results, on page 1 with max 0, hid next and the
                    // info above, and this line keeps the info hidden even though its text becomes
                    // "1 of 0".
                    searchActivity.pageInfoButton.setVisibility(CommonData.searchMaxPage == 0 ? View.GONE : View.VISIBLE);
                    searchActivity.pageInfoButton.setText(CommonData.currentPage + " of " + CommonData.searchMaxPage);
                } else {
                    // From page 2 on, previous and the page info are shown, e.g. "3 of 5" with
                    // next also visible.
                    searchActivity.prevPageButton.setEnabled(true);
                    searchActivity.prevPageButton.setVisibility(View.VISIBLE);
                    searchActivity.pageInfoButton.setVisibility(View.VISIBLE);

                    searchActivity.pageInfoButton.setText(CommonData.currentPage + " of " + CommonData.searchMaxPage);
                }
                // The progress dialog is hidden only after the list and every control have been
                // updated.
                searchActivity.progressDialog.hide();
            }
        }else{
            searchActivity.progressDialog.hide();
            Toast.makeText(searchActivity,"Please Try after some time",Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onFailure(retrofit2.Call<MainModel> call, Throwable t) {
        searchActivity.progressDialog.hide();
        Toast.makeText(searchActivity,
                searchActivity.getResources().getString(R.string.use_vpn_text),Toast.LENGTH_LONG).show();

    }
}
