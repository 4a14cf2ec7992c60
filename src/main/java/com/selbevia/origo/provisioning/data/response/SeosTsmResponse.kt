package com.selbevia.origo.provisioning.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The Seos TSM part of a provisioning answer; its presence says that the endpoint is set up through the
 * Seos TSM, with the invitation token it carries.
 */
class SeosTsmResponse(
    @field:SerializedName("invitationToken")
    val invitationToken: String? = null,
) : Serializable
