/*
 * Integer helpers; Java's % keeps the dividend's sign, so addSub can return negatives.
 */
package com.assaabloy.lorvotor.api.analytics.device;

public final class IntMath {

    public static int addSub(int x, int y, int b, int m) {
        return (x + y - b) % m;
    }

    /**
     * Simple numeric hash
     */
    public static int mixHash(int h1, int h2, String entry) {
        return (h1 + entry.hashCode()) * h2;
    }
}
