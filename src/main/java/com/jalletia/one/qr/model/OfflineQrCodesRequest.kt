/*
 * Request body holding an optional last-updated timestamp, null by default.
 */
package com.jalletia.one.qr.model

import androidx.annotation.Keep

@Keep
data class OfflineQrCodesRequest (
    val lastUpdatedTime: Long? = null
)
