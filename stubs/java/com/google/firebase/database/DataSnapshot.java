// Stands in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database client): a
// value read from the database data file at one path; values convert to the app's classes by gson.
package com.google.firebase.database;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private static final Gson gson = new Gson();

    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    /** Map, List, String, Boolean, Long or Double; null when nothing is at this path. */
    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : gson.fromJson(gson.toJsonTree(value), valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> typeIndicator) {
        Type type = ((ParameterizedType) typeIndicator.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return value == null ? null : gson.<T>fromJson(gson.toJsonTree(value), type);
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        return new DataSnapshot(childRef, FirebaseDatabase.walk(value, path));
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public long getChildrenCount() {
        if (value instanceof Map) return ((Map<?, ?>) value).size();
        if (value instanceof List) return ((List<?>) value).size();
        return 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object key : ((Map<?, ?>) value).keySet()) children.add(child(String.valueOf(key)));
        } else if (value instanceof List) {
            for (int i = 0; i < ((List<?>) value).size(); i++) children.add(child(String.valueOf(i)));
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + value + " }";
    }
}
