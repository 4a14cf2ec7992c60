package app.security;

/**
 * String-hiding runtime helper: opaque arithmetic on longs. Each call is a linear mixed boolean-arithmetic term
 * {@code a * b + c + d}; the callers pick the terms so that the sum is the value they need.
 */
public final class LongHasher {
    private LongHasher() {
    }

    public static long hash(long a, long b, long c, long d) {
        return a * b + c + d;
    }

    public static long mix(long a, long b, long c, long d) {
        return hash(a, b, c, d);
    }
}
