/*
 * Parcelable label whose private string value is exposed only as a Long.
 */
package com.jalletia.one.lanlenex.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DimensionInfo(
    val label: String? = null,
    private val value: String? = null
) : Parcelable {
    /**
     * "42" gives 42L, while null or non-numeric text gives null.
     */
    val smartLockerDimensionId: Long?
        get() = value?.toLongOrNull()
}
