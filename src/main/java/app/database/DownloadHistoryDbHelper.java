/*
 * Keeps a local SQLite table of downloaded movies, one row per movie Id, and reports with a
 * boolean whether an add or a delete changed it. The unique Id column turns a repeated insert into
 * a failure, which insertMovie returns as false. Each call opens the writable database and closes
 * it before returning.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import maurya.indar.torrentmovies.Models.DownloadedMovies;

public class DownloadHistoryDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade run on existing installs, which drops the table and all
     * of its rows.
     */
    public static final Integer version = 1;

    public DownloadHistoryDbHelper(Context context) {
        super(context, "YtsDownloadHistory.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Id is unique text, so each movie appears at most once; pKey is generated by SQLite.
        db.execSQL("CREATE TABLE IF NOT EXISTS DownloadHistory(pKey Integer PRIMARY KEY AUTOINCREMENT ,Id text unique ,Title text, Year text, Rating text, Image text )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS DownloadHistory");
        db.execSQL("CREATE TABLE IF NOT EXISTS DownloadHistory(pKey Integer PRIMARY KEY AUTOINCREMENT ,Id text unique ,Title text, Year text, Rating text, Image text )");
    }


    public boolean insertMovie(DownloadedMovies parcelableMovieModel) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("Id", String.valueOf(parcelableMovieModel.getId()));
        contentValues.put("Title", String.valueOf(parcelableMovieModel.getTitle_english()));
        contentValues.put("Year", String.valueOf(parcelableMovieModel.getYear()));
        contentValues.put("Rating", String.valueOf(parcelableMovieModel.getRating()));
        contentValues.put("Image", parcelableMovieModel.getMedium_cover_image());

        try {
            // insertOrThrow raises an exception on a unique Id conflict; both catches map that, or
            // any other failure, to false.
            db.insertOrThrow("DownloadHistory", null, contentValues);
            return true;
        } catch (SQLiteConstraintException ignored) {
            return false;
        } catch (Exception ignored) {
            return false;
        } finally {
            db.close();
        }
    }


    public boolean removeMovie(String Id) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Because Id is unique, at most one row matches; a count of zero, such as for an Id never
        // inserted, returns false.
        Integer deleteRows = db.delete("DownloadHistory", "Id = ? ", new String[]{Id});
        if (deleteRows > 0) {
            db.close();
            return true;
        } else {
            db.close();
            return false;
        }

    }

}
