/*
 * Rebuilds strings from a stored char table in a private operator invoke. Each table char is
 * mapped by a reflected static method and a slice is copied out. The slice is then optionally
 * chained through one of two reflected per-char methods chosen by bytes of a key string, rotated,
 * reversed and shifted down, and the result goes into the caller's output array. Reflected methods
 * are cached in ReflectionCache.methodCache under fixed int keys, and their names are built by
 * decodeName from seedBytes. The public invoke just returns false. Counter fields are rewritten
 * mod 128 throughout, and the parity of some of them picks branches, so call order shapes their
 * values.
 */
package com.assaabloy.mobilekeys.api.internal.storage2

import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.crypto.util.IndexHolder
import java.lang.reflect.Method

internal object StringDecoder : () -> Boolean {
    override fun invoke(): Boolean {
        // Only the counters change here; the value comes from defaultResult, so every call yields
        // false.
        invokeCounter = (initCounter + 125) % 128
        val result = defaultResult()
        invokeCounter = (initCounter + 55) % 128
        return result
    }

    /**
     * Source bytes for decodeName, set by initSeedBytes and read only when a name needs more than
     * one char.
     */
    private var seedBytes: ByteArray? = null
    private var seedValue = 0

    private var okButtonTextId = 0
    private var decodeCounter = 0
    private var initCounter = 0
    private var invokeCounter = 0

    /**
     * Char table that the private invoke maps and slices; set by initKeyChars and read on each
     * call, so it must cover the offset plus the count requested.
     */
    private var releaseVersion: CharArray? = null

