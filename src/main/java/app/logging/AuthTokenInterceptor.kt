/*
 * Intercepts each OkHttp request to tag its URL, attach credentials and an app id, and turn
 * failures into a synthetic response instead of an exception. When the device is online the
 * request proceeds. Any exception resets the refresh-token counter and, unless the call itself was
 * cancelled, schedules a background job that cancels every other call to the same host. Offline
 * requests also reset the counter and cancel that host's calls, then end in an IOException. The
 * dispatcher must be assigned before the first failure, because that job reads it.
 */
package app.logging

import android.content.Context
import android.content.SharedPreferences
import com.jalletia.one.common.error.EndPointNoConnectionException
import mu.KLogger
import mu.KotlinLogging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Authenticator
import okhttp3.Dispatcher
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException
import app.state.CounterCallback
import app.log.NetworkMonitor
import app.log.PrefsCache
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * [Interceptor] used to attach the proper authorization
 * headers to outgoing requests.
 */
class AuthTokenInterceptor(
    val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val authenticator: Authenticator,
    private val refreshTokenCounterRepository: CounterCallback,
    private val authorizationHeaderChecker: AuthorizationHeaderChecker,
    val applicationId: String,
    val name: String,
) : Interceptor {

    /**
     * Assign this before intercept runs: reading an unassigned lateinit throws. The
     * host-cancelling job reads it, and so does the status message logged before each online call
     * when debug logging is enabled.
     */
    lateinit var dispatcher: Dispatcher

    /**
     * Left public so the deferred messages and the cancel job can log through the interceptor's
     * logger.
     */
    val logger: KLogger = KotlinLogging.logger {}

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder()
        val httpUrlBuilder: HttpUrl.Builder = chain.request().url.newBuilder()
        // Appends xAndroidTag as "<stored Long>-<current millis>", using 0 when the key is absent.
        // For example, a stored 42 at millis 1000 gives "42-1000".
        httpUrlBuilder.addQueryParameter(
            "xAndroidTag",
            "${
                sharedPreferences.getLong(
                    "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfVVNFUl9JRA",
                    0
                )
            }-${System.currentTimeMillis()}"
        )
        val url: HttpUrl = httpUrlBuilder.build()
        // Rebuilds the request with the tagged URL, and the online path uses this copy. Error
        // responses built later still carry the untagged chain.request().
        val originalRequest: Request = builder.url(url).build()
        logger.debug(RequestStartMessage(this, originalRequest))
        val host: String = originalRequest.url.host
        val urlString: String = originalRequest.url.toString()
        logger.debug(HostLog(this, host))
        val isOnline: Boolean = NetworkMonitor.ConnectivityChecker.isOnline(context)
        logger.debug(ConnectivityLog(this, isOnline))
        if (isOnline) {
            logger.debug(TokenRefreshLog(this, 0))
            val newRequestBuilder: Request.Builder = originalRequest.newBuilder()
            logger.debug(RequestHeaderLog(this, 0))
            // The checker answers true when the stored token must stay off the request, so a
            // Bearer header is set only on false. header() replaces any Authorization value
            // already present.
            if (!authorizationHeaderChecker.isAuthorizedRequest(originalRequest)) {
                val token = PrefsCache.readString(
                    sharedPreferences,
                    // The key the auth repository stores the access token under.
                    "ONA_W43tYjjrNxo4ACGje61vJfDsjM3bhu1CGYlqFAEXUXWPT1OSA0BE"
                )
                // With no stored token, the request goes out without Authorization instead of
                // failing.
                if (token != null) {
                    logger.debug(LogAsyncResources(this, 0))
                    newRequestBuilder.header("Authorization", "Bearer $token")
                }
            }
            logger.debug { "setupAppIdHeader: [$name] applicationId = $applicationId" }
            // addHeader appends, so a request that already has X-App-Id ends up with two values.
            newRequestBuilder.addHeader("X-App-Id", applicationId)
            return try {
                logger.debug(DeferredStatusMessage(this, 0))
                // A call cancelled before proceeding throws just below. That throw lands in the
                // catch, in the CancellationException branch, where the call's own cancelled state
                // skips the host-wide cancel and a 700 response is returned.
                val isCanceled = chain.call().isCanceled()
                logger.debug(CancelCheckMessage(this, isCanceled))
                if (isCanceled) {
                    throw CancellationException("[requestInterceptor] Chain has been canceled.")
                }
                val response: Response = chain.proceed(newRequestBuilder.build())
                val receivedResponseAtMillis: Int = response.code
                val httpHost: String = response.request.url.toString()
                logger.debug(ResponseHostLog(this, httpHost))
                logger.debug(ResponseCodeLog(this, receivedResponseAtMillis))
                return response
            } catch (e: Exception) {
                // Every failure resets the counter first, whichever branch follows. Each branch
                // then returns a 700 response instead of rethrowing, with the exception's message
                // as the body.
                refreshTokenCounterRepository.reset()
                if (e is SSLPeerUnverifiedException) {
                    logger.error(e, SslPeerErrorLog(this, host))
                    logRequestError(
                        "requestInterceptor: [$name] SSLPeerUnverifiedException -> $host",
                        host,
                        urlString
                    )
                    return buildErrorResponse(chain, e.message ?: "SSLPeerUnverifiedException", host)
                } else if (e is SocketTimeoutException) {
                    logger.error(e) { "requestInterceptor: [$name] SocketTimeoutException -> $host" }
                    logRequestError(
                        "requestInterceptor: [$name] SocketTimeoutException -> $host",
                        host,
                        urlString
                    )
                    return buildErrorResponse(chain, e.message ?: "SocketTimeoutException", host)
                } else if (e is StreamResetException) {
                    logger.warn(e, ActivityResultAction(0, this, host))
                    // A reset carrying the CANCEL code leaves the host's other calls alone; any
                    // other error code cancels them.
                    if (e.errorCode != ErrorCode.CANCEL) {
                        logRequestError(
                            "requestInterceptor: [$name] StreamResetException -> $host",
                            host,
                            urlString
                        )
                    }
                    return buildErrorResponse(chain, e.message ?: "StreamResetException", host)
                } else if (e is CancellationException) {
                    logger.error(e, CancellationLog(this, host))
                    // Calls cancelled by the host-wide job, or by their owner, arrive here too.
                    // Checking isCanceled keeps them from scheduling another round of
                    // cancellation.
                    if (!chain.call().isCanceled()) {
                        logRequestError(
                            "requestInterceptor: [$name] CancellationException -> $host",
                            host,
                            urlString
                        )
                    }
                    return buildErrorResponse(chain, e.message ?: "CancellationException", host)
                } else {
                    logger.error(e, ExceptionLog(this, e, host))
                    // A call cancelled while under way fails here (OkHttp's "Canceled"); that is no fault of the host.
                    if (!chain.call().isCanceled()) {
                        logRequestError(
                            "requestInterceptor: [$name] Exception(${e.javaClass}) -> $host",
                            host,
                            urlString
                        )
                    }
                    return buildErrorResponse(chain, e.message ?: "Exception(${e.javaClass})", host)
                }
            }
        }
        // Reached only when offline. The counter is reset and the host's calls are cancelled as on
        // a failure, but this path throws instead of returning a 700 response, with
        // EndPointNoConnectionException as the cause.
        logger.debug(RetryAction(0, this, host))
        refreshTokenCounterRepository.reset()
        logRequestError(
            "requestInterceptor: [$name] $host not connected.",
            host,
            urlString
        )
        val message: String = context.getString(core.R.string.error_connection_failure)
        logger.debug(NoConnectionLog(this, host))
        throw IOException(message, EndPointNoConnectionException(null))
    }

    /**
     * Builds a response for chain.request() with status 700, outside the standard HTTP range, so
     * it differs from any server reply. The message serves as both the status text and the plain
     * body.
     */
    private fun buildErrorResponse(
        chain: Interceptor.Chain,
        message: String,
        host: String
    ): Response {
        logger.debug(ErrorResponseLog(this, host))
        return Response.Builder()
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .code(700)
            .message(message)
            .body(message.toResponseBody())
            .build()
    }

    /**
     * Hands the message to CancelMatchingCallsJob on a new IO-dispatcher scope tied to no
     * lifecycle, so intercept returns without waiting for the host's calls to be cancelled.
     */
    private fun logRequestError(message: String, host: String, url: String) {
        CoroutineScope(Dispatchers.IO)
            .launch {
                CancelMatchingCallsJob(
                    this@AuthTokenInterceptor,
                    host,
                    url,
                    message
                ).run()
            }
    }
}
