/*
 * Carries the password sent with an account deletion request.
 */
package com.jalletia.one.auth.model

import androidx.annotation.Keep

@Keep
data class AccountDeletionRequest(
    val password: String
)
