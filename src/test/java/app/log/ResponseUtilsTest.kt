package app.log

import com.jalletia.common.model.Status
import com.jalletia.one.common.model.BackEndResponse
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Response

/** Backend replies become resources: success needs HTTP 2xx and the body's success flag. */
class ResponseUtilsTest {
    @Test
    fun successNeedsBothFlagsAndErrorsCarryCodeAndServerMessage() {
        val ok = ResponseUtils.toResource(Response.success(BackEndResponse(true, "pass-42", "done")))
        assertEquals(Status.SUCCESS, ok.status)
        assertEquals("pass-42", ok.data)

        // A 200 whose body says it failed is an error, with the body's message.
        val refused = ResponseUtils.toResource(Response.success(BackEndResponse<String>(false, null, "Expired")))
        assertEquals(Status.ERROR, refused.status)
        assertEquals("Expired", refused.message)
        assertEquals(200, refused.errorCode)

        // An HTTP error takes its message from the JSON error body.
        val body = """{"success":false,"message":"Invalid credentials"}""".toResponseBody()
        val denied = ResponseUtils.toResource(Response.error<BackEndResponse<String>>(401, body))
        assertEquals(Status.ERROR, denied.status)
        assertEquals(401, denied.errorCode)
        assertEquals("Invalid credentials", denied.message)
        assertNull(denied.data)
    }
}
