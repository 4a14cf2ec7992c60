package app.log

import app.logging2.ModeChangedEvent
import app.functions.ServerUpdateRetryMessage
import app.ui.ProcessingLogSupplier
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.common.error.EndPointNoConnectionException
import com.jalletia.one.common.model.BackEndResponse
import java.io.IOException
import java.util.concurrent.CancellationException
import androidx.lifecycle.MutableLiveData
import mu.KLogger
import mu.KotlinLogging
import retrofit2.Response

/**
 * Helpers that turn backend calls and Retrofit responses into [Resource] values.
 *
 * - Unreachable endpoint to `Resource.errorInConnection`
 * - Extracting human-readable error text from the error body
 */
object ApiResponseHandler {

    @JvmField
    val logger: KLogger = KotlinLogging.logger {}

    @JvmField
    val eventChannel: KLogger = logger

    /** Returns a resource with error status and a fixed error code. */
    @JvmStatic
    fun <T> failureResource(): Resource<T> =
        Resource(Status.ERROR, null, null, -1905905081)

    // ─────────────────────────────────────────────────────────────────────────
    // Main coroutine wrapper
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Executes [block] and reports failures through [out].
     *
     * JsonSyntaxException → error with code 500
     * IOException / EndPointNoConnectionException → connectivity error or generic server error
     * CancellationException → rethrown (never swallowed)
     * Any other Throwable → generic server error with code -1
     */
    @JvmStatic
    suspend fun <T : Any> executeAndHandle(
        out: MutableLiveData<Resource<T>>,
        initData: T?,
        block: suspend () -> Unit,
    ) {
        try {
            block()
            // Logs whatever block left in out; 0 when out has no value yet.
            logger.debug(ErrorCodeProcessLogMessage(out.value?.errorCode ?: 0))
            logger.debug { "processEndPointCatchingExceptions: value = ${out.value}" }
        } catch (e: JsonSyntaxException) {
            logger.warn(e, ModeChangedEvent(2))
            out.value = Resource.error(
                e.message ?: "Server error.  Please contact support!",
                500, null
            )
        } catch (e: IOException) {
            // IOException is caught before EndPointNoConnectionException, so a connection failure
            // wrapped as the cause of an IOException is still mapped to errorInConnection, as is a
            // call cancelled with the other calls to a failing host (OkHttp's "Canceled").
            logger.warn(e) { "processEndPointCatchingExceptions: IOException.  cause = ${e.cause}" }
            val cause = e.cause
            if (cause is EndPointNoConnectionException || e.message == "Canceled") {
                out.value = Resource.errorInConnection(null, 0, initData)
            } else {
                out.value = Resource.error("Server error.  Please contact support!", -1, null)
            }
        } catch (e: EndPointNoConnectionException) {
            logger.warn(e, ServerUpdateRetryMessage(1))
            out.value = Resource.errorInConnection(null, 0, initData)
        } catch (e: Throwable) {
            logger.debug(e, ProcessingLogSupplier(2))
            // Cancellation must propagate to keep structured concurrency working; it is only
            // debug-logged before being rethrown.
            if (e is CancellationException) throw e
            logger.warn(e, ProcessingLogSupplier(2))
            out.value = Resource.error("Server error.  Please contact support!", -1, null)
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Per-response parsing
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Returns the status code of [response] together with the message taken from its
     * error body, or from its body when there is no error body to parse.
     */
    @JvmStatic
    fun <T> extractError(
        response: Response<BackEndResponse<T>>,
    ): Pair<Int, String?> {
        val errorBody = response.errorBody()
        val body = response.body()
        logger.debug { "getErrorMessage: body: $errorBody" }
        val code = response.code()
        return if (errorBody == null) {
            // Without an error body the message comes from the parsed body, which may be null too.
            Pair(code, body?.message)
        } else {
            logger.debug(ErrorMessageLog(code))
            var message: String? = null
            when (code) {
                // For these codes the error body is not parsed; the message is read from body(),
                // which is usually null when an error body exists, giving a null message.
                700,
                502,
                503,
                504 -> message = body?.message
                else -> {
                    val parsed = try {
                        Gson().fromJson(errorBody.charStream(), BackEndResponse::class.java)
                    } catch (e: Exception) {
                        logger.error { "Error parsing response as Json. ${e.message}" }
                        // Any parse failure, including an IO error on the stream, is rethrown as
                        // JsonSyntaxException so executeAndHandle reports code 500.
                        throw com.google.gson.JsonSyntaxException(
                            "Unable to parse response from server. ($code)"
                        )
                    }
                    // An empty message falls back to data's toString; a null message stays null.
                    message = parsed?.let { parsedBody ->
                        parsedBody.message?.let { text ->
                            if (text.isEmpty()) parsedBody.data?.toString() else text
                        }
                    }
                }
            }
            Pair(code, message)
        }
    }
}
