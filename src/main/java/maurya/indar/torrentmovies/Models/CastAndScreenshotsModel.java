/*
 * Holds one movie's three medium and three large screenshot image URLs plus its cast list, as Gson
 * fills them from JSON whose keys match the @SerializedName values. The fields are public and also
 * reached through plain getters and setters, so both paths read and write the same state; nothing
 * is validated or copied.
 */
package maurya.indar.torrentmovies.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import maurya.indar.torrentmovies.Models.MovieDetailModels.DetailMovieCast;

public class CastAndScreenshotsModel {
    /**
     * Each annotation repeats its field name, so renaming a Java field keeps the JSON key it binds
     * to; changing the annotation string instead changes which key is read.
     */
    @SerializedName("medium_screenshot_image1")
    public String medium_screenshot_image1;
    @SerializedName("medium_screenshot_image2")
    public String medium_screenshot_image2;
    @SerializedName("medium_screenshot_image3")
    public String medium_screenshot_image3;
    @SerializedName("large_screenshot_image1")
    public String large_screenshot_image1;
    @SerializedName("large_screenshot_image2")
    public String large_screenshot_image2;
    @SerializedName("large_screenshot_image3")
    public String large_screenshot_image3;
    /**
     * The null initializer means no empty list is ever supplied: the value stays null unless JSON
     * or a caller sets it, so callers of getCast must check before iterating.
     */
    @SerializedName("cast")
    public List<DetailMovieCast> cast = null;

    /**
     * Assigns every field directly; the list reference is stored as given, so later changes to the
     * caller's list show through getCast.
     */
    public CastAndScreenshotsModel(String medium_screenshot_image1, String medium_screenshot_image2, String medium_screenshot_image3, String large_screenshot_image1, String large_screenshot_image2, String large_screenshot_image3, List<DetailMovieCast> cast) {
        this.medium_screenshot_image1 = medium_screenshot_image1;
        this.medium_screenshot_image2 = medium_screenshot_image2;
        this.medium_screenshot_image3 = medium_screenshot_image3;
        this.large_screenshot_image1 = large_screenshot_image1;
        this.large_screenshot_image2 = large_screenshot_image2;
        this.large_screenshot_image3 = large_screenshot_image3;
        this.cast = cast;
    }

    /**
     * Returns the stored reference, possibly null, not a copy.
     */
    public List<DetailMovieCast> getCast() {
        return cast;
    }

    public String getLarge_screenshot_image1() {
        return large_screenshot_image1;
    }

    public String getLarge_screenshot_image2() {
        return large_screenshot_image2;
    }

    public String getLarge_screenshot_image3() {
        return large_screenshot_image3;
    }

    public String getMedium_screenshot_image1() {
        return medium_screenshot_image1;
    }

    public String getMedium_screenshot_image2() {
        return medium_screenshot_image2;
    }

    public String getMedium_screenshot_image3() {
        return medium_screenshot_image3;
    }

    public void setCast(List<DetailMovieCast> cast) {
        this.cast = cast;
    }

    public void setLarge_screenshot_image1(String large_screenshot_image1) {
        this.large_screenshot_image1 = large_screenshot_image1;
    }

    public void setLarge_screenshot_image2(String large_screenshot_image2) {
        this.large_screenshot_image2 = large_screenshot_image2;
    }

    public void setLarge_screenshot_image3(String large_screenshot_image3) {
        this.large_screenshot_image3 = large_screenshot_image3;
    }

    public void setMedium_screenshot_image1(String medium_screenshot_image1) {
        this.medium_screenshot_image1 = medium_screenshot_image1;
    }

    public void setMedium_screenshot_image2(String medium_screenshot_image2) {
        this.medium_screenshot_image2 = medium_screenshot_image2;
    }

    public void setMedium_screenshot_image3(String medium_screenshot_image3) {
        this.medium_screenshot_image3 = medium_screenshot_image3;
    }
}
