/*
 * Parcelable pairing of a recurrence frequency with its display label, where the interval is
 * optional and defaults to null.
 */
package com.jalletia.one.facility.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RecurrenceFrequencyOption(
    val recurrenceFrequency: String,
    val recurrenceFrequencyLabel: String,
    val recurrenceInterval: Int? = null,
) : Parcelable
