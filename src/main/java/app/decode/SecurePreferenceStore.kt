package app.decode

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.sds.dao.SecureSdsStore
import com.selbevia.origo.analytics.data.sds.roomdb.MelSdsDatabase
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import org.json.JSONObject

/**
 * The SDK's secured store: string values in encrypted preferences, and the mobile event log, whose entries
 * the shared [SecureSdsStore] keeps encrypted in a Room database. Event-log work runs as jobs in [scope].
 */
object SecurePreferenceStore {

    private const val PREFERENCES = "mel_secure_prefs"
    private const val DATABASE = "mel_sds.db"

    private var appContext: Context? = null

    private lateinit var sharedHelper: SecureSdsStore

    @JvmField
    val scope = PrefsCoroutineScope()

    /** Binds the store to the app: its preferences and its event-log database. */
    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        val app = context.applicationContext ?: context
        appContext = app
        if (!::sharedHelper.isInitialized) {
            sharedHelper = SecureSdsStore(Room.databaseBuilder(app, MelSdsDatabase::class.java, DATABASE).build().dao())
        }
    }

    /** The event-log store; [init] must have run. */
    @JvmStatic
    fun getSharedHelper(): SecureSdsStore = sharedHelper

    /** The value stored under [key], else [default]. */
    @JvmStatic
    fun readValue(key: String, default: String?): String? = scope.resolveKey(key) ?: default

    /** Removes the logged event named [name] in the background. */
    @JvmStatic
    fun removeEntry(name: String): Job = LoadLauncher(name).start(scope)

    /** Logs an event in the background: its payload is stored encrypted, signed with a hash of [hashSource]. */
    @JvmStatic
    fun uploadJson(name: String, payload: JSONObject, timestamp: Long, hashSource: String): Job =
        PayloadLauncher(name, payload, timestamp, hashSource).startJob(scope)

    /** How many events are logged, once the jobs before this call have run. */
    suspend fun awaitDeferredDefault(): Int = scope.awaitDeferredDefault()

    /** The scope of the event-log jobs, and the encrypted preferences. */
    class PrefsCoroutineScope : CoroutineScope {

        override val coroutineContext = SupervisorJob() + Dispatchers.IO

        @Volatile
        private var preferences: SharedPreferences? = null

        private fun preferences(): SharedPreferences = preferences ?: synchronized(this) {
            preferences ?: run {
                val context = checkNotNull(appContext) { "SecurePreferenceStore.init was not called" }
                val masterKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
                EncryptedSharedPreferences.create(
                    context,
                    PREFERENCES,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
                ).also { preferences = it }
            }
        }

        /** Every stored preference, by key. */
        fun all(): Map<String, *> = preferences().all

        /** The string stored under [key], or null. */
        fun resolveKey(key: String): String? = preferences().getString(key, null)

        /** Stores [value] under [key]; a null value removes the key. */
        fun putOrRemoveString(key: String, value: String?) {
            val editor = preferences().edit()
            if (value == null) editor.remove(key) else editor.putString(key, value)
            editor.apply()
        }

        /** Waits for the event-log store to be read through once. */
        suspend fun awaitDeferredUnit() {
            DecodeLauncher().launch(this).await()
        }

        /** The number of logged events, counted in this scope. */
        suspend fun awaitDeferredDefault(): Int = async { getSharedHelper().runInRepository() }.await()

        /** Removes the logged event under [key] (when one is given) and waits for it. */
        suspend fun <T> awaitScopedJob(key: String?): T? {
            if (key != null) LoadLauncher(key).start(this).join()
            return null
        }

        // Entries for the compiled-form continuations of the functions above.
        internal fun awaitDeferredUnit(continuation: Continuation<*>): Any? =
            (suspend { awaitDeferredUnit() }).startCoroutineUninterceptedOrReturn(continuation.erased())

        internal fun awaitDeferredDefault(continuation: Continuation<*>): Any? =
            (suspend { awaitDeferredDefault() }).startCoroutineUninterceptedOrReturn(continuation.erased())

        internal fun <T> awaitScopedJob(key: String?, continuation: Continuation<*>): Any? =
            (suspend { awaitScopedJob<T>(key) }).startCoroutineUninterceptedOrReturn(continuation.erased())

        companion object {
            /** Runs, for a continuation, the count of [awaitDeferredDefault] after the given delay: args = (scope, delay ms, continuation). */
            @JvmStatic
            fun runSuspend(args: Array<Any?>, first: Int, second: Int, hash: Int): Any? {
                val scope = args[0] as PrefsCoroutineScope
                val delayMs = args[1] as Long
                val continuation = args[2] as Continuation<*>
                return (suspend {
                    if (delayMs > 0) delay(delayMs)
                    scope.awaitDeferredDefault()
                }).startCoroutineUninterceptedOrReturn(continuation.erased())
            }

            @Suppress("UNCHECKED_CAST")
            private fun Continuation<*>.erased() = this as Continuation<Any?>
        }
    }
}
