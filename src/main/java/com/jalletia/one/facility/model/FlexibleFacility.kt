/*
 * Holds a required id and name; Parcelize generates the parcel code.
 */
package com.jalletia.one.facility.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FlexibleFacility(
    val id: Long,
    val name: String

) : Parcelable
