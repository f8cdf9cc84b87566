/*
 * Declares the Retrofit GET endpoints for paged movie lists, search, a single movie's details and
 * suggestions, each returning a Call that the caller executes or enqueues. MovieApiProvider binds
 * this interface to the mirror base URL.
 */
package app.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import maurya.indar.torrentmovies.Models.MovieDetailModels.DetailMainModel;
import maurya.indar.torrentmovies.Models.MoviesModels.MainModel;

import retrofit2.Call;

public interface MirrorMovieApi {

    /**
     * The parameters are boxed so that callers can pass null. Retrofit leaves null query values
     * out of the URL, so only the filters actually given are sent.
     */
    @GET("list_movies.json")
    Call<MainModel> listMovies(
            @Query("limit") Integer limit,
            @Query("page") Integer page,
            @Query("quality") String quality,
            @Query("minimum_rating") Integer minimumRating,
            @Query("query_term") String searchTerm,
            @Query("genre") String genre,
            @Query("sort_by") String sortBy,
            @Query("order_by") String orderBy);

    /**
     * This is the same list endpoint reduced to a page number and a sort field. The paging sources
     * call it with date_added or like_count.
     */
    @GET("list_movies.json")
    Call<MainModel> listMoviesSorted(@Query("page") Integer page, @Query("sort_by") String sortBy);

    @GET("list_movies.json")
    Call<MainModel> searchMovies(@Query("query_term") String searchTerm);

    @GET("movie_details.json")
    Call<DetailMainModel> getMovieDetails(@Query("movie_id") Integer movieId,
                                          @Query("with_images") Boolean withImages,
                                          @Query("with_cast") Boolean withCast);

    @GET("movie_suggestions.json")
    Call<MainModel> getSuggestions(@Query("movie_id") Integer movieId);
}
