package cipher;

/** Integer mixing used by the analytics checksums. */
public final class CipherVariant2 {
    private CipherVariant2() {
    }

    /** Combines a summed hash with a second operand by multiplying them (int overflow wraps). */
    public static int combine(int value, int operand) {
        return value * operand;
    }
}
