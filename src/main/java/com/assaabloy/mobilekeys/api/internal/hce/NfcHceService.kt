/*
 * Handles NFC command APDUs for host card emulation. Each command is first checked by
 * shouldAttemptNfc, then by the connection registry taken from the LorvoTor instance, and is then
 * passed to a Seos session that is started on the first command of an activation. A timeout
 * handler closes the session when no command arrives within the configured timeout, and
 * onDeactivated closes it at once. Transactions are counted in a companion-level counter shared by
 * all instances in the process, so a sequence of several transactions can span separate
 * activations. When the needed count is not reached, a delayed runnable on a shared handler later
 * reports the closure and resets the count. The companion also holds string-building helpers and
 * an environment probe that returns four-slot result arrays.
 */
package com.assaabloy.mobilekeys.api.internal.hce

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.MobileKey
import com.assaabloy.mobilekeys.api.LorvoTor
import com.assaabloy.mobilekeys.api.LorvoTorApi
import com.assaabloy.mobilekeys.api.ReaderConnectionEventType
import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.hce.HceConnectionEvent
import com.assaabloy.mobilekeys.api.hce.HceService
import com.assaabloy.mobilekeys.api.hce.NfcParameters
import com.assaabloy.mobilekeys.api.internal.ConnectionRegistry
import com.assaabloy.mobilekeys.api.internal.MobileKeysImpl
import com.assaabloy.mobilekeys.api.internal.SeosSession
import com.assaabloy.mobilekeys.api.internal.Session2
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.SessionTransport
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsEvent2
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsReporter
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsType
import com.assaabloy.mobilekeys.api.internal.FacilityClickListener
import com.assaabloy.mobilekeys.api.internal.util.EventReport
import com.assaabloy.mobilekeys.api.internal.event.EventBroadcaster
import com.assaabloy.mobilekeys.common.device.screen.ScreenState
import com.assaabloy.seos.access.apdu.StatusWord
import mixing.IntMixer
import com.decoding.state.DecodeState
import com.decoding.state.CharDecoder2
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Method

/**
 * Android implementation of [android.nfc.cardemulation.HostApduService] to process incoming Host Card Emulation (HCE)
 * commands from the NFC reader endpoint.
 *
 * The behavior may be configured with the NFC Parameters (described by [NfcParameters]). For example,
 * [com.assaabloy.mobilekeys.api.hce.NfcParameters.attemptNfcPredicate] and
 * [com.assaabloy.mobilekeys.api.hce.NfcParameters.attemptNfcWithScreenOff] changes whether the NFC should be attempted at
 * all or not. [com.assaabloy.mobilekeys.api.hce.NfcParameters.timeout] defines the timeout before the NfcHceService
 * automatically closes its session. [com.assaabloy.mobilekeys.api.hce.NfcParameters.transactionBackOff] defines
 * the backoff period of the next service activation.
 */
public open class NfcHceService : HceService(), Session2 {

    /**
     * Assigned only in processCommandApdu after the registry grants this service a transaction.
     * closeSession reads it, and reading a lateinit property before its first assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var session: SeosSession

    /**
     * The reason the service was deactivated.
     */
    private var reason: Int = -1

    /**
     * Logger object, for logging.
     */
    private val logger: Log4KeysLogger = try {
        // The logger comes from a static method found by reflection. The Method is cached in
        // ReflectionCache.methods under a fixed integer key, so the class resolution and lookup
        // run only while that cache slot is empty.
        val methods = ReflectionCache.methods
        var method = methods[358260692]
        if (method == null) {
            // The three arguments to resolveClass are computed from platform calls at run time.
            // The method is looked up with a single Class parameter and invoked with this
            // service's class, with no receiver.
            method = (ReflectionCache.resolveClass(Drawable.resolveOpacity(0, 0).toChar(),
                    (ViewConfiguration.getEdgeSlop() shr 16) + 755,
                    43 - (ViewConfiguration.getKeyRepeatDelay() shr 16)) as Class<*>).getMethod("", Class::class.java)
            // Storing the found Method lets later instances of the service reuse it instead of
            // resolving the class again.
            methods[358260692] = method
        }
        (method as Method).invoke(null, NfcHceService::class.java) as Log4KeysLogger
    } catch (e: Throwable) {
        // Method.invoke wraps exceptions thrown by the target in InvocationTargetException.
        // Rethrowing the cause surfaces the underlying exception, and the exception itself is
        // rethrown when it has no cause. Either way, construction of the service fails.
        throw e.cause ?: e
    }

    /**
     * Closes the session when no command arrives within the timeout.
     */
    private val timeoutHandler = Handler()

    /**
     * Returns the logger built when the instance was constructed; no new lookup happens here.
     */
    override fun getLogger(): Log4KeysLogger = logger

    /**
     * Nothing is stored for this property. Every read calls EventBroadcaster.dispatch again with
     * this service, two fixed integers and the current time truncated to Int, and casts the
     * result.
     */
    override val eventBroadcaster: EventBroadcaster

        get() = EventBroadcaster.dispatch(arrayOf<Any?>(this), -2052387154, 2052387154,
                System.currentTimeMillis().toInt()) as EventBroadcaster

    /**
     * Only delegates to the superclass. The public override makes the method callable from outside
     * the class.
     */
    public override fun attachBaseContext(base: Context?) {

        super.attachBaseContext(base)

    }

    /**
     * Identifier of this session.
     */
    open fun identifier(): String {

        // One-slot output array; decode writes its result into index 0.
        val out = arrayOfNulls<Any>(1)

        // The offset argument is computed from a platform call. Codes and text are null, so only
        // the encoded string is available to decode.
        decode(null, 126 - TextUtils.lastIndexOf("", '0', 0), null, "", out)

        // intern returns the canonical pooled instance, so repeated calls yield the same String
        // reference for equal content.
        val seks = (out[0] as String).intern()

        return seks
    }

    /**
     * No setup of its own; fields are initialised at construction and the session is created on
     * the first accepted command.
     */
    override fun onCreate() {

        super.onCreate()

    }

    /**
     * Called by the platform when the reader link ends. The reason is stored before the session is
     * closed so that CLOSED events built afterwards carry it.
     */
    override fun onDeactivated(reason: Int) {

        this.reason = reason

        closeSession()

    }

