// Stand-in for Firebase's Realtime Database client (firebase-database is not served here): each
// database URL gets its own tree of values held in this process; nothing is sent to a server.
// Writes change the tree at once, and value listeners are called on the writing thread.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    private final String url;
    /** Root of the tree: a Map of child keys to values, a String, Long, Double or Boolean, or null. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static FirebaseDatabase getInstance(String url) {
        if (url == null || !(url.startsWith("https://") || url.startsWith("http://"))) {
            throw new DatabaseException("Invalid Firebase Database url: " + url);
        }
        String key = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        synchronized (INSTANCES) {
            FirebaseDatabase database = INSTANCES.get(key);
            if (database == null) {
                database = new FirebaseDatabase(key);
                INSTANCES.put(key, database);
            }
            return database;
        }
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.parsePath(path));
    }

    String getUrl() {
        return url;
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Replaces the value at path (null removes it) and calls the listeners whose value changed. */
    void write(List<String> path, Object value) {
        List<Registration> changed = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        synchronized (this) {
            root = replace(root, path, 0, value);
            for (Registration registration : registrations) {
                Object current = read(registration.path);
                if (!Objects.equals(current, registration.value)) {
                    registration.value = current;
                    changed.add(registration);
                    values.add(current);
                }
            }
        }
        for (int i = 0; i < changed.size(); i++) {
            changed.get(i).deliver(values.get(i));
        }
    }

    /** Copies the maps along path, so snapshots already handed out keep their values. */
    private static Object replace(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                copy.put((String) entry.getKey(), entry.getValue());
            }
        }
        String key = path.get(index);
        Object child = replace(copy.get(key), path, index + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    void addListener(DatabaseReference reference, ValueEventListener listener) {
        Registration registration;
        Object initial;
        synchronized (this) {
            initial = read(reference.path);
            registration = new Registration(reference, listener, initial);
            registrations.add(registration);
        }
        registration.deliver(initial);
    }

    synchronized void removeListener(DatabaseReference reference, ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.listener == listener && registration.path.equals(reference.path)) {
                registration.active = false;
                registrations.remove(i);
            }
        }
    }

    private static final class Registration {
        final DatabaseReference reference;
        final List<String> path;
        final ValueEventListener listener;
        Object value;
        volatile boolean active = true;

        Registration(DatabaseReference reference, ValueEventListener listener, Object value) {
            this.reference = reference;
            this.path = reference.path;
            this.listener = listener;
            this.value = value;
        }

        void deliver(Object snapshotValue) {
            if (active) {
                listener.onDataChange(new DataSnapshot(reference, snapshotValue));
            }
        }
    }
}
