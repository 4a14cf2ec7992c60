/*
 * Logs every coroutine exception that reaches this handler, at error level, through a
 * Log4KeysLogger obtained at runtime. handleException decodes a class name from the companion's
 * byte data and loads that class. It passes the class to a static method found by reflection,
 * which returns the logger, and takes the message text from decryptString. Each reflected Method
 * is cached in ReflectionCache.methods under a fixed integer key on first use, so later calls skip
 * the lookup. The companion's init block fills classNameData, methodNameData and keys, which every
 * decode step reads.
 */
package com.assaabloy.mobilekeys.api.analytics.coroutines

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.crypto.block.BlockCipher
import java.lang.reflect.Method
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Logs exceptions thrown by coroutines through the SDK logger.
 */
class ExceptionLogHandler(
    key: CoroutineExceptionHandler.Key,
    private val analytics: CoroutineJobRunner
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Both paths run the same steps: decode the class name, load the class, get the logger,
     * decrypt the message and log it. They differ only in the arguments used to resolve the
     * logger-factory class and in how many message chars are requested.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The branch depends only on the parity of branchSeed + 23. With branchSeed at 0 as init
        // sets it, the sum is 23, which is odd, so the path after this if block runs. branchState
        // stores the sum modulo 128.
        val seed = branchSeed + 23
        branchState = seed % 128
        if (seed % 2 == 0) {
            // The !! throws NullPointerException when classNameData is unset. Reading indices 24
            // and 37 requires the array to hold at least 38 bytes.
            val data = classNameData!!
            val first = data[24]
            val second = data[37]
            val nameOut = arrayOfNulls<Any>(1)
            // The byte at index 24 serves as both the value seed and the length seed. The result
            // arrives in nameOut[0].
            decodeClassName(first, second.toInt(), first, nameOut)
            val loggerOwner = Class.forName(nameOut[0] as String)
            val logger = try {
                // On a cache miss, the method is found on a class resolved from three computed
                // ints, taking a single Class parameter. It is then stored under the same key, so
                // the resolution happens once per process.
                var method = ReflectionCache.methods[358260692]
                if (method == null) {
                    // Color.rgb(0, 0, 0) is -16777216, so the third argument works out to 43, the
                    // same value the other path passes.
                    method = (ReflectionCache.resolveClass(
                        (android.os.Process.getGidForName("") + 1).toChar(),
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 755,
                        -16777173 - Color.rgb(0, 0, 0)
                    ) as Class<*>).getMethod("", Class::class.java)
                    ReflectionCache.methods[358260692] = method
                }
                (method as Method).invoke(null, loggerOwner) as Log4KeysLogger
            } catch (t: Throwable) {
                // Method.invoke wraps anything the target throws in InvocationTargetException.
                // Rethrowing the cause surfaces the original exception, while a failure without a
                // cause is rethrown as is.
                throw t.cause ?: t
            }
            val messageOut = arrayOfNulls<Any>(1)
            // View.MeasureSpec.getMode(0) is 0, so this asks decryptString for the first 125
            // decrypted chars.
            decryptString(intArrayOf(), 125 - View.MeasureSpec.getMode(0), messageOut)
            // Passing the exception as the throwable argument sends its stack trace along with the
            // message.
            logger.error((messageOut[0] as String).intern(), exception)
            return
        }
        val data = classNameData!!
        val first = data[24]
        val second = data[37]
        val nameOut = arrayOfNulls<Any>(1)
        decodeClassName(first, second.toInt(), first, nameOut)
        val loggerOwner = Class.forName(nameOut[0] as String)
        val logger = try {
            var method = ReflectionCache.methods[358260692]
            if (method == null) {
                // Drawable.resolveOpacity(0, 0) returns 0 because both opacities are equal, so the
                // first argument is the char with code 0.
                method = (ReflectionCache.resolveClass(
                    Drawable.resolveOpacity(0, 0).toChar(),
                    TextUtils.getOffsetAfter("", 0) + 755,
                    43 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                ) as Class<*>).getMethod("", Class::class.java)
                ReflectionCache.methods[358260692] = method
            }
            (method as Method).invoke(null, loggerOwner) as Log4KeysLogger
        } catch (t: Throwable) {
            throw t.cause ?: t
        }
        val messageOut = arrayOfNulls<Any>(1)
        // View.MeasureSpec.getMode(0) is 0, so this path requests 27 chars.
        decryptString(intArrayOf(), View.MeasureSpec.getMode(0) + 27, messageOut)
        logger.error((messageOut[0] as String).intern(), exception)
    }

    companion object {
        /**
         * Encoded bytes that decodeClassName walks; handleException also reads two seed bytes from
         * it.
         */
        private var classNameData: ByteArray? = null
        private var classNameSeed: Int = 0
        private var methodNameData: ByteArray? = null
        private var methodNameSeed: Int = 0
        /**
         * cycleCounter and cycleMirror are rewritten only as a non-negative sum modulo 128, which
         * keeps both in 0..127.
         */
        private var cycleCounter: Int = 0
        private var cycleMirror: Int = 0
        private var branchSeed: Int = 0
        private var branchState: Int = 0
        /**
         * Key words that decryptString passes through a reflected int-to-int method before using
         * them as cipher subkeys.
         */
        private var keys: IntArray? = null

        /**
         * A companion object's init runs before its members are first used, so the data arrays and
         * keys are set before handleException can read them.
         */
        init {
            initMethodNameData()
            cycleCounter = 0
            cycleMirror = 1
            initClassNameData()
            branchSeed = 0
            branchState = 1
            keys = intArrayOf()
        }

        @JvmStatic
        fun initClassNameData() {
            classNameData = byteArrayOf()
            classNameSeed = 182
        }

        @JvmStatic
        fun initMethodNameData() {
            methodNameData = byteArrayOf()
            methodNameSeed = 247
        }

        // Each byte maps to the char of the same value.
        private fun latin1String(bytes: ByteArray): String = String(bytes, Charsets.ISO_8859_1)

        /**
         * Builds a string of 44 - 3*lengthSeed bytes. The first byte is 99 - 3*seed, and each
         * later byte is the previous value minus the next data byte minus 6, truncated to a byte.
         * For example, seed 1 and lengthSeed 1 give 41 bytes starting from 96. Data is read from
         * offset + 5 onward.
         */
        private fun decodeClassName(seed: Byte, offset: Int, lengthSeed: Byte, out: Array<Any?>) {
            var index = offset + 4
            var value = 99 - seed * 3
            val lengthFactor = lengthSeed * 3
            val data = classNameData
            val decoded = ByteArray(44 - lengthFactor)
            val last = 43 - lengthFactor
            var position = 0
            // Without data, the first value is derived from last instead. Every byte after the
            // first still dereferences data.
            if (data == null) {
                value = last + -value - 6
            }
            while (true) {
                decoded[position] = value.toByte()
                index++
                if (position == last) {
                    out[0] = latin1String(decoded)
                    return
                }
                position++
                value = value + -data!![index] - 6
            }
        }

        /**
         * Builds 1 - 3*lengthSeed bytes starting from 2*valueSeed + 67, subtracting each following
         * data byte from the previous value. Every caller here passes lengthSeed 0, which makes
         * length 1, so the loop returns after one byte and never reads data.
         */
        private fun decodeMethodName(lengthSeed: Int, offsetSeed: Byte, valueSeed: Short, out: Array<Any?>) {
            val data = methodNameData
            var value = valueSeed * 2 + 67
            val length = 1 - lengthSeed * 3
            var index = offsetSeed * 2 + 4
            val decoded = ByteArray(length)
            var position = 0
            if (data == null) {
                val next = index + 1
                value = -index + length
                index = next
            }
            while (true) {
                decoded[position] = value.toByte()
                // Pre-increment means the check runs after each write, so exactly length bytes are
                // stored.
                if (++position == length) {
                    out[0] = latin1String(decoded)
                    return
                }
                val current = data!![index]
                index++
                value = -current + value
            }
        }

        // Decrypts a string with a 16-round block cipher whose key schedule is mapped through a reflected method.
        private fun decryptString(encrypted: IntArray, length: Int, out: Array<Any?>) {
            val cipher = BlockCipher()
            val block = CharArray(4)
            val decrypted = CharArray(encrypted.size * 2)
            // Each key is replaced by the result of the reflected static int method cached under
            // 1559710604. The results go into a new array, so keys itself is left unchanged.
            var transformed = keys
            if (transformed != null) {
                val size = transformed.size
                val mapped = IntArray(size)
                for (index in 0 until size) {
                    cycleMirror = (cycleCounter + 55) % 128
                    val key = transformed[index]
                    val value = try {
                        var method = ReflectionCache.methods[1559710604]
                        if (method == null) {
                            val marker = TextUtils.getOffsetBefore("", 0).toChar()
                            val classId = (ViewConfiguration.getEdgeSlop() shr 16) + 1863
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val owner = ReflectionCache.resolveClass(
                                marker, classId,
                                (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 18
                            ) as Class<*>
                            val seed: Byte = 0
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeMethodName(seed.toInt(), seed, seed.toShort(), nameOut)
                            method = owner.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                            ReflectionCache.methods[1559710604] = method
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    mapped[index] = value
                }
                cycleMirror = (cycleCounter + 33) % 128
                transformed = mapped
            }
            // The !! throws when keys is null. The size taken here sets how many subkeys are
            // copied below.
            val size = transformed!!.size
            val expandedKeys = IntArray(size)
            // The same mapping is applied to keys a second time. That second result is what fills
            // expandedKeys, so both passes must return arrays of at least size entries for the
            // copy to succeed.
            var source = keys
            if (source != null) {
                cycleCounter = (cycleMirror + 121) % 128
                val sourceSize = source.size
                val mapped = IntArray(sourceSize)
                for (index in 0 until sourceSize) {
                    val key = source[index]
                    val value = try {
                        var method = ReflectionCache.methods[1559710604]
                        if (method == null) {
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            // convertQuartSecToDecDegrees(0) is 0.0, so the first argument is the
                            // char with code 0. resolveSizeAndState(0, 0, 0) returns 0 for an
                            // unspecified measure mode, which keeps the class id at 1863.
                            val owner = ReflectionCache.resolveClass(
                                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                                1863 - View.resolveSizeAndState(0, 0, 0),
                                19 - (ViewConfiguration.getPressedStateDuration() shr 16)
                            ) as Class<*>
                            val seed: Byte = 0
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeMethodName(seed.toInt(), seed, seed.toShort(), nameOut)
                            method = owner.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                            ReflectionCache.methods[1559710604] = method
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    mapped[index] = value
                }
                source = mapped
            }
            System.arraycopy(source, 0, expandedKeys, 0, size)
            cipher.index = 0
            // The loop ends once cipher.index reaches encrypted.size. Nothing in this method
            // advances index, so it relies on the reflected call after each block to move it
            // forward.
            while (true) {
                val position = cipher.index
                if (position >= encrypted.size) {
                    break
                }
                cycleMirror = (cycleCounter + 109) % 128
                // A block is two ints split into four 16-bit chars and rejoined as left and right.
                // Reading position + 1 requires encrypted to have an even length.
                val word = encrypted[position]
                block[0] = (word shr 16).toChar()
                block[1] = word.toChar()
                block[2] = (encrypted[position + 1] shr 16).toChar()
                block[3] = encrypted[position + 1].toChar()
                cipher.left = (block[0].code shl 16) + block[1].code
                cipher.right = (block[2].code shl 16) + block[3].code
                BlockCipher.mixKeys(expandedKeys)
                // In each of the 16 rounds, left is XORed with subkey round and passed through
                // BlockCipher.round. The reflected call then combines that value with the cipher
                // state, and the halves shift so the result becomes the new right.
                for (round in 0 until 16) {
                    cycleMirror = (cycleCounter + 3) % 128
                    cipher.left = cipher.left xor expandedKeys[round]
                    val mixed = BlockCipher.round(cipher.left)
                    val result = try {
                        var method = ReflectionCache.methods[-2017208632]
                        if (method == null) {
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val maxVolume = AudioTrack.getMaxVolume()
                            method = (ReflectionCache.resolveClass(
                                (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar(),
                                957 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 17
                            ) as Class<*>).getMethod(
                                "", Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                            )
                            ReflectionCache.methods[-2017208632] = method
                        }
                        (method as Method).invoke(null, cipher, mixed, cipher, cipher) as Int
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    cipher.left = cipher.right
                    cipher.right = result
                }
                // After the rounds, the last exchange is reversed and the halves are XORed with
                // subkeys 16 and 17. This requires expandedKeys to hold at least 18 entries.
                val left = cipher.left
                val right = cipher.right
                cipher.left = right
                cipher.right = left
                val newRight = left xor expandedKeys[16]
                cipher.right = newRight
                val newLeft = expandedKeys[17] xor right
                cipher.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockCipher.mixKeys(expandedKeys)
                // Each pair of input ints yields four output chars at twice the int position,
                // which is why decrypted holds encrypted.size * 2 chars.
                val offset = cipher.index
                decrypted[offset * 2] = block[0]
                decrypted[offset * 2 + 1] = block[1]
                decrypted[offset * 2 + 2] = block[2]
                decrypted[offset * 2 + 3] = block[3]
                try {
                    var method = ReflectionCache.methods[1249939603]
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                            Color.argb(0, 0, 0, 0) + 1168,
                            19 - View.MeasureSpec.getMode(0)
                        ) as Class<*>
                        val seed: Byte = 0
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeMethodName(seed.toInt(), seed, (seed + 1).toByte().toShort(), nameOut)
                        method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        ReflectionCache.methods[1249939603] = method
                    }
                    (method as Method).invoke(null, cipher, cipher)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            // Only the first length chars are returned. A length larger than decrypted makes the
            // String constructor throw IndexOutOfBoundsException.
            val text = String(decrypted, 0, length)
            cycleCounter = (cycleMirror + 89) % 128
            out[0] = text
        }
    }
}
