// Stand-in for Firebase's Realtime Database client (firebase-database is not served here): the value
// at a location of the in-memory tree when it was read, converted to the caller's types with Gson.
package com.google.firebase.database;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference reference;
    /** Plain value as the tree holds it: Map, String, Long, Double, Boolean or null. */
    private final Object value;

    DataSnapshot(DatabaseReference reference, Object value) {
        this.reference = reference;
        this.value = value;
    }

    public String getKey() {
        return reference.getKey();
    }

    /**
     * The value as String, Long, Double, Boolean, Map of children or, where the child keys are
     * the indexes 0..n-1 with few gaps, a List; null where nothing is stored.
     */
    public Object getValue() {
        return toPublic(value);
    }

    public <T> T getValue(Class<T> valueType) {
        return convert(valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> typeIndicator) {
        return convert(typeIndicator.getType());
    }

    private <T> T convert(Type type) {
        if (value == null) {
            return null;
        }
        Gson gson = new Gson();
        try {
            return gson.fromJson(gson.toJsonTree(toPublic(value)), type);
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert value of type "
                    + value.getClass().getName() + " to " + type.getTypeName(), e);
        }
    }

    private static Object toPublic(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<?, ?> children = (Map<?, ?>) node;
        Map<String, Object> map = new HashMap<>();
        int maxIndex = -1;
        boolean allIndexes = true;
        for (Map.Entry<?, ?> entry : children.entrySet()) {
            String key = (String) entry.getKey();
            map.put(key, toPublic(entry.getValue()));
            int index = key.matches("0|[1-9][0-9]{0,8}") ? Integer.parseInt(key) : -1;
            if (index < 0) {
                allIndexes = false;
            } else if (index > maxIndex) {
                maxIndex = index;
            }
        }
        if (!allIndexes || maxIndex >= 2 * children.size()) {
            return map;
        }
        List<Object> list = new ArrayList<>();
        for (int i = 0; i <= maxIndex; i++) {
            list.add(map.get(String.valueOf(i)));
        }
        return list;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
