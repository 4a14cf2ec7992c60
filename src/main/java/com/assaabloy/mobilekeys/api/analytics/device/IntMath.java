package com.assaabloy.mobilekeys.api.analytics.device;

/**
 * Modular sums used by the string-hiding code and its control-flow counters. Java's % keeps the sign of the
 * dividend, so a negative sum gives a negative result.
 */
public final class IntMath {
    private IntMath() {
    }

    /** (x + y + b) mod m. */
    public static int addMod(int x, int y, int b, int m) {
        return (x + y + b) % m;
    }

    /** (x + y + b) mod m. */
    public static int addModulo(int x, int y, int b, int m) {
        return (x + y + b) % m;
    }

    /** (x + y + b) mod m. */
    public static int advance(int x, int y, int b, int m) {
        return (x + y + b) % m;
    }

    /** (x + y + b) mod m. */
    public static int wrap(int x, int y, int b, int m) {
        return (x + y + b) % m;
    }

    /** (x + y - b) mod m. */
    public static int addSubMod(int x, int y, int b, int m) {
        return (x + y - b) % m;
    }
}
