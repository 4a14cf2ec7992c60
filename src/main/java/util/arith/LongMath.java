package util.arith;

/** String-hiding runtime helper: opaque arithmetic on longs, the linear term {@code a * b + c + d}. */
public final class LongMath {
    private LongMath() {
    }

    public static long combine(long a, long b, long c, long d) {
        return a * b + c + d;
    }
}
