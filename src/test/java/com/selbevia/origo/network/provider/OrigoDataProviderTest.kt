package com.selbevia.origo.network.provider

import com.selbevia.origo.ip.OrigoInternalIPApiErrorCodes
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test

/** Every pass status answer reaches the callback, whatever its HTTP code or pass status. */
class OrigoDataProviderTest {
    private fun statusFor(code: Int, body: String): List<OrigoInternalIPApiErrorCodes> {
        val response = Response.Builder()
            .request(Request.Builder().url("https://example.com/pass").build())
            .protocol(Protocol.HTTP_1_1).code(code).message("")
            .body(body.toResponseBody()).build()
        val seen = mutableListOf<OrigoInternalIPApiErrorCodes>()
        OrigoDataProvider.handleCheckPassResponse(OrigoDataProvider(), { seen.add(it) }, code, response)
        return seen
    }

    @Test
    fun serverErrorsAndUnknownPassStatusesAreReported() {
        assertEquals(listOf(OrigoInternalIPApiErrorCodes.ORIGO_INTERNAL_IP_PASS_ACTIVE), statusFor(200, """{"status":607}"""))
        assertEquals(listOf(OrigoInternalIPApiErrorCodes.ORIGO_INTERNAL_IP_SERVER_ERROR), statusFor(500, """{"status":0}"""))
        assertEquals(listOf(OrigoInternalIPApiErrorCodes.ORIGO_INTERNAL_IP_SERVER_ERROR), statusFor(200, """{"status":999}"""))
    }
}
