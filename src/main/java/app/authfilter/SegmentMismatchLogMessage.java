package app.authfilter;

import kotlin.jvm.functions.Function0;

/**
 * Lazy message logged when a path segment differs from the no-auth endpoint being checked.
 */
public final class SegmentMismatchLogMessage implements Function0 {
    public static final SegmentMismatchLogMessage INSTANCE = new SegmentMismatchLogMessage();

    private SegmentMismatchLogMessage() {
    }

    @Override
    public final Object invoke() {
        return "isAuthorizedRequest: segment mismatch";
    }
}
