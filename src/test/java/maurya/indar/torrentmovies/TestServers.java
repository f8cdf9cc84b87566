package maurya.indar.torrentmovies;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.api.MovieApiProvider;
import stubs.server.MovieApiServer;

/**
 * Starts the listing-API replacement (a primary and a mirror) on this machine and points the app at
 * it and at the realtime database's data file, as the README's settings say.
 */
public final class TestServers {
    public static MovieApiServer primary;
    public static MovieApiServer mirror;

    public static void start() throws IOException {
        // The servers are started once per JVM and shared by every test; port 0 lets the system
        // pick a free port.
        if (primary == null) {
            File data = new File("stubs/data/movies.json");
            primary = MovieApiServer.start(0, data);
            mirror = MovieApiServer.start(0, data);
        }
        // Each start points back at the primary, undoing an earlier test's point call.
        point(primary.baseUrl());
        // Robolectric starts no content provider from the manifest: Picasso's gives it its context.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Points the primary client at baseUrl and the mirror client at the mirror server. */
    public static void point(String primaryBaseUrl) {
        System.setProperty("movies.api.primary", primaryBaseUrl);
        System.setProperty("movies.api.mirror", mirror.baseUrl());
        System.setProperty("firebase.database.file", new File("stubs/data/database.json").getAbsolutePath());
        // Drops the cached API clients, so the next call builds them from the new properties.
        MovieApiProvider.primaryApi = null;
        MovieApiProvider.mirrorApi = null;
    }

    /** Runs the main looper until the condition holds: network answers arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 15 seconds, so a lost answer cannot hang the build.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Idling runs the callbacks posted to the main looper, and the sleep gives the network
            // threads time to post them.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
