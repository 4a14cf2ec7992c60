package mix;

/**
 * String-hiding runtime helper: opaque arithmetic. Each call is a linear mixed boolean-arithmetic term of the form
 * {@code a * b + c + d}; the callers pick the terms so that the sum is the value they need.
 */
public final class IntMath {
    private IntMath() {
    }

    public static int combine(int a, int b, int c, int d) {
        return a * b + c + d;
    }
}
