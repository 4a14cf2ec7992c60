package com.selbevia.origo

import android.content.Context
import android.content.Intent
import com.assaabloy.mobilekeys.api.EndpointInfo
import com.assaabloy.mobilekeys.api.LorvoTor
import com.assaabloy.mobilekeys.api.LorvoTorCallback
import com.assaabloy.mobilekeys.api.LorvoTorException
import com.assaabloy.mobilekeys.api.LorvoTorProgressCallback
import com.assaabloy.mobilekeys.api.ProgressEvent
import com.selbevia.origo.api.OrigoApiClient
import com.selbevia.origo.api.OrigoLorvoTor
import com.selbevia.origo.api.OrigoLorvoTorCallback
import com.selbevia.origo.api.OrigoLorvoTorException
import com.selbevia.origo.api.OrigoLorvoTorProgressCallback
import com.selbevia.origo.api.ProgressEventWrapper
import com.selbevia.origo.api.OrigoMobileKey
import com.selbevia.origo.api.OrigoLorvoTorApiErrorCode
import com.selbevia.origo.logger.OrigoLogger
import com.selbevia.origo.provisioning.data.response.OrigoProvisionResponse
import com.selbevia.origo.sso.browser.SsoLoginActivity
import com.selbevia.origo.sso.listener.AuthorizationRequestListener
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback
import com.selbevia.origo.wallet.listener.OrigoWalletSetupCallback
import com.selbevia.origo.wallet.provider.OrigoWalletDataProvider
import app.lorvotor.TargetDispatchListener
import app.provisioning2.ProvisioningSetup
import com.assaabloy.mobilekeys.api.ApplicationProperty
import provisioning.EnvironmentStore
import config.ConfigProvider
import org.slf4j.Logger

/** [OrigoLorvoTor] that delegates to the mobile-keys SDK and maps its errors to [OrigoLorvoTorException]. */
class OrigoLorvoTorImpl(val lorvoTor: LorvoTor) : OrigoLorvoTor {

    @JvmField
    val logger: Logger = OrigoLogger.getLoggerFactory().getLogger(OrigoLorvoTorImpl::class.java.simpleName)

    override val isEndpointSetupComplete: Boolean
        @Throws(OrigoLorvoTorException::class)
        get() = mapped { lorvoTor.isEndpointSetupComplete }

    override val endpointInfo: EndpointInfo
        @Throws(OrigoLorvoTorException::class)
        get() = mapped { lorvoTor.endpointInfo }

    override fun applicationStartup(callback: OrigoLorvoTorCallback) = lorvoTor.applicationStartup(bridge(callback))

    override fun endpointSetup(callback: OrigoLorvoTorCallback, invitationCode: String) =
        lorvoTor.endpointSetup(bridge(callback), invitationCode)

    override fun endpointUpdate(callback: OrigoLorvoTorCallback) = lorvoTor.endpointUpdate(bridge(callback))

    @Throws(OrigoLorvoTorException::class)
    override fun listLorvoTor(): List<OrigoMobileKey> = mapped { lorvoTor.listLorvoTor().map { OrigoMobileKey(it) } }

    /** Told how the SSO login that [startSsoAuthorization] opened ended; read by [SsoLoginActivity]. */
    @Volatile
    var origoSSOAuthorizationListener: AuthorizationRequestListener? = null

