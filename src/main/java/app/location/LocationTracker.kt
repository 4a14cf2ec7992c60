/*
 * Turns NAO SDK location and geofencing callbacks into LocationInfo events and error codes on a
 * LocationRepository. Geofence enter and exit keep a set of fence ids. Site enter and exit publish
 * site events. Each location fix that carries altitude is filtered by the repository's reporting
 * mode before it is published. start() asks for a data resynchronisation and then starts both SDK
 * handles. stop() may reset the repository, stops the handles and, when the reflective service
 * check is true, stops the notification service. Log texts and preference keys are built at run
 * time by the companion decoders, which call helper methods found reflectively through
 * invokeCached.
 */
package app.location

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.location.Location
import app.provisioning.LocationInfo
import com.selbevia.origo.analytics.crypto.AnalyticsReflector
import com.selbevia.origo.api.sds.internal.SecurePrefs
import com.selbevia.origo.ip.OrigoLocationErrorCodes
import com.selbevia.origo.ip.OrigoLocationHandle
import com.selbevia.origo.ip.LocationServiceState
import com.selbevia.origo.ip.OrigoNotificationService
import com.selbevia.origo.ip.OrigoServiceManager
import com.selbevia.origo.logger.OrigoLogger
import com.telmeno.naosdk.api.external.NAOERRORCODE
import com.telmeno.naosdk.api.external.NAOGeofenceListener
import com.telmeno.naosdk.api.external.NAOGeofencingHandle
import com.telmeno.naosdk.api.external.NAOLocationHandle
import com.telmeno.naosdk.api.external.NAOLocationListener
import com.telmeno.naosdk.api.external.NAOSensorsListener
import com.telmeno.naosdk.api.external.NAOSyncListener
import com.telmeno.naosdk.api.external.NaoAlert
import com.telmeno.naosdk.api.external.TNAOFIXSTATUS
import com.strings.runtime.BlockCipher
import com.strings.runtime.CharCursor
import com.strings.runtime.StringCursor
import com.strings.runtime.loader.ReflectionCache
import java.lang.reflect.Method

/**
 * Wraps the NAO SDK's location and geofencing handles. NAO error codes are
 * translated to [OrigoLocationErrorCodes] before reaching [LocationRepository].
 */
