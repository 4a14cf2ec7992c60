/*
 * Holds a device authentication code with the user's and device's identifiers; every field is
 * nullable, and the notification service defaults to FCM.
 */
package com.jalletia.one.trusteddevice.model

import androidx.annotation.Keep

@Keep
data class TrustedDeviceAuthenticationCodeRequest(
    val emailAddress: String?,
    val username: String?,
    val installationId: String?,
    val authenticationCode: String?,
    val deviceRegistrationId: String?,
    val registeredNotificationService: String? = "FCM",
)
