package com.assaabloy.mobilekeys.api.ble.scan

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.util.SparseArray
import com.assaabloy.mobilekeys.api.ble.BleScanner
import com.assaabloy.mobilekeys.api.ble.OpeningResult
import com.assaabloy.mobilekeys.api.ble.OpeningStatus
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.Reader
import com.assaabloy.mobilekeys.api.ble.ReaderScanningParams
import com.assaabloy.mobilekeys.api.ble.RssiSensitivity
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.assaabloy.mobilekeys.api.ble.SessionState
import com.assaabloy.mobilekeys.api.ble.adapter.BleConfig
import com.assaabloy.mobilekeys.api.ble.adapter.ScanListener
import com.assaabloy.mobilekeys.api.ble.adapter.ScanResult2
import com.assaabloy.mobilekeys.api.ble.exception.BleChannel
import com.assaabloy.mobilekeys.api.ble.exception.BleConnectionConfig
import com.assaabloy.mobilekeys.api.ble.exception.BleWriter
import com.assaabloy.mobilekeys.api.ble.exception.SessionProvider
import com.assaabloy.mobilekeys.api.ble.exception.StateMachineFactory
import com.assaabloy.mobilekeys.api.ble.reflect.ConnectionEvent
import com.assaabloy.mobilekeys.api.ble.scan.central.adapter.AdapterController
import com.assaabloy.mobilekeys.api.ble.scan.central.adapter.listener.ModeChangeListener
import com.assaabloy.mobilekeys.api.ble.scan.gatt.callback.GattCallbackHandler
import com.assaabloy.mobilekeys.api.ble.scan.timed.TimedScanCallback
import com.assaabloy.mobilekeys.api.internal.events.EventDispatcher
import com.assaabloy.mobilekeys.api.internal.scheduler.Scheduler

/**
 * The central mode: scans for the readers of the scan configuration, keeps each reader seen, hands every update
 * of a reader to the configuration's opening triggers, and opens a session with the reader a trigger chooses.
 * All of its work runs on the executor, posted as the small scan tasks of this package.
 */
