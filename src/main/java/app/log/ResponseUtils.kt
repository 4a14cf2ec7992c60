/*
 * Turns Retrofit responses with a BackEndResponse body into a Resource. HTTP success with a true
 * success flag gives a SUCCESS Resource carrying data and message. Anything else gives an error
 * Resource built from the code and error body returned by ApiResponseHandler.extractError.
 */
package app.log

import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.common.model.BackEndResponse
import retrofit2.Response

fun <R> Response<BackEndResponse<R>>.isSuccessfulResponse(): Boolean {
    return isSuccessful && body()?.success == true
}

fun <R> Response<BackEndResponse<R>>.toResource(): Resource<R> {
    return if (isSuccessfulResponse()) {
        val body = body()
        Resource(Status.SUCCESS, body?.data, body?.message)
    } else {
        val (code, errorBody) = ApiResponseHandler.extractError(this)
        // The third argument is null, so error Resources carry no data.
        Resource.error<R>(errorBody, code, null)
    }
}

/** The same rules as the extensions above, called as `ResponseUtils.toResource(response)`. */
object ResponseUtils {
    @JvmStatic
    fun <R> toResource(response: Response<BackEndResponse<R>>): Resource<R> = response.toResource()

    /** HTTP 2xx and a body whose success flag is true. */
    @JvmStatic
    fun isSuccessful(response: Response<*>): Boolean =
        response.isSuccessful && (response.body() as? BackEndResponse<*>)?.success == true

    @JvmStatic
    fun isSuccess(response: Response<*>): Boolean = isSuccessful(response)
}
