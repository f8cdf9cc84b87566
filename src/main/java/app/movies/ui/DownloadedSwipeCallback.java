/*
 * Drives swipe gestures on the download-history list through ItemTouchHelper. Each completed swipe
 * goes to a SwipeListener together with the row's adapter position. While a row is being swiped,
 * only its inner card view is translated; the rest of the row stays in place behind it. Drawing
 * and clearing both go through the default ItemTouchUIUtil on that same card, so the offset
 * applied in onChildDraw is reset in clearView when the gesture ends.
 */
package app.movies.ui;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe handling for the download history list; every callback casts the holder to its row
 * type, so it must only be attached to that adapter.
 */
public class DownloadedSwipeCallback extends androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback {
    /**
     * Receives every completed swipe. It must be non-null, because onSwiped calls it without a
     * check.
     */
    public SwipeListener listener;

    /**
     * dragDirs and swipeDirs are ItemTouchHelper direction flags passed straight to
     * SimpleCallback. A value of zero disables that kind of gesture.
     */
    public DownloadedSwipeCallback(int dragDirs, int swipeDirs, SwipeListener listener) {
        super(dragDirs,  swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Every move is reported as accepted, but nothing is reordered in the adapter.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the data changed before
        // the next layout, so the listener must handle a negative position.
        listener.onItemSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes null when the gesture returns to idle, so the cast below is
        // guarded.
        if (viewHolder != null){
            final DownloadedMoviesAdapter.DownloadedViewHolder downloadedViewHolder
                    = (DownloadedMoviesAdapter.DownloadedViewHolder) viewHolder;
            // nothing is drawn for the selected card
            final androidx.recyclerview.widget.ItemTouchUIUtil uiUtil = getDefaultUIUtil();
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final DownloadedMoviesAdapter.DownloadedViewHolder downloadedViewHolder
                = (DownloadedMoviesAdapter.DownloadedViewHolder) viewHolder;
        final View foregroundView = downloadedViewHolder.cardView;
        // The default util translates the given view by dX and dY. Passing the card instead of
        // itemView moves only the card; for example, dX = -200 shifts just the card 200 pixels
        // left.
        getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }


    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        final DownloadedMoviesAdapter.DownloadedViewHolder downloadedViewHolder
                = (DownloadedMoviesAdapter.DownloadedViewHolder) viewHolder;
        final View foregroundView = downloadedViewHolder.cardView;

        // Undoes the translation set in onChildDraw. Without it, a recycled row would keep the
        // card offset from its last swipe.
        getDefaultUIUtil().clearView(foregroundView);
    }

    @Override
    public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final DownloadedMoviesAdapter.DownloadedViewHolder downloadedViewHolder
                = (DownloadedMoviesAdapter.DownloadedViewHolder) viewHolder;
        final View foregroundView = downloadedViewHolder.cardView;

        // nothing is drawn over the card
        final androidx.recyclerview.widget.ItemTouchUIUtil uiUtil = getDefaultUIUtil();
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        // Delegates to SimpleCallback, which maps relative START and END flags to LEFT or RIGHT
        // according to the layout direction.
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    /**
     * position is the adapter position captured at the moment of the swipe, which may be -1.
     */
    public interface SwipeListener{
        void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
