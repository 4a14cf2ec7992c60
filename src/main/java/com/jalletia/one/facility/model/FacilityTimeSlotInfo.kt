/*
 * Pairs a facility with its time slots and availability flag; each field defaults to null.
 */
package com.jalletia.one.facility.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FacilityTimeSlotInfo(

    val facility: FacilityInfo? = null,
    val timeSlots: List<TimeSlotInfo>? = null,
    val available: Boolean? = null

) : Parcelable
