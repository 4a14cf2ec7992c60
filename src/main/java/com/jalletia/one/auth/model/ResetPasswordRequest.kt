/*
 * Holds a nullable email address and a nullable username for a password reset request.
 */
package com.jalletia.one.auth.model

import androidx.annotation.Keep

@Keep
data class ResetPasswordRequest(val emailAddress: String?, val username: String?)
