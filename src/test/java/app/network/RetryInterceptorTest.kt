package app.network

import analytics.client.AnalyticsClient
import androidx.test.core.app.ApplicationProvider
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Failed calls are retried; when every retry throws, the caller gets the failure, not a closed response. */
@RunWith(RobolectricTestRunner::class)
class RetryInterceptorTest {
    @Test
    fun offlineEveryAttemptThrowsEndsInTheCallsIOException() {
        val request = Request.Builder().url("https://example.test/desks").build()
        val chain = chain(request) { throw IOException("offline") }
        val analytics = AnalyticsClient(ApplicationProvider.getApplicationContext(), "app", "key", "code")

        // An IOException is what the call reports to its callback as a failure.
        val thrown = assertThrows(IOException::class.java) { RetryInterceptor(analytics).intercept(chain) }
        assertEquals("offline", thrown.cause?.message)
    }

    @Test
    fun retriesThatAllThrowEndInAnExceptionRatherThanTheClosedFirstResponse() {
        val request = Request.Builder().url("https://example.test/desks").build()
        var calls = 0
        val chain = chain(request) {
            if (calls++ > 0) throw IOException("connection reset")
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(500).message("Server Error").body("oops".toResponseBody()).build()
        }
        val analytics = AnalyticsClient(ApplicationProvider.getApplicationContext(), "app", "key", "code")

        // The 500 is closed before the first retry, so it must not come back to the caller.
        assertThrows(Exception::class.java) { RetryInterceptor(analytics).intercept(chain) }
        assertEquals(4, calls)
    }

    private fun chain(request: Request, respond: (Request) -> Response) = object : Interceptor.Chain {
        override fun request() = request
        override fun proceed(request: Request) = respond(request)
        override fun connection() = null
        override fun call() = throw UnsupportedOperationException()
        override fun connectTimeoutMillis() = 0
        override fun withConnectTimeout(timeout: Int, unit: TimeUnit) = this
        override fun readTimeoutMillis() = 0
        override fun withReadTimeout(timeout: Int, unit: TimeUnit) = this
        override fun writeTimeoutMillis() = 0
        override fun withWriteTimeout(timeout: Int, unit: TimeUnit) = this
    }
}