    /**
     * Returns a CLOSED event only when the shared counter equals the needed number of
     * transactions; otherwise it returns null. For example, with 2 needed, the close after the
     * first transaction (counter 1) yields null and the close after the second (counter 2) yields
     * the event.
     */
    override fun onSessionClosedEvent(): Any? {

        val ret: Any?

        if (numberOfNfcTransactionsOccurred == getNumberOfNfcTransactionsNeeded()) {

            // Uses the reason stored by onDeactivated, which is -1 if no deactivation has happened
            // yet.
            ret = HceConnectionEvent(HceReaderConnection(), ReaderConnectionEventType.CLOSED, reason,
                    ReaderConnectionInfoType.INFO_NO_INFO)

        } else {

            ret = null

        }

        return ret

    }

    /**
     * Every status word produces an INFO event. Its info type comes from
     * ReaderConnectionInfoType.fromStatusWord, and its reason is -1 because no deactivation is
     * involved.
     */
    override fun onSessionInfoEvent(word: StatusWord): Any? {

        val ret = HceConnectionEvent(HceReaderConnection(), ReaderConnectionEventType.INFO, -1,
                ReaderConnectionInfoType.fromStatusWord(word))

        return ret

    }

    /**
     * Returns an OPENED event only for the first transaction of a sequence (counter equal to 1).
     * With 3 needed, counter 1 yields the event and counters 2 and 3 yield null.
     */
    override fun onSessionOpenedEvent(): Any? {

        val ret: Any?

        if (numberOfNfcTransactionsOccurred == 1) {

            ret = HceConnectionEvent(HceReaderConnection(), ReaderConnectionEventType.OPENED, -1,
                    ReaderConnectionInfoType.INFO_NO_INFO)

        } else {

            ret = null

        }

        return ret

    }

    /**
     * Flow for each command: check the gate, start a transaction if the registry does not yet
     * count this service as active, cancel the idle timeout, process the command, then re-arm the
     * timeout. Returning null means no response bytes are produced by this call.
     */
    override fun processCommandApdu(commandApdu: ByteArray, extras: Bundle?): ByteArray? {

        // The gate is checked on every command, not only the first, so a change in keys,
        // parameters or screen state applies to the next command.
        if (!shouldAttemptNfc()) {

            return null

        }

        // A new transaction starts only when the registry does not consider this service active;
        // commands inside an ongoing transaction skip straight to processing.
        if (!getConnectionSupervisor().isActive(this)) {

            // When the registry refuses the service, the counter is not incremented and no session
            // is created.
            if (!getConnectionSupervisor().tryAcquire(this)) {

                return null

            }

            // Counts each acquired transaction in the companion. The next step cancels any pending
            // unlock-timeout runnable posted by closeSession, so a transaction arriving within the
            // interval continues the sequence instead of being reported as closed.
            numberOfNfcTransactionsOccurred++

            unlockTransactionTimeoutHandler.removeCallbacksAndMessages(null)

            // The new session replaces any earlier one; closeSession closed the previous session
            // when the registry released it.
            session = runSeos()

        }

        // The idle timer is cleared before processing so that it cannot fire and close the session
        // while a command is being handled.
        timeoutHandler.removeCallbacksAndMessages(null)

        // The session produces the response object, which is converted to the byte array returned
        // to the reader.
        val ret = session.process(commandApdu).toBytes()
        // Re-armed after every response, with the timeout read fresh from the parameters. A
        // non-positive configured timeout becomes Int.MAX_VALUE milliseconds.
        timeoutHandler.postDelayed(Runnable { closeSession() }, getTimeout())

        return ret

    }

    /**
     * Adds a SESSION_CLOSED statistics event only when the sequence has reached the needed count.
     * Shorter sequences are reported by unlockTransactionTimeout instead.
     */
    override fun reportOnClosed(report: EventReport) {

        if (numberOfNfcTransactionsOccurred == getNumberOfNfcTransactionsNeeded()) {

            // All fields except the type are zero or empty strings.
            val event = StatisticsEvent2(StatisticsType.SESSION_CLOSED, 0, 0L, "", 0L, 0L, 0L, "")

            report.statistics.report(event)

        }

    }

    /**
     * Starts a Seos session
     * @return Returns the session
     */
    open fun runSeos(): SeosSession {

        // Starts the session with the current LorvoTor instance, this service as the Session2
        // callback target and the NFC transport. The method is open, so subclasses can supply
        // their own session.
        return FacilityClickListener.startSession(getLorvoTor(), this, SessionTransport.NFC)

    }

    /**
     * Checks whether NFC should be attempted.
     * @return Returns true if NFC should be attempted, false if not.
     */
    open fun shouldAttemptNfc(): Boolean {

        // Checks run in this order: keys present, then the attemptNfc predicate, then screen
        // state. No keys or a false predicate gives false. With the screen on the result is true,
        // and with the screen off it is the attemptNfcWithScreenOff parameter.
        val success: Boolean

        if (hasKeys()) {

            if (getAttemptNfc()) {

                // The screen state is queried through the application context at the moment of
                // each command.
                if (ScreenState.isScreenOn(applicationContext)) {

                    success = true

                } else {

                    success = getAttemptNfcWithScreenOff()

                }

            } else {

                success = false

            }

        } else {

            success = false

        }

        return success

    }

    /**
     * Fetched from the LorvoTorApi singleton on every call and never cached here, so each gate and
     * registry lookup uses the instance current at that moment.
     */
    open fun getLorvoTor(): LorvoTor {

        val lorvoTor: LorvoTor = LorvoTorApi.getInstance().lorvoTor

        return lorvoTor

    }

    /**
     * Read from the reader connection controller on every call, so parameter changes take effect
     * from the next command or close.
     */
    open fun getNfcParameters(): NfcParameters {

        val nfcParameters: NfcParameters = LorvoTorApi.getInstance().readerConnectionController.nfcParameters

        return nfcParameters

    }

    /**
     * Closes session
     */
    private fun closeSession() {

        // The registry's release result decides everything that follows. When it returns false,
        // the timer, the session and the counter are left as they are. The back-off passed here is
        // 0 until the needed count is reached.
        if (getConnectionSupervisor().release(this, getTransactionBackOff())) {

            // Clears the idle timer so that a timeout posted before this close cannot call
            // closeSession a second time.
            timeoutHandler.removeCallbacksAndMessages(null)

            session.close()

            // A completed sequence resets the counter and posts no unlock timer, because its
            // closure is reported through onSessionClosedEvent and reportOnClosed.
            if (numberOfNfcTransactionsOccurred == getNumberOfNfcTransactionsNeeded()) {

                numberOfNfcTransactionsOccurred = 0

                return

            }

            // An incomplete sequence posts the unlock timer. Example with 2 needed: the first
            // close leaves the counter at 1 and posts the runnable for 750 ms. A second
            // transaction acquired within that window cancels it in processCommandApdu; otherwise
            // unlockTransactionTimeout reports the closure and resets the count.
            unlockTransactionTimeoutHandler.postDelayed(Runnable { unlockTransactionTimeout() }, NFC_TRANSACTION_INTERVAL)

        }

    }

