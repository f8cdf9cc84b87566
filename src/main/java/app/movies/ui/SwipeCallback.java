package app.movies.ui;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe handling for the favourites list; every callback casts the holder to the favourite row
 * type, so it must only be attached to that adapter.
 */
public class SwipeCallback extends b.r.e.t.g_2 {
    public SwipeListener listener;

    public SwipeCallback(int dragDirs, int swipeDirs, SwipeListener listener) {
        super(dragDirs,  swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean a(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.d0 viewHolder, @NonNull RecyclerView.d0 target) {
        // Moves are always accepted, but nothing reorders the list data.
        return true;
    }

    @Override
    public void b(@NonNull RecyclerView.d0 viewHolder, int direction) {
        // The position is read at swipe time, so the listener receives the row's current adapter
        // position.
        listener.onItemSwiped(viewHolder, direction, viewHolder.c());
    }

    @Override
    public void a(@Nullable RecyclerView.d0 viewHolder, int actionState) {
        // A null holder arrives when the selection clears, so the cast is guarded.
        if (viewHolder != null){
            final FavouriteMoviesAdapter.FavouriteViewHolder favouriteViewHolder
                    = (FavouriteMoviesAdapter.FavouriteViewHolder) viewHolder;
            // nothing is drawn for the selected card
            final b.r.e.w uiUtil = b.r.e.x.a;
        }
    }

    @Override
    public void a(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.d0 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final FavouriteMoviesAdapter.FavouriteViewHolder favouriteViewHolder
                = (FavouriteMoviesAdapter.FavouriteViewHolder) viewHolder;
        // Only the card moves during a swipe, leaving the rest of the row in place behind it.
        final View foregroundView = favouriteViewHolder.cardView;
        ((b.r.e.x) b.r.e.x.a).a(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }


    @Override
    public void a(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.d0 viewHolder) {
        final FavouriteMoviesAdapter.FavouriteViewHolder favouriteViewHolder
                = (FavouriteMoviesAdapter.FavouriteViewHolder) viewHolder;
        // Resets the card's translation so a recycled row does not appear half swiped.
        final View foregroundView = favouriteViewHolder.cardView;

        ((b.r.e.x) b.r.e.x.a).a(foregroundView);
    }

    @Override
    public void b(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.d0 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final FavouriteMoviesAdapter.FavouriteViewHolder favouriteViewHolder
                = (FavouriteMoviesAdapter.FavouriteViewHolder) viewHolder;
        final View foregroundView = favouriteViewHolder.cardView;

        // nothing is drawn over the card
        final b.r.e.w uiUtil = b.r.e.x.a;
    }

    @Override
    public int a(int flags, int layoutDirection) {
        return super.a(flags, layoutDirection);
    }

    public interface SwipeListener{
        void onItemSwiped(RecyclerView.d0 viewHolder, int direction, int position);
    }
}
