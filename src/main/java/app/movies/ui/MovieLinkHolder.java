/*
 * Wraps a single mutable String value, stored as the constructor receives it.
 */
package app.movies.ui;

public class MovieLinkHolder {

    public String value;

    public MovieLinkHolder(String value) {
        this.value = value;
    }
}