    /**
     * Gets NfcParameters.attemptNfc
     * @return Returns the NfcParameters.attemptNfc
     */
    private fun getAttemptNfc(): Boolean {

        // The predicate is evaluated again on each call rather than being cached.
        val a = getNfcParameters().attemptNfcPredicate().attemptNfc()

        return a

    }

    /**
     * Gets attemptNfcWithScreenOff
     * @return Returns the NfcParameters.attemptNfcWithScreenOff
     */
    private fun getAttemptNfcWithScreenOff(): Boolean {

        // Consulted only when the screen is off and the earlier checks have passed.
        val l = getNfcParameters().attemptNfcWithScreenOff()

        return l

    }

    /**
     * Gets ConnectionRegistry from LorvoTor
     * @return Returns the supervisor.
     */
    private fun getConnectionSupervisor(): ConnectionRegistry {

        // The registry is returned by a no-argument method found by reflection and invoked on the
        // current LorvoTor instance. The Method is cached under its own key in
        // ReflectionCache.methods.
        val lorvoTor = getLorvoTor()
        val d: ConnectionRegistry = try {
            val methods = ReflectionCache.methods
            var method = methods[1951673380]
            if (method == null) {
                // Class resolution arguments are computed from platform calls at run time, and the
                // method is looked up with no parameters.
                method = (ReflectionCache.resolveClass(TextUtils.getOffsetBefore("", 0).toChar(),
                        (ViewConfiguration.getScrollBarSize() shr 8) + 44,
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 45) as Class<*>).getMethod("")
                methods[1951673380] = method
            }
            (method as Method).invoke(lorvoTor) as ConnectionRegistry
        } catch (e: Throwable) {
            // Unwraps InvocationTargetException so that callers see the underlying exception; the
            // command or close that triggered the lookup then fails with it.
            throw e.cause ?: e
        }

        return d

    }

    /**
     * Gets the EventReport, deciding where the report shall be sent.
     *
     * @return [EventReport] used for reporting of this service
     */
    private fun getEventReporter(): EventReport {

        // Casting to MobileKeysImpl throws ClassCastException if the LorvoTor instance is of
        // another type. Both the statistics reporter and the configuration come from that cast
        // instance.
        val statisticsReporter: StatisticsReporter = (getLorvoTor() as MobileKeysImpl).statisticsReporter()

        return EventReport(statisticsReporter, (getLorvoTor() as MobileKeysImpl).configuration())

    }

    /**
     * Gets NfcParameters.numberOfNfcTransactionsNeeded
     * @return Returns the NfcParameters.numberOfNfcTransactionsNeeded
     */
    private fun getNumberOfNfcTransactionsNeeded(): Int {

        // Compared with the shared counter in the event, statistics, back-off and close decisions,
        // so all of them follow the same threshold.
        val i = getNfcParameters().numberOfNfcTransactionsNeeded()

        return i

    }

    /**
     * Gets timeout in milliseconds after which the session is automatically closed.
     * If NfcParameters.timeout is not positive, Int.MAX_VALUE is used.
     * @return Returns the timeout
     */
    private fun getTimeout(): Long {

        // Converts the configured timeout to Int and replaces any value of 0 or less with
        // Int.MAX_VALUE. For example, 3000 gives 3000L, while 0 or -5 give 2147483647L
        // milliseconds.
        val i = getNfcParameters().timeout().toInt().let { if (it > 0) it else null } ?: Int.MAX_VALUE

        val newLong = i.toLong()

        return newLong

    }

    /**
     * Gets the back off used when closing the session: none until the needed number of transactions occurred.
     * @return Returns the back off
     */
    private fun getTransactionBackOff(): Long {

        // While the counter is below the needed count, no back-off is applied, so the next
        // transaction of the sequence can be acquired at once. Example with 2 needed and a
        // back-off of 5000: the first close uses 0 and the second uses 5000.
        val t = if (numberOfNfcTransactionsOccurred < getNumberOfNfcTransactionsNeeded()) {

            0L
        }
         else {

            getTransactionBackOffConfigured()

        }

        return t

    }

    /**
     * Gets NfcParameters.transactionBackOff
     * @return Returns the NfcParameters.transactionBackOff
     */
    private fun getTransactionBackOffConfigured(): Long {

        // Also used by unlockTransactionTimeout to extend the back-off after an incomplete
        // sequence.
        val r = getNfcParameters().transactionBackOff()

        return r

    }

    /**
     * Check for keys
     * @return Returns the true if suc, false if not.
     */
    private fun hasKeys(): Boolean {

        // Any exception from the LorvoTor calls is treated as having no keys, so the gate closes
        // instead of failing the command.
        try {

            // Keys are listed only after the endpoint reports itself personalized.
            if (getLorvoTor().endpointInfo.isPersonalized) {

                val keys: List<MobileKey> = getLorvoTor().listLorvoTor()

                // An empty key list gives false.
                if (keys.isNotEmpty()) {

                    return true
                }

            }
        } catch (ex: Exception) {
            return false
        }

        return false
    }

    /**
     * Run timeout
     */
    private fun unlockTransactionTimeout() {

        // Runs on the shared handler 750 ms after an incomplete sequence closed without a further
        // transaction being acquired. It reports statistics, broadcasts a CLOSED event with the
        // last reason and resets the counter.
        val eventReporter = getEventReporter()
        eventReporter.statistics.report(StatisticsEvent2(StatisticsType.SESSION_CLOSED, 0, 0L, "", 0L, 0L, 0L, ""))

        eventBroadcaster.broadcast(HceConnectionEvent(HceReaderConnection(), ReaderConnectionEventType.CLOSED, reason,
                ReaderConnectionInfoType.INFO_NO_INFO))

        // Resetting here means the next accepted command counts as the first transaction again and
        // produces an OPENED event.
        numberOfNfcTransactionsOccurred = 0

        // When the configured back-off is longer than the 750 ms already spent waiting, the
        // registry is briefly acquired and released with the remaining time, so that the total
        // blocked period matches the configuration. If acquisition fails, no extra back-off is
        // set.
        if (getTransactionBackOffConfigured() > NFC_TRANSACTION_INTERVAL) {

            if (!getConnectionSupervisor().tryAcquire(this)) {

                return

            }

            // Example: a configured back-off of 5000 gives 5000 − 750 = 4250 ms, which added to
            // the 750 ms delay gives 5000 ms after the close.
            val backOffTimeMinusInterval = getTransactionBackOffConfigured() - NFC_TRANSACTION_INTERVAL

            getConnectionSupervisor().release(this, backOffTimeMinusInterval)

        }

    }

