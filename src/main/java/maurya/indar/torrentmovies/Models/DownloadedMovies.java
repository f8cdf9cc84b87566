/*
 * Holds a movie summary of id, English title, rating, year and medium cover image URL, all as
 * boxed or reference types so each may be null. It carries no serialization annotations, so any
 * mapper that fills it by field name uses these exact names; the empty constructor leaves every
 * field null for setters or a mapper to fill.
 */
package maurya.indar.torrentmovies.Models;

public class DownloadedMovies {

    public Long id;

    public String title_english;

    public Double rating;

    public Integer year;

    public String medium_cover_image;

    public DownloadedMovies() {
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

    public String getTitle_english() {
        return title_english;
    }

    public Integer getYear() {
        return year;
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

    public void setTitle_english(String title_english) {
        this.title_english = title_english;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public DownloadedMovies(Long id, String title_english, Double rating, Integer year, String medium_cover_image) {
        this.id = id;
        this.title_english = title_english;
        this.rating = rating;
        this.year = year;
        this.medium_cover_image = medium_cover_image;
    }

}
