/*
 * Builds one analytics event record and either sends it through the tracker's sender or hands it
 * to SecurePreferenceStore for upload. AnalyticsSender is itself a suspending block taking a
 * CoroutineScope. Its invoke checks storage first, then fills one JSONObject with the event name,
 * timestamp, elapsed time since a stored start, stored preference values, version, device values
 * read through cached reflective getters, stored extras and the caller's params. Every key comes
 * from SystemInfoDataHead.decodeCodes/decodeText or from the companion's decrypt, each writing its
 * string into slot 0 of a one-element array. decrypt resolves its helpers reflectively, names them
 * with decodeName, and caches them in ReflectionCache.methodCache.
 */
package app.analytics

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.guard.runtime.DecodeState2
import com.guard.runtime.reflect.ReflectionCache
import com.selbevia.origo.analytics.error.MelErrorCode
import com.selbevia.origo.analytics.crypto.AnalyticsReflector
import analytics.event.ErrorEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONException
import org.json.JSONObject
import app.sync.DeviceInfo2
import app.sync.FetchLauncher
import payload.SystemInfoDataHead
import app.decode.SecurePreferenceStore
import prefs.StorageLimitCheck
import java.lang.reflect.Method
import java.util.HashMap
import java.util.UUID

/**
 * Implements the suspend function type, so an instance can be passed wherever a suspending block
 * with a CoroutineScope argument is expected; eventName and params describe one event, and flag
 * decides whether appendExtras runs.
 */
