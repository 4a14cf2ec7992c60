package app.log

import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.common.model.BackEndResponse
import retrofit2.Response

/**
 * Requires both an HTTP 2xx status and a body whose success flag is true; a missing body counts as
 * failure.
 */
fun <T, R : T> Response<BackEndResponse<R>>.isSuccessfulResponse(): Boolean {
    return isSuccessful && body()?.success == true
}

@Suppress("UNCHECKED_CAST")
fun <T, R : T> Response<BackEndResponse<R>>.toResource(): Resource<R?> {
    // A successful response with a null body still yields SUCCESS with null data and message.
    return (if (isSuccessfulResponse()) {
        val body = body()
        Resource(Status.SUCCESS, body?.data, body?.message)
    } else {
        // Error responses carry the extracted code and error body, with null data.
        val (code, errorBody) = extractError()
        Resource.error<R>(errorBody, code, null)
    }) as Resource<R?>
}
