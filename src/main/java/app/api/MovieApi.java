package app.api;

import j.k0.d_2;
import j.k0.p;

import maurya.indar.torrentmovies.Models.MovieDetailModels.DetailMainModel;
import maurya.indar.torrentmovies.Models.MoviesModels.MainModel;

import retrofit2.Call;

/**
 * Endpoints on the primary host; any change here should be mirrored in MirrorMovieApi, which the
 * fallback path calls with the same arguments.
 */
public interface MovieApi {

    /**
     * Query parameters passed as null are left out of the request, so callers may fill only the
     * filters they need.
     */
    @d_2("list_movies.json")
    Call<MainModel> listMovies(
            @p("limit") Integer limit,
            @p("page") Integer page,
            @p("quality") String quality,
            @p("minimum_rating") Integer minimumRating,
            @p("query_term") String searchTerm,
            @p("genre") String genre,
            @p("sort_by") String sortBy,
            @p("order_by") String orderBy);

    /**
     * Used by the paging sources with sort_by set to "date_added" or "like_count".
     */
    @d_2("list_movies.json")
    Call<MainModel> listMoviesSorted(@p("page") Integer page, @p("sort_by") String sortBy);

    @d_2("list_movies.json")
    Call<MainModel> searchMovies(@p("query_term") String searchTerm);

    @d_2("movie_details.json")
    Call<DetailMainModel> getMovieDetails(@p("movie_id") Integer movieId,
                                          @p("with_images") Boolean withImages,
                                          @p("with_cast") Boolean withCast);

    @d_2("movie_suggestions.json")
    Call<MainModel> getSuggestions(@p("movie_id") Integer movieId);
}
