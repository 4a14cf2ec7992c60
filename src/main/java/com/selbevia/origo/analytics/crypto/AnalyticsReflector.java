package com.selbevia.origo.analytics.crypto;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * String-hiding runtime helper: caches the reflective members that its callers look up, and resolves a class by its
 * slot (key, length, offset) in the hidden class-name table. That table is one of the hidden literals, kept empty in
 * this tree: nothing here decodes, and a slot outside the table fails like an unknown class name.
 */
public final class AnalyticsReflector {
    public static final Map<Object, Object> methodCache = new ConcurrentHashMap<>();
    public static final Map<Object, Object> cache = new ConcurrentHashMap<>();
    public static final Map<Object, Object> methods = new ConcurrentHashMap<>();
    private static final String CLASS_NAMES = "";
    private static final Map<Long, Class<?>> classes = new ConcurrentHashMap<>();

    private AnalyticsReflector() {
    }

    public static Object loadClass(char key, int length, int offset) {
        return classAt(key, offset, length);
    }

    public static Object findClass(char key, int length, int offset) {
        return classAt(key, offset, length);
    }

    public static Object resolveClass(char key, int length, int offset) {
        return classAt(key, offset, length);
    }

    private static Class<?> classAt(char key, int offset, int length) {
        Long slot = ((long) key << 48) ^ ((long) offset << 24) ^ length;
        Class<?> type = classes.get(slot);
        if (type == null) {
            String name = CLASS_NAMES.substring(offset, offset + length);
            try {
                type = Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new TypeNotPresentException(name, e);
            }
            classes.put(slot, type);
        }
        return type;
    }
}
