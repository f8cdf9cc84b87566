/*
 * Middle layer of the Gson-mapped detail response: DetailMainModel's "data" object lands here, and
 * its "movie" object is mapped into DetailMovie.
 */
package maurya.indar.torrentmovies.Models.MovieDetailModels;

import com.google.gson.annotations.SerializedName;

public class DetailData {
    @SerializedName("movie")
    public DetailMovie detailMovie;

    public DetailData(DetailMovie detailMovie) {
        this.detailMovie = detailMovie;
    }

    public DetailMovie getDetailMovie() {
        return detailMovie;
    }

    public void setDetailMovie(DetailMovie detailMovie) {
        this.detailMovie = detailMovie;
    }
}
