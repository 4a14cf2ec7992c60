/*
 * Holds the response header of a failed pass creation and renders it as text, with the fixed text
 * around the header produced at run time. toString asks decodeString for a prefix and a suffix,
 * appends the header between them and hands both to StringAppender.build. decodeString runs a
 * 16-round Feistel-style block decode over pairs of ints, using key entries 0 through 17. It
 * resolves its helper routines by reflection and caches each Method in ReflectionCache under a
 * fixed integer id. decodeMethodName supplies the names of those methods, and the companion fields
 * are static state shared by all instances.
 */
package com.selbevia.origo.sso.response

import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.protection.core.BlockCipher
import com.protection.core.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * Equality, hashCode and copy come from the data class and cover only responseHeader; toString is
 * overridden below.
 */
data class CreatePassErrorResponse(val responseHeader: ResponseHeader) {
    override fun toString(): String {
        val header = this.responseHeader
        // Capacity 56 is only an initial size hint; the builder grows if the decoded prefix and
        // header are longer.
        val builder = StringBuilder(56)
        // decodeString returns through a one-element array, so its result is read back from slot 0
        // and cast to String.
        val prefixOut = arrayOfNulls<Any>(1)
        decodeString(intArrayOf(), 38 - TextUtils.indexOf("", '0'), prefixOut)
        // intern() returns the pooled instance of the decoded prefix, and the header is appended
        // through its own toString.
        val withHeader = builder.append((prefixOut[0] as String).intern()).append(header)
        val suffixOut = arrayOfNulls<Any>(1)
        decodeString(
            intArrayOf(747867700, -1725497895),
            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 1,
            suffixOut
        )
        // StringAppender.build combines the decoded suffix with the builder holding prefix plus
        // header, and its result is the final text.
        return StringAppender.build(suffixOut[0] as String, withHeader)
    }

