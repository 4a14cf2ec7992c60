package com.selbevia.origo.provisioning.data.request

import com.google.gson.annotations.SerializedName

/**
 * The body of a provisioning request: this device and the targets it asks for (Google Wallet, indoor positioning,
 * the Seos TSM), with the user's bearer token, the app's push id and the SDK version.
 */
data class ProvisonDataRequest(
    @SerializedName("transactionId")
    var transactionId: String,
    @SerializedName("deviceProperties")
    var deviceProperties: DeviceProperties,
    @SerializedName("googleWallet")
    var googleWallet: GoogleWallet,
    @SerializedName("bearerToken")
    var bearerToken: String,
    @SerializedName("baseUrls")
    var baseUrls: List<String>,
    @SerializedName("origoSdkProperties")
    var origoSdkProperties: OrigoSdkProperties,
    @SerializedName("pushId")
    var pushId: String,
    @SerializedName("positioning")
    var positioning: IdentityPositioning,
    @SerializedName("seosTsm")
    var seosTsm: SeosTsm
)
