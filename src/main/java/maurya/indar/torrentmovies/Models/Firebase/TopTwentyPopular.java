/*
 * Holder for a popular-list entry with an id, a medium cover, a rating and a long title; it can be
 * built empty and then filled field by field, or filled all at once through the four-argument
 * constructor.
 */
package maurya.indar.torrentmovies.Models.Firebase;

public class TopTwentyPopular {

    public Long id;
    public String medium_cover_image;
    public Double rating;
    public String title_long;

    /**
     * Declaring the four-argument constructor removes Java's implicit no-argument one, so this
     * empty constructor is what keeps create-then-fill construction possible.
     */
    public TopTwentyPopular() {
    }

    public Long getId() {
        return id;
    }

    public String getMedium_cover_image() {
        return medium_cover_image;
    }

    public Double getRating() {
        return rating;
    }

    public String getTitle_long() {
        return title_long;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMedium_cover_image(String medium_cover_image) {
        this.medium_cover_image = medium_cover_image;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public void setTitle_long(String title_long) {
        this.title_long = title_long;
    }

    public TopTwentyPopular(Long id, String medium_cover_image, Double rating, String title_long) {
        this.id = id;
        this.medium_cover_image = medium_cover_image;
        this.rating = rating;
        this.title_long = title_long;
    }
}
