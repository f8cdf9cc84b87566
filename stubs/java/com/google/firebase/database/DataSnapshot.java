// Stands in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database client): a
// value read from the database data file at one path; values convert to the app's classes by gson.
package com.google.firebase.database;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class DataSnapshot {
    private static final Gson gson = new Gson();

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** Map, List, String, Boolean, Long or Double; null when nothing is at this path. */
    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        // Gson maps values by field name; Firebase maps through getters, setters and
        // @PropertyName.
        return value == null ? null : gson.fromJson(gson.toJsonTree(value), valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> typeIndicator) {
        Type type = ((ParameterizedType) typeIndicator.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return value == null ? null : gson.<T>fromJson(gson.toJsonTree(value), type);
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(FirebaseDatabase.walk(value, path));
    }
}
