package app.logging

import androidx.fragment.app.Fragment
import app.di3.StringIds
import com.jalletia.common.model.Resource
import id.BaseActivity
import okhttp3.Request

// Lazy log lines of AuthTokenInterceptor; each is built only when its level is enabled.

class RequestStartMessage(private val interceptor: AuthTokenInterceptor, private val request: Request) : () -> Any? {
    override fun invoke(): Any? = "requestInterceptor: [${interceptor.name}] request = $request"
}

class HostLog(private val interceptor: AuthTokenInterceptor, private val host: String) : () -> Any? {
    override fun invoke(): Any? = "requestInterceptor: [${interceptor.name}] host = $host"
}

class ConnectivityLog(private val interceptor: AuthTokenInterceptor, private val isOnline: Boolean) : () -> Any? {
    override fun invoke(): Any? = "requestInterceptor: [${interceptor.name}] isOnline = $isOnline"
}

class TokenRefreshLog(private val interceptor: AuthTokenInterceptor, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "requestInterceptor: [${interceptor.name}] Connected, preparing headers..."
}

class RequestHeaderLog(private val interceptor: AuthTokenInterceptor, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "setupAuthorizationHeader: [${interceptor.name}]"
}

/** Notes that the stored token was attached; the token itself is not logged. */
class LogAsyncResources(private val interceptor: AuthTokenInterceptor, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "setupAuthorizationHeader: [${interceptor.name}] Authorization header set."
}

class CancelCheckMessage(private val interceptor: AuthTokenInterceptor, private val isCanceled: Boolean) : () -> Any? {
    override fun invoke(): Any? = "requestInterceptor: [${interceptor.name}] isCanceled = $isCanceled"
}

class ResponseHostLog(private val interceptor: AuthTokenInterceptor, private val url: String) : () -> Any? {
    override fun invoke(): Any? = "requestInterceptor: [${interceptor.name}] response from $url"
}

class ActivityResultAction(private val kind: Int, private val interceptor: AuthTokenInterceptor, private val host: String) : () -> Any? {
    override fun invoke(): Any? = "requestInterceptor: [${interceptor.name}] StreamResetException -> $host"
}

class CancellationLog(private val interceptor: AuthTokenInterceptor, private val host: String) : () -> Any? {
    override fun invoke(): Any? = "requestInterceptor: [${interceptor.name}] CancellationException -> $host"
}

class ExceptionLog(private val interceptor: AuthTokenInterceptor, private val e: Exception, private val host: String) : () -> Any? {
    override fun invoke(): Any? = "requestInterceptor: [${interceptor.name}] Exception(${e.javaClass}) -> $host"
}

/** Kind 0: the offline line of the interceptor ([first] the interceptor, [second] the host). */
class RetryAction(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "requestInterceptor: [${(first as AuthTokenInterceptor).name}] ${second as String} not connected."
        // Kind 1 is the booking editor's otherError for handleResourceError: first is the editor
        // fragment, second the failed resource. Its host activity hides the progress and shows
        // the unknown-error snackbar with the resource's message.
        else -> {
            val host = (first as Fragment).activity as? BaseActivity
            host?.hideProgress()
            host?.showSnackbar(StringIds.error_unknown, (second as Resource<*>).message)
            Unit
        }
    }
}

class NoConnectionLog(private val interceptor: AuthTokenInterceptor, private val host: String) : () -> Any? {
    override fun invoke(): Any? = "requestInterceptor: [${interceptor.name}] No connection to $host, failing the request."
}

class CancelledCallLog(
    private val interceptor: AuthTokenInterceptor,
    private val host: String,
    private val index: Int,
    private val url: String,
    private val tag: String,
) : () -> Any? {
    override fun invoke(): Any? =
        "cancelCallsWithHost: [${interceptor.name}] cancelling running call #$index to $host ($url): $tag"
}

class CancelledReadyCallLog(
    private val interceptor: AuthTokenInterceptor,
    private val host: String,
    private val index: Int,
    private val url: String,
    private val tag: String,
) : () -> Any? {
    override fun invoke(): Any? =
        "cancelCallsWithHost: [${interceptor.name}] cancelling queued call #$index to $host ($url): $tag"
}
