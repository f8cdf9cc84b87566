package app.movie.detail;

import android.widget.Toast;

import c.e.b.h.a_2;
import c.e.b.h.b_2;
import c.e.b.h.u;

import maurya.indar.torrentmovies.CommonData;
import maurya.indar.torrentmovies.HindiMovieActivity;

/**
 * Reads the total Hindi movie count, works out how many pages of 20 there are, and then loads the
 * current page.
 */
public class HindiMoviePageCountCallback implements u{
    public final HindiMovieActivity hindiActivity;

    public HindiMoviePageCountCallback(HindiMovieActivity mainActivity) {
        this.hindiActivity = mainActivity;
    }

    @Override
    public void a(a_2 dataSnapshot) {
        Long maxCount = (Long) dataSnapshot.a.a.getValue();
        // Rounds up: 45 movies gives 3 pages and 40 gives 2. A count of zero gives 0 pages.
        if(maxCount % 20 != 0){
            CommonData.hindiMovieMaxPage = (int) (maxCount / 20) + 1;
        }else{
            CommonData.hindiMovieMaxPage = (int) maxCount.longValue() / 20;
        }
        // The page node key is "page" followed by the number, for example "page2".
        HindiMovieActivity.loadPage(hindiActivity, "page"+CommonData.hindiMovieCurrentPage);
    }

    @Override
    public void a(b_2 databaseError) {
        hindiActivity.progressDialog.hide();
        Toast.makeText(hindiActivity,"Try After Sometimes",Toast.LENGTH_SHORT).show();
    }
}
