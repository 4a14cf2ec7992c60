package com.runtime.probe.check;

import java.util.Collection;

/**
 * String-hiding runtime helper: checks whether the value of a public field of a class (on {@code instance}, or static
 * when it is null) is one of a collection of known values. A missing or unreadable field is not in the collection.
 */
public final class FieldProbe {
    private FieldProbe() {
    }

    public static boolean matches(Object owner, String fieldName, Object instance, Object values) {
        try {
            return ((Collection<?>) values).contains(((Class<?>) owner).getField(fieldName).get(instance));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return false;
        }
    }

}
