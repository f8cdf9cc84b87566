// Stands in for com.google.firebase.database.Query (Firebase Realtime Database client): the
// listener methods; each listener is called on the main thread with the value read from the
// database data file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class Query {
    final FirebaseDatabase database;
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** The data file holds no live changes, so the listener hears the current value once. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        deliver(listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        deliver(listener);
    }

    private void deliver(final ValueEventListener listener) {
        // A file read failure goes to onCancelled; the real client cancels only when the server
        // refuses.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DataSnapshot snapshot;
                try {
                    snapshot = new DataSnapshot(FirebaseDatabase.walk(database.readTree(), path));
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError("The database data file could not be read: " + e));
                    return;
                }
                listener.onDataChange(snapshot);
            }
        });
    }
}
