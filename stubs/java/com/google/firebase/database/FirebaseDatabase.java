// Stands in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database client):
// the database tree is read from a JSON data file named by the system property
// "firebase.database.file" (default stubs/data/database.json, relative to the working directory).
package com.google.firebase.database;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class FirebaseDatabase {
    private static final String FILE_PROPERTY = "firebase.database.file";
    private static final String DEFAULT_FILE = "stubs/data/database.json";

    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    /**
     * Needs no FirebaseApp set up first, unlike Firebase, which throws when there is none.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** The whole tree as Firebase gives it: Map, List, String, Boolean, Long or Double. */
    Object readTree() throws IOException {
        File file = new File(System.getProperty(FILE_PROPERTY, DEFAULT_FILE));
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return toValue(JsonParser.parseReader(reader));
        }
    }

    private static Object toValue(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                Object value = toValue(entry.getValue());
                if (value != null) map.put(entry.getKey(), value);
            }
            return map.isEmpty() ? null : map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) list.add(toValue(item));
            return list.isEmpty() ? null : list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        if (primitive.isNumber()) {
            String text = primitive.getAsString();
            // Whole numbers come back as Long, others as Double, as in Firebase.
            if (text.matches("-?\\d+")) return primitive.getAsLong();
            return primitive.getAsDouble();
        }
        return primitive.getAsString();
    }

    /** Walks path segments separated by '/' down from value; null when a segment is missing. */
    static Object walk(Object value, String path) {
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) continue;
            if (value instanceof Map) {
                value = ((Map<?, ?>) value).get(segment);
            } else if (value instanceof List && segment.matches("\\d+")) {
                List<?> list = (List<?>) value;
                int index = Integer.parseInt(segment);
                value = index < list.size() ? list.get(index) : null;
            } else {
                return null;
            }
        }
        return value;
    }
}
