package com.assaabloy.mobilekeys.common.encoding;

/** Names of objects for log lines and reports. */
public final class Strings {
    private Strings() {
    }

    /** The simple name of the object's class. */
    public static String simpleNameOf(Object value) {
        return value.getClass().getSimpleName();
    }
}
