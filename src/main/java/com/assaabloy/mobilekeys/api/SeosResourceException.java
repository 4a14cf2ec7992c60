package com.assaabloy.mobilekeys.api;

/** A {@link SeosResource} failed to open, read, write or close. */
public class SeosResourceException extends RuntimeException {
    public SeosResourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