class LocationTracker @JvmOverloads constructor(
    private val context: Context,
    private val sessionStore: LocationRepository,
) : OrigoLocationHandle, NAOGeofenceListener, NAOLocationListener, NAOSensorsListener {

    private val logger = OrigoLogger.getLoggerFactory().getLogger(decodeString("", 127).intern())
    /**
     * Read once at construction and handed to both handles below, so a later change to the stored
     * value only reaches a newly built tracker.
     */
    private val apiKey = SecurePrefs.getString(decodeString("", 127).intern(), "")

    /**
     * Ids of geofences currently entered. Being a set, a repeated enter for one id is stored once,
     * and an exit for an id not present changes nothing.
     */
    private val fenceIds = mutableSetOf<Int>()

    /**
     * Both handles get this object as both listener arguments, so every SDK callback below is
     * routed here. The handles are created at field initialisation, but nothing runs until
     * start().
     */
    private val locationHandle = NAOLocationHandle(context, OrigoServiceManager::class.java, apiKey!!, this, this)
    private val geofenceHandle = NAOGeofencingHandle(context, OrigoServiceManager::class.java, apiKey!!, this, this)

    // Fixes reported before this time are skipped in the time-throttled reporting mode
    private var nextUpdateTime = 0L
    /**
     * The last fix that was actually published. The position-unchanged and fences-unchanged modes
     * compare against it, and neither start nor stop clears it.
     */
    private var lastFix: LocationInfo? = null

    /**
     * Set to true only at the end of start() and to false in stop(), so it reflects calls made on
     * this object, not the SDK's own state.
     */
    private var active: Boolean = false

    override fun isActive(): Boolean = active

    override fun release() {
        // The reset runs before siteNames is read below, so the list sent for synchronisation is
        // whatever reset leaves in the repository. The result arrives later through
        // LocationSyncListener.
        sessionStore.reset()
        val sync = LocationSyncListener(this)
        locationHandle.synchronizeData(sync, ArrayList(sessionStore.siteNames))
    }

    /**
     * Returns a copy, so stored fixes do not change when the set changes later. The copy follows
     * the insertion order of the set that mutableSetOf creates.
     */
    fun getFenceIds(): ArrayList<Int> = ArrayList(fenceIds)

    /**
     * Resolves a static (Context, Class) method through AnalyticsReflector once, caches it under a
     * fixed key and invokes it for OrigoNotificationService. A failure inside the call is rethrown
     * as its underlying cause.
     */
    private fun isServiceBound(): Boolean {
        try {
            @Suppress("UNCHECKED_CAST")
            val cache = AnalyticsReflector.cache as MutableMap<Any?, Any?>
            var method = cache[-354567606]
            if (method == null) {
                method = (AnalyticsReflector.findClass(0.toChar(), 23, 104) as Class<*>)
                    .getMethod("", Context::class.java, Class::class.java)
                cache[-354567606] = method
            }
            return (method as Method).invoke(null, context, OrigoNotificationService::class.java) as Boolean
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    fun startForeground(notification: Notification) {
        sessionStore.onForegroundStart()
        // The service is started only when the reflective check is false; otherwise the call just
        // logs. onForegroundStart is notified in both cases.
        if (!isServiceBound()) {
            OrigoNotificationService.startForegroundService(context, notification)
        } else {
            logger.debug(decodeChars(0.toChar(), 37, 27).intern())
        }
    }

    fun clearListener() {
        // After this, repository events have no callback to reach until a new one is set.
        sessionStore.callback = null
    }

    override fun onEnterGeofence(geofenceId: Int, friendlyName: String) {
        // The id is added before the repository hears of the entry, so the fence list on any later
        // fix already includes it.
        fenceIds.add(geofenceId)
        sessionStore.enterGeofence(friendlyName)
        logger.debug(decodeString("", 127).intern(), geofenceId, friendlyName, fenceIds)
    }

    override fun onExitGeofence(geofenceId: Int, friendlyName: String) {
        // The id is removed before the exit is forwarded, so fixes published after this callback
        // no longer list the fence.
        fenceIds.remove(geofenceId)
        sessionStore.exitGeofence(friendlyName)
        logger.debug(decodeChars(63714.toChar(), 26, 310).intern(), geofenceId, friendlyName, fenceIds)
    }

    override fun onEnterSite(siteName: String) {
        logger.debug(decodeChars(13186.toChar(), 13, 252).intern() + siteName)
        // A stored value of 0, which is also the default when nothing is stored, means no
        // timestamp has been recorded yet. The dispatch below therefore runs only until a non-zero
        // value exists.
        if (SecurePrefs.getLong(decodeString("", 127).intern(), 0L) == 0L) {
            SecurePrefs.store.dispatch(
                arrayOf<Any?>(decodeString("", 127).intern(), sessionStore.currentTimestamp()),
                378940042, -378940040, System.currentTimeMillis().toInt()
            )
        }
        // Site names are refreshed before the membership test, so a site added since the last
        // refresh is recognised here.
        sessionStore.refreshSiteNames()
        if (sessionStore.siteNames.contains(siteName)) {
            SecurePrefs.putString(decodeChars(49599.toChar(), 16, 265).intern(), siteName)
            // Site entry is published with eventType 2 and carries only the time and site name,
            // with no coordinates or fences.
            sessionStore.publish(
                LocationInfo(
                    fixTime = sessionStore.currentTimestamp(),
                    sessionId = siteName,
                    eventType = 2,
                    source = 2,
                )
            )
        } else {
            // For a site the repository does not know, the stored site preference is overwritten
            // rather than left holding an earlier site.
            SecurePrefs.putString(decodeChars(49599.toChar(), 16, 265).intern(), "")
        }
    }

    /**
     * Unlike onEnterSite, site names are not refreshed here, so membership is checked against the
     * list from the last refresh.
     */
    override fun onExitSite(siteName: String) {
        logger.debug(decodeChars(0.toChar(), 12, 281).intern() + siteName)
        if (sessionStore.siteNames.contains(siteName)) {
            sessionStore.publish(
                LocationInfo(
                    fixTime = sessionStore.currentTimestamp(),
                    sessionId = siteName,
                    eventType = 3,
                    source = 2,
                )
            )
        }
        // The stored site preference is cleared whether or not the site was known.
        SecurePrefs.putString(decodeChars(49599.toChar(), 16, 265).intern(), "")
    }

    override fun onLocationChanged(location: Location) {
        val latitude = location.latitude
        val longitude = location.longitude
        val altitude = location.altitude
        val accuracy = location.accuracy
        val time = location.time
        val details = StringBuilder()
            .append(decodeChars(0.toChar(), 28, 108).intern()).append(latitude)
            .append(decodeChars(64813.toChar(), 12, 136).intern()).append(longitude)
            .append(decodeChars(0.toChar(), 11, 148).intern()).append(altitude)
            .append(decodeChars(0.toChar(), 11, 159).intern()).append(accuracy)
            .append(decodeChars(0.toChar(), 12, 170).intern()).append(time)
        logger.debug(decodeString("", 127) + details)
        // Only fixes that include altitude are recorded
        if (location.hasAltitude() && sessionStore.sessionId.isNotEmpty()) {
            val mode = sessionStore.reportingMode
            // The mode is matched by hash and then by equality. A mode that matches none of the
            // three cases skips all filtering, so every qualifying fix is published.
            when (mode.hashCode()) {
                -1655672888 -> if (mode == decodeChars(0.toChar(), 17, 210).intern()) {
                    // Time-throttled mode. With an interval of 60000 ms and a fix at 1000,
                    // nextUpdateTime becomes 61000. A fix at 61000 is then dropped and one at
                    // 61001 is published. Because nextUpdateTime starts at 0, the first fix with a
                    // positive time always passes.
                    if (location.time <= nextUpdateTime) return
                    val fixTime = location.time
                    val interval = SecurePrefs.getLong(LocationRepository.decodeString("", 1).intern(), 60000L)
                    nextUpdateTime = fixTime + interval
                }
                -859856871 -> if (mode == decodeChars(39953.toChar(), 16, 194).intern()) {
                    // Position-unchanged mode compares latitude and longitude exactly, so an
                    // altitude-only change is dropped. When lastFix is null, the fix is always
                    // published.
                    if (lastFix != null && lastFix?.latitude == location.latitude &&
                        lastFix?.longitude == location.longitude
                    ) return
                }
                -281000688 -> if (mode == decodeChars(17302.toChar(), 12, 182).intern()) {
                    // Fences-unchanged mode compares ordered lists. Ids [3, 5] and [5, 3] differ,
                    // so entering the same fences in another order still publishes. A null lastFix
                    // makes the left side null, so the fix is published.
                    if (lastFix?.fences != null && lastFix?.fences == getFenceIds()) return
                }
            }
            // Fixes use eventType 1, which separates them from the 2 and 3 used for site entry and
            // exit. All three use source 2.
            val fix = LocationInfo(
                latitude = location.latitude,
                longitude = location.longitude,
                altitude = location.altitude,
                accuracy = location.accuracy,
                fixTime = location.time,
                fences = getFenceIds(),
                sessionId = sessionStore.sessionId,
                eventType = 1,
                source = 2,
            )
            // Only published fixes become lastFix, so later comparisons are against the last sent
            // fix, not the last received one.
            lastFix = fix
            sessionStore.publish(fix)
        }
    }

    override fun onLocationStatusChanged(fixStatus: TNAOFIXSTATUS) {
        logger.debug(decodeChars(24974.toChar(), 25, 227).intern() + fixStatus.name)
    }

    override fun requiresCompassCalibration() {
        logger.debug(decodeString("", 127).intern())
        // Each requires* callback logs and reports one fixed error code without stopping tracking.
        sessionStore.reportError(OrigoLocationErrorCodes.ORIGO_LOCATION_COMPASS_CALIBRATION_REQUIRED)
    }

    override fun requiresBLEOn() {
        logger.debug(decodeString("", 127).intern())
        sessionStore.reportError(OrigoLocationErrorCodes.ORIGO_LOCATION_BLE_ON_REQUIRED)
    }

    override fun requiresWifiOn() {
        logger.debug(decodeChars(0.toChar(), 14, 296).intern())
        sessionStore.reportError(OrigoLocationErrorCodes.ORIGO_LOCATION_WIFI_ON_REQUIRED)
    }

    override fun requiresLocationOn() {
        logger.debug(decodeString("", 127).intern())
        sessionStore.reportError(OrigoLocationErrorCodes.ORIGO_LOCATION_GPS_ON_REQUIRED)
    }

    override fun onFireNaoAlert(alert: NaoAlert) {
        logger.debug(decodeChars(0.toChar(), 16, 336).intern() + alert.name)
    }

    /**
     * The session id is only logged. The NAO code is mapped through fromNaoError before it reaches
     * the repository.
     */
    override fun onError(error: NAOERRORCODE, sessionId: String) {
        val prefix = StringBuilder().append(decodeString("", 127).intern()).append(error.name)
        logger.debug(
            prefix.append(decodeChars(35813.toChar(), 3, 293)).append(sessionId).toString()
        )
        sessionStore.reportError(OrigoLocationErrorCodes.fromNaoError(error))
    }

    override fun start() {
        logger.debug(decodeChars(11553.toChar(), 27, 0).intern())
        // release() resets the repository and requests synchronisation before the handles start.
        // active becomes true only if both start calls return.
        release()
        locationHandle.start()
        geofenceHandle.start()
        active = true
    }

    override fun stop() {
        logger.debug(decodeChars(0.toChar(), 29, 64).intern())
        // When this preference is false, the repository is reset before the handles stop; when it
        // is true, the collected data is kept.
        val keepData = SecurePrefs.getBoolean(decodeChars(0.toChar(), 15, 93).intern())
        if (!keepData) sessionStore.reset()
        locationHandle.stop()
        geofenceHandle.stop()
        // onStopped is called after both handles have stopped, and before the foreground service
        // is torn down.
        sessionStore.onStopped()
        active = false
        if (isServiceBound()) {
            // compareAndSet lets only one caller that finds the flag true stop the service, so
            // repeated or concurrent stops do not stop it twice.
            if (LocationServiceState.foreground.compareAndSet(true, false)) {
                // After stopService, a second reflectively resolved static method is called with
                // false. It is cached under its own key because its signature differs from the one
                // in isServiceBound.
                context.stopService(Intent(context, OrigoNotificationService::class.java))
                try {
                    @Suppress("UNCHECKED_CAST")
                    val cache = AnalyticsReflector.cache as MutableMap<Any?, Any?>
                    var method = cache[-1840935735]
                    if (method == null) {
                        method = (AnalyticsReflector.findClass(0.toChar(), 23, 104) as Class<*>)
                            .getMethod("", Context::class.java, Class::class.java, Boolean::class.javaPrimitiveType)
                        cache[-1840935735] = method
                    }
                    (method as Method).invoke(null, context, OrigoNotificationService::class.java, false)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
    }

    /**
     * Nested in the tracker, so it can use the tracker's private logger and sessionStore directly.
     * Success and failure each end in exactly one repository call.
     */
    private class LocationSyncListener(private val tracker: LocationTracker) : NAOSyncListener {
        override fun onSynchronizationFailure(error: NAOERRORCODE, sessionId: String) {
            tracker.logger.debug(decodeBlocks(intArrayOf(), 34).intern(), error, sessionId)
            tracker.sessionStore.reportError(OrigoLocationErrorCodes.fromNaoError(error))
        }

        override fun onSynchronizationSuccess() {
            tracker.logger.debug(decodeBlocks(intArrayOf(), 24).intern())
            tracker.sessionStore.onSynchronized()
        }

        companion object {
            private val KEYS = intArrayOf()
            private val NAME_TABLE = byteArrayOf()

            /** Decodes an obfuscated string stored as 32-bit blocks through a 16-round Feistel cipher. */
            private fun decodeBlocks(data: IntArray, length: Int): String {
                // Each pass of the loop turns two ints from data into four output chars, so out
                // holds twice as many chars as data has ints.
                val cipher = BlockCipher()
                val block = CharArray(4)
                val out = CharArray(data.size * 2)
                val mapped = IntArray(KEYS.size) { index ->
                    invokeCached(
                        -1487668163, 0.toChar(), 18, 135, methodName(1, 0, 0),
                        arrayOf(Int::class.javaPrimitiveType), KEYS[index]
                    ) as Int
                }
                val roundKeys = IntArray(mapped.size)
                val keys = IntArray(KEYS.size) { index ->
                    invokeCached(
                        -1487668163, 0.toChar(), 18, 135, methodName(1, 0, 0),
                        arrayOf(Int::class.javaPrimitiveType), KEYS[index]
                    ) as Int
                }
                // The cipher reads roundKeys[16] and roundKeys[17] after the rounds, so KEYS must
                // hold at least eighteen entries.
                System.arraycopy(keys, 0, roundKeys, 0, mapped.size)
                cipher.index = 0
                // The loop ends only when cipher.index reaches data.size, and nothing in this
                // method changes cipher.index apart from the reflective call at the end of each
                // pass.
                while (cipher.index < data.size) {
                    var position = cipher.index
                    val high = data[position]
                    // Each int is split into high and low 16-bit chars and recombined into one
                    // 32-bit half, giving the left and right halves of the block.
                    block[0] = (high shr 16).toChar()
                    block[1] = high.toChar()
                    position++
                    val low = data[position]
                    block[2] = (low shr 16).toChar()
                    block[3] = low.toChar()
                    cipher.left = (block[0].code shl 16) + block[1].code
                    cipher.right = (block[2].code shl 16) + block[3].code
                    // The round keys are reversed before the rounds and again after the block is
                    // written, so the array is back in its first order for the next block.
                    BlockCipher.reverseKeys(roundKeys)
                    for (round in 0 until 16) {
                        cipher.left = cipher.left xor roundKeys[round]
                        val mixed = BlockCipher.round(cipher.left)
                        val next = invokeCached(
                            2087890440, 19368.toChar(), 20, 814, methodName(3, 0, 0),
                            arrayOf(Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java),
                            cipher, mixed, cipher, cipher
                        ) as Int
                        cipher.left = cipher.right
                        cipher.right = next
                    }
                    // After the rounds the halves are swapped back and each is XORed with one of
                    // the last two round keys.
                    val left = cipher.left
                    cipher.left = cipher.right
                    cipher.right = left xor roundKeys[16]
                    cipher.left = cipher.left xor roundKeys[17]
                    block[0] = (cipher.left ushr 16).toChar()
                    block[1] = cipher.left.toChar()
                    block[2] = (cipher.right ushr 16).toChar()
                    block[3] = cipher.right.toChar()
                    BlockCipher.reverseKeys(roundKeys)
                    val offset = cipher.index * 2
                    out[offset] = block[0]
                    out[offset + 1] = block[1]
                    out[offset + 2] = block[2]
                    out[offset + 3] = block[3]
                    invokeCached(
                        -675891773, 19498.toChar(), 18, 853, methodName(0, 0, 0),
                        arrayOf(Any::class.java, Any::class.java), cipher, cipher
                    )
                }
                // The output is cut to length, so trailing chars of the last block are dropped.
                return String(out, 0, length)
            }

            /** Builds the name of a reflectively looked-up helper method. */
            private fun methodName(first: Int, count: Int, start: Short): String {
                // With count 0, as in every call here, the loop stops after its first byte. The
                // name is then one character that depends on first alone, and NAME_TABLE is not
                // read.
                var value = first + 113
                var index = 3 - start * 2
                val doubled = count * 2
                val bytes = ByteArray(1 - doubled)
                val last = 0 - doubled
                var position = -1
                while (true) {
                    position++
                    index++
                    bytes[position] = value.toByte()
                    if (position == last) {
                        return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    }
                    value += NAME_TABLE[index]
                }
            }
        }
    }

    companion object Statics {
        private val CHARS = charArrayOf()
        private const val KEY = -2086026264
        private val CHAR_TABLE = charArrayOf()
        private const val SEED = -1997960881076941212L
        private val NAME_TABLE = byteArrayOf()

        /** Decodes an obfuscated string literal by reversing it through the character table. */
        private fun decodeString(encoded: String, offset: Int): String {
            // Bytes are read from the end of the array backwards, so the output is in reverse
            // order of the input.
            val bytes = (encoded as java.lang.String).getBytes("")
            val cursor = StringCursor()
            val table = CharArray(CHARS.size) { index ->
                invokeCached(
                    -1038436066, 5215.toChar(), 19, 411, methodName(2, 0, -1),
                    arrayOf(Int::class.javaPrimitiveType), CHARS[index].code
                ) as Char
            }
            // The same reflective helper maps KEY to a shift, which is subtracted from every table
            // char.
            val shift = invokeCached(
                1098213546, 0.toChar(), 19, 634, methodName(3, 0, -1),
                arrayOf(Int::class.javaPrimitiveType), KEY
            ) as Int
            cursor.length = bytes.size
            val chars = CharArray(cursor.length)
            cursor.index = 0
            while (cursor.index < cursor.length) {
                // Bytes are signed, so each byte plus offset must land inside the table, which is
                // built from CHARS through a reflective mapping.
                chars[cursor.index] = (table[bytes[cursor.length - 1 - cursor.index] + offset].code - shift).toChar()
                invokeCached(
                    -1192437306, 0.toChar(), 18, 523, methodName(0, 0, -1),
                    arrayOf(Any::class.java, Any::class.java), cursor, cursor
                )
            }
            return String(chars)
        }

        /** Decodes an obfuscated string from a slice of the character table using the given key. */
        private fun decodeChars(key: Char, length: Int, offset: Int): String {
            // Works in two passes. The first computes one long per position from CHAR_TABLE, the
            // position, SEED and key. The second keeps the low 16 bits of each long as a char.
            // offset plus length must not exceed CHAR_TABLE's size.
            val cursor = CharCursor()
            val values = LongArray(length)
            cursor.index = 0
            // As in decodeString, this loop ends only through the reflective call advancing
            // cursor.index.
            while (cursor.index < length) {
                val position = cursor.index
                val raw = invokeCached(
                    -1038763767, 5215.toChar(), 19, 411, methodName(13, 0, -1),
                    arrayOf(Int::class.javaPrimitiveType), CHAR_TABLE[offset + position].code
                ) as Long
                values[position] = invokeCached(
                    423834831, 0.toChar(), 19, 466, methodName(7, 0, -1),
                    arrayOf(
                        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType
                    ),
                    raw, position.toLong(), SEED, key.code
                ) as Long
                invokeCached(
                    1025659173, 3345.toChar(), 18, 579, methodName(5, 0, -1),
                    arrayOf(Any::class.java, Any::class.java), cursor, cursor
                )
            }
            val chars = CharArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                chars[cursor.index] = values[cursor.index].toInt().toChar()
                invokeCached(
                    1025659173, 3345.toChar(), 18, 579, methodName(5, 0, -1),
                    arrayOf(Any::class.java, Any::class.java), cursor, cursor
                )
            }
            return String(chars)
        }

        /** Builds the name of a reflectively looked-up helper method. */
        private fun methodName(first: Int, count: Int, start: Short): String {
            // Mirrors the nested methodName, but it starts from 111 minus first and subtracts
            // table entries; with count 0 it also returns a single character.
            var index = start + 4
            val length = 1 - count * 4
            var value = 111 - first
            val bytes = ByteArray(length)
            var position = 0
            while (true) {
                index++
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                value -= NAME_TABLE[index]
                position = next
            }
        }
    }
}

/** Looks up a static method through the shared reflection cache and invokes it, unwrapping invocation failures. */
private fun invokeCached(
    cacheKey: Int,
    classKey: Char,
    classLength: Int,
    classOffset: Int,
    methodName: String,
    parameterTypes: Array<out Class<*>?>,
    vararg args: Any?,
): Any? {
    // The Method is resolved once per cacheKey and reused afterwards, ignoring the class and name
    // arguments. Each key must therefore always be used with the same class, name and parameter
    // types, as the repeated keys in this file are.
    try {
        @Suppress("UNCHECKED_CAST")
        val cache = ReflectionCache.methods as MutableMap<Any?, Any?>
        var method = cache[cacheKey]
        if (method == null) {
            method = (ReflectionCache.loadClass(classKey, classLength, classOffset) as Class<*>)
                .getMethod(methodName, *parameterTypes)
            cache[cacheKey] = method
        }
        return (method as Method).invoke(null, *args)
    } catch (e: Throwable) {
        // A failure inside the invoked method is rethrown as its own exception rather than the
        // reflective wrapper. Exceptions without a cause are rethrown as they are.
        throw e.cause ?: e
    }
}
