package maurya.indar.torrentmovies;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.api.MovieApiProvider;
import maurya.indar.torrentmovies.Models.MoviesModels.Movies;

/** Opens the detail screen the two ways the app does, for the detail-screen tests; lays out lists. */
final class DetailScreens {

    /** A listed movie, passed in as MovieItemClickListener builds the intent. */
    static Intent fromMovie(String imdbCode) throws Exception {
        // Takes the first search hit. Throws if the body is null or nothing matches.
        Movies movie = MovieApiProvider.getPrimaryApi().searchMovies(imdbCode).execute().body().getData().getMovies().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class);
        // The id travels as a string under "movieId", unlike byId's "detailMovieId".
        intent.putExtra("movieId", String.valueOf(movie.getId()));
        intent.putExtra("currentMovie", movie);
        // The cast assumes getTorrents returns an ArrayList; any other list throws
        // ClassCastException.
        intent.putParcelableArrayListExtra("downloadLinkList", (ArrayList<? extends Parcelable>) movie.getTorrents());
        return intent;
    }

    static MovieDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
    }

    /** By id, as DownloadedItemClickListener / HindiItemClickListener build it. */
    static MovieDetailActivity byId(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class);
        intent.putExtra("detailMovieId", id);
        return open(intent);
    }

    /** Lays the list out on a phone-sized screen, so its rows exist. */
    static void layOut(RecyclerView list) {
        // Without measure and layout the list creates no view holders. 1080 by 1920 exact gives a
        // phone-sized viewport.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    static View row(RecyclerView list, int position) {
        layOut(list);
        // Only rows inside the 1920-pixel height get holders; a position beyond them gives null
        // and a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The data of the ACTION_VIEW intent the screen started last. */
    static String viewed(MovieDetailActivity activity) {
        // Consumes the last started intent; if nothing was started it is null and this throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        return next.getDataString();
    }
}
