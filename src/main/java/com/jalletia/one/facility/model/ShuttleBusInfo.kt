package com.jalletia.one.facility.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Shuttle bus data.
 */
@Keep
@Parcelize
data class ShuttleBusInfo(
    val routes: List<ShuttleBusRoute>? = null
) : Parcelable
