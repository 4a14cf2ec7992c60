package bits.core;

/**
 * String-hiding runtime helper: opaque arithmetic on longs, the linear term {@code a * b + c + d}.
 */
public final class LongMixer {
    private LongMixer() {
    }

    public static long mix(long a, long b, long c, long d) {
        return a * b + c + d;
    }
}
