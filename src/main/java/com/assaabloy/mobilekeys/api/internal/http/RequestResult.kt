package com.assaabloy.mobilekeys.api.internal.http

/** A server's answer: its HTTP status code and body. */
class RequestResult(val statusCode: Int, val body: String?) {
    val isSuccessful: Boolean
        get() = isSuccess(statusCode)

    companion object {
        @JvmStatic
        fun isSuccess(statusCode: Int): Boolean = statusCode in 200..299
    }
}
