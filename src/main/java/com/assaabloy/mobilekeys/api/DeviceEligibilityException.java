package com.assaabloy.mobilekeys.api;

/** The device's eligibility could not be fetched from the server. */
public class DeviceEligibilityException extends Exception {

    public DeviceEligibilityException(String message) {
        super(message);
    }

    public DeviceEligibilityException(String message, Throwable cause) {
        super(message, cause);
    }
}
