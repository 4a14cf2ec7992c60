/*
 * Carries a facility id and a booking date string; both are required, without defaults.
 */
package com.jalletia.one.facility.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FacilityTimeSlotRequest(

    val facilityId: Long,
    val bookingDate: String

) : Parcelable
