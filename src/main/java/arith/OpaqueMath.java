package arith;

/**
 * String-hiding runtime helper: steps the callers' flow counters. The callers hand in the next counter value as a
 * mixed boolean-arithmetic term whose difference {@code a - b - one} is that value (for example {@code a = x & k},
 * {@code b = ~(x | k)} for {@code x + k}); the result is reduced modulo {@code modulus}.
 */
public final class OpaqueMath {
    private OpaqueMath() {
    }

    public static int combine(int a, int b, int one, int modulus) {
        return (a - b - one) % modulus;
    }
}
