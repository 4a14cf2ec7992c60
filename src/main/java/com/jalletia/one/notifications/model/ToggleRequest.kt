/*
 * Carries one mutable boolean, userFlagged, as a Parcelable value that can be passed in a Bundle
 * or Intent.
 */
package com.jalletia.one.notifications.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ToggleRequest(
    var userFlagged: Boolean
) : Parcelable
