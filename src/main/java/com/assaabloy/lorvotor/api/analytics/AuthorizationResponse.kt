/*
 * Carries an auth token with its type, expiry, timing values and optional extras.
 */
package com.assaabloy.lorvotor.api.analytics

class AuthorizationResponse(
    val authToken: String,
    val expiresIn: Long,
    var tokenType: String,
    var url: String? = null,
    var capturedTime: Long,
    var bufferTime: Long,
    var displayName: String? = null
)
