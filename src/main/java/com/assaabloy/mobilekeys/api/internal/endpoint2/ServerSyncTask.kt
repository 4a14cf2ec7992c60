/*
 * Uploads the endpoint's application properties to the server, but only when they differ from what
 * was last sent. buildResult builds the property map and hashes it with ConfigHasher. If the hash
 * matches the string stored in the connection settings, it returns a success result and makes no
 * request. Otherwise it serializes the map with Gson and sends it through the CredentialHolder
 * with the stored access token. On success it stores the new hash and, for personalized endpoints,
 * a timestamp keyed by the Seos id. Every failure becomes a CallbackResult carrying an
 * ApiException, and the companion object holds the runtime string decoding used by buildResult and
 * computeChecksum.
 */
package com.assaabloy.mobilekeys.api.internal.endpoint2

import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.ApplicationProperty
import com.assaabloy.mobilekeys.api.LorvoTorCallback
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.http.CredentialHolder
import com.assaabloy.mobilekeys.api.internal.http.RequestResult
import com.assaabloy.mobilekeys.api.internal.http.StorageException
import com.assaabloy.mobilekeys.api.internal.retry.CallbackResult
import com.assaabloy.mobilekeys.api.internal.retry.ResultSource
import com.assaabloy.mobilekeys.api.internal.retry.Event
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import com.assaabloy.lorvotor.common.encoding.ConfigHasher
import com.assaabloy.mobilekeys.common.encoding.LoggerFactory2
import com.assaabloy.mobilekeys.endpointApi.dto.EndpointApiProperty
import com.assaabloy.mobilekeys.endpointApi.dto.UpdateProperties
import com.google.gson.Gson
import com.textcodec.state.DecodeState3
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.util.zip.Adler32

/**
 * Each instance holds one sync attempt: the connection, the callback to notify, the settings that
 * hold the stored hash and token, and the extra properties to send.
 */
