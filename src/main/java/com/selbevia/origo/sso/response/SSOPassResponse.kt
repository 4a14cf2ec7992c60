package com.selbevia.origo.sso.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The created pass: the issuance token that redeems it. */
class SSOPassResponse(
    @field:SerializedName("issuanceToken") val issuanceToken: IssuanceToken,
) : Serializable {

    class IssuanceToken(@field:SerializedName("token") val token: String) : Serializable
}
