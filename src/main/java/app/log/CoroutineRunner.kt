package app.log

import android.content.res.Resources
import java.util.concurrent.Callable
import kotlin.math.roundToInt
import mu.KLogger
import mu.KotlinLogging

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

    /** Runs [block] and returns its result, blocking the calling thread until it completes. */
    @JvmStatic
    fun <T> execute(block: suspend () -> T): T = kotlinx.coroutines.runBlocking { block() }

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
