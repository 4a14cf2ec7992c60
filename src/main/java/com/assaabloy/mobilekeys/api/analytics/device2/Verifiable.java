package com.assaabloy.mobilekeys.api.analytics.device2;

/**
 * An object whose state can be validated.
 */
public interface Verifiable {

    /**
     * Validates state of an object.
     * @return true if the object is valid
     */
    boolean isValid();

}
