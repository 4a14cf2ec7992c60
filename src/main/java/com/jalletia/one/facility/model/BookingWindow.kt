/*
 * Wraps a single integer booking window in a Parcelable value.
 */
package com.jalletia.one.facility.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BookingWindow(
	val bookingWindow: Int,
) : Parcelable
