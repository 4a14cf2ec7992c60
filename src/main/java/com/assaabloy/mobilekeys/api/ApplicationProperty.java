package com.assaabloy.mobilekeys.api;

/** A value the app hands to the SDK for its endpoint registration, such as its push id. */
public final class ApplicationProperty {

    public enum Key {
        PUSH_ID
    }

    private final Key key;
    private final String value;

    public ApplicationProperty(Key key, String value) {
        this.key = key;
        this.value = value;
    }

    public Key key() {
        return key;
    }

    public String value() {
        return value;
    }
}
