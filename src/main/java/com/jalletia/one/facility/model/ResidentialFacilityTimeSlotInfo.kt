package com.jalletia.one.facility.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Residential facility timeslot info.
 */
@Keep
@Parcelize
data class ResidentialFacilityTimeSlotInfo(
    val startTime: String,
    val endTime: String,
    val label: String
) : Parcelable