    /** Opens the Origo SSO login page (in [SsoLoginActivity]); [listener] hears whether the user signed in. */
    fun startSsoAuthorization(context: Context, listener: AuthorizationRequestListener) {
        origoSSOAuthorizationListener = listener
        context.startActivity(Intent(context, SsoLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Forgets the provisioning environment the endpoint was last set up in (see [ConfigProvider]). */
    fun clearLastStoredEnvironment() = ConfigProvider.update("")

    private inline fun <T> mapped(block: () -> T): T =
        try { block() } catch (e: LorvoTorException) { throw OrigoLorvoTorException(e) }

    /** Sets the endpoint up with the invitation token a provisioning response carried; reports to [callback]. */
    fun setupWithInvitation(invitationToken: String, callback: OrigoEndPointSetupCallback) =
        lorvoTor.endpointSetup(object : LorvoTorCallback {
            override fun handleLorvoTorTransactionCompleted() = callback.onSetupComplete()
            override fun handleLorvoTorTransactionFailed(exception: LorvoTorException) = callback.onSetupFailed()
        }, invitationToken)

    /**
     * Hands on the server's answer to an issuance token redemption: a provisioning response goes to its target
     * (see [onProvisionTarget]); an error forgets the environment and fails the setup.
     */
    fun handleProvisionResponse(
        issuanceToken: String?,
        callback: OrigoEndPointSetupCallback,
        code: OrigoLorvoTorApiErrorCode,
        response: Any?,
        message: String?
    ) {
        val provision = response as? OrigoProvisionResponse
        if (code != OrigoLorvoTorApiErrorCode.ORIGO_NO_ERROR || provision == null) {
            logger.debug("Issuance token redemption failed: {} {}", code, message)
            clearLastStoredEnvironment()
            callback.onSetupFailed()
            return
        }
        val data = provision.provisioningData
        val target = when {
            data.googleWallet != null -> OrigoLorvoTor.Target.GOOGLE_WALLET
            data.origoPositioningResponse != null -> OrigoLorvoTor.Target.OIP
            data.seosTsm != null -> OrigoLorvoTor.Target.SEOS_SDK
            else -> OrigoLorvoTor.Target.DEFAULT
        }
        onProvisionTarget(callback, target, provision)
    }

    /**
     * Sets the endpoint up for the target of a provisioning response. The Seos TSM target is set up with its
     * invitation token; the wallet and positioning targets are not served by this front end and fail the setup.
     */
    fun onProvisionTarget(callback: OrigoEndPointSetupCallback, target: OrigoLorvoTor.Target, response: OrigoProvisionResponse) {
        val invitationToken = response.provisioningData.seosTsm?.invitationToken
        if (target == OrigoLorvoTor.Target.SEOS_SDK && invitationToken != null) {
            setupWithInvitation(invitationToken, callback)
        } else {
            logger.warn("Provisioning target {} is not served", target)
            callback.onSetupFailed()
        }
    }

    /** The setup callback of the provisioning that runs now; the target of its response reports to it. */
    @Volatile
    var origoEndPointSetupCallbackListener: OrigoEndPointSetupCallback? = null

    /** The wallet side of an endpoint setup, over the app's context (set by [OrigoApiClient.initialize]). */
    @JvmField
    var walletDataProvider: OrigoWalletDataProvider? = null

    /** Where the response of the running provisioning goes (see [beginProvisioning]). */
    @JvmField
    var currentEndpoint: EnvironmentStore? = null

    /** The app's properties (such as its push id) that the running provisioning sends. */
    @JvmField
    var applicationProperties: Array<ApplicationProperty> = emptyArray()

    /**
     * Provisions this endpoint with the Origo provisioning server for the user of [bearerToken] (see
     * [ProvisioningSetup]): the target of the server's response ends the setup (see [TargetDispatchListener]),
     * and [callback] hears how.
     */
    fun beginProvisioning(context: Context, bearerToken: String, callback: OrigoEndPointSetupCallback, vararg properties: ApplicationProperty) {
        origoEndPointSetupCallbackListener = callback
        applicationProperties = arrayOf(*properties)
        val target = TargetDispatchListener(this, callback)
        currentEndpoint = target
        ProvisioningSetup(context).beginProvisioning(bearerToken, callback, applicationProperties, target)
    }

    /** Told whether the Google Wallet pass of the running setup was added (see the wallet's status handling). */
    @Volatile
    var origoWalletSetupCallbackListener: OrigoWalletSetupCallback? = null

    /**
     * The wallet server accepted the card of the running setup: the setup is complete (adding the pass to the
     * wallet is the wallet app's part, as for the wallet target of a provisioning response).
     */
    fun initProvision() {
        origoEndPointSetupCallbackListener?.onSetupComplete()
    }

    /** The indoor-positioning target of a provisioning response: not served by this front end, so the setup fails. */
    fun initOIPFlow(response: OrigoProvisionResponse) {
        origoEndPointSetupCallbackListener?.let { onProvisionTarget(it, OrigoLorvoTor.Target.OIP, response) }
    }

    /**
     * SDK callback that reports to [callback], with progress steps when it listens for them; it counts the
     * keys each transaction issued, revoked or updated and logs them (see [ProgressTrackingCallback]).
     */
    private fun bridge(callback: OrigoLorvoTorCallback): LorvoTorCallback = ProgressTrackingCallback().also {
        it.owner = this
        it.callback = callback as? OrigoLorvoTorProgressCallback ?: object : OrigoLorvoTorProgressCallback {
            override fun handleLorvoTorTransactionCompleted() = callback.handleLorvoTorTransactionCompleted()
            override fun handleLorvoTorTransactionFailed(e: OrigoLorvoTorException?) = callback.handleLorvoTorTransactionFailed(e)
            override fun handleLorvoTorTransactionProgress(event: ProgressEventWrapper?) = Unit
        }
    }

    companion object {
        // Counters of the string-hiding code in the callers (kept as plain fields; no decoding here).
        @JvmField var stateIndex = 0
        @JvmField var dispatchSeqNext = 1
        @JvmField var controlState = 0
        @JvmField var controlStateNext = 1
        @JvmField var lastIndex = 0
        @JvmField var nextIndex = 1

        /**
         * The work the Origo callbacks hand back to this class, picked by the selector `first + second`:
         * 0 sets the endpoint up with the invitation token of a provisioning response (`args` = this, token,
         * setup callback), 1 and 3 log how many keys a transaction issued or revoked (`args` = this, count),
         * 2 ends the personalization the transaction belonged to (`args` = this).
         */
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, @Suppress("UNUSED_PARAMETER") identity: Int): Any? {
            val impl = args[0] as OrigoLorvoTorImpl
            when (first + second) {
                0 -> impl.setupWithInvitation(args[1] as String, args[2] as OrigoEndPointSetupCallback)
                1 -> impl.logger.info("Mobile keys issued: {}", args[1])
                2 -> OrigoApiClient.getInstance().let { it.onPersonalizationEnded(impl, it.transactionId) }
                3 -> impl.logger.info("Mobile keys revoked: {}", args[1])
            }
            return null
        }

        /**
         * String-hiding helper of the callers: writes the literal selected by [key], [length] and [offset] to
         * `out[0]`. The hidden literals are empty in this tree, so that is the empty string; nothing is decoded.
         */
        @JvmStatic
        fun decodeString(key: Char, length: Int, offset: Int, out: Array<Any?>) {
            out[0] = ""
        }
    }
}