class AnalyticsSender(
    val tracker: EventTracker,
    val eventName: String,
    val params: Map<String, Any>?,
    val flag: Boolean
) : suspend (CoroutineScope) -> Unit {

    /**
     * Builds and delivers one event per call; the scope argument is not used, since the storage
     * check runs on its own IO scope. Exceptions from reflective getters, stored JSON that fails
     * to parse or a non-numeric stored start time propagate out of this method.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit {

        // Suspends until StorageLimitCheck finishes on Dispatchers.IO; the canStore check below
        // runs only when this returns true, so a false result goes straight on to building the
        // event.
        val hasSpace = CoroutineScope(Dispatchers.IO).async(block = StorageLimitCheck()).await()
        if (hasSpace) {
            // If storage reports it cannot store, the tracker's event handler, when set, gets a
            // storage-limit ErrorEvent, and the event is dropped before any payload is built.
            val isPurged = tracker.storage.canStore()

            if (!isPurged) {
                tracker.onEventHandler?.invoke(
                    ErrorEvent(
                        MelErrorCode.MEL_DATA_STORAGE_LIMIT_REACHED.name,
                        MelErrorCode.MEL_DATA_STORAGE_LIMIT_REACHED.message
                    )
                )
                return Unit
            }
        }

        // This UUID and this single timestamp are reused for the elapsed value and for both
        // delivery paths, so all parts of the record agree on one instant.
        val uuid = UUID.randomUUID().toString()

        val timeStamp = System.currentTimeMillis()

        System.currentTimeMillis()
        val version = tracker.settings.getVersion()
        val context = tracker.context

        // Passed to SystemInfoDataHead.resolve before each of the four reflective getter calls
        // below.
        val systemInfoHead = lazy(DeviceInfo2(context))

        val additionalData = JSONObject()

        // Each key is written into slot 0 of a one-element array, then cast to String and
        // interned; the same pattern repeats for every key in this method.
        val eventNameKey = arrayOfNulls<Any>(1)
        // currentThreadTimeMillis is never negative, so compareTo(-1L) is 1 and the index passed
        // is 7.
        SystemInfoDataHead.decodeCodes(intArrayOf(), SystemClock.currentThreadTimeMillis().compareTo(-1L) + 6, eventNameKey)
        additionalData.put((eventNameKey[0] as String).intern(), eventName)

        val timeStampKey = arrayOfNulls<Any>(1)
        SystemInfoDataHead.decodeText("", (ViewConfiguration.getLongPressTimeout() shr 16) + 6, timeStampKey)
        additionalData.put((timeStampKey[0] as String).intern(), timeStamp)


        // Stored start times, keyed by event name once the prefix is removed
        val currentList = HashMap<String, Long>()
        // Keeps only entries whose key starts with the decoded prefix and whose value is non-null,
        // stripping the prefix and parsing the value as a Long; a non-numeric value throws
        // NumberFormatException.
        SecurePreferenceStore.scope.all().forEach { (key, value) ->
            val prefix = arrayOfNulls<Any>(1)
            SystemInfoDataHead.decodeCodes(intArrayOf(), Color.red(0) + 16, prefix)
            if (key.startsWith((prefix[0] as String).intern()) && value != null) {
                val prefixToRemove = arrayOfNulls<Any>(1)
                SystemInfoDataHead.decodeCodes(intArrayOf(), TextUtils.indexOf("", "", 0, 0) + 16, prefixToRemove)
                currentList[key.removePrefix((prefixToRemove[0] as String).intern())] = value.toString().toLong()
            }
        }


        // When a start time exists for this event, the elapsed milliseconds are added as a string,
        // e.g. a stored 1000 and a timestamp of 4500 give "3500". The stored start is then removed
        // by passing null, so the next event of this name gets no elapsed value unless a new start
        // is stored.
        currentList[eventName]?.let {
            val elapsedKey = arrayOfNulls<Any>(1)
            SystemInfoDataHead.decodeCodes(intArrayOf(), 11 - SystemClock.uptimeMillis().compareTo(0L), elapsedKey)
            additionalData.put((elapsedKey[0] as String).intern(), "${timeStamp - it}")
            val removalPrefix = arrayOfNulls<Any>(1)
            SystemInfoDataHead.decodeText("", 15 - TextUtils.indexOf("", '0', 0), removalPrefix)
            SecurePreferenceStore.scope.putOrRemoveString("${(removalPrefix[0] as String).intern()}${eventName}", null)
        }


        val storedValueKey = arrayOfNulls<Any>(1)
        SystemInfoDataHead.decodeText("", 5 - TextUtils.lastIndexOf("", '0'), storedValueKey)
        val preferenceKey = arrayOfNulls<Any>(1)
        SystemInfoDataHead.decodeCodes(intArrayOf(), (ViewConfiguration.getDoubleTapTimeout() shr 16) + 16, preferenceKey)
        // Falls back to an empty string when the stored value is absent.
        additionalData.put(
            (storedValueKey[0] as String).intern(),
            SecurePreferenceStore.readValue((preferenceKey[0] as String).intern(), "")
        )


        val versionKey = arrayOfNulls<Any>(1)
        SystemInfoDataHead.decodeText("", ExpandableListView.getPackedPositionGroup(0L) + 7, versionKey)
        additionalData.put((versionKey[0] as String).intern(), version)


        val constantKey = arrayOfNulls<Any>(1)
        SystemInfoDataHead.decodeCodes(intArrayOf(), KeyEvent.getModifierMetaStateMask().toByte() + 14, constantKey)
        val constantValue = arrayOfNulls<Any>(1)
        SystemInfoDataHead.decodeText("", 6 - SystemClock.uptimeMillis().compareTo(0L), constantValue)
        // Both key and value are decoded strings, so this entry is the same on every event.
        additionalData.put((constantKey[0] as String).intern(), (constantValue[0] as String).intern())


        // The extras added here go in before the device values, stored extras and params, so any
        // of those with the same key replace them.
        if (flag) {
            SystemInfoDataHead.appendExtras(context, additionalData)
        }

        // Device values are read through reflectively resolved getters, cached by id
        val cache = AnalyticsReflector.methodCache

        val booleanKey = arrayOfNulls<Any>(1)
        SystemInfoDataHead.decodeText("", 5 - TextUtils.indexOf("", "", 0), booleanKey)
        val booleanSource = SystemInfoDataHead.resolve(systemInfoHead)
        val booleanValue = try {
            // Looks up the getter by its fixed id; only on a miss is the class loaded and its
            // no-argument method resolved and stored, so later events skip the lookup.
            var method = cache[-310819685]
            if (method == null) {
                method = (AnalyticsReflector.loadClass(
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                    Gravity.getAbsoluteGravity(0, 0) + 33,
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 33
                ) as Class<*>).getMethod("")
                cache[-310819685] = method
            }
            (method as Method).invoke(booleanSource) as Boolean
        } catch (e: Throwable) {
            // Method.invoke wraps a getter's exception in InvocationTargetException, so rethrowing
            // the cause surfaces the getter's own exception; lookup failures such as
            // NoSuchMethodException have no cause and are rethrown as they are.
            throw e.cause ?: e
        }
        additionalData.put((booleanKey[0] as String).intern(), booleanValue)

        val valueKey = arrayOfNulls<Any>(1)
        SystemInfoDataHead.decodeCodes(intArrayOf(), 8 - KeyEvent.keyCodeFromString(""), valueKey)
        val valueSource = SystemInfoDataHead.resolve(systemInfoHead)
        // Unlike the other three getters, this result is not cast, so whatever type the getter
        // returns goes into the JSON as it is.
        val value = try {
            var method = cache[-310820646]
            if (method == null) {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                method = (AnalyticsReflector.loadClass(
                    KeyEvent.keyCodeFromString("").toChar(),
                    34 - zoomControlsTimeout.compareTo(0L),
                    packedPosition.compareTo(0L) + 34
                ) as Class<*>).getMethod("")
                cache[-310820646] = method
            }
            (method as Method).invoke(valueSource)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        additionalData.put((valueKey[0] as String).intern(), value)

        val numberKey = arrayOfNulls<Any>(1)
        SystemInfoDataHead.decodeText("", ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 4, numberKey)
        val numberSource = SystemInfoDataHead.resolve(systemInfoHead)
        // A getter returning something other than Int makes the cast throw ClassCastException,
        // which has no cause and is rethrown unchanged by the catch below.
        val number = try {
            var method = cache[-310814880]
            if (method == null) {
                val threadTime = SystemClock.currentThreadTimeMillis()
                val fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F)
                method = (AnalyticsReflector.loadClass(
                    (threadTime.compareTo(-1L) - 1).toChar(),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 33,
                    33 - (if (fraction > 0.0F) 1 else if (fraction == 0.0F) 0 else -1)
                ) as Class<*>).getMethod("")
                cache[-310814880] = method
            }
            (method as Method).invoke(numberSource) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        additionalData.put((numberKey[0] as String).intern(), number)

        val secondBooleanKey = arrayOfNulls<Any>(1)
        SystemInfoDataHead.decodeCodes(intArrayOf(), Process.getElapsedCpuTime().compareTo(0L) + 4, secondBooleanKey)
        val secondBooleanSource = SystemInfoDataHead.resolve(systemInfoHead)
        val secondBoolean = try {
            var method = cache[-310818724]
            if (method == null) {
                val minVolume = AudioTrack.getMinVolume()
                method = (AnalyticsReflector.loadClass(
                    (if (minVolume > 0.0F) 1 else if (minVolume == 0.0F) 0 else -1).toChar(),
                    32 - TextUtils.indexOf("", '0', 0, 0),
                    33 - ExpandableListView.getPackedPositionType(0L)
                ) as Class<*>).getMethod("")
                cache[-310818724] = method
            }
            (method as Method).invoke(secondBooleanSource) as Boolean
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        additionalData.put((secondBooleanKey[0] as String).intern(), secondBoolean)

        val extrasKey = arrayOfNulls<Any>(1)
        SystemInfoDataHead.decodeText("", 17 - SystemClock.currentThreadTimeMillis().compareTo(-1L), extrasKey)
        val extrasDefault = arrayOfNulls<Any>(1)
        SystemInfoDataHead.decodeText("", (ViewConfiguration.getEdgeSlop() shr 16) + 2, extrasDefault)
        val extrasJson = SecurePreferenceStore.readValue(
            (extrasKey[0] as String).intern(),
            (extrasDefault[0] as String).intern()
        )
        // The !! assumes readValue returns non-null when given a default; text that is not valid
        // JSON makes the JSONObject constructor throw JSONException, which nothing here catches.
        val extras = JSONObject(extrasJson!!)
        val extrasKeys: Iterator<*> = extras.keys()
        // put replaces any value already under the same key, so stored extras override the fields
        // set above; a JSONException on one key is printed and that key skipped.
        while (extrasKeys.hasNext()) {
            try {
                val key = extrasKeys.next() as String
                additionalData.put(key, extras.get(key))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // Null params give an empty object and add nothing; params are merged last, so a param
        // sharing a name with any earlier key wins.
        val paramsJson = params?.let { JSONObject(it) } ?: JSONObject()
        val paramsKeys: Iterator<*> = paramsJson.keys()
        while (paramsKeys.hasNext()) {
            try {
                val key = paramsKeys.next() as String
                additionalData.put(key, paramsJson.get(key))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // Direct delivery needs both tracker.flagState and a non-empty stored sender id; if either
        // is missing, control falls through to the stored upload below.
        if (tracker.flagState) {
            val senderKey = arrayOfNulls<Any>(1)
            decrypt(
                (54055 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                TextUtils.indexOf("", '0', 0, 0) + 17,
                ViewConfiguration.getTouchSlop() shr 8,
                senderKey
            )
            val senderId = SecurePreferenceStore.readValue((senderKey[0] as String).intern(), null)
            if (!senderId.isNullOrEmpty()) {

                val sender = tracker.sender
                val analyticsEvent = FetchLauncher(uuid, additionalData, timeStamp, sender)
                val launcher = sender.taskExecutor

                // The FetchLauncher runs as an action on the sender's taskExecutor, and the early
                // return skips uploadJson, so each event takes exactly one path.
                launcher.sendAction { analyticsEvent.invoke() }
                return Unit
            }
        }

        val storeKey = arrayOfNulls<Any>(1)
        decrypt(
            (31832 - Color.blue(0)).toChar(),
            TextUtils.getTrimmedLength("") + 16,
            16 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
            storeKey
        )
        // The record goes to uploadJson with the same uuid and timestamp, under a key produced by
        // decrypt.
        SecurePreferenceStore.uploadJson(uuid, additionalData, timeStamp, (storeKey[0] as String).intern())
    }


    companion object {

        /**
         * Deltas that decodeName adds one by one to build each reflective method name.
         */
        @JvmField
        val nameBytes: ByteArray? = byteArrayOf()

        @JvmField
        val cipherChars: CharArray = charArrayOf()

        /**
         * Passed unchanged to the mix helper for every character that decrypt produces.
         */
        @JvmField
        val cipherKey: Long = 448401525950638728L

        // Builds a reflective method name from nameBytes into out[0]
        @JvmStatic
        fun decodeName(indexSeed: Short, lengthSeed: Short, valueSeed: Int, out: Array<Any?>) {
            // With all seeds zero, size is 1, index is 4 and value is 98, so the loop writes one
            // byte and returns before reading nameBytes; a lengthSeed of -2 would give size 5 and
            // four reads from nameBytes.
            val size = 1 - lengthSeed * 2
            var index = 4 - indexSeed * 3
            var value = valueSeed * 2 + 98
            val bytes = ByteArray(size)
            val data = nameBytes
            var position: Int
            // When nameBytes is null, the first value is shifted by size and index starts one
            // further on; position starts at 0 either way.
            if (data == null) {
                value = size + value
                index++
                position = 0
            } else {
                position = 0
            }
            // Each pass stores the running value as a byte and then adds the next delta, so each
            // byte is the starting value plus a prefix sum of deltas.
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == size) {
                    // The String(byte[], int) constructor with hibyte 0 maps each byte to the char
                    // holding its low eight bits, one char per byte.
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                value += data!![index]
                index++
                position = next
            }
        }

        // Decodes length chars of cipherChars from offset into out[0], using reflectively resolved helpers
        @JvmStatic
        fun decrypt(key: Char, length: Int, offset: Int, out: Array<Any?>) {
            // state.index drives both passes; neither loop changes it directly, so each loop ends
            // only if the reflective advance call moves index on toward length.
            val state = DecodeState2()
            val values = LongArray(length)
            state.index = 0
            try {
                // For each position, the char at offset plus position goes through the toLong
                // helper, then mix combines that with the position, cipherKey and the key char's
                // code into one Long.
                while (state.index < length) {
                    val position = state.index
                    val code = cipherChars[offset + position]
                    val cache = ReflectionCache.methodCache

                    // Each helper is resolved once, its class from ReflectionCache.loadClass and
                    // its name from decodeName, then cached under a fixed id that later calls
                    // reuse.
                    var toLong = cache[-1038763767]
                    if (toLong == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val owner = ReflectionCache.loadClass(
                            (5215 - TextUtils.getOffsetAfter("", 0)).toChar(),
                            19 - TextUtils.getOffsetAfter("", 0),
                            411 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 0, name)
                        toLong = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        cache[-1038763767] = toLong
                    }
                    // The helpers are static, so invoke receives null as the target.
                    val raw = (toLong as Method).invoke(null, code.code) as Long

                    val index = state.index.toLong()
                    var mix = cache[423834831]
                    if (mix == null) {
                        val owner = ReflectionCache.loadClass(
                            (48 - AndroidCharacter.getMirror('0').code).toChar(),
                            TextUtils.getOffsetBefore("", 0) + 19,
                            KeyEvent.keyCodeFromString("") + 466
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 3, name)
                        val longType = Long::class.javaPrimitiveType
                        mix = owner.getMethod(name[0] as String, longType, longType, longType, Int::class.javaPrimitiveType)
                        cache[423834831] = mix
                    }
                    values[position] = (mix as Method).invoke(null, raw, index, cipherKey, key.code) as Long

                    var advance = cache[1025659173]
                    if (advance == null) {
                        val owner = ReflectionCache.loadClass(
                            (AndroidCharacter.getMirror('0').code + 3297).toChar(),
                            View.resolveSizeAndState(0, 0, 0) + 18,
                            (Process.myPid() shr 22) + 579
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, nameBytes!!.size.toByte().toInt(), name)
                        advance = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[1025659173] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                }

                // The second pass keeps the low 16 bits of each Long as a char; index is reset
                // first because the first pass left it at length.
                val chars = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val position = state.index
                    chars[position] = values[position].toInt().toChar()
                    val cache = ReflectionCache.methodCache
                    var advance = cache[1025659173]
                    if (advance == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val owner = ReflectionCache.loadClass(
                            ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 3345).toChar(),
                            TextUtils.indexOf("", '0') + 19,
                            579 - TextUtils.indexOf("", "")
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeName(0, 0, nameBytes!!.size.toByte().toInt(), name)
                        advance = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[1025659173] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                }
                // A length of 0 skips both loops and writes a zero-length string.
                out[0] = String(chars)
            } catch (e: Throwable) {
                // Reflective calls wrap their exceptions, so the cause is rethrown when present;
                // an offset plus length past the end of cipherChars throws
                // ArrayIndexOutOfBoundsException, which is rethrown unchanged.
                throw e.cause ?: e
            }
        }

    }

}
