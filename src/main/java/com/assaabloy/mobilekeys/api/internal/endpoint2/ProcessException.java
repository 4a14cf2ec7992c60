package com.assaabloy.mobilekeys.api.internal.endpoint2;

/** A command of the provisioning server could not be finished now; the session with the server ends. */
public class ProcessException extends Exception {
    public ProcessException(String message) {
        super(message);
    }
}
