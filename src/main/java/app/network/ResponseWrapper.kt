/*
 * Turns an OkHttp Response into an ApiResponse of status code and full body text.
 */
package app.network

import okhttp3.Response

abstract class ResponseWrapper {

    companion object {
        fun toResult(response: Response): ApiResponse {
            return ApiResponse(response.code, response.body?.string() ?: "")
        }
    }
}
