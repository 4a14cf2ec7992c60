package com.selbevia.origo.provisioning.data.response

import java.io.Serializable

/**
 * The Seos TSM part of a provisioning answer; its presence says that the endpoint is set up through the
 * Seos TSM.
 */
class SeosTsmResponse : Serializable
