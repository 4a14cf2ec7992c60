package checks;

/**
 * String-hiding runtime helper: steps the callers' flow counters. The callers hand in the next counter value as a
 * mixed boolean-arithmetic term whose difference {@code a - b - one} is that value (for example {@code a = x & k},
 * {@code b = ~(x | k)} for {@code x + k}); the result is reduced modulo {@code modulus}.
 */
public final class BranchGuard {
    private BranchGuard() {
    }

    public static int evaluate(int a, int b, int one, int modulus) {
        return (a - b - one) % modulus;
    }
}
