package app.analytics

import analytics.client.AnalyticsClient
import analytics.client.TrackerSettings
import analytics.event.ErrorEvent
import android.content.Context
import app.alrilix.TaskLauncher
import app.decode.SecurePreferenceStore
import app.login.LoginClient
import app.login.loginFlow
import app.sync.SyncManager
import com.selbevia.origo.analytics.error.MelErrorCode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import payload.SystemInfoDataHead
import prefs.StorageLimitCheck
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Core of the embedded event tracker. Events are built by [AnalyticsSender] and kept in the secured event log of
 * [SecurePreferenceStore]; once the tracker has signed in to the tracking backend with its client's credentials
 * (handled by [EventHandler]) and while sending is on, the [sender] uploads them.
 */
class EventTracker(
    @JvmField val context: Context,
    @JvmField val client: AnalyticsClient,
    @JvmField val onEventHandler: ((ErrorEvent) -> Unit)?,
    dispatcher: CoroutineDispatcher,
) {
    @JvmField
    val settings = TrackerSettings(context)

    @JvmField
    val storage = EventStorage()

    @JvmField
    val sender = SyncManager(context, client, TaskLauncher(), onEventHandler)

    /** Whether stored events are uploaded: on once signed in, off while stopped. */
    @Volatile
    @JvmField
    var flagState = false

    @Volatile
    private var stopped = false

    // A failure of any tracker job goes to the error callback instead of the app's thread.
    private val scope = CoroutineScope(
        SupervisorJob() + dispatcher + CoroutineExceptionHandler { _, e ->
            onEventHandler?.invoke(ErrorEvent(e.javaClass.simpleName, e.message))
        },
    )

    /** Opens the event log, drops expired events and signs in to the tracking backend. */
    fun initialize() {
        SecurePreferenceStore.init(context)
        scope.launch {
            runCompiled(ExpiryCheckLambda(this@EventTracker, null), this)
            val handler = EventHandler(this@EventTracker, null)
            val signIn = try {
                loginFlow(LoginClient(client), client.appId, client.invitationCode)
            } catch (e: Exception) {
                val code = MelErrorCode.MEL_LOGIN_FAILED
                onEventHandler?.invoke(ErrorEvent(code.name, e.message ?: code.message))
                return@launch
            }
            signIn.collect { result -> runCompiled(handler, result) }
        }
    }

    /** Signed in: sending starts (unless stopped) and the events stored so far are uploaded. */
    fun onSignedIn() {
        if (stopped) return
        flagState = true
        sender.scheduleSync()
    }

    /** Records the event [type] with [props]; [withDeviceInfo] adds the device fields. */
    fun dispatch(type: String, props: Map<String, Any>?, withDeviceInfo: Boolean) {
        scope.launch { AnalyticsSender(this@EventTracker, type, props, withDeviceInfo).invoke(this) }
    }

    /** Adds [props] to the properties sent with every event. */
    fun addProperties(props: Map<String, Any?>) = editProperties { json -> props.forEach { (key, value) -> json.put(key, value) } }

    /** Removes the property [key] from those sent with every event. */
    fun removeProperty(key: String) = editProperties { json -> json.remove(key) }

    /** Removes every property sent with every event. */
    fun clearProperties() {
        SecurePreferenceStore.scope.putOrRemoveString(propertiesKey(), null)
    }

    /** Sets the user id stamped on each event. */
    fun setUserId(userId: String) {
        val key = arrayOfNulls<Any>(1)
        SystemInfoDataHead.decodeCodes(intArrayOf(), 16, key)
        SecurePreferenceStore.scope.putOrRemoveString((key[0] as String).intern(), userId)
    }

    /** Uploads the stored events now. */
    fun flush() {
        if (flagState) sender.scheduleSync()
    }

    /** Stops uploading; events are still recorded and kept. */
    fun stop() {
        stopped = true
        flagState = false
    }

    /** Uploads again after [stop], starting with the events kept meanwhile. */
    fun resume() {
        stopped = false
        flagState = true
        sender.scheduleSync()
    }

    private fun editProperties(edit: (JSONObject) -> Unit) {
        val key = propertiesKey()
        val stored = SecurePreferenceStore.readValue(key, null)
        val json = if (stored.isNullOrEmpty()) JSONObject() else JSONObject(stored)
        edit(json)
        SecurePreferenceStore.scope.putOrRemoveString(key, json.toString())
    }

    // The preference key under which AnalyticsSender reads the properties of every event.
    private fun propertiesKey(): String {
        val key = arrayOfNulls<Any>(1)
        SystemInfoDataHead.decodeText("", 16, key)
        return (key[0] as String).intern()
    }

    /** Room in the event log. */
    inner class EventStorage {
        /** Clears a full event log (see [CacheCleanupLambda]); true when events can be stored again. */
        suspend fun canStore(): Boolean {
            runCompiled(CacheCleanupLambda(2, null), scope)
            return !StorageLimitCheck().invoke(scope)
        }
    }

    private companion object {
        /** Runs a compiled-form suspend lambda (receiver, continuation) to its end. */
        suspend fun runCompiled(lambda: Function2<Any?, Any?, Any?>, receiver: Any?): Any? =
            suspendCoroutineUninterceptedOrReturn { continuation -> lambda.invoke(receiver, continuation) }
    }
}
