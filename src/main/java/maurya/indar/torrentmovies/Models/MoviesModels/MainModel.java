package maurya.indar.torrentmovies.Models.MoviesModels;

import com.google.gson.annotations.SerializedName;

/**
 * The root of a listing response (list_movies.json, movie_suggestions.json): the object under the
 * JSON key "data" lands in data. Reaching the movies means going through getData().getMovies(),
 * and either link can be null.
 */
public class MainModel {
    @SerializedName("data")
    public Data data;

    public MainModel(Data data) {
        this.data = data;
    }

    /**
     * Null when the response has no "data" object.
     */
    public Data getData() {
        return data;
    }
}
