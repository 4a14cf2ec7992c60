package com.assaabloy.seos.access.util;

/**
 * Unchecked failure of the Seos layer (malformed data, refused command, unusable state).
 */
public class SeosException extends RuntimeException {

    public SeosException(String message) {
        super(message);
    }

    public SeosException(String message, Throwable cause) {
        super(message, cause);
    }
}
