/*
 * Decides whether a request may go out without authorization by matching its method and path
 * against the configured pairs of path template and method; any matching pair allows it.
 */
package app.authfilter

import app.logging.AuthorizationHeaderChecker
import mu.KLogger
import mu.KotlinLogging
import okhttp3.Request
import java.util.Locale

class NoAuthEndpointFilter(
    private vararg val noAuthEndPoints: Pair<String, String>,
) : AuthorizationHeaderChecker {

    private val tracer: KLogger = KotlinLogging.logger {}

    override fun isAuthorizedRequest(request: Request): Boolean {
        // Request path and template are compared from the last segment backwards, so a template
        // matches a suffix: api/{id}/info against /v1/api/42/info compares info=info, {id}=42,
        // api=api and ignores v1.
        val pathSegments = request.url.pathSegments.reversed()

        tracer.debug(PathSegmentsLogMessage(pathSegments))

        val method = request.method.uppercase(Locale.getDefault())

        tracer.debug(MethodLogMessage(method))

        // Only the request method is uppercased, so pairs must give their method in upper case to
        // match.
        val allowed = noAuthEndPoints.any { (path, allowedMethod) ->
            if (method == allowedMethod) {
                path.split("/")
                    .reversed()
                    .forEachIndexed { index, s ->
                        if (index >= pathSegments.count()) {
                            // A template with more segments than the request never matches.
                            return@any false
                        }

                        tracer.debug(PathSegmentLogMessage(index, s, pathSegments[index]))

                        // Segments in braces are placeholders and match anything.
                        if (s.startsWith("{") || s.endsWith("}")) {
                            return@forEachIndexed
                        }

                        if (s != pathSegments[index]) {
                            tracer.debug(SegmentMismatchLogMessage.INSTANCE)

                            return@any false
                        }
                    }

                true
            } else {
                false
            }
        }

        tracer.debug(AuthLogMessage(allowed))

        return allowed
    }
}
