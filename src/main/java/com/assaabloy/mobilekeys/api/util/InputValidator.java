package com.assaabloy.mobilekeys.api.util;

import java.util.Collection;

/** Argument checks of the public SDK calls. */
public final class InputValidator {
    private InputValidator() {
    }

    /** Throws {@link IllegalArgumentException} with the given message when the value is null. */
    public static void validateNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Throws {@link IllegalArgumentException} with the given message when the collection is null or empty. */
    public static void validateNotEmpty(Collection<?> value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }
}