    /**
     * Companion state is shared by every instance of the service in the process, so the
     * transaction counter and the unlock timer survive between service instances.
     */
    companion object {

        /**
         * Delay in milliseconds between an incomplete close and the unlock timeout, which is the
         * window for the next transaction of a sequence.
         */
        private const val NFC_TRANSACTION_INTERVAL = 750L

        /**
         * Counter of how many NFC transactions have been started.
         */
        private var numberOfNfcTransactionsOccurred: Int = 0

        /**
         * Created on first access through HandlerFactory. A Handler made with the no-argument
         * constructor binds to the Looper of the thread that first touches it.
         */
        private val unlockTransactionTimeoutHandler: Handler by lazy(HandlerFactory)

        // Tables used to decode hidden strings and method names.
        private var nameBytes: ByteArray? = null
        private var nameSeed: Int = 0
        /**
         * Source for the substitution table in decode. When non-null, every entry is mapped
         * through a reflective call before use.
         */
        private var charTable: CharArray? = null
        /**
         * Passed to a reflected method in decode to obtain the value subtracted from each table
         * character.
         */
        private var charKey: Int = 0
        /**
         * Selects the path in decode that reads the text argument; it applies only when
         * bytePathEnabled is false.
         */
        private var charPathEnabled: Boolean = false
        /**
         * Checked first in decode. When true, the encoded argument is used and decode returns
         * without reaching the other paths.
         */
        private var bytePathEnabled: Boolean = false
        /**
         * Byte source read by buildCompanionName when more than one byte is requested.
         */
        private var companionNameBytes: ByteArray? = null
        private var companionNameSeed: Int = 0
        /**
         * Second argument of the per-character mapping call in decodeString.
         */
        private var shiftKey: Int = 0

        /**
         * Runs when the companion is initialised, before any decode call, so the tables and flags
         * are in place by the time the decoders read them.
         */
        init {
            initNameBytes()
            initCharTable()
            initCompanionNameBytes()
            shiftKey = -1860099629
        }

        /**
         * Public, so a later call would reassign the table and its seed for all instances.
         */
        fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 185
        }

        /**
         * Besides the table and key, enables both decode paths; the byte path therefore takes
         * precedence in decode.
         */
        fun initCharTable() {
            charTable = charArrayOf()
            charKey = -834329705
            charPathEnabled = true
            bytePathEnabled = true
        }

        /**
         * Reassigns the byte source and seed used when building method names for the probe calls.
         */
        fun initCompanionNameBytes() {
            companionNameBytes = byteArrayOf()
            companionNameSeed = 12
        }

