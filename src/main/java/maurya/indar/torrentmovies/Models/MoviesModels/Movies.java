/*
 * Holds one movie's fields as Gson fills them from the JSON keys in each SerializedName, with
 * getters that return the fields as they are, nulls included. To pass between screens it flattens
 * itself into a Parcel in writeToParcel, and the Parcel constructor, reached through CREATOR,
 * reads the same fields back. The stream carries no field names, only positions, so adding,
 * removing or reordering a field must be done the same way in both methods, or every value after
 * the change is read from the wrong place. Torrents travel as a typed list, so that class needs
 * its own matching write and read order.
 */
package maurya.indar.torrentmovies.Models.MoviesModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import maurya.indar.torrentmovies.Models.Torrents;

/**
 * One movie of a listing response, filled from JSON by Gson and passed to the detail screen as
 * the "currentMovie" Parcelable, together with its torrents.
 */
public class Movies implements Parcelable {
    /**
     * Boxed so that a missing JSON key leaves null rather than 0; writeToParcel keeps that null
     * through a marker byte.
     */
    @SerializedName("id")
    public Long id;
    @SerializedName("url")
    public String url;
    @SerializedName("imdb_code")
    public String imdb_code;
    @SerializedName("title")
    public String title;
    @SerializedName("title_english")
    public String title_english;
    @SerializedName("title_long")
    public String title_long;
    @SerializedName("slug")
    public String slug;
    /**
     * year, rating and runtime are boxed for the same reason: with a primitive, a missing key
     * would read as 0, and each of these gets its own marker in the parcel.
     */
    @SerializedName("year")
    public Integer year;
    @SerializedName("rating")
    public Double rating;
    @SerializedName("runtime")
    public Integer runtime;
    /**
     * This class has no no-argument constructor, so Gson skips this initializer: if the response
     * lacks "genres", the list is null, not empty.
     */
    @SerializedName("genres")
    public List<String> genres = new ArrayList<>();
    @SerializedName("summary")
    public String summary;
    @SerializedName("description_full")
    public String description_full;
    @SerializedName("synopsis")
    public String synopsis;
    @SerializedName("yt_trailer_code")
    public String yt_trailer_code;
    @SerializedName("language")
    public String language;
    @SerializedName("mpa_rating")
    public String mpa_rating;
    @SerializedName("background_image")
    public String background_image;
    @SerializedName("background_image_original")
    public String background_image_original;
    @SerializedName("small_cover_image")
    public String small_cover_image;
    @SerializedName("medium_cover_image")
    public String medium_cover_image;
    @SerializedName("large_cover_image")
    public String large_cover_image;
    @SerializedName("state")
    public String state;
    /**
     * The same applies here: when Gson parses a movie without "torrents", torrents is null.
     */
    @SerializedName("torrents")
    public List<Torrents> torrents = new ArrayList<>();
    @SerializedName("date_uploaded")
    public String date_uploaded;
    @SerializedName("date_uploaded_unix")
    public Long date_uploaded_unix;