internal class BleScannerImpl(
    private val executor: Scheduler,
    private val modeChangeListener: ModeChangeListener,
    private val adapterController: AdapterController,
    private val connectionHandler: GattCallbackHandler,
    private val stateMachineFactory: StateMachineFactory,
    private val seosReaderSession: SessionProvider,
    private val connectionController: ModeController.ControllerHolder
) : BleScanner, ScanListener {

    private var context: Context? = null
    private var configuration: ScanConfiguration? = null
    private var scanner: TimedScanCallback? = null
    private val readers = LinkedHashMap<String, ScanReader>()
    private var session: BleChannel? = null
    private var scanning = false

    /** Starts the scan with the configuration (on the executor). */
    fun attach(context: Context, configuration: ScanConfiguration) {
        executor.post(StartScanTask(this, context.applicationContext ?: context, configuration))
    }

    fun stop() {
        executor.post(StopScanTask(this))
    }

    /** Stops the scan, ends the session and the triggers; the callback runs once all is stopped. */
    fun requestStop(callback: (() -> Unit)?) {
        executor.post(ScanCallbackTask(this, callback))
    }

    /** Forgets the readers seen and the session, and scans again. */
    fun resetScanner() {
        executor.post(StopTask(this))
        executor.post(RestartScanTask(this))
    }

    /** Whether one of the user's readers takes an enhanced tap, which dual mode opens through the peripheral side. */
    fun hasEnhancedTapReader(): Boolean =
        connectionController.readerList()?.readers()?.any { it.isEnhancedTapSupported } == true

    override fun openNetwork(reader: Reader, openingType: OpeningType, stopScanning: Boolean) {
        executor.post(ScanReaderFlagTask(this, reader, stopScanning, openingType))
    }

    private fun start(context: Context, configuration: ScanConfiguration) {
        this.context = context
        this.configuration = configuration
        val filters = ArrayList<ScanFilter>()
        configuration.scanFilterBuilder()?.let { filters.add(it.build()) }
        val scanMode = configuration.scanSettings()?.scanMode ?: ScanSettings.SCAN_MODE_LOW_LATENCY
        scanner = TimedScanCallback(context, executor, BleConfig(filters, scanMode), this)
        configuration.rootOpeningTrigger.onCreate()
        restart()
    }

    private fun restart() {
        val current = scanner ?: return
        if (!scanning && session == null && current.startScan()) {
            scanning = true
            configuration?.rootOpeningTrigger?.onStart()
            modeChangeListener.onResumeScan()
        }
    }

    private fun stopScanning() {
        if (scanning) {
            scanning = false
            scanner?.stopScan()
            configuration?.rootOpeningTrigger?.onStop()
            modeChangeListener.onPauseScan()
        }
    }

    private fun stopWith(callback: (() -> Unit)?) {
        reset()
        if (scanner != null) {
            configuration?.rootOpeningTrigger?.onDestroy()
            scanner = null
        }
        callback?.invoke()
    }

    private fun reset() {
        stopScanning()
        closeSession()
        readers.clear()
    }

    private fun onReaderChosen(reader: Reader, stopScanning: Boolean, openingType: OpeningType) {
        if (stopScanning || configuration?.connectingToReaderStopsScanning() == true) {
            stopScanning()
        }
        executor.post(ScanReaderTask(this, reader, openingType))
    }

    /** Connects to the reader and runs the secure session with it; a reader the predicate turns down is left. */
    private fun openSession(reader: Reader, openingType: OpeningType) {
        val context = context ?: return
        val configuration = configuration ?: return
        if (session != null || !configuration.attemptBlePredicate().attemptBle(reader, openingType)) {
            return
        }
        val events = EventDispatcher.getInstance(context)
        val device = adapterController.adapter(context)?.takeIf { it.isEnabled }?.getRemoteDevice(reader.address())
        if (device == null) {
            events.post(ReaderEvents.failed(reader, openingType, OpeningStatus.READER_FAILURE))
            return
        }
        val writer = SessionWriter(context, reader, openingType)
        val channel = stateMachineFactory.create(BleConnectionConfig(), writer, executor, seosReaderSession)
        session = channel
        events.post(ReaderEvents.opened(reader, openingType))
        val services = configuration.lockServiceCodeUuids().values.flatMap { listOf(it.first, it.second) }
        connectionHandler.connect(context, device, executor, services, channel) { state ->
            if (state == SessionState.DISCONNECTED) {
                onSessionEnded(reader, openingType, writer)
            }
        }
    }

    private fun onSessionEnded(reader: Reader, openingType: OpeningType, writer: SessionWriter) {
        session = null
        val status = writer.status ?: OpeningStatus.READER_FAILURE
        if (writer.status == null) {
            context?.let { EventDispatcher.getInstance(it).post(ReaderEvents.failed(reader, openingType, status)) }
        }
        configuration?.rootOpeningTrigger?.onSessionFinished(reader.address(), status, openingType)
        modeChangeListener.startPeripheralIfNeeded()
        executor.post(RestartScanTask(this))
    }

    private fun closeSession() {
        if (session != null) {
            connectionHandler.disconnect()
        }
    }

    override fun onScanResult(result: ScanResult2) {
        val reader = readers.getOrPut(result.address) {
            ScanReader(result.address, result.address, null, ReaderScanningParams.createSignalFilter(result.address))
        }
        reader.setScanResponseData(result.scanRecord)
        reader.onScanned(result.rssi, result.timestamp)
        configuration?.rootOpeningTrigger?.onReaderUpdated(reader, this)
    }

    override fun scanCleanupInterval(): Long =
        configuration?.scanCleanupInterval() ?: ScanConfiguration.Builder.DEFAULT_SCAN_CLEANUP_INTERVAL

    override fun scanTimeout(): Long = configuration?.scanTimeout() ?: ScanConfiguration.Builder.DEFAULT_SCAN_TIMEOUT

    override fun defaultAdvertisementVendorData(): SparseArray<ByteArray> =
        configuration?.defaultAdvertisementVendorData() ?: SparseArray()

    override fun rssiSensitivity(): RssiSensitivity = configuration?.rssiSensitivity() ?: RssiSensitivity.NORMAL

    /** Turns the session's end into the opening result the app's listeners get. */
    private class SessionWriter(
        private val context: Context,
        private val reader: Reader,
        private val openingType: OpeningType
    ) : BleWriter {
        var status: OpeningStatus? = null

        override fun writeRaw(data: ByteArray) {
            val response = OpeningResponse(data)
            status = response.status
            EventDispatcher.getInstance(context)
                .post(ReaderEvents.closed(reader, OpeningResult(response.status, response.payload, openingType)))
        }

        override fun setListener(connectionEvent: ConnectionEvent) {
            status = OpeningStatus.TIMED_OUT
            EventDispatcher.getInstance(context).post(ReaderEvents.failed(reader, openingType, OpeningStatus.TIMED_OUT))
        }

        override fun sendBytes(data: ByteArray) {
            // the central mode reports a session by its end only, not fragment by fragment
        }

        override fun receiveBytes(data: ByteArray) {
            // see sendBytes
        }
    }

    companion object {
        @JvmStatic
        fun initScanner(scanner: BleScannerImpl, context: Context, configuration: ScanConfiguration) =
            scanner.start(context, configuration)

        @JvmStatic
        fun restartScanning(scanner: BleScannerImpl) = scanner.restart()

        @JvmStatic
        fun requestStop(scanner: BleScannerImpl, callback: (() -> Unit)?) = scanner.stopWith(callback)

        @JvmStatic
        fun notifyReader(scanner: BleScannerImpl, reader: Reader, stopScanning: Boolean, openingType: OpeningType) =
            scanner.onReaderChosen(reader, stopScanning, openingType)

        @JvmStatic
        fun openReaderSession(scanner: BleScannerImpl, reader: Reader, openingType: OpeningType) =
            scanner.openSession(reader, openingType)

        @JvmStatic
        fun stopScanningNow(scanner: BleScannerImpl) = scanner.stopScanning()

        @JvmStatic
        fun stopAndReset(scanner: BleScannerImpl) = scanner.reset()
    }
}
