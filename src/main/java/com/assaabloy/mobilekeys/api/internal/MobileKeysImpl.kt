package com.assaabloy.mobilekeys.api.internal

import android.content.Context
import android.content.SharedPreferences
import com.assaabloy.lorvotor.api.EndpointSetupConfiguration
import com.assaabloy.mobilekeys.api.ApiConfiguration
import com.assaabloy.mobilekeys.api.ApplicationProperty
import com.assaabloy.mobilekeys.api.EndpointInfo
import com.assaabloy.mobilekeys.api.LorvoTor
import com.assaabloy.mobilekeys.api.LorvoTorApiErrorCode
import com.assaabloy.mobilekeys.api.LorvoTorCallback
import com.assaabloy.mobilekeys.api.LorvoTorException
import com.assaabloy.mobilekeys.api.LorvoTorProgressCallback
import com.assaabloy.mobilekeys.api.MobileKey
import com.assaabloy.mobilekeys.api.ProgressEvent
import com.assaabloy.mobilekeys.api.ProgressType
import com.assaabloy.mobilekeys.api.internal.http.CredentialHolder
import com.assaabloy.mobilekeys.api.internal.http.CredentialHolder.CredentialType
import com.assaabloy.mobilekeys.api.internal.http.RequestResult
import com.assaabloy.mobilekeys.api.internal.http.StorageException
import com.assaabloy.mobilekeys.api.internal.storage.ConfigSource
import com.assaabloy.mobilekeys.api.internal.storage.EncryptedPrefsStore
import com.assaabloy.mobilekeys.api.internal.retry.CallbackResult
import com.assaabloy.mobilekeys.api.internal.retry.Event
import com.assaabloy.mobilekeys.api.internal.retry.ResultSource
import com.assaabloy.mobilekeys.api.internal.retry.SyncSession
import com.assaabloy.mobilekeys.api.internal.scheduler.MainThreadExecutor
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticEvent
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsReporter
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import com.assaabloy.mobilekeys.api.session.ReaderSession
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The SDK behind [LorvoTor]. The endpoint's state (its id at the provisioning server and its keys) is kept in the
 * SDK's preferences; transactions run one at a time on a worker thread and report to their callback on
 * [callbackExecutor]. (The SDK's TaskDispatcher is not used: its logging decodes hidden strings, empty in this tree.)
 *
 * Provisioning protocol (JSON): setup `PUT {server}/endpoints` with the invitation code, answered with the
 * endpoint's `seosId` and `keys`; update `GET {server}/endpoints/{seosId}/keys`, answered with `keys`.
 */
class MobileKeysImpl(
    context: Context,
    private val configuration: ApiConfiguration,
    private val clientFactory: () -> CredentialHolder
) : LorvoTor, StatisticsHolder, ConfigurationProvider {
    /** The application context the SDK keeps its stores in. */
    val applicationContext: Context = context.applicationContext
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val worker = Executors.newSingleThreadExecutor()
    private val callbackExecutor: Executor = MainThreadExecutor()
    /** The SDK's statistics events: nothing here reads them. */
    private val statisticsReporter = StatisticsReporter { }
    private val client: CredentialHolder by lazy { clientFactory() }
    private val configStore: ConfigSource by lazy { EncryptedPrefsStore(applicationContext) }

    /** The SDK's stored configuration, kept in the application's encrypted preferences; opened once. */
    fun configSource(): ConfigSource = configStore

    fun statisticsReporter(): StatisticsReporter = statisticsReporter

    /** The configuration the SDK was initialised with. */
    override fun configuration(): ApiConfiguration = configuration

    override fun statistics(): StatisticsReporter = statisticsReporter

    override fun applicationStartup(callback: LorvoTorCallback) {
        if (isEndpointSetupComplete()) {
            endpointUpdate(callback)
        } else {
            post(ResultSource { CallbackResult(callback) })
        }
    }

    override fun endpointSetup(callback: LorvoTorCallback, invitationCode: String) =
        endpointSetup(callback, invitationCode, EndpointSetupConfiguration.Builder().build())

    /** The setup body carries the app's push id too when its properties hold one. */
    override fun endpointSetup(callback: LorvoTorCallback, invitationCode: String, setup: EndpointSetupConfiguration) {
        val pushId = setup.applicationProperties.firstOrNull { it.key() == ApplicationProperty.Key.PUSH_ID }?.value()
        post(transaction(callback) {
            val body = JsonObject().apply {
                addProperty("invitationCode", invitationCode)
                addProperty("applicationId", configuration.applicationId())
                addProperty("applicationVersion", configuration.applicationDescription())
                if (pushId != null) addProperty("pushId", pushId)
            }
            val answer = call { it.sendBody("${configuration.serverUrl()}/endpoints", body.toString(), CredentialType.UPDATE, null) }
            val seosId = answer.get("seosId")?.takeIf { !it.isJsonNull }?.asString
                ?: throw ApiException(InternalErrorCode.SERVER_COMMUNICATION_FAILED, "setup answer without seosId")
            store(seosId, answer.getAsJsonArray("keys") ?: JsonArray(), callback)
        })
    }

    override fun endpointUpdate(callback: LorvoTorCallback) {
        post(transaction(callback) {
            val seosId = prefs.getString(KEY_SEOS_ID, null)
                ?: throw ApiException(InternalErrorCode.INTERNAL_ERROR, "endpoint is not set up")
            val answer = call { it.sendBody("${configuration.serverUrl()}/endpoints/$seosId/keys", null, CredentialType.DEFAULT, null) }
            store(seosId, answer.getAsJsonArray("keys") ?: JsonArray(), callback)
        })
    }

    override fun isEndpointSetupComplete(): Boolean = prefs.getString(KEY_SEOS_ID, null) != null

    override fun getEndpointInfo(): EndpointInfo {
        val seosId = prefs.getString(KEY_SEOS_ID, null)
        return EndpointInfo(seosId, seosId != null, configuration.serverUrl())
    }

    override fun listLorvoTor(): List<MobileKey> {
        val stored = prefs.getString(KEY_KEYS, null) ?: return emptyList()
        return JsonParser.parseString(stored).asJsonArray.map { element ->
            val key = element.asJsonObject
            MobileKey(key.get("id").asString, key.get("label")?.takeIf { !it.isJsonNull }?.asString, null)
        }
    }

    /** No secure element holding a Seos applet is part of this build (the SDK's software one is left out): no reader session opens. */
    override fun openReaderSession(): ReaderSession =
        throw LorvoTorException("No secure element holds the endpoint's Seos applet", LorvoTorApiErrorCode.INTERNAL_ERROR, null)

    override fun scheduleReadback() {
        if (isEndpointSetupComplete()) {
            endpointUpdate(object : LorvoTorCallback {
                override fun handleLorvoTorTransactionCompleted() = Unit
                override fun handleLorvoTorTransactionFailed(exception: LorvoTorException) = Unit
            })
        }
    }

    private fun post(task: ResultSource) = worker.execute(SyncSession(task, callbackExecutor))

    private fun store(seosId: String, keys: JsonArray, callback: LorvoTorCallback) {
        val before = storedKeys()
        if (!prefs.edit().putString(KEY_SEOS_ID, seosId).putString(KEY_KEYS, Gson().toJson(keys)).commit()) {
            throw ApiException(InternalErrorCode.DATA_STORAGE_ENCRYPTION_FAILED, "endpoint state not saved")
        }
        if (callback is LorvoTorProgressCallback) {
            reportProgress(callback, before, keys)
        }
    }

    /** The stored keys by id. */
    private fun storedKeys(): Map<String, JsonObject> {
        val stored = prefs.getString(KEY_KEYS, null) ?: return emptyMap()
        return JsonParser.parseString(stored).asJsonArray.associate { it.asJsonObject.get("id").asString to it.asJsonObject }
    }

    /** Tells a progress callback, before the outcome, of each key the transaction issued, updated or revoked. */
    private fun reportProgress(callback: LorvoTorProgressCallback, before: Map<String, JsonObject>, keys: JsonArray) {
        val after = keys.associate { it.asJsonObject.get("id").asString to it.asJsonObject }
        val steps = after.mapNotNull { (id, key) ->
            when (before[id]) {
                null -> ProgressType.MOBILE_KEY_ISSUE
                key -> null
                else -> ProgressType.MOBILE_KEY_UPDATE
            }
        } + before.keys.filter { it !in after }.map { ProgressType.MOBILE_KEY_REVOKE }
        steps.forEach { type -> callbackExecutor.execute { callback.handleLorvoTorTransactionProgress(ProgressEvent(type)) } }
    }

    /** Sends one request; a transport failure or an answer other than 2xx is a server communication failure. */
    private fun call(request: (CredentialHolder) -> RequestResult): JsonObject {
        val holder = try {
            client
        } catch (e: Throwable) {
            throw ApiException(InternalErrorCode.INTERNAL_ERROR, e)
        }
        val result = try {
            request(holder)
        } catch (e: StorageException) {
            throw ApiException(InternalErrorCode.SERVER_COMMUNICATION_FAILED, e)
        }
        if (!result.isSuccessful) {
            throw ApiException(InternalErrorCode.SERVER_COMMUNICATION_FAILED, "HTTP ${result.statusCode}: ${result.body}")
        }
        return try {
            JsonParser.parseString(result.body ?: "{}").asJsonObject
        } catch (e: RuntimeException) {
            throw ApiException(InternalErrorCode.SERVER_COMMUNICATION_FAILED, e)
        }
    }

    /** Runs the work and tells the callback how it went. */
    private fun transaction(callback: LorvoTorCallback, work: () -> Unit) = ResultSource {
        try {
            work()
            CallbackResult(callback) as Event
        } catch (e: ApiException) {
            statisticsReporter.report(TransactionFailed(e.errorCode))
            CallbackResult(callback, e)
        }
    }

    private class TransactionFailed(private val code: InternalErrorCode) : StatisticEvent {
        override fun name(): String = "transaction_failed_" + code.name.lowercase()
    }

    companion object {
        const val PREFERENCES = "com.assaabloy.mobilekeys.endpoint"
        private const val KEY_SEOS_ID = "seosId"
        private const val KEY_KEYS = "keys"
    }
}
