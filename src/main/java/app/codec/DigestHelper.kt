/*
 * digestHex turns a string into bytes, hashes them with MessageDigest and returns the digest as
 * lowercase hex. Both the charset name and the algorithm name are built at run time by
 * decodeString. decodeString maps the encodedChars table through static methods that are found by
 * reflection and cached in ReflectionCache under fixed keys, then optionally rotates and adjusts
 * the chars. It hands its result back in slot 0 of the caller's array. The method names come from
 * decodeChunk, which walks the key bytes that initKeys sets while the object initializes. The
 * state and seed fields are shared counters kept modulo 128.
 */
package app.codec

import com.assaabloy.seos.access.internal.util.HexUtils
import com.protect.runtime.CharCursor
import com.protect.runtime.reflect.ReflectionCache
import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale

object DigestHelper {
    @JvmField val flagA = true
    @JvmField val flagB = true
    /**
     * Both counters are rewritten by digestHex on each call and stay in 0..127 while they start
     * non-negative.
     */
    @JvmField var stateA = 0
    @JvmField var stateB = 1
    @JvmField val markerValue = -2086026374
    @JvmField val encodedChars = charArrayOf()
    /**
     * seedB is rewritten from seedA plus a constant, modulo 128, at several steps of decodeString.
     */
    @JvmField var seedA = 0
    @JvmField var seedB = 1
    @JvmField val keyChars = charArrayOf()
    /**
     * Byte table that decodeChunk reads by running index; initKeys assigns it during object
     * initialization.
     */
    @JvmField var key: ByteArray? = null

    /**
     * Runs before any member is used, so decodeChunk already has a key array when decodeString
     * first calls it.
     */
    init {
        initKeys()
    }

    @JvmStatic
    fun digestHex(s: String): String {
        // Example: with stateA 0, stateB becomes 63.
        stateB = (stateA + 63) % 128
        val hex = try {
            // decodeString returns nothing and instead stores its string in element 0 of this
            // one-slot array, which is cast back to String here.
            val charsetName = arrayOfNulls<Any>(1)
            decodeString("", intArrayOf(), charsetName)
            val bytes = s.toByteArray(Charset.forName((charsetName[0] as String).intern()))
            val algorithm = arrayOfNulls<Any>(1)
            decodeString("", intArrayOf(), algorithm)
            val hash = MessageDigest.getInstance((algorithm[0] as String).intern()).digest(bytes)
            // A null from toHex fails the !! inside the try, so it surfaces as the
            // RuntimeException below; lowercasing uses the device's default locale.
            HexUtils.toHex(hash)!!.lowercase(Locale.getDefault())
        } catch (e: Exception) {
            // Checked failures such as an unknown charset or digest algorithm reach callers
            // unchecked, with the original as the cause.
            throw RuntimeException(e)
        }

        val tmp = stateB + 1
        // Continuing the example: stateB 63 gives tmp 64, so stateA becomes 64 and tmp is even.
        stateA = tmp % 128
        if (tmp % 2 != 0) {
            val trap = 11 / 0
        }
        return hex
    }

