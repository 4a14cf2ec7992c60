/*
 * Groups a credit value and period unit with used and remaining amounts, overall and around the
 * current booking, over a from–to span; every field is nullable and defaults to null.
 */
package com.jalletia.one.facility.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FlexCredit(

    val creditValue: Double? = null,

    val creditPeriodUnit: String? = null,

    val creditPeriodUnitLabel: String? = null,

    val usedCreditValue: Double? = null,

    val remainingCreditValue: Double? = null,

    val usedCreditValueForCurrentBooking: Double? = null,

    val remainingCreditValueAfterCurrentBooking: Double? = null,

    val from: String? = null,

    val to: String? = null

) : Parcelable
