/*
 * Drives the Hindi movie list screen against the test servers started in setUp. It walks the three
 * pages forward and back, checking the adapter size and which paging button is enabled on each.
 * The page position lives in the static CommonData.hindiMovieCurrentPage, so each test resets it
 * first, and the back-press test checks that it returns to 1. Every click is followed by draining
 * the main looper so that a loaded page is bound before the assertions run.
 */
package maurya.indar.torrentmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 9: the Hindi movie pages come from the database stand-in's data file (45 movies: 20, 20, 5).
 */
@RunWith(RobolectricTestRunner.class)
public class HindiMovieActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServers.start();
        // The current page is a static field that outlives each activity, so a test that left it
        // on page 2 or 3 would make the next test start in the middle of the list.
        CommonData.hindiMovieCurrentPage = 1;
    }

    private static void idle() {
        // Runs every task posted to the main looper, so the callbacks that deliver a fetched page
        // are applied before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickAndIdle(View button) {
        button.performClick();
        idle();
    }

    @Test
    public void pagesMoveWithNextAndPrevAndTapOpensDetail() {
        HindiMovieActivity activity = Robolectric.buildActivity(HindiMovieActivity.class).setup().get();
        idle();

        // On page 1 of 3 only Next is enabled, and the progress dialog must already be closed once
        // the first page has been bound.
        assertEquals(Integer.valueOf(3), CommonData.hindiMovieMaxPage);
        assertEquals(20, activity.adapter.getItemCount());
        assertFalse(activity.prevPageButton.isEnabled());
        assertTrue(activity.nextPageButton.isEnabled());
        assertFalse(activity.progressDialog.isShowing());

        clickAndIdle(activity.nextPageButton);
        assertEquals(20, activity.adapter.getItemCount());
        assertTrue(activity.prevPageButton.isEnabled());
        clickAndIdle(activity.nextPageButton);
        // The third page is the last one, so Next is disabled and the list shrinks to the
        // remaining movies.
        assertEquals(Integer.valueOf(3), CommonData.hindiMovieCurrentPage);
        assertEquals(5, activity.adapter.getItemCount());
        assertFalse(activity.nextPageButton.isEnabled());
        assertTrue(activity.prevPageButton.isEnabled());

        clickAndIdle(activity.prevPageButton);
        assertEquals(Integer.valueOf(2), CommonData.hindiMovieCurrentPage);
        assertEquals(20, activity.adapter.getItemCount());
        assertTrue(activity.nextPageButton.isEnabled());

        // findViewHolderForAdapterPosition returns null for a row that is not bound, so the
        // assertNotNull below also checks that the list was laid out again after going back to
        // page 2.
        RecyclerView.ViewHolder first = activity.hindiRecyclerView.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        first.itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), started.getComponent().getClassName());
        // The id travels as a String extra, so the expected value is converted with String.valueOf
        // instead of being compared as an int.
        assertEquals(String.valueOf(activity.hindiMovies.get(0).getId()), started.getStringExtra("detailMovieId"));
    }

    @Test
    public void backResetsToFirstPage() {
        ActivityController<HindiMovieActivity> controller = Robolectric.buildActivity(HindiMovieActivity.class).setup();
        idle();
        clickAndIdle(controller.get().nextPageButton);
        assertEquals(Integer.valueOf(2), CommonData.hindiMovieCurrentPage);

        // Back both resets the shared page to 1 and finishes the activity, so reopening the screen
        // starts on the first page.
        controller.get().onBackPressed();
        assertEquals(Integer.valueOf(1), CommonData.hindiMovieCurrentPage);
        assertTrue(controller.get().isFinishing());
    }
}
