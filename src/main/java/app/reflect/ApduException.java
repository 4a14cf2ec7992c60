package app.reflect;

/** A card-runtime failure raised while handling a command (for example installing an applet). */
public class ApduException extends DecodeException {
    public ApduException(short reason) {
        super(reason);
    }

    public static void fail(short reason) {
        throw new ApduException(reason);
    }
}
