/*
 * Starts the three callback runners on separate background scopes, each on the IO dispatcher with
 * its own supervisor job and one shared exception handler. Delayed and deferred callbacks run one
 * at a time: while their tracked job is active, new requests are dropped rather than queued. Plain
 * actions launch on every call and are not tracked. The supervisor jobs keep one failed coroutine
 * from cancelling its scope or later launches.
 */
package app.alrilix

import android.telephony.cdma.CdmaCellLocation
import android.view.ViewConfiguration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

open class TaskLauncher {
    /**
     * Set only by sendDelayedCallback; null or finished lets a new delayed callback start.
     */
    var runningJob: Job? = null
    /**
     * Plays the same role for runDeferredAction.
     */
    var pendingJob: Job? = null
    val primaryScope: CoroutineScope
    val secondaryScope: CoroutineScope
    val tertiaryScope: CoroutineScope

    init {
        // one handler instance is shared by all three scopes
        val errorHandler = ErrorHandler(CoroutineExceptionHandler)
        primaryScope = kotlinx.coroutines.CoroutineScope(Dispatchers.IO + SupervisorJob() + errorHandler)
        secondaryScope = kotlinx.coroutines.CoroutineScope(Dispatchers.IO + SupervisorJob() + errorHandler)
        tertiaryScope = kotlinx.coroutines.CoroutineScope(Dispatchers.IO + SupervisorJob() + errorHandler)
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so coroutines launched in these scopes
     * pass their uncaught exceptions here; the tick counters are shared by every instance.
     */
    class ErrorHandler(key: CoroutineContext.Key<*>) : kotlinx.coroutines.CoroutineExceptionHandler, kotlin.coroutines.AbstractCoroutineContextElement(key) {
        override fun handleException(context: kotlin.coroutines.CoroutineContext, exception: Throwable) {
            tickA = (tickB + 9) % 128
            ViewConfiguration.getKeyRepeatDelay()
            CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val next = tickA + 83
            tickB = next % 128
            // On a first call, tickA is 10 and next is 93, which is odd, so nothing is thrown.
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }

        companion object {
            private var tickA: Int = 0
            private var tickB: Int = 1
        }
    }

    fun sendDelayedCallback(
        delayMillis: Long,
        onDone: () -> Unit,
    ) {
        // The check != true lets a launch through both when no job exists yet and when the last
        // one has completed or been cancelled.
        if (runningJob?.isActive != true) {
            runningJob = secondaryScope.launch {
                val delayedCallback = DelayedCallback(delayMillis, onDone)
                delayedCallback.runSuspend(this)
            }
        }
    }

    fun sendAction(onDone: () -> Unit) {
        primaryScope.launch {
            val actionInvoker = ActionInvoker(onDone)
            actionInvoker.runSuspend(this)
        }
    }

    fun runDeferredAction(onDone: () -> Unit) {
        if (pendingJob?.isActive != true) {
            pendingJob = tertiaryScope.launch {
                val callbackInvoker = CallbackInvoker(onDone)
                callbackInvoker.invokeCallback(this)
            }
        }
    }
}
