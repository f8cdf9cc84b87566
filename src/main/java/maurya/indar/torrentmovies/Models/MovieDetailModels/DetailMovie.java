/*
 * Holds one movie's full detail record as Gson maps it from JSON, with each field's
 * @SerializedName giving its JSON key. The detail_-prefixed Java names can change freely, but the
 * annotation strings must match the payload exactly. The record sits at the end of the chain
 * DetailMainModel ("data") to DetailData ("movie") to this class, and it carries two nested lists:
 * cast entries as DetailMovieCast and torrent entries as Torrents. Values arrive through Gson, the
 * 33-argument constructor or the setters, and the getters return the stored references unchanged,
 * so a list field is shared with whoever holds it.
 */
package maurya.indar.torrentmovies.Models.MovieDetailModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import maurya.indar.torrentmovies.Models.Torrents;

public class DetailMovie {

    /**
     * JSON key "id", boxed as Long so a missing key leaves null; its accessors use a camel-case
     * name rather than the detail_ prefix the other accessors use.
     */
    @SerializedName("id")
    public Long detailMovieId;
    /**
     * JSON key "url", kept as an unparsed String.
     */
    @SerializedName("url")
    public String detailMovieUrl;

    /**
     * JSON key "imdb_code"; DetailMovieCast has its own field under the same key name, filled
     * separately for each cast entry.
     */
    @SerializedName("imdb_code")
    public String detail_imdb_code;

    /**
     * Three title variants come from the keys "title", "title_english" and "title_long"; each is
     * stored on its own, and none is derived from another here.
     */
    @SerializedName("title")
    public String detail_title;
    @SerializedName("title_english")
    public String detail_title_english;
    @SerializedName("title_long")
    public String detail_title_long;

    /**
     * JSON key "slug", stored verbatim.
     */
    @SerializedName("slug")
    public String detail_slug;
    /**
     * Boxed Integer, so it is null when the key is absent; Gson reads this field as an exact int
     * and throws if the JSON number has a fractional part.
     */
    @SerializedName("year")
    public Integer detail_year;

    /**
     * Double accepts both whole and fractional JSON numbers, so a payload value of 7 is stored as
     * 7.0; the field is null when the key is absent.
     */
    @SerializedName("rating")
    public Double detail_rating;
    /**
     * Also a Double, so a whole-number runtime such as 120 is held as 120.0, and formatting it
     * directly yields the text "120.0".
     */
    @SerializedName("runtime")
    public Double detail_runtime;
    /**
     * The constructor assigns its argument here after this initializer runs, so a constructed
     * instance holds exactly the caller's list, null included.
     */
    @SerializedName("genres")
    public List<String> detail_genres = new ArrayList<String>();

    /**
     * Counts are held as boxed Long, so values beyond the int range fit; each is null when its key
     * is missing.
     */
    @SerializedName("download_count")
    public Long detail_download_count;
    @SerializedName("like_count")
    public Long detail_like_count;

    /**
     * The short and full descriptions come from separate keys; neither is truncated or built from
     * the other in this class.
     */
    @SerializedName("description_intro")
    public String detail_description_intro;
    @SerializedName("description_full")
    public String detail_description_full;

    /**
     * JSON key "yt_trailer_code", held as a raw code string; no link is built from it here.
     */
    @SerializedName("yt_trailer_code")
    public String detail_yt_trailer_code;

    /**
     * Language and MPA rating are kept as free-form Strings, with no validation and no mapping to
     * fixed values.
     */
    @SerializedName("language")
    public String detail_language;
    @SerializedName("mpa_rating")
    public String detail_mpa_rating;

    /**
     * Two background image variants, plain and "_original", are both stored as given, with no
     * fallback from one to the other.
     */
    @SerializedName("background_image")
    public String detail_background_image;
    @SerializedName("background_image_original")
    public String detail_background_image_original;

    /**
     * Cover images in three sizes come from separate keys; a missing size stays null and is not
     * filled from another size.
     */
    @SerializedName("small_cover_image")
    public String detail_small_cover_image;
    @SerializedName("medium_cover_image")
    public String detail_medium_cover_image;
    @SerializedName("large_cover_image")
    public String detail_large_cover_image;

