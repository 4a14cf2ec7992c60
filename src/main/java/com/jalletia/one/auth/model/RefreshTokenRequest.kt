/*
 * Request body holding a refresh token and an installation id, both nullable.
 */
package com.jalletia.one.auth.model

import androidx.annotation.Keep

@Keep
data class RefreshTokenRequest(val refreshToken: String?, val installationId: String?)
