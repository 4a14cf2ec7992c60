package app.authfilter;

import kotlin.jvm.functions.Function0;

/**
 * Lazy message comparing one segment of a no-auth endpoint with the request's segment at the same
 * index, counted from the end of the path.
 */
public final class PathSegmentLogMessage implements Function0 {
    public final int index;
    public final String expected;
    public final String actual;
    public PathSegmentLogMessage(final int index, final String expected, final String actual) {
        this.index = index;
        this.expected = expected;
        this.actual = actual;
    }

    @Override
    public final Object invoke() {
        return "isAuthorizedRequest: [" + index + "] " + expected + " <-> " + actual;
    }
}
