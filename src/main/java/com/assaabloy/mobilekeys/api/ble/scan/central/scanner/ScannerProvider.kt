package com.assaabloy.mobilekeys.api.ble.scan.central.scanner

import com.assaabloy.mobilekeys.api.ble.scan.central.adapter.AdapterController
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.assaabloy.mobilekeys.api.ble.scan.LockServiceFilter
import com.assaabloy.mobilekeys.api.ble.scan.session.BleSession
import com.assaabloy.mobilekeys.api.internal.scheduler.HandlerThreadExecutor

/** Creates the central side's scan for the readers of the lock services. */
object ScannerProvider {

    @JvmStatic
    fun create(
        context: Context,
        executor: HandlerThreadExecutor,
        filter: LockServiceFilter,
        configuration: ScanConfiguration,
        listener: ScannerListener
    ): Scanner = LockServiceScanner(context, executor, filter, configuration, listener)

    /**
     * Scans with the platform's BLE scanner for the lock services; each result is handled on the executor:
     * a device whose address the listener accepts and wants to connect to is handed to it, and the session
     * it opens is closed when the scan is released.
     */
    private class LockServiceScanner(
        private val context: Context,
        private val executor: HandlerThreadExecutor,
        private val filter: LockServiceFilter,
        private val configuration: ScanConfiguration,
        private val listener: ScannerListener
    ) : ScanCallback(), Scanner {

        @Volatile
        private var scanning = false
        private val sessions = LinkedHashMap<String, BleSession>()

        private fun leScanner(): BluetoothLeScanner? =
            AdapterController().adapter(context)?.takeIf { it.isEnabled }?.bluetoothLeScanner

        override fun start() {
            if (scanning) {
                return
            }
            val scanner = leScanner() ?: return
            listener.onScanStarting()
            val settings = configuration.scanSettings()
                ?: ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
            scanner.startScan(filter.scanFilters(), settings, this)
            scanning = true
            listener.onScanStarted()
        }

        override fun stop() {
            if (!scanning) {
                return
            }
            listener.onScanStopping()
            leScanner()?.stopScan(this)
            scanning = false
            listener.onScanStopped()
        }

        override fun release() {
            stop()
            val open = synchronized(sessions) { sessions.values.toList().also { sessions.clear() } }
            open.forEach { it.close() }
        }

        override fun isScanning(): Boolean = scanning

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            executor.post { onDevice(result) }
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            executor.post { results.forEach { onDevice(it) } }
        }

        private fun onDevice(result: ScanResult) {
            val address = result.device.address
            if (!scanning || !listener.acceptsAddress(address)) {
                return
            }
            val device = ScannedDevice(address, result.scanRecord?.deviceName, result.rssi)
            if (!listener.shouldConnect(device)) {
                return
            }
            val session = listener.onDeviceFound(device) ?: return
            synchronized(sessions) {
                sessions[address] = session
            }
        }
    }
}
