/*
 * Click handler for the go-to-page dialog in AdvanceSearchActivity. It hides the keyboard and
 * checks that the typed number lies between 1 and CommonData.searchMaxPage. It then closes the
 * dialog, shows progress and reloads movies for that page with the current filters through
 * searchActivity.loadMovies. The chosen page is written to CommonData.currentPage first, so the
 * result callback can set the paging buttons from it.
 */
package app.movie.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import maurya.indar.torrentmovies.AdvanceSearchActivity;
import maurya.indar.torrentmovies.CommonData;

public class PageJumpClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final AdvanceSearchActivity searchActivity;
    public final EditText pageInput;
    public PageJumpClickListener(AdvanceSearchActivity searchActivity, AlertDialog dialog, EditText pageInput) {
        this.searchActivity = searchActivity;
        this.dialog = dialog;
        this.pageInput = pageInput;
    }

    @Override
    public void onClick(View v) {
        // Any failure while hiding the keyboard is swallowed so it cannot stop the page jump.
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != inputManager) {
                if (null != dialog.getCurrentFocus()) {
                    inputManager.hideSoftInputFromWindow(dialog.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
        }
        try {
            String.valueOf(pageInput.getText());
            // Empty input or a single space does nothing at all: no toast, and the dialog stays
            // open.
            if(!TextUtils.isEmpty(String.valueOf(pageInput.getText())) && !String.valueOf(pageInput.getText()).equals(" ")) {
                // Example with searchMaxPage 5: "3" loads page 3, "7" or "0" shows the
                // invalid-page toast, and "abc" fails to parse and lands in the outer catch.
                if (Integer.parseInt(String.valueOf(pageInput.getText())) <= CommonData.searchMaxPage && Integer.parseInt(String.valueOf(pageInput.getText())) >= 1) {
                    dialog.dismiss();
                    searchActivity.progressDialog.show();
                    // If the search button was not pressed, the filters are reset to their first
                    // entries and the query is cleared, so the jump pages through the unfiltered
                    // list.
                    if (!CommonData.isSearchButtonClicked) {
                        searchActivity.searchView.setQuery("", false);
                        searchActivity.qualitySpinner.setSelection(0);
                        searchActivity.ratingSpinner.setSelection(0);
                        searchActivity.genreSpinner.setSelection(0);
                        searchActivity.orderBySpinner.setSelection(0);
                    }
                    String quality = searchActivity.qualitySpinner.getSelectedItem().toString();
                    String rating = searchActivity.ratingSpinner.getSelectedItem().toString();
                    String query = TextUtils.isEmpty(searchActivity.searchView.getQuery().toString()) ? "0" : searchActivity.searchView.getQuery().toString();
                    String genre = searchActivity.genreSpinner.getSelectedItem().toString();
                    String orderBy = searchActivity.orderBySpinner.getSelectedItem().toString();
                    Integer page = CommonData.currentPage = Integer.parseInt(String.valueOf(pageInput.getText()));
                    searchActivity.loadMovies(page, quality, searchActivity.parseRatingFilter(rating), query,genre, orderBy);
                } else {
                    Toast.makeText(searchActivity, "Invalid Page Number.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(searchActivity,"Something went wrong. Please try after some time.",Toast.LENGTH_SHORT).show();
        }

    }
}
