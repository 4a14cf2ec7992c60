/*
 * Holds a validity window as two date-time strings and produces its text form by joining them with
 * three fragments decoded at run time. toString asks decodeString for each fragment through a
 * one-element out array. decodeString transforms the encoded characters, then rewrites each
 * character after a four-character prefix with methods it looks up by reflection and keeps in the
 * shared ReflectionCache. decodeMethodName supplies the names used for those lookups from the
 * nameBytes table.
 */
package com.selbevia.origo.sso.response

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.runtime.strings.CharDecoder
import com.runtime.strings.reflect.ReflectionCache
import java.lang.reflect.Method

data class Validity(
    val endDateTime: String,
    val startDateTime: String
) {
    override fun toString(): String {
        val builder = StringBuilder(70)
        // decodeString returns its result through slot 0 of this one-element array rather than a
        // return value.
        val prefix = arrayOfNulls<Any>(1)
        decodeString("", Gravity.getAbsoluteGravity(0, 0) + 1, prefix)
        builder.append((prefix[0] as String).intern()).append(endDateTime)
        val separator = arrayOfNulls<Any>(1)
        decodeString("", 1 - (ViewConfiguration.getTouchSlop() shr 8), separator)
        builder.append((separator[0] as String).intern()).append(startDateTime)
        val suffix = arrayOfNulls<Any>(1)
        decodeString("", java.lang.Long.signum(ExpandableListView.getPackedPositionForGroup(0)) + 1, suffix)
        // StringAppender joins the last fragment with the builder's contents to make the returned
        // text.
        return StringAppender.appendToString(suffix[0] as String, builder)
    }

    companion object {
        private val nameBytes: ByteArray? = byteArrayOf()
        private val decodeKey = -4240059724428014322L

        // Decodes an encoded string; the per-character steps are resolved reflectively and cached.
        private fun decodeString(encoded: String?, seed: Int, out: Array<Any?>) {
            val chars = encoded?.toCharArray()
            val decoder = CharDecoder()
            // The transform receives a key derived from decodeKey, the characters and the caller's
            // seed, and its output is what the loop rewrites in place.
            val decoded = CharDecoder.transform(decodeKey xor 0xf794b2dfeae2ef87uL.toLong(), chars, seed)
            // Characters 0 to 3 serve as a repeating key, so rewriting starts at index 4; at index
            // 9, for example, the key character is decoded[1] and the position passed on is 5.
            decoder.index = 4
            while (decoder.index < decoded.size) {
                val index = decoder.index
                decoder.position = index - 4
                val value = (decoded[index].code xor decoded[index % 4].code).toLong()
                val position = decoder.position.toLong()
                val key = decodeKey
                try {
                    val cache = ReflectionCache.cache
                    // The method is resolved only when the cache has no entry under this fixed
                    // key, so later characters and calls skip the lookup.
                    var charMethod = cache[-420489294]
                    if (charMethod == null) {
                        val type = ReflectionCache.loadClass(
                            (28762 - (android.os.Process.myTid() shr 22)).toChar(),
                            23 - TextUtils.lastIndexOf("", '0', 0, 0),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 269
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 0, 0, name)
                        charMethod = type.getMethod(
                            name[0] as String,
                            java.lang.Long.TYPE,
                            java.lang.Long.TYPE,
                            java.lang.Long.TYPE
                        )
                        cache[-420489294] = charMethod
                    }
                    // The reflected method receives the XORed character code, its position after
                    // the prefix and decodeKey, and returns the replacement character.
                    decoded[index] = (charMethod as Method).invoke(null, value, position, key) as Char

                    var stepMethod = cache[-1205371658]
                    if (stepMethod == null) {
                        val type = ReflectionCache.loadClass(
                            (Color.red(0) + 20472).toChar(),
                            Gravity.getAbsoluteGravity(0, 0) + 18,
                            598 - java.lang.Long.signum(SystemClock.uptimeMillis())
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 0, 1, name)
                        stepMethod = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-1205371658] = stepMethod
                    }
                    (stepMethod as Method).invoke(null, decoder, decoder)
                } catch (e: Throwable) {
                    // Reflection wraps failures from the invoked method, so the underlying cause
                    // is rethrown when one exists.
                    throw e.cause ?: e
                }
            }
            // The first four characters are dropped because they served only as the key.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        // Builds a reflective method name from the byte table.
        private fun decodeMethodName(length: Int, offset: Byte, base: Byte, out: Array<Any?>) {
            val source = nameBytes
            var sourceIndex = 3 - offset * 4
            var current = 103 - base
            val size = length * 2
            val result = ByteArray(size + 1)
            var resultIndex = -1
            if (source == null) {
                current += -size
            }
            while (true) {
                resultIndex++
                sourceIndex++
                result[resultIndex] = current.toByte()
                if (resultIndex == size) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                // Each further byte is the previous one minus the next table entry, starting at
                // sourceIndex 4 when offset is 0.
                current += -source!![sourceIndex]
            }
        }
    }
}
