package com.assaabloy.mobilekeys.api.secureelement;

/** The secure element could not be reached or answered with an I/O failure. */
public class SecureElementConnectionException extends RuntimeException {

    public SecureElementConnectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
