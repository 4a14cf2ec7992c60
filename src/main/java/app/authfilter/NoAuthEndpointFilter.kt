package app.authfilter

import app.logging.AuthorizationHeaderChecker
import app.util.EventChannel
import app.util.LazyFactory
import okhttp3.Request
import java.util.Locale

class NoAuthEndpointFilter(
    private val noAuthEndPoints: Array<Pair<String, String>>,
) : AuthorizationHeaderChecker {

    private val tracer: EventChannel = LazyFactory.create {}

    override fun isAuthorizedRequest(request: Request): Boolean {
        val pathSegments = request.url.pathSegments.reversed()

        tracer.send {
            PathSegmentsLogMessage(pathSegments)
        }

        val method = request.method.uppercase(Locale.getDefault())

        tracer.send {
            MethodLogMessage(method)
        }

        val allowed = noAuthEndPoints.any { (path, allowedMethod) ->
            if (method == allowedMethod) {
                path.split("/")
                    .reversed()
                    .forEachIndexed { index, s ->
                        if (index >= pathSegments.count()) {
                            return@any false
                        }

                        tracer.send {
                            PathSegmentLogMessage(index, s, pathSegments[index])
                        }

                        // Segments in braces are placeholders and match anything.
                        if (s.startsWith("{") || s.endsWith("}")) {
                            return@forEachIndexed
                        }

                        if (s != pathSegments[index]) {
                            tracer.send { SegmentMismatchLogMessage }

                            return@any false
                        }
                    }

                true
            } else {
                false
            }
        }

        tracer.send {
            AuthLogMessage(allowed)
        }

        return allowed
    }
}
