package com.jalletia.one.facility.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Shuttle bus raw json.
 */
@Keep
@Parcelize
data class ShuttleBusRawJson(
    val value: String? = null
) : Parcelable