    /**
     * initSeedBytes and initKeyChars run here so that seedBytes, seedValue and the char table
     * exist before any decode. With initCounter at 0, step is 17, which is odd, so the throwing
     * branch is not taken.
     */
    init {
        seedValue = 0
        initSeedBytes()
        okButtonTextId = 0
        decodeCounter = 1
        initCounter = 0
        invokeCounter = 1
        initKeyChars()
        val step = initCounter + 17
        invokeCounter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    fun initKeyChars() {
        releaseVersion = CharArray(0)
    }

    private fun defaultResult(): Boolean {
        return false
    }

    // Rebuilds a string from the key chars: per-char transform, optional rotation, reversal and shift.
    private operator fun invoke(
        outBoolean: Boolean,
        outIntegerArray: IntArray,
        s: String?,
        outStringArray: Array<Any?>
    ) {
        // Stays null when s is null, which skips the chaining pass below and leaves the copied
        // slice unchanged.
        var encryptionSecretBytes: ByteArray? = null
        okButtonTextId = (decodeCounter + 63) % 128
        if (s != null) {
            // ISO-8859-1 gives one byte per char for codes up to 0xFF, so byte positions line up
            // with slice positions.
            encryptionSecretBytes = s.toByteArray(Charsets.ISO_8859_1)
            okButtonTextId = (decodeCounter + 7) % 128
        }
        val holder = IndexHolder()
        // Layout of outIntegerArray: [0] is the offset into the mapped table, [1] the length, [2]
        // the amount subtracted from each char when positive, and [3] the rotation count.
        val charArrayOffset = outIntegerArray[0]
        val charCount = outIntegerArray[1]
        val firstChar = outIntegerArray[2]
        val shouldReturn = outIntegerArray[3]
        val releaseVersion = releaseVersion
        var encryptionSecretCharArray = releaseVersion
        // Maps every table char through a one-int static method; the mapped copy, not the field,
        // is what gets sliced.
        if (releaseVersion != null) {
            okButtonTextId = (decodeCounter + 107) % 128
            val length = releaseVersion.size
            val charArray = CharArray(length)
            var i = 0
            while (i < length) {
                val resultChar = releaseVersion[i]
                val decodedChar = try {
                    val args = arrayOf<Any?>(resultChar.code)
                    val cache = ReflectionCache.methodCache
                    // Resolved on first use under a fixed key, then reused from the cache on later
                    // calls.
                    var method = cache[-202039225]
                    if (method == null) {
                        val type = ReflectionCache.resolveClass(
                            (KeyEvent.getDeadChar(0, 0) + 40677).toChar(),
                            (ViewConfiguration.getScrollBarSize() shr 8) + 1660,
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 18
                        ) as Class<*>
                        val b: Byte = 3
                        val b1 = (b - 4).toByte()
                        val names = arrayOfNulls<Any>(1)
                        decodeName(b.toInt(), b1.toShort(), (b1 + 1).toByte(), names)
                        method = type.getMethod(names[0] as String, Int::class.javaPrimitiveType)
                        cache[-202039225] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Reflection wraps the target's exception, so the cause is rethrown to surface
                    // the original error; a throwable without a cause is rethrown as is.
                    throw e.cause ?: e
                }
                charArray[i] = decodedChar
                i++
            }
            encryptionSecretCharArray = charArray
        }
        var tempBuffer = CharArray(charCount)
        // The offset plus the count must fit within the table size, or arraycopy throws
        // IndexOutOfBoundsException; a count of 0 yields an empty string.
        System.arraycopy(encryptionSecretCharArray, charArrayOffset, tempBuffer, 0, charCount)
        if (encryptionSecretBytes != null) {
            val transformedTempBuffer = CharArray(charCount)
            holder.index = 0
            var previousChar = '\u0000'
            while (true) {
                val position = holder.index
                if (position >= charCount) {
                    tempBuffer = transformedTempBuffer
                    break
                }
                val step = okButtonTextId + 75
                decodeCounter = step % 128
                // Both parities compare the same byte with 1, so only that byte decides which
                // reflected method handles the char; s must be at least charCount bytes long, or
                // indexing throws.
                if (if (step % 2 == 0) encryptionSecretBytes[position].toInt() == 1
                    else encryptionSecretBytes[position].toInt() == 1
                ) {
                    val current = tempBuffer[position]
                    val decodedChar = try {
                        val args = arrayOf<Any?>(current.code, previousChar.code)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-422236074]
                        if (method == null) {
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val type = ReflectionCache.resolveClass(
                                TextUtils.getCapsMode("", 0, 0).toChar(),
                                1902 - TextUtils.indexOf("", "", 0, 0),
                                20 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = (b - 1).toByte()
                            val names = arrayOfNulls<Any>(1)
                            decodeName(b.toInt(), b1.toShort(), (b1 + 1).toByte(), names)
                            method = type.getMethod(
                                names[0] as String,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            cache[-422236074] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    transformedTempBuffer[position] = decodedChar
                } else {
                    val current = tempBuffer[position]
                    val decodedChar = try {
                        val args = arrayOf<Any?>(current.code, previousChar.code)
                        val cache = ReflectionCache.methodCache
                        var method = cache[555335990]
                        if (method == null) {
                            val nanos = SystemClock.elapsedRealtimeNanos()
                            val type = ReflectionCache.resolveClass(
                                View.getDefaultSize(0, 0).toChar(),
                                1186 - TextUtils.lastIndexOf("", '0'),
                                (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 18
                            ) as Class<*>
                            // The decodeName seed is seedValue masked with 0x1d, so it depends on
                            // initSeedBytes having set seedValue.
                            val b = (seedValue and 0x1d).toByte()
                            val b1: Byte = -1
                            val names = arrayOfNulls<Any>(1)
                            decodeName(b.toInt(), b1.toShort(), (b1 + 1).toByte(), names)
                            method = type.getMethod(
                                names[0] as String,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            cache[555335990] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    transformedTempBuffer[position] = decodedChar
                    okButtonTextId = (decodeCounter + 7) % 128
                }
                // Read before the holder moves, so it is the char just written at this position.
                previousChar = transformedTempBuffer[holder.index]
                // Advances the holder's index.
                try {
                    // The loop ends only when holder.index reaches charCount, and this reflected
                    // call is the only step in the loop that changes it.
                    val args = arrayOf<Any?>(holder, holder)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-699338306]
                    if (method == null) {
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        val type = ReflectionCache.resolveClass(
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                            2119 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 19
                        ) as Class<*>
                        val b1: Byte = -1
                        val names = arrayOfNulls<Any>(1)
                        decodeName(13, b1.toShort(), (b1 + 1).toByte(), names)
                        method = type.getMethod(names[0] as String, Any::class.java, Any::class.java)
                        cache[-699338306] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
        // Rotates left by shouldReturn. With charCount 5 and shouldReturn 2, copy abcde has ab
        // written to slots 3 and 4 and cde to slots 0 to 2, giving cdeab. Values above charCount
        // make arraycopy throw.
        if (shouldReturn > 0) {
            decodeCounter = (okButtonTextId + 63) % 128
            val copy = CharArray(charCount)
            System.arraycopy(tempBuffer, 0, copy, 0, charCount)
            System.arraycopy(copy, 0, tempBuffer, charCount - shouldReturn, shouldReturn)
            System.arraycopy(copy, shouldReturn, tempBuffer, 0, charCount - shouldReturn)
        }
        if (outBoolean) {
            val step = okButtonTextId + 117
            decodeCounter = step % 128
            val reversed: CharArray
            var index: Int
            // The start index depends on the parity of step: odd starts at 0, even starts at 1.
            if (step % 2 == 0) {
                reversed = CharArray(charCount)
                index = 1
            } else {
                reversed = CharArray(charCount)
                index = 0
            }
            while (true) {
                // Routing the index through the holder keeps holder.index in step with the loop.
                holder.index = index
                index = holder.index
                if (index >= charCount) {
                    break
                }
                okButtonTextId = (decodeCounter + 123) % 128
                // Mirror copy: with charCount 4, slot 0 takes tempBuffer[3] and slot 3 takes
                // tempBuffer[0].
                reversed[index] = tempBuffer[charCount - index - 1]
                index++
            }
            tempBuffer = reversed
        }
        if (firstChar > 0) {
            var index = 0
            while (true) {
                holder.index = index
                index = holder.index
                if (index >= charCount) {
                    break
                }
                okButtonTextId = (decodeCounter + 119) % 128
                // Subtracts the same value, read earlier as firstChar, from every char; with a
                // value of 3, 'd' becomes 'a'. Zero or negative values skip this step.
                tempBuffer[index] = tempBuffer[index] - outIntegerArray[2]
                index++
            }
        }
        // The result is handed back through slot 0 of the caller's array rather than as a return
        // value.
        outStringArray[0] = String(tempBuffer)
    }

    fun initSeedBytes() {
        seedBytes = ByteArray(0)
        seedValue = 110
    }

    // Builds a name from the seed bytes, each char the running difference of the seed values.
    private fun decodeName(seed: Int, start: Short, half: Byte, os: Array<Any?>) {
        // half sets the output length to 1 minus twice half: half 0 gives one char, and half -1
        // gives three.
        val doubled = half * 2
        var position = start + 4
        val source = seedBytes
        // The first char code is seed plus 97; each later one subtracts the next seed byte.
        var value = seed + 97
        val result = ByteArray(1 - doubled)
        val lastIndex = 0 - doubled
        var index: Int
        // Without seed bytes, the start value is derived from lastIndex and position instead.
        if (source == null) {
            value = lastIndex + -position
            index = 0
        } else {
            index = 0
        }
        while (true) {
            // position is advanced before each read, so the first seed byte read is at start plus
            // 5.
            position++
            result[index] = value.toByte()
            val next = index + 1
            // For a single-char name lastIndex is 0, so this returns on the first pass and
            // seedBytes is never read.
            if (index == lastIndex) {
                // Masking with 0xFF maps each byte to a char from 0 to 255 instead of a
                // sign-extended value.
                os[0] = String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
                return
            }
            // Throws an out-of-range index error when seedBytes is shorter than the chars needed.
            value += -source!![position]
            index = next
        }
    }
}
