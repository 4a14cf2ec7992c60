package com.assaabloy.mobilekeys.api.ble.scan

import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.ScanFilter
import android.os.ParcelUuid
import com.assaabloy.mobilekeys.api.ble.scan.adapter.advertising.model.AdvertisementPackage
import com.assaabloy.mobilekeys.api.ble.util.UuidPair

/**
 * The lock services of the scan configuration, as the scan filters the central side looks for and the
 * advertisement the peripheral side sends.
 */
class LockServiceFilter(private val serviceUuids: List<UuidPair>) {

    fun scanFilters(): List<ScanFilter> = serviceUuids.map {
        ScanFilter.Builder().setServiceUuid(ParcelUuid(it.first)).build()
    }

    fun advertiseData(): AdvertiseData {
        val builder = AdvertiseData.Builder().setIncludeDeviceName(false)
        serviceUuids.forEach { builder.addServiceUuid(ParcelUuid(it.first)) }
        return builder.build()
    }

    /**
     * The opening thresholds of a reader known only by its lock service: none, it is opened through the
     * session it connects for, never by signal strength.
     */
    fun filter(): AdvertisementPackage = AdvertisementPackage(
        AdvertisementPackage.NOT_SUPPORTED, AdvertisementPackage.NOT_SUPPORTED, AdvertisementPackage.NOT_SUPPORTED
    )
}
