// Stands in for com.google.firebase.database.DatabaseError (Firebase Realtime Database client).
package com.google.firebase.database;

public class DatabaseError {
    public static final int UNAVAILABLE = -10;
    public static final int USER_CODE_EXCEPTION = -11;
    public static final int UNKNOWN_ERROR = -999;

    private final int code;
    private final String message;
    private final String details;

    DatabaseError(int code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details == null ? "" : details;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(USER_CODE_EXCEPTION, "User code called from the Firebase Database runloop threw an exception:\n" + e, null);
    }

    public static DatabaseError fromCode(int code) {
        return new DatabaseError(code, code == UNAVAILABLE ? "The service is unavailable" : "An unknown error occurred", null);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
