package com.selbevia.origo.provisioning.data.response

import com.selbevia.origo.provisioning.OrigoProvisioning.SetupStatus
import java.io.Serializable

/**
 * Represents the error response returned when setting up an endpoint is not possible.
 *
 * @param status The reason code why the endpoint could not be setup.
 */
class OrigoEndpointSetupErrorResponse(val status: SetupStatus) : Serializable
