package app.log

import android.content.res.Resources
import com.jalletia.common.model.Resource
import com.jalletia.one.common.error.ResourceException
import java.io.IOException
import java.util.concurrent.Callable
import kotlin.math.roundToInt
import mu.KLogger
import mu.KotlinLogging
import retrofit2.Response

/**
 * Runs a backend call to completion on the calling thread (paging sources and mediators use it
 * from their load functions), and converts dp to pixels for views built in code.
 */
object CoroutineRunner {
    @JvmField
    val logger: KLogger = KotlinLogging.logger {}

    @JvmField
    val log: KLogger = logger

    @JvmField
    val eventChannel: KLogger = logger

    /**
     * Runs [block] and returns its result, blocking the calling thread until it completes. A backend response that
     * is not successful is thrown as a [ResourceException] with its resource, which the paged lists' load-state
     * collectors show: a connection failure for the interceptor's no-connection answer (code 700) or a request the
     * transport failed (offline, or cancelled with the other calls to a failing host), else an error with the
     * response's code.
     */
    @JvmStatic
    fun <T> execute(block: suspend () -> T): T {
        val result = try {
            kotlinx.coroutines.runBlocking { block() }
        } catch (e: IOException) {
            throw ResourceException(Resource.errorInConnection<Any>(e.message, 0, null))
        }
        if (result is Response<*> && !result.isSuccessful) throw ResourceException(
            if (result.code() == 700) Resource.errorInConnection<Any>(result.message(), 700, null)
            else Resource.error<Any>(result.message(), result.code(), null))
        return result
    }

    /** Runs a call prepared as a [Callable] and returns its result. */
    @JvmStatic
    fun execute(call: Callable<*>): Any? = call.call()

    @JvmStatic
    fun <T> runBlocking(block: suspend () -> T): T = execute(block)

    @JvmStatic
    fun <T> run(block: suspend () -> T): T = execute(block)

    operator fun <T> invoke(block: suspend () -> T): T = execute(block)

    /** Converts density-independent pixels to whole screen pixels. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)
}
