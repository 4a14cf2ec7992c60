package com.assaabloy.mobilekeys.api;

/** Values that the app adds to the events that the SDK reports. */
public interface EventParameters {
    /** A value of the app's own, or null for none. */
    Short customEventValue();
}
