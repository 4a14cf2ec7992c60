/*
 * Request body carrying a single visitor pass duration as a Long.
 */
package com.jalletia.one.qr.model

import androidx.annotation.Keep

@Keep
data class VisitorQuickPassDurationRequest (
    val visitorPassDuration: Long
)