open class ServerSyncTask(
    private val connection: CredentialHolder,
    private val callback: LorvoTorCallback,
    private val syncContext: ConnectionSettings,
    private vararg val properties: ApplicationProperty
) :
    ResultSource {

    /**
     * Returns a plain CallbackResult when there is nothing to send or the upload succeeds. It
     * returns one carrying an ApiException when the server rejects the request or a
     * StorageException occurs.
     */
    final override fun buildResult(): Event {
        // This one map is the input for both the hash and the request body, so the stored hash
        // always describes exactly what was uploaded.
        var updateProperties = BaseFragment2.buildEndpointProperties(
            syncContext.endpointInfo,
            syncContext.settings,
            syncContext.apiConfiguration,
            properties
        )

        val computedChecksum: String = ConfigHasher.hash(updateProperties)
        // The stored string is the hash that markUpdated wrote after the last successful upload.
        // An equal hash means the server already has these values, and any mismatch forces a new
        // upload.
        if (computedChecksum == syncContext.settings.getStoredString()) {
            return CallbackResult(callback)
        }

        try {
            // This local String shadows the vararg field from here on; it is the JSON body
            // wrapping the same map that was hashed above.
            val properties: String = Gson().toJson(UpdateProperties().withProperties(updateProperties))
            val serverUrl = serverUrl


            // Send the updated properties to the server
            val requestResult: RequestResult =
                connection.sendBody(
                    serverUrl,
                    properties,
                    CredentialHolder.CredentialType.UPDATE,
                    syncContext.settings.accessToken()
                )

            // Only a successful response updates the stored hash, so after a rejected upload the
            // old hash stays and the next call sends the properties again.
            if (requestResult.isSuccessful) {
                try {
                    // The hash is written before the personalization timestamp, so if this write
                    // throws, no timestamp is stored and failure is returned instead.
                    markUpdated(syncContext, computedChecksum)

                    if (syncContext.endpointInfo.isPersonalized) {
                        afterPersonalized(syncContext)
                    }
                    return CallbackResult(callback)
                } catch (ce: StorageException) {
                    return failure(ce)
                }
            }
            // For a rejected request, the error message is built as decoded prefix, status code,
            // decoded separator, then response body. Each decode argument is a constant adjusted
            // by a sign (-1, 0 or 1) or by a right-shifted system setting. For example, a positive
            // zoom-controls timeout gives (1 - 112).toByte() = -112 for prefixMask.
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val prefixMask =
                ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 112).toByte()
            val prefixTag = (ViewConfiguration.getLongPressTimeout() shr 16) - 292929229
            val prefixShift = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 116).toShort()
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val prefixStart =
                -2130386906 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val prefixLengthKey = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 127
            // decode writes its single String result into index 0 of this one-element array.
            val prefix = arrayOfNulls<Any>(1)
            decode(prefixMask, prefixTag, prefixShift, prefixStart, prefixLengthKey, prefix)
            val builder = StringBuilder().append((prefix[0] as String).intern()).append(requestResult.statusCode)
            val separatorMask = ((android.os.Process.myPid() shr 22) - 65).toByte()
            val separatorTag = -292929267 + (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            val separatorShift = (-87 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toShort()
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val separatorStart =
                (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 2130386876
            val separatorLengthKey = -126 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val separator = arrayOfNulls<Any>(1)
            decode(separatorMask, separatorTag, separatorShift, separatorStart, separatorLengthKey, separator)
            // The response body is appended as returned, so the message shows the server's own
            // error text after the status code.
            val message = builder.append((separator[0] as String).intern()).append(requestResult.body).toString()
            // A rejected response is reported as INTERNAL_ERROR, while storage failures go through
            // failure and are reported as SERVER_COMMUNICATION_FAILED.
            return CallbackResult(
                callback, ApiException(
                    InternalErrorCode.INTERNAL_ERROR,
                    message
                )
            )
        } catch (rex: StorageException) {
            // Any StorageException raised in the send path ends here and is logged and wrapped
            // like the storage errors above.
            return failure(rex)
        }
    }

    /**
     * Recomputed on every access from the endpoint's direct download URL and Seos id, so it always
     * reflects the current endpoint info.
     */
    private val serverUrl: String
        /* Get server url. */
        get() {
            return MessageFormatter.formatPair(
                syncContext.endpointInfo.directDownloadURL,
                syncContext.endpointInfo.seosId
            )
        }

    /* Mark config as updated. */
    @Throws(StorageException::class)
    private fun markUpdated(context: ConnectionSettings, computedChecksum: String) {
        // The string written here is the one buildResult compares against on the next call, which
        // lets unchanged properties skip the request.
        context.settings.setString(computedChecksum)
    }

    @Throws(StorageException::class)
    private fun afterPersonalized(context: ConnectionSettings) {
        // Stores wall-clock milliseconds under a key equal to the endpoint's Seos id.
        val now = System.currentTimeMillis()
        context.settings.setLong(context.endpointInfo.seosId, now)
    }

    /**
     * Logs only the message text but keeps the whole throwable as the ApiException cause, so the
     * stack trace reaches the callback.
     */
    private fun failure(rex: Throwable): Event {
        LOGGER.warn(rex.message)
        return CallbackResult(
            callback, ApiException(
                InternalErrorCode.SERVER_COMMUNICATION_FAILED,
                rex
            )
        )
    }

    companion object {
        private val LOGGER: Log4KeysLogger = LoggerFactory2.getLogger(ServerSyncTask::class.java)

        @JvmStatic
        fun computeChecksum(properties: Map<EndpointApiProperty, String?>): Long {
            val checksum = Adler32()
            for (propertyValue in properties.values) {
                if (propertyValue != null && !propertyValue.isEmpty()) {
                    // The charset name is decoded again for every value, using the same
                    // constant-plus-runtime-term arguments as in buildResult.
                    val mask = (-116 - ExpandableListView.getPackedPositionChild(0L)).toByte()
                    val tag = -292929226 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                    val minVolume = AudioTrack.getMinVolume()
                    val shift =
                        ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) - 66).toShort()
                    val start = -2130386867 + (ViewConfiguration.getWindowTouchSlop() shr 8)
                    val lengthKey = -126 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                    val charsetName = arrayOfNulls<Any>(1)
                    decode(mask, tag, shift, start, lengthKey, charsetName)
                    // Each value's bytes are encoded with the decoded charset and fed into the
                    // running checksum in turn.
                    checksum.update(propertyValue.toByteArray(Charset.forName((charsetName[0] as String).intern())))
                }
            }
            return checksum.value
        }



        ////////////////// obfuscated decoding code starts here /////////////////

        private val seed = 141

        /**
         * keyA, keyB and keyC are vars so initStatics can reset them. decode XORs keyA and keyB
         * with XOR_KEY to get a table offset and a length adjustment, and passes keyC to a
         * reflective call.
         */
        private var keyA = -931201521

        private var keyB = -1232739927

        private var keyC = -1477419317

        private val XOR_KEY = 0xd6d35beeb685e1d4uL.toLong()

        /**
         * decode reads shortTable only on branches taken when byteTable is null.
         */
        private var shortTable: ShortArray? = null

        /**
         * decodeMethodName reads its running offsets from this array.
         */
        private var emptyBytes: ByteArray? = byteArrayOf()

        private var byteTable: ByteArray? = byteArrayOf()

        /**
         * Property initializers and init blocks run in textual order, so the keys and byteTable
         * are set here before stateA and stateB are initialized below.
         */
        init {
            initStatics()
        }

        /**
         * These counters are shared by every decode call and change modulo 128 as decode runs, so
         * their values carry over from one call to the next.
         */
        private var stateA = 0
        private var stateB = 1

        /**
         * Rethrows the cause of a failed reflective call, or the throwable itself when it has no
         * cause.
         */
        private fun Throwable.unwrap(): Nothing = throw cause ?: this

        /**
         * Decodes one String into out[0]. The length comes from a reflective call on lengthKey and
         * keyB, or from a table entry when that call returns -1. The first character comes from
         * another reflective call, and each later character is the previous character's code plus
         * an XOR-masked, shifted table entry. When the length is zero or negative, out[0] receives
         * an empty string.
         */
        private fun decode(mask: Byte, tag: Int, shift: Short, start: Int, lengthKey: Int, out: Array<Any?>) {
            val decodeState = DecodeState3()
            val builder = StringBuilder()
            val keyBValue = keyB
            var length: Int = try {
                val args = arrayOf<Any?>(lengthKey, keyBValue)
                val cache = ReflectionCache.methodCache
                // The looked-up Method is cached in ReflectionCache.methodCache, so the class load
                // and lookup happen once. The same key is used below, so whichever lookup runs
                // first serves both.
                var method = cache[1387733312]
                if (method == null) {
                    val cls = ReflectionCache.loadClass(
                        ExpandableListView.getPackedPositionType(0L).toChar(),
                        940 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        16 - TextUtils.indexOf("", "", 0)
                    ) as Class<*>
                    method = cls.getMethod("", Integer.TYPE, Integer.TYPE)
                    cache[1387733312] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                e.unwrap()
            }
            // A length of -1 is the signal to read the real length from a table instead.
            val tableFlag = if (length == -1) 1 else 0
            if (tableFlag != 0) {
                val turn = stateB + 41
                stateA = turn % 128
                if (turn % 2 != 0) {
                    throw NullPointerException()
                }
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    // Each byte of byteTable is passed through a one-argument reflective method to
                    // build a transformed copy. Below, only whether the copy is null is checked.
                    for (index in 0 until size) {
                        val value = table[index]
                        val decodedByte: Byte = try {
                            val args = arrayOf<Any?>(value.toInt())
                            val cache = ReflectionCache.methodCache
                            var method = cache[42343022]
                            if (method == null) {
                                val classKey = (31443 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar()
                                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                val cls = ReflectionCache.loadClass(
                                    classKey,
                                    (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
                                            + 1804,
                                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 19
                                ) as Class<*>
                                val first: Byte = 0
                                val second = (first - 1).toByte()
                                val name = arrayOfNulls<Any>(1)
                                // With lengthSeed 0, decodeMethodName produces a one-character
                                // name and returns before it reads emptyBytes.
                                decodeMethodName(first.toInt(), second.toShort(), (second + 1).toByte(), name)
                                method = cls.getMethod(name[0] as String, Integer.TYPE)
                                cache[42343022] = method
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            e.unwrap()
                        }
                        decoded[index] = decodedByte
                    }
                    table = decoded
                }
                if (table != null) {
                    stateA = (stateB + 87) % 128
                    val sourceTable = byteTable
                    val keyAValue = keyA
                    // The table position is obtained from the same cached reflective method, this
                    // time using start and keyA.
                    val tableIndex: Int = try {
                        val args = arrayOf<Any?>(start, keyAValue)
                        val cache = ReflectionCache.methodCache
                        var method = cache[1387733312]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                                939 - TextUtils.indexOf("", '0', 0),
                                16 - KeyEvent.keyCodeFromString("")
                            ) as Class<*>
                            method = cls.getMethod("", Integer.TYPE, Integer.TYPE)
                            cache[1387733312] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        e.unwrap()
                    }
                    // The length is an entry of byteTable XORed with XOR_KEY plus the XORed keyB,
                    // truncated to a byte, so it falls in -128..127.
                    length = ((sourceTable!![tableIndex].toLong() xor XOR_KEY).toInt().toByte()
                            + (keyB.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                    stateB = (stateA + 87) % 128
                } else {
                    // This is the short-table form of the same computation, with the result
                    // truncated to a short.
                    length = ((shortTable!![start + (keyA.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY)
                        .toInt().toShort() + (keyB.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            if (length > 0) {
                // Characters are read backwards from this index because each read below
                // post-decrements decodeState.index. When the length came from a table, the start
                // is one position later.
                val base = start + length - 2 + (keyA.toLong() xor XOR_KEY).toInt()
                val extra: Int
                if (tableFlag != 0) {
                    stateA = (stateB + 21) % 128
                    extra = 1
                } else {
                    extra = 0
                }
                decodeState.index = base + extra
                val keyCValue = keyC
                // The reflective call sets decodeState.current to the first character and returns
                // the builder, which then receives that character.
                val target: Any? = try {
                    val args = arrayOf<Any?>(decodeState, tag, keyCValue, builder)
                    val cache = ReflectionCache.methodCache
                    var method = cache[931731501]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                            585 - TextUtils.indexOf("", '0', 0, 0),
                            54 - TextUtils.indexOf("", "", 0)
                        ) as Class<*>
                        method = cls.getMethod("", Any::class.java, Integer.TYPE, Integer.TYPE, Any::class.java)
                        cache[931731501] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    e.unwrap()
                }
                (target as StringBuilder).append(decodeState.current)
                decodeState.previous = decodeState.current
                var table = byteTable
                // This builds an XOR-decoded copy of byteTable, starting at index 0 or 1 depending
                // on the parity of the counter. Only whether the copy is null decides which table
                // the loop reads.
                if (table != null) {
                    val turn = stateA + 63
                    stateB = turn % 128
                    val size: Int
                    val decoded: ByteArray
                    var index: Int
                    if (turn % 2 == 0) {
                        size = table.size
                        decoded = ByteArray(size)
                        index = 1
                    } else {
                        size = table.size
                        decoded = ByteArray(size)
                        index = 0
                    }
                    while (index < size) {
                        decoded[index] = (table[index].toLong() xor XOR_KEY).toInt().toByte()
                        index++
                    }
                    table = decoded
                }
                var position: Int
                val useBytes: Int
                if (table != null) {
                    stateA = (stateB + 5) % 128
                    position = 1
                    useBytes = 1
                } else {
                    position = 1
                    useBytes = 0
                }
                // Positions 1 to length-1 each add one character, so the result has exactly length
                // characters. For example, a length of 3 appends the first character and then two
                // more.
                while (true) {
                    decodeState.position = position
                    if (decodeState.position >= length) {
                        break
                    }
                    if (useBytes != 0) {
                        // The byte path reads byteTable and the short path reads shortTable. In
                        // both, (entry + shift) is truncated, XORed with mask, and added to the
                        // previous character's code.
                        val encoded = (byteTable!![decodeState.index--].toLong() xor XOR_KEY).toInt().toByte()
                        decodeState.current =
                            (decodeState.previous.code + ((encoded + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val encoded = (shortTable!![decodeState.index--].toLong() xor XOR_KEY).toInt().toShort()
                        decodeState.current =
                            (decodeState.previous.code + ((encoded + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(decodeState.current)
                    decodeState.previous = decodeState.current
                    position = decodeState.position + 1
                }
            }
            // Written even when length was not positive, so callers always find a String in out[0]
            // and their casts succeed.
            out[0] = builder.toString()
        }

        /**
         * Builds a string of length 1 - 3*lengthSeed. The first byte is valueSeed*4 + 118, and
         * each later byte adds the next emptyBytes entry, starting at index offsetSeed + 5. Each
         * byte maps to a character in 0..255.
         */
        private fun decodeMethodName(lengthSeed: Int, offsetSeed: Short, valueSeed: Byte, out: Array<Any?>) {
            val length = 1 - lengthSeed * 3
            var value = valueSeed * 4 + 118
            val source = emptyBytes
            var offset = offsetSeed + 4
            val result = ByteArray(length)
            var index = 0
            // A null source shifts the starting value by the length before the loop runs.
            if (source == null) {
                value += length
            }
            while (true) {
                val next = index + 1
                result[index] = value.toByte()
                if (next == length) {
                    // each byte becomes one char with a zero high byte
                    out[0] = String(CharArray(length) { (result[it].toInt() and 0xff).toChar() })
                    return
                }
                offset++
                value += source!![offset]
                index = next
            }
        }

        /**
         * Restores the three keys and byteTable to their starting values. It leaves stateA, stateB
         * and shortTable unchanged, and the companion's init block calls it once.
         */
        @JvmStatic
        fun initStatics() {
            keyA = -931201521
            keyB = -1232739927
            keyC = -1477419317
            byteTable = byteArrayOf()
        }
    }
}
