/*
 * Wraps a required, non-null check-in code in a Parcelable value.
 */
package com.jalletia.one.facility.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CheckInRequest(
	val checkInCode: String,
) : Parcelable
