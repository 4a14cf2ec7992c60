package com.assaabloy.mobilekeys.api.ble.scan

import com.assaabloy.mobilekeys.api.ble.Reader
import com.assaabloy.mobilekeys.api.ble.scan.adapter.advertising.model.AdvertisementPackage

/** The readers the user may open, with what each supports, by address. */
class ReaderList(private val readers: List<ListedReader>) {

    fun find(address: String): ListedReader? = readers.firstOrNull { it.address().equals(address, ignoreCase = true) }

    fun readers(): List<ListedReader> = readers

    /** A reader of the list: whether it takes an enhanced tap over BLE, and whether it would rather be tapped over NFC. */
    class ListedReader(
        address: String,
        name: String?,
        advertisementPackage: AdvertisementPackage,
        val isEnhancedTapSupported: Boolean,
        val isNfcTapPreferred: Boolean
    ) : Reader(address, name, advertisementPackage) {
        override fun rssi(): Int = scanRssiHolder.rssi

        override fun rawRssi(): Int = scanRssiHolder.rawRssi

        override fun lastScanTimeStamp(): Long = scanRssiHolder.lastScanTime

        override fun getMovement() = peripheralMovement

        override fun scanHistory(): Collection<Long> = scanRssiHolder.scanHistory
    }
}
