/*
 * Holds five identifier values for a credential (a card number and four strings) and exposes them
 * the way a Kotlin data class would, through getters, componentN operators, copy, equals, hashCode
 * and toString. Every instance accessor also moves two counters kept in the companion object,
 * stepping one from the other modulo 128, so all instances share that state. toString builds its
 * field labels at run time: decryptLongsToString and decryptString turn stored character data into
 * text. Both call helper methods by reflection, resolving each method name through decodeString
 * and keeping the resolved Method in ReflectionCache.methodCache under an integer key, so the
 * class lookup runs only when the cache misses.
 */
package com.selbevia.origo.sso.response

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.analytics.events.Hashing
import com.assaabloy.lorvotor.api.analytics.device.IntMath
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.runtime.support.DecodeState2
import com.runtime.support.DecodeState4
import com.runtime.support.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * The five constructor values are private vals and never reassigned, so an instance does not
 * change after construction. Anything that changes lives in the companion object and is shared by
 * every instance.
 */
class CredentialIdentifiers(
    private val cardNumber: Int,
    private val hexValue: String,
    private val identifierFormat: String,
    private val keyset: String,
    private val recognitionType: String,
) {
    /**
     * Holds the data read by the three decode routines and the counters that instance methods and
     * decode routines update. It is initialized once, on first use of the class.
     */
    companion object {
        /**
         * Byte deltas summed by decodeString. They are assigned by init$0 rather than at this
         * declaration.
         */
        private var encodedBytes: ByteArray? = null
        private var encodedSeed: Int = 0

        /**
         * Kotlin runs companion initializers in source order. encodedBytes and encodedSeed are
         * declared above this block, so the values init$0 assigns are not overwritten, while
         * readIndex and the fields after it receive their initial values only after this block
         * runs.
         */
        init {
            `init$0`()
        }

        /**
         * readIndex and writeIndex are advanced by the decode routines, each time as the other
         * plus a fixed step modulo 128, which keeps both in 0..127 when starting from these
         * values.
         */
        private var readIndex: Int = 0
        private var writeIndex: Int = 1
        /**
         * Counters moved by the instance accessors, again as the other counter plus a constant
         * modulo 128. For example, component2 with toggleState at 0 sets toggleStateAlt to 107,
         * then sets toggleState to (107 + 37) % 128 = 16.
         */
        private var toggleState: Int = 0
        private var toggleStateAlt: Int = 1
        /**
         * Character table used by decryptString. Each entry is mapped through a reflected helper
         * before use, and the decoded pairs are read from the mapped copy by row and column.
         */
        private var encodedChars: CharArray? = charArrayOf()
        /**
         * Converted through the same helper as the table entries. The result serves as the row
         * width when decryptString turns a row and column into a table index.
         */
        private var xorKey: Char = '\ue21b'
        /**
         * Source characters for decryptLongsToString. Each output character starts from the entry
         * at an index derived from the caller's offset and the current position.
         */
        private var keyChars: CharArray = charArrayOf()
        /**
         * Passed unchanged as the third long argument to the reflected helper that produces each
         * value in decryptLongsToString.
         */
        private var seedLong: Long = 2093667102660119518L

        @JvmStatic
        fun `init$0`() {
            // Every call in this class passes lengthSeed 0 to decodeString, which makes the length
            // 1, so this array is not indexed on those calls.
            encodedBytes = byteArrayOf()
            encodedSeed = 88
        }

        // Decodes the pair-encoded [inputName] through the character table into resultRef[0].
        private fun decryptString(dataLength: Int, xorVal: Byte, inputName: String?, resultRef: Array<Any?>) {
            // Advances writeIndex from readIndex before any decoding. The pair loop then keeps
            // alternating between the two counters.
            writeIndex = (readIndex + 37) % 128
            // inputChars is null when inputName is null. In that case the first read of it through
            // !! throws NullPointerException, which happens whenever dataLength is odd or greater
            // than 1.
            val inputChars = inputName?.toCharArray()
            val state = DecodeState4()
            // When encodedChars is null this step is skipped and table stays null.
            var table = encodedChars

            if (table != null) {
                val size = table.size
                val converted = CharArray(size)
                for (index in 0 until size) {
                    val encoded = table[index]
                    val value = try {
                        val args = arrayOf<Any?>(encoded.code)
                        // Entries are keyed by an integer. Both the table conversion and the key
                        // conversion use key 1866229829, so once the first block has run, the
                        // second finds the cached Method and skips loading.
                        val cache = ReflectionCache.methodCache
                        var method = cache[1866229829]
                        if (method == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                            // loadClass receives a char and two ints computed from platform calls,
                            // and its result is cast to Class so that getMethod can resolve a
                            // one-int-parameter method on it.
                            val type = ReflectionCache.loadClass(
                                (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar(),
                                (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 17,
                                523 - TextUtils.indexOf("", "", 0, 0)
                            ) as Class<*>
                            val names = arrayOfNulls<Any>(1)
                            // The method name is produced by decodeString into names[0], the same
                            // out-parameter pattern this class uses for all of its decoded text.
                            decodeString(0, 0, 7, names)
                            method = type.getMethod(names[0] as String, Int::class.javaPrimitiveType)
                            cache[1866229829] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps anything the target throws in
                        // InvocationTargetException. Rethrowing the cause makes callers see the
                        // helper's own exception, and errors raised by the lookup itself, which
                        // have no cause, propagate as they are.
                        throw e.cause ?: e
                    }
                    converted[index] = value
                }
                // The loop writes into a fresh array, so encodedChars keeps its stored entries and
                // each call converts them again from the same input.
                table = converted
            }

            val key = xorKey
            // keyValue.code serves below both as the row width for table indices and as an
            // argument to the reflected pair helpers.
            val keyValue = try {
                val args = arrayOf<Any?>(key.code)
                val cache = ReflectionCache.methodCache
                var method = cache[1866229829]
                if (method == null) {
                    val first = (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                    val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val type = ReflectionCache.loadClass(
                        first,
                        (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1) + 18,
                        523 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                    ) as Class<*>
                    val names = arrayOfNulls<Any>(1)
                    decodeString(0, 0, 7, names)
                    method = type.getMethod(names[0] as String, Int::class.javaPrimitiveType)
                    cache[1866229829] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Output has exactly dataLength characters. Characters of inputChars beyond that
            // length are not read by the odd-length step or the pair loop.
            val decodedArray = CharArray(dataLength)
            val pairEnd: Int
            // The pair loop consumes two characters at a time, so an odd length leaves the last
            // character on its own. For example, with dataLength 7 pairEnd is 6, index 6 is
            // decoded by subtracting xorVal, and indices 0..5 go through the pair loop.
            if (dataLength % 2 != 0) {
                pairEnd = dataLength - 1
                decodedArray[pairEnd] = (inputChars!![pairEnd].code - xorVal).toChar()
            } else {
                pairEnd = dataLength
            }

            // When pairEnd is 0, which happens for dataLength 0 or 1, nothing goes through the
            // pair loop, and the output is only the odd-character step (if any) followed by the
            // final XOR.
            if (pairEnd > 1) {
                val lb = writeIndex + 103
                readIndex = lb % 128
                state.index = 0
                // The loop's position is state.index, which is advanced by 2 at the end of every
                // pass, so it visits 0, 2, 4 and so on, up to but not including pairEnd.
                while (true) {
                    val position = state.index
                    if (position >= pairEnd) {
                        break
                    }
                    // Each pass moves the counter forward. The parity of k then chooses where the
                    // second character of the pair is read from.
                    val k = readIndex + 79
                    writeIndex = k % 128

                    state.firstChar = inputChars!![position]
                    state.secondChar = if (k % 2 == 0) {
                        inputChars[position shl 1]
                    } else {
                        inputChars[position + 1]
                    }
                    // Two equal characters skip the table entirely. Each one is decoded by
                    // subtracting xorVal, the same rule used for the odd trailing character.
                    if (state.firstChar == state.secondChar) {
                        decodedArray[position] = (state.firstChar.code - xorVal).toChar()
                        decodedArray[position + 1] = (state.secondChar.code - xorVal).toChar()
                    } else {
                        // Unequal pairs go to the table. The reflected helpers receive the shared
                        // DecodeState4 together with the row width, and the code after each call
                        // reads row and column fields from that state.
                        val cache = ReflectionCache.methodCache
                        val firstLookup = try {
                            val args = arrayOf<Any?>(
                                state, state, keyValue.code, state, state, keyValue.code, state,
                                state, keyValue.code, state, state, keyValue.code, state
                            )
                            // The argument list mixes state references with the int width, and the
                            // parameter types listed below (Any for state, int for width) must
                            // match it position by position, or getMethod will not find the
                            // helper.
                            var method = cache[-401191791]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    (53533 - TextUtils.lastIndexOf("", '0')).toChar(),
                                    TextUtils.getCapsMode("", 0, 0) + 19,
                                    Gravity.getAbsoluteGravity(0, 0) + 969
                                ) as Class<*>
                                val names = arrayOfNulls<Any>(1)
                                decodeString(0, 0, 9, names)
                                val intType = Int::class.javaPrimitiveType
                                val types = arrayOf<Class<*>?>(
                                    Any::class.java, Any::class.java, intType, Any::class.java,
                                    Any::class.java, intType, Any::class.java, Any::class.java,
                                    intType, Any::class.java, Any::class.java, intType, Any::class.java
                                )
                                method = type.getMethod(names[0] as String, *types)
                                cache[-401191791] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        // The lookup result compared with state.secondColumn chooses between two
                        // table rules. A match takes the branch that asks a second helper for the
                        // first character's table index.
                        if (firstLookup == secondColumn) {
                            val secondLookup = try {
                                val args = arrayOf<Any?>(
                                    state, state, keyValue.code, keyValue.code, state, state,
                                    keyValue.code, keyValue.code, state, keyValue.code, state
                                )
                                var method = cache[-1414699839]
                                if (method == null) {
                                    val type = ReflectionCache.loadClass(
                                        KeyEvent.normalizeMetaState(0).toChar(),
                                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 18,
                                        135 - TextUtils.getTrimmedLength("")
                                    ) as Class<*>
                                    val names = arrayOfNulls<Any>(1)
                                    decodeString(0, 0, 12, names)
                                    val intType = Int::class.javaPrimitiveType
                                    val types = arrayOf<Class<*>?>(
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, intType, Any::class.java
                                    )
                                    method = type.getMethod(names[0] as String, *types)
                                    cache[-1414699839] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // Table index is row * width + column. For example, with width 5,
                            // secondRow 2 and secondColumn 3, the second character comes from
                            // table[13].
                            val secondIndex = state.secondRow * keyValue.code + state.secondColumn
                            val current = state.index
                            decodedArray[current] = table!![secondLookup]
                            decodedArray[current + 1] = table[secondIndex]
                            // In this branch only, readIndex is moved again before the next pair.
                            readIndex = (writeIndex + 5) % 128
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Both characters in the same row take the rule below, which replaces
                            // each column with the IntMath.addSub result for that column and the
                            // width. Both characters stay in their row, and the new columns are
                            // written back into state.
                            if (firstRow == secondRow) {
                                val firstColumn = IntMath.addSub(
                                    state.firstColumn,
                                    keyValue.code,
                                    1,
                                    keyValue.code
                                )
                                state.firstColumn = firstColumn
                                val nextSecondColumn = IntMath.addSub(
                                    secondColumn,
                                    keyValue.code,
                                    1,
                                    keyValue.code
                                )
                                state.secondColumn = nextSecondColumn
                                val current = state.index
                                decodedArray[current] = table!![firstRow * keyValue.code + firstColumn]
                                decodedArray[current + 1] = table[secondRow * keyValue.code + nextSecondColumn]
                            } else {
                                // Different rows take the rectangle rule: each character keeps its
                                // own row and takes the other character's column. For example,
                                // with width 5, (row 1, col 2) and (row 3, col 0) read
                                // table[1*5+0] = table[5] and table[3*5+2] = table[17].
                                val secondIndex = secondRow * keyValue.code + state.firstColumn
                                val current = state.index
                                decodedArray[current] = table!![firstRow * keyValue.code + secondColumn]
                                decodedArray[current + 1] = table[secondIndex]
                            }
                        }
                    }
                    // Moves to the next pair. When this reaches pairEnd the loop stops, and an odd
                    // trailing character at pairEnd was already set before the loop began.
                    state.index += 2
                }
            }

            // Runs over all dataLength characters, including the odd trailing one and any pair
            // decoded without the table, so every output character receives the same 16-bit XOR.
            for (index in 0 until dataLength) {
                decodedArray[index] = ((decodedArray[index].code) xor 0x359a).toChar()
            }

            // The caller receives the text through the one-element array.
            resultRef[0] = String(decodedArray)
        }

        // Decodes [length] characters of the key table starting at [offset] into resultRef[0].
        private fun decryptLongsToString(nameCode: Char, length: Int, offset: Int, resultRef: Array<Any?>) {
            // DecodeState2.index is the cursor for both passes below. It is reset to 0 before each
            // pass, and the reflected call taking (state, state) is what moves it on.
            val state = DecodeState2()
            // Holds one long per output character. The second pass keeps only the low 16 bits of
            // each long.
            val longs = LongArray(length)
            state.index = 0
            while (true) {
                val position = state.index
                // Once every position has a long, the method switches to building characters. This
                // nested loop is the only path that returns normally.
                if (position >= length) {
                    // Each character is longs[i].toInt().toChar(), which keeps the low 16 bits of
                    // the long. For example, 0x1_0041L becomes the character with code 0x41.
                    val characters = CharArray(length)
                    state.index = 0
                    while (true) {
                        val current = state.index
                        if (current >= length) {
                            resultRef[0] = String(characters)
                            return
                        }
                        // The counter is stepped once per character here, just as the first pass
                        // steps it once per long.
                        val k = writeIndex + 79
                        readIndex = k % 128
                        if (k % 2 != 0) {
                            characters[current] = longs[current].toInt().toChar()
                            try {
                                val args = arrayOf<Any?>(state, state)
                                val cache = ReflectionCache.methodCache
                                var method = cache[1025659173]
                                if (method == null) {
                                    val type = ReflectionCache.loadClass(
                                        (3345 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                                        18 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                                        579 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                                    ) as Class<*>
                                    val names = arrayOfNulls<Any>(1)
                                    decodeString(0, 0, 8, names)
                                    method = type.getMethod(names[0] as String, Any::class.java, Any::class.java)
                                    cache[1025659173] = method
                                }
                                (method as Method).invoke(null, *args)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            throw NullPointerException()
                        }
                        // Same low-16-bit conversion as above. The reflected call after it is what
                        // moves state.index to the next character.
                        characters[current] = longs[current].toInt().toChar()
                        try {
                            val args = arrayOf<Any?>(state, state)
                            val cache = ReflectionCache.methodCache
                            var method = cache[1025659173]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    (3345 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                                    View.resolveSizeAndState(0, 0, 0) + 18,
                                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 579
                                ) as Class<*>
                                val names = arrayOfNulls<Any>(1)
                                decodeString(0, 0, 8, names)
                                method = type.getMethod(names[0] as String, Any::class.java, Any::class.java)
                                cache[1025659173] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }

                // Steps writeIndex from readIndex once per long. The parity of k chooses how the
                // keyChars index is formed.
                val k = readIndex + 11
                writeIndex = k % 128
                if (k % 2 == 0) {
                    val keyChar = keyChars[offset * position]
                    val cache = ReflectionCache.methodCache
                    // The first helper turns the key character code into a long. The second helper
                    // then combines that long with the position, seedLong and nameCode, so the
                    // same key character yields different values at different positions or with
                    // different name codes.
                    val l1 = try {
                        val args = arrayOf<Any?>(keyChar.code)
                        var method = cache[-1038763767]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                ((ViewConfiguration.getFadingEdgeLength() shr 16) + 5215).toChar(),
                                ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 19,
                                KeyEvent.getModifierMetaStateMask().toByte() + 412
                            ) as Class<*>
                            val names = arrayOfNulls<Any>(1)
                            decodeString(0, 0, 0, names)
                            method = type.getMethod(names[0] as String, Int::class.javaPrimitiveType)
                            cache[-1038763767] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The position goes to the helper as a long, as the second of its three long
                    // parameters.
                    val l2 = state.index.toLong()
                    val l3 = seedLong
                    val value = try {
                        val args = arrayOf<Any?>(l1, l2, l3, nameCode.code)
                        var method = cache[423834831]
                        if (method == null) {
                            val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val type = ReflectionCache.loadClass(
                                (1 - (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1)).toChar(),
                                19 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                                ExpandableListView.getPackedPositionGroup(0L) + 466
                            ) as Class<*>
                            val names = arrayOfNulls<Any>(1)
                            decodeString(0, 0, 6, names)
                            val longType = Long::class.javaPrimitiveType
                            val types = arrayOf<Class<*>?>(longType, longType, longType, Int::class.javaPrimitiveType)
                            method = type.getMethod(names[0] as String, *types)
                            cache[423834831] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Each position is written once, before the cursor moves on. The second pass
                    // reads these values in the same order.
                    longs[position] = value
                    // Nothing in this method adds to state.index, so the outer loop moves to the
                    // next position only through this call's effect on state.
                    try {
                        val args = arrayOf<Any?>(state, state)
                        var method = cache[1025659173]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (3345 - (android.os.Process.myPid() shr 22)).toChar(),
                                18 - TextUtils.indexOf("", ""),
                                TextUtils.indexOf("", '0') + 580
                            ) as Class<*>
                            val names = arrayOfNulls<Any>(1)
                            decodeString(0, 0, 8, names)
                            method = type.getMethod(names[0] as String, Any::class.java, Any::class.java)
                            cache[1025659173] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    // The keyChars index is offset + position, so for example offset 11 and length
                    // 19 read keyChars[11] through keyChars[29]. An index past the end of keyChars
                    // throws ArrayIndexOutOfBoundsException.
                    val keyChar = keyChars[offset + position]
                    val cache = ReflectionCache.methodCache
                    val l1 = try {
                        val args = arrayOf<Any?>(keyChar.code)
                        var method = cache[-1038763767]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (5214 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 19,
                                411 - View.MeasureSpec.getMode(0)
                            ) as Class<*>
                            val names = arrayOfNulls<Any>(1)
                            decodeString(0, 0, 0, names)
                            method = type.getMethod(names[0] as String, Int::class.javaPrimitiveType)
                            cache[-1038763767] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Both branches pass the same four arguments to the same cached helper and
                    // differ only in how the keyChars index is formed.
                    val l2 = state.index.toLong()
                    val l3 = seedLong
                    val value = try {
                        val args = arrayOf<Any?>(l1, l2, l3, nameCode.code)
                        var method = cache[423834831]
                        if (method == null) {
                            val first = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val type = ReflectionCache.loadClass(
                                first,
                                (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 18,
                                TextUtils.indexOf("", "") + 466
                            ) as Class<*>
                            val names = arrayOfNulls<Any>(1)
                            decodeString(0, 0, 6, names)
                            val longType = Long::class.javaPrimitiveType
                            val types = arrayOf<Class<*>?>(longType, longType, longType, Int::class.javaPrimitiveType)
                            method = type.getMethod(names[0] as String, *types)
                            cache[423834831] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The following call shares cache key 1025659173 with the other blocks in this
                    // method, so whichever block runs first resolves the Method for all of them.
                    longs[position] = value
                    try {
                        val args = arrayOf<Any?>(state, state)
                        var method = cache[1025659173]
                        if (method == null) {
                            val first = (-16773871 - Color.rgb(0, 0, 0)).toChar()
                            val second = (ViewConfiguration.getTouchSlop() shr 8) + 18
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val type = ReflectionCache.loadClass(
                                first,
                                second,
                                579 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                            ) as Class<*>
                            val names = arrayOfNulls<Any>(1)
                            decodeString(0, 0, 8, names)
                            method = type.getMethod(names[0] as String, Any::class.java, Any::class.java)
                            cache[1025659173] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
        }

        // Builds a string from the running sum of the encoded byte table.
        private fun decodeString(offsetSeed: Short, lengthSeed: Byte, start: Int, resultRef: Array<Any?>) {
            // With offsetSeed 0, reading begins at index 4 of the source table. Each increase of 1
            // in offsetSeed moves the start back by 2.
            var sourceIndex = 4 - offsetSeed * 2
            // The length grows in steps of 4 from 1. For example, lengthSeed 0 gives 1 and
            // lengthSeed 2 gives 9.
            val length = lengthSeed * 4 + 1
            val source = encodedBytes
            var current = start + 98
            val bytes = ByteArray(length)
            var position: Int
            // When the table is null, the first byte is derived from sourceIndex and length
            // instead of from start, and reading begins one slot later.
            if (source == null) {
                val next = sourceIndex + 1
                position = 0
                current = sourceIndex + length
                sourceIndex = next
            } else {
                position = 0
            }

            // Each byte after the first is the previous byte plus the next delta from the source,
            // so a string of n bytes reads n - 1 deltas. The sum wraps when truncated by toByte().
            while (true) {
                val next = position + 1
                bytes[position] = current.toByte()
                if (next == length) {
                    // The two-argument String(bytes, hibyte) constructor puts hibyte in the high 8
                    // bits of each char. With 0, each char is the unsigned value of its byte.
                    resultRef[0] = java.lang.String(bytes, 0) as String
                    return
                }
                // For length 1 this line is not reached, because the loop returns after writing
                // the first byte.
                val step = source!![sourceIndex]
                sourceIndex++
                position = next
                current += step
            }
        }
    }

    /**
     * Evaluated only when a caller of copy leaves out hexValue, because Kotlin evaluates a default
     * argument only for omitted parameters. It moves toggleStateAlt as a side effect.
     */
    private fun defaultHexValue(): String {
        val i = toggleState + 13
        toggleStateAlt = i % 128
        val value = hexValue
        if (i % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return value
    }

    /**
     * Like defaultHexValue, this supplies copy's default for recognitionType and is evaluated only
     * when that argument is omitted.
     */
    private fun defaultRecognitionType(): String {
        val i = toggleState + 1
        toggleStateAlt = i % 128
        val value = recognitionType
        if (i % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return value
    }

    /**
     * component1 to component5 let callers destructure an instance, as in val (number, hex,
     * format, keys, type) = ids. Their order matches the constructor.
     */
    operator fun component1(): Int {
        val i = toggleStateAlt + 51
        toggleState = i % 128
        if (i % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return cardNumber
    }

    /**
     * Moves both counters: toggleStateAlt is stepped from toggleState, then toggleState from the
     * new toggleStateAlt.
     */
    operator fun component2(): String {
        toggleStateAlt = (toggleState + 107) % 128
        val value = hexValue
        toggleState = (toggleStateAlt + 37) % 128
        return value
    }

    operator fun component3(): String {
        val i = toggleStateAlt + 61
        toggleState = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return identifierFormat
    }

    /**
     * Reads toggleState before the field and writes only toggleStateAlt, so toggleState is left
     * unchanged.
     */
    operator fun component4(): String {
        val current = toggleState
        val value = keyset
        toggleStateAlt = (current + 39) % 128
        return value
    }

    /**
     * Steps toggleState by 3 and then toggleStateAlt by 107 from the new toggleState. For example,
     * with toggleStateAlt at 1, toggleState becomes 4 and toggleStateAlt becomes 111.
     */
    operator fun component5(): String {
        toggleState = (toggleStateAlt + 3) % 128
        val value = recognitionType
        toggleStateAlt = (toggleState + 107) % 128
        return value
    }

    /**
     * Builds a new instance. Omitted arguments keep this instance's values: three are read
     * directly, and hexValue and recognitionType come through their default functions.
     */
    fun copy(
        cardNumber: Int = this.cardNumber,
        hexValue: String = defaultHexValue(),
        identifierFormat: String = this.identifierFormat,
        keyset: String = this.keyset,
        recognitionType: String = defaultRecognitionType(),
    ): CredentialIdentifiers {
        // The counter update runs after construction, so it happens even when every argument is
        // supplied.
        val identifiers = CredentialIdentifiers(cardNumber, hexValue, identifierFormat, keyset, recognitionType)
        toggleStateAlt = (toggleState + 57) % 128
        return identifiers
    }

    /**
     * Compares the same five fields that hashCode combines. A reference to the same object returns
     * true before any field is read.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            toggleStateAlt = (toggleState + 83) % 128
            return true
        }

        if (other !is CredentialIdentifiers) {
            val i = toggleState + 111
            toggleStateAlt = i % 128
            return i % 2 == 0
        }

        val o = other
        // The int field is compared first, so an object with a different card number is rejected
        // without any string comparison.
        if (cardNumber != o.cardNumber) {
            toggleStateAlt = (toggleState + 59) % 128
            return false
        }

        // Kotlin's != on Strings calls equals, so these compare content, not references.
        if (hexValue != o.hexValue) return false
        if (identifierFormat != o.identifierFormat) return false
        if (keyset != o.keyset) return false

        if (recognitionType != o.recognitionType) {
            val i = toggleState + 59
            toggleStateAlt = i % 128
            return i % 2 == 0
        }

        return true
    }

    /**
     * Since the constructor values are private vals, Kotlin generates no public getters for them.
     * That leaves these explicit get functions as the public read path, with no clashing JVM
     * signatures.
     */
    fun getCardNumber(): Int {
        val i = toggleState + 57
        var next = i % 128
        toggleStateAlt = next
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        val value = cardNumber
        next += 125
        toggleState = next % 128
        return value
    }

    /**
     * Reads toggleStateAlt but writes toggleState, the reverse of the pairing in getKeyset.
     */
    fun getHexValue(): String {
        val current = toggleStateAlt
        val value = hexValue
        toggleState = (current + 63) % 128
        return value
    }

    /**
     * Moves both counters, stepping toggleStateAlt by 63 and then toggleState by 37 from that new
     * value.
     */
    fun getIdentifierFormat(): String {
        toggleStateAlt = (toggleState + 63) % 128
        val value = identifierFormat
        val i = toggleStateAlt + 37
        toggleState = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * Writes only toggleStateAlt, from toggleState plus 111 modulo 128.
     */
    fun getKeyset(): String {
        val current = toggleState
        val value = keyset
        val i = current + 111
        toggleStateAlt = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * Writes only toggleState, from toggleStateAlt plus 39 modulo 128.
     */
    fun getRecognitionType(): String {
        val i = toggleStateAlt + 39
        toggleState = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return recognitionType
    }

    /**
     * The first counter step is overwritten by the second, which starts from the same
     * toggleStateAlt, so only the second value remains in toggleState.
     */
    override fun hashCode(): Int {
        toggleState = (toggleStateAlt + 115) % 128

        // Folds the fields in a fixed order. The card number's hash times 31 seeds
        // Hashing.hashString, and each nested call takes the running value, the factor 31 and the
        // next string.
        val combined = Hashing.hashString(
            Hashing.hashString(
                Hashing.hashString(cardNumber.hashCode() * 31, 31, hexValue),
                31,
                identifierFormat
            ),
            31,
            keyset
        )
        // recognitionType enters last, by plain addition of its hashCode rather than through
        // Hashing.hashString.
        val result = recognitionType.hashCode() + combined
        val i = toggleStateAlt + 85
        toggleState = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Builds label/value pairs for the five fields. Each label is decoded on every call rather
     * than stored, and a closing part is appended last.
     */
    override fun toString(): String {
        val i = cardNumber
        val f = hexValue
        val a = identifierFormat
        val e = keyset
        val type = recognitionType

        // 166 is only the initial capacity. StringBuilder grows past it if the decoded labels and
        // field values are longer.
        val builder = StringBuilder(166)
        val firstLength = 33 - ExpandableListView.getPackedPositionType(0L)
        val firstXor = (19 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toByte()
        val cardPart = arrayOfNulls<Any>(1)
        // The first label alone goes through decryptString, with an empty input and a length and
        // XOR value computed from platform calls. The remaining labels use decryptLongsToString.
        decryptString(firstLength, firstXor, "", cardPart)
        val builder1 = builder.append((cardPart[0] as String).intern()).append(i)

        val hexCode = (1510 - TextUtils.lastIndexOf("", '0')).toChar()
        val hexLength = 11 - View.resolveSize(0, 0)
        val hexOffset = View.MeasureSpec.getMode(0)
        val hexPart = arrayOfNulls<Any>(1)
        // Each later label takes a name code, a length and a keyChars offset computed from
        // platform calls. Its decoded text is interned and appended just before the matching field
        // value.
        decryptLongsToString(hexCode, hexLength, hexOffset, hexPart)
        val builder2 = builder1.append((hexPart[0] as String).intern()).append(f)

        val minVolume = AudioTrack.getMinVolume()
        val formatCode = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
        val formatLength = (KeyEvent.getMaxKeyCode() shr 16) + 19
        val formatOffset = Color.green(0) + 11
        val formatPart = arrayOfNulls<Any>(1)
        decryptLongsToString(formatCode, formatLength, formatOffset, formatPart)
        val builder3 = builder2.append((formatPart[0] as String).intern()).append(a)

        val keysetCode = KeyEvent.normalizeMetaState(0).toChar()
        val keysetLength = TextUtils.indexOf("", '0') + 10
        val keysetOffset = 30 - KeyEvent.keyCodeFromString("")
        val keysetPart = arrayOfNulls<Any>(1)
        decryptLongsToString(keysetCode, keysetLength, keysetOffset, keysetPart)
        val builder4 = builder3.append((keysetPart[0] as String).intern()).append(e)

        val typeCode = (TextUtils.getOffsetAfter("", 0) + 63085).toChar()
        val uptime = SystemClock.uptimeMillis()
        val typeLength = (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 17
        val typeOffset = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 39
        val typePart = arrayOfNulls<Any>(1)
        decryptLongsToString(typeCode, typeLength, typeOffset, typePart)
        val builder5 = builder4.append((typePart[0] as String).intern()).append(type)

        val endCode = TextUtils.getOffsetBefore("", 0).toChar()
        val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
        val endLength = (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1) + 1
        val endOffset = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 57
        val endPart = arrayOfNulls<Any>(1)
        decryptLongsToString(endCode, endLength, endOffset, endPart)
        // The closing part is handed to StringAppender.appendInterned together with the builder,
        // and what that call returns is the method's result.
        val obj = StringAppender.appendInterned(endPart[0] as String, builder5)

        // The counter moves only after the whole string is built.
        toggleState = (toggleStateAlt + 33) % 128
        return obj
    }
}
