/*
 * Runs one BLE opening cycle on a HandlerThreadExecutor: requestStart, requestResume and
 * requestStop only post work, and start builds a lock-service filter, a scanner, an advertiser
 * picked by API level, an NFC app-start monitor and a Bluetooth state receiver. Scanner,
 * advertiser and session callbacks come back into this class, which registers found devices, keeps
 * the current ActiveSession with its report, and turns session outcomes into reader events posted
 * through EventDispatcher. A stop that arrives while the session's device is still active is
 * deferred, and it finishes when that device disconnects and requestStop is called again. Log text
 * is built by decode, which calls reflectively loaded methods cached in ClassRegistry.methodCache.
 */
package com.assaabloy.mobilekeys.api.ble.scan

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.ble.OpeningTriggerAction
import com.assaabloy.mobilekeys.api.LorvoTor
import com.assaabloy.mobilekeys.api.LorvoTorApi
import com.assaabloy.mobilekeys.api.ble.BleSessionReport
import com.assaabloy.mobilekeys.api.ble.BluetoothMode
import com.assaabloy.mobilekeys.api.ble.BluetoothStateChangeReceiver
import com.assaabloy.mobilekeys.api.ble.Device
import com.assaabloy.mobilekeys.api.ble.OpeningResult
import com.assaabloy.mobilekeys.api.ble.OpeningStatus
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.Reader
import com.assaabloy.mobilekeys.api.ble.ReaderConnectionListener
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.assaabloy.mobilekeys.api.ble.SessionState
import com.assaabloy.mobilekeys.api.ble.gattserver.BleConnectionConfig
import com.assaabloy.mobilekeys.api.ble.scan.central.scanner.ScannedDevice
import com.assaabloy.mobilekeys.api.ble.scan.central.scanner.Scanner
import com.assaabloy.mobilekeys.api.ble.scan.central.scanner.ScannerListener
import com.assaabloy.mobilekeys.api.ble.scan.central.scanner.ScannerProvider
import com.assaabloy.mobilekeys.api.ble.scan.peripheral.gatt.Advertiser
import com.assaabloy.mobilekeys.api.ble.scan.peripheral.gatt.PeripheralListener
import com.assaabloy.mobilekeys.api.ble.scan.peripheral.gatt.legacy.LegacyAdvertiser
import com.assaabloy.mobilekeys.api.ble.scan.peripheral.gatt.modern.ModernAdvertiser
import com.assaabloy.mobilekeys.api.ble.scan.session.BleSession
import com.assaabloy.mobilekeys.api.ble.scan.session.SessionContext
import com.assaabloy.mobilekeys.api.ble.scan.session.SessionFactory
import com.assaabloy.mobilekeys.api.ble.scan.session.SessionListener
import com.assaabloy.mobilekeys.api.ble.scan.session.transport.timeout.SessionTimeout
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.hce.NfcParameters
import com.assaabloy.mobilekeys.api.hce.NfcSupportHelper
import com.assaabloy.mobilekeys.api.internal.ActiveDeviceRegistry
import com.assaabloy.mobilekeys.api.internal.ReflectionCache as ClassRegistry
import com.assaabloy.mobilekeys.api.internal.ConfigurationProvider
import com.assaabloy.mobilekeys.api.internal.StatisticsHolder
import com.assaabloy.mobilekeys.api.internal.events.EventDispatcher
import com.assaabloy.mobilekeys.api.internal.nfc.NfcAppStartMonitor
import com.assaabloy.mobilekeys.api.internal.scheduler.HandlerThreadExecutor
import com.assaabloy.mobilekeys.api.internal.util.EventReport
import com.text.cipher.DecoderState
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.Locale
import kotlin.math.sign

/**
 * Implements every listener the scanner, advertiser, sessions, Bluetooth receiver and NFC monitor
 * need, so all of them call back into this one object; openingEventLogger is used only for its
 * readerList.
 */
