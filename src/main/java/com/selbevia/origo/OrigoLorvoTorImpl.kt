package com.selbevia.origo

import com.assaabloy.mobilekeys.api.EndpointInfo
import com.assaabloy.mobilekeys.api.LorvoTor
import com.assaabloy.mobilekeys.api.LorvoTorCallback
import com.assaabloy.mobilekeys.api.LorvoTorException
import com.assaabloy.mobilekeys.api.LorvoTorProgressCallback
import com.assaabloy.mobilekeys.api.ProgressEvent
import com.selbevia.origo.api.OrigoLorvoTor
import com.selbevia.origo.api.OrigoLorvoTorCallback
import com.selbevia.origo.api.OrigoLorvoTorException
import com.selbevia.origo.api.OrigoLorvoTorProgressCallback
import com.selbevia.origo.api.ProgressEventWrapper
import com.selbevia.origo.api.OrigoMobileKey
import com.selbevia.origo.logger.OrigoLogger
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

    private inline fun <T> mapped(block: () -> T): T =
        try { block() } catch (e: LorvoTorException) { throw OrigoLorvoTorException(e) }

    /** SDK callback that reports to [callback], with progress steps when it listens for them. */
    private fun bridge(callback: OrigoLorvoTorCallback): LorvoTorCallback = object : LorvoTorProgressCallback {
        override fun handleLorvoTorTransactionCompleted() = callback.handleLorvoTorTransactionCompleted()
        override fun handleLorvoTorTransactionFailed(exception: LorvoTorException) =
            callback.handleLorvoTorTransactionFailed(OrigoLorvoTorException(exception))
        override fun handleLorvoTorTransactionProgress(event: ProgressEvent) {
            (callback as? OrigoLorvoTorProgressCallback)?.handleLorvoTorTransactionProgress(ProgressEventWrapper(event))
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
    }
}
