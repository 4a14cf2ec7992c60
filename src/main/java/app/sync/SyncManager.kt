/*
 * Uploads stored analytics events in batches and keeps the uploads going until the store is
 * drained or a check stops them. sync checks the network monitor and either launches syncTask on
 * the IO dispatcher or reports a network error event. syncTask sends one batch and passes a count
 * to retryAfter, which posts either a delayed RetryRunnable or, through scheduleSync, a deferred
 * SyncRunnable; both runnables call sync again. The counters guard and guardNext, and those in
 * AnalyticsClient, are shared by every instance and updated on each call.
 */
package app.sync

import analytics.client.AnalyticsClient
import android.content.Context
import analytics.event.ErrorEvent
import app.alrilix.TaskLauncher as TaskExecutor
import app.analytics2.AnalyticsChecker as NetworkMonitor
import app.decode.SecurePreferenceStore
import com.selbevia.origo.analytics.error.MelErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SyncManager(
    applicationContext: Context, val analyticsClient: AnalyticsClient,
    val taskExecutor: TaskExecutor, val errorHandler: ((ErrorEvent) -> Unit)?
) {
    /**
     * The context is used only to build the monitor and is not stored.
     */
    val networkMonitor: NetworkMonitor = NetworkMonitor(applicationContext)
    /**
     * syncTask sends every batch through this policy's upload.
     */
    val retryPolicy: Retry = Retry(analyticsClient)

    // Fewer than 20 attempts: retry after 60 seconds; otherwise hand over to scheduleSync.
    fun retryAfter(attempts: Int) {
        guardNext = (guard + 59) % 128
        val step = AnalyticsClient.guardNext + 39
        val wrapped = step % 128
        AnalyticsClient.guard = wrapped
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        // syncTask passes 0 after a failure, so failures take the delayed path; a count of 20 or
        // more, a full batch, syncs again without waiting.
        if (20 <= attempts) {
            val next = guardNext + 75
            guard = next % 128
            if (next % 2 != 0) {
                scheduleSync()
                throw NullPointerException()
            }
            scheduleSync()
            val after = guard + 79
            guardNext = after % 128
            if (after % 2 == 0) {
                throw NullPointerException()
            }
            return
        }
        val low = wrapped and 0x6d
        // This is an addition written bitwise and equals wrapped + 0x6d; for example, wrapped 10
        // gives 119, which is odd, so the delayed callback below is posted.
        val next = low - ((wrapped xor 0x6d) or low).inv() - 1
        AnalyticsClient.guardNext = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        val t = taskExecutor
        // The callback holds this manager, so the manager stays reachable until the 60000 ms delay
        // passes and RetryRunnable calls sync.
        t.sendDelayedCallback(60000L) { RetryRunnable(this).invoke() }
        val after = guard + 97
        guardNext = after % 128
        if (after % 2 == 0) {
            throw NullPointerException()
        }
    }

    fun scheduleSync() {
        val t = taskExecutor
        // The lambda builds a fresh SyncRunnable each time it runs, so no runnable is shared
        // between scheduled syncs.
        t.runDeferredAction { SyncRunnable(this).invoke() }
        val next = guardNext + 19
        guard = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    class SyncRunnable(val manager: SyncManager) : () -> Any? {
        override fun invoke(): Any? = dispatch(arrayOf<Any?>(this), -270692878, 270692879, System.identityHashCode(this))

        companion object {
            @JvmField
            var guard = 0

            @JvmField
            var guardNext = 1

            @JvmStatic
            fun dispatch(args: Array<Any?>, nonce: Int, id: Int, salt: Int): Any? {
                val notNonce = nonce.inv()
                val notSalt = salt.inv()
                val idOnly = (id.inv() or nonce).inv()
                var unit: Unit? = null
                if ((idOnly or salt) * 54 +
                    (((nonce or notSalt).inv() or ((notNonce or salt).inv() or idOnly)) * 54 +
                        (((notNonce or id).inv() or (notSalt or id).inv()) * -108 + (id * -107 + nonce * 55))) != 1
                ) {
                    val runnable = args[0] as SyncRunnable
                    val current = guard
                    val low = current and 0x57
                    // After the double negation, high is current or 0x57, and (low and high) +
                    // (high or low) equals guard + 0x57; guard 0 gives guardNext 87.
                    val high = -(-((current xor 0x57) or low))
                    guardNext = ((low and high) + (high or low)) % 128
                    SyncManager.sync(runnable.manager)
                    val currentNext = guardNext
                    val overlap = currentNext and 0x73
                    // The same pattern gives guardNext + 0x73 modulo 128.
                    guard = (((currentNext or 0x73) and overlap.inv()) + (overlap shl 1)) % 128
                } else {
                    val runnable = args[0] as SyncRunnable
                    val forwarded = arrayOf<Any?>(runnable)
                    val current = guardNext
                    val doubled = ((current xor 0x77) or (current and 0x77)) shl 1
                    val negated = -((current.inv() and 0x77) or (current and 0x77.inv()))
                    // doubled is 2*(current or 0x77) and negated is -(current xor 0x77), so the
                    // result reduces to guardNext + 0x77; guardNext 1 yields guard 120.
                    guard = (((doubled or negated) shl 1) - (negated xor doubled)) % 128
                    dispatch(forwarded, -1469213931, 1469213931, System.identityHashCode(runnable))
                    unit = Unit
                    val next = guard + 83
                    guardNext = next % 128
                    if (next % 2 == 0) {
                        throw NullPointerException()
                    }
                }
                return unit
            }

        }
    }

    companion object {
        @JvmField
        var guard = 0

        @JvmField
        var guardNext = 1

        // Returns either the error handler or the analytics client, depending on the argument pair.
        @JvmStatic
        fun readField(args: Array<Any?>, nonce: Int, id: Int, salt: Int): Any? {
            val notId = id.inv()
            val notSalt = salt.inv()
            val notNonce = nonce.inv()
            val field: Any?
            if (((nonce or salt).inv() or ((notId or salt).inv() or (notNonce or notSalt).inv())) * 959 +
                ((id or nonce).inv() * -959 + (((notId or notSalt).inv() or (notNonce or salt).inv() or (notSalt or nonce).inv()) * 959 + (id * -958 + nonce * -958))) != 1
            ) {
                // Both branches return a field of the manager in args[0]; they differ only in
                // their counter updates and parity checks.
                val manager = args[0] as SyncManager
                val current = guard
                guardNext = (current + 67) % 128
                field = manager.errorHandler
                val next = current + 53
                guardNext = next % 128
                if (next % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
            } else {
                val manager = args[0] as SyncManager
                var current = guardNext
                val next = current + 75
                guard = next % 128
                val parity = next % 2
                field = manager.analyticsClient
                if (parity != 0) {
                    throw NullPointerException()
                }
                current += 27
                guard = current % 128
                if (current % 2 != 0) {
                    throw NullPointerException()
                }
            }
            return field
        }

        /** Events uploaded in one batch. */
        private const val BATCH_SIZE = 20

        /**
         * Uploads one batch of stored events. Sent events are removed and the rest follow (see [retryAfter]); a
         * failed upload is tried again after a minute.
         */
        private suspend fun syncTask(manager: SyncManager) {
            try {
                val store = SecurePreferenceStore.getSharedHelper()
                // collectEntities gives names and a JSON body for up to BATCH_SIZE events, and
                // only the non-null names are deleted later.
                val batch = store.collectEntities(BATCH_SIZE)
                val names = batch.names.filterNotNull()
                // An empty batch ends the chain here because nothing is scheduled, so uploads
                // resume only when sync is called again.
                if (names.isEmpty()) return
                if (!manager.retryPolicy.upload(batch.json).isSuccessful) {
                    manager.retryAfter(0)
                    return
                }
                // Deletion happens only after a successful upload; if it throws, the catch below
                // reports the error and schedules a delayed retry.
                store.repository.deleteByIds(names)
                val left = SecurePreferenceStore.awaitDeferredDefault()
                // An awaited count of 0 schedules nothing. For example, 25 makes retryAfter call
                // scheduleSync, while 5 leads to a retry after a minute.
                if (left > 0) manager.retryAfter(left)
            } catch (e: Exception) {
                // The event carries the exception's simple class name and message; with no handler
                // set, the error is dropped and only the retry happens.
                manager.errorHandler?.invoke(ErrorEvent(e.javaClass.simpleName, e.message))
                manager.retryAfter(0)
            }
        }

        @JvmStatic
        fun sync(manager: SyncManager) {
            guard = (guardNext + 107) % 128
            val step = AnalyticsClient.guardNext + 39
            AnalyticsClient.guard = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            guardNext = (guard + 77) % 128
            // The upload runs in a new IO coroutine whose Job is not kept, so sync returns before
            // any network work starts.
            if (manager.networkMonitor.isTrackingAvailable()) {
                CoroutineScope(Dispatchers.IO).launch {
                    syncTask(manager)
                }
            } else {
                // Without a network nothing is scheduled, so this path ends the retry chain until
                // sync is called again.
                val handler = manager.errorHandler
                if (handler != null) {
                    val code = MelErrorCode.MEL_NETWORK_NOT_AVAILABLE
                    handler.invoke(ErrorEvent(code.name, code.message))
                } else {
                    guard = (guardNext + 3) % 128
                }
            }
            val next = guardNext + 113
            guard = next % 128
            if (next % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }

    }
}
