// Stands in for com.google.firebase.database.DatabaseError (Firebase Realtime Database client):
// what a listener's onCancelled hears when the database data file cannot be read.
package com.google.firebase.database;

/**
 * Has no getCode or getMessage, unlike Firebase's class.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
