/*
 * Carries the current password and the new password, entered twice, for a password change.
 */
package com.jalletia.one.auth.model

import androidx.annotation.Keep

@Keep
data class ChangePasswordRequest(
        val currentPwd: String,
        val newPwd: String,
        val confirmPwd: String
)
