/*
 * Models Firebase Realtime Database results for smart devices: a DatabaseError, a hub whose device
 * keys map to Long values, or one device's timestamp.
 */
package com.jalletia.one.facility.model

import androidx.annotation.Keep
import com.google.firebase.database.DatabaseError

@Keep
sealed class SmartDevicesRtdbInfo {
    @Keep
    data class Error(val error: DatabaseError) : SmartDevicesRtdbInfo()

    @Keep
    data class SmartHub(
        val hubId: String,
        val devices: Map<String, Long>? = null
    ) : SmartDevicesRtdbInfo()

    @Keep
    data class SmartDevice(
        val timestamp: Long
    ) : SmartDevicesRtdbInfo()
}
