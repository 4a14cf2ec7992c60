package app.reflect;

/** A card-runtime failure with a 16-bit reason code, kept big-endian in {@link #buffer}. */
public class DecodeException extends RuntimeException {
    public final byte[] buffer;

    public DecodeException(short reason) {
        super("reason " + reason);
        buffer = new byte[] {(byte) (reason >> 8), (byte) reason};
    }
}
