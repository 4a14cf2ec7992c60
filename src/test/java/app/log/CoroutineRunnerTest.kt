package app.log

import com.jalletia.common.model.Status
import com.jalletia.one.common.error.ResourceException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response
import java.io.IOException

/** The paged lists' backend calls: a failed one reaches the lists' load-state collectors as a ResourceException. */
class CoroutineRunnerTest {
    private fun failure(call: suspend () -> Any) = try {
        CoroutineRunner.execute(call)
        throw AssertionError("no failure")
    } catch (e: ResourceException) {
        e.resource
    }

    @Test
    fun failedCallsBecomeTheResourcesTheListsShow() {
        assertEquals("page", CoroutineRunner.execute { Response.success("page") }.body())
        // The interceptor's local no-connection answer, and a request the transport failed: connection failures.
        assertEquals(Status.CONNECTION_FAILURE, failure { Response.error<String>(700, "down".toResponseBody()) }.status)
        assertEquals(Status.CONNECTION_FAILURE, failure { throw IOException("Canceled") }.status)
        val denied = failure { Response.error<String>(403, "{}".toResponseBody()) }
        assertEquals(Status.ERROR, denied.status)
        assertEquals(403, denied.errorCode)
    }
}