    /**
     * Screenshots use numbered fields rather than a list, so there are exactly three medium and
     * three large slots; a fourth would need a new field, key, getter and setter.
     */
    @SerializedName("medium_screenshot_image1")
    public String detail_medium_screenshot_image1;
    @SerializedName("medium_screenshot_image2")
    public String detail_medium_screenshot_image2;
    @SerializedName("medium_screenshot_image3")
    public String detail_medium_screenshot_image3;

    @SerializedName("large_screenshot_image1")
    public String detail_large_screenshot_image1;
    @SerializedName("large_screenshot_image2")
    public String detail_large_screenshot_image2;
    @SerializedName("large_screenshot_image3")
    public String detail_large_screenshot_image3;

    /**
     * Cast entries are mapped element by element into DetailMovieCast; as with detail_genres, the
     * constructor overwrites this default with its argument.
     */
    @SerializedName("cast")
    public List<DetailMovieCast> detail_cast = new ArrayList<>();
    /**
     * Torrent entries are held as Torrents objects; the constructor overwrites this default in the
     * same way as the other list fields.
     */
    @SerializedName("torrents")
    public List<Torrents> detail_torrents = new ArrayList<>();

    /**
     * The upload date is kept as text and not parsed into a date type; the separate numeric key
     * below is held as a Long.
     */
    @SerializedName("date_uploaded")
    public String detail_date_uploaded;
    /**
     * A Long holds large numeric timestamps without int overflow; the field is null when the key
     * is absent.
     */
    @SerializedName("date_uploaded_unix")
    public Long detail_date_uploaded_unix;

    /**
     * Arguments are matched by position in field declaration order. Many neighbouring parameters
     * are Strings, so swapping two of them still compiles and stores values in the wrong fields.
     * Lists are stored by reference, so later changes the caller makes to them show through this
     * object.
     */
    public DetailMovie(Long detailMovieId, String detailMovieUrl, String detail_imdb_code, String detail_title, String detail_title_english, String detail_title_long, String detail_slug, Integer detail_year, Double detail_rating, Double detail_runtime, List<String> detail_genres, Long detail_download_count, Long detail_like_count, String detail_description_intro, String detail_description_full, String detail_yt_trailer_code, String detail_language, String detail_mpa_rating, String detail_background_image, String detail_background_image_original, String detail_small_cover_image, String detail_medium_cover_image, String detail_large_cover_image, String detail_medium_screenshot_image1, String detail_medium_screenshot_image2, String detail_medium_screenshot_image3, String detail_large_screenshot_image1, String detail_large_screenshot_image2, String detail_large_screenshot_image3, List<DetailMovieCast> detail_cast, List<Torrents> detail_torrents, String detail_date_uploaded, Long detail_date_uploaded_unix) {
        this.detailMovieId = detailMovieId;
        this.detailMovieUrl = detailMovieUrl;
        this.detail_imdb_code = detail_imdb_code;
        this.detail_title = detail_title;
        this.detail_title_english = detail_title_english;
        this.detail_title_long = detail_title_long;
        this.detail_slug = detail_slug;
        this.detail_year = detail_year;
        this.detail_rating = detail_rating;
        this.detail_runtime = detail_runtime;
        this.detail_genres = detail_genres;
        this.detail_download_count = detail_download_count;
        this.detail_like_count = detail_like_count;
        this.detail_description_intro = detail_description_intro;
        this.detail_description_full = detail_description_full;
        this.detail_yt_trailer_code = detail_yt_trailer_code;
        this.detail_language = detail_language;
        this.detail_mpa_rating = detail_mpa_rating;
        this.detail_background_image = detail_background_image;
        this.detail_background_image_original = detail_background_image_original;
        this.detail_small_cover_image = detail_small_cover_image;
        this.detail_medium_cover_image = detail_medium_cover_image;
        this.detail_large_cover_image = detail_large_cover_image;
        this.detail_medium_screenshot_image1 = detail_medium_screenshot_image1;
        this.detail_medium_screenshot_image2 = detail_medium_screenshot_image2;
        this.detail_medium_screenshot_image3 = detail_medium_screenshot_image3;
        this.detail_large_screenshot_image1 = detail_large_screenshot_image1;
        this.detail_large_screenshot_image2 = detail_large_screenshot_image2;
        this.detail_large_screenshot_image3 = detail_large_screenshot_image3;
        this.detail_cast = detail_cast;
        this.detail_torrents = detail_torrents;
        this.detail_date_uploaded = detail_date_uploaded;
        this.detail_date_uploaded_unix = detail_date_uploaded_unix;
    }

