package app.crypto;

/**
 * Failure of a card-side crypto operation, with its reason code: 1 illegal value, 2 key not initialized, 3 no such
 * algorithm, 4 not initialized for the operation, 5 illegal use.
 */
public class ApduException extends RuntimeException {
    public final short reason;

    public ApduException(short reason) {
        super("reason " + reason);
        this.reason = reason;
    }

    public static void fail(short reason) {
        throw new ApduException(reason);
    }

    public static void throwError(short reason) {
        fail(reason);
    }

    public static void raise(short reason) {
        fail(reason);
    }

    public static void throwIt(short reason) {
        fail(reason);
    }
}
