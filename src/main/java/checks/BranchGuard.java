package checks;

/** Branch arithmetic of the string-hiding code: (first - second - offset) modulo the divisor. */
public final class BranchGuard {
    private BranchGuard() {
    }

    public static int evaluate(int first, int second, int offset, int divisor) {
        return (first - second - offset) % divisor;
    }
}
