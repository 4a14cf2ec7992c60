package com.assaabloy.mobilekeys.api.analytics.internal.util;

/** Index arithmetic on a table of {@code modulus} columns: {@code (value + add - subtract) mod modulus}. */
public final class IndexMath {
    private IndexMath() {
    }

    public static int shift(int value, int add, int subtract, int modulus) {
        return Math.floorMod(value + add - subtract, modulus);
    }
}