    public Long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getImdb_code() {
        return imdb_code;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_english() {
        return title_english;
    }

    public String getTitle_long() {
        return title_long;
    }

    public String getSlug() {
        return slug;
    }

    public Integer getYear() {
        return year;
    }

    public Double getRating() {
        return rating;
    }

    public Integer getRuntime() {
        return runtime;
    }

    /**
     * Returns the field itself, so changing the returned list changes this movie; it can be null,
     * as noted on the field.
     */
    public List<String> getGenres() {
        return genres;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription_full() {
        return description_full;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getYt_trailer_code() {
        return yt_trailer_code;
    }

    public String getLanguage() {
        return language;
    }

    public String getMpa_rating() {
        return mpa_rating;
    }

    public String getBackground_image() {
        return background_image;
    }

    public String getBackground_image_original() {
        return background_image_original;
    }

    public String getSmall_cover_image() {
        return small_cover_image;
    }

    public String getMedium_cover_image() {
        return medium_cover_image;
    }

    public String getLarge_cover_image() {
        return large_cover_image;
    }

    public String getState() {
        return state;
    }

    public List<Torrents> getTorrents() {
        return torrents;
    }

    public String getDate_uploaded() {
        return date_uploaded;
    }

    public Long getDate_uploaded_unix() {
        return date_uploaded_unix;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is what a nonzero
     * CONTENTS_FILE_DESCRIPTOR flag would report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A marker byte precedes each nullable number: 0 means null and no value follows, 1 means
        // a value follows. A null list is written as length -1 and read back as null.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // For an id of 42 the parcel gets byte 1 and then long 42; for null it gets only byte
            // 0, so the reader must not read a long.
            dest.writeLong(this.id);
        }
        // writeString accepts null by itself, so the string fields need no marker byte.
        dest.writeString(this.url);
        dest.writeString(this.imdb_code);
        dest.writeString(this.title);
        dest.writeString(this.title_english);
        dest.writeString(this.title_long);
        dest.writeString(this.slug);
        if (this.year == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.year);
        }
        if (this.rating == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.rating);
        }
        if (this.runtime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.runtime);
        }
        // A genres list left null by Gson stays null after unparceling, so callers of getGenres
        // must still handle null on the detail screen.
        dest.writeStringList(this.genres);
        dest.writeString(this.summary);
        dest.writeString(this.description_full);
        dest.writeString(this.synopsis);
        dest.writeString(this.yt_trailer_code);
        dest.writeString(this.language);
        dest.writeString(this.mpa_rating);
        dest.writeString(this.background_image);
        dest.writeString(this.background_image_original);
        dest.writeString(this.small_cover_image);
        dest.writeString(this.medium_cover_image);
        dest.writeString(this.large_cover_image);
        dest.writeString(this.state);
        // Each Torrents element is written by its own writeToParcel and read back through
        // Torrents.CREATOR, so the order in both classes must agree.
        dest.writeTypedList(this.torrents);
        dest.writeString(this.date_uploaded);
        if (this.date_uploaded_unix == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.date_uploaded_unix);
        }
    }

    /**
     * Reads back in the order writeToParcel wrote, checking each marker byte before reading a
     * number.
     */
    public Movies(Parcel in) {
        // Mirrors the writer's marker: 0 means the field was null, and any other byte means a
        // value follows.
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            // The read type must match the written one; readInt here instead of readLong would
            // shift every later field.
            this.id = in.readLong();
        }
        this.url = in.readString();
        this.imdb_code = in.readString();
        this.title = in.readString();
        this.title_english = in.readString();
        this.title_long = in.readString();
        this.slug = in.readString();
        if (in.readByte() == 0) {
            this.year = null;
        } else {
            this.year = in.readInt();
        }
        if (in.readByte() == 0) {
            this.rating = null;
        } else {
            this.rating = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.runtime = null;
        } else {
            this.runtime = in.readInt();
        }
        // Gives a new ArrayList, or null when the writer stored -1 for a null list.
        this.genres = in.createStringArrayList();
        this.summary = in.readString();
        this.description_full = in.readString();
        this.synopsis = in.readString();
        this.yt_trailer_code = in.readString();
        this.language = in.readString();
        this.mpa_rating = in.readString();
        this.background_image = in.readString();
        this.background_image_original = in.readString();
        this.small_cover_image = in.readString();
        this.medium_cover_image = in.readString();
        this.large_cover_image = in.readString();
        this.state = in.readString();
        // Torrents.CREATOR builds each element, giving a new ArrayList, or null if a null list was
        // written.
        this.torrents = in.createTypedArrayList(Torrents.CREATOR);
        this.date_uploaded = in.readString();
        // This is the last field, so the parcel then sits just past this movie, and the next
        // object in the same parcel can be read from there.
        if (in.readByte() == 0) {
            this.date_uploaded_unix = null;
        } else {
            this.date_uploaded_unix = in.readLong();
        }
    }

    /**
     * Android finds this public static field by its exact name when it unparcels a Movies, for
     * example from Intent extras.
     */
    public static final Parcelable.Creator<Movies> CREATOR = new Parcelable.Creator<Movies>() {
        @Override
        public Movies createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads exactly the bytes that
            // writeToParcel wrote for one movie.
            return new Movies(source);
        }

        @Override
        public Movies[] newArray(int size) {
            // Parcel fills this array of nulls with the Movies it creates; the method itself
            // creates none.
            return new Movies[size];
        }
    };
}
