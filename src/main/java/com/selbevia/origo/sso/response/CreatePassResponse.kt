/*
 * Holds the status of a pass-creation request and renders it as text, with the fixed text around
 * the status built at run time by decodeString. toString computes each piece's length, shift and
 * rotation from platform calls, decodes a prefix and a suffix, appends the status between them and
 * passes both to StringAppender.build. decodeString shifts each source char, maps it with charKey
 * through a reflectively found method, and can rotate and reverse the result. Its reflected
 * Methods are cached in ReflectionCache under fixed ids, with names supplied by decodeMethodName,
 * and the companion fields are static state shared by all instances.
 */
package com.selbevia.origo.sso.response

import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.selbevia.origo.api.internal.OrigoSSOErrorCode
import com.protection.core.DecodeState5
import com.protection.core.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * status is a var, so it can change after construction, and toString reports its current value.
 */
data class CreatePassResponse(
    var status: OrigoSSOErrorCode
) {

    override fun toString(): String {
        val status = this.status
        val builder = StringBuilder(43)
        // Thread priorities run from -20 to 19, so adding 20 gives 0..39 and the shift by 6 yields
        // 0, making the prefix length 26.
        val prefixLength = ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 26
        val prefixShift = 111 - ExpandableListView.getPackedPositionGroup(0L)
        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
        // The sign of the packed position maps to -1, 0 or 1 before 15 is added, giving the
        // rotation applied to the decoded prefix.
        val prefixRotation = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 15
        val prefixOut = arrayOfNulls<Any>(1)
        decodeString(prefixLength, prefixShift, "", prefixRotation, false, prefixOut)
        val withStatus = builder.append((prefixOut[0] as String).intern()).append(status)
        // getMirror returns its argument when a char has no mirror form; '0' has none, so its code
        // 48 gives a suffix length of 1.
        val suffixLength = 49 - AndroidCharacter.getMirror('0').code
        val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val suffixShift = 52 - (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1)
        val uptime = SystemClock.elapsedRealtime()
        // Elapsed realtime is positive once the device is running, so the rotation is 1, and
        // rotating a one-char suffix by 1 leaves it unchanged.
        val suffixRotation = if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1
        val suffixOut = arrayOfNulls<Any>(1)
        decodeString(suffixLength, suffixShift, "", suffixRotation, false, suffixOut)
        return StringAppender.build(suffixOut[0] as String, withStatus)
    }

    companion object {
        // Byte table from which the reflective method names are rebuilt
        private var methodNameBytes: ByteArray? = null
        private var methodNameSeed = 0
        /**
         * flowState and flowStep are kept in 0..127 by the modulo.
         */
        private var flowState = 0
        private var flowStep = 1
        /**
         * charKey is the second argument to the per-char mapping method in decodeString and is
         * never reassigned in this class.
         */
        private var charKey = 1498872745

        init {
            methodNameBytes = byteArrayOf()
            methodNameSeed = 176
        }

        // Decodes a shifted, optionally rotated and reversed character string
        private fun decodeString(
            length: Int,
            shift: Int,
            source: String?,
            rotation: Int,
            reverse: Boolean,
            out: Array<Any?>
        ) {
            val entry = flowState + 21
            flowStep = entry % 128
            if (entry % 2 == 0) {
                70 / 0
            }
            // chars is dereferenced with !! inside the loop, so source may be null only when
            // length is 0, and otherwise it must hold at least length chars.
            val chars = source?.toCharArray()
            val state = DecodeState5()
            var decoded = CharArray(length)
            state.index = 0
            // Nothing else in this loop changes state.index, so the reflected call on (state,
            // state) at the end of each pass is what moves it forward.
            while (state.index < length) {
                val position = state.index
                flowState = (flowStep + 103) % 128
                val sourceChar = chars!![position]
                state.current = sourceChar
                // The shift is added to the char code, e.g. 'A' (65) with shift 3 gives code 68,
                // before the keyed mapping replaces it.
                val shifted = (shift + sourceChar.code).toChar()
                decoded[position] = shifted
                val key = charKey
                // The mapping method takes the shifted code and charKey and returns a Char; its
                // Method is resolved once and reused from cache id 1187080928.
                val mapped = try {
                    val cache = ReflectionCache.cache
                    var method = cache[1187080928]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            TextUtils.getOffsetAfter("", 0).toChar(),
                            19 - View.getDefaultSize(0, 0),
                            TextUtils.indexOf("", "", 0, 0) + 834
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 0, 0, name)
                        method = cls.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[1187080928] = method
                    }
                    (method as Method).invoke(null, shifted.code, key) as Char
                } catch (failure: Throwable) {
                    // Unwraps the reflective wrapper so callers see the original exception.
                    throw failure.cause ?: failure
                }
                decoded[position] = mapped
                try {
                    val cache = ReflectionCache.cache
                    var method = cache[653548469]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 19498).toChar(),
                            18 - View.resolveSize(0, 0),
                            TextUtils.getCapsMode("", 0, 0) + 853
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 0, 1, name)
                        method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[653548469] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (failure: Throwable) {
                    throw failure.cause ?: failure
                }
            }
            // Rotates left by rotation, moving the first rotation chars to the end, e.g. abcde
            // with rotation 2 becomes cdeab; rotation must not exceed length.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation)
            }
            // Reverses into a new array while the same cached state-stepping method advances
            // state.index; no call in this class passes reverse as true.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val position = state.index
                    reversed[position] = decoded[length - position - 1]
                    try {
                        val cache = ReflectionCache.cache
                        var method = cache[653548469]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                (ImageFormat.getBitsPerPixel(0) + 19499).toChar(),
                                18 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                ImageFormat.getBitsPerPixel(0) + 854
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(0, 0, 1, name)
                            method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache[653548469] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (failure: Throwable) {
                        throw failure.cause ?: failure
                    }
                }
                decoded = reversed
            }
            val result = String(decoded)
            val exit = flowState + 29
            flowStep = exit % 128
            if (exit % 2 == 0) {
                15 / 0
            }
            out[0] = result
        }

        // Rebuilds a reflective method name from the byte table
        private fun decodeMethodName(offset: Byte, lengthSeed: Int, base: Byte, out: Array<Any?>) {
            // All calls here pass offset 0 and lengthSeed 0, so the array holds one byte, base * 2
            // + 97, and the loop returns before methodNameBytes is read.
            var value = base * 2 + 97
            var position = 3 - lengthSeed * 4
            val scaled = offset * 3
            val table = methodNameBytes
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var index = -1
            if (table == null) {
                value = last + value
            }
            while (true) {
                index++
                position++
                bytes[index] = value.toByte()
                if (index == last) {
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                // For longer names each further byte adds the next table entry to the running
                // value, starting at index 4 when lengthSeed is 0.
                value += table!![position]
            }
        }
    }
}
