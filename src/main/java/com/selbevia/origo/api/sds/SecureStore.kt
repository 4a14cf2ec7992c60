/*
 * Builds an slf4j logger named by a decoded prefix followed by the class's simple name, then
 * builds an androidx MasterKey with the AES-256-GCM scheme under a decoded alias. Both strings
 * come from decodeString, which works one char at a time. For each position it resolves four
 * static helpers by reflection, with names rebuilt by buildName and Methods cached in
 * ReflectionCache under fixed ids. It then advances a shared DecodeState and XORs the state's
 * current char with the input char. rotor and rotorNext are mutable counters that every
 * decodeString call updates, and keyBytes is set while the companion initializes.
 */
package com.selbevia.origo.api.sds

import android.content.Context
import android.graphics.ImageFormat
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.security.crypto.MasterKey
import com.selbevia.origo.logger.OrigoLogger
import com.wifi.runtime.DecodeState
import com.wifi.runtime.reflect.ReflectionCache
import java.lang.reflect.Method
import org.slf4j.ILoggerFactory
import org.slf4j.Logger

/**
 * Sets up the logger and an AES-256-GCM master key.
 */
class SecureStore(context: Context) {
    /**
     * Assigned once in the constructor, from the factory returned by OrigoLogger.
     */
    @JvmField
    val logger: Logger

    init {
        val loggerFactory: ILoggerFactory = OrigoLogger.getLoggerFactory()
        val simpleName = SecureStore::class.simpleName
        // 27 only sets the starting capacity; the builder grows if the prefix plus the class name
        // is longer.
        val builder = StringBuilder(27)
        val complexToFloat = TypedValue.complexToFloat(0)
        // The sign test turns the float into 1, 0 or -1 before the conversion to char;
        // decodeString XORs this mask into the first key char.
        val prefixMask = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
        // Shifting right by 16 drops the low 16 bits of the fading-edge length, so any length
        // below 65536 subtracts zero; decodeString adds this value, as a char, to the third table
        // char.
        val prefixShift = 1596689634 - (ViewConfiguration.getFadingEdgeLength() shr 16)
        val prefix = arrayOfNulls<Any>(1)
        decodeString(prefixMask, "", "", prefixShift, prefix)
        logger = loggerFactory.getLogger(builder.append((prefix[0] as String).intern()).append(simpleName).toString())
        val aliasMask = (38378 - TextUtils.indexOf("", "", 0, 0)).toChar()
        val cpuTime = android.os.Process.getElapsedCpuTime()
        // The sign of the elapsed CPU time minus one gives an alias shift of -2, -1 or 0.
        val aliasShift = (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) - 1
        val alias = arrayOfNulls<Any>(1)
        decodeString(aliasMask, "", "", aliasShift, alias)
        val keyAlias = (alias[0] as String).intern()
        // The built MasterKey is not stored; build() is called so that a key under this alias
        // exists in the Android keystore.
        val masterKeyBuilder = MasterKey.Builder(context, keyAlias)
        masterKeyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        masterKeyBuilder.build()
    }

