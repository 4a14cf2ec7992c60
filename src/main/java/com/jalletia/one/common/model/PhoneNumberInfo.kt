/*
 * Carries a phone number in a display form and a full form, both nullable, as a Parcelable.
 */
package com.jalletia.one.common.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PhoneNumberInfo(
    val displayNumber: String? = null,
    val fullNumber: String? = null
) : Parcelable
