package com.telmeno.naosdk.api.external;

/** Thrown by the services' configuration calls when they cannot be carried out. */
public class NAOException extends Exception {
    public NAOException(String message) {
        super(message);
    }
}