    companion object {
        @JvmField
        var keyBytes: ByteArray? = null

        /**
         * decodeString sets rotor and rotorNext from each other by addition modulo 128, so after
         * its first call both stay within 0..127.
         */
        @JvmField
        var rotor = 0

        @JvmField
        var rotorNext = 1
        /**
         * decodeString XORs each seed with the same 64-bit constant and folds the result into
         * every output char.
         */
        const val seedLong = 5103744742923723943L
        const val seedInt = -1975753561
        const val seedChar = '\u381a'

        init {
            initKeyBytes()
        }

        /**
         * Called from the companion init, so keyBytes is non-null before buildName or decodeString
         * read it.
         */
        @JvmStatic
        fun initKeyBytes() {
            keyBytes = byteArrayOf()
        }

        // Rebuilds a method name from the key bytes.
        @JvmStatic
        fun buildName(lengthSeed: Byte, valueSeed: Short, indexSeed: Short, out: Array<Any?>) {
            // With lengthSeed 0 the array holds one byte and lastIndex is 0, so the single byte is
            // '{' minus valueSeed and keyBytes is never read; the callers pass 0x36, 0x38, 0x39
            // and 0, which give four different one-byte names.
            var keyIndex = indexSeed * 2 + 4
            val scaled = lengthSeed * 4
            var current = '{'.code - valueSeed.toInt()
            val nameBytes = ByteArray(1 - scaled)
            val lastIndex = 0 - scaled
            var position = 0
            if (keyBytes == null) {
                current = keyIndex + lastIndex
                keyIndex++
            }
            // Each pass writes a byte and stops once lastIndex is written; otherwise it adds the
            // next key byte to form the following byte.
            while (true) {
                val next = position + 1
                nameBytes[position] = current.toByte()
                if (position == lastIndex) break
                val step = keyBytes!![keyIndex]
                keyIndex++
                current += step.toInt()
                position = next
            }
            // The String(byte[], hibyte) constructor sets each char's high byte to 0, so each byte
            // becomes the char with the same low 8 bits.
            out[0] = java.lang.String(nameBytes, 0) as String
        }

        @JvmStatic
        fun decodeString(mask: Char, key: String, input: String, shift: Int, out: Array<Any?>) {
            // Worked trace from rotor 0: firstStep is 83, which is odd, so rotorNext becomes 83
            // and rotor becomes (83+97)%128 = 52; secondStep is then 177, also odd, and rotorNext
            // becomes 49.
            val firstStep = rotor + 83
            rotorNext = firstStep % 128
            if (firstStep % 2 == 0) {
                "".toCharArray()
                throw NullPointerException()
            }
            val table: CharArray = "".toCharArray()
            rotor = (rotorNext + 97) % 128
            val inputChars: CharArray = input.toCharArray()
            val secondStep = rotor + 125
            rotorNext = secondStep % 128
            if (secondStep % 2 == 0) {
                key.toCharArray()
                throw NullPointerException()
            }
            val keyChars: CharArray = key.toCharArray()
            val state = DecodeState()
            // Each pass writes into keyWork and tableWork, so the chars produced at later
            // positions depend on the earlier ones.
            val keyWork = CharArray(keyChars.size)
            val tableWork = CharArray(table.size)
            System.arraycopy(keyChars, 0, keyWork, 0, keyChars.size)
            System.arraycopy(table, 0, tableWork, 0, table.size)
            // The mask changes only key char 0, and the shift changes only table char 2.
            keyWork[0] = (keyWork[0].code xor mask.code).toChar()
            tableWork[2] = (tableWork[2].code + shift.toChar().code).toChar()
            val result = CharArray(inputChars.size)
            state.index = 0
            // Produces one output char for each input char; state.index is the position that the
            // reflective helpers share through the state object.
            while (state.index < result.size) {
                rotor = (rotorNext + 107) % 128
                val firstIndex: Int
                val secondIndex: Int
                try {
                    // Both index helpers receive only the state; their int results pick which
                    // table char is read and which key slot is overwritten on this pass.
                    val firstArgs = arrayOf<Any?>(state)
                    var firstMethod = ReflectionCache.methodCache.get(1806788632)
                    if (firstMethod == null) {
                        // On a cache miss the class comes from ReflectionCache.loadClass with
                        // three computed arguments, and the Method found is stored under the fixed
                        // id so later passes and later calls reuse it.
                        val target = ReflectionCache.loadClass(
                            (45209 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                            19 - TextUtils.indexOf("", "", 0, 0),
                            ImageFormat.getBitsPerPixel(0) + 951
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        buildName(zero, (zero.toInt() or 0x36).toShort(), zero.toShort(), name)
                        // Looking up the parameter type Any::class.java matches a public method
                        // that takes a single Object, so the state is passed untyped.
                        firstMethod = target.getMethod(name[0] as String, Any::class.java)
                        ReflectionCache.methodCache.put(1806788632, firstMethod)
                    }
                    firstIndex = (firstMethod as Method).invoke(null, *firstArgs) as Int
                    val secondArgs = arrayOf<Any?>(state)
                    var secondMethod = ReflectionCache.methodCache.get(-1979006468)
                    if (secondMethod == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val classSeed = ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 19914).toChar()
                        val classLength = ExpandableListView.getPackedPositionType(0L) + 19
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        val target = ReflectionCache.loadClass(
                            classSeed, classLength,
                            485 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        buildName(zero, (zero.toInt() or 0x38).toShort(), zero.toShort(), name)
                        secondMethod = target.getMethod(name[0] as String, Any::class.java)
                        ReflectionCache.methodCache.put(-1979006468, secondMethod)
                    }
                    secondIndex = (secondMethod as Method).invoke(null, *secondArgs) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The key char at index mod 4 is multiplied by 32718 and passed with the table
                // char to the step helper, which also receives the state that currentChar is read
                // from below.
                val keyProduct = keyWork[state.index % 4].code * 32718
                val tableChar = tableWork[firstIndex]
                try {
                    val stepArgs = arrayOf<Any?>(state, keyProduct, tableChar.code)
                    var stepMethod = ReflectionCache.methodCache.get(-401999538)
                    if (stepMethod == null) {
                        val classSeed = View.resolveSize(0, 0).toChar()
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val target = ReflectionCache.loadClass(
                            classSeed,
                            21 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 1106
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        buildName(zero, (zero.toInt() or 0x39).toShort(), zero.toShort(), name)
                        stepMethod = target.getMethod(
                            name[0] as String, Any::class.java,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        )
                        ReflectionCache.methodCache.put(-401999538, stepMethod)
                    }
                    (stepMethod as Method).invoke(null, *stepArgs)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The key char at secondIndex is scaled in the same way; the mix helper's char
                // result then replaces the table entry at secondIndex.
                val secondProduct = keyWork[secondIndex].code * 32718
                val tableCharAgain = tableWork[firstIndex]
                val mixedChar: Char
                try {
                    val mixArgs = arrayOf<Any?>(secondProduct, tableCharAgain.code)
                    var mixMethod = ReflectionCache.methodCache.get(-1030087540)
                    if (mixMethod == null) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val classSeed = (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar()
                        val classLength = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 19
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val target = ReflectionCache.loadClass(
                            classSeed, classLength,
                            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 671
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        buildName(zero, zero.toShort(), zero.toShort(), name)
                        mixMethod = target.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        )
                        ReflectionCache.methodCache.put(-1030087540, mixMethod)
                    }
                    mixedChar = (mixMethod as Method).invoke(null, *mixArgs) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                tableWork[secondIndex] = mixedChar
                // The state's current char goes back into the key at secondIndex and is also XORed
                // with the input char at this position.
                val produced = state.currentChar
                keyWork[secondIndex] = produced
                val position = state.index
                // Each seed is XORed with the same constant and narrowed to Int, and the char seed
                // further to Char, before it is folded in; the final conversion from Int to Char
                // keeps only the low 16 bits.
                result[position] = (produced.code xor inputChars[position].code).toLong()
                        .xor(seedLong xor 0x46d424cd8a3c64a7L)
                        .xor((seedInt.toLong() xor 0x46d424cd8a3c64a7L).toInt().toLong())
                        .xor((seedChar.code.toLong() xor 0x46d424cd8a3c64a7L).toInt().toChar().code.toLong())
                        .toInt().toChar()
                // index advances only after the write, so while the helpers run it still points at
                // the slot being filled.
                state.index = position + 1
            }
            // The result is returned through out[0] rather than as a return value; the constructor
            // casts it to String and interns it.
            out[0] = String(result)
        }
    }
}
