/*
 * Fills the Hindi movie screen with one page of movies from Firebase, then sets the paging
 * buttons. It reads the snapshot as a list of HindiMovies, rebuilds the adapter on it, and enables
 * next and previous from the page numbers in CommonData. hindiMovieMaxPage must therefore already
 * be set, as HindiMoviePageCountCallback does before loading a page. Both outcomes hide the
 * activity's progress dialog.
 */
package app.movie.detail;

import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

import app.movies.ui.HindiMoviesAdapter;

import maurya.indar.torrentmovies.CommonData;
import maurya.indar.torrentmovies.HindiMovieActivity;
import maurya.indar.torrentmovies.Models.Firebase.HindiMovies;
import maurya.indar.torrentmovies.R;

public class HindiMovieListCallback implements ValueEventListener{
    public final HindiMovieActivity hindiActivity;

    public HindiMovieListCallback(HindiMovieActivity hindiActivity) {
        this.hindiActivity = hindiActivity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (hindiActivity.hindiMovies != null && !hindiActivity.hindiMovies.isEmpty()) {
            // Clearing empties the list object the previous adapter was built on before the field
            // points at the new list.
            hindiActivity.hindiMovies.clear();
        }

        // The anonymous GenericTypeIndicator subclass keeps the List<HindiMovies> type at runtime,
        // which Firebase needs to deserialize a generic list.
        GenericTypeIndicator<List<HindiMovies>> t = new GenericTypeIndicator<List<HindiMovies>>() {
        };
        hindiActivity.hindiMovies = dataSnapshot.getValue(t);

        hindiActivity.adapter = new HindiMoviesAdapter(hindiActivity, hindiActivity.hindiMovies);
        hindiActivity.hindiRecyclerView.setAdapter(hindiActivity.adapter);

        // Next is disabled on the last page or when there are no pages: with max page 3 it is off
        // on page 3 and on for pages 1 and 2.
        if (CommonData.hindiMovieCurrentPage.equals(CommonData.hindiMovieMaxPage)) {
            hindiActivity.nextPageButton.setEnabled(false);
            hindiActivity.nextPageButton.setBackground(hindiActivity.getResources().getDrawable(R.drawable.right_side_round_disable_button));
        } else if (CommonData.hindiMovieMaxPage == 0) {
            hindiActivity.nextPageButton.setEnabled(false);
            hindiActivity.nextPageButton.setBackground(hindiActivity.getResources().getDrawable(R.drawable.right_side_round_disable_button));
        } else {
            hindiActivity.nextPageButton.setEnabled(true);
            hindiActivity.nextPageButton.setBackground(hindiActivity.getResources().getDrawable(R.drawable.right_side_round_button));
        }
        // Previous is disabled only on page 1.
        if (CommonData.hindiMovieCurrentPage == 1) {
            hindiActivity.prevPageButton.setEnabled(false);
            hindiActivity.prevPageButton.setBackground(hindiActivity.getResources().getDrawable(R.drawable.left_side_round_disable_button));
        } else {
            hindiActivity.prevPageButton.setEnabled(true);
            hindiActivity.prevPageButton.setBackground(hindiActivity.getResources().getDrawable(R.drawable.left_side_round_button));

        }
        hindiActivity.progressDialog.hide();
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        hindiActivity.progressDialog.hide();
        Toast.makeText(hindiActivity,"Please Try After Some Time",Toast.LENGTH_SHORT).show();

    }
}
