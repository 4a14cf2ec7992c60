/*
 * Holds a type string and an sdkVersion string that Gson maps by the names in @SerializedName, and
 * builds its toString text from fragments made at runtime by decodeString instead of from
 * literals. decodeString reads chars from decodeBuffer and passes each through three helper
 * methods. It finds them by reflection and caches them in ReflectionCache.methods under fixed
 * integer keys, while decodeBytes builds their names from stringData. The companion's counters are
 * shared static state written by equals, hashCode, toString and decodeString, so a call's branch
 * can depend on earlier calls. The companion init must run initDecodeData before anything reads
 * stringData.
 */
package com.selbevia.origo.provisioning.data.request

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.runtime.strings.DecodeState2
import com.runtime.strings.reflect.ReflectionCache
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method

/**
 * Both properties are var, so changing one after an instance is stored in a hash-based collection
 * changes the inputs of equals and hashCode for that stored entry.
 */
data class IdentityPositioning(
    @SerializedName("type")
    var type: String,
    @SerializedName("sdkVersion")
    var sdkVersion: String
) {
    companion object {
        private var stringData: ByteArray? = null
        /**
         * These four counters are kept modulo 128 by the methods below, and the parity of a sum
         * built from them picks which branch those methods take.
         */
        private var decodeCounter = 0
        private var decodeIncrement = 0
        private var callCounter = 0
        private var callIncrement = 0
        private var stringSeed = 0
        /**
         * decodeString reads this at offset + index for each output char, so callers must keep
         * offset + length within its size.
         */
        private var decodeBuffer = CharArray(0)
        /**
         * Passed unchanged as the third argument of the mixing helper for every char decoded.
         */
        private var decodeKey = 0L

        /**
         * Runs once, when the companion is first used; initDecodeData runs after stringSeed is
         * zeroed and sets it again, and the later lines leave both increments at 1 and both
         * counters at 0.
         */
        init {
            stringSeed = 0
            initDecodeData()
            decodeCounter = 0
            decodeIncrement = 1
            callCounter = 0
            callIncrement = 1
            decodeBuffer = charArrayOf()
            decodeKey = 5027060652964643116L
        }

        @JvmStatic
        fun initDecodeData() {
            stringData =
                byteArrayOf()
            stringSeed = 39
        }

        // Decodes an obfuscated string from decodeBuffer through reflectively loaded helpers.
        private fun decodeString(key: Char, length: Int, offset: Int): String {
            try {
                // state.index drives both loops, and only the helper cached under key 1025659173,
                // called with state twice, advances it, so each loop ends only if that helper
                // raises index.
                val state = DecodeState2()
                // First pass stores one Long per output char here; the second pass turns each into
                // a char.
                val decoded = LongArray(length)
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index >= length) {
                        break
                    }
                    val encoded = decodeBuffer[offset + index]
                    // A helper is looked up only when its cache entry is null; the Method is then
                    // stored back, so later chars and later calls reuse it without reflection.
                    val cache = ReflectionCache.methods
                    var charMethod = cache[-1038763767]
                    if (charMethod == null) {
                        val quarter = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val minVolume = AudioTrack.getMinVolume()
                        // Each sign expression folds a platform return value to -1, 0 or 1, so
                        // every loadClass argument stays within one of its base constant.
                        val type1 = ReflectionCache.loadClass(
                            ((if (quarter > 0.0) 1 else if (quarter == 0.0) 0 else -1) + 5215).toChar(),
                            TextUtils.indexOf("", "") + 19,
                            411 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                        ) as Class<*>
                        val seed = stringData!!.size.toByte()
                        val shift = (seed - 4).toByte()
                        charMethod = type1.getMethod(
                            decodeBytes(seed.toShort(), shift.toInt(), shift.toInt()),
                            Integer.TYPE
                        )
                        cache[-1038763767] = charMethod
                    }
                    // The first helper maps the encoded char's code to a Long, which the second
                    // helper then mixes with the char's position, decodeKey and the caller's key.
                    val charValue = (charMethod as Method).invoke(null, encoded.code) as Long
                    val position = state.index.toLong()
                    val mixKey = decodeKey
                    var mixMethod = cache[423834831]
                    if (mixMethod == null) {
                        val group = ExpandableListView.getPackedPositionForGroup(0)
                        val type = ReflectionCache.loadClass(
                            ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 19,
                            (if (group < 0L) -1 else if (group == 0L) 0 else 1) + 466
                        ) as Class<*>
                        // Only the low bit of stringSeed is used, so seed is 0 or 1 and shift is
                        // -1 or 0.
                        val seed = (stringSeed and 1).toByte()
                        val shift = (seed - 1).toByte()
                        mixMethod = type.getMethod(
                            decodeBytes(seed.toShort(), shift.toInt(), shift.toInt()),
                            java.lang.Long.TYPE,
                            java.lang.Long.TYPE,
                            java.lang.Long.TYPE,
                            Integer.TYPE
                        )
                        cache[423834831] = mixMethod
                    }
                    val result = (mixMethod as Method).invoke(
                        null,
                        charValue,
                        position,
                        mixKey,
                        key.code
                    ) as Long
                    decoded[index] = result
                    var advanceMethod = cache[1025659173]
                    if (advanceMethod == null) {
                        val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val componentctx = ReflectionCache.loadClass(
                            (3346 - (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1)).toChar(),
                            18 - KeyEvent.keyCodeFromString(""),
                            (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 578
                        ) as Class<*>
                        advanceMethod = componentctx.getMethod(
                            decodeBytes(0, 0, 0),
                            Any::class.java,
                            Any::class.java
                        )
                        cache[1025659173] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                }
                val chars = CharArray(length)
                state.index = 0
                decodeCounter = (decodeIncrement + 61) % 128
                while (true) {
                    val index = state.index
                    if (index >= length) {
                        return String(chars)
                    }
                    val step = decodeIncrement + 109
                    decodeCounter = step % 128
                    if (step % 2 != 0) {
                        chars[index] = decoded[index].toInt().toChar()
                        var advanceMethod = ReflectionCache.methods[1025659173]
                        if (advanceMethod == null) {
                            val componentctx = ReflectionCache.loadClass(
                                (3393 - AndroidCharacter.getMirror('0').code).toChar(),
                                18 - (ViewConfiguration.getEdgeSlop() shr 16),
                                579 - ExpandableListView.getPackedPositionGroup(0L)
                            ) as Class<*>
                            advanceMethod = componentctx.getMethod(
                                decodeBytes(0, 0, 0),
                                Any::class.java,
                                Any::class.java
                            )
                            ReflectionCache.methods[1025659173] = advanceMethod
                        }
                        (advanceMethod as Method).invoke(null, state, state)
                        throw NullPointerException()
                    }
                    // toInt().toChar() keeps only the low 16 bits of each helper result, so higher
                    // bits never reach the string.
                    chars[index] = decoded[index].toInt().toChar()
                    var advanceMethod = ReflectionCache.methods[1025659173]
                    if (advanceMethod == null) {
                        val componentctx = ReflectionCache.loadClass(
                            (View.getDefaultSize(0, 0) + 3345).toChar(),
                            18 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                            ExpandableListView.getPackedPositionType(0L) + 579
                        ) as Class<*>
                        advanceMethod = componentctx.getMethod(
                            decodeBytes(0, 0, 0),
                            Any::class.java,
                            Any::class.java
                        )
                        ReflectionCache.methods[1025659173] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                }
            } catch (e: Throwable) {
                // Unwrap exceptions raised inside the reflectively invoked helpers.
                throw e.cause ?: e
            }
        }

        // Builds a method name from stringData, one byte per character.
        private fun decodeBytes(base: Short, lengthKey: Int, offset: Int): String {
            // Output length is 1 - 3 * lengthKey; for example lengthKey -1 gives span -3, a 4-byte
            // array and last 3, so the loop reads three data bytes.
            val span = lengthKey * 3
            // Reading starts at offset * 4 + 4, so offset 0 begins at index 4 of stringData.
            var position = offset * 4 + 4
            val data = stringData
            // Each output byte is the running total truncated to a byte: it starts at 106 - 2 *
            // base, and each later byte adds the next data byte.
            var value = 106 - base * 2
            val bArray = ByteArray(1 - span)
            val last = 0 - span
            var i = 0
            if (data == null) {
                val start = position
                position++
                value += start
            }
            while (true) {
                bArray[i] = value.toByte()
                val next = i + 1
                // With lengthKey 0, last is 0 and the method returns after the first byte without
                // reading data at all.
                if (i == last) {
                    // ISO_8859_1 maps each byte to the char with the same unsigned code, so the
                    // name has exactly one char per byte.
                    return String(bArray, Charsets.ISO_8859_1)
                }
                val b = data!![position]
                position++
                value += b
                i = next
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val step = callIncrement + 27
            callCounter = step % 128
            return step % 2 == 0
        }
        if (other !is IdentityPositioning) {
            return false
        }

        // A type mismatch returns false without reading sdkVersion and stores (callCounter + 49) %
        // 128 in callIncrement, which hashCode reads next to pick its formula.
        if (type != other.type) {
            callIncrement = (callCounter + 49) % 128
            return false
        }
        // sdkVersion is compared only after type has matched, using String content equality.
        if (sdkVersion == other.sdkVersion) {
            val step = callCounter + 55
            callIncrement = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // The parity of callIncrement + 3 picks the formula; with callIncrement at its init value
        // 1, step is 4 and the result is type.hashCode() * 31 + sdkVersion.hashCode(), with
        // callCounter set to 4.
        val step = callIncrement + 3
        callCounter = step % 128
        return if (step % 2 != 0) {
            (type.hashCode() + 25) shr sdkVersion.hashCode()
        } else {
            type.hashCode() * 31 + sdkVersion.hashCode()
        }
    }

    override fun toString(): String {
        val type = this.type
        val sdkVersion = this.sdkVersion
        // 71 is only the starting capacity; the builder grows if type or sdkVersion make the text
        // longer.
        val builder = StringBuilder(71)
        val maxVolume = AudioTrack.getMaxVolume()
        // The result is the first fragment, then type, then the second fragment, then sdkVersion,
        // and last the third fragment that appendInterned receives with the builder.
        builder.append(
            decodeString(
                (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 24,
                TextUtils.getCapsMode("", 0, 0)
            ).intern()
        ).append(type)
        // intern makes repeated calls share one String instance for each distinct fragment text.
        builder.append(
            decodeString(
                (37631 - ImageFormat.getBitsPerPixel(0)).toChar(),
                13 - Gravity.getAbsoluteGravity(0, 0),
                View.resolveSize(0, 0) + 25
            ).intern()
        ).append(sdkVersion)
        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
        val quarter = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val result = StringAppender.appendInterned(
            decodeString(
                ((if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) - 1).toChar(),
                (if (quarter > 0.0) 1 else if (quarter == 0.0) 0 else -1) + 1,
                38 - Color.green(0)
            ),
            builder
        )
        // toString also moves callCounter, so calling it changes which branch a later equals
        // takes.
        callCounter = (callIncrement + 123) % 128
        return result
    }
}
