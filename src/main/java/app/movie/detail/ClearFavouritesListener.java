/*
 * Confirm handler for clearing bookmarks. It deletes all UserFavourite rows, closes the database
 * and refreshes favouriteAdapter from loadFavouriteMovies, showing the empty-bookmarks text on
 * success. Both branches reload the list, so the screen matches the table either way.
 */
package app.movie.detail;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import app.database.FavouriteMoviesDbHelper;

import maurya.indar.torrentmovies.MyFavouriteActivity;

public class ClearFavouritesListener implements DialogInterface.OnClickListener {

    public final MyFavouriteActivity favouriteActivity;

    public ClearFavouritesListener(MyFavouriteActivity favouriteActivity){
        this.favouriteActivity = favouriteActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FavouriteMoviesDbHelper moviesDbHelper = new FavouriteMoviesDbHelper(favouriteActivity);
        SQLiteDatabase db = moviesDbHelper.getReadableDatabase();

        Integer count = db.delete("UserFavourite", null, null);
        boolean done = false;
        // Success here needs at least one deleted row: with 3 bookmarks the count is 3 and the
        // success path runs, while an already empty table gives 0 and takes the error-toast
        // branch.
        if (count > 0) {
            db.close();
            done = true;
        }else{
            db.close();
            done =false;
        }

        if(done ){
            favouriteActivity.favouriteAdapter.submitList(favouriteActivity.loadFavouriteMovies());
            favouriteActivity.bookmarkEmptyTextView.setVisibility(View.VISIBLE);
            Toast.makeText(favouriteActivity,"Successfully removed all bookmarks",Toast.LENGTH_SHORT).show();

        }else{
            favouriteActivity.favouriteAdapter.submitList(favouriteActivity.loadFavouriteMovies());
            Toast.makeText(favouriteActivity,"Some error occurred",Toast.LENGTH_SHORT).show();
        }
    }
}
