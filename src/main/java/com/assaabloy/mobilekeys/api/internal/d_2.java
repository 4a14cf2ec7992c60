package com.assaabloy.mobilekeys.api.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * String-hiding runtime helper: caches the reflective members that its callers look up, and resolves a class by its
 * slot (key, offset, length) in the hidden class-name table. That table is one of the hidden literals, kept empty in
 * this tree: nothing here decodes, and a slot outside the table fails like an unknown class name.
 */
public final class d_2 {
    public static final Map<Object, Object> u = new ConcurrentHashMap<>();
    private static final String CLASS_NAMES = "";
    private static final Map<Long, Class<?>> classes = new ConcurrentHashMap<>();

    private d_2() {
    }

    public static Object b(char key, int offset, int length) {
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
