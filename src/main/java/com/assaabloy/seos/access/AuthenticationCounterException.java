package com.assaabloy.seos.access;

/**
 * The card refused the authentication because the counter used was not the one it expects; the expected
 * counter is given so that the caller can authenticate again with it.
 */
public class AuthenticationCounterException extends SessionException {

    private final int expectedCounter;

    public AuthenticationCounterException(int expectedCounter) {
        super(Phase.AUTHENTICATION, "Authentication counter mismatch, card expects " + expectedCounter);
        this.expectedCounter = expectedCounter;
    }

    public int expectedCounter() {
        return expectedCounter;
    }
}
