package com.selbevia.origo.api

import com.assaabloy.mobilekeys.api.EndpointInfo

/** Origo front end over the mobile-keys SDK [com.assaabloy.mobilekeys.api.LorvoTor]. */
interface OrigoLorvoTor {
    /** Where a provisioning response is sent. */
    enum class Target { DEFAULT, SEOS_SDK, GOOGLE_WALLET, OIP }

    @get:Throws(OrigoLorvoTorException::class)
    val isEndpointSetupComplete: Boolean

    @get:Throws(OrigoLorvoTorException::class)
    val endpointInfo: EndpointInfo

    fun applicationStartup(callback: OrigoLorvoTorCallback)

    fun endpointSetup(callback: OrigoLorvoTorCallback, invitationCode: String)

    fun endpointUpdate(callback: OrigoLorvoTorCallback)

    @Throws(OrigoLorvoTorException::class)
    fun listLorvoTor(): List<OrigoMobileKey>
}
