package app.authfilter

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The endpoints that go out without the stored bearer token, as the app's DI graph lists them. */
@RunWith(RobolectricTestRunner::class)
class NoAuthEndpointFilterTest {
    private val filter = NoAuthEndpointFilter(
        "mobile/auth/login" to "POST",
        "mobile/auth/refresh-token" to "POST",
        "mobile/auth/logout" to "DELETE",
        "mobile/office-centres/{officeCentreId}/public" to "GET",
    )

    private fun request(method: String, url: String) =
        Request.Builder().url(url).method(method, if (method == "GET") null else "".toRequestBody()).build()

    @Test
    fun matchesListedPathAndMethodFromTheEndOfTheUrl() {
        assertTrue(filter.isAuthorizedRequest(request("POST", "https://h.example/api/mobile/auth/login?xAndroidTag=1-2")))
        assertTrue(filter.isAuthorizedRequest(request("DELETE", "https://h.example/api/mobile/auth/logout")))
        // A segment in braces matches any value.
        assertTrue(filter.isAuthorizedRequest(request("GET", "https://h.example/api/mobile/office-centres/42/public")))
    }

    @Test
    fun otherMethodsAndPathsNeedTheToken() {
        assertFalse(filter.isAuthorizedRequest(request("GET", "https://h.example/api/mobile/auth/login")))
        assertFalse(filter.isAuthorizedRequest(request("POST", "https://h.example/api/mobile/auth/info/5")))
        assertFalse(filter.isAuthorizedRequest(request("POST", "https://h.example/api/mobile/login")))
        assertFalse(filter.isAuthorizedRequest(request("GET", "https://h.example/api/mobile/office-centres/42/private")))
    }
}
