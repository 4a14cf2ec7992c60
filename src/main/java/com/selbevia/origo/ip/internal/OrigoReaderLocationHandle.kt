package com.selbevia.origo.ip.internal

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.location.LocationRepository
import app.location.ReaderHandleProvider
import app.location.ReaderLocationLoop
import app.provisioning.LocationInfo
import app.util2.ReaderHelper
import ble.opening.ReaderInfo
import com.selbevia.origo.api.OrigoLorvoTorApiErrorCode
import com.selbevia.origo.ip.OrigoLocationErrorCodes
import com.selbevia.origo.ip.OrigoLocationHandle
import com.selbevia.origo.logger.OrigoLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.slf4j.Logger

/**
 * Indoor positioning from the Origo readers around the device. A reader is keyed by the location id in its
 * scan response; the handle keeps the location readers in range ([k]) and those that went out of range and
 * wait for [app.location.LocationFlushTask] ([l]). The first reader in range starts the reader session, the
 * last one leaving stops it; entering and leaving a reader are published to the [LocationRepository] as
 * location events of source [SOURCE_READER], and the reader the device is at is its current reader.
 */
class OrigoReaderLocationHandle(
    context: Context,
    @JvmField val repository: LocationRepository,
) : OrigoLocationHandle {

    /** Reporting settings of the reader session. */
    inner class Settings {
        /** The reporting mode of the session. */
        fun status(): String = repository.reportingMode
    }

    @JvmField
    val b: Logger = OrigoLogger.getLoggerFactory().getLogger(OrigoReaderLocationHandle::class.java.simpleName)

    @JvmField
    val m: BluetoothManager = context.getSystemService(BluetoothManager::class.java)

    @JvmField
    val a = Settings()

    /** Location readers in range. */
    @JvmField
    val k: MutableSet<String> = LinkedHashSet()

    /** Readers that went out of range and are removed by the next flush unless they come back. */
    @JvmField
    val l: MutableSet<String> = LinkedHashSet()

    /** Set once the reader session has started. */
    @JvmField
    var g = false

    private var active = false
    private val handler = Handler(Looper.getMainLooper())
    private val flushTasks = ReaderHandleProvider(this)
    private var pendingFlush: Runnable? = null
    private var scope: CoroutineScope? = null

    /** Whether the handle runs (between [start] and [stop]). */
    fun b(): Boolean = active

    override fun isActive(): Boolean = active

    /** Starts watching the readers in range: the scan loop runs until [stop]. */
    override fun start() {
        b.debug("start")
        if (active) return
        active = true
        val loopScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        scope = loopScope
        loopScope.launch { ReaderLocationLoop(this@OrigoReaderLocationHandle).startScan(this) }
    }

    override fun stop() {
        b.debug("stop")
        active = false
        scope?.cancel()
        scope = null
        cancelFlush()
        endSession()
        k.clear()
        l.clear()
    }

    override fun release() {
        stop()
        repository.updateCurrentReader("")
    }

    /** Whether [key] names a location reader: only those carry a location id in their scan response. */
    fun h(key: String?): Boolean = !key.isNullOrBlank()

    /** A location reader came in range: it is tracked and becomes the current reader. */
    fun i(key: String) {
        if (k.add(key)) {
            b.debug("reader in range: {}", key)
            repository.updateCurrentReader(key)
            publish(key, EVENT_ENTER)
        }
    }

    /** A reader seen by the scan loop stays tracked. */
    fun f(key: String) {
        if (h(key)) k.add(key)
    }

    /** Reports the current reader again while the session runs. */
    fun m() {
        val current = repository.currentReaderName()
        if (current.isNotEmpty()) publish(current, EVENT_FIX)
    }

    /** A reader went out of range: it is flushed after [FLUSH_DELAY_MS] unless it comes back before. */
    fun o(reader: ReaderInfo) {
        val key = ReaderHelper.extractScanResponseString(reader)
        if (k.contains(key) && l.add(key)) {
            b.debug("reader out of range: {}", key)
            scheduleFlush()
        }
    }

    /** The reader left for good: its leaving is published. */
    fun releaseReader(key: String) {
        b.debug("reader gone: {}", key)
        publish(key, EVENT_EXIT)
    }

    /** Answer of the reader location lookup: a failure is reported as a location error. */
    fun onError(code: OrigoLorvoTorApiErrorCode, response: Any? = null, message: String = "") {
        b.debug("reader location lookup failed: {} {}", code, message)
        repository.reportError(OrigoLocationErrorCodes.ORIGO_LOCATION_GENERIC_ERROR)
    }

    private fun publish(key: String, eventType: Int) {
        repository.publish(
            LocationInfo(fixTime = repository.currentTimestamp(), sessionId = key, eventType = eventType, source = SOURCE_READER)
        )
    }

    private fun scheduleFlush() {
        cancelFlush()
        val task = flushTasks.invoke()
        pendingFlush = task
        handler.postDelayed(task, FLUSH_DELAY_MS)
    }

    private fun cancelFlush() {
        pendingFlush?.let { handler.removeCallbacks(it) }
        pendingFlush = null
    }

    private fun startSession() {
        if (repository.sessionId.isEmpty()) repository.sessionId = java.util.UUID.randomUUID().toString()
        repository.callback?.onStatusChanged()
    }

    private fun endSession() {
        if (g) {
            g = false
            repository.onStopped()
        }
    }

    companion object {
        const val SOURCE_READER = 1
        const val EVENT_FIX = 1
        const val EVENT_ENTER = 2
        const val EVENT_EXIT = 3
        const val FLUSH_DELAY_MS = 30_000L

        // Counters of the string-hiding code in the callers (plain fields).
        @JvmField
        var t = 0

        @JvmField
        var u = 1

        @JvmStatic
        fun queuedReaders(handle: OrigoReaderLocationHandle): MutableSet<String> = handle.l

        @JvmStatic
        fun trackedReaders(handle: OrigoReaderLocationHandle): MutableSet<String> = handle.k

        /** String-hiding helper: the hidden literals are empty in this tree and are handed back as they are. */
        @JvmStatic
        fun p(key: Byte, encoded: String, length: Int, out: Array<Any?>) {
            out[0] = encoded
        }

        /** String-hiding helper: the hidden literals are empty in this tree and are handed back as they are. */
        @JvmStatic
        fun q(key: Char, encoded: String, suffix: String, length: Int, out: Array<Any?>) {
            out[0] = encoded + suffix
        }

        /**
         * The handle's actions, chosen by first + second: 0 the readers out of range came back (the flush is
         * dropped), 2 the session starts, 3 no reader is left (the session ends), 5 the current reader after
         * args[1] left (the next one in range, or empty), 6 a reader in range changed.
         */
        @JvmStatic
        fun e(args: Array<out Any?>, first: Int, second: Int): Any? {
            val handle = args[0] as OrigoReaderLocationHandle
            return when (first + second) {
                0 -> { handle.cancelFlush(); null }
                2 -> { handle.startSession(); null }
                3 -> { handle.endSession(); null }
                5 -> handle.k.firstOrNull { it != args[1] } ?: ""
                6 -> {
                    val key = ReaderHelper.extractScanResponseString(args[1] as ReaderInfo)
                    if (handle.h(key) && !handle.k.contains(key)) handle.i(key)
                    null
                }
                else -> throw IllegalArgumentException("selector ${first + second}")
            }
        }
    }
}
