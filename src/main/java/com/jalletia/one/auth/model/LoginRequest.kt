/*
 * Bundles login credentials, client id and device details for serialization; the annotated fields
 * have explicit JSON names, and thirdPartyTenantId is serialized as tenantId.
 */
package com.jalletia.one.auth.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LoginRequest(
    val emailAddress: String?,
    val username: String?,
    val password: String?,
    val clientId: String,
    val deviceInfo: DeviceInfo,
    @SerializedName("thirdPartyAccessToken") val thirdPartyAccessToken: String? = null,
    @SerializedName("tenantId") val thirdPartyTenantId: String? = null,
    val authProvider: String? = null
)
