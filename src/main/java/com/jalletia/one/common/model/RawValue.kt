/*
 * Wraps one nullable string value so it can travel as a Parcelable.
 */
package com.jalletia.one.common.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RawValue(
    val value: String? = null
) : Parcelable
