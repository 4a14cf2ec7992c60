package com.selbevia.origo.provisioning.data.request

import com.google.gson.annotations.SerializedName

/** Asks the provisioning server for a Google Wallet pass (the wallet target of the request). */
data class GoogleWallet(
    @SerializedName("type")
    var type: String,
    @SerializedName("cardInstanceId")
    var cardInstanceId: String,
    @SerializedName("sdkVersion")
    var sdkVersion: String
)
