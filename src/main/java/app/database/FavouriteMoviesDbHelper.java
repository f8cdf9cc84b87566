/*
 * Keeps a local SQLite table of favourite movies keyed by a unique movie Id, and reports with a
 * boolean whether an add or a delete changed it. A second insert of the same Id fails on the
 * unique constraint and comes back as false. Each call opens the writable database and closes it
 * before returning.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import maurya.indar.torrentmovies.Models.FavouriteMovies;

public class FavouriteMoviesDbHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes onUpgrade drop and recreate the table, losing every stored
     * favourite.
     */
    public static final Integer version = 1;


    public FavouriteMoviesDbHelper(Context context) {
        super(context, "YtsFavouriteDB.db", null, version);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS UserFavourite(pKey Integer PRIMARY KEY AUTOINCREMENT ,Id text unique ,Title text, Year text, Rating text, Image text )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS UserFavourite");
        db.execSQL("CREATE TABLE IF NOT EXISTS UserFavourite(pKey Integer PRIMARY KEY AUTOINCREMENT ,Id text unique ,Title text, Year text, Rating text, Image text )");
    }

    public boolean insertMovie(FavouriteMovies model) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("Id", String.valueOf(model.getId()));
        contentValues.put("Title", String.valueOf(model.getTitle_english()));
        contentValues.put("Year", String.valueOf(model.getYear()));
        contentValues.put("Rating", String.valueOf(model.getRating()));
        contentValues.put("Image", model.getMedium_cover_image());


        try {
            // A duplicate Id throws here instead of returning -1, so both catches turn it into
            // false.
            db.insertOrThrow("UserFavourite", null, contentValues);
            return true;
        } catch (SQLiteConstraintException ignored) {
            return false;
        } catch (Exception ignored) {
            return false;
        } finally {
            // Runs on success and on failure alike, so the database is closed either way.
            db.close();
        }

    }


    public boolean removeMovie(String Id) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Id is unique, so zero or one row goes; deleting an Id that was never added returns
        // false.
        Integer deleteRows = db.delete("UserFavourite", "Id = ? ", new String[]{Id});
        if (deleteRows > 0) {
            db.close();
            return true;

        } else {
            db.close();
            return false;
        }

    }


}
