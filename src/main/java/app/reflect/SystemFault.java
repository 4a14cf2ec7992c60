package app.reflect;

/** A card-runtime system failure (for example an unknown memory kind). */
public class SystemFault extends DecodeException {
    public SystemFault(short reason) {
        super(reason);
    }

    public static void fail(short reason) {
        throw new SystemFault(reason);
    }
}
