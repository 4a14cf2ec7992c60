/*
 * Stores named JSON payloads in encrypted form with a digest signature, and reads them back as
 * size-capped pages. storeEntity serializes the payload, encrypts it with the instance's
 * SecureStringCipher, hashes hashSource and inserts one MelSdsEntity through the SdsDao.
 * collectEntities walks the DAO's limited query, decrypts each row, may fill one field from
 * SecurePreferenceStore, and packs the results into a PageResult. Charset, algorithm, JSON key and
 * reflected method names are built at run time by the companion's invoke and operator and by
 * helper decoders, and the Method objects are kept in integer-keyed caches. The companion counters
 * are static, change modulo 128 on every call and are shared by all instances.
 */
package app.sds.dao

import android.graphics.Color
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decoder.runtime.DecodeState
import com.decoder.runtime.reflect.ReflectionCache
import com.selbevia.origo.analytics.crypto.AnalyticsReflector
import com.selbevia.origo.analytics.crypto.DeviceInfoHelper
import com.selbevia.origo.analytics.data.sds.common.MelLorvoTorException
import com.selbevia.origo.analytics.data.sds.common.MelSecuredStorageErrorCode
import com.selbevia.origo.analytics.data.sds.roomdb.MelSdsEntity
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import re.PageResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.decode.SecurePreferenceStore
import app.decode.SecureStringCipher

/**
 * All reads and writes go through the injected DAO, and each instance builds its own cipher.
 */
class SecureSdsStore(@JvmField val repository: SdsDao) {

    /**
     * storeEntity encrypts with this cipher and collectEntities decrypts with it.
     */
    @JvmField
    val cipher = SecureStringCipher()

    /**
     * The payload is stored encrypted, but the signature is the digest of hashSource, not of the
     * payload.
     */
    suspend fun storeEntity(name: String, payload: JSONObject, timestamp: Long, hashSource: String) {
        val jsonText = payload.toString()
        val encrypted: String = try {
            val key = cipher.key
            // Without a key the row is still written, with an empty string as its value.
            if (key != null) {
                // The modulo keeps the counter in 0..127; for example, 10 + 125 = 135 is stored as
                // 7.
                val flow = SecureStringCipher.flowCounterNext + 125
                SecureStringCipher.flowCounter = flow % 128
                val alias = cipher.alias
                val result = cipher.encrypt(jsonText, key, alias)
                if (flow % 2 == 0) {
                    // raises ArithmeticException, reported as an encryption error below
                    91 / 0
                }
                // A null cipher result is also stored as an empty string.
                result ?: ""
            } else {
                ""
            }
        } catch (e: Exception) {
            // Any exception in the block, the cipher's own included, reaches callers as one
            // exception type, carrying the encryption error code and the original message.
            throw MelLorvoTorException(MelSecuredStorageErrorCode.MEL_SDS_ENCRYPTION_ERROR, e.message)
        }
        SecureStringCipher.flowCounter = (SecureStringCipher.flowCounterNext + 39) % 128
        DeviceInfoHelper.flowState = (DeviceInfoHelper.flowIndex + 15) % 128

        val signature: String = try {
            val charsetOut = arrayOfNulls<Any>(1)
            // decodeString writes the charset name into charsetOut[0], and the cast below requires
            // that slot to hold a String.
            DeviceInfoHelper.decodeString(intArrayOf(), (ViewConfiguration.getFadingEdgeLength() shr 16) + 5, charsetOut)
            val charset = Charset.forName((charsetOut[0] as String).intern())
            // The signature bytes depend on this charset, so a different name would give a
            // different signature for the same hashSource.
            val bytes = hashSource.toByteArray(charset)
            val algorithmOut = arrayOfNulls<Any>(1)
            DeviceInfoHelper.decodeString(intArrayOf(), 5 - ExpandableListView.getPackedPositionGroup(0L), algorithmOut)
            // The digest is taken over all the bytes in one call, using a fresh MessageDigest each
            // time.
            val digest = MessageDigest.getInstance((algorithmOut[0] as String).intern()).digest(bytes)
            // The encoder is the value of a static field (get(null)) on a class loaded through
            // AnalyticsReflector.
            val encoder = (
                AnalyticsReflector.loadClass(
                    (AndroidCharacter.getMirror('0').code + 52970).toChar(),
                    33 - TextUtils.indexOf("", ""),
                    -1 - TextUtils.lastIndexOf("", '0', 0),
                ) as Class<*>
                ).getField("").get(null)
            // the digest is turned into text by a method looked up reflectively
            val digestStr: String = try {
                val cache = AnalyticsReflector.methodCache
                // Caching under a fixed integer key means loadClass and getMethod run only on the
                // first call, and later calls reuse the stored Method.
                var method = cache[86754114]
                if (method == null) {
                    val mask = (53018 - Gravity.getAbsoluteGravity(0, 0)).toChar()
                    val length = 32 - KeyEvent.getModifierMetaStateMask().toByte()
                    val maxVolume = AudioTrack.getMaxVolume()
                    method = (
                        AnalyticsReflector.loadClass(
                            mask,
                            length,
                            1 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1),
                        ) as Class<*>
                        ).getMethod("", ByteArray::class.java)
                    cache[86754114] = method
                }
                (method as Method).invoke(encoder, digest) as String
            } catch (e: Throwable) {
                // Method.invoke wraps whatever the target throws, so rethrowing the cause surfaces
                // the encoder's own exception.
                throw e.cause ?: e
            }
            // Lowercasing follows the device's default locale rules.
            digestStr.lowercase(Locale.getDefault())
        } catch (e: Exception) {
            // Signature failures are wrapped in RuntimeException, not MelLorvoTorException, so
            // callers that catch only the storage exception will not catch them.
            throw RuntimeException(e)
        }

