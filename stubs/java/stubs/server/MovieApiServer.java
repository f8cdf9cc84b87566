// Stands in for the movie-listing web API (list_movies.json, movie_details.json and
// movie_suggestions.json under /api/v2/ on the primary and the mirror host): a small HTTP server on
// 127.0.0.1 that answers every request from a movie data file (stubs/data/movies.json).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieApiServer {

    private static final String[] SCREENSHOT_FIELDS = {
            "medium_screenshot_image1", "medium_screenshot_image2", "medium_screenshot_image3",
            "large_screenshot_image1", "large_screenshot_image2", "large_screenshot_image3"};

    private final HttpServer server;
    private final File dataFile;
    private final Gson gson = new Gson();

    private MovieApiServer(HttpServer server, File dataFile) {
        this.server = server;
        this.dataFile = dataFile;
    }

    /**
     * Starts a server on 127.0.0.1 at the given port (0 = any free port) serving the movies of
     * dataFile. The base URL for the app is baseUrl(): http://127.0.0.1:PORT/api/v2/
     */
    public static MovieApiServer start(int port, File dataFile) throws IOException {
        HttpServer httpServer = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        MovieApiServer movieServer = new MovieApiServer(httpServer, dataFile);
        httpServer.createContext("/api/v2/", movieServer::handle);
        httpServer.start();
        return movieServer;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v2/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            JsonObject data;
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, error("Method not allowed"));
                return;
            } else if (path.equals("/api/v2/list_movies.json")) {
                data = listMovies(readMovies(), query);
            } else if (path.equals("/api/v2/movie_details.json")) {
                data = movieDetails(readMovies(), query);
            } else if (path.equals("/api/v2/movie_suggestions.json")) {
                data = movieSuggestions(readMovies(), query);
            } else {
                send(exchange, 404, error("Not found"));
                return;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "ok");
            answer.addProperty("status_message", "Query was successful");
            answer.add("data", data);
            send(exchange, 200, answer);
        } catch (RuntimeException e) {
            send(exchange, 500, error(String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private List<JsonObject> readMovies() throws IOException {
        List<JsonObject> movies = new ArrayList<>();
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            for (JsonElement element : JsonParser.parseReader(reader).getAsJsonArray()) {
                movies.add(element.getAsJsonObject());
            }
        }
        return movies;
    }

    /** Filtered by quality, minimum_rating, query_term and genre, sorted, then one page of it. */
    private JsonObject listMovies(List<JsonObject> movies, Map<String, String> query) {
        int limit = intParam(query, "limit", 20);
        if (limit < 1 || limit > 50) limit = 20;
        int page = Math.max(1, intParam(query, "page", 1));
        String quality = query.get("quality");
        int minimumRating = intParam(query, "minimum_rating", 0);
        String term = query.get("query_term");
        String genre = query.get("genre");

        List<JsonObject> found = new ArrayList<>();
        for (JsonObject movie : movies) {
            if (quality != null && !quality.isEmpty() && !quality.equalsIgnoreCase("all")
                    && !hasQuality(movie, quality)) continue;
            if (movie.get("rating").getAsDouble() < minimumRating) continue;
            if (term != null && !term.isEmpty() && !term.equals("0") && !matchesTerm(movie, term)) continue;
            if (genre != null && !genre.isEmpty() && !genre.equalsIgnoreCase("all") && !hasGenre(movie, genre)) continue;
            found.add(movie);
        }

        Comparator<JsonObject> order = sortOrder(query.get("sort_by"));
        if (!"asc".equalsIgnoreCase(query.get("order_by"))) order = order.reversed();
        found.sort(order);

        JsonArray pageMovies = new JsonArray();
        for (int i = (page - 1) * limit; i < found.size() && i < page * limit; i++) {
            pageMovies.add(listEntry(found.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("movie_count", found.size());
        data.addProperty("limit", limit);
        data.addProperty("page_number", page);
        data.add("movies", pageMovies);
        return data;
    }

    /** The movie with movie_id; an unknown id gives data without a movie. */
    private JsonObject movieDetails(List<JsonObject> movies, Map<String, String> query) {
        JsonObject data = new JsonObject();
        // Only movie_id picks the movie here, and an imdb_id parameter is ignored; the public
        // movie API's movie_details.json also accepts imdb_id to pick a movie.
        JsonObject movie = findMovie(movies, intParam(query, "movie_id", 0));
        if (movie == null) return data;
        movie = movie.deepCopy();
        if (!"true".equalsIgnoreCase(query.get("with_images"))) {
            for (String field : SCREENSHOT_FIELDS) movie.remove(field);
        }
        if (!"true".equalsIgnoreCase(query.get("with_cast"))) movie.remove("cast");
        data.add("movie", movie);
        return data;
    }

    /** Up to 4 other movies sharing the most genres with movie_id, better rated first. */
    private JsonObject movieSuggestions(List<JsonObject> movies, Map<String, String> query) {
        JsonObject movie = findMovie(movies, intParam(query, "movie_id", 0));
        List<JsonObject> related = new ArrayList<>();
        if (movie != null) {
            for (JsonObject other : movies) {
                if (other != movie && sharedGenres(movie, other) > 0) related.add(other);
            }
            related.sort(Comparator.<JsonObject>comparingInt(other -> sharedGenres(movie, other))
                    .thenComparingDouble(other -> other.get("rating").getAsDouble())
                    .thenComparingLong(other -> other.get("id").getAsLong()).reversed());
        }
        JsonArray suggestions = new JsonArray();
        for (int i = 0; i < related.size() && i < 4; i++) suggestions.add(listEntry(related.get(i)));
        JsonObject data = new JsonObject();
        data.addProperty("movie_count", suggestions.size());
        data.add("movies", suggestions);
        return data;
    }

    private static JsonObject findMovie(List<JsonObject> movies, long id) {
        for (JsonObject movie : movies) {
            if (movie.get("id").getAsLong() == id) return movie;
        }
        return null;
    }

    /** A list entry carries no cast and no screenshots, as on the real API. */
    private static JsonObject listEntry(JsonObject movie) {
        JsonObject entry = movie.deepCopy();
        entry.remove("cast");
        for (String field : SCREENSHOT_FIELDS) entry.remove(field);
        return entry;
    }

    private static Comparator<JsonObject> sortOrder(String sortBy) {
        Comparator<JsonObject> byId = Comparator.comparingLong(movie -> movie.get("id").getAsLong());
        if (sortBy == null) sortBy = "date_added";
        switch (sortBy) {
            case "title":
                return Comparator.<JsonObject, String>comparing(movie -> movie.get("title").getAsString(),
                        String.CASE_INSENSITIVE_ORDER).thenComparing(byId);
            case "year":
            case "rating":
            case "download_count":
            case "like_count":
                String field = sortBy;
                return Comparator.<JsonObject>comparingDouble(movie -> movie.get(field).getAsDouble()).thenComparing(byId);
            case "seeds":
            case "peers":
                String torrentField = sortBy;
                return Comparator.<JsonObject>comparingLong(movie -> maxTorrentValue(movie, torrentField)).thenComparing(byId);
            default:
                return Comparator.<JsonObject>comparingLong(movie -> movie.get("date_uploaded_unix").getAsLong()).thenComparing(byId);
        }
    }

    private static long maxTorrentValue(JsonObject movie, String field) {
        long max = 0;
        for (JsonElement torrent : movie.getAsJsonArray("torrents")) {
            max = Math.max(max, torrent.getAsJsonObject().get(field).getAsLong());
        }
        return max;
    }

    private static boolean hasQuality(JsonObject movie, String quality) {
        for (JsonElement torrent : movie.getAsJsonArray("torrents")) {
            if (torrent.getAsJsonObject().get("quality").getAsString().equalsIgnoreCase(quality)) return true;
        }
        return false;
    }

    private static boolean hasGenre(JsonObject movie, String genre) {
        for (JsonElement element : movie.getAsJsonArray("genres")) {
            if (element.getAsString().equalsIgnoreCase(genre)) return true;
        }
        return false;
    }

    private static int sharedGenres(JsonObject movie, JsonObject other) {
        int shared = 0;
        for (JsonElement element : movie.getAsJsonArray("genres")) {
            if (hasGenre(other, element.getAsString())) shared++;
        }
        return shared;
    }

    /** Matches the title, the IMDb code, and the cast's names and IMDb codes. */
    private static boolean matchesTerm(JsonObject movie, String term) {
        // Directors are not searched here, while the public movie API's query_term also matches
        // director names and their IMDb codes.
        String lower = term.toLowerCase();
        if (movie.get("title").getAsString().toLowerCase().contains(lower)) return true;
        if (movie.get("imdb_code").getAsString().equalsIgnoreCase(term)) return true;
        if (movie.has("cast")) {
            for (JsonElement element : movie.getAsJsonArray("cast")) {
                JsonObject member = element.getAsJsonObject();
                if (member.get("name").getAsString().toLowerCase().contains(lower)) return true;
                if (member.get("imdb_code").getAsString().equalsIgnoreCase(term)) return true;
            }
        }
        return false;
    }

    private static int intParam(Map<String, String> query, String name, int defaultValue) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) return defaultValue;
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "error");
        answer.addProperty("status_message", message);
        return answer;
    }

    private void send(HttpExchange exchange, int code, JsonObject answer) throws IOException {
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
