/*
 * Wraps a string value and, in its companion, finds a static method that takes two ints and
 * returns a char, then calls it. The companion's key bytes and counter are set by initStatics
 * while the class initializes. lookupChar reads them to rebuild the method name, and it stores the
 * resolved Method in ReflectionCache under a fixed id so later calls skip the lookup.
 */
package com.selbevia.origo.api.logger

import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.wifi.runtime.reflect.ReflectionCache
import java.lang.reflect.Method

class LabelHolder(@JvmField val value: String) {
    override fun toString(): String {
        System.identityHashCode(this)
        return value
    }

    companion object {
        @JvmField
        var keyBytes: ByteArray? = null

        @JvmField
        var counter = 0

        init {
            initStatics()
        }

        /**
         * Sets keyBytes to an empty array and counter to 5; lookupChar subtracts 5 from counter,
         * so with these values its base is zero.
         */
        @JvmStatic
        fun initStatics() {
            keyBytes = byteArrayOf()
            counter = 5
        }

        @JvmStatic
        fun lookupChar(left: Int, right: Int): Char {
            try {
                val args = arrayOf<Any?>(left, right)
                var method = ReflectionCache.methodCache.get(1927843407)
                if (method == null) {
                    // Resolve the target method once and keep it in the shared cache.
                    val target = ReflectionCache.loadClass(
                        (ImageFormat.getBitsPerPixel(0) + 22463).toChar(),
                        19 - Drawable.resolveOpacity(0, 0),
                        TextUtils.getOffsetBefore("", 0) + 171
                    ) as Class<*>
                    // With counter at 5 the base is 0, so the start value is 72, the name length
                    // is 1 and the key index is 3.
                    val base = (counter - 5).toByte()
                    var current = base * 2 + 72
                    val length = base * 3 + 1
                    var keyIndex = 3 - base * 2
                    val nameBytes = ByteArray(length)
                    val key = keyBytes
                    var position = 0
                    if (key == null) {
                        current = keyIndex + -current
                    }
                    // Each pass writes one byte and stops once the array is full before reading
                    // the key, so with length 1 the key is never indexed.
                    while (true) {
                        val next = position + 1
                        keyIndex++
                        nameBytes[position] = current.toByte()
                        if (next == length) {
                            val name = java.lang.String(nameBytes, 0) as String
                            // Both parameter types are primitive int, matching the two boxed ints
                            // in args.
                            method = target.getMethod(name, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            ReflectionCache.methodCache.put(1927843407, method)
                            break
                        }
                        val step = key!![keyIndex]
                        position = next
                        current += -step
                    }
                }
                return (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
    }
}
