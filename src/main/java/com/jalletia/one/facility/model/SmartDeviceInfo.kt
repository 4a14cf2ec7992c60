/*
 * Models loading one SmartDevice as three states: not started, loaded device, or the thrown error.
 */
package com.jalletia.one.facility.model

import androidx.annotation.Keep

@Keep
sealed class SmartDeviceInfo {
    @Keep
    object Init : SmartDeviceInfo()

    @Keep
    data class Success(val device: SmartDevice) : SmartDeviceInfo()

    @Keep
    data class Error(val error: Throwable) : SmartDeviceInfo()
}
