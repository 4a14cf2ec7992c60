package app.location

import android.content.Context
import androidx.room.Room
import app.provisioning.Identity
import app.provisioning.LocationInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selbevia.origo.api.sds.internal.OrigoSdsDatabase
import com.selbevia.origo.api.sds.internal.SdsRepository
import com.selbevia.origo.ip.OrigoLocationErrorCodes

/**
 * State of one positioning session: the sites it covers, the fences the device is in, the fixes collected
 * for upload, and the listener that hears of fixes, errors and status changes. It owns the
 * [LocationTracker] that feeds it; [startTracking] and [stopTracking] run that tracker.
 */
class LocationRepository(context: Context) {

    interface Callback {
        fun onLocation(info: LocationInfo)

        fun onLocationError(error: OrigoLocationErrorCodes)

        fun onStatusChanged()
    }

    private val appContext: Context = context.applicationContext ?: context

    @Volatile
    var callback: Callback? = null

    /** Sites of this session; enter/exit-site events of other sites are not reported. */
    val siteNames: MutableList<String> = mutableListOf()

    /** Set while a session runs; fixes are recorded only then. */
    var sessionId: String = ""

    /** How often fixes are reported (every fix, on a timer, on a move, on a fence change). */
    var reportingMode: String = ""

    val currentFences: MutableSet<String> = linkedSetOf()
    val pendingFixes: MutableList<LocationInfo> = mutableListOf()
    var inForeground = false
        private set
    var synchronized = false
        private set

    val tracker: LocationTracker by lazy { LocationTracker(appContext, this) }

    /** The location reader the device is at (reader positioning); empty when none. */
    var currentReader: String = ""
        private set

    fun currentTimestamp(): Long = System.currentTimeMillis()

    /** The identities restored from the secure data store by [LocationSyncCoroutine]. */
    var locations: List<Identity>? = null

    /** How many entries the last [SdsSyncCoroutine] run found stored under its key. */
    var storedEntryCount: Int = 0
        private set

    /** The sequence that a save to the secure data store goes under: the time of the save. */
    fun storeId(): Long = currentTimestamp()

    /** The session's state as kept in the Origo preferences: its id, sites and current fences, as JSON. */
    fun snapshot(): String =
        Gson().toJson(mapOf("sessionId" to sessionId, "sites" to siteNames, "fences" to currentFences.toList()))

    fun currentReaderName(): String = currentReader

    fun updateCurrentReader(name: String) {
        if (currentReader != name) {
            currentReader = name
            callback?.onStatusChanged()
        }
    }

    /** Drops what the engine reported so far; the next synchronization starts from scratch. */
    fun reset() {
        currentFences.clear()
        synchronized = false
    }

    fun refreshSiteNames() {
        val names = siteNames.distinct()
        siteNames.clear()
        siteNames.addAll(names)
    }

    fun enterGeofence(name: String) {
        if (currentFences.add(name)) callback?.onStatusChanged()
    }

    fun exitGeofence(name: String) {
        if (currentFences.remove(name)) callback?.onStatusChanged()
    }

    fun publish(info: LocationInfo) {
        pendingFixes.add(info)
        callback?.onLocation(info)
    }

    fun reportError(error: OrigoLocationErrorCodes) {
        callback?.onLocationError(error)
    }

    fun onForegroundStart() {
        inForeground = true
    }

    fun onSynchronized() {
        synchronized = true
        callback?.onStatusChanged()
    }

    fun onStopped() {
        inForeground = false
        sessionId = ""
        callback?.onStatusChanged()
    }

    companion object {
        // Opaque counters that the string-hiding code around this class steps.
        @JvmField
        var stateIndex = 0

        @JvmField
        var stateSeed = 1

        private const val SDS_DATABASE = "origo_sds.db"

        @Volatile
        private var sds: SdsRepository? = null

        /** The secure data store of the sessions, opened once on the app's context. */
        @JvmStatic
        fun sdsRepository(repository: LocationRepository): SdsRepository = sds ?: synchronized(this) {
            sds ?: SdsRepository(
                Room.databaseBuilder(repository.appContext, OrigoSdsDatabase::class.java, SDS_DATABASE).build().dao()
            ).also { sds = it }
        }

        /** Reads the identities out of what the secure data store handed back for (repository, data). */
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, third: Int): Any? = when (val data = args[1]) {
            is List<*> -> data
            is String -> if (data.isEmpty()) emptyList<Identity>()
                else Gson().fromJson<List<Identity>>(data, object : TypeToken<List<Identity>>() {}.type)
            else -> emptyList<Identity>()
        }

        /** Records for (repository, count) how many entries the store holds under the session's key. */
        @JvmStatic
        fun report(args: Array<Any?>, first: Int, second: Int, third: Int) {
            (args[0] as LocationRepository).storedEntryCount = args[1] as Int
        }

        @JvmStatic
        fun listenerOf(repository: LocationRepository): Callback? = repository.callback

        /** String-hiding helper: the hidden literals are empty in this tree and are handed back as they are. */
        @JvmStatic
        fun decodeString(encoded: String, offset: Int): String = encoded

        @JvmStatic
        fun startTracking(repository: LocationRepository) {
            if (repository.sessionId.isEmpty()) {
                repository.sessionId = java.util.UUID.randomUUID().toString()
            }
            repository.tracker.start()
        }

        @JvmStatic
        fun stopTracking(repository: LocationRepository) {
            repository.tracker.stop()
        }

        /** Clears the fixes that were collected for the previous session. */
        @JvmStatic
        fun clearState(repository: LocationRepository) {
            repository.pendingFixes.clear()
        }
    }
}
