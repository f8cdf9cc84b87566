package maurya.indar.torrentmovies.Models.MoviesModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the object under the JSON key "data" of a listing response: the total count of matches
 * and one page of movies.
 */
public class Data {
    /**
     * The number of all matching movies, not of this page; callers divide it by the page size.
     */
    @SerializedName("movie_count")
    public Integer movie_count;

    /**
     * This class has no no-argument constructor, so Gson skips this initializer: when the
     * response lacks "movies" (no match), the list is null, not empty.
     */
    @SerializedName("movies")
    public List<Movies> movies = new ArrayList<>();

    /**
     * Gson sets the fields directly, so this constructor serves only code that builds a Data
     * itself.
     */
    public Data(Integer movie_count, List<Movies> movies) {
        this.movie_count = movie_count;
        this.movies = movies;
    }

    /**
     * Null when the response has no "movie_count".
     */
    public Integer getMovie_count() {
        return movie_count;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Movies> getMovies() {
        return movies;
    }
}
