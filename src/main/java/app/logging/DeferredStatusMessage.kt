/*
 * Supplies a debug message chosen by kind and built only when invoked. Kind 0 captures the
 * interceptor's dispatcher load and limits, for example "queued = 2 | running = 5 | maxRequests =
 * 64 | maxRequestsPerHost = 5".
 */
package app.logging

import com.google.gson.JsonObject

class DeferredStatusMessage(private val payload: Any?, private val kind: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val it = payload as AuthTokenInterceptor
                val clientName = it.name
                // Reads the lateinit dispatcher, so invoking kind 0 before it is assigned throws.
                val queued = it.dispatcher.queuedCallsCount()
                val running = it.dispatcher.runningCallsCount()
                val maxRequests = it.dispatcher.maxRequests
                val maxRequestsPerHost = it.dispatcher.maxRequestsPerHost
                return "printCallCount: [$clientName] queued = $queued | running = $running | maxRequests = $maxRequests | maxRequestsPerHost = $maxRequestsPerHost"
            }
            1 -> return "setupKeyguard: " + payload as JsonObject
            else -> return "showGalderixSelection: encodedMarkers = " + payload as String
        }
    }
}
