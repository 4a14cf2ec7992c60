/*
 * Builds a metadata record from a MobileKey by reading numbered additional-metadata byte arrays,
 * turning them into text, and logging the results. The constructor compares a hex rendering of
 * entry 17 with a string from decryptString, and that boolean picks which branch decodeString
 * takes for entries 13, 14 and 18. Entry 15's hex form becomes label, and entry 18's text is split
 * into parts by a pattern that also comes from decryptString. Companion state (xorKey, table, seed
 * and the counters) is shared by all instances, and the companion init must set it before
 * decryptString or buildString run. Helper methods are found by reflection and cached in
 * ReflectionCache.methodCache under fixed integer ids, so each lookup runs once per process.
 */
package com.selbevia.origo.api

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import com.assaabloy.mobilekeys.api.MobileKey
import com.strings.support.CharDecoder
import com.strings.support.DecodeCursor
import com.strings.support.reflect.ReflectionCache
import com.selbevia.origo.logger.OrigoLogger

import java.lang.reflect.Method
import java.nio.charset.Charset
import java.util.Arrays
import java.util.regex.Pattern

import codec.StringCodec

import org.bouncycastle.util.encoders.Base64
import org.slf4j.ILoggerFactory
import org.slf4j.Logger

/** Represents metadata associated with a mobile key. */
class MobileKeyMetadata(key: MobileKey) {
    /**
     * Holds the hex text of additional metadata entry 15; it is assigned only after both counter
     * parity checks in init have passed.
     */
    @JvmField
    val label: String

