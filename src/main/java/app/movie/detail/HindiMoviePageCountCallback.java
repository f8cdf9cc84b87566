/*
 * Reads the total Hindi movie count from Firebase and converts it into a page count at 20 movies
 * per page, stored in CommonData. Only then does it load the current page, so the list callback
 * sees the new maximum.
 */
package app.movie.detail;

import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import maurya.indar.torrentmovies.CommonData;
import maurya.indar.torrentmovies.HindiMovieActivity;

public class HindiMoviePageCountCallback implements ValueEventListener{
    public final HindiMovieActivity hindiActivity;

    public HindiMoviePageCountCallback(HindiMovieActivity hindiActivity) {
        this.hindiActivity = hindiActivity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Long maxCount = (Long) dataSnapshot.getValue();
        // Rounds up: 45 movies give 2 full pages plus 1 for the remaining 5, so 3 pages, while 40
        // give exactly 2 and 0 gives 0.
        if(maxCount % 20 != 0){
            CommonData.hindiMovieMaxPage = (int) (maxCount / 20) + 1;
        }else{
            CommonData.hindiMovieMaxPage = (int) maxCount.longValue() / 20;
        }
        HindiMovieActivity.loadPage(hindiActivity, "page"+CommonData.hindiMovieCurrentPage);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        hindiActivity.progressDialog.hide();
        Toast.makeText(hindiActivity,"Try After Sometimes",Toast.LENGTH_SHORT).show();
    }
}
