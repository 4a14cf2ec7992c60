/*
 * Wraps one optional string value, null by default, as a Parcelable.
 */
package com.jalletia.one.facility.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BuildingDirectoryRawJson(
	val value: String? = null,
) : Parcelable
