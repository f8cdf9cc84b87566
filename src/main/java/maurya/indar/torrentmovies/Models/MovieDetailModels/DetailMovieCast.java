/*
 * Holds one cast member from a movie detail's "cast" array: a name, a character name, a small
 * image and an IMDb code, each bound to its JSON key by @SerializedName. Gson fills these fields
 * reflectively, while the four-argument constructor lets code build instances directly.
 */
package maurya.indar.torrentmovies.Models.MovieDetailModels;

import com.google.gson.annotations.SerializedName;

public class DetailMovieCast {

    @SerializedName("name")
    public String detail_cast_name;
    @SerializedName("character_name")
    public String detail_cast_character_name;
    /**
     * Key "url_small_image" is stored verbatim; nothing here checks it or builds a value from it.
     */
    @SerializedName("url_small_image")
    public String detail_cast_url_small_image;
    @SerializedName("imdb_code")
    public String detail_cast_imdb_code;

    /**
     * The four String parameters are matched by position (name, character, image, IMDb code), so a
     * swapped pair compiles without error.
     */
    public DetailMovieCast(String detail_cast_name, String detail_cast_character_name, String detail_cast_url_small_image, String detail_cast_imdb_code) {
        this.detail_cast_name = detail_cast_name;
        this.detail_cast_character_name = detail_cast_character_name;
        this.detail_cast_url_small_image = detail_cast_url_small_image;
        this.detail_cast_imdb_code = detail_cast_imdb_code;
    }

    /**
     * Getters return the stored values with no default, so any missing key surfaces as null.
     */
    public String getDetail_cast_character_name() {
        return detail_cast_character_name;
    }

    public String getDetail_cast_imdb_code() {
        return detail_cast_imdb_code;
    }

    public String getDetail_cast_name() {
        return detail_cast_name;
    }

    public String getDetail_cast_url_small_image() {
        return detail_cast_url_small_image;
    }

    public void setDetail_cast_character_name(String detail_cast_character_name) {
        this.detail_cast_character_name = detail_cast_character_name;
    }

    public void setDetail_cast_imdb_code(String detail_cast_imdb_code) {
        this.detail_cast_imdb_code = detail_cast_imdb_code;
    }

    public void setDetail_cast_name(String detail_cast_name) {
        this.detail_cast_name = detail_cast_name;
    }

    public void setDetail_cast_url_small_image(String detail_cast_url_small_image) {
        this.detail_cast_url_small_image = detail_cast_url_small_image;
    }
}
