/*
 * Pairs a device registration id with an app id, both required.
 */
package com.jalletia.one.auth.model

import androidx.annotation.Keep

@Keep
data class RegistrationToken(
        val deviceRegistrationId: String,
        val appId: String
)
