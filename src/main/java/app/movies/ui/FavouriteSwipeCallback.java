/*
 * Handles swipes for the favourites list: ItemTouchHelper calls onSwiped, which hands the holder,
 * direction and adapter position to the SwipeListener given at construction. Drawing is redirected
 * so only the holder's CardView moves: onChildDraw translates that card and clearView resets it
 * when the gesture ends. Every holder it touches is cast to
 * MyFavouriteAdapter.FavouriteViewHolder, so it works only on a list backed by that adapter.
 */
package app.movies.ui;

import android.graphics.Canvas;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ItemTouchUIUtil;

public class FavouriteSwipeCallback extends ItemTouchHelper.SimpleCallback {

    public SwipeListener swipeListener;

    public interface SwipeListener {
        void onItemSwiped(RecyclerView.ViewHolder viewHolder, int swipeDirection, int position);
    }

    public FavouriteSwipeCallback(int dragDirs, int swipeDirs, SwipeListener swipeListener) {
        super(dragDirs, swipeDirs);
        this.swipeListener = swipeListener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true accepts every move; whether drags happen at all depends on the dragDirs
        // passed to the constructor.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        // getAdapterPosition returns NO_POSITION (-1) if the item left the adapter before the
        // swipe finished, so the listener has to handle that value.
        swipeListener.onItemSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder != null) {
            CardView foregroundView = ((MyFavouriteAdapter.FavouriteViewHolder) viewHolder).cardView;
            ItemTouchUIUtil handle = getDefaultUIUtil();
        }
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only the foreground card is moved while swiping, so reset just that view
        CardView foregroundView = ((MyFavouriteAdapter.FavouriteViewHolder) viewHolder).cardView;
        ItemTouchUIUtil handle = getDefaultUIUtil();
        handle.clearView(foregroundView);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                  float dX, float dY, int actionState, boolean isCurrentlyActive) {
        CardView foregroundView = ((MyFavouriteAdapter.FavouriteViewHolder) viewHolder).cardView;
        ItemTouchUIUtil handle = getDefaultUIUtil();
        // Passing the card instead of itemView applies the swipe offset dX, dY to the card alone,
        // so any sibling views in the item stay in place while it slides.
        handle.onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                  float dX, float dY, int actionState, boolean isCurrentlyActive) {
        CardView foregroundView = ((MyFavouriteAdapter.FavouriteViewHolder) viewHolder).cardView;
        ItemTouchUIUtil handle = getDefaultUIUtil();
    }


}
