package com.lorrivel.util;

import java.util.Collection;

/**
 * Checks whether the value of a public field of a class (on {@code instance}, or static when it is null) is one of a
 * collection of known values. A missing or unreadable field is not in the collection.
 */
public final class ClassInspector {
    private ClassInspector() {
    }

    public static boolean contains(Object owner, String fieldName, Object instance, Object values) {
        try {
            return ((Collection<?>) values).contains(((Class<?>) owner).getField(fieldName).get(instance));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return false;
        }
    }
}
