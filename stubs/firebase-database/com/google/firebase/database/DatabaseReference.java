// Stand-in for Firebase's Realtime Database client (firebase-database is not served here): a
// location in the in-memory tree of one FirebaseDatabase, named by its path.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    final FirebaseDatabase database;
    final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(path);
    }

    /** The key of this location, or null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(parsePath(pathString));
        return new DatabaseReference(database, childPath);
    }

    /**
     * Stores value here: null removes it; Strings, numbers, Booleans, Maps, Lists and model objects
     * are kept as the tree of plain values that Gson gives for them.
     */
    public Task<Void> setValue(Object value) {
        Object plain = value == null ? null : toPlain(new Gson().toJsonTree(value));
        database.write(path, plain);
        return Tasks.forResult(null);
    }

    /** Calls listener now with the current value, then after each change of it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(this, listener);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(database.getUrl());
        for (String key : path) {
            sb.append('/').append(key);
        }
        return path.isEmpty() ? sb.append('/').toString() : sb.toString();
    }

    static List<String> parsePath(String pathString) {
        List<String> keys = new ArrayList<>();
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                checkKey(key, pathString);
                keys.add(key);
            }
        }
        return keys;
    }

    private static void checkKey(String key, String where) {
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c == '/' || c < ' ') {
                throw new DatabaseException("Invalid Firebase Database path or key: " + where
                        + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
            }
        }
    }

    /** Objects become sorted Maps (arrays keyed "0", "1", ...), numbers Long or Double; empty ones vanish. */
    private static Object toPlain(JsonElement element) {
        if (element.isJsonObject()) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                checkKey(entry.getKey(), entry.getKey());
                Object child = toPlain(entry.getValue());
                if (child != null) {
                    map.put(entry.getKey(), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (element.isJsonArray()) {
            Map<String, Object> map = new TreeMap<>();
            JsonArray array = (JsonArray) element;
            for (int i = 0; i < array.size(); i++) {
                Object child = toPlain(array.get(i));
                if (child != null) {
                    map.put(String.valueOf(i), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (element.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = (JsonPrimitive) element;
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isString()) {
            return primitive.getAsString();
        }
        BigDecimal number = primitive.getAsBigDecimal();
        try {
            return number.longValueExact();
        } catch (ArithmeticException notAWholeLong) {
            return number.doubleValue();
        }
    }
}
