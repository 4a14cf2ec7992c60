/*
 * Owns the central scanner controller and the peripheral session controller for the configured
 * Bluetooth mode. It reacts to mode changes, screen on/off and peripheral disconnects.
 * refreshModes creates and starts controllers for the current mode. changeMode stops them and can
 * wait in a background task for every stop callback before running a follow-up. In DUAL, the
 * peripheral side is started or stopped from NFC HCE state, the NFC parameters held by LorvoTorApi
 * and whether the central controller reports an enhanced tap reader. Creating a peripheral
 * controller in DUAL also registers a screen receiver, which changeMode unregisters first.
 */
package com.assaabloy.mobilekeys.api.ble.scan

import android.content.Context
import com.assaabloy.mobilekeys.api.LorvoTor
import com.assaabloy.mobilekeys.api.LorvoTorApi
import com.assaabloy.mobilekeys.api.ble.BleSupportHelper
import com.assaabloy.mobilekeys.api.ble.BluetoothMode
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.assaabloy.mobilekeys.api.ble.scan.central.adapter.AdapterController
import com.assaabloy.mobilekeys.api.ble.scan.central.adapter.listener.ModeChangeListener
import com.assaabloy.mobilekeys.api.ble.exception.StateMachineFactory
import com.assaabloy.mobilekeys.api.ble.scan.gatt.callback.GattCallbackHandler
import com.assaabloy.mobilekeys.api.ble.gattserver.BleConnectionConfig
import com.assaabloy.mobilekeys.api.ble.scan.session.SessionContext
import com.assaabloy.mobilekeys.api.ble.scan.session.SessionFactory
import com.assaabloy.mobilekeys.api.ble.util.ScreenOnOffReceiver
import com.assaabloy.mobilekeys.api.hce.NfcSupportHelper
import com.assaabloy.mobilekeys.api.internal.SessionTransport
import com.assaabloy.mobilekeys.api.internal.reader.SeosReaderSession
import com.assaabloy.mobilekeys.api.internal.scheduler.HandlerThreadExecutor
import com.assaabloy.lorvotor.common.encoding.BackgroundTask
import com.assaabloy.mobilekeys.common.device.screen.ScreenState
import java.util.concurrent.Semaphore

