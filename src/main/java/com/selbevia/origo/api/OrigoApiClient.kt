package com.selbevia.origo.api

import android.content.Context
import app.decode.SecurePreferenceStore
import com.assaabloy.mobilekeys.api.ApiConfiguration
import com.assaabloy.mobilekeys.api.LorvoTorApi
import com.assaabloy.mobilekeys.api.LorvoTorException
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.selbevia.origo.OrigoLorvoTorImpl
import com.selbevia.origo.wallet.provider.OrigoWalletDataProvider
import com.selbevia.origo.api.sds.internal.SecurePrefs
import com.selbevia.origo.logger.OrigoLogger
import com.selbevia.origo.statistics.BaseMelStatisticsEvent
import com.selbevia.origo.statistics.BaseStatisticsEvent
import com.selbevia.origo.statistics.EventStatistics
import nfc.hce.NfcConfigurator
import java.util.UUID

/**
 * Entry point of the Origo front end: initializes the mobile-keys SDK ([LorvoTorApi]) and the secure
 * preference stores, and hands out the [OrigoLorvoTorImpl] that drives mobile keys.
 */
class OrigoApiClient private constructor() {

    @JvmField
    val lorvoTorApi: LorvoTorApi = LorvoTorApi.getInstance()

    private val logger = OrigoLogger.getLoggerFactory().getLogger(OrigoApiClient::class.java.simpleName)

    private var applicationId: String? = null

    /** Version of this SDK front end, from its jar manifest (empty when the build sets none). */
    val version: String
        get() = OrigoApiClient::class.java.`package`?.implementationVersion ?: ""

    /** NFC settings handed in at [initialize], for the HCE reader session. */
    var nfcConfigurator: NfcConfigurator? = null
        private set

    /** BLE scan settings handed in at [initialize], for the reader scanning session. */
    var scanConfiguration: ScanConfiguration? = null
        private set

    /** Id of the personalization transaction in progress, renewed by [newTransactionId]. */
    var transactionId: String? = null
        private set

    /** The Origo front end over the initialized SDK; null before [initialize]. */
    var origoLorvoTor: OrigoLorvoTorImpl? = null
        private set

    /** Scanning for readers, over the SDK's reader connection controller; [initialize] must have run. */
    val readerConnection: ReaderScanner by lazy { ReaderScanner(lorvoTorApi.readerConnectionController) }

    /** Usage statistics of mobile-key transactions (keys issued, revoked, updated). */
    val eventStatistics: EventStatistics<BaseStatisticsEvent> = EventStatistics(logger, "statistics")

    /** The same transactions for the mobile event log (MEL). */
    val melStatistics: EventStatistics<BaseMelStatisticsEvent> = EventStatistics(logger, "mel")

    val isInitialized: Boolean
        get() = lorvoTorApi.isInitialized && origoLorvoTor != null

    /** Sets up the secure stores and the mobile-keys SDK once for [applicationId]. */
    @Synchronized
    @JvmOverloads
    fun initialize(
        context: Context,
        configuration: ApiConfiguration,
        applicationId: String,
        nfcConfigurator: NfcConfigurator? = null,
        scanConfiguration: ScanConfiguration? = null
    ) {
        val app = context.applicationContext
        this.nfcConfigurator = nfcConfigurator
        this.scanConfiguration = scanConfiguration
        SecurePrefs.init(app)
        SecurePreferenceStore.init(app)
        if (!lorvoTorApi.isInitialized) lorvoTorApi.initialize(app, configuration)
        if (scanConfiguration != null) lorvoTorApi.readerConnectionController.configure(scanConfiguration)
        if (nfcConfigurator != null) lorvoTorApi.readerConnectionController.setNfcParameters(nfcConfigurator)
        this.applicationId = applicationId
        origoLorvoTor = OrigoLorvoTorImpl(lorvoTorApi.lorvoTor).also { it.walletDataProvider = OrigoWalletDataProvider(app) }
    }

    fun getApplicationId(): String = applicationId ?: throw IllegalStateException("OrigoApiClient is not initialized")

    fun newTransactionId(): String = UUID.randomUUID().toString().also { transactionId = it }

    fun onPersonalizationEnded(lorvoTor: OrigoLorvoTorImpl?, transactionId: String?) {
        logger.info("Personalization {} ended", transactionId)
        if (transactionId == this.transactionId) this.transactionId = null
    }

    fun reportPersonalizationFailure(transactionId: String?, e: LorvoTorException?) {
        logger.warn("Personalization {} failed: {}", transactionId, e?.errorCode)
        if (transactionId == this.transactionId) this.transactionId = null
    }

    fun reportInvalidDateTime(message: String?) = logger.warn("Invalid date/time: {}", message)

    fun logDiagnostic(message: String?) = logger.info(message)

    companion object {
        // Counters of the string-hiding code in the callers (kept as plain fields; no decoding here).
        @JvmField var stateIndex = 0
        @JvmField var dispatchSeqNext = 1
        @JvmField var controlState = 1
        @JvmField var controlStateNext = 1

        @Volatile
        private var instance: OrigoApiClient? = null

        @JvmStatic
        fun getInstance(): OrigoApiClient =
            instance ?: synchronized(this) { instance ?: OrigoApiClient().also { instance = it } }
    }
}
