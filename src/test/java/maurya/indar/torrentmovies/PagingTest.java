package maurya.indar.torrentmovies;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.paging.PagedListAdapter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.movies.LatestMoviesFragment;
import app.ui.movies.MostDownloadedFragment;
import maurya.indar.torrentmovies.Models.MoviesModels.Movies;

/** Jobs 5-6: the paged tabs' data sources (DateAddedDataSource, LikeCountDataSource) and their mirror callbacks. */
@RunWith(RobolectricTestRunner.class)
public class PagingTest {

    @Before
    public void setUp() throws Exception {
        TestServers.start();
    }

    /**
     * Page keys: each next page is key + 1 from 1 on, on the primary and (primary closed) on the
     * mirror, until the empty page after the 75th movie ends the list: all 75 in the served order.
     */
    @Test
    public void pagesAppendInOrderUntilTheLastOnPrimaryAndMirror() throws Exception {
        MainActivity activity = MainActivityTest.start();
        assertPagedInOrder(TabsTest.tab(activity, LatestMoviesFragment.class).adapter, "date_uploaded_unix");

        // With the primary refusing connections, the second start pages through the mirror
        // callbacks.
        TestServers.point("http://127.0.0.1:1/api/v2/");
        activity = MainActivityTest.start();
        assertPagedInOrder(TabsTest.tab(activity, MostDownloadedFragment.class).adapter, "like_count");
    }

    private static void assertPagedInOrder(PagedListAdapter<?, ?> adapter, String field) throws Exception {
        List<JsonObject> movies = new ArrayList<>();
        try (Reader reader = new FileReader("stubs/data/movies.json")) {
            JsonParser.parseReader(reader).getAsJsonArray().forEach(e -> movies.add(e.getAsJsonObject()));
        }
        // Expected order: the field descending, with ties broken by id descending, because
        // reversed() applies to the whole comparator. For two movies with equal like_count and ids
        // 1010 and 1004, 1010 comes first.
        movies.sort(Comparator.<JsonObject>comparingLong(m -> m.get(field).getAsLong())
                .thenComparingLong(m -> m.get("id").getAsLong()).reversed());
        TestServers.waitFor(() -> adapter.getItemCount() > 0);
        // reading at the end asks for the next page
        TestServers.waitFor(() -> {
            // Reading the last loaded item asks for the next page. This repeats until all served
            // movies are loaded.
            adapter.getCurrentList().loadAround(adapter.getItemCount() - 1);
            return adapter.getItemCount() >= movies.size();
        });
        // Idles a further 500 ms so a trailing load can finish. The exact count that follows then
        // shows that no page was appended twice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(movies.size(), adapter.getItemCount());
        for (int i = 0; i < movies.size(); i++) {
            assertEquals(movies.get(i).get("id").getAsLong(), id(adapter, i));
        }
    }

    private static long id(PagedListAdapter<?, ?> adapter, int position) {
        // The cast is needed because the adapter's item type is a wildcard here.
        return ((Movies) adapter.getCurrentList().get(position)).getId();
    }
}