internal class ModeController(
    private val context: Context,
    val scanConfiguration: ScanConfiguration,
    private val keyRepository: HandlerThreadExecutor,
    private val lorvoTor: LorvoTor
) : ModeChangeListener, BaseScanConfig.ModeListener, ScreenOnOffReceiver.ScreenOnOffListener {

    /**
     * One holder instance is handed to both controllers, so a connection controller set through
     * one is visible to the other.
     */
    private var holder: ControllerHolder = ControllerHolder()
    /**
     * Null until createControllers runs, which is why every use below goes through a safe call.
     */
    private var centralController: BleScannerImpl? = null
    private var peripheralController: BleSessionController? = null
    private var screenReceiver: ScreenOnOffReceiver? = null

    /**
     * Stops the scan of the given mode.
     *
     * @param mode mode whose controller is stopped
     * @param shouldMaskBle flag if we should mask intentionally stopped BLE
     */
    fun stopMode(mode: BluetoothMode, shouldMaskBle: Boolean) {
        // Masking happens only when the configuration is a ScanConfigImpl; other implementations
        // skip it.
        if (shouldMaskBle) {
            (scanConfiguration as? ScanConfigImpl)?.let {
                it.onStopScanIntentional(this)
            }
        }

        // Any mode with central set, DUAL included, stops only the central controller here; the
        // peripheral is stopped only for modes without central.
        if (mode.central) {
            centralController?.stop()
        } else {
            peripheralController?.requestStop()
        }
    }

    /**
     * Activates BLE mode.
     */
    private fun activateMode(mode: BluetoothMode) {
        if (mode.central) {
            centralController?.attach(context, scanConfiguration)
        }

        if (mode.peripheral) {
            // Only exactly PERIPHERAL starts advertising here. In DUAL, that is left to
            // startPeripheralIfNeeded, the screen callbacks and switchToPeripheral.
            if (mode == BluetoothMode.PERIPHERAL) {
                peripheralController?.requestStart(context, scanConfiguration)
            }
        }
    }

    /**
     * Starts Peripheral mode in dual mode, unless NFC is to be used instead.
     */
    override fun startPeripheralIfNeeded() {
        if (scanConfiguration.bluetoothMode() == BluetoothMode.DUAL) {
            peripheralController?.let {
                if (!it.isScanActive) {
                    // Advertising is skipped when HCE is on, the predicate says to attempt NFC,
                    // and NFC may be tried with the screen off or the screen is on.
                    if (NfcSupportHelper.isNfcHceEnabled(context)) {
                        if (LorvoTorApi.getInstance().readerConnectionController.nfcParameters.attemptNfcPredicate().attemptNfc()
                            && (LorvoTorApi.getInstance().readerConnectionController.nfcParameters.attemptNfcWithScreenOff()
                                    || ScreenState.isScreenOn(context))) {
                            // NFC is used, Advertising is not started
                            return
                        }
                    }

                    // The controller is started only if it is not already running. If dispatch
                    // then fails, it is stopped again.
                    if (!it.isScannerRunning()) {
                        peripheralController?.requestStart(context, scanConfiguration)
                    }

                    if (!it.dispatch()) {
                        peripheralController?.requestStop()
                    }
                }
            }
        }
    }

    /**
     * Stops the controllers of the given mode.
     *
     * @param requestStop if the masks of the scan configuration should be reset
     * @param await optional function run in the background once the controllers have stopped
     */
    internal fun changeMode(
        mode: BluetoothMode = scanConfiguration.bluetoothMode(),
        requestStop: Boolean = true,
        await: (() -> Unit)? = null
    ) {
        // Stop observing screen
        screenReceiver?.unRegister()

        if (requestStop) {
            (scanConfiguration as? ScanConfigImpl)?.let { cfg ->
                cfg.resetMasks()
            }
        }

        // Counts the enabled sides: DUAL gives 2, CENTRAL or PERIPHERAL gives 1.
        val releaser = mode.run { listOf(peripheral, central) }.count { it }
        // Starts with that many permits. Each existing controller takes one before stopping and
        // gives it back in its stop callback.
        val semaphore = Semaphore(releaser)
        if (mode.central) {
            centralController?.let { central ->
                semaphore.acquire()
                central.requestStop { semaphore.release() }
            }
        }

        if (mode.peripheral) {
            peripheralController?.let { peripheral ->
                semaphore.acquire()
                peripheral.requestStop { semaphore.release() }
            }
        }

        // The background task takes all permits, so await runs only after every started stop has
        // called back. A missing controller never took its permit, so it does not block the wait.
        // Without await, nothing waits.
        await?.let {
            // async wait for resource release
            BackgroundTask {
                for (index in 0 until releaser) {
                    semaphore.acquire()
                }

                await()
            }.execute()
        }
    }

    /**
     * @see [BaseScanConfig.ModeListener.onModeChanged]
     */
    override fun onModeChanged(
        oldMode: BluetoothMode,
        newMode: BluetoothMode
    ) {
        // A repeated mode needs no change.
        if (oldMode == newMode) {
            return
        }

        // Central to Dual: create the Peripheral controller and switch on the executor
        if (oldMode == BluetoothMode.CENTRAL && newMode == BluetoothMode.DUAL) {
            // The existing central controller is kept. The screen receiver is registered only if
            // the configuration already reports DUAL.
            createControllers(BluetoothMode.PERIPHERAL)
            keyRepository.post(StartPollTask(this))

            return
        }

        // Dual to Central: only the Peripheral controller is stopped
        if (oldMode == BluetoothMode.DUAL && newMode == BluetoothMode.CENTRAL) {
            // Passing false keeps the configuration's masks while the peripheral stops.
            changeMode(BluetoothMode.PERIPHERAL, false)
            return
        }

        // Stop the old mode, recreate the controllers and stop the configured mode
        changeMode(oldMode)

        refreshModes()

        stopMode(scanConfiguration.bluetoothMode(), true)
    }

    /**
     * Resets the controllers of the configured mode.
     */
    override fun onReset() {
        if (scanConfiguration.bluetoothMode().central) {
            centralController?.resetScanner()
        }

        if (scanConfiguration.bluetoothMode().peripheral) {
            peripheralController?.let {
                // In DUAL, the peripheral is stopped rather than reset and is left for the DUAL
                // start logic to bring back.
                if (scanConfiguration.bluetoothMode() == BluetoothMode.DUAL) {
                    it.requestStop()
                } else {
                    it.reset()
                }
            }
        }
    }

    companion object {
        /** The switch to Peripheral posted when the mode changes from Central to Dual. */
        @JvmStatic
        fun onBluetoothChanged(controller: ModeController) {
            switchToPeripheral(controller)
        }

        /**
         * Switches to Peripheral when NFC HCE is off, BLE is on and the central controller allows it.
         */
        private fun switchToPeripheral(controller: ModeController) {
            // Switches only when HCE is off, BLE is on and the central controller exists and has
            // an enhanced tap reader.
            if (!NfcSupportHelper.isNfcHceEnabled(controller.context) && BleSupportHelper.isBleEnabled(controller.context)) {
                controller.centralController?.takeIf { it.hasEnhancedTapReader() }?.let {
                    controller.activateMode(BluetoothMode.PERIPHERAL)
                    // A missing controller or a failed dispatch stops the peripheral again,
                    // without masking.
                    if (controller.peripheralController?.dispatch() != true) {
                        controller.stopMode(BluetoothMode.PERIPHERAL, false)
                    }
                }
            }
        }
    }

    /**
     * Creates the controllers of the configured mode and activates them.
     */
    fun refreshModes() {
        createControllers(scanConfiguration.bluetoothMode())
        activateMode(scanConfiguration.bluetoothMode())
    }

    /**
     * Replaces any existing controller reference without stopping it. The general path of
     * onModeChanged calls changeMode before this.
     */
    private fun createControllers(mode: BluetoothMode) {
        if (mode.central) {
            centralController = createCentralController(keyRepository, lorvoTor)
        }

        if (mode.peripheral) {
            peripheralController = createPeripheralController(keyRepository, lorvoTor)

            // The screen receiver is created and registered only when the configured mode is DUAL.
            if (scanConfiguration.bluetoothMode() == BluetoothMode.DUAL) {
                screenReceiver = ScreenOnOffReceiver(this, context)
                screenReceiver?.register()
            }
        }
    }

    /**
     * The central controller reports mode changes back to this object and shares the holder as its
     * connection controller.
     */
    private fun createCentralController(
        executor: HandlerThreadExecutor,
        keys: LorvoTor
    ) = BleScannerImpl(
        executor,
        modeChangeListener = this,
        adapterController = AdapterController(),
        connectionHandler = GattCallbackHandler(),
        stateMachineFactory = StateMachineFactory(),
        seosReaderSession = SeosReaderSession(keys, SessionTransport.BLE),
        connectionController = holder
    )

    /**
     * The peripheral controller gets its own SeosReaderSession, separate from the central one, and
     * shares the holder as its event logger.
     */
    private fun createPeripheralController(
        executor: HandlerThreadExecutor,
        keys: LorvoTor
    ) = BleSessionController(
        executor,
        connectionConfig = BleConnectionConfig(),
        openingController = SessionFactory(StateMachineFactory()),
        context = SessionContext(SeosReaderSession(keys, SessionTransport.BLE)),
        openingEventLogger = holder
    )

    /**
     * On screen off in DUAL, advertising starts only if both controllers exist, the peripheral is
     * inactive, HCE is on, NFC should be attempted but not with the screen off, and the central
     * controller has an enhanced tap reader. These are the cases where startPeripheralIfNeeded
     * held advertising back only because the screen was on.
     */
    override fun onScreenOff() {
        if (scanConfiguration.bluetoothMode() == BluetoothMode.DUAL) {
            peripheralController?.let {
                if (centralController != null) {
                    if (!it.isScanActive && NfcSupportHelper.isNfcHceEnabled(context)) {
                        if (LorvoTorApi.getInstance().readerConnectionController.nfcParameters.attemptNfcPredicate()
                                .attemptNfc()) {
                            if (!LorvoTorApi.getInstance().readerConnectionController.nfcParameters.attemptNfcWithScreenOff()) {
                                if (centralController!!.hasEnhancedTapReader()) {
                                    if (!it.isScannerRunning()) {
                                        peripheralController?.requestStart(context, scanConfiguration)
                                    }

                                    if (peripheralController?.dispatch() != true) {
                                        peripheralController?.requestStop()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * In DUAL, an active peripheral is stopped when its connection drops.
     */
    override fun onPeripheralDisconnected() {
        if (scanConfiguration.bluetoothMode() == BluetoothMode.DUAL) {
            peripheralController?.let {
                if (it.isScanActive) {
                    it.requestStop()
                }
            }
        }
    }

    override fun onScreenOn() {
        if (scanConfiguration.bluetoothMode() == BluetoothMode.DUAL
            && peripheralController != null
        ) {
            // With HCE on and NFC to be attempted, the peripheral is stopped on screen on, so NFC
            // is used instead of BLE.
            if (NfcSupportHelper.isNfcHceEnabled(context) &&
                LorvoTorApi.getInstance().readerConnectionController.nfcParameters.attemptNfcPredicate().attemptNfc()
            ) {
                peripheralController?.requestStop()
            }
        }
    }

    override fun onResumeScan() {
    }

    override fun onPauseScan() {
    }

    // region - connection controller
    internal data class ControllerHolder(
        private var controller: ConnectionController? = null
    ) {

        /**
         * readerList below returns null while no controller is set.
         */
        fun getController(): ConnectionController? {
            return controller
        }

        fun setController(connectionController: ConnectionController?) {
            controller = connectionController
        }

        fun readerList(): ReaderList? = controller?.readerList()
    }

    // endregion


    internal class Acquire(
        private val semaphore: Semaphore,
        private val permits: Int,
        private val owner: ModeController,
        private val action: () -> Unit
    ) : () -> Unit {

        /**
         * Blocks the calling thread until the permits are free, then posts the action, wrapped in
         * DispatchTask, to the owner's executor. The permits are not returned here.
         */
        override fun invoke() {
            semaphore.acquire(permits)
            owner.keyRepository.post(DispatchTask(action))
        }

        companion object {

            @JvmStatic
            fun runBlock(function0: () -> Unit) {
                // Runs the function immediately on the calling thread.
                run(function0)
            }

            private fun run(function0: () -> Unit) {
                function0.invoke()
            }
        }
    }

    internal class Release(private val semaphore: Semaphore) : () -> Unit {

        /**
         * Returns one permit, which can unblock a waiting Acquire.
         */
        override fun invoke() {
            semaphore.release()
        }

    }
}