internal class BleSessionController(
    private val secureExecutor: HandlerThreadExecutor,
    private val connectionConfig: BleConnectionConfig,
    private val openingController: SessionFactory,
    private val context: SessionContext,
    private val openingEventLogger: ModeController.ControllerHolder
) : BluetoothStateChangeReceiver.BluetoothStateChangedListener, ReaderConnectionListener, SessionListener,
    ScannerListener, PeripheralListener, NfcAppStartMonitor.Listener {

    /**
     * The logger comes from a static method that is loaded by reflection and invoked with this
     * class; the Method is cached under a fixed key, so the lookup runs only while the cache has
     * no entry, and unwrapping rethrows the underlying cause of a failed invoke.
     */
    private val log: Log4KeysLogger = unwrapping {
        val methodCache = ClassRegistry.methodCache
        val method = methodCache[358260692] ?: (ClassRegistry.loadClass(
            View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
            KeyEvent.normalizeMetaState(0) + 755,
            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 43
        ) as Class<*>).getMethod("", Class::class.java).also { methodCache[358260692] = it }
        (method as Method).invoke(null, BleSessionController::class.java) as Log4KeysLogger
    }

    /**
     * Set by start and then kept; until the first start it is null, which makes reset return early
     * and gives EventDispatcher a null context.
     */
    private var appContext: Context? = null
    /**
     * Holds the elapsedRealtime of the last resume, or 0 before any resume; onEotReceived passes
     * it to reportSession.
     */
    private var scanStoppedAt = 0L
    /**
     * Set in onDeviceFound and cleared in resume; while it is null, the report callbacks do
     * nothing and the state and EOT callbacks log an error instead.
     */
    private var activeSession: ActiveSession? = null
    /**
     * Holds the running advertiser; stop nulls it, and that also drives isScanActive.
     */
    private var connection: Advertiser? = null
    /**
     * Becomes true when a stop arrives during an active session, is cleared by start, and makes
     * onDeviceDisconnected request the stop again.
     */
    private var stopDeferred = false
    /**
     * Callback of a deferred stop; when the stop completes it runs in place of the callback passed
     * to that call.
     */
    private var stopCallback: (() -> Unit)? = null
    /**
     * These three are assigned only in start, so reading readerSnapshot or sessionStatistics
     * earlier throws; scanController reads are guarded by isInitialized, except in resume.
     */
    private lateinit var readerSnapshot: LockServiceFilter
    private lateinit var scanController: Scanner
    private lateinit var sessionStatistics: EventReport
    /**
     * Set only when requestStart finds the executor stopped, and cleared only when a stop fully
     * completes.
     */
    private var startPending = false
    private var resumePending = false
    private var nfcAppStartMonitor: NfcAppStartMonitor? = null
    private var configuration: ScanConfiguration? = null
    private var bluetoothStateReceiver: BluetoothStateChangeReceiver? = null

    /**
     * Request to start scanning in the given configuration
     *
     * @param context the [Context] to use for operations
     * @param configuration the [ScanConfiguration] to scan after
     */
    fun requestStart(
        context: Context,
        configuration: ScanConfiguration
    ) {
        // The flag records a request made while the executor is stopped; the task is posted either
        // way.
        if (secureExecutor.isStopped) {
            startPending = true
        }
        secureExecutor.post(ContextScanTask(this, context, configuration))
    }

    /**
     * Request to resume scanning after a session
     */
    fun requestResume() {
        if (secureExecutor.isStopped) {
            resumePending = true
        }
        // resume reads the lateinit scanController without a guard, so a start must have run
        // before this task executes.
        secureExecutor.post { resume() }
    }

    fun requestStop(callback: (() -> Unit)? = null) {
        // The callback travels with the posted task; it runs only when the stop completes, which
        // may be after a later device disconnect.
        secureExecutor.post(CallbackTask(this, callback))
    }

    fun isStartPending(): Boolean = startPending

    /** Whether the peripheral side runs (advertises) or its start is queued. */
    val isScanActive: Boolean
        get() = connection != null || startPending

    /** Whether the queued work can run: false once the executor has stopped. */
    fun dispatch(): Boolean = !secureExecutor.isStopped

    /** Stops and starts again with the last configuration. */
    fun reset() {
        // Both saved values come from the last start, so before any start this returns silently;
        // the new start is requested only from inside the stop callback, after that stop has
        // completed.
        val context = appContext ?: return
        val configuration = configuration ?: return
        requestStop { requestStart(context, configuration) }
    }

    fun isResumePending(): Boolean = resumePending

    fun isScannerRunning(): Boolean {
        // Before the first start there is no scanner, which counts as not scanning.
        if (this::scanController.isInitialized) {
            return scanController.isScanning()
        }
        return false
    }

    fun release() {
        // Only the advertiser and scanner are released; connection, activeSession and the pending
        // flags keep their values.
        connection?.release()
        if (this::scanController.isInitialized) {
            scanController.release()
        }
    }

    /**
     * The scanner and advertiser lifecycle callbacks only write a debug line and change no state.
     */
    override fun onScanStarted() {
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        log.debug(
            decode(
                13 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                13 - Color.blue(0),
                ExpandableListView.getPackedPositionGroup(0L).toChar()
            ).intern()
        )
    }

    override fun onScanStopping() {
        log.debug(
            decode(
                TextUtils.indexOf("", '0', 0, 0) + 25,
                Drawable.resolveOpacity(0, 0) + 244,
                ((ViewConfiguration.getEdgeSlop() shr 16) + 373).toChar()
            ).intern()
        )
    }

    override fun onScanStopped() {
        log.debug(
            decode(
                (ViewConfiguration.getEdgeSlop() shr 16) + 20,
                203 - ImageFormat.getBitsPerPixel(0),
                (14957 - KeyEvent.normalizeMetaState(0)).toChar()
            ).intern()
        )
    }

    override fun onAdvertisingStarted() {
        log.debug(
            decode(
                13 - TextUtils.getTrimmedLength(""),
                ViewConfiguration.getGlobalActionKeyTimeout().sign - 1,
                (54517 - TextUtils.indexOf("", '0', 0, 0)).toChar()
            ).intern()
        )
    }

    override fun onAdvertisingStopped() {
        log.debug(
            decode(
                (android.os.Process.myTid() shr 22) + 20,
                View.MeasureSpec.getMode(0) + 224,
                ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar()
            ).intern()
        )
    }

    override fun onScanStarting() {
        log.debug(
            decode(
                KeyEvent.keyCodeFromString("") + 26,
                324 - TextUtils.getOffsetBefore("", 0),
                (12063 - ExpandableListView.getPackedPositionType(0L)).toChar()
            ).intern()
        )
    }

    /**
     * BLE is given up for NFC only in DUAL mode with HCE enabled, when the NFC attempt predicate
     * allows it and every enhanced-tap reader prefers NFC; for example, two enhanced-tap readers
     * where one has isNfcTapPreferred false keep BLE running.
     */
    override fun onNfcAppStarted() {
        val mode = configuration?.bluetoothMode()
        if (mode == BluetoothMode.DUAL && NfcSupportHelper.isNfcHceEnabled(appContext)) {
            if (isNfcAttemptEnabled() && allReadersPreferNfc()) {
                requestStop()
            }
        }
    }

    /**
     * Only PERIPHERAL mode restarts the advertiser and the scanner here; a DUAL run fully stopped
     * in onBluetoothDisabling is not started again by this callback.
     */
    override fun onBluetoothEnabled() {
        if (configuration?.bluetoothMode() == BluetoothMode.PERIPHERAL) {
            connection?.start()
            if (this::scanController.isInitialized) {
                scanController.start()
            }
        }
    }

    /**
     * DUAL mode takes the full stop path, which unregisters this receiver and may be deferred;
     * PERIPHERAL mode only pauses the advertiser and scanner and keeps the receiver, so
     * onBluetoothEnabled can resume them.
     */
    override fun onBluetoothDisabling() {
        if (configuration?.bluetoothMode() == BluetoothMode.DUAL) {
            requestStop()
            return
        }
        if (configuration?.bluetoothMode() == BluetoothMode.PERIPHERAL) {
            connection?.stop()
            if (this::scanController.isInitialized) {
                scanController.stop()
            }
        }
    }

    override fun onBluetoothDisabled() {
    }

    override fun onReaderConnectionOpened(reader: Reader, type: OpeningType) {
        // The three reader callbacks just wrap their arguments in ReaderEvents and post them to
        // the dispatcher for appContext.
        EventDispatcher.getInstance(appContext).post(ReaderEvents.opened(reader, type))
    }

    override fun onReaderConnectionFailed(
        reader: Reader?,
        type: OpeningType?,
        status: OpeningStatus
    ) {
        EventDispatcher.getInstance(appContext).post(ReaderEvents.failed(reader, type, status))
    }

    override fun onReaderConnectionClosed(reader: Reader?, result: OpeningResult) {
        EventDispatcher.getInstance(appContext).post(ReaderEvents.closed(reader, result))
    }

    /**
     * A device is accepted only if the registry's register returns true; otherwise no session,
     * statistics or events are produced and null tells the caller not to run a session.
     */
    override fun onDeviceFound(device: ScannedDevice): BleSession? {
        if (!deviceRegistry().register(device)) {
            return null
        }

        // A reader from the known list is preferred; an unknown address gets a ScanReader built
        // from the device address, its name and the current filter.
        val targetReader = openingEventLogger.readerList()?.find(device.address())
            ?: ScanReader(device.address(), device.name, readerSnapshot.filter())
        val openingTriggerAction = OpeningTriggerAction
            .openReader(targetReader, OpeningType.PROXIMITY_ENHANCED)
        val report = BleSessionReport(openingTriggerAction)
        // This replaces any earlier ActiveSession, so later report callbacks go to the newest
        // device's report.
        activeSession = ActiveSession(device, openingTriggerAction, report)
        sessionStatistics.store.record(EventReport.Type.ENHANCED_TAP)
        sessionStatistics.store.record(EventReport.Type.BLE_SESSION)
        log.debug(
            decode(
                34 - ExpandableListView.getPackedPositionForGroup(0).sign,
                26 - TextUtils.getCapsMode("", 0, 0),
                View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
            ).intern(),
            device.address()
        )
        // The opened event is posted before the session exists, so listeners see it even if
        // createSession fails.
        onReaderConnectionOpened(openingTriggerAction.reader(), openingTriggerAction.openingType())
        return openingController
            .createSession(readerSnapshot, this, secureExecutor, context)
    }

    /**
     * Null-safe reads mean that a timeout with no active session still disconnects and posts a
     * TIMED_OUT failure, but with a null reader and type.
     */
    override fun onSessionTimeout(timeout: SessionTimeout) {
        connection?.disconnect()
        activeSession?.report?.onTimeout(timeout)
        onReaderConnectionFailed(
            activeSession?.action?.reader(),
            activeSession?.action?.openingType(),
            OpeningStatus.TIMED_OUT
        )
    }

    /**
     * CLOSED only closes the report, while every other state is written to the report as a
     * readable name, and a state change with no session is logged as an error.
     */
    override fun onSessionStateChanged(sessionState: SessionState) {
        val session = activeSession
        if (session != null) {
            if (sessionState == SessionState.CLOSED) {
                session.report.onClose()
                return
            }
            // Turns e.g. FORCED_CLOSE into "Forced close"
            val name = sessionState.name
            // Locale.ROOT keeps the case mapping the same on every device locale; a one-letter
            // name gives an empty tail and stays a single capital.
            val readableState = name[0].toString().uppercase(Locale.ROOT) +
                name.substring(1).lowercase(Locale.ROOT).replace('_', ' ')
            val length = PointF.length(0.0f, 0.0f)
            session.report.logEvent(
                decode(
                    TextUtils.indexOf("", '0', 0, 0) + 16,
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 101,
                    View.MeasureSpec.getMode(0).toChar()
                ).intern() + readableState
            )
            return
        }
        log.error(
            decode(
                40 - TextUtils.lastIndexOf("", '0', 0),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 60,
                (android.os.Process.myTid() shr 22).toChar()
            ).intern()
        )
    }

    override fun onSendingFragment(fragment: ByteArray) {
        activeSession?.report?.sendingFragment(fragment)
    }

    override fun onFragmentReceived(fragment: ByteArray) {
        activeSession?.report?.fragmentReceived(fragment)
    }

    /**
     * An EOT with no active session is logged and dropped, without events or statistics.
     */
    override fun onEotReceived(endOfTransmission: ByteArray) {
        val session = activeSession
        if (session == null) {
            log.error(
                decode(
                    47 - TextUtils.getOffsetAfter("", 0),
                    (ViewConfiguration.getTapTimeout() shr 16) + 157,
                    (KeyEvent.keyCodeFromString("") + 33533).toChar()
                ).intern()
            )
            return
        }

        // Only SUCCESS is reported as a closed connection carrying the payload; every other status
        // becomes a failure event with that status.
        val eot = OpeningResponse(endOfTransmission)
        session.report.onEotReceived(eot)
        if (eot.status == OpeningStatus.SUCCESS) {
            onReaderConnectionClosed(
                session.action.reader(),
                OpeningResult(eot.status, eot.payload, session.action.openingType())
            )
        } else {
            onReaderConnectionFailed(
                session.action.reader(),
                session.action.openingType(),
                eot.status
            )
        }

        // Statistics are reported once per EOT with the session report and the time of the last
        // resume.
        sessionStatistics.reportSession(session.report, scanStoppedAt)
    }

    /**
     * This resolves the reader the same way as onDeviceFound; a configured attemptBlePredicate
     * decides, and without a configuration or predicate the DEFAULT_ATTEMPT_BLE constant applies.
     */
    override fun shouldConnect(device: ScannedDevice): Boolean {
        val targetReader = openingEventLogger.readerList()?.find(device.address())
            ?: ScanReader(device.address(), device.name, readerSnapshot.filter())
        val predicate = configuration?.attemptBlePredicate()
        if (predicate != null) {
            return predicate.attemptBle(targetReader, OpeningType.PROXIMITY_ENHANCED)
        }
        return ScanConfiguration.DEFAULT_ATTEMPT_BLE
    }

    override fun acceptsAddress(address: String): Boolean {
        if (configuration?.bluetoothMode() == BluetoothMode.DUAL) {
            // In DUAL mode only readers in the known list with enhanced tap support are accepted,
            // so an unknown address gives false; every other mode, and no configuration, accepts
            // every address.
            return openingEventLogger.readerList()?.find(address)?.isEnhancedTapSupported ?: false
        }
        return true
    }

    override fun onDeviceDisconnected(device: ScannedDevice?, state: SessionState) {
        val description = DeviceNames.describe(device)
        log.debug(
            decode(
                40 - TextUtils.indexOf("", '0', 0, 0),
                (ViewConfiguration.getTapTimeout() shr 16) + 116,
                (3658 - Drawable.resolveOpacity(0, 0)).toChar()
            ).intern(),
            description
        )
        // activeSession is not cleared here; it stays until resume, so its report can still
        // receive fragments or an EOT.
        val session = activeSession
        if (session != null) {
            session.report.onDisconnect(state)
            // Reference identity is required: only the exact object stored by onDeviceFound
            // unregisters and triggers the deferred stop, and an equal but different object does
            // not.
            if (device === session.device) {
                ActiveDeviceRegistry.unregister(deviceRegistry(), device)
                if (stopDeferred) {
                    requestStop()
                }
            }
        }
    }

    /**
     * Actually starts the scan with this configuration
     *
     * @param context the [Context] to use
     * @param configuration the [ScanConfiguration] to scan with
     */
    private fun start(context: Context, configuration: ScanConfiguration) {
        // The order matters: the filter must exist before the scanner, advertiser and sessions
        // share it, and the receiver is registered last, after everything it may restart.
        log.info(
            decode(
                34 - Color.red(0),
                350 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                (681 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()
            ).intern()
        )
        appContext = context
        // Clearing the flag stops a deferral left over from an earlier run from firing a stop on
        // this run's next disconnect.
        stopDeferred = false
        this.configuration = configuration

        // The UUID order follows the map's values order.
        val serviceUuids = configuration.lockServiceCodeUuids().values.toList()
        val filter = LockServiceFilter(serviceUuids)
        // The same filter instance is handed to the scanner, both advertisers and every session
        // created later.
        readerSnapshot = filter
        scanController = ScannerProvider.create(context, secureExecutor, filter, configuration, this)

        // The !! throws a NullPointerException when LorvoTor does not implement StatisticsHolder
        // or ConfigurationProvider, before the advertiser is started.
        val statistics = statisticsProvider()!!.statistics()
        val sdkConfiguration = configurationProvider()!!.configuration()
        sessionStatistics = EventReport(statistics, sdkConfiguration)

        // API level 33 and above gets ModernAdvertiser; lower levels get LegacyAdvertiser, with
        // the same arguments.
        val advertiser: Advertiser = if (Build.VERSION.SDK_INT >= 33) {
            ModernAdvertiser(secureExecutor, context, this, readerSnapshot)
        } else {
            LegacyAdvertiser(secureExecutor, context, this, readerSnapshot)
        }
        advertiser.start()
        connection = advertiser

        val monitor = NfcAppStartMonitor(context, this)
        monitor.start()
        nfcAppStartMonitor = monitor

        val receiver = BluetoothStateChangeReceiver(this, context)
        receiver.register()
        bluetoothStateReceiver = receiver
    }

    /**
     * Restarts the central scan once a session has ended
     */
    private fun resume() {
        log.info(
            decode(
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 34,
                View.MeasureSpec.makeMeasureSpec(0, 0) + 384,
                View.resolveSizeAndState(0, 0, 0).toChar()
            ).intern()
        )
        val scanner = scanController
        // Clearing the session first means that late callbacks from the finished session find no
        // report and are skipped.
        activeSession = null
        scanStoppedAt = SystemClock.elapsedRealtime()
        scanner.start()
    }

    /**
     * Stops scanning and advertising. While an enhanced tap session is still active the stop
     * is deferred until that device disconnects.
     */
    private fun stop(callback: (() -> Unit)?) {
        // The NFC monitor and Bluetooth receiver are shut down on every stop, even one that is
        // deferred below.
        nfcAppStartMonitor?.stop()
        bluetoothStateReceiver?.unRegister()

        val session = activeSession
        // Deferral happens only when a session exists and the registry still treats its device as
        // active.
        if (session != null && deviceRegistry().isActive(session.device)) {
            // A repeated stop while already deferred keeps the stored callback unless it brings a
            // non-null one, and still waits for the disconnect.
            if (stopDeferred) {
                log.debug(
                    decode(
                        36 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        SystemClock.elapsedRealtime().sign + 417,
                        (16422 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar()
                    ).intern()
                )
                if (callback != null) {
                    stopCallback = callback
                }
                return
            }
            log.debug(
                decode(
                    68 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    454 - ExpandableListView.getPackedPositionType(0L),
                    (10886 - TextUtils.indexOf("", '0', 0)).toChar()
                ).intern()
            )
            // On the first deferral the callback is stored as given, even when it is null.
            stopDeferred = true
            stopCallback = callback
            return
        }

        if (this::scanController.isInitialized) {
            scanController.stop()
        }
        log.info(
            decode(
                37 - ViewConfiguration.getZoomControlsTimeout().sign,
                522 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                (9294 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar()
            ).intern()
        )

        val advertiser = connection
        if (advertiser != null) {
            advertiser.stop()
            connection = null
        }

        // The stored callback wins: after requestStop(a) is deferred, the disconnect's plain
        // requestStop() runs a; a callback passed to the completing call runs only if none is
        // stored.
        val pendingCallback = stopCallback
        stopCallback = null
        if (pendingCallback != null) {
            pendingCallback.invoke()
        } else {
            callback?.invoke()
        }
        // The pending flags are cleared only here, so a deferred stop leaves them set until the
        // disconnect completes it.
        startPending = false
        resumePending = false
    }

    /**
     * This gives false when there is no reader list, but true when the list holds no enhanced-tap
     * readers, because the loop then finds nothing to reject.
     */
    private fun allReadersPreferNfc(): Boolean {
        val readers = openingEventLogger.readerList()?.readers() ?: return false
        val enhancedTapReaders = readers.filter { it.isEnhancedTapSupported }
        for (reader in enhancedTapReaders) {
            if (!reader.isNfcTapPreferred) {
                return false
            }
        }
        return true
    }

    /**
     * Device, trigger action and report of the session in progress.
     */
    data class ActiveSession(
        val device: Device,
        val action: OpeningTriggerAction,
        val report: BleSessionReport
    )

    companion object {
        /**
         * This byte array is read only by decodeName, which also has a separate path for when it
         * is null.
         */
        private val nameData: ByteArray? = byteArrayOf()
        /**
         * The ISO-8859-1 bytes are viewed as big-endian two-byte chars, and 558 of them are
         * copied; decode reads this array at offset plus index.
         */
        private val cipherData: CharArray = CharArray(558).also {
            ByteBuffer.wrap("".toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(it, 0, 558)
        }
        /**
         * The same key value is passed to the second reflective method for every character
         * decoded.
         */
        private const val cipherKey = -6334795397600349489L

        @JvmStatic
        fun startWith(controller: BleSessionController, context: Context, configuration: ScanConfiguration) =
            controller.start(context, configuration)

        @JvmStatic
        fun setStopCallback(controller: BleSessionController, callback: (() -> Unit)?) = controller.stop(callback)

        @JvmStatic
        fun releaseResources(controller: BleSessionController) = controller.release()

        /**
         * Nothing is cached, so each helper fetches the current LorvoTorApi instance again.
         */
        private fun lorvoTor(): LorvoTor = LorvoTorApi.getInstance().lorvoTor

        private fun nfcParameters(): NfcParameters =
            LorvoTorApi.getInstance().readerConnectionController.nfcParameters

        private fun isNfcAttemptEnabled(): Boolean = nfcParameters().attemptNfcPredicate().attemptNfc()

        /**
         * The safe casts give null when LorvoTor does not implement the interface, and start turns
         * that into an exception with !!.
         */
        private fun configurationProvider(): ConfigurationProvider? = lorvoTor() as? ConfigurationProvider

        private fun statisticsProvider(): StatisticsHolder? = lorvoTor() as? StatisticsHolder

        /**
         * A no-argument method, loaded and cached by reflection, is invoked on the LorvoTor
         * instance, and its result is cast; a result of another type throws ClassCastException.
         */
        private fun deviceRegistry(): ActiveDeviceRegistry {
            val keys = lorvoTor()
            val registry = unwrapping {
                val methodCache = ClassRegistry.methodCache
                val method = methodCache[1951673380] ?: run {
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    (ClassRegistry.loadClass(
                        (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                        45 - elapsedRealtimeNanos.sign,
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 45
                    ) as Class<*>).getMethod("").also { methodCache[1951673380] = it }
                }
                (method as Method).invoke(keys)
            }
            return registry as ActiveDeviceRegistry
        }

        /**
         * Runs a reflective call and rethrows the underlying cause of a failure, if any.
         */
        private inline fun <T> unwrapping(block: () -> T): T {
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // rethrowing the cause exposes the original; a Throwable with no cause is rethrown
            // unchanged, and inlining lets the block return directly.
            try {
                return block()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * Decodes an entry of the packed string table.
         */
        private fun decode(length: Int, offset: Int, key: Char): String {
            // It makes two passes over the indices; the first turns each char of cipherData[offset
            // + i] into a long through two reflective calls, and the second keeps the low 16 bits
            // of each long as a char, so offset + length must stay within the 558 chars.
            val state = DecoderState()
            val values = LongArray(length)
            val methodCache = ClassRegistry.methodCache
            state.index = 0
            // Neither loop changes state.index itself, so each ends only because the reflective
            // call taking state advances it.
            while (state.index < length) {
                val index = state.index
                val encoded = cipherData[offset + index]
                val mixed = unwrapping {
                    val method = methodCache[-1686882066] ?: run {
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        val type = ClassRegistry.loadClass(
                            (TextUtils.indexOf("", "") + 47457).toChar(),
                            packedPosition.sign + 1149,
                            19 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                        ) as Class<*>
                        type.getMethod(decodeName(0, 0, 2), Int::class.javaPrimitiveType)
                            .also { methodCache[-1686882066] = it }
                    }
                    (method as Method).invoke(null, encoded.code) as Long
                }
                // The second call mixes the first call's result with the index, cipherKey and the
                // per-string key char.
                values[index] = unwrapping {
                    val method = methodCache[-489853958] ?: run {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val type = ClassRegistry.loadClass(
                            (58378 - elapsedRealtime.sign).toChar(),
                            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 1020,
                            ImageFormat.getBitsPerPixel(0) + 19
                        ) as Class<*>
                        val longType = Long::class.javaPrimitiveType
                        type.getMethod(decodeName(0, 0, 0), longType, longType, longType, Int::class.javaPrimitiveType)
                            .also { methodCache[-489853958] = it }
                    }
                    (method as Method).invoke(null, mixed, index.toLong(), cipherKey, key.code) as Long
                }
                unwrapping {
                    // Both loops cache this method under the same key, so the second loop usually
                    // finds it already loaded.
                    val method = methodCache[-1271829362] ?: run {
                        val type = ClassRegistry.loadClass(
                            (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                            1286 - TextUtils.indexOf("", "", 0),
                            (ViewConfiguration.getScrollBarSize() shr 8) + 27
                        ) as Class<*>
                        type.getMethod(decodeName(0, 0, 1), Any::class.java, Any::class.java)
                            .also { methodCache[-1271829362] = it }
                    }
                    (method as Method).invoke(null, state, state)
                }
            }

            val chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                // toInt then toChar keeps only the low 16 bits of the mixed value.
                chars[index] = values[index].toInt().toChar()
                unwrapping {
                    val method = methodCache[-1271829362] ?: run {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val type = ClassRegistry.loadClass(
                            (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                            uptimeMillis.sign + 1285,
                            27 - (android.os.Process.myTid() shr 22)
                        ) as Class<*>
                        type.getMethod(decodeName(0, 0, 1), Any::class.java, Any::class.java)
                            .also { methodCache[-1271829362] = it }
                    }
                    (method as Method).invoke(null, state, state)
                }
            }
            return String(chars)
        }

        /**
         * It writes a running value into a byte array of 1 - start bytes, subtracting the next
         * nameData byte after each write, and returns those bytes as ISO-8859-1 once index reaches
         * last.
         */
        private fun decodeName(first: Short, second: Short, shift: Byte): String {
            val data = nameData
            var position = 3 - second * 3
            val start = first * 3
            var value = 73 - shift
            val result = ByteArray(1 - start)
            val last = 0 - start
            var index: Int
            // With no data the starting value is recomputed from position and last; the loop then
            // stops only if last is 0, because any further step would read the missing data.
            if (data == null) {
                index = 0
                value = -position + last
            } else {
                index = 0
            }
            while (true) {
                position++
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                value = -data!![position] + value
            }
        }
    }
}