    /**
     * Getters are ordered alphabetically by field name rather than by declaration; each returns
     * the stored value with no default, so callers must handle null.
     */
    public Long getDetailMovieId() {
        return detailMovieId;
    }

    public String getDetailMovieUrl() {
        return detailMovieUrl;
    }

    public String getDetail_background_image() {
        return detail_background_image;
    }

    public String getDetail_background_image_original() {
        return detail_background_image_original;
    }

    /**
     * Returns the live list, so adding or removing entries changes this object's cast.
     */
    public List<DetailMovieCast> getDetail_cast() {
        return detail_cast;
    }

    public String getDetail_date_uploaded() {
        return detail_date_uploaded;
    }

    public Long getDetail_date_uploaded_unix() {
        return detail_date_uploaded_unix;
    }

    public String getDetail_description_full() {
        return detail_description_full;
    }

    public String getDetail_description_intro() {
        return detail_description_intro;
    }

    public Long getDetail_download_count() {
        return detail_download_count;
    }

    public List<String> getDetail_genres() {
        return detail_genres;
    }

    public String getDetail_imdb_code() {
        return detail_imdb_code;
    }

    public String getDetail_language() {
        return detail_language;
    }

    public String getDetail_large_cover_image() {
        return detail_large_cover_image;
    }

    public String getDetail_large_screenshot_image1() {
        return detail_large_screenshot_image1;
    }

    public String getDetail_large_screenshot_image2() {
        return detail_large_screenshot_image2;
    }

    public String getDetail_large_screenshot_image3() {
        return detail_large_screenshot_image3;
    }

    public Long getDetail_like_count() {
        return detail_like_count;
    }

    public String getDetail_medium_cover_image() {
        return detail_medium_cover_image;
    }

    public String getDetail_medium_screenshot_image1() {
        return detail_medium_screenshot_image1;
    }

    public String getDetail_medium_screenshot_image2() {
        return detail_medium_screenshot_image2;
    }

    public String getDetail_medium_screenshot_image3() {
        return detail_medium_screenshot_image3;
    }

    public String getDetail_mpa_rating() {
        return detail_mpa_rating;
    }

    public Double getDetail_rating() {
        return detail_rating;
    }

    public Double getDetail_runtime() {
        return detail_runtime;
    }

    public String getDetail_slug() {
        return detail_slug;
    }

    public String getDetail_small_cover_image() {
        return detail_small_cover_image;
    }

    public String getDetail_title() {
        return detail_title;
    }

    public String getDetail_title_english() {
        return detail_title_english;
    }

    public String getDetail_title_long() {
        return detail_title_long;
    }

    /**
     * Returns the live torrents list, which is null if it was set or constructed as null.
     */
    public List<Torrents> getDetail_torrents() {
        return detail_torrents;
    }

    public Integer getDetail_year() {
        return detail_year;
    }

    public String getDetail_yt_trailer_code() {
        return detail_yt_trailer_code;
    }

    /**
     * Setters replace values without checks; setDetail_cast, setDetail_genres and
     * setDetail_torrents store the given list reference, null included.
     */
    public void setDetailMovieId(Long detailMovieId) {
        this.detailMovieId = detailMovieId;
    }

    public void setDetailMovieUrl(String detailMovieUrl) {
        this.detailMovieUrl = detailMovieUrl;
    }

