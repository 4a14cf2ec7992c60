package com.selbevia.origo.provisioning.data.request

import com.google.gson.annotations.SerializedName

/** The device a provisioning request is for: what it supports, its screen size class, maker, model and OS version. */
data class DeviceProperties(
    @SerializedName("capabilities")
    var capabilities: Capabilities,
    @SerializedName("screenSize")
    var screenSize: String,
    @SerializedName("manufacturer")
    var manufacturer: String,
    @SerializedName("model")
    var model: String,
    @SerializedName("osVersion")
    var osVersion: String
)
