/*
 * Holds the tokens and expiry times, the user identity and the office-centre details returned by
 * authentication. Gson maps JSON fields to it, and Parcelize lets it pass between Android
 * components.
 */
package com.jalletia.one.auth.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON key tenant fills isTenant, and officeCentreId defaults to -1 where the other ids
 * default to 0.
 */
@Keep
@Parcelize
data class AuthenticationResponse(
        val accessToken: String? = null,
        val accessExpiredAt: Long = 0,

        val refreshToken: String? = null,
        val refreshExpiredAt: Long = 0,

        val userId: Long = 0,
        val userUuid: String? = null,

        val officeCentreId: Long = -1,
        val officeCentreUuid: String? = null,
        val officeCentreCode: String? = null,
        val officeCentreType: String? = null,
        @SerializedName("tenant")
        val isTenant: Boolean? = false,
        val buildingName: String? = null
) : Parcelable
