/*
 * Immutable, parcelable record of one booking. The two requester fields are read from differently
 * named JSON keys through Gson.
 */
package com.jalletia.one.facility.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BookingSession(
	val id: Long,
	val title: String,
	val bookedDate: String,
	val startTime: String,
	val endTime: String,
	@SerializedName("requestedByUserFullName")
	val requesterName: String?,
	@SerializedName("requestedByUserEmailAddress")
	val requesterEmail: String?,
	val messagesToLink: String?,
) : Parcelable