        /**
         * Decodes a hidden string from [codes], [text] or [encoded] into out[0].
         */
        private fun decode(codes: IntArray?, offset: Int, text: String?, encoded: String?, out: Array<Any?>) {
            // Converts the encoded string to bytes using the charset named by the given string.
            val bytes = encoded?.toByteArray(charset(""))
            val chars = text?.toCharArray()
            val state = CharDecoder2()
            // The table is copied into a new array with each character mapped through a cached
            // reflective call; the companion table itself is never modified.
            val original = charTable
            var table = original
            if (original != null) {
                val length = original.size
                val mapped = CharArray(length)
                for (index in 0 until length) {
                    val current = original[index]
                    val value: Char = try {
                        val methods = ReflectionCache.methods
                        var method = methods[729814081]
                        if (method == null) {
                            // The mapping method is static, takes one int and returns a Char. It
                            // is resolved once and then reused from the cache for every table
                            // entry.
                            method = (ReflectionCache.resolveClass((KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                                    479 - TextUtils.getTrimmedLength(""),
                                    TextUtils.lastIndexOf("", '0', 0) + 54) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            methods[729814081] = method
                        }
                        (method as Method).invoke(null, current.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[index] = value
                }
                table = mapped
            }
            // The subtraction key comes from a static method taking one int, invoked with charKey.
            // Its name is built by buildName with a count of 0, which yields a one-byte name.
            val key: Int = try {
                val methods = ReflectionCache.methods
                var method = methods[1603121196]
                if (method == null) {
                    val keyClass = ReflectionCache.resolveClass((Color.argb(0, 0, 0, 0) + 52143).toChar(),
                            (ViewConfiguration.getTouchSlop() shr 8) + 1736, 20 - Color.blue(0)) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    buildName(0, 0, 0, name)
                    method = keyClass.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    methods[1603121196] = method
                }
                (method as Method).invoke(null, charKey) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Byte path: reads the bytes from last to first, adds the offset to each byte to index
            // the table, and subtracts the key from the table character. For a length of 3,
            // position 0 reads bytes[2] and position 2 reads bytes[0].
            if (bytePathEnabled) {
                state.length = bytes!!.size
                val result = CharArray(state.length)
                state.position = 0
                while (true) {
                    val position = state.position
                    val length = state.length
                    if (position >= length) {
                        out[0] = String(result)
                        return
                    }
                    // Bytes are signed, so a negative byte lowers the table index; an index
                    // outside the table throws ArrayIndexOutOfBoundsException.
                    result[position] = (table!![bytes[length - 1 - position] + offset].code - key).toChar()
                    // The loop body never changes state.position itself. Moving to the next
                    // position relies on this reflected call, which receives the state as both
                    // arguments.
                    try {
                        val methods = ReflectionCache.methods
                        var method = methods[-547433537]
                        if (method == null) {
                            method = (ReflectionCache.resolveClass(ExpandableListView.getPackedPositionGroup(0L).toChar(),
                                    ExpandableListView.getPackedPositionType(0L) + 89,
                                    47 - TextUtils.getTrimmedLength("")) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            methods[-547433537] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Text path: characters are read in reverse order as in the byte path, but the offset
            // is subtracted from each code instead of added.
            if (charPathEnabled) {
                state.length = chars!!.size
                val result = CharArray(state.length)
                state.position = 0
                while (true) {
                    val position = state.position
                    val length = state.length
                    if (position >= length) {
                        break
                    }
                    result[position] = (table!![chars[length - 1 - position].code - offset].code - key).toChar()
                    try {
                        val methods = ReflectionCache.methods
                        var method = methods[-547433537]
                        if (method == null) {
                            method = (ReflectionCache.resolveClass((TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                                    TextUtils.getOffsetAfter("", 0) + 89,
                                    47 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)) as Class<*>)
                                    .getMethod("", Any::class.java, Any::class.java)
                            methods[-547433537] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(result)
                return
            }
            // Used only when both flags are false. Here the position is advanced directly, and
            // codes must be non-null or the !! throws.
            state.length = codes!!.size
            val result = CharArray(state.length)
            state.position = 0
            while (true) {
                val position = state.position
                val length = state.length
                if (position >= length) {
                    break
                }
                // Each code minus the offset indexes the mapped table, and the key is subtracted
                // from the resulting character.
                result[position] = (table!![codes[length - 1 - position] - offset].code - key).toChar()
                state.position = position + 1
            }
            out[0] = String(result)
        }

        /**
         * Builds a method name from [nameBytes] into out[0].
         */
        private fun buildName(first: Int, second: Int, count: Byte, out: Array<Any?>) {
            // Produces count × 2 + 1 bytes. The first byte is the starting value, and each later
            // byte adds the next source byte to the previous one, with the index incremented
            // before it is read. With count 0 the loop writes one byte and returns before reading
            // the source.
            var index = 3 - second * 2
            var current = first * 3 + 76
            val source = nameBytes
            val last = count * 2
            val bytes = ByteArray(last + 1)
            var position = 0
            // With a null source, only a count of 0 completes; any larger count reaches source!!
            // and throws NullPointerException.
            if (source == null) {
                current += last
            }
            while (true) {
                bytes[position] = current.toByte()
                if (position == last) {
                    // ISO_8859_1 maps each byte to the character with the same unsigned value, so
                    // the string length equals the byte count.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                val step = source!![index]
                position++
                current += step
            }
        }

        /**
         * Runs reflective and file based probes. Each result holds the input value, a marker derived from it,
         * an optional line read from a file and a code computed from [salt].
         */
        fun inspectEnvironment(value: Int, salt: Int): Array<Any?> {
            // Returns a four-slot array: [0] holds the input, [1] a marker equal to the input or
            // to the input XOR 1, 2, 0xa or 0x14, [2] a file line or null, and [3] a code from a
            // reflected three-int method called with the salt. Stages run in order, and each
            // returns as soon as its marker differs from the input.
            val inverted = value.inv()
            var result: Array<Any?>? = null
            // Decodes two method names. Any exception leaves the names null, which sends control
            // straight to the fallback result.
            val names: Array<String?>? = try {
                val shift = KeyEvent.keyCodeFromString("") + 14
                val length = TextUtils.indexOf("", '0', 0) + 20
                val offset = (ViewConfiguration.getScrollBarSize() shr 8) + 171
                val candidates = arrayOfNulls<String>(2)
                val firstName = arrayOfNulls<Any>(1)
                decodeString(shift, true, length, "", offset, firstName)
                candidates[0] = (firstName[0] as String).intern()
                val secondShift = (ViewConfiguration.getEdgeSlop() shr 16) + 5
                val fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F)
                val secondLength = (if (fraction > 0.0F) 1 else if (fraction == 0.0F) 0 else -1) + 18
                val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                val secondOffset = 173 - zoomTimeout.compareTo(0L)
                val secondName = arrayOfNulls<Any>(1)
                decodeString(secondShift, true, secondLength, "", secondOffset, secondName)
                candidates[1] = (secondName[0] as String).intern()
                candidates
            } catch (e: Exception) {
                null
            }
            // The probe loop runs only when both names decoded.
            if (names != null) {
                try {
                    var index = 0
                    while (true) {
                        // Reaching index 2 means neither probe returned true, so the marker stays
                        // equal to the input.
                        if (index >= 2) {
                            val checked = arrayOfNulls<Any>(4)
                            checked[0] = intArrayOf(value)
                            checked[1] = intArrayOf(value)
                            checked[3] = IntArray(1)
                            checked[2] = null
                            // Bitwise mix of the input and its complement with fixed constants; it
                            // becomes the third argument of the code method.
                            val mixed = (0xeade5d72.toInt() or inverted) * 754 +
                                    (((0xfadf7d7b.toInt() or value).inv() or (0xf52bb3fd.toInt() or inverted).inv()) * -754 +
                                            (((0xeade5d72.toInt() or value).inv() or 0x5208284 or (0xf00b3179.toInt() or value).inv()) * -754 + 1095098606))
                            // This code method is shared by every stage and cached under one key.
                            // Whichever stage runs first resolves it, with a name built by
                            // buildCompanionName with a count of 0.
                            val code: Int = try {
                                val methods = ReflectionCache.methods
                                var method = methods[-92680163]
                                if (method == null) {
                                    val classChar = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                                    val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                    val targetClass = ReflectionCache.resolveClass(classChar, actionTimeout.compareTo(0L) + 1842,
                                            Color.rgb(0, 0, 0) + 16777236) as Class<*>
                                    val name = arrayOfNulls<Any>(1)
                                    buildCompanionName(0, -1, 1, name)
                                    val intType = Int::class.javaPrimitiveType
                                    method = targetClass.getMethod(name[0] as String, intType, intType, intType)
                                    methods[-92680163] = method
                                }
                                (method as Method).invoke(null, salt, 0, mixed) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            (checked[3] as IntArray)[0] = code
                            result = checked
                            break
                        }
                        // Each name is a method on the class decoded just below, and the same
                        // class name is decoded again on each iteration.
                        val name = names[index]
                        val shift = 11 - TextUtils.indexOf("", '0')
                        val length = 15 - TextUtils.lastIndexOf("", '0', 0, 0)
                        val cpuTime = android.os.Process.getElapsedCpuTime()
                        val offset = 166 - cpuTime.compareTo(0L)
                        val className = arrayOfNulls<Any>(1)
                        decodeString(shift, true, length, "", offset, className)
                        val probeClass = Class.forName((className[0] as String).intern())
                        // For a static method, Method.invoke ignores the receiver passed here. A
                        // non-Boolean result throws ClassCastException, which the enclosing catch
                        // turns into the fallback.
                        if (probeClass.getMethod(name).invoke(probeClass) as Boolean) {
                            val checked = arrayOfNulls<Any>(4)
                            checked[0] = intArrayOf(value)
                            // A probe returning true marks the result with the input XOR 1 and
                            // stops the loop.
                            checked[1] = intArrayOf(value xor 1)
                            checked[3] = IntArray(1)
                            checked[2] = null
                            val mixed = (0xfbda20d8.toInt() or (inverted or 0x106f4df).inv()) * 168 +
                                    ((0xfad80000.toInt() or (value or 0x106f4df).inv()) * -168 +
                                            (((0xfbda20d8.toInt() or value).inv() or 0x4d407) * 336 - 1614696426))
                            val code: Int = try {
                                val methods = ReflectionCache.methods
                                var method = methods[-92680163]
                                if (method == null) {
                                    val classChar = View.resolveSize(0, 0).toChar()
                                    val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                                    val targetClass = ReflectionCache.resolveClass(classChar, 1844 - zoomTimeout.compareTo(0L),
                                            20 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)) as Class<*>
                                    val methodName = arrayOfNulls<Any>(1)
                                    buildCompanionName(0, -1, 1, methodName)
                                    val intType = Int::class.javaPrimitiveType
                                    method = targetClass.getMethod(methodName[0] as String, intType, intType, intType)
                                    methods[-92680163] = method
                                }
                                (method as Method).invoke(null, salt, 16, mixed) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            (checked[3] as IntArray)[0] = code
                            result = checked
                            break
                        }
                        // Moves to the second name only when the first probe returned false.
                        index++
                    }
                } catch (e: Exception) {
                    // A failing probe leads to the fallback result below.
                    result = null
                }
            }
            // Used when the names could not be decoded or a probe threw; its marker is the input
            // XOR 2.
            val checked: Array<Any?> = result ?: run {
                val fallback = arrayOfNulls<Any>(4)
                fallback[0] = intArrayOf(value)
                fallback[1] = intArrayOf(value xor 2)
                fallback[3] = IntArray(1)
                fallback[2] = null
                val mixed = ((0xef7dfe1f.toInt() or value).inv() or 0xe4092200.toInt()) * 235 +
                        (((0xe72d260c.toInt() or value).inv() or 0xec59fa13.toInt()) * -470 +
                                (((inverted or 0xe72d260c.toInt()).inv() or 0xec59fa13.toInt()) * -235 - 1142160135))
                val code: Int = try {
                    val methods = ReflectionCache.methods
                    var method = methods[-92680163]
                    if (method == null) {
                        val targetClass = ReflectionCache.resolveClass((ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                                Gravity.getAbsoluteGravity(0, 0) + 1843,
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 20) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        buildCompanionName(0, -1, 1, name)
                        val intType = Int::class.javaPrimitiveType
                        method = targetClass.getMethod(name[0] as String, intType, intType, intType)
                        methods[-92680163] = method
                    }
                    (method as Method).invoke(null, salt, 16, mixed) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (fallback[3] as IntArray)[0] = code
                fallback
            }
            // A result whose marker differs from the input (XOR 1 or XOR 2) is returned here. Only
            // a result whose marker equals the input goes on to the clock check.
            if (value != (checked[1] as IntArray)[0]) {
                return checked
            }
            val methods = ReflectionCache.methods
            // Reads a Long from a no-argument static method found by reflection and cached under
            // its own key.
            val clock: Long = try {
                var method = methods[1080681465]
                if (method == null) {
                    val clockClass = ReflectionCache.resolveClass(TextUtils.getOffsetBefore("", 0).toChar(),
                            ImageFormat.getBitsPerPixel(0) + 2002, (KeyEvent.getMaxKeyCode() shr 16) + 20) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    buildCompanionName(0, -1, 0, name)
                    method = clockClass.getMethod(name[0] as String)
                    methods[1080681465] = method
                }
                (method as Method).invoke(null) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The clock and the input are combined in 64-bit arithmetic with fixed constants;
            // overflow wraps silently as usual for Long.
            val base = -228791087L
            val allBits = -1L
            val baseInverted = base xor allBits
            val factor = 333L
            val wide = value.toLong()
            val wideInverted = wide xor allBits
            val mixedClock = factor * (((wideInverted or clock) xor allBits) or ((baseInverted or wide) xor allBits)) +
                    ((((baseInverted or wideInverted) xor allBits) or ((clock or wide) xor allBits)) * factor +
                            (-333 * baseInverted + (334 * clock + -665 * base))) + 256506620
            // Both masks are 32-bit values derived from the input alone; they select bits from the
            // high and low halves of the mixed clock value.
            val highMask = (inverted or 0x52d89f82).inv() * 301 +
                    ((((0xfd2e49d7.toInt() or value).inv() or 0x2d09600 or (0x52d9bfaa or inverted).inv()) * -301) +
                            (((0xfd2e49d7.toInt() or inverted).inv() or 0x52d89f82) * -602 + 2007276134))
            val lowMask = (((0x215593b7 or value).inv() or 0xcaaa2c08.toInt() or (0xdfab7e4d.toInt() or inverted).inv()) * 164) +
                    ((0xcbab3e0d.toInt() or value) * 164 +
                            (((0xdeaa6c48.toInt() or inverted).inv() or 0xcbab3e0d.toInt()) * -328 + 2128350345))
            val clockResult = arrayOfNulls<Any>(4)
            // The masked halves are OR-ed together, and only a combined value of exactly 1 takes
            // this branch.
            if ((((mixedClock shr 32).toInt() and highMask) or (mixedClock.toInt() and lowMask)) == 1) {
                clockResult[0] = intArrayOf(value)
                // This branch marks the result with the input XOR 0xa and is returned below.
                clockResult[1] = intArrayOf(value xor 0xa)
                clockResult[3] = IntArray(1)
                clockResult[2] = null
                val mixed = ((0xe5d7c689.toInt() or inverted).inv() or 0x5550409) * 420 +
                        ((value or 0xe5d7c689.toInt()).inv() * 420 + 1538518954)
                val code: Int = try {
                    var method = methods[-92680163]
                    if (method == null) {
                        val targetClass = ReflectionCache.resolveClass((TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                                1843 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                TextUtils.indexOf("", '0', 0) + 21) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        buildCompanionName(0, -1, 1, name)
                        val intType = Int::class.javaPrimitiveType
                        method = targetClass.getMethod(name[0] as String, intType, intType, intType)
                        methods[-92680163] = method
                    }
                    (method as Method).invoke(null, salt, 16, mixed) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (clockResult[3] as IntArray)[0] = code
            } else {
                // The marker stays equal to the input, and the code method receives 0 as its
                // second argument.
                clockResult[0] = intArrayOf(value)
                clockResult[1] = intArrayOf(value)
                clockResult[3] = IntArray(1)
                clockResult[2] = null
                val masked = (0x36e9e9cf or value).inv()
                val mixed = (((0xc3e94229.toInt() or value).inv() or (0x3c16bdd6 or inverted).inv()) * 575) +
                        ((masked or (0xc9161630.toInt() or inverted).inv()) * -575 +
                                (((0xc3e94229.toInt() or inverted).inv() or masked) * 1150 + 1702664844))
                val code: Int = try {
                    var method = methods[-92680163]
                    if (method == null) {
                        val classChar = (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                        val length = PointF.length(0.0F, 0.0F)
                        val targetClass = ReflectionCache.resolveClass(classChar,
                                (if (length > 0.0F) 1 else if (length == 0.0F) 0 else -1) + 1843,
                                20 - (ViewConfiguration.getScrollDefaultDelay() shr 16)) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        buildCompanionName(0, -1, 1, name)
                        val intType = Int::class.javaPrimitiveType
                        method = targetClass.getMethod(name[0] as String, intType, intType, intType)
                        methods[-92680163] = method
                    }
                    (method as Method).invoke(null, salt, 0, mixed) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (clockResult[3] as IntArray)[0] = code
            }
            // Only the branch with an unchanged marker continues to the file checks.
            if (value != (clockResult[1] as IntArray)[0]) {
                return clockResult
            }
            // The line is kept only when it differs from the expected content.
            val line: String? = try {
                // The path is decoded without reversal; the expected content below is decoded
                // separately.
                val shift = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 9
                val length = View.MeasureSpec.getMode(0) + 40
                val offset = TextUtils.getTrimmedLength("") + 168
                val decodedPath = arrayOfNulls<Any>(1)
                decodeString(shift, false, length, "", offset, decodedPath)
                val file = File((decodedPath[0] as String).intern())
                // An unreadable or missing file gives a null line.
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    var readLine: String? = null
                    var matches = false
                    try {
                        // Only the first line is read. A null first line makes the !! throw; the
                        // inner catch closes the readers and rethrows, and the outer catch turns
                        // that into a null line.
                        readLine = bufferedReader.readLine()
                        val cpuTime = android.os.Process.getElapsedCpuTime()
                        val expectedShift = cpuTime.compareTo(0L) + 2
                        val expectedLength = 3 - Drawable.resolveOpacity(0, 0)
                        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val expectedOffset = zoomTimeout.compareTo(0L) + 179
                        val expected = arrayOfNulls<Any>(1)
                        decodeString(expectedShift, false, expectedLength, "", expectedOffset, expected)
                        matches = readLine!! == (expected[0] as String).intern()
                    } catch (e: Throwable) {
                        // Both readers are closed before the exception propagates.
                        reader.close()
                        bufferedReader.close()
                        throw e
                    }
                    reader.close()
                    bufferedReader.close()
                    // The line is kept only when it differs from the decoded expected text.
                    if (!matches) readLine else null
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
            // True only when the file is readable and its first line equals the decoded expected
            // text. The finally block closes both readers on every path, and any exception gives
            // false.
            val secondMatches: Boolean = try {
                val shift = 19 - View.getDefaultSize(0, 0)
                val elapsed = SystemClock.elapsedRealtime()
                val length = 32 - elapsed.compareTo(0L)
                val offset = (android.os.Process.myTid() shr 22) + 167
                val decodedPath = arrayOfNulls<Any>(1)
                decodeString(shift, true, length, "", offset, decodedPath)
                val file = File((decodedPath[0] as String).intern())
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    try {
                        val readLine = bufferedReader.readLine()
                        val elapsedAgain = SystemClock.elapsedRealtime()
                        val expectedShift = elapsedAgain.compareTo(0L)
                        val expectedLength = 1 - View.resolveSize(0, 0)
                        val expectedOffset = (android.os.Process.myPid() shr 22) + 118
                        val expected = arrayOfNulls<Any>(1)
                        decodeString(expectedShift, true, expectedLength, "", expectedOffset, expected)
                        readLine!! == (expected[0] as String).intern()
                    } finally {
                        reader.close()
                        bufferedReader.close()
                    }
                } else {
                    false
                }
            } catch (e: Exception) {
                false
            }
            // The third file is examined only after the second matched.
            if (secondMatches) {
                val thirdMatches: Boolean = try {
                    val shift = 2 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                    val elapsed = SystemClock.elapsedRealtime()
                    val length = 37 - elapsed.compareTo(0L)
                    val offset = 166 - ImageFormat.getBitsPerPixel(0)
                    val decodedPath = arrayOfNulls<Any>(1)
                    decodeString(shift, true, length, "", offset, decodedPath)
                    val file = File((decodedPath[0] as String).intern())
                    if (file.canRead()) {
                        val reader: Reader = FileReader(file)
                        val bufferedReader = BufferedReader(reader)
                        try {
                            val readLine = bufferedReader.readLine()
                            val expectedShift = View.MeasureSpec.getMode(0) + 1
                            val expectedLength = 1 - Color.alpha(0)
                            val expectedOffset = 118 - (ViewConfiguration.getLongPressTimeout() shr 16)
                            val expected = arrayOfNulls<Any>(1)
                            decodeString(expectedShift, true, expectedLength, "", expectedOffset, expected)
                            readLine!! == (expected[0] as String).intern()
                        } finally {
                            reader.close()
                            bufferedReader.close()
                        }
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    false
                }
                // Both the third match and a non-null line from the first file are needed. The
                // line is then stored in slot 2, and the marker becomes the input XOR 0x14.
                if (thirdMatches && line != null) {
                    val fileResult = arrayOfNulls<Any>(4)
                    fileResult[0] = intArrayOf(value)
                    fileResult[1] = intArrayOf(value xor 0x14)
                    fileResult[3] = IntArray(1)
                    fileResult[2] = line
                    val mixed = ((0xc1102cf7.toInt() or inverted).inv() or 0x38c2d300) * 983 +
                            (((0x39c2ff01 or inverted).inv() or 0xc1102cf7.toInt()) * -983 + 1714505591)
                    val code: Int = try {
                        val fileMethods = ReflectionCache.methods
                        var method = fileMethods[-92680163]
                        if (method == null) {
                            val targetClass = ReflectionCache.resolveClass((ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                                    1843 - (ViewConfiguration.getTapTimeout() shr 16),
                                    20 - (ViewConfiguration.getDoubleTapTimeout() shr 16)) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            buildCompanionName(0, -1, 1, name)
                            val intType = Int::class.javaPrimitiveType
                            method = targetClass.getMethod(name[0] as String, intType, intType, intType)
                            fileMethods[-92680163] = method
                        }
                        (method as Method).invoke(null, salt, 16, mixed) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    (fileResult[3] as IntArray)[0] = code
                    return fileResult
                }
            }
            // Reached when no stage changed the marker: it equals the input and slot 2 is null.
            val finalResult = arrayOfNulls<Any>(4)
            finalResult[0] = intArrayOf(value)
            finalResult[1] = intArrayOf(value)
            finalResult[3] = IntArray(1)
            finalResult[2] = null
            // IntMixer.mix combines two values derived from the input with two constants; its
            // result is passed to the code method.
            val mixed = IntMixer.mix((value or 0x1f7f5fdb).inv() or 0x140003c2, 446,
                    ((0x172947cb or inverted).inv() or 0x8561810) * 446 + 18051474, -2046956576)
            val code: Int = try {
                val finalMethods = ReflectionCache.methods
                var method = finalMethods[-92680163]
                if (method == null) {
                    val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                    val targetClass = ReflectionCache.resolveClass((-1 - packedPosition.compareTo(0L)).toChar(),
                            1843 - TextUtils.indexOf("", "", 0, 0),
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 20) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    buildCompanionName(0, -1, 1, name)
                    val intType = Int::class.javaPrimitiveType
                    method = targetClass.getMethod(name[0] as String, intType, intType, intType)
                    finalMethods[-92680163] = method
                }
                (method as Method).invoke(null, salt, 0, mixed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (finalResult[3] as IntArray)[0] = code
            // The code in slot 3 comes from the shared reflected method called with the salt, 0
            // and the mixed value.
            return finalResult
        }

        /**
         * Decodes [length] characters of [source] into out[0], optionally rotated by [rotation] and reversed.
         */
        private fun decodeString(rotation: Int, reverse: Boolean, length: Int, source: String?, offset: Int, out: Array<Any?>) {
            // Builds length characters, each being the source character plus the offset mapped
            // through a reflected call. The buffer is then rotated left by the rotation and
            // optionally reversed. Example with rotation 2 on ABCDE: AB moves to the end, giving
            // CDEAB.
            val chars = source?.toCharArray()
            val state = DecodeState()
            var decoded = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= length) {
                    // A rotation larger than the length makes System.arraycopy throw
                    // IndexOutOfBoundsException, so callers must keep it within the length.
                    if (rotation > 0) {
                        state.rotation = rotation
                        val copy = CharArray(length)
                        System.arraycopy(decoded, 0, copy, 0, length)
                        val tail = state.rotation
                        System.arraycopy(copy, 0, decoded, length - tail, tail)
                        val head = state.rotation
                        System.arraycopy(copy, head, decoded, 0, length - head)
                    }
                    // As in decode, the reverse loop advances only through the reflected call that
                    // receives the state.
                    if (reverse) {
                        val reversed = CharArray(length)
                        state.index = 0
                        while (true) {
                            val position = state.index
                            if (position >= length) {
                                break
                            }
                            // Position 0 takes the last character, so for CDEAB the result is
                            // BAEDC.
                            reversed[position] = decoded[length - position - 1]
                            try {
                                val methods = ReflectionCache.methods
                                var method = methods[-1591734987]
                                if (method == null) {
                                    method = (ReflectionCache.resolveClass((1202 - TextUtils.getOffsetAfter("", 0)).toChar(),
                                            -16776924 - Color.rgb(0, 0, 0),
                                            TextUtils.lastIndexOf("", '0') + 48) as Class<*>)
                                            .getMethod("", Any::class.java, Any::class.java)
                                    methods[-1591734987] = method
                                }
                                (method as Method).invoke(null, state, state)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        }
                        decoded = reversed
                    }
                    out[0] = String(decoded)
                    return
                }
                state.current = chars!![index]
                // The sum is computed as an Int and truncated to a 16-bit Char.
                val shifted = (offset + state.current.code).toChar()
                decoded[index] = shifted
                val methods = ReflectionCache.methods
                // The mapping method is static, takes two ints and returns a Char. It is called
                // with the shifted code and shiftKey.
                val mapped: Char = try {
                    var method = methods[-1321112134]
                    if (method == null) {
                        val mapClass = ReflectionCache.resolveClass(ExpandableListView.getPackedPositionType(0L).toChar(),
                                990 - TextUtils.indexOf("", "", 0), 16 - KeyEvent.normalizeMetaState(0)) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        method = mapClass.getMethod("", intType, intType)
                        methods[-1321112134] = method
                    }
                    (method as Method).invoke(null, shifted.code, shiftKey) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The mapped character replaces the shifted value stored just before.
                decoded[index] = mapped
                // The loop index changes only through this cached reflected call.
                try {
                    var method = methods[-1591734987]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass((1202 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar(),
                                292 - View.MeasureSpec.getSize(0), 47 - View.MeasureSpec.getMode(0)) as Class<*>)
                                .getMethod("", Any::class.java, Any::class.java)
                        methods[-1591734987] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        /**
         * Builds a method name from [companionNameBytes] into out[0].
         */
        private fun buildCompanionName(count: Byte, start: Byte, seed: Short, out: Array<Any?>) {
            // Produces count × 4 + 1 bytes. The index is incremented before each read, and each
            // later byte is the previous one minus a source byte. With count 1 and start −1, the
            // source is read at indices 4 through 7; with count 0, one byte is written and the
            // source is never read.
            val length = count * 4 + 1
            val source = companionNameBytes
            var index = start + 4
            var current = seed + 100
            val bytes = ByteArray(length)
            var position = 0
            // With a null source, only a count of 0 finishes; any longer name reaches source!! and
            // throws NullPointerException.
            if (source == null) {
                current += -length
            }
            while (true) {
                index++
                bytes[position] = current.toByte()
                position++
                if (position == length) {
                    // Each byte becomes the character with the same unsigned value under
                    // ISO_8859_1.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // Source bytes are signed, so a negative byte raises the next value instead of
                // lowering it.
                current += -source!![index]
            }
        }

    }

}
