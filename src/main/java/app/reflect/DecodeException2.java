package app.reflect;

/** A card-runtime failure of the session state (for example a reset with no session open). */
public class DecodeException2 extends DecodeException {
    public DecodeException2(short reason) {
        super(reason);
    }

    public static void throwDecodeError(short reason) {
        throw new DecodeException2(reason);
    }
}
