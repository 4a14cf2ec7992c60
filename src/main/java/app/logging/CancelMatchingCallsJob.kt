/*
 * Runs off the request thread, launched from the interceptor's failure path, and sweeps its
 * dispatcher twice: first the running calls, then the queued ones. It cancels each call whose URL
 * host equals host exactly, whatever the scheme or port; url and tag only feed the log entries.
 */
package app.logging

/**
 * Cancels every running and queued call whose host equals [host],
 * reporting each cancelled call through the interceptor's logger.
 */
class CancelMatchingCallsJob(
    private val interceptor: AuthTokenInterceptor,
    private val host: String,
    private val url: String,
    private val tag: String
) {
    fun run() {
        val runningDispatcher = interceptor.dispatcher
        var runningCalls = runningDispatcher.runningCalls()
        runningCalls.forEachIndexed { index, call ->
            val requestUrl = call.request().url
            if (requestUrl.host == host) {
                interceptor.logger.warn(
                    CancelledCallLog(
                        interceptor,
                        host,
                        index,
                        url,
                        tag
                    )
                )
                // Cancelling a running call makes its in-flight I/O fail. That failure comes back
                // through intercept, where the call's cancelled state prevents another sweep.
                call.cancel()
            }
        }
        val readyDispatcher = interceptor.dispatcher
        val readyCalls = readyDispatcher.queuedCalls()
        readyCalls.forEachIndexed { index, call ->
            val requestUrl = call.request().url
            if (requestUrl.host == host) {
                interceptor.logger.warn(
                    CancelledReadyCallLog(
                        interceptor,
                        host,
                        index,
                        url,
                        tag
                    )
                )
                call.cancel()
            }
        }
        return Unit
    }
}
