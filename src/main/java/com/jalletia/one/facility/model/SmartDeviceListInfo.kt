/*
 * Models loading a list of SmartDevice values as three states: initial, loaded list, or the thrown
 * error.
 */
package com.jalletia.one.facility.model

import androidx.annotation.Keep

@Keep
sealed class SmartDeviceListInfo {
    @Keep
    object Init : SmartDeviceListInfo()

    @Keep
    data class Success(val devices: List<SmartDevice>) : SmartDeviceListInfo()

    @Keep
    data class Error(val error: Throwable) : SmartDeviceListInfo()

}
