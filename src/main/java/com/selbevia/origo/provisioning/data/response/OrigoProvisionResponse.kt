package com.selbevia.origo.provisioning.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The Origo server's answer to an issuance token redemption: what to provision, and where. */
data class OrigoProvisionResponse(
    @field:SerializedName("provisioningData")
    val provisioningData: ProvisioningData,
) : Serializable