    @JvmStatic
    fun decodeString(encodedStr: String, params: IntArray, cache: Array<Any?>) {
        val encodedBytes = encodedStr.toByteArray(Charset.forName(""))
        val p = CharCursor()
        val offset = params[0]
        val length = params[1]
        val shiftFlag = params[2]
        val shiftVal = params[3]
        var source: CharArray? = encodedChars

        // Each source char is mapped through a method resolved by reflection and cached by key
        if (source != null) {
            val size = source.size
            val charCache = CharArray(size)
            for (i in 0 until size) {
                seedB = (seedA + 87) % 128
                val c = source[i]
                val charValue = try {
                    val args = arrayOf<Any?>(c.code)
                    val methods = ReflectionCache.cache
                    // The reflected method is resolved once and stored under this key, so later
                    // chars and later calls skip the lookup.
                    var method = methods.get(105933775)
                    if (method == null) {
                        // The class to search is found by ReflectionCache.resolveClass from three
                        // values computed by platform calls at run time.
                        val owner = ReflectionCache.resolveClass(
                            (-16753113 - Color.rgb(0, 0, 0)).toChar(),
                            18 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            KeyEvent.keyCodeFromString("") + 709
                        ) as Class<*>
                        val b: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        // decodeChunk writes the method name into name[0].
                        decodeChunk(44, b.toInt(), b, name)
                        method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        methods.put(105933775, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException; rethrowing the cause keeps the target's own
                    // exception type for callers.
                    throw e.cause ?: e
                }
                charCache[i] = charValue
            }
            source = charCache
        }

        // Takes chars offset until offset + length from the mapped table; System.arraycopy throws
        // if that range runs past the table's end.
        var chars = CharArray(length)
        System.arraycopy(source, offset, chars, 0, length)

        if (encodedBytes != null) {
            val tmp = CharArray(length)
            p.index = 0
            var prevChar = '\u0000'

            // The loop ends only because the reflected call below moves p.index forward; each step
            // reads it again.
            while (p.index < length) {
                val index = p.index
                val current = chars[index]
                // A byte of 1 selects one transform and any other value selects the second; both
                // receive the current char and the previous output char, so each output depends on
                // the one before it.
                if (encodedBytes[index].toInt() == 1) {
                    tmp[index] = try {
                        val args = arrayOf<Any?>(current.code, prevChar.code)
                        val methods = ReflectionCache.cache
                        var method = methods.get(-1774870159)
                        if (method == null) {
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val owner = ReflectionCache.resolveClass(
                                (View.combineMeasuredStates(0, 0) + 36664).toChar(),
                                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 20,
                                ExpandableListView.getPackedPositionType(0L) + 794
                            ) as Class<*>
                            val b: Byte = 0
                            val name = arrayOfNulls<Any>(1)
                            decodeChunk(38, b.toInt(), b, name)
                            method = owner.getMethod(
                                name[0] as String,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            methods.put(-1774870159, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    tmp[index] = try {
                        val args = arrayOf<Any?>(current.code, prevChar.code)
                        val methods = ReflectionCache.cache
                        var method = methods.get(1927843407)
                        if (method == null) {
                            val owner = ReflectionCache.resolveClass(
                                (ImageFormat.getBitsPerPixel(0) + 22463).toChar(),
                                TextUtils.indexOf("", '0', 0, 0) + 20,
                                KeyEvent.getDeadChar(0, 0) + 171
                            ) as Class<*>
                            val b: Byte = 0
                            val name = arrayOfNulls<Any>(1)
                            decodeChunk(39, b.toInt(), b, name)
                            method = owner.getMethod(
                                name[0] as String,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            methods.put(1927843407, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }

                // The chain carries the transformed char, not the input char, into the next step.
                prevChar = tmp[p.index]
                // Advances the cursor
                try {
                    val args = arrayOf<Any?>(p, p)
                    val methods = ReflectionCache.cache
                    var method = methods.get(-1513533334)
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            (TextUtils.indexOf("", "", 0, 0) + 7337).toChar(),
                            20 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            1067 - KeyEvent.keyCodeFromString("")
                        ) as Class<*>
                        val b: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeChunk(42, b.toInt(), b, name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methods.put(-1513533334, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            chars = tmp
        }

        // Rotates left by shiftVal, which must not exceed length. Example: length 5, shiftVal 2,
        // "abcde": offsetEnd is 3, chars 3..4 get "ab" and chars 0..2 get "cde", giving "cdeab".
        if (shiftVal > 0) {
            seedB = (seedA + 83) % 128
            val tmp = CharArray(length)
            chars.copyInto(tmp, 0, 0, length)
            val offsetEnd = length - shiftVal
            tmp.copyInto(chars, offsetEnd, 0, shiftVal)
            tmp.copyInto(chars, 0, shiftVal, shiftVal + offsetEnd)
        }

        // The parity of seedA + 19 picks the branch; on the odd branch each char is lowered by
        // params[2] and the cursor moves on by one.
        if (shiftFlag > 0) {
            p.index = 0
            seedB = (seedA + 123) % 128
            while (p.index < length) {
                val tmp = seedA + 19
                seedB = tmp % 128
                if (tmp % 2 == 0) {
                    chars[p.index] = (chars[p.index].code shl params[5]).toChar()
                    p.index = 0
                } else {
                    chars[p.index] -= params[2]
                    p.index++
                }
            }
        }

        // The finished chars become a new String in the caller's slot 0.
        cache[0] = String(chars)
    }

    @JvmStatic
    fun initKeys() {
        key = byteArrayOf()
    }

    @JvmStatic
    fun decodeChunk(
        b: Byte,
        b2: Int,
        b3: Byte,
        result: Array<Any?>
    ) {
        var i = 3 - b2 * 3
        val length = b3 * 4
        var base = 111 - b
        val buffer = ByteArray(1 - length)
        val last = 0 - length
        val keyBytes = key
        var j: Int

        // Without a key table, the start value becomes last - i instead of 111 - b.
        if (keyBytes == null) {
            base = last + -i
            j = 0
        } else {
            j = 0
        }

        while (true) {
            i++
            buffer[j] = base.toByte()
            val next = j + 1
            if (j == last) {
                // ISO-8859-1 maps each byte to the char with the same code in 0..255, so the
                // string's length equals the buffer's.
                result[0] = String(buffer, Charsets.ISO_8859_1)
                return
            }
            // i was already incremented at the top of the loop, so the first subtraction uses the
            // entry after the starting index.
            base += -keyBytes!![i]
            j = next
        }
    }
}
