/*
 * Holds one mutable error code and renders it as text by decoding two string literals at run time
 * and placing the status between them. The companion object keeps shared static state: seed bytes,
 * a character table, a key character and four counters whose parities pick between branches.
 * decodeString first passes every table character and the key character through a method found by
 * reflection and cached in ReflectionCache.methodCache. It then decodes the input two characters
 * at a time against that table and finally XORs each result character. unpackName supplies the
 * method names those reflective lookups need, and the init block fills the seed state before any
 * decoding can run.
 */
package com.selbevia.origo.sso.response

import android.graphics.Color
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.analytics.device.IntMath
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.guard.runtime.DecodeState4
import com.guard.runtime.reflect.ReflectionCache
import com.selbevia.origo.api.internal.OrigoSSOErrorCode
import java.lang.reflect.Method

/**
 * As a data class, equals, hashCode and copy use only status; toString is overridden below, so the
 * generated form is not used.
 */
data class AuthResponse(
    var status: OrigoSSOErrorCode
) {
    /**
     * Builds the result in three steps: it decodes a prefix and appends it interned, appends
     * status, then passes a decoded suffix and the builder to StringAppender.appendAndBuild, whose
     * return value becomes the text.
     */
    override fun toString(): String {
        val status = this.status
        val builder = StringBuilder(37)
        // Shifting the platform value right by 16 keeps only its bits above 65535, so for smaller
        // values the length is just 20; the suffix length and both keys are derived the same way.
        val prefixLength = (ViewConfiguration.getPressedStateDuration() shr 16) + 20
        val prefixKey = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 63).toByte()
        val prefixOut = arrayOfNulls<Any>(1)
        decodeString(prefixLength, prefixKey, "", prefixOut)
        // decodeString fills prefixOut[0] before this cast; intern returns the pooled instance of
        // the decoded text.
        val withStatus = builder.append((prefixOut[0] as String).intern()).append(status)
        val suffixLength = 1 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
        val suffixKey = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 69).toByte()
        val suffixOut = arrayOfNulls<Any>(1)
        decodeString(suffixLength, suffixKey, "", suffixOut)
        val text = StringAppender.appendAndBuild(suffixOut[0] as String, withStatus)
        // cursorE is only read in the shown code, so with its initial 1 the step is 54, cursorB
        // becomes 54 and the even step skips the throw.
        val step = cursorE + 53
        cursorB = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return text
    }

    companion object {
        /**
         * Read by unpackName as the source of name bytes; initTables replaces the initial null
         * with an array when the class loads.
         */
        private var seedBytes: ByteArray? = null
        private var seedValue: Int = 0

        // Branch-selection counters
        private var counterA: Int = 0
        private var counterB: Int = 1
        /**
         * Every update assigns some counter plus a positive constant modulo 128, so the counters
         * stay in 0..127; only their parity is tested to choose a branch.
         */
        private var cursorB: Int = 0
        private var cursorE: Int = 1
        /**
         * Alphabet that decodeString maps into a grid; each call builds a transformed local copy
         * and never writes it back to this field.
         */
        private var charTable: CharArray? = charArrayOf()
        /**
         * Passed through the same reflective method as the table to yield charValue, which
         * decodeString uses as the grid's row width.
         */
        private var keyChar: Char = '\ue21a'

        /**
         * Runs on first use of the companion, after the property initialisers above, so seedBytes
         * is non-null before toString can reach decodeString or unpackName.
         */
        init {
            initTables()
        }

        // Decodes an encoded string literal and stores the result in out[0]
        private fun decodeString(count: Int, key: Byte, encodedData: String, out: Array<Any?>) {
            val src = encodedData.toCharArray()
            // Shared scratch state: the reflective helpers receive it as their object arguments,
            // and decodeString later reads pos, firstRow, secondRow, keyG and keyI from it.
            val state = DecodeState4()
            var table = charTable
            if (table != null) {
                // Both parity branches allocate a buffer of the table's size, so only counterB
                // depends on the step.
                val sizeStep = counterA + 27
                counterB = sizeStep % 128
                val size: Int
                val decoded: CharArray
                if (sizeStep % 2 == 0) {
                    size = table.size
                    decoded = CharArray(size)
                } else {
                    size = table.size
                    decoded = CharArray(size)
                }
                for (j in 0 until size) {
                    val step = counterB + 5
                    counterA = step % 128
                    val original = table[j]
                    val mapped: Char
                    try {
                        val args = arrayOf<Any?>(original.code)
                        val cache = ReflectionCache.methodCache
                        // The Method is cached under a fixed key, so loadClass and getMethod run
                        // only on the first miss; later calls, including the key-character step
                        // below, reuse it.
                        var method = cache[1866229829]
                        if (method == null) {
                            val holder = (if (step % 2 != 0) {
                                ReflectionCache.loadClass(
                                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 18,
                                    ExpandableListView.getPackedPositionGroup(0L) + 523
                                )
                            } else {
                                ReflectionCache.loadClass(
                                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                                    18 - Color.red(0),
                                    523 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                                )
                            }) as Class<*>
                            val nameOut = arrayOfNulls<Any>(1)
                            // All three calls pass s = 0, so unpackName returns a one-character
                            // name whose code depends on s1.
                            unpackName(0, 0, 0, nameOut)
                            method = holder.getMethod(nameOut[0] as String, Int::class.java)
                            cache[1866229829] = method
                        }
                        // Invoked statically with a null receiver; the result must be a boxed Char
                        // or the cast throws ClassCastException.
                        mapped = (method as Method).invoke(null, *args) as Char
                    } catch (t: Throwable) {
                        // Method.invoke wraps the target's own exception in
                        // InvocationTargetException, so rethrowing the cause surfaces the original
                        // error; an exception without a cause is rethrown as is.
                        throw t.cause ?: t
                    }
                    decoded[j] = mapped
                }
                counterA = (counterB + 21) % 128
                // Only the local reference changes; charTable keeps its untransformed content for
                // the next call.
                table = decoded
            }

            val charValue: Char
            try {
                val args = arrayOf<Any?>(keyChar.code)
                val cache = ReflectionCache.methodCache
                var method = cache[1866229829]
                if (method == null) {
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val holder = ReflectionCache.loadClass(
                        (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar(),
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 18,
                        523 - (ViewConfiguration.getScrollBarSize() shr 8)
                    ) as Class<*>
                    val nameOut = arrayOfNulls<Any>(1)
                    unpackName(0, 0, 0, nameOut)
                    method = holder.getMethod(nameOut[0] as String, Int::class.java)
                    cache[1866229829] = method
                }
                // charValue is the grid width: a cell at row r and column c sits at r * width + c,
                // so with width 5, row 2 and column 3 the index is 13.
                charValue = (method as Method).invoke(null, *args) as Char
            } catch (t: Throwable) {
                throw t.cause ?: t
            }

            // Holds exactly count characters; the pair loop fills them two at a time and the final
            // XOR covers all of them.
            val out2 = CharArray(count)
            val limit: Int
            // An odd count leaves one trailing character without a partner, so it is decoded alone
            // and limit excludes it from the pair loop; an even count pairs every character.
            if (count % 2 != 0) {
                val step = counterA + 65
                counterB = step % 128
                if (step % 2 == 0) {
                    limit = count + 104
                    out2[limit] = (src[limit].code ushr key.toInt()).toChar()
                } else {
                    // For count 7, limit is 6: index 6 is decoded by subtracting key, and indices
                    // 0 to 5 form three pairs.
                    limit = count - 1
                    out2[limit] = (src[limit].code - key).toChar()
                }
            } else {
                limit = count
            }

            // With fewer than two characters there is no pair, so the loop is skipped and only the
            // final XOR applies.
            if (limit > 1) {
                val startStep = counterA + 15
                counterB = startStep % 128
                state.pos = 0
                // state.pos is the shared cursor: each pass handles src[pos] and src[pos + 1],
                // then advances it by two, and the loop ends once it reaches limit.
                while (true) {
                    var index = state.pos
                    if (index >= limit) {
                        break
                    }
                    var step = (counterA + 37) % 128
                    counterB = step
                    val first = src[index]
                    state.prevA = first
                    val second = src[index + 1]
                    state.prevB = second
                    // Two equal characters are not looked up as a pair in the grid, so they are
                    // handled from key alone without the table.
                    if (first == second) {
                        step += 29
                        counterA = step % 128
                        if (step % 2 != 0) {
                            out2[index] = (first.code % key).toChar()
                            out2[index shr 1] = (second.code / key).toChar()
                        } else {
                            out2[index] = (first.code - key).toChar()
                            index++
                            out2[index] = (second.code - key).toChar()
                        }
                    } else {
                        // The cases below depend on where the pair sits in the grid: the same
                        // column, the same row, or a different row and column.
                        val cache = ReflectionCache.methodCache
                        val searchResult: Int
                        try {
                            val args = arrayOf<Any?>(
                                state, state, charValue.code, state, state, charValue.code, state,
                                state, charValue.code, state, state, charValue.code, state
                            )
                            var method = cache[-401191791]
                            if (method == null) {
                                val holder = ReflectionCache.loadClass(
                                    (TextUtils.getTrimmedLength("") + 53534).toChar(),
                                    AndroidCharacter.getMirror('0').code - 29,
                                    969 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                                ) as Class<*>
                                val nameOut = arrayOfNulls<Any>(1)
                                unpackName(0, 2, 0, nameOut)
                                val intType = Int::class.java
                                method = holder.getMethod(
                                    nameOut[0] as String,
                                    Any::class.java, Any::class.java, intType, Any::class.java,
                                    Any::class.java, intType, Any::class.java, Any::class.java,
                                    intType, Any::class.java, Any::class.java, intType, Any::class.java
                                )
                                cache[-401191791] = method
                            }
                            // The call takes state in every object slot and the width in every int
                            // slot; its Int result is compared with state.keyI, which this code
                            // later uses as the second character's column.
                            searchResult = (method as Method).invoke(null, *args) as Int
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                        val secondColumn = state.keyI
                        // Same column: the first character's output comes from a second reflective
                        // lookup, and the second character's output comes from its own row and
                        // column.
                        if (searchResult == secondColumn) {
                            counterB = (counterA + 81) % 128
                            val sameColumnIndex: Int
                            try {
                                val args = arrayOf<Any?>(
                                    state, state, charValue.code, charValue.code, state, state,
                                    charValue.code, charValue.code, state, charValue.code, state
                                )
                                var method = cache[-1414699839]
                                if (method == null) {
                                    val holderKey = (-1 - TextUtils.lastIndexOf("", '0')).toChar()
                                    val holderLength = 18 - KeyEvent.getDeadChar(0, 0)
                                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                    val holder = ReflectionCache.loadClass(
                                        holderKey,
                                        holderLength,
                                        136 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                                    ) as Class<*>
                                    val nameOut = arrayOfNulls<Any>(1)
                                    unpackName(0, 5, 0, nameOut)
                                    val intType = Int::class.java
                                    method = holder.getMethod(
                                        nameOut[0] as String,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, intType, Any::class.java
                                    )
                                    cache[-1414699839] = method
                                }
                                sameColumnIndex = (method as Method).invoke(null, *args) as Int
                            } catch (t: Throwable) {
                                throw t.cause ?: t
                            }
                            // secondRow times the width plus keyI rebuilds the flat index of the
                            // second character's cell.
                            val secondIndex = state.secondRow * charValue.code + state.keyI
                            val pos = state.pos
                            out2[pos] = table!![sameColumnIndex]
                            out2[pos + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same row: both columns are moved by IntMath.addSub with the width
                            // passed in, and the row is kept.
                            if (firstRow == secondRow) {
                                val snapshot = counterA
                                counterB = (snapshot + 59) % 128
                                state.keyG = IntMath.addSub(state.keyG, charValue.code, 1, charValue.code)
                                val firstColumn = state.keyG
                                state.keyI = IntMath.addSub(secondColumn, charValue.code, 1, charValue.code)
                                val nextSecondColumn = state.keyI
                                val pos = state.pos
                                out2[pos] = table!![firstRow * charValue.code + firstColumn]
                                out2[pos + 1] = table[secondRow * charValue.code + nextSecondColumn]
                                // counterB is set twice from the same snapshot; only this second
                                // value remains.
                                counterB = (snapshot + 15) % 128
                            } else {
                                // Different row and column: each character keeps its own row and
                                // takes the other's column, so for width 5 the cells 2,1 and 4,3
                                // become 2,3 and 4,1, which are indices 13 and 21.
                                val secondIndex = secondRow * charValue.code + state.keyG
                                val pos = state.pos
                                out2[pos] = table!![firstRow * charValue.code + secondColumn]
                                out2[pos + 1] = table[secondIndex]
                            }
                        }
                    }
                    // Advances past both characters even when the equal-character branch
                    // incremented index, because index is only a local copy of state.pos.
                    state.pos += 2
                }
            }
            for (i in 0 until count) {
                // Applied to every output position after the pair and single-character steps, so
                // it is the last transform each character receives.
                out2[i] = (out2[i].code xor 0x359a).toChar()
            }
            // Callers read the result from out[0] and cast it to String.
            out[0] = String(out2)
        }

        // Builds a reflective method name from the seed bytes and stores it in out[0]
        private fun unpackName(s: Short, s1: Short, i: Int, out: Array<Any?>) {
            // index starts at i * 2 + 4 in seedBytes and carry at s1 + 105; each further output
            // byte adds the next seed byte to carry.
            var index = i * 2 + 4
            val buf = seedBytes
            var carry = s1 + 105
            // The output has s * 3 + 1 bytes; every caller here passes s = 0, so the loop stores
            // one byte and returns before reading buf.
            val last = s * 3
            val out2 = ByteArray(last + 1)
            var decodedPos: Int
            // With no seed array, the starting index is also added to carry and skipped; once
            // initTables has run, buf is non-null and this branch is not taken.
            if (buf == null) {
                val step = index
                decodedPos = 0
                index++
                carry += step
            } else {
                decodedPos = 0
            }
            while (true) {
                out2[decodedPos] = carry.toByte()
                if (decodedPos == last) {
                    // Masking with 0xFF maps each signed byte to a character in 0..255 instead of
                    // a negative code.
                    out[0] = String(CharArray(out2.size) { (out2[it].toInt() and 0xFF).toChar() })
                    return
                }
                decodedPos++
                val next = buf!![index]
                index++
                carry += next
            }
        }

        /**
         * Exposed as a static method on the companion's class; the init block calls it once, and
         * any later call resets seedBytes and seedValue to the same values.
         */
        @JvmStatic
        fun initTables() {
            seedBytes = byteArrayOf()
            seedValue = 180
        }
    }
}
