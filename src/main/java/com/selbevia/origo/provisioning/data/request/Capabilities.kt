/*
 * Holds five Boolean device-capability flags as a Gson-mapped request object and renders them as
 * text. The text labels are not stored as literals: toString asks the companion's showProgress
 * routine for each label by length and key byte. showProgress turns input characters into output
 * through a character grid, reflectively loaded helper methods and a final XOR pass. The helpers
 * are located through ReflectionCache under fixed integer keys, and implode supplies their names.
 * The companion's counters are shared by every call and change on each one, so the branches a call
 * takes depend on the calls made before it.
 */
package com.selbevia.origo.provisioning.data.request

import android.graphics.Color
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.analytics.device.IntMath
import com.decoder.core.cache.ReflectionCache
import com.decoder.core.DecodeState4
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method

/**
 * Each property is written and read by Gson under the JSON key given in its SerializedName
 * annotation, and every flag is a mutable var.
 */
data class Capabilities(
    @SerializedName("bluetooth")
    var bluetooth: Boolean,

    @SerializedName("nfc")
    var nfc: Boolean,

    @SerializedName("hce")
    var hce: Boolean,

    @SerializedName("ultraWideBand")
    var ultraWideBand: Boolean,

    @SerializedName("ultraWideBandSecure")
    var ultraWideBandSecure: Boolean,
){
    /**
     * Interleaves six generated labels with the five field values, in declaration order, and ends
     * with a closing label that has no field after it.
     */
    override fun toString(): String {
        // Starting capacity only; StringBuilder grows past it if the labels and values need more.
        val stringBuilder = StringBuilder(99)
        val complexToFloat = TypedValue.complexToFloat(0)
        val options = arrayOfNulls<Any>(1)
        // The length argument comes from a sign test: complexToFloat(0) gives 0.0f, so the middle
        // branch yields 0 and the length passed is 23.
        showProgress(
            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 23,
            (61 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toByte(), "", options
        )
        // showProgress has no return value, so the label comes back through the one-slot array and
        // must be cast before it is appended.
        stringBuilder.append((options[0] as String).intern()).append(bluetooth)
        val options1 = arrayOfNulls<Any>(1)
        showProgress(
            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 6,
            (TextUtils.lastIndexOf("", '0') + 117).toByte(), "", options1
        )
        stringBuilder.append((options1[0] as String).intern()).append(nfc)
        val options2 = arrayOfNulls<Any>(1)
        showProgress(
            View.MeasureSpec.makeMeasureSpec(0, 0) + 6,
            ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 81).toByte(), "", options2
        )
        stringBuilder.append((options2[0] as String).intern()).append(hce)
        val options3 = arrayOfNulls<Any>(1)
        showProgress(
            16 - (ViewConfiguration.getFadingEdgeLength() shr 16),
            (MotionEvent.axisFromString("") + 62).toByte(), "", options3
        )
        stringBuilder.append((options3[0] as String).intern()).append(ultraWideBand)
        val options4 = arrayOfNulls<Any>(1)
        showProgress(
            22 - ExpandableListView.getPackedPositionGroup(0L),
            (61 - View.getDefaultSize(0, 0)).toByte(), "", options4
        )
        stringBuilder.append((options4[0] as String).intern()).append(ultraWideBandSecure)
        val options5 = arrayOfNulls<Any>(1)
        showProgress(
            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 1,
            (View.resolveSizeAndState(0, 0, 0) + 126).toByte(), "", options5
        )
        // This closing label is appended without interning, unlike the five before it.
        stringBuilder.append(options5[0] as String)
        return stringBuilder.toString()
    }

    companion object {
        /**
         * Set only by initEncodedBytes; implode reads it to build method names.
         */
        private var encodedBytes: ByteArray? = null
        private var encodedMarker: Int = 0
        /**
         * decodeCounter and decodeParity hold values mod 128 and are updated with each other on
         * every showProgress call. Their parity chooses how an odd trailing character is handled
         * and which XOR constant is applied.
         */
        private var decodeCounter: Int = 0
        private var decodeParity: Int = 0
        /**
         * Source grid for the digraph step; when non-null, each call first remaps every entry
         * through a reflective helper.
         */
        private var alphabet: CharArray? = null
        /**
         * Not used as a character directly; showProgress passes its code through the same helper
         * to obtain the grid width.
         */
        private var gridWidth: Char = '\u0000'

        /**
         * initEncodedBytes runs first so that encodedBytes is non-null before any showProgress
         * call can reach implode.
         */
        init {
            initEncodedBytes()
            decodeCounter = 0
            decodeParity = 1
            alphabet = charArrayOf()
            gridWidth = '\ue21b'
        }

        @JvmStatic
        fun initEncodedBytes() {
            encodedBytes = byteArrayOf()
            encodedMarker = 78
        }

        // Decodes an obfuscated string of length i and stores it in options[0]
        private fun showProgress(i: Int, b: Byte, s: String?, options: Array<Any?>) {
            // Stays null when s is null; the later reads use !!, so a null s with a positive
            // length throws there.
            val charArray: CharArray?
            if (s != null) {
                // This runs only for non-null input; the second update reads the first, so the two
                // must stay in this order.
                decodeCounter = (decodeParity + 37) % 128
                charArray = s.toCharArray()
                decodeParity = (decodeCounter + 19) % 128
            } else {
                charArray = null
            }
            val state = DecodeState4()
            var table = alphabet
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                for (index in 0 until length) {
                    val c = table[index]
                    val mappedChar = try {
                        val cache = ReflectionCache.cache
                        // The Method is resolved once and reused; a cache miss rebuilds it from
                        // loadClass plus a name from implode.
                        var method = cache.get(1866229829)
                        if (method == null) {
                            val c1 = Gravity.getAbsoluteGravity(0, 0).toChar()
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                            val type = ReflectionCache.loadClass(
                                c1,
                                (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 17,
                                (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 522
                            ) as Class<*>
                            val b1: Byte = 0
                            val b2 = (b1 + 5).toByte()
                            val name = arrayOfNulls<Any>(1)
                            // With a first argument of 0, implode returns a single-character name,
                            // and getMethod looks it up with one int parameter.
                            implode(b1.toInt(), b2.toInt(), (b2 - 5).toByte().toShort(), name)
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache.put(1866229829, method)
                        }
                        (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions thrown by the target in
                        // InvocationTargetException; rethrowing the cause lets callers see the
                        // real exception.
                        throw e.cause ?: e
                    }
                    mapped[index] = mappedChar
                }
                // The remapped copy replaces the local reference only, so the shared alphabet
                // array is never changed.
                table = mapped
            }
            // Reuses the helper cached under the same key as the grid remapping, this time on
            // gridWidth's code, to get the grid width.
            val width = try {
                val cache = ReflectionCache.cache
                var method = cache.get(1866229829)
                if (method == null) {
                    val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val type = ReflectionCache.loadClass(
                        (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1).toChar(),
                        Color.red(0) + 18,
                        TextUtils.lastIndexOf("", '0', 0) + 524
                    ) as Class<*>
                    val b1: Byte = 0
                    val b2 = (b1 + 5).toByte()
                    val name = arrayOfNulls<Any>(1)
                    implode(b1.toInt(), b2.toInt(), (b2 - 5).toByte().toShort(), name)
                    method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    cache.put(1866229829, method)
                }
                (method as Method).invoke(null, gridWidth.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Output buffer of exactly i characters; every later write indexes into it.
            val charArray2 = CharArray(i)
            val end: Int
            // An odd length leaves one unpaired character. It is decoded on its own with key byte
            // b, and end is set so that the pair loop covers only full pairs.
            if (i % 2 != 0) {
                val i2 = decodeParity + 35
                decodeCounter = i2 % 128
                if (i2 % 2 != 0) {
                    end = i + 58
                    charArray2[end] = (charArray!![end].code / b).toChar()
                } else {
                    end = i - 1
                    charArray2[end] = (charArray!![end].code - b).toChar()
                }
            } else {
                end = i
            }
            // Characters are consumed two at a time from state.position, which is shared with the
            // reflective helpers that fill in rows and columns.
            if (end > 1) {
                state.position = 0
                while (true) {
                    var pos = state.position
                    if (pos >= end) {
                        break
                    }
                    val first = charArray!![pos]
                    state.firstChar = first
                    val second = charArray[pos + 1]
                    state.secondChar = second
                    // A doubled character cannot be placed as a pair in the grid, so each copy is
                    // shifted down by b instead.
                    if (first == second) {
                        charArray2[pos] = (first.code - b).toChar()
                        pos++
                        charArray2[pos] = (second.code - b).toChar()
                    } else {
                        val cache = ReflectionCache.cache
                        // The helper reads and writes state, receiving it and the width
                        // repeatedly, and returns the first character's grid position; it fills
                        // firstRow, firstColumn, secondRow and secondColumn.
                        val firstIndex = try {
                            val args = arrayOf<Any?>(
                                state, state, width.code, state, state, width.code, state,
                                state, width.code, state, state, width.code, state
                            )
                            var method = cache.get(-401191791)
                            if (method == null) {
                                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                val type = ReflectionCache.loadClass(
                                    ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 53533).toChar(),
                                    TextUtils.indexOf("", "") + 19,
                                    View.combineMeasuredStates(0, 0) + 969
                                ) as Class<*>
                                val b1: Byte = 0
                                val b2 = (b1 + 3).toByte()
                                val name = arrayOfNulls<Any>(1)
                                implode(b1.toInt(), b2.toInt(), (b2 - 3).toByte().toShort(), name)
                                val intType = Int::class.javaPrimitiveType
                                val types = arrayOf<Class<*>?>(
                                    Any::class.java, Any::class.java, intType, Any::class.java,
                                    Any::class.java, intType, Any::class.java, Any::class.java,
                                    intType, Any::class.java, Any::class.java, intType, Any::class.java
                                )
                                method = type.getMethod(name[0] as String, *types)
                                cache.put(-401191791, method)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        // If the returned index equals secondColumn, a second helper resolves both
                        // outputs; otherwise the row and column cases below apply.
                        if (firstIndex == secondColumn) {
                            val secondIndex = try {
                                val args = arrayOf<Any?>(
                                    state, state, width.code, width.code, state, state,
                                    width.code, width.code, state, width.code, state
                                )
                                var method = cache.get(-1414699839)
                                if (method == null) {
                                    val type = ReflectionCache.loadClass(
                                        TextUtils.getOffsetAfter("", 0).toChar(),
                                        18 - (ViewConfiguration.getLongPressTimeout() shr 16),
                                        TextUtils.indexOf("", "", 0) + 135
                                    ) as Class<*>
                                    val b1: Byte = 0
                                    val b2: Byte = b1
                                    val name = arrayOfNulls<Any>(1)
                                    implode(b1.toInt(), b2.toInt(), b2.toShort(), name)
                                    val intType = Int::class.javaPrimitiveType
                                    val types = arrayOf<Class<*>?>(
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, intType, Any::class.java
                                    )
                                    method = type.getMethod(name[0] as String, *types)
                                    cache.put(-1414699839, method)
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // Grid cells are stored row-major: row r, column c sits at r * width +
                            // c. With width 5, row 2 column 3 is index 13.
                            val i3 = state.secondRow * width.code + state.secondColumn
                            val p = state.position
                            charArray2[p] = table!![secondIndex]
                            charArray2[p + 1] = table[i3]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same row: each column is replaced by IntMath.addSub's result,
                            // written back to state, and the new cell is read from the unchanged
                            // row.
                            if (firstRow == secondRow) {
                                val i3 = IntMath.addSub(state.firstColumn, width.code, 1, width.code)
                                state.firstColumn = i3
                                val i4 = IntMath.addSub(secondColumn, width.code, 1, width.code)
                                state.secondColumn = i4
                                val p = state.position
                                charArray2[p] = table!![firstRow * width.code + i3]
                                charArray2[p + 1] = table[secondRow * width.code + i4]
                            } else {
                                val i3 = secondRow * width.code + state.firstColumn
                                val p = state.position
                                charArray2[p] = table!![firstRow * width.code + secondColumn]
                                charArray2[p + 1] = table[i3]
                            }
                        }
                    }
                    // Advances past the pair; pos was incremented locally only in the doubled
                    // case, so this step is needed in every branch.
                    state.position += 2
                }
            }
            // Final pass over all i characters. The parity of decodeCounter + 75 chooses between
            // the two XOR constants, and decodeParity records that sum mod 128.
            var index = 0
            while (index < i) {
                val i3 = decodeCounter + 75
                decodeParity = i3 % 128
                if (i3 % 2 == 0) {
                    charArray2[index] = (charArray2[index].code xor 0x5621).toChar()
                    continue
                }
                charArray2[index] = (charArray2[index].code xor 0x359a).toChar()
                index++
            }
            val result = String(charArray2)
            // Advances the shared counter once more before the result is published, so the next
            // call starts from a different state.
            decodeParity = (decodeCounter + 49) % 128
            options[0] = result
        }

        // Builds a member name from encodedBytes and stores it in options[0]
        private fun implode(i: Int, b: Int, numb2: Short, options: Array<Any?>) {
            // The first byte written is 110 - b. Later bytes are running sums of encodedBytes
            // entries, read from offset 4 - 2 * numb2.
            var i2 = 110 - b
            var i3 = 4 - numb2 * 2
            val byteArray = encodedBytes
            val i4 = i * 3
            // The output holds 1 - 3i bytes, so i = 0, as at every call here, gives one byte. A
            // positive i gives a non-positive size, which the array constructor rejects.
            val byteArray2 = ByteArray(1 - i4)
            val i5 = 0 - i4
            var i6 = 0
            // When encodedBytes is null, the start value and read offset are recomputed from i5
            // and i3 instead of b.
            if (byteArray == null) {
                i2 = i5 + i3
                i3++
            }
            while (true) {
                byteArray2[i6] = i2.toByte()
                val i7 = i6 + 1
                // The loop ends after writing index i5, which is 0 when i = 0. That happens on the
                // first pass, before encodedBytes is read.
                if (i6 == i5) {
                    // each byte becomes one char with a zero high byte
                    options[0] = String(CharArray(byteArray2.size) { (byteArray2[it].toInt() and 0xff).toChar() })
                    return
                }
                // Each further byte adds the next encodedBytes entry to the previous one; Byte
                // plus Int widens to Int, so the sum only wraps when stored with toByte.
                i2 += byteArray!![i3]
                i3++
                i6 = i7
            }
        }
    }
}
