/*
 * Holds an image as a Base64 string plus reason code, reason, remarks and assignment date and time
 * fields, all nullable strings that default to null, as a Parcelable value.
 */
package com.jalletia.one.profile.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FrPass(
    val frImageBase64: String? = null,

    val reasonCode: String? = null,

    val reason: String? = null,

    val remarks: String? = null,

    val assignedDate: String? = null,

    val assignedTime: String? = null,

    val dateUnassigned: String? = null,
) : Parcelable