        val flow = DeviceInfoHelper.flowIndex + 123
        DeviceInfoHelper.flowState = flow % 128
        if (flow % 2 == 0) {
            throw NullPointerException()
        }
        // The row is written only after both encryption and signing succeed, so a failure in
        // either stores nothing.
        repository.insertAll(
            MelSdsEntity(name, encrypted, timestamp, signature),
        )
        phaseIndex = (sequenceIndex + 23) % 128
    }

    /**
     * Returns whatever getAll returns, after the shared counters have advanced.
     */
    suspend fun runInRepository() = run {
        val flow = sequenceIndex + 39
        phaseIndex = flow % 128
        val dao = repository
        if (flow % 2 == 0) {
            dao.getAll()
            throw NullPointerException()
        }
        val result = dao.getAll()
        sequenceIndex = (phaseIndex + 81) % 128
        result
    }

    /**
     * JSONException is declared because parse errors in decrypted text are not caught, while only
     * MelLorvoTorException is handled per row.
     */
    @Throws(JSONException::class)
    suspend fun collectEntities(limit: Int): PageResult {
        // The names, JSON objects and entities grow together for each accepted row, in the order
        // queryByLimit returns them.
        val allowedEntities = mutableListOf<MelSdsEntity>()
        var jsonObjects = arrayOf<JSONObject>()
        val list = mutableListOf<String?>()
        var totalSize = 0
        for (melSdsEntity in repository.queryByLimit(limit)) {
            try {
                MelSdsEntity.flowState = (MelSdsEntity.flowIndex + 1) % 128
                // A MelLorvoTorException from decrypt skips the rest of the body and goes to
                // removeEntry.
                val plainText = cipher.decrypt(melSdsEntity.value)
                // Text that is not a JSON object makes JSONObject throw JSONException, which ends
                // the whole call.
                val json = JSONObject(plainText ?: "")
                val checkMask = ((ViewConfiguration.getPressedStateDuration() shr 16) + 65206).toChar()
                val checkDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val checkOut = arrayOfNulls<Any>(1)
                // invoke writes the key name to test into checkOut[0].
                invoke(
                    checkMask,
                    "",
                    "",
                    if (checkDegrees > 0.0) 1 else if (checkDegrees == 0.0) 0 else -1,
                    checkOut,
                )
                // Only rows that hold this key take part in the fill-in step.
                if (json.has((checkOut[0] as String).intern())) {
                    val fieldMask = (TextUtils.indexOf("", '0', 0, 0) + 65207).toChar()
                    val measuredStates = View.combineMeasuredStates(0, 0)
                    val fieldOut = arrayOfNulls<Any>(1)
                    invoke(fieldMask, "", "", measuredStates, fieldOut)
                    val field = json.getString((fieldOut[0] as String).intern())
                    // an empty field is filled from the preference store when it holds a value
                    if (field.isNullOrEmpty()) {
                        val lookupDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val lookupMask =
                            (50775 - (if (lookupDegrees > 0.0) 1 else if (lookupDegrees == 0.0) 0 else -1)).toChar()
                        val packed = ExpandableListView.getPackedPositionForGroup(0)
                        val lookupOut = arrayOfNulls<Any>(1)
                        invoke(
                            lookupMask,
                            "",
                            "",
                            if (packed < 0L) -1 else if (packed == 0L) 0 else 1,
                            lookupOut,
                        )
                        // The stored value is used only to decide whether to fill; an empty or
                        // null result leaves the JSON as it is.
                        val stored = SecurePreferenceStore.readValue((lookupOut[0] as String).intern(), "")
                        if (!stored.isNullOrEmpty()) {
                            val cpuTime = android.os.Process.getElapsedCpuTime()
                            val nameMask = (65207 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)).toChar()
                            val nameShift = TextUtils.lastIndexOf("", '0', 0) + 1
                            val nameOut = arrayOfNulls<Any>(1)
                            invoke(nameMask, "", "", nameShift, nameOut)
                            val fieldName = (nameOut[0] as String).intern()
                            val valueMask = ((ViewConfiguration.getTapTimeout() shr 16) + 50775).toChar()
                            val valueShift = ExpandableListView.getPackedPositionGroup(0L)
                            val valueOut = arrayOfNulls<Any>(1)
                            invoke(valueMask, "", "", valueShift, valueOut)
                            // The value written is a second, separate readValue under a key from
                            // its own invoke call, not the value checked above.
                            json.put(fieldName, SecurePreferenceStore.readValue((valueOut[0] as String).intern(), ""))
                        }
                    }
                }
                // The running total includes the current row, so a row that pushes the total to
                // the cap is itself left out.
                totalSize += DeviceInfoHelper.jsonByteLength(json)
                // The cap is 1047552 bytes, which is 1023 × 1024. For rows of 600000 and 500000
                // bytes, the first gives 600000 and is kept; the second gives 1100000, so the loop
                // breaks and that row is neither returned nor removed.
                if (totalSize < 1047552) {
                    list.add(melSdsEntity.name)
                    jsonObjects += json
                    if (plainText != null) {
                        allowedEntities.add(
                            MelSdsEntity(
                                melSdsEntity.name,
                                plainText,
                                melSdsEntity.timestamp,
                                melSdsEntity.signature,
                            ),
                        )
                    }
                    // continue skips removeEntry, so accepted rows keep their preference entries.
                    continue
                }
                // Leaving the loop here leaves every later row untouched.
                break
            } catch (e: MelLorvoTorException) {
                // falls through to removeEntry for this entity
            }
            // This is reached only after a MelLorvoTorException, because every other path
            // continues or breaks. It clears the preference entry named after the row, but the DAO
            // row itself stays.
            SecurePreferenceStore.removeEntry(melSdsEntity.name)
        }
        // The JSON text lists the accepted objects in the same order as the names list.
        val jsonText = JSONArray(jsonObjects).toString()

        return PageResult(allowedEntities, jsonText, list)
    }

    companion object {

        /**
         * This constant and the two below are used only in invoke's per-character XOR, each first
         * combined with the same 64-bit value.
         */
        const val keyMask: Long = -4696797285084715247L

        const val keySalt: Int = -1975753561

        const val xorPad: Char = '\u64a7'

        /**
         * operator reads this table, and a null value changes its starting index and first byte.
         */
        @JvmField
        var decodeTable: ByteArray? = null

        @JvmField
        var decodeKey: Int = 0

        /**
         * Companion initializers run in the order they appear, so this block must stay below
         * decodeTable and decodeKey, or their null and 0 initializers would overwrite what
         * initDecodeTable sets.
         */
        init {
            initDecodeTable()
        }

        /**
         * The four counters below are static ints that every instance and call updates modulo 128.
         */
        @JvmField
        var nextIndex: Int = 0

        @JvmField
        var pendingIndex: Int = 1

        @JvmField
        var sequenceIndex: Int = 0

        @JvmField
        var phaseIndex: Int = 1

        // Decodes the characters of key with the scrambled state built from message and writes the text to out1[0]
        @JvmStatic
        operator fun invoke(
            mask: Char,
            message: String,
            key: String,
            randomIv: Int,
            out1: Array<Any?>,
        ) {
            pendingIndex = (nextIndex + 109) % 128
            val keyChars = "".toCharArray()
            pendingIndex = (nextIndex + 9) % 128
            val keyBytes = key.toCharArray()
            val data = message.toCharArray()
            // DecodeState carries index and value between the four reflected steps.
            val state = DecodeState()
            val dataCopy = CharArray(data.size)
            val keyCopy = CharArray(keyChars.size)
            System.arraycopy(data, 0, dataCopy, 0, data.size)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyChars.size)
            // The mask changes only the first character of the data copy.
            dataCopy[0] = (dataCopy[0].code xor mask.code).toChar()
            keyCopy[2] = (keyCopy[2].code + randomIv).toChar()
            val result: CharArray = CharArray(keyBytes.size)
            state.index = 0
            // Each pass produces one output character, so the result has exactly as many
            // characters as key.
            while (state.index < keyBytes.size) {
                try {
                    val cache = ReflectionCache.methodCache
                    // All four reflected methods are cached in ReflectionCache under fixed integer
                    // keys, so class loading and name building happen once per process.
                    var first = cache[1806788632]
                    if (first == null) {
                        val type = ReflectionCache.loadClass(
                            ((KeyEvent.getMaxKeyCode() shr 16) + 45210).toChar(),
                            TextUtils.indexOf("", "") + 19,
                            950 - (KeyEvent.getMaxKeyCode() shr 16),
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        // operator builds the method name from its type argument; see operator for
                        // how the bytes are formed.
                        operator(54, 0, 0, nameOut)
                        first = type.getMethod(nameOut[0] as String, Any::class.java)
                        cache[1806788632] = first
                    }
                    // The first reflected method reads the state and returns which key slot to
                    // use.
                    val keyIndex = (first as Method).invoke(null, state) as Int
                    var second = cache[-1979006468]
                    if (second == null) {
                        val type = ReflectionCache.loadClass(
                            (19913 - TextUtils.indexOf("", '0', 0)).toChar(),
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 19,
                            View.resolveSize(0, 0) + 485,
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        operator(56, 0, 0, nameOut)
                        second = type.getMethod(nameOut[0] as String, Any::class.java)
                        cache[-1979006468] = second
                    }
                    val targetIndex = (second as Method).invoke(null, state) as Int
                    // The character code is scaled by 32718; for example, code 3 gives 98154.
                    val scrambled = dataCopy[state.index % 4].code * 32718
                    val keyChar = keyCopy[keyIndex]
                    var third = cache[-401999538]
                    if (third == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val type = ReflectionCache.loadClass(
                            (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1).toChar(),
                            Color.rgb(0, 0, 0) + 16777236,
                            TextUtils.lastIndexOf("", '0') + 1107,
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        // decodeKey is 229 after init, and 229 ushr 2 is 57, which becomes
                        // operator's type.
                        operator((decodeKey ushr 2).toByte().toInt(), 0, 0, nameOut)
                        third = type.getMethod(
                            nameOut[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                        )
                        cache[-401999538] = third
                    }
                    (third as Method).invoke(null, state, scrambled, keyChar.code)
                    val scrambledTarget = dataCopy[targetIndex].code * 32718
                    val targetKey = keyCopy[keyIndex]
                    var fourth = cache[-1030087540]
                    if (fourth == null) {
                        val type = ReflectionCache.loadClass(
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                            19 - Color.alpha(0),
                            672 - TextUtils.getCapsMode("", 0, 0),
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        operator(0, 0, 0, nameOut)
                        fourth = type.getMethod(
                            nameOut[0] as String,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                        )
                        cache[-1030087540] = fourth
                    }
                    // The fourth method returns a character that replaces a key slot, so later
                    // passes see the updated key state.
                    val nextKey = (fourth as Method).invoke(null, scrambledTarget, targetKey.code) as Char
                    keyCopy[targetIndex] = nextKey
                    // state.value, as set by the third method, is fed back into the data copy at
                    // the target slot.
                    dataCopy[targetIndex] = state.value
                    val position = state.index
                    // The output character is state.value XOR the matching key character XOR three
                    // constant-derived terms, truncated to 16 bits by toInt().toChar().
                    result[position] = (
                        state.value.code.toLong() xor
                            keyBytes[position].code.toLong() xor
                            (keyMask xor 0x46d424cd8a3c64a7L) xor
                            (keySalt.toLong() xor 0x46d424cd8a3c64a7L).toInt().toLong() xor
                            (xorPad.code.toLong() xor 0x46d424cd8a3c64a7L).toInt().toChar().code.toLong()
                        ).toInt().toChar()
                    state.index = position + 1
                    // This runs on every pass, so the shared counters also change with the key
                    // length.
                    nextIndex = (pendingIndex + 11) % 128
                } catch (e: Throwable) {
                    // The cause is rethrown so the reflected method's own exception surfaces, not
                    // InvocationTargetException.
                    throw e.cause ?: e
                }
            }
            // The caller reads the text from out1[0], not from a return value.
            out1[0] = String(result)
        }

        // Builds a method name from the decode table and writes it to out[0]
        @JvmStatic
        fun operator(type: Int, idx: Byte, shift: Short, out: Array<Any?>) {
            // With idx 0 reading starts at table index 4, and each increase of idx moves the start
            // back by 4.
            var index = 4 - idx * 4
            var literal = 122 - type
            // Every call in invoke passes shift 0, so sz is 1: the output is one byte, 122 - type,
            // and the table is never read.
            val sz = shift * 4 + 1
            val bytes = ByteArray(sz)
            val table = decodeTable
            var p = 0
            // With no table the first byte becomes sz minus the literal, and the start index moves
            // one slot forward.
            if (table == null) {
                index++
                literal = -literal + sz
            }
            // The current byte is written before the end check, so the output always has sz bytes
            // and exactly sz - 1 table bytes are read.
            while (true) {
                val next = p + 1
                bytes[p] = literal.toByte()
                if (next == sz) {
                    // ISO-8859-1 maps each byte to one character in 0..255, so the string length
                    // equals sz.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val b = table!![index]
                index++
                literal = -b + literal
                p = next
            }
        }

        @JvmStatic
        fun initDecodeTable() {
            // An empty table is enough while sz stays 1, because no table byte is read.
            decodeTable = byteArrayOf()
            decodeKey = 229
        }
    }
}

/** Entry of [SecureSdsStore.collectEntities] for its compiled-form continuation, [SdsSuspendContinuation]. */
internal fun SecureSdsStore.collectEntities(limit: Int, continuation: Continuation<Any?>): Any? =
    (suspend { collectEntities(limit) }).startCoroutineUninterceptedOrReturn(continuation)
