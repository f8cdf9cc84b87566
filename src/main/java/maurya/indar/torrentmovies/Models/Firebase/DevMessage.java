/*
 * Mutable holder for a titled message and two Boolean flags; every field is public and is also
 * reachable through a getter/setter pair that keeps the field's exact name, underscores included.
 */
package maurya.indar.torrentmovies.Models.Firebase;

public class DevMessage {
    /**
     * Boxed Boolean, so it is null until set, and unboxing a null value in a boolean condition
     * throws NullPointerException.
     */
    public Boolean isMessage;
    public String message;
    public Boolean should_work;
    public String title;

    public Boolean getIsMessage() {
        return isMessage;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getShould_work() {
        return should_work;
    }

    public String getTitle() {
        return title;
    }

    public void setIsMessage(Boolean isMessage) {
        this.isMessage = isMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShould_work(Boolean should_work) {
        this.should_work = should_work;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
