package maurya.indar.torrentmovies;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Static state shared by every screen. The page numbers are boxed Integers, so callers compare
 * them with equals; paging starts at page 1.
 */
public class CommonData {

    /**
     * Starts at 1 and is a boxed Integer. Two values above 127 compared with == can differ even
     * when equal.
     */
    public static Integer currentPage = 1;
    /**
     * Until a search sets it, a search is treated as having a single page.
     */
    public static Integer searchMaxPage = 1;

    public static Integer hindiMovieCurrentPage = 1;
    public static Integer hindiMovieMaxPage = 1;

    public static boolean isSearchButtonClicked = false;

    /**
     * The movie shown on the detail screen, kept as text for the bookmark and download history
     * rows.
     */
    public static String favouriteMovieId;
    public static String favouriteMovieTitle;
    public static String favouriteMovieYear;
    public static String favouriteMovieRating;
    public static String favouriteMovieImageUrl;
    public static String favouriteMovieSlug;

    /**
     * Style id of the progress and alert dialogs. YTSTorrentMovies sets it on start from the
     * stored night mode; it starts light, as a fresh install does.
     */
    public static Integer currentDialogTheme = R.style.SpotProgressDialogLight;

    /**
     * The developer message from the database; shouldAppWork stays null until one has arrived.
     */
    public static String messageTitle;
    public static String messageBody;
    /**
     * Boxed on purpose. Testing it in an if before any message arrives unboxes null and throws
     * NullPointerException.
     */
    public static Boolean shouldAppWork;
    /**
     * Also null until a message arrives. Unboxing it before then throws.
     */
    public static Boolean isMessageAvailable;

    /**
     * Now plus two hours in the "yyyy:MM:dd:HH:mm" form the banner checks parse.
     */
    public static String getCurrentTimeInStringFormatAndAddTwoHours() {
        return getCurrentTimeInStringFormatAndAddHours(2);
    }

    /**
     * Now plus twenty-four hours in the "yyyy:MM:dd:HH:mm" form the developer message check
     * parses.
     */
    public static String getCurrentTimeInStringFormatAndAddTwentyFourHours() {
        return getCurrentTimeInStringFormatAndAddHours(24);
    }

    /**
     * Calendar carries overflow into the day, month and year: 23:30 plus 2 hours gives 01:30 on
     * the next day. Locale.US keeps the digits ASCII so the text parses back on any device. The
     * default time zone is used, so changing zones shifts the wait.
     */
    private static String getCurrentTimeInStringFormatAndAddHours(int hours) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd:HH:mm", Locale.US);
        return formatter.format(calendar.getTime());
    }
}
