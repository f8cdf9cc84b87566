// Stands in for com.google.firebase.database.Query (Firebase Realtime Database client): the
// listener methods; each listener is called on the main thread with the value read from the
// database data file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class Query {
    private static final Set<ValueEventListener> activeListeners =
            Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    final FirebaseDatabase database;
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** The data file holds no live changes, so the listener hears the current value once. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        activeListeners.add(listener);
        deliver(listener, true);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        deliver(listener, false);
    }

    public void removeEventListener(ValueEventListener listener) {
        activeListeners.remove(listener);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    private void deliver(final ValueEventListener listener, final boolean onlyIfActive) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onlyIfActive && !activeListeners.contains(listener)) return;
                DataSnapshot snapshot;
                try {
                    snapshot = new DataSnapshot(getRef(), FirebaseDatabase.walk(database.readTree(), path));
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError(DatabaseError.UNAVAILABLE,
                            "The database data file could not be read", String.valueOf(e)));
                    return;
                }
                listener.onDataChange(snapshot);
            }
        });
    }
}