    companion object {
        // Byte table from which the reflective method names are rebuilt
        private var methodNameBytes: ByteArray? = null
        private var methodNameSeed = 0
        /**
         * flowState and flowStep are updated modulo 128, so they stay in 0..127, and in this class
         * they do not feed into the decoded text.
         */
        private var flowState = 0
        private var flowStep = 1
        /**
         * keyTable is the source of the cipher keys; decodeString dereferences it with !!, so it
         * must stay non-null, and it needs at least 18 entries for the rounds and the final
         * whitening.
         */
        private var keyTable: IntArray? = intArrayOf()

        init {
            methodNameBytes = byteArrayOf()
            methodNameSeed = 154
        }

        // Decrypts an encoded block array into a string of the given length
        private fun decodeString(encoded: IntArray, length: Int, out: Array<Any?>) {
            // A new BlockCipher per call holds the left and right halves and the block index, so
            // no halves carry over between calls.
            val cipher = BlockCipher()
            val block = CharArray(4)
            // Each encoded int yields two 16-bit chars, so the output buffer holds twice as many
            // chars as there are ints.
            val decoded = CharArray(encoded.size * 2)
            var table = keyTable
            // Each key entry passes through a static int-to-int method found by reflection; the
            // Method is looked up once and then reused from ReflectionCache under id -1487668163.
            if (table != null) {
                val mapped = IntArray(table.size)
                for (index in table.indices) {
                    mapped[index] = try {
                        val cache = ReflectionCache.cache
                        var method = cache[-1487668163]
                        if (method == null) {
                            val maxVolume = AudioTrack.getMaxVolume()
                            val cls = ReflectionCache.loadClass(
                                (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                                TextUtils.indexOf("", "", 0, 0) + 18,
                                183 - AndroidCharacter.getMirror('0').code
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(0, 0, 1, name)
                            method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[-1487668163] = method
                        }
                        (method as Method).invoke(null, table[index]) as Int
                    } catch (failure: Throwable) {
                        // Reflective calls wrap thrown exceptions, so rethrowing the cause
                        // surfaces the original exception, falling back to the wrapper when it has
                        // no cause.
                        throw failure.cause ?: failure
                    }
                }
                table = mapped
            }
            // The key count comes from the first mapped table, but the keys copied below come from
            // a second, separately mapped pass over keyTable.
            val keyCount = table!!.size
            val keys = IntArray(keyCount)
            var keySource = keyTable
            if (keySource != null) {
                flowState = (flowStep + 57) % 128
                val mapped = IntArray(keySource.size)
                for (index in keySource.indices) {
                    flowState = (flowStep + 51) % 128
                    // This uses the same cache id as the first pass, so it resolves straight from
                    // the cache after the first lookup, and the class-loading arguments matter
                    // only on a cache miss.
                    mapped[index] = try {
                        val cache = ReflectionCache.cache
                        var method = cache[-1487668163]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(
                                TextUtils.getOffsetBefore("", 0).toChar(),
                                18 - View.combineMeasuredStates(0, 0),
                                135 - (android.os.Process.myTid() shr 22)
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(0, 0, 1, name)
                            method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[-1487668163] = method
                        }
                        (method as Method).invoke(null, keySource[index]) as Int
                    } catch (failure: Throwable) {
                        throw failure.cause ?: failure
                    }
                }
                keySource = mapped
            }
            // transformKeys receives this array and its return value is not used, so any effect it
            // has lands on keys itself.
            System.arraycopy(keySource, 0, keys, 0, keyCount)
            cipher.index = 0
            // Nothing else in this loop changes cipher.index, so the reflective call at the end of
            // each pass, which receives the cipher, is what advances it. Each pass reads
            // encoded[position] and encoded[position + 1], so encoded needs an even length.
            while (cipher.index < encoded.size) {
                flowStep = (flowState + 67) % 128
                val position = cipher.index
                val first = encoded[position]
                // Splits the int into its high and low 16 bits, e.g. 0x00410042 gives block[0] =
                // 0x0041 and block[1] = 0x0042, because toChar keeps only the low 16 bits.
                block[0] = (first shr 16).toChar()
                block[1] = first.toChar()
                block[2] = (encoded[position + 1] shr 16).toChar()
                block[3] = encoded[position + 1].toChar()
                // Rejoining the two chars of each int gives the left and right 32-bit halves,
                // equal to the original two ints.
                cipher.left = (block[0].code shl 16) + block[1].code
                cipher.right = (block[2].code shl 16) + block[3].code
                BlockCipher.transformKeys(keys)
                // In each round the left half is mixed with keys[round] and run through feistel,
                // the reflected method turns that output into the new right half, and the old
                // right half becomes the left.
                for (round in 0 until 16) {
                    cipher.left = cipher.left xor keys[round]
                    val mixed = BlockCipher.feistel(cipher.left)
                    val result = try {
                        val cache = ReflectionCache.cache
                        var method = cache[2087890440]
                        if (method == null) {
                            val nanos = SystemClock.elapsedRealtimeNanos()
                            val cls = ReflectionCache.loadClass(
                                ((if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 19367).toChar(),
                                ImageFormat.getBitsPerPixel(0) + 21,
                                TextUtils.lastIndexOf("", '0', 0) + 815
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(0, 0, 3, name)
                            method = cls.getMethod(
                                name[0] as String,
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            cache[2087890440] = method
                        }
                        (method as Method).invoke(null, cipher, mixed, cipher, cipher) as Int
                    } catch (failure: Throwable) {
                        throw failure.cause ?: failure
                    }
                    cipher.left = cipher.right
                    cipher.right = result
                }
                // Undoes the last round's swap, then whitens: right becomes old left xor keys[16]
                // and left becomes old right xor keys[17].
                val left = cipher.left
                cipher.left = cipher.right
                cipher.right = left
                cipher.right = left xor keys[16]
                cipher.left = cipher.left xor keys[17]
                // ushr here and shr above give the same char, because toChar keeps only the low 16
                // bits.
                block[0] = (cipher.left ushr 16).toChar()
                block[1] = cipher.left.toChar()
                block[2] = (cipher.right ushr 16).toChar()
                block[3] = cipher.right.toChar()
                BlockCipher.transformKeys(keys)
                // The block at index i lands at chars i*2 to i*2+3, matching two chars per input
                // int, e.g. index 2 writes chars 4 to 7.
                val offset = cipher.index
                decoded[offset * 2] = block[0]
                decoded[offset * 2 + 1] = block[1]
                decoded[offset * 2 + 2] = block[2]
                decoded[offset * 2 + 3] = block[3]
                // This reflected call, cached under id -675891773, receives the cipher and runs
                // once per block after its chars are stored.
                try {
                    val cache = ReflectionCache.cache
                    var method = cache[-675891773]
                    if (method == null) {
                        val complex = TypedValue.complexToFloat(0)
                        val cls = ReflectionCache.loadClass(
                            (19498 - View.MeasureSpec.getMode(0)).toChar(),
                            (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 18,
                            (ViewConfiguration.getTouchSlop() shr 8) + 853
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(0, 0, 0, name)
                        method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-675891773] = method
                    }
                    (method as Method).invoke(null, cipher, cipher)
                } catch (failure: Throwable) {
                    throw failure.cause ?: failure
                }
            }
            // Only the first length chars are kept, so length must not exceed twice the number of
            // encoded ints or the String constructor throws.
            out[0] = String(decoded, 0, length)
        }

        // Rebuilds a reflective method name from the byte table
        private fun decodeMethodName(offset: Byte, lengthSeed: Int, base: Short, out: Array<Any?>) {
            // Every call in this class passes offset 0 and lengthSeed 0, so length is 1 and the
            // loop returns after storing its first byte, base + 113, without reading
            // methodNameBytes.
            val length = 1 - lengthSeed * 4
            val table = methodNameBytes
            var value = base + 113
            var position = 3 - offset * 2
            val bytes = ByteArray(length)
            var index = 0
            if (table == null) {
                value = -position + length
            }
            while (true) {
                position++
                bytes[index] = value.toByte()
                if (++index == length) {
                    // Each byte is read as unsigned, 0..255, and widened to one char.
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                // For longer names each next byte is the running value minus the next table byte,
                // read from index 4 onward when offset is 0.
                value = -table!![position] + value
            }
        }
    }
}
