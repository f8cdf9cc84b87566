// Stands in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database client):
// a path in the tree of the database data file.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        String joined = path.isEmpty() ? pathString : path + "/" + pathString;
        // Does not reject '.', '#', '$', '[' or ']', which Firebase refuses in a path.
        return new DatabaseReference(database, joined.replaceAll("/+", "/").replaceAll("^/|/$", ""));
    }
}