    /**
     * State here is process-wide and mutable: every constructor call and helper invocation reads
     * and rewrites the same fields.
     */
    companion object {
        /**
         * Set by initKey; decryptString mixes it with a constant for CharDecoder.prepare and also
         * passes it unchanged to each per-character reflective call.
         */
        @JvmField
        var xorKey: Long = 0

        /**
         * Byte lookup consumed by buildString after the first output byte; initTable assigns it
         * during class initialisation.
         */
        @JvmField
        var table: ByteArray? = null

        /**
         * Its low bit becomes nameLength for the cursor-advance lookup in decryptString; initTable
         * sets 119, which is odd, so that bit is 1.
         */
        @JvmField
        var seed: Int = 0

        /**
         * Updated only by decryptString, alternately with cipherState, each as the other plus a
         * constant modulo 128.
         */
        @JvmField
        var cipherCounter: Int = 0

        @JvmField
        var cipherState: Int = 0

        /**
         * Read by the constructor and decodeString, whose parity checks on it plus a constant
         * decide whether those methods return normally.
         */
        @JvmField
        var decodeCounter2: Int = 0

        @JvmField
        var decodeCounter1: Int = 0

        /**
         * Runs once when the class loads; initTable must precede initKey's users and both must
         * finish before decryptString, since it reads xorKey and buildString reads table and seed.
         */
        init {
            seed = 0
            initTable()
            cipherCounter = 0
            cipherState = 1
            decodeCounter2 = 0
            decodeCounter1 = 1
            initKey()
            View.getDefaultSize(0, 0)
            // decodeCounter2 was just set to 0, so decodeCounter1 becomes 79 here.
            decodeCounter1 = (decodeCounter2 + 79) % 128
        }

        /**
         * Reads parts[i] only when the array is non-null and long enough, so a null array or one
         * with fewer than i+1 entries is ignored without an exception; the element itself is
         * discarded.
         */
        @JvmStatic
        fun checkPart(i: Int, parts: Array<String>?) {
            var counter = decodeCounter2
            decodeCounter1 = (counter + 89) % 128
            if (parts != null && parts.size > i) {
                counter += 43
                decodeCounter1 = counter % 128
                @Suppress("UNUSED_VARIABLE")
                val part = parts[i]
            }
        }

        /**
         * Renders each byte with a format pattern obtained from decryptString and joins the
         * results; a null array returns "" after updating decodeCounter2, while an empty array
         * returns "" through the loop path without touching decodeCounter2.
         */
        @JvmStatic
        fun bytesToHex(bytes: ByteArray?): String {
            if (bytes != null) {
                val sb = StringBuilder()
                for (i in bytes.indices) {
                    decodeCounter1 = (decodeCounter2 + 93) % 128
                    val args = arrayOfNulls<Any>(1)
                    val b = bytes[i]
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    // Maps the sign of the scroll friction to an offset: positive gives 0, zero
                    // gives -1, negative gives -2.
                    val offset = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1
                    val format = arrayOfNulls<Any>(1)
                    decryptString("", offset, format)
                    val pattern = (format[0] as String).intern()
                    // Masking with 0xff makes a negative byte such as -1 format as 255 instead of
                    // a sign-extended value.
                    args[0] = b.toInt() and 0xff
                    sb.append(String.format(pattern, *args))
                }
                return sb.toString()
            }
            decodeCounter2 = (decodeCounter1 + 41) % 128
            return ""
        }

        /**
         * Turns bytes into text and returns "" for a null array. When z is true the charset name
         * comes from StringCodec.decodeName; otherwise the name is rebuilt one character at a time
         * from StringCodec.encodedChars, and the method returns only if StringCodec.decodeEnabled
         * is set and both parity checks pass.
         */
        @JvmStatic
        fun decodeString(z: Boolean, bArr: ByteArray?): String {
            decodeCounter2 = (decodeCounter1 + 7) % 128
            if (bArr != null) {
                if (z) {
                    @Suppress("UNUSED_VARIABLE")
                    val alphabet = StringCodec.alphabet
                    val charsetName = arrayOfNulls<Any>(1)
                    StringCodec.decodeName("", intArrayOf(), charsetName)
                    val charset = Charset.forName((charsetName[0] as String).intern())
                    val s = String(bArr, charset)
                    StringCodec.flowState = (StringCodec.flowIndex + 79) % 128
                    return s
                }
                @Suppress("UNUSED_VARIABLE")
                val alphabet = StringCodec.alphabet
                // The thread id shifted right by 22, plus 127, becomes the base added to every
                // index when picking characters for the charset name.
                val base = (android.os.Process.myTid() shr 22) + 127
                val indices = "".toByteArray(charset(""))
                val cursor = DecodeCursor()
                var chars = StringCodec.encodedChars
                if (chars != null) {
                    val length = chars.size
                    val decoded = CharArray(length)
                    // Replaces each encoded character with the value returned by the reflective
                    // method cached under -1038436066; the transformed array then stands in for
                    // the original.
                    for (i in 0 until length) {
                        StringCodec.loopState = (StringCodec.loopIndex + 85) % 128
                        val c = chars[i]
                        val charValue: Char
                        try {
                            val args = arrayOf<Any?>(c.code)
                            // Reflective lookups are cached by id
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1038436066]
                            if (method == null) {
                                val target = ReflectionCache.loadClass(
                                    (5215 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                                    19 - KeyEvent.keyCodeFromString(""), Color.rgb(0, 0, 0) + 16777627
                                ) as Class<*>
                                val nameLength = 2.toByte()
                                val zero = (nameLength - 2).toByte()
                                val name = arrayOfNulls<Any>(1)
                                StringCodec.resolveMethodName(nameLength, zero, zero, name)
                                method = target.getMethod(name[0] as String, Int::class.java)
                                cache[-1038436066] = method
                            }
                            charValue = (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[i] = charValue
                    }
                    StringCodec.loopIndex = (StringCodec.loopState + 69) % 128
                    chars = decoded
                }
                // intValue is StringCodec.charOffset passed through a second reflective method,
                // and it is subtracted from every selected character below.
                val offset = StringCodec.charOffset
                val intValue: Int
                try {
                    val args = arrayOf<Any?>(offset)
                    val cache = ReflectionCache.methodCache
                    var method = cache[1098213546]
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val target = ReflectionCache.loadClass(
                            ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar(),
                            ImageFormat.getBitsPerPixel(0) + 20,
                            633 - ImageFormat.getBitsPerPixel(0)
                        ) as Class<*>
                        val nameLength = 3.toByte()
                        val zero = (nameLength - 3).toByte()
                        val name = arrayOfNulls<Any>(1)
                        StringCodec.resolveMethodName(nameLength, zero, zero, name)
                        method = target.getMethod(name[0] as String, Int::class.java)
                        cache[1098213546] = method
                    }
                    intValue = (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The charset name is built only on this path; when decodeEnabled is false, both
                // branches after this block throw.
                if (StringCodec.decodeEnabled) {
                    cursor.length = indices.size
                    val nameChars = CharArray(cursor.length)
                    cursor.position = 0
                    while (true) {
                        val position = cursor.position
                        val length = cursor.length
                        // Once every position is filled, the assembled characters name the charset
                        // used to decode bArr.
                        if (position >= length) {
                            val charset = Charset.forName(String(nameChars).intern())
                            val s = String(bArr, charset)
                            // Both parity checks must come out odd for the decoded string to be
                            // returned; for example flowIndex 0 gives 39, which is odd, so the
                            // first branch is skipped.
                            val step = StringCodec.flowIndex + 39
                            StringCodec.flowState = step % 128
                            if (step % 2 == 0) {
                                @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
                                val crash = 28 / 0
                            }
                            val step2 = decodeCounter2 + 51
                            decodeCounter1 = step2 % 128
                            if (step2 % 2 == 0) {
                                throw NullPointerException()
                            }
                            return s
                        }
                        // Fills the name from the end of indices backwards: with length 3,
                        // position 0 reads indices[2] and position 2 reads indices[0], each offset
                        // by base.
                        nameChars[position] = (chars!![indices[length - 1 - position] + base].code - intValue).toChar()
                        // Passes the cursor in both argument slots to the method cached under
                        // -1192437306; the loop relies on that call to advance cursor.position and
                        // end the loop.
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = cursor
                            args[0] = cursor
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1192437306]
                            if (method == null) {
                                val fadingChar = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                val target = ReflectionCache.loadClass(
                                    fadingChar,
                                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 18,
                                    Color.red(0) + 523
                                ) as Class<*>
                                val nameLength = 0.toByte()
                                val zero = nameLength
                                val name = arrayOfNulls<Any>(1)
                                StringCodec.resolveMethodName(nameLength, zero, zero, name)
                                method = target.getMethod(name[0] as String, Any::class.java, Any::class.java)
                                cache[-1192437306] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                if (StringCodec.alternateMode) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            return ""
        }

        /**
         * Sets the key that decryptString reads; the companion init calls it after the counters
         * are reset.
         */
        @JvmStatic
        fun initKey() {
            xorKey = -2041793455099331939L
        }

        /**
         * Assigns table and seed together, so buildString and the seed-derived lookup in
         * decryptString see matching values.
         */
        @JvmStatic
        fun initTable() {
            table = byteArrayOf()
            seed = 119
        }

        /**
         * CharDecoder.prepare returns an array whose first four characters are a header. From
         * position 4 on, each character is XORed with header character pos % 4, passed with its
         * index and xorKey to a reflective method, and replaced by the returned character. A
         * second reflective call then moves the decoder on, and out[0] receives everything after
         * the header.
         */
        @JvmStatic
        fun decryptString(s: String, i: Int, out: Array<Any?>) {
            cipherState = (cipherCounter + 103) % 128
            val cs = s.toCharArray()
            val decoder = CharDecoder()
            val chars = CharDecoder.prepare(xorKey xor 0xf794b2dfeae2ef87uL.toLong(), cs, i)
            // Starting at 4 keeps the header out of the decoded text while it still serves as the
            // XOR source for each position.
            decoder.cursor = 4
            while (true) {
                val pos = decoder.cursor
                if (pos >= chars.size) {
                    break
                }
                cipherCounter = (cipherState + 125) % 128
                // Example: at pos 5 the index is 1 and the character is XORed with header
                // character 1.
                val index = pos - 4
                decoder.offset = index
                val mixed = (chars[pos].code xor chars[pos % 4].code).toLong()
                val indexLong = index.toLong()
                val key = xorKey
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = key
                    args[1] = indexLong
                    args[0] = mixed
                    val cache = ReflectionCache.methodCache
                    var method = cache[-420489294]
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val target = ReflectionCache.loadClass(
                            ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 28761).toChar(),
                            23 - MotionEvent.axisFromString(""),
                            Gravity.getAbsoluteGravity(0, 0) + 269
                        ) as Class<*>
                        val nameLength = 0.toByte()
                        val zero = nameLength
                        val name = arrayOfNulls<Any>(1)
                        // With all three arguments zero, buildString produces a one-byte name of
                        // value 103 without reading table.
                        buildString(nameLength, zero.toInt(), zero.toShort(), name)
                        val longType = Long::class.java
                        method = target.getMethod(name[0] as String, longType, longType, longType)
                        cache[-420489294] = method
                    }
                    val charValue = (method as Method).invoke(null, *args) as Char
                    chars[pos] = charValue
                    // Advances the decoder cursor
                    val advanceArgs = arrayOfNulls<Any>(2)
                    advanceArgs[1] = decoder
                    advanceArgs[0] = decoder
                    var advance = cache[-1205371658]
                    if (advance == null) {
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        val target = ReflectionCache.loadClass(
                            (20473 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                            View.resolveSizeAndState(0, 0, 0) + 18,
                            -16776619 - Color.rgb(0, 0, 0)
                        ) as Class<*>
                        // seed is 119, so nameLength is 1 and shifted is 0, giving buildString a
                        // starting value of 102.
                        val nameLength = (seed and 1).toByte()
                        val shifted = (nameLength - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        buildString(nameLength, shifted.toInt(), shifted.toShort(), name)
                        advance = target.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-1205371658] = advance
                    }
                    (advance as Method).invoke(null, *advanceArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The header is dropped by starting at offset 4; a prepared array of exactly four
            // characters yields an empty string.
            out[0] = String(chars, 4, chars.size - 4)
        }

        /**
         * Produces a string of 1 - 3*s bytes read as ISO-8859-1. The first byte is 103 - b, and
         * each later byte subtracts the next table entry starting at 3 - 3*i + 1. Example: b = 0,
         * i = 0, s = 0 gives last = 0, so one byte of value 103 is written and the method returns
         * before table is read.
         */
        @JvmStatic
        fun buildString(b: Byte, i: Int, s: Short, out: Array<Any?>) {
            var value = 103 - b
            val span = s * 3
            var read = 3 - i * 3
            val bArr = ByteArray(1 - span)
            val last = 0 - span
            var index = -1
            val lookup = table
            // With no table, value rises by 3*s; for s = 0 nothing changes.
            if (lookup == null) {
                value += -last
            }
            while (true) {
                index++
                bArr[index] = value.toByte()
                if (index == last) {
                    out[0] = String(bArr, Charsets.ISO_8859_1)
                    return
                }
                read++
                value += -lookup!![read]
            }
        }
    }

    init {
        val equals: Boolean
        // Without entry 17, equals is false and every decodeString call below takes its
        // charset-name-building branch.
        if (key.getAdditionalMetadata(17) != null) {
            val hex = bytesToHex(key.getAdditionalMetadata(17))
            val keyCode = KeyEvent.keyCodeFromString("")
            val expected = arrayOfNulls<Any>(1)
            decryptString("", keyCode, expected)
            // intern makes the comparison run against the canonical copy of the decrypted string;
            // equality itself is by value.
            equals = hex == (expected[0] as String).intern()
        } else {
            equals = false
        }
        // Entry 13 is decoded only for its side effects on the counters; the text is discarded.
        decodeString(equals, key.getAdditionalMetadata(13))
        // Entry 14's text is kept and becomes the first argument of the debug message.
        val decodedValue = decodeString(equals, key.getAdditionalMetadata(14))
        val additionalMetadata12 = key.getAdditionalMetadata(12)
        decodeCounter1 = (decodeCounter2 + 17) % 128
        if (additionalMetadata12 != null) {
            // Entry 12 is Base64-encoded only when present, and the encoded string is discarded.
            Base64.toBase64String(additionalMetadata12)
            decodeCounter1 = (decodeCounter2 + 37) % 128
        }
        val additionalMetadata15 = key.getAdditionalMetadata(15)
        // With decodeCounter2 at 0, i2 is 41, which is odd, so the first branch below is skipped.
        val i2 = decodeCounter2 + 41
        decodeCounter1 = i2 % 128
        val parity = i2 % 2
        val hex15 = bytesToHex(additionalMetadata15)
        if (parity == 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val crash = 98 / 0
        }
        val i3 = decodeCounter2 + 7
        decodeCounter1 = i3 % 128
        if (i3 % 2 == 0) {
            throw NullPointerException()
        }
        // A missing entry 15 leaves label as "", because bytesToHex returns "" for null.
        label = hex15
        val decodedParts = decodeString(equals, key.getAdditionalMetadata(18))
        val length = PointF.length(0.0f, 0.0f)
        val sign = if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1
        val separator = arrayOfNulls<Any>(1)
        decryptString("", sign, separator)
        // Splitting an empty decodedParts yields an array holding one empty string, so parts is
        // never empty here.
        val parts = Pattern.compile((separator[0] as String).intern()).split(decodedParts)
        // checkPart tolerates arrays shorter than four, so fewer than four parts is not an error.
        checkPart(0, parts)
        checkPart(1, parts)
        checkPart(2, parts)
        checkPart(3, parts)
        val loggerFactory: ILoggerFactory = OrigoLogger.getLoggerFactory()
        val sb = StringBuilder()
        val drawingCacheShift = ViewConfiguration.getMaximumDrawingCacheSize() shr 24
        val prefix = arrayOfNulls<Any>(1)
        decryptString("", drawingCacheShift, prefix)
        // The logger name is the decrypted prefix followed by this class's fully qualified name.
        val logger: Logger = loggerFactory.getLogger(
            sb.append((prefix[0] as String).intern()).append(MobileKeyMetadata::class.java.name).toString()
        )
        val elapsedRealtime = SystemClock.elapsedRealtimeNanos()
        // A positive elapsed time gives an offset of 0; zero gives 1.
        val messageOffset = 1 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
        val message = arrayOfNulls<Any>(1)
        decryptString("", messageOffset, message)
        // Logs the decoded entry 14 and the parts rendered by Arrays.toString as the two message
        // arguments.
        logger.debug((message[0] as String).intern(), decodedValue, Arrays.toString(parts))
    }
}
