/*
 * Request body that carries only the device id for a booking request.
 */
package com.jalletia.one.facility.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RequestBookingRequest(
    val deviceId: String
) : Parcelable
