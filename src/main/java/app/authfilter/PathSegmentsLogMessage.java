package app.authfilter;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Lazy message listing the request's path segments, last segment first.
 */
public final class PathSegmentsLogMessage implements Function0 {
    public final List<String> pathSegments;
    public PathSegmentsLogMessage(final List<String> pathSegments) {
        this.pathSegments = pathSegments;
    }

    @Override
    public final Object invoke() {
        return "isAuthorizedRequest: pathSegments = " + pathSegments;
    }
}
