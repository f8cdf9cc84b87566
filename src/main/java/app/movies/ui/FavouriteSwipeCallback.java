package app.movies.ui;

import android.graphics.Canvas;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import b.r.e.t.g_2;
import b.r.e.w;
import b.r.e.x;

/**
 * Swipe handler for favourites; it moves only the card view and hands swipes to the listener.
 */
public class FavouriteSwipeCallback extends g_2 {

    public SwipeListener swipeListener;

    public interface SwipeListener {
        void onItemSwiped(RecyclerView.d0 viewHolder, int swipeDirection, int position);
    }

    public FavouriteSwipeCallback(int dragDirs, int swipeDirs, SwipeListener swipeListener) {
        super(dragDirs, swipeDirs);
        this.swipeListener = swipeListener;
    }

    @Override
    public boolean a(RecyclerView recyclerView, RecyclerView.d0 viewHolder, RecyclerView.d0 target) {
        // Moves always report success; nothing is reordered here.
        return true;
    }

    @Override
    public void b(RecyclerView.d0 viewHolder, int direction) {

        // The listener gets the holder's position at swipe time.
        swipeListener.onItemSwiped(viewHolder, direction, viewHolder.c());
    }

    @Override
    public void a(RecyclerView.d0 viewHolder, int actionState) {
        if (viewHolder != null) {
            // The casts assume every holder is a FavouriteViewHolder; any other holder type throws
            // ClassCastException.
            CardView foregroundView = ((FavouriteMoviesAdapter2.FavouriteViewHolder) viewHolder).cardView;
            w handle = x.a;
        }
    }

    @Override
    public int a(int flags, int layoutDirection) {
        return super.a(flags, layoutDirection);
    }

    /**
     * Resets the card when the interaction ends, so a recycled row does not stay offset.
     */
    @Override
    public void a(RecyclerView recyclerView, RecyclerView.d0 viewHolder) {
        // Only the foreground card is moved while swiping, so reset just that view
        CardView foregroundView = ((FavouriteMoviesAdapter2.FavouriteViewHolder) viewHolder).cardView;
        x handle = (x) x.a;
        handle.a(foregroundView);
    }

    @Override
    public void a(Canvas c, RecyclerView recyclerView, RecyclerView.d0 viewHolder,
                  float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Only the card is translated by dX and dY, so the row behind it stays in place.
        CardView foregroundView = ((FavouriteMoviesAdapter2.FavouriteViewHolder) viewHolder).cardView;
        x handle = (x) x.a;
        handle.a(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void b(Canvas c, RecyclerView recyclerView, RecyclerView.d0 viewHolder,
                  float dX, float dY, int actionState, boolean isCurrentlyActive) {
        CardView foregroundView = ((FavouriteMoviesAdapter2.FavouriteViewHolder) viewHolder).cardView;
        w handle = x.a;
    }


}
