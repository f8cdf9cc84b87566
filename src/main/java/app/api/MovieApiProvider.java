/*
 * Builds the two Retrofit clients lazily and caches each one in a public static field, so later
 * calls reuse the same instance. Both clients share one setup: an OkHttp client that logs full
 * request and response bodies, a Gson-based converter, and a callback executor that posts onto the
 * main looper. Only the base URL differs between them, and it is read from a system property that
 * falls back to a built-in default.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import app.json.converter.GsonConverterFactory;

public class MovieApiProvider {
    public static MovieApi primaryApi = null;
    public static MirrorMovieApi mirrorApi = null;

    public static MovieApi getPrimaryApi() {
        // The client is built only while the field is null. Because the field is public, assigning
        // it directly also changes what this method returns.
        if (primaryApi == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("movies.api.primary", "https://yts.mx/api/v2/"))
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .client(client)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();

            primaryApi = retrofit.create(MovieApi.class);
        }
        return primaryApi;
    }

    /**
     * Same API on the mirror host, used when the primary host fails.
     */
    public static MirrorMovieApi getMirrorApi() {
        // The mirror client is cached the same way as the primary one and is built on the first
        // fallback request.
        if (mirrorApi == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("movies.api.mirror", "https://yst.am/api/v2/"))
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .client(client)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();

            mirrorApi = retrofit.create(MirrorMovieApi.class);
        }
        return mirrorApi;
    }
}
