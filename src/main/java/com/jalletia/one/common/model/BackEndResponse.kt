/*
 * Wraps a backend reply as a success flag, an optional typed payload and a message.
 */
package com.jalletia.one.common.model

import androidx.annotation.Keep

@Keep
data class BackEndResponse<T>(
    val success: Boolean,
    val data: T? = null,
    val message: String? = null,
)