    public void setDetail_background_image(String detail_background_image) {
        this.detail_background_image = detail_background_image;
    }

    public void setDetail_background_image_original(String detail_background_image_original) {
        this.detail_background_image_original = detail_background_image_original;
    }

    public void setDetail_cast(List<DetailMovieCast> detail_cast) {
        this.detail_cast = detail_cast;
    }

    public void setDetail_date_uploaded(String detail_date_uploaded) {
        this.detail_date_uploaded = detail_date_uploaded;
    }

    public void setDetail_date_uploaded_unix(Long detail_date_uploaded_unix) {
        this.detail_date_uploaded_unix = detail_date_uploaded_unix;
    }

    public void setDetail_description_full(String detail_description_full) {
        this.detail_description_full = detail_description_full;
    }

    public void setDetail_description_intro(String detail_description_intro) {
        this.detail_description_intro = detail_description_intro;
    }

    public void setDetail_download_count(Long detail_download_count) {
        this.detail_download_count = detail_download_count;
    }

    public void setDetail_genres(List<String> detail_genres) {
        this.detail_genres = detail_genres;
    }

    public void setDetail_imdb_code(String detail_imdb_code) {
        this.detail_imdb_code = detail_imdb_code;
    }

    public void setDetail_language(String detail_language) {
        this.detail_language = detail_language;
    }

    public void setDetail_large_cover_image(String detail_large_cover_image) {
        this.detail_large_cover_image = detail_large_cover_image;
    }

    public void setDetail_large_screenshot_image1(String detail_large_screenshot_image1) {
        this.detail_large_screenshot_image1 = detail_large_screenshot_image1;
    }

    public void setDetail_large_screenshot_image2(String detail_large_screenshot_image2) {
        this.detail_large_screenshot_image2 = detail_large_screenshot_image2;
    }

    public void setDetail_large_screenshot_image3(String detail_large_screenshot_image3) {
        this.detail_large_screenshot_image3 = detail_large_screenshot_image3;
    }

    public void setDetail_like_count(Long detail_like_count) {
        this.detail_like_count = detail_like_count;
    }

    public void setDetail_medium_cover_image(String detail_medium_cover_image) {
        this.detail_medium_cover_image = detail_medium_cover_image;
    }

    public void setDetail_medium_screenshot_image1(String detail_medium_screenshot_image1) {
        this.detail_medium_screenshot_image1 = detail_medium_screenshot_image1;
    }

    public void setDetail_medium_screenshot_image2(String detail_medium_screenshot_image2) {
        this.detail_medium_screenshot_image2 = detail_medium_screenshot_image2;
    }

    public void setDetail_medium_screenshot_image3(String detail_medium_screenshot_image3) {
        this.detail_medium_screenshot_image3 = detail_medium_screenshot_image3;
    }

    public void setDetail_mpa_rating(String detail_mpa_rating) {
        this.detail_mpa_rating = detail_mpa_rating;
    }

    public void setDetail_rating(Double detail_rating) {
        this.detail_rating = detail_rating;
    }

    public void setDetail_runtime(Double detail_runtime) {
        this.detail_runtime = detail_runtime;
    }

    public void setDetail_slug(String detail_slug) {
        this.detail_slug = detail_slug;
    }

    public void setDetail_small_cover_image(String detail_small_cover_image) {
        this.detail_small_cover_image = detail_small_cover_image;
    }

    public void setDetail_title(String detail_title) {
        this.detail_title = detail_title;
    }

    public void setDetail_title_english(String detail_title_english) {
        this.detail_title_english = detail_title_english;
    }

    public void setDetail_title_long(String detail_title_long) {
        this.detail_title_long = detail_title_long;
    }

    public void setDetail_torrents(List<Torrents> detail_torrents) {
        this.detail_torrents = detail_torrents;
    }

    public void setDetail_year(Integer detail_year) {
        this.detail_year = detail_year;
    }

    public void setDetail_yt_trailer_code(String detail_yt_trailer_code) {
        this.detail_yt_trailer_code = detail_yt_trailer_code;
    }
}
