/*
 * Parcelable QR payload whose code may be null; both validity bounds default to null.
 */
package com.jalletia.one.facility.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class QrCode(
    val qrCode: String?,
    val validFrom: Long? = null,
    val validTo: Long? = null,
) : Parcelable
