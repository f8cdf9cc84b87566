/*
 * Plain holder for one movie list entry: an id, a rating, two title variants and three cover image
 * sizes, all public and mirrored by getter/setter pairs. The accessor names keep each field's
 * underscores, so JavaBeans-style property names match the field names exactly; for example,
 * getLarge_cover_image yields the property large_cover_image.
 */
package maurya.indar.torrentmovies.Models.Firebase;

public class HindiMovies {
    /**
     * Every field is a boxed number or a String, so each stays null until it is set, and no
     * default id or rating exists.
     */
    public Long id;
    public String large_cover_image;
    public String medium_cover_image;
    public Double rating;
    public String small_cover_image;
    public String title;
    public String title_english;

    public Long getId() {
        return id;
    }

    public String getLarge_cover_image() {
        return large_cover_image;
    }

    public String getMedium_cover_image() {
        return medium_cover_image;
    }

    public Double getRating() {
        return rating;
    }

    public String getSmall_cover_image() {
        return small_cover_image;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_english() {
        return title_english;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLarge_cover_image(String large_cover_image) {
        this.large_cover_image = large_cover_image;
    }

    public void setMedium_cover_image(String medium_cover_image) {
        this.medium_cover_image = medium_cover_image;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public void setSmall_cover_image(String small_cover_image) {
        this.small_cover_image = small_cover_image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_english(String title_english) {
        this.title_english = title_english;
    }
}
