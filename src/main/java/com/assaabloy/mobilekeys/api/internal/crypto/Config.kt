/*
 * Holds logger settings in a Store builder whose build() checks them and wraps the Store in a
 * Config. LogFormatter turns timestamps and log fields into formatted text. Each public Store
 * method moves two counters, stateA and stateB, which live in Store's companion and are kept
 * modulo 128; several branches depend on whether a step is even or odd. Text used at run time
 * comes from the decode routines in both companions. These read key data and call helper methods
 * found by reflection, which are cached in ReflectionCache.methodCache under fixed integer keys.
 * runChecks returns a four-slot array whose second slot differs from the seed when a check fires.
 */
package com.assaabloy.mobilekeys.api.internal.crypto

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.ble.reflect.StringAppender
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.decoding.state.CharCursor
import com.decoding.state.KeyedCursor
import com.decoding.state.PositionCursor
import mixing.IntMixer
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Only Store.build() can create a Config, because the constructor is private. The Store passed in
 * is exposed as a JVM field, so later calls such as enable() on that Store show through the
 * Config.
 */
class Config private constructor(@JvmField val store: Store) {

    /** Builder for [Config]; its string constants are decoded at run time. */
    class Store(context: Context) {

        /**
         * getIndex returns this value, and nothing in Store assigns it, so it stays 0.
         */
        private var index = 0
        /**
         * Stays null unless it is set elsewhere or build() runs with enabled true; build() then
         * installs a LogFormatter.
         */
        private var formatter: Formatter? = null
        /**
         * Set only by enable(). It decides whether build() fills in a formatter and checks mode,
         * retries and maxBytes.
         */
        private var enabled = false
        /**
         * build() puts this default back whenever path is empty.
         */
        private var path: String = ContextNames.defaultName(context)
        /**
         * build() rejects values below zero. A value of 1 requires retries above zero and 2
         * requires maxBytes above zero; any other non-negative value passes unchecked.
         */
        private var mode = 1
        private var retries = 3
        /**
         * 5242880 is 5 × 1024 × 1024.
         */
        private var fileSizeLimit = 5242880L
        /**
         * 15728640 is 15 × 1024 × 1024. build() requires it to be positive when mode is 2.
         */
        private var maxBytes = 15728640L
        /**
         * Keeps the application context rather than the caller's, so the Store holds no reference
         * to a shorter-lived context passed in.
         */
        private val context: Context = context.applicationContext
        /**
         * Fixed at construction from the files directory plus a decoded suffix. getPath returns it
         * through readField.
         */
        private val dirPath: String

        init {
            val builder = StringBuilder().append(context.filesDir.toString())
            val params = intArrayOf()
            val out = arrayOfNulls<Any>(1)
            // The decoded text arrives in out[0] and is appended after the files directory string,
            // so dirPath always begins with context.filesDir.
            decodeChars(true, params, "", out)
            dirPath = StringAppender.appendInterned(out[0] as String, builder)
        }

        /**
         * Returns only when stateA + 9 is odd; an even step throws NullPointerException. With
         * stateA at 0, step is 9, so stateB becomes 9 and the context is returned.
         */
        fun getContext(): Context {
            val step = stateA + 9
            stateB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return context
        }

        /**
         * Returns the path field: 906046963 plus -906046963 is 0, and readField maps any sum other
         * than 1 to path.
         */
        fun getPathName(): String {
            return readField(arrayOf(this), 906046963, -906046963, System.identityHashCode(this)) as String
        }

        /**
         * stateB is set from stateA, then stateA from that new stateB, so both counters move on
         * each call. index itself is returned unchanged.
         */
        fun getIndex(): Int {
            stateB = (stateA + 1) % 128
            val step = stateB
            val value = index
            stateA = (step + 3) % 128
            return value
        }

        /**
         * Same shape as getContext: the formatter is returned only when stateA + 89 is odd. For
         * example, stateA 0 gives 89.
         */
        fun getFormatter(): Formatter? {
            val step = stateA + 89
            stateB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return formatter
        }

        /**
         * The value is read before the parity test. With stateB at 1, stateA becomes 36 and next
         * is 111, which is odd, so maxBytes is returned and stateB ends at 111.
         */
        fun getMaxBytes(): Long {
            stateA = (stateB + 35) % 128
            val step = stateA
            val value = maxBytes
            val next = step + 75
            stateB = next % 128
            if (next % 2 == 0) {
                val zero = 83 / 0
            }
            return value
        }

        /**
         * Reads mode and moves stateB to stateA + 117 modulo 128. This method has no throwing
         * branch.
         */
        fun getMode(): Int {
            val counter = stateA
            val value = mode
            stateB = (counter + 117) % 128
            return value
        }

        /**
         * Captures retries first and returns it only when stateA + 119 is odd, the same pattern as
         * getMaxBytes.
         */
        fun getRetries(): Int {
            val counter = stateA
            val value = retries
            val step = counter + 119
            stateB = step % 128
            if (step % 2 == 0) {
                val zero = 19 / 0
            }
            return value
        }

        /**
         * enabled is set before the parity test, so it stays true even when the call then throws.
         * With stateB at 1, step is 38 (even), stateA becomes 38 and the Store is returned for
         * chaining.
         */
        fun enable(): Store {
            val counter = stateB
            enabled = true
            val step = counter + 37
            stateA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return this
        }

        /**
         * Returns dirPath, not path: 917830249 plus -917830248 is 1, the only selector value
         * readField maps to dirPath.
         */
        fun getPath(): String {
            return readField(arrayOf(this), 917830249, -917830248, System.identityHashCode(this)) as String
        }

        /**
         * Checks run only when enabled is true. Otherwise the Store is wrapped as it stands, with
         * mode, retries and maxBytes unchecked. Example: after enable() with the defaults mode 1
         * and retries 3, a LogFormatter is installed and the retries check passes. With mode 2 and
         * maxBytes 0, it throws IllegalArgumentException instead.
         */
        fun build(): Config {
            val step = stateA + 73
            stateB = step % 128
            if (step % 2 == 0) {
                val empty = TextUtils.isEmpty(path)
                val zero = 18 / 0
                if (empty) {
                    path = ContextNames.defaultName(context)
                }
            } else if (TextUtils.isEmpty(path)) {
                path = ContextNames.defaultName(context)
            }
            if (enabled) {
                // A formatter set earlier is kept; only a missing one is replaced.
                if (formatter == null) {
                    formatter = LogFormatter()
                }
                val current = mode
                // Negative modes fail first. The message is the decoded text followed by the mode
                // value.
                if (current < 0) {
                    val builder = StringBuilder()
                    val params = intArrayOf()
                    val out = arrayOfNulls<Any>(1)
                    decodeChars(false, params, "", out)
                    val message = builder.append((out[0] as String).intern()).append(mode).toString()
                    throw IllegalArgumentException(message)
                }
                // Mode 1 goes to the retries check in the else branch and mode 2 to the maxBytes
                // check. Any other non-negative mode builds without further checks.
                if (current != 1) {
                    if (current == 2) {
                        if (maxBytes <= 0L) {
                            stateB = (stateA + 51) % 128
                            val key = 3162 - KeyEvent.getModifierMetaStateMask().toByte()
                            val out = arrayOfNulls<Any>(1)
                            decodeKeyed("", key, out)
                            val message = (out[0] as String).intern()
                            throw IllegalArgumentException(message)
                        }
                        stateB = (stateA + 97) % 128
                    }
                } else if (retries <= 0) {
                    val key = 19488 - ImageFormat.getBitsPerPixel(0)
                    val out = arrayOfNulls<Any>(1)
                    decodeKeyed("", key, out)
                    val message = (out[0] as String).intern()
                    throw IllegalArgumentException(message)
                }
            }
            // The Config keeps this same Store object, so its fields are shared rather than
            // copied.
            return Config(this)
        }

        /**
         * Takes two counter steps and returns enabled only when the first step is even and the
         * second odd. With stateB at 1, step is 86, so stateA becomes 86. Then 86 + 71 = 157,
         * which is odd, so stateB becomes 29 and the value is returned.
         */
        fun isEnabled(): Boolean {
            val step = stateB + 85
            var next = step % 128
            stateA = next
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            val value = enabled
            next += 71
            stateB = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }

        companion object {
            /**
             * Delta table read by decodeTableA. initTableA sets it to an empty array.
             */
            private var stringTableA: ByteArray? = null
            /**
             * Only its low bit is used: runChecks takes stringTableA0 and 1, which is 1 for the
             * value 55 set by initTableA.
             */
            private var stringTableA0 = 0
            /**
             * Delta table read by decodeTableD, set by initTableD.
             */
            private var stringTableD: ByteArray? = null
            private var stringTableD0 = 0
            /**
             * cipherStateA and cipherStateB are step counters for the decode routines, separate
             * from the Store counters stateA and stateB.
             */
            private var cipherStateA = 0
            private var cipherStateB = 0
            /**
             * These live in the companion, so every Store instance and runChecks read and update
             * the same pair. No synchronization is applied.
             */
            private var stateA = 0
            private var stateB = 0
            /**
             * Source characters for decodeChars when non-null. The init block sets it to an empty
             * array.
             */
            private var keyChars: CharArray? = null
            /**
             * decodeKeyed XORs this with a fixed constant to get the mask applied to each
             * looked-up value.
             */
            private var keyLong = 0L

            /**
             * Runs when the Store class is first initialized, before any Store constructor, so the
             * tables and counters are set before the constructor's call to decodeChars.
             */
            init {
                stringTableA0 = 0
                stringTableD = null
                initTableD()
                cipherStateA = 0
                cipherStateB = 1
                initTableA()
                stateA = 0
                stateB = 1
                keyChars = charArrayOf()
                keyLong = 9078865599695669130L
            }

            // The selector expression evaluates to first + second: 0 reads path, 1 reads dirPath.
            @JvmStatic
            fun readField(args: Array<Any?>, first: Int, second: Int, hash: Int): Any {
                val notFirst = first.inv()
                val notSecond = second.inv()
                val both = (notFirst or notSecond).inv()
                val value: String
                // For getPath, first 917830249 and second -917830248 give 1, so the else branch
                // returns dirPath; for getPathName they give 0, so path is returned. Checked bit
                // by bit, the terms containing hash cancel, so any identity hash gives the same
                // choice.
                if (both * 576 + (((first or (hash.inv() or notSecond)).inv() or (second or notFirst).inv()) * 576
                                + (((notSecond or hash).inv() or both) * 576 + (second * -575 + first * -575)))
                        != 1) {
                    // args[0] must be a Store; any other object makes the cast throw
                    // ClassCastException.
                    val store = args[0] as Store
                    val counter = stateA
                    stateB = (counter + 33) % 128
                    value = store.path
                    stateB = (counter + 65) % 128
                } else {
                    val store = args[0] as Store
                    stateA = (stateB + 109) % 128
                    val counter = stateA
                    value = store.dirPath
                    stateB = (counter + 23) % 128
                }
                return value
            }

            /**
             * Sets the table to an empty array and the companion number to 55. The companion init
             * calls it once.
             */
            @JvmStatic
            fun initTableA() {
                stringTableA = byteArrayOf()
                stringTableA0 = 55
            }

            /**
             * Sets the table to an empty array and the companion number to 97. The companion init
             * calls it before initTableA.
             */
            @JvmStatic
            fun initTableD() {
                stringTableD = byteArrayOf()
                stringTableD0 = 97
            }

            /**
             * Writes its result to out[0] in stages. First, an optional per-character pass over
             * keyChars through a cached single-int helper. Then a copy of params[1] characters
             * starting at params[0], and an optional masked pass. Next, a left rotation by
             * params[3] and an optional reversal. Last, params[2] is subtracted from every code.
             * params must hold at least four entries.
             */
            private fun decodeChars(reversed: Boolean, params: IntArray, mask: String?, out: Array<Any?>) {
                cipherStateB = (cipherStateA + 11) % 128
                val maskBytes = if (mask != null) (mask as java.lang.String).getBytes("") else null
                val cursor = CharCursor()
                val offset = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                // The transformed characters replace source only locally; the companion field
                // keyChars keeps its contents.
                var source = keyChars
                if (source != null) {
                    val count = source.size
                    val decoded = CharArray(count)
                    var index = 0
                    while (index < count) {
                        val step = cipherStateA + 103
                        cipherStateB = step % 128
                        if (step % 2 == 0) {
                            val value = source[index]
                            val result = try {
                                val args = arrayOf<Any?>(value.code)
                                val cache = ReflectionCache.methodCache
                                // The resolved Method is cached under a fixed integer key. The
                                // class lookup and the name decoding therefore run only when the
                                // cache has no entry for that key.
                                var method = cache.get(-202039225)
                                if (method == null) {
                                    val type = ReflectionCache.loadClass(
                                            (TextUtils.indexOf("", "", 0) + 40677).toChar(),
                                            KeyEvent.getModifierMetaStateMask().toByte() + 1661,
                                            17 - TextUtils.lastIndexOf("", '0', 0)) as Class<*>
                                    val b: Byte = 0
                                    val names = arrayOfNulls<Any>(1)
                                    decodeTableD(b.toShort(), (b.toInt() or 0xa).toByte().toShort(), b.toInt(), names)
                                    method = type.getMethod(names[0] as String, Int::class.javaPrimitiveType)
                                    cache.put(-202039225, method)
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                // Reflection wraps a helper's failure in
                                // InvocationTargetException. Rethrowing the cause passes the
                                // helper's own exception to the caller.
                                throw e.cause ?: e
                            }
                            decoded[index] = result
                        } else {
                            val value = source[index]
                            val result = try {
                                val args = arrayOf<Any?>(value.code)
                                val cache = ReflectionCache.methodCache
                                var method = cache.get(-202039225)
                                if (method == null) {
                                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                    val maxVolume = AudioTrack.getMaxVolume()
                                    val type = ReflectionCache.loadClass(
                                            (40678 - globalActionKeyTimeout.compareTo(0L)).toChar(),
                                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 1659,
                                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 18) as Class<*>
                                    val b: Byte = 0
                                    val names = arrayOfNulls<Any>(1)
                                    decodeTableD(b.toShort(), (b.toInt() or 0xa).toByte().toShort(), b.toInt(), names)
                                    method = type.getMethod(names[0] as String, Int::class.javaPrimitiveType)
                                    cache.put(-202039225, method)
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            decoded[index] = result
                            index++
                        }
                    }
                    source = decoded
                }
                var chars = CharArray(length)
                // Takes length characters starting at offset. That range must lie inside source,
                // or arraycopy throws IndexOutOfBoundsException.
                System.arraycopy(source, offset, chars, 0, length)
                if (maskBytes != null) {
                    val masked = CharArray(length)
                    cursor.position = 0
                    // previous carries the last output character into the next helper call, so
                    // each masked character depends on the one before it. It starts at code 0.
                    var previous = '\u0000'
                    while (true) {
                        val position = cursor.position
                        if (position >= length) {
                            chars = masked
                            break
                        }
                        // A mask byte of 1 sends the character to one cached two-int helper, and
                        // any other byte sends it to a different one. Both helpers also receive
                        // previous.
                        if (maskBytes[position].toInt() == 1) {
                            val current = chars[position]
                            val result = try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = previous.code
                                args[0] = current.code
                                val cache = ReflectionCache.methodCache
                                var method = cache.get(-422236074)
                                if (method == null) {
                                    val maxVolume = AudioTrack.getMaxVolume()
                                    val type = ReflectionCache.loadClass(
                                            (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                                            1902 - (ViewConfiguration.getTapTimeout() shr 16),
                                            KeyEvent.getDeadChar(0, 0) + 20) as Class<*>
                                    val b: Byte = 0
                                    val names = arrayOfNulls<Any>(1)
                                    decodeTableD(b.toShort(), (b.toInt() or 0xd).toByte().toShort(), b.toInt(), names)
                                    val intType = Int::class.javaPrimitiveType
                                    method = type.getMethod(names[0] as String, intType, intType)
                                    cache.put(-422236074, method)
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            masked[position] = result
                        } else {
                            val current = chars[position]
                            val result = try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = previous.code
                                args[0] = current.code
                                val cache = ReflectionCache.methodCache
                                var method = cache.get(555335990)
                                if (method == null) {
                                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                    val type = ReflectionCache.loadClass(
                                            packedPositionForGroup.compareTo(0L).toChar(),
                                            1187 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                                            18 - TextUtils.indexOf("", '0')) as Class<*>
                                    val b: Byte = 0
                                    val b1 = (b + 1).toByte()
                                    val names = arrayOfNulls<Any>(1)
                                    decodeTableD(b.toShort(), b1.toShort(), (b1 - 1).toByte().toInt(), names)
                                    val intType = Int::class.javaPrimitiveType
                                    method = type.getMethod(names[0] as String, intType, intType)
                                    cache.put(555335990, method)
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            masked[position] = result
                        }
                        // The loop ends only when cursor.position reaches length. Within the loop
                        // body, only the cached call on the cursor below can change that position.
                        previous = masked[cursor.position]
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = cursor
                            args[0] = cursor
                            val cache = ReflectionCache.methodCache
                            var method = cache.get(-699338306)
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                        Drawable.resolveOpacity(0, 0).toChar(),
                                        TextUtils.indexOf("", "", 0, 0) + 2119,
                                        18 - TextUtils.lastIndexOf("", '0', 0, 0)) as Class<*>
                                val b: Byte = 0
                                val b1: Byte = b
                                val names = arrayOfNulls<Any>(1)
                                decodeTableD(b.toShort(), b1.toShort(), b1.toInt(), names)
                                method = type.getMethod(names[0] as String, Any::class.java, Any::class.java)
                                cache.put(-699338306, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                var index: Int
                // Rotates left by rotation. For length 5 and rotation 2, split is 3: copy[0..2)
                // moves to the end and copy[2..5) to the front, turning abcde into cdeab. rotation
                // must not exceed length, or split goes negative and arraycopy throws.
                if (rotation > 0) {
                    cipherStateB = (cipherStateA + 89) % 128
                    val copy = CharArray(length)
                    index = 0
                    System.arraycopy(chars, 0, copy, 0, length)
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                } else {
                    index = 0
                }
                // Writes chars back to front into a new array, so cdeab becomes baedc.
                if (reversed) {
                    val copy = CharArray(length)
                    while (true) {
                        cursor.position = index
                        index = cursor.position
                        if (index >= length) {
                            break
                        }
                        copy[index] = chars[length - index - 1]
                        index++
                    }
                    cipherStateA = (cipherStateB + 43) % 128
                    chars = copy
                }
                // Subtracts params[2] from every code; for example, a shift of 3 turns d (100)
                // into a (97). This is the same value as shift, read again from params.
                if (shift > 0) {
                    val step = cipherStateB + 123
                    cipherStateA = step % 128
                    val parity = step % 2
                    var position = 0
                    while (true) {
                        cursor.position = position
                        position = cursor.position
                        if (position >= length) {
                            break
                        }
                        chars[position] = (chars[position].code - params[2]).toChar()
                        position++
                    }
                }
                // The String constructor copies chars, so the result does not change if the array
                // does afterwards.
                out[0] = String(chars)
            }

            /**
             * Decodes encoded in two passes over a KeyedCursor that carries key. The first pass
             * maps each character through a cached helper, which also receives the cursor twice.
             * Its Long result is XORed with keyLong xor 0x2c16bbe08905f4ef. The second pass keeps
             * each stored value as a character. Both passes move forward only through the cached
             * call on the cursor.
             */
            private fun decodeKeyed(encoded: String?, key: Int, out: Array<Any?>) {
                val step = cipherStateA + 103
                cipherStateB = step % 128
                val chars: CharArray?
                if (step % 2 == 0) {
                    val zero = 61 / 0
                    chars = if (encoded == null) null else encoded.toCharArray()
                } else if (encoded == null) {
                    chars = null
                } else {
                    chars = encoded.toCharArray()
                }
                val cursor = KeyedCursor()
                cursor.key = key
                // encoded must not be null: the !! throws NullPointerException before any
                // decoding.
                val length = chars!!.size
                val values = LongArray(length)
                cursor.position = 0
                cipherStateA = (cipherStateB + 39) % 128
                while (true) {
                    val position = cursor.position
                    if (position >= chars.size) {
                        val decoded = CharArray(length)
                        cursor.position = 0
                        while (true) {
                            val index = cursor.position
                            if (index >= chars.size) {
                                out[0] = String(decoded)
                                return
                            }
                            // toInt().toChar() keeps the low 16 bits, so a stored value of 0x10041
                            // becomes the character with code 0x41.
                            decoded[index] = values[index].toInt().toChar()
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = cursor
                                args[0] = cursor
                                val cache = ReflectionCache.methodCache
                                var method = cache.get(839647612)
                                if (method == null) {
                                    val complexToFloat = TypedValue.complexToFloat(0)
                                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                    val type = ReflectionCache.loadClass(
                                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                                            packedPositionForChild.compareTo(0L) + 1007,
                                            android.os.Process.getGidForName("") + 16) as Class<*>
                                    val b: Byte = 0
                                    val names = arrayOfNulls<Any>(1)
                                    decodeTableD(b.toShort(), (b.toInt() or 0x24).toByte().toShort(), b.toInt(), names)
                                    method = type.getMethod(names[0] as String, Any::class.java, Any::class.java)
                                    cache.put(839647612, method)
                                }
                                (method as Method).invoke(null, *args)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            cipherStateA = (cipherStateB + 53) % 128
                        }
                    }
                    val value = chars[position]
                    val cache = ReflectionCache.methodCache
                    val lookup = try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = cursor
                        args[1] = cursor
                        args[0] = value.code
                        var method = cache.get(19467782)
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val mark = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
                            val base = 2232 - TextUtils.lastIndexOf("", '0')
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            method = (ReflectionCache.loadClass(mark, base,
                                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 19) as Class<*>)
                                    .getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            cache.put(19467782, method)
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[position] = lookup xor (keyLong xor 0x2c16bbe08905f4efL)
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method = cache.get(839647612)
                        if (method == null) {
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val type = ReflectionCache.loadClass(
                                    (elapsedRealtime.compareTo(0L) - 1).toChar(),
                                    1007 - uptimeMillis.compareTo(0L),
                                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 15) as Class<*>
                            val b: Byte = 0
                            val names = arrayOfNulls<Any>(1)
                            decodeTableD(b.toShort(), (b.toInt() or 0x24).toByte().toShort(), b.toInt(), names)
                            method = type.getMethod(names[0] as String, Any::class.java, Any::class.java)
                            cache.put(839647612, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }

            /**
             * Builds an ISO-8859-1 string of count × 2 + 1 bytes. The first byte is start + 100,
             * and each later byte adds the next table entry, read from index offset + 5 onward
             * because cursor is bumped before every read. Every call in runChecks passes count 0,
             * so it writes one byte and reads no table entry.
             */
            private fun decodeTableA(start: Short, count: Byte, offset: Short, out: Array<Any?>) {
                var cursor = offset + 4
                var value = start + 100
                val table = stringTableA
                val last = count * 2
                val bytes = ByteArray(last + 1)
                var index: Int
                if (table == null) {
                    value = last + cursor
                    index = 0
                } else {
                    index = 0
                }
                while (true) {
                    cursor++
                    bytes[index] = value.toByte()
                    if (index == last) {
                        out[0] = String(bytes, Charsets.ISO_8859_1)
                        return
                    }
                    val delta = table!![cursor]
                    index++
                    value += delta
                }
            }

            /**
             * The result holds 1 - count × 2 bytes, so count 0 yields one byte and returns before
             * touching the table. That byte is 110 - base when stringTableD is non-null, or
             * position × 3 + 4 when it is null. Every call in this file passes count 0.
             */
            private fun decodeTableD(count: Short, base: Short, position: Int, out: Array<Any?>) {
                var value = 110 - base
                val table = stringTableD
                var cursor = position * 3 + 4
                val doubled = count * 2
                val bytes = ByteArray(1 - doubled)
                val last = 0 - doubled
                var index: Int
                if (table == null) {
                    val previous = cursor
                    cursor++
                    value = previous + last
                    index = 0
                } else {
                    index = 0
                }
                while (true) {
                    bytes[index] = value.toByte()
                    val next = index + 1
                    if (index == last) {
                        out[0] = String(bytes, Charsets.ISO_8859_1)
                        return
                    }
                    val delta = table!![cursor]
                    cursor++
                    value += delta
                    index = next
                }
            }

            @JvmStatic
            fun runChecks(seed: Int, salt: Int): Array<Any?> {
                val results: Array<Any?> = run {
                    try {
                        // Two method names are decoded first. The loop below calls each on the
                        // same decoded class and stops at the first that returns true.
                        val methodNames = arrayOfNulls<String>(2)
                        val firstName = arrayOfNulls<Any>(1)
                        decodeKeyed("", 21433 - KeyEvent.keyCodeFromString(""), firstName)
                        methodNames[0] = (firstName[0] as String).intern()
                        val secondName = arrayOfNulls<Any>(1)
                        decodeKeyed("", TextUtils.getCapsMode("", 0, 0) + 47137, secondName)
                        methodNames[1] = (secondName[0] as String).intern()
                        var index = 0
                        while (true) {
                            // Reached after both queries return false. Slot 1 then equals seed, so
                            // the test after run lets processing continue.
                            if (index >= 2) {
                                val found = arrayOfNulls<Any>(4)
                                val ids = IntArray(1)
                                found[0] = ids
                                val flags = IntArray(1)
                                found[1] = flags
                                found[3] = IntArray(1)
                                ids[0] = seed
                                flags[0] = seed
                                found[2] = null
                                val inverted = seed.inv()
                                // Each result passes the helper a value mixed from seed and fixed
                                // masks as its third argument. The second argument is 0 where slot
                                // 1 equals seed and 16 where a code is set.
                                val mixedArg = (0xc6ca3c5a.toInt() or inverted) * 754 +
                                        (((0xcfff3c7b.toInt() or seed).inv() or (0xfbf7d3e5.toInt() or inverted).inv()) * -754 +
                                                (((0xc6ca3c5a.toInt() or seed).inv() or 0x3000c384 or (0xcbf71061.toInt() or seed).inv()) * -754
                                                        - 942091698))
                                val value = try {
                                    val args = arrayOfNulls<Any>(3)
                                    args[2] = mixedArg
                                    args[1] = 0
                                    args[0] = salt
                                    val cache = ReflectionCache.methodCache
                                    var method = cache.get(-92680163)
                                    if (method == null) {
                                        val mark = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                                        val length = PointF.length(0.0f, 0.0f)
                                        val type = ReflectionCache.loadClass(mark,
                                                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 1843,
                                                TextUtils.indexOf("", '0', 0) + 21) as Class<*>
                                        // With stringTableA0 at 55, b is 1 and b1 is 0, so
                                        // decodeTableA gets count 0 and offset -1.
                                        val b = (stringTableA0 and 1).toByte()
                                        val b1 = (b - 1).toByte()
                                        val names = arrayOfNulls<Any>(1)
                                        decodeTableA(b.toShort(), b1, (b1 - 1).toByte().toShort(), names)
                                        val intType = Int::class.javaPrimitiveType
                                        method = type.getMethod(names[0] as String, intType, intType, intType)
                                        cache.put(-92680163, method)
                                    }
                                    (method as Method).invoke(null, *args) as Int
                                } catch (e: Throwable) {
                                    throw e.cause ?: e
                                }
                                (found[3] as IntArray)[0] = value
                                return@run found
                            }
                            stateA = (stateB + 87) % 128
                            val name = methodNames[index]
                            val className = arrayOfNulls<Any>(1)
                            decodeKeyed("", android.os.Process.getGidForName("") + 38372, className)
                            val type = Class.forName((className[0] as String).intern())
                            // The result is cast to Boolean. A true answer ends the loop with code
                            // 1, and false moves on to the next name.
                            if (type.getMethod(name).invoke(type) as Boolean) {
                                val found = arrayOfNulls<Any>(4)
                                val ids = IntArray(1)
                                found[0] = ids
                                val flags = IntArray(1)
                                found[1] = flags
                                found[3] = IntArray(1)
                                ids[0] = seed
                                // Code 1 makes slot 1 differ from seed, so the test after run
                                // returns this array.
                                flags[0] = seed xor 1
                                found[2] = null
                                val flipped = (0xed974d79.toInt() or seed).inv()
                                val mixedArg = (flipped or 0x5950409) * 196 + ((0xe8024970.toInt() or flipped) * -196 + 1624635106)
                                val value = try {
                                    val args = arrayOfNulls<Any>(3)
                                    args[2] = mixedArg
                                    args[1] = 16
                                    args[0] = salt
                                    val cache = ReflectionCache.methodCache
                                    var method = cache.get(-92680163)
                                    if (method == null) {
                                        val target = ReflectionCache.loadClass(
                                                (android.os.Process.getGidForName("") + 1).toChar(),
                                                1842 - TextUtils.indexOf("", '0', 0, 0),
                                                TextUtils.getOffsetBefore("", 0) + 20) as Class<*>
                                        val b = (stringTableA0 and 1).toByte()
                                        val b1 = (b - 1).toByte()
                                        val names = arrayOfNulls<Any>(1)
                                        decodeTableA(b.toShort(), b1, (b1 - 1).toByte().toShort(), names)
                                        val intType = Int::class.javaPrimitiveType
                                        method = target.getMethod(names[0] as String, intType, intType, intType)
                                        cache.put(-92680163, method)
                                    }
                                    (method as Method).invoke(null, *args) as Int
                                } catch (e: Throwable) {
                                    throw e.cause ?: e
                                }
                                (found[3] as IntArray)[0] = value
                                return@run found
                            }
                            index++
                        }
                    } catch (e: Exception) {
                        // Any failure of the lookups above yields the seed ^ 2 result below.
                    }
                    val found = arrayOfNulls<Any>(4)
                    val ids = IntArray(1)
                    found[0] = ids
                    val flags = IntArray(1)
                    found[1] = flags
                    found[3] = IntArray(1)
                    ids[0] = seed
                    flags[0] = seed xor 2
                    found[2] = null
                    val mixedArg = (0x3832df01 or (0xccf9f505.toInt() or seed.inv()).inv()) * 56 +
                            (((seed or 0x3832df01).inv() or 0xccf9f505.toInt()) * 56 + 981351430)
                    val value = try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = mixedArg
                        args[1] = 16
                        args[0] = salt
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(-92680163)
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                    View.resolveSize(0, 0).toChar(),
                                    View.resolveSizeAndState(0, 0, 0) + 1843,
                                    20 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)) as Class<*>
                            val b = (stringTableA0 and 1).toByte()
                            val b1 = (b - 1).toByte()
                            val names = arrayOfNulls<Any>(1)
                            decodeTableA(b.toShort(), b1, (b1 - 1).toByte().toShort(), names)
                            val intType = Int::class.javaPrimitiveType
                            method = type.getMethod(names[0] as String, intType, intType, intType)
                            cache.put(-92680163, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    (found[3] as IntArray)[0] = value
                    found
                }
                // Only code 0, from the loop finishing with both queries false, lets the next
                // stage run.
                if (seed != (results[1] as IntArray)[0]) {
                    return results
                }
                val cache = ReflectionCache.methodCache
                // A cached no-argument static helper supplies the Long reading that is combined
                // with the constant and seed below.
                val reading = try {
                    var method = cache.get(1080681465)
                    if (method == null) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val type = ReflectionCache.loadClass(
                                (elapsedRealtime.compareTo(0L) - 1).toChar(),
                                2001 - (ViewConfiguration.getPressedStateDuration() shr 16),
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 20) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        val names = arrayOfNulls<Any>(1)
                        decodeTableA(b.toShort(), b1, (b1 - 1).toByte().toShort(), names)
                        method = type.getMethod(names[0] as String)
                        cache.put(1080681465, method)
                    }
                    (method as Method).invoke(null) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val constant = -1417513732L
                val factor = -755L
                val allOnes = -1L
                val common = ((constant xor allOnes) or (reading xor allOnes)) xor allOnes
                val union = reading or constant
                val widened = seed.toLong()
                val mixed = 756L * ((widened xor allOnes) or union) +
                        (-756L * (common or ((union or widened) xor allOnes)) +
                                (1512L * common + (factor * reading + factor * constant))) + 1445229265L
                val notSeed = seed.inv()
                val lowMask = (0x58130986 or notSeed) * 754 +
                        (((0x5a7bbbde or seed).inv() or (0xa7ecf7fd.toInt() or notSeed).inv()) * -754 +
                                (((0x58130986 or seed).inv() or 0xa5844421.toInt() or (0x268b3dc or seed).inv()) * -754 + 702667967))
                val highMask = IntMixer.mix((0x3656c1da or seed).inv() or (0x73fee87a or notSeed).inv() or 0x3256c05a, -370,
                        ((0x3656c1da or notSeed).inv() or (0x73fee87a or seed).inv()) * -370 + 635053406, -1050541548)
                val checked: Array<Any?>
                // The low and high 32-bit halves of mixed are masked separately and ORed. Only a
                // result of exactly 1 sets code 0xa; any other result keeps slot 1 equal to seed.
                if (((mixed.toInt() and lowMask) or ((mixed shr 32).toInt() and highMask)) == 1) {
                    checked = arrayOfNulls(4)
                    val ids = IntArray(1)
                    checked[0] = ids
                    val flags = IntArray(1)
                    checked[1] = flags
                    checked[3] = IntArray(1)
                    ids[0] = seed
                    flags[0] = seed xor 0xa
                    checked[2] = null
                    val masked = (0x1843e3a8 or notSeed).inv()
                    val mixedArg = ((0x13170fa1 or notSeed).inv() or 0xe4a81056.toInt() or masked) * 594 +
                            ((0x100303a0 or (0x13170fa1 or seed).inv() or masked) * 594 +
                                    (((0xece8f05e.toInt() or notSeed).inv() or 0x100303a0) * -1188 - 373843042))
                    val value = try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = mixedArg
                        args[1] = 16
                        args[0] = salt
                        var method = cache.get(-92680163)
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                                    1843 - TextUtils.getTrimmedLength(""),
                                    20 - View.resolveSizeAndState(0, 0, 0)) as Class<*>
                            val b = (stringTableA0 and 1).toByte()
                            val b1 = (b - 1).toByte()
                            val names = arrayOfNulls<Any>(1)
                            decodeTableA(b.toShort(), b1, (b1 - 1).toByte().toShort(), names)
                            val intType = Int::class.javaPrimitiveType
                            method = type.getMethod(names[0] as String, intType, intType, intType)
                            cache.put(-92680163, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    (checked[3] as IntArray)[0] = value
                } else {
                    checked = arrayOfNulls(4)
                    val ids = IntArray(1)
                    checked[0] = ids
                    val flags = IntArray(1)
                    checked[1] = flags
                    checked[3] = IntArray(1)
                    ids[0] = seed
                    flags[0] = seed
                    checked[2] = null
                    val mixedArg = ((0x2a9c196c or notSeed).inv() or 0x540e413 or (0xffebeff3.toInt() or seed).inv()) * 676 +
                            (((0x2fc8ed73 or notSeed).inv() or 0xd0230280.toInt()) * 676 +
                                    ((0x2fdcfd7f or seed) * -676 - 1208812666))
                    val value = try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = mixedArg
                        args[1] = 0
                        args[0] = salt
                        var method = cache.get(-92680163)
                        if (method == null) {
                            val mark = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val type = ReflectionCache.loadClass(mark,
                                    globalActionKeyTimeout.compareTo(0L) + 1842,
                                    KeyEvent.getModifierMetaStateMask().toByte() + 21) as Class<*>
                            val b = (stringTableA0 and 1).toByte()
                            val b1 = (b - 1).toByte()
                            val names = arrayOfNulls<Any>(1)
                            decodeTableA(b.toShort(), b1, (b1 - 1).toByte().toShort(), names)
                            val intType = Int::class.javaPrimitiveType
                            method = type.getMethod(names[0] as String, intType, intType, intType)
                            cache.put(-92680163, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    (checked[3] as IntArray)[0] = value
                }
                // Code 0xa returns here; code 0 continues to the file stage.
                if (seed != (checked[1] as IntArray)[0]) {
                    return checked
                }
                // line keeps the first file's first line only when the file is readable, the line
                // differs from the decoded expected text and the counter step is even. An
                // unreadable file, a match or any Exception gives null.
                val line: String? = run {
                    try {
                        val pathOut = arrayOfNulls<Any>(1)
                        decodeKeyed("", Color.green(0) + 59351, pathOut)
                        // Each file path comes from decodeKeyed with a fixed key, so every call
                        // reads the same files.
                        val file = File((pathOut[0] as String).intern())
                        if (!file.canRead()) {
                            stateA = (stateB + 101) % 128
                            return@run null
                        }
                        // Both readers are closed on every path out of this block, including when
                        // readLine or decodeChars throws.
                        val reader: Reader = FileReader(file)
                        val bufferedReader = BufferedReader(reader)
                        var value: String? = null
                        val matches = try {
                            value = bufferedReader.readLine()
                            val params = intArrayOf()
                            val expected = arrayOfNulls<Any>(1)
                            decodeChars(true, params, null, expected)
                            // readLine returns null for an empty file, so value!! then throws
                            // NullPointerException. The catch closes the readers and rethrows, and
                            // the outer catch turns that into null.
                            value!! == (expected[0] as String).intern()
                        } catch (e: Throwable) {
                            reader.close()
                            bufferedReader.close()
                            throw e
                        }
                        if (matches) {
                            reader.close()
                            bufferedReader.close()
                            return@run null
                        }
                        // For a non-matching line the counter decides: with stateB at 1, step is
                        // 22 (even), so the line is returned and stateA becomes 22.
                        val step = stateB + 21
                        stateA = step % 128
                        reader.close()
                        bufferedReader.close()
                        if (step % 2 == 0) {
                            return@run value
                        }
                    } catch (e: Exception) {
                        return@run null
                    }
                    // Reached only on an odd step; the division throws.
                    val zero = 78 / 0
                    null
                }
                // The second file must be readable and have a first line equal to the decoded
                // text. Any Exception, including one from a null first line, counts as no match.
                val secondMatches: Boolean = try {
                    val pathOut = arrayOfNulls<Any>(1)
                    decodeKeyed("", KeyEvent.getModifierMetaStateMask().toByte() + 10434, pathOut)
                    val file = File((pathOut[0] as String).intern())
                    if (file.canRead()) {
                        val reader: Reader = FileReader(file)
                        val bufferedReader = BufferedReader(reader)
                        try {
                            val value: String? = bufferedReader.readLine()
                            val params = intArrayOf()
                            val expected = arrayOfNulls<Any>(1)
                            decodeChars(true, params, "", expected)
                            value!! == (expected[0] as String).intern()
                        } finally {
                            reader.close()
                            bufferedReader.close()
                        }
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    false
                }
                if (secondMatches) {
                    // Checked only after the second file matches. When the third file is readable,
                    // its first-line comparison decides; when it is not, the result is the parity
                    // of stateA + 17.
                    val thirdMatches: Boolean = run {
                        try {
                            val pathOut = arrayOfNulls<Any>(1)
                            decodeKeyed("", ImageFormat.getBitsPerPixel(0) + 64218, pathOut)
                            val file = File((pathOut[0] as String).intern())
                            if (file.canRead()) {
                                val reader: Reader = FileReader(file)
                                val bufferedReader = BufferedReader(reader)
                                val matches = try {
                                    val value: String? = bufferedReader.readLine()
                                    val params = intArrayOf()
                                    val expected = arrayOfNulls<Any>(1)
                                    decodeChars(true, params, "", expected)
                                    value!! == (expected[0] as String).intern()
                                } finally {
                                    reader.close()
                                    bufferedReader.close()
                                }
                                return@run matches
                            }
                        } catch (e: Exception) {
                            return@run false
                        }
                        val step = stateA + 17
                        stateB = step % 128
                        step % 2 == 0
                    }
                    // Code 0x14 needs both file matches and a non-null line, which is carried out
                    // in slot 2.
                    if (thirdMatches && line != null) {
                        val found = arrayOfNulls<Any>(4)
                        val ids = IntArray(1)
                        found[0] = ids
                        val flags = IntArray(1)
                        found[1] = flags
                        found[3] = IntArray(1)
                        ids[0] = seed
                        flags[0] = seed xor 0x14
                        found[2] = line
                        val mixedArg = ((0xef1a7ee1.toInt() or notSeed).inv() or 0x6125421) * 420 +
                                ((seed or 0xef1a7ee1.toInt()).inv() * 420 + 1452472490)
                        val value = try {
                            val args = arrayOfNulls<Any>(3)
                            args[2] = mixedArg
                            args[1] = 16
                            args[0] = salt
                            val methods = ReflectionCache.methodCache
                            var method = methods.get(-92680163)
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                        (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                                        1843 - Drawable.resolveOpacity(0, 0),
                                        (android.os.Process.myPid() shr 22) + 20) as Class<*>
                                val b = (stringTableA0 and 1).toByte()
                                val b1 = (b - 1).toByte()
                                val names = arrayOfNulls<Any>(1)
                                decodeTableA(b.toShort(), b1, (b1 - 1).toByte().toShort(), names)
                                val intType = Int::class.javaPrimitiveType
                                method = type.getMethod(names[0] as String, intType, intType, intType)
                                methods.put(-92680163, method)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        (found[3] as IntArray)[0] = value
                        return found
                    }
                }
                // Reached when the file stage does not fire: slot 1 equals seed, slot 2 is null
                // and the helper gets 0 as its second argument.
                val found = arrayOfNulls<Any>(4)
                val ids = IntArray(1)
                found[0] = ids
                val flags = IntArray(1)
                found[1] = flags
                found[3] = IntArray(1)
                ids[0] = seed
                flags[0] = seed
                found[2] = null
                val mixedArg = (seed or 0xcbf37f3b.toInt()) * 465 +
                        ((0xc8a02b22.toInt() or (0xc373571b.toInt() or seed).inv()) * 930 +
                                (((seed or 0xc8a02b22.toInt()).inv() or 0xc373571b.toInt()) * -465 + 869358686))
                val value = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = mixedArg
                    args[1] = 0
                    args[0] = salt
                    val methods = ReflectionCache.methodCache
                    var method = methods.get(-92680163)
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val type = ReflectionCache.loadClass(
                                (1 - zoomControlsTimeout.compareTo(0L)).toChar(),
                                1843 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 20) as Class<*>
                        val b = (stringTableA0 and 1).toByte()
                        val b1 = (b - 1).toByte()
                        val names = arrayOfNulls<Any>(1)
                        decodeTableA(b.toShort(), b1, (b1 - 1).toByte().toShort(), names)
                        val intType = Int::class.javaPrimitiveType
                        method = type.getMethod(names[0] as String, intType, intType, intType)
                        methods.put(-92680163, method)
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (found[3] as IntArray)[0] = value
                return found
            }
        }
    }

    /** Formats log file names and log lines with thread-local date formats. */
    class LogFormatter : Formatter {
        /**
         * Each thread gets its own SimpleDateFormat, because that class keeps mutable state while
         * formatting. This one gives the full date and time to milliseconds for formatLine.
         */
        private val dateFormat: ThreadLocal<SimpleDateFormat> =
                object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat {
                return SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH)
            }
        }
        /**
         * Date-only form that formatTime writes ahead of the decoded suffix.
         */
        private val timeFormat: ThreadLocal<SimpleDateFormat> =
                object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat {
                return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            }
        }
        /**
         * Per-thread Date reused by both format methods. setTime overwrites it before each use, so
         * a value from an earlier call on the same thread never carries over.
         */
        private val currentDate: ThreadLocal<Date> = object : ThreadLocal<Date>() {
            override fun initialValue(): Date {
                return Date()
            }
        }
        /**
         * Decoded once per instance in init and used as the String.format pattern in formatLine,
         * which passes six arguments.
         */
        private val pattern: String

        init {
            val length = 18 - View.resolveSizeAndState(0, 0, 0)
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val offset = -1 - packedPositionForChild.compareTo(0L)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val key = (zoomControlsTimeout.compareTo(0L) - 1).toChar()
            val out = arrayOfNulls<Any>(1)
            // Every LogFormatter decodes the pattern again in its own constructor; the companion
            // keeps no cached copy.
            decodeString(length, offset, key, out)
            this.pattern = (out[0] as String).intern()
        }

        /**
         * The date part depends only on the calendar day of time in the default time zone, so two
         * times on the same day give the same string.
         */
        override fun formatTime(time: Long): String {
            currentDate.get().setTime(time)
            val builder = StringBuilder().append(timeFormat.get().format(currentDate.get()))
            val length = TextUtils.indexOf("", '0', 0, 0) + 5
            val offset = TextUtils.indexOf("", '0') + 19
            val key = (31612 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
            val out = arrayOfNulls<Any>(1)
            decodeString(length, offset, key, out)
            val value = StringAppender.appendInterned(out[0] as String, builder)
            // Returns only when callStateB + 73 is even. With callStateB at 1, step is 74, so
            // callStateA becomes 74 and the value is returned.
            val step = callStateB + 73
            callStateA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return value
        }

        /**
         * Fills pattern with six arguments in this order: the timestamp to milliseconds, the
         * process ID, the platform thread ID, logLevel, threadId and message.
         */
        override fun formatLine(
            time: Long,
            logLevel: String?,
            threadId: String?,
            message: String?
        ): String {
            callStateA = (callStateB + 101) % 128
            currentDate.get().setTime(time)
            val value = String.format(Locale.ENGLISH, pattern,
                    dateFormat.get().format(currentDate.get()),
                    android.os.Process.myPid(),
                    android.os.Process.myTid(),
                    logLevel,
                    threadId,
                    message)
            // callStateB moves from the callStateA just set, so both counters advance on every
            // line formatted.
            callStateB = (callStateA + 103) % 128
            return value
        }

        companion object {
            /**
             * Delta table read by decodeTable. initTable sets it to an empty array.
             */
            private var tableBytes: ByteArray? = null
            private var tableSeed = 0
            /**
             * decodeStateA and decodeStateB step through decodeString, and callStateA and
             * callStateB through the two format methods. Both pairs are shared by all LogFormatter
             * instances.
             */
            private var decodeStateA = 0
            private var decodeStateB = 0
            private var callStateA = 0
            private var callStateB = 0
            /**
             * decodeString indexes this array from offset; the init block assigns it.
             */
            private var keyTable: CharArray? = null
            /**
             * Passed as the third argument to the four-argument mixing helper for every decoded
             * character.
             */
            private var keySeed = 0L

            init {
                initTable()
                decodeStateA = 0
                decodeStateB = 1
                callStateA = 0
                callStateB = 1
                keyTable = charArrayOf()
                keySeed = -3737585658779193509L
            }

            @JvmStatic
            fun initTable() {
                tableBytes = byteArrayOf()
                tableSeed = 88
            }

            /**
             * Builds a string of length characters. For each position, it maps a keyTable
             * character through a cached single-int helper to a Long. It then mixes that with the
             * cursor position, keySeed and key through a cached four-argument helper and stores
             * the result. A second pass keeps the low 16 bits of each stored value. The
             * PositionCursor moves only through a cached two-argument helper.
             */
            private fun decodeString(length: Int, offset: Int, key: Char, out: Array<Any?>) {
                val cursor = PositionCursor()
                val values = LongArray(length)
                cursor.position = 0
                while (true) {
                    val position = cursor.position
                    if (position >= length) {
                        val chars = CharArray(length)
                        cursor.position = 0
                        while (true) {
                            val index = cursor.position
                            if (index >= length) {
                                out[0] = String(chars)
                                return
                            }
                            decodeStateB = (decodeStateA + 95) % 128
                            // Conversion keeps only the low 16 bits of each mixed Long.
                            chars[index] = values[index].toInt().toChar()
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = cursor
                                args[0] = cursor
                                val cache = ReflectionCache.methodCache
                                var method = cache.get(-1271829362)
                                if (method == null) {
                                    val mirror = AndroidCharacter.getMirror('0') - 48
                                    val maxVolume = AudioTrack.getMaxVolume()
                                    val type = ReflectionCache.loadClass(mirror,
                                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 1285,
                                            27 - (android.os.Process.myPid() shr 22)) as Class<*>
                                    val b: Byte = 1
                                    val b1 = (-b).toByte()
                                    val names = arrayOfNulls<Any>(1)
                                    decodeTable(b, b1.toShort(), (b1 + 1).toByte().toShort(), names)
                                    method = type.getMethod(names[0] as String, Any::class.java, Any::class.java)
                                    cache.put(-1271829362, method)
                                }
                                (method as Method).invoke(null, *args)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        }
                    }
                    val step = decodeStateB + 39
                    decodeStateA = step % 128
                    // Step parity picks the keyTable index: offset shifted left by position on an
                    // odd step, and offset + position on an even one.
                    if (step % 2 != 0) {
                        val source = keyTable!![offset shl position]
                        val cache = ReflectionCache.methodCache
                        val lookup = try {
                            val args = arrayOf<Any?>(source.code)
                            var method = cache.get(-1686882066)
                            if (method == null) {
                                val mark = (ImageFormat.getBitsPerPixel(0) + 47458).toChar()
                                val base = TextUtils.lastIndexOf("", '0') + 1150
                                val complexToFloat = TypedValue.complexToFloat(0)
                                val type = ReflectionCache.loadClass(mark, base,
                                        (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 19) as Class<*>
                                val b: Byte = 2
                                val b1 = (b - 3).toByte()
                                val names = arrayOfNulls<Any>(1)
                                decodeTable(b, b1.toShort(), (b1 + 1).toByte().toShort(), names)
                                method = type.getMethod(names[0] as String, Int::class.javaPrimitiveType)
                                cache.put(-1686882066, method)
                            }
                            (method as Method).invoke(null, *args) as Long
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // The position passed to the mixer comes from the cursor, so two equal
                        // source characters at different positions can mix to different values.
                        val current = cursor.position.toLong()
                        val seed = keySeed
                        val mixed = try {
                            val args = arrayOfNulls<Any>(4)
                            args[3] = key.code
                            args[2] = seed
                            args[1] = current
                            args[0] = lookup
                            var method = cache.get(-489853958)
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                        ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 58377).toChar(),
                                        TextUtils.indexOf("", '0', 0, 0) + 1022,
                                        18 - (KeyEvent.getMaxKeyCode() shr 16)) as Class<*>
                                val b: Byte = 0
                                val b1 = (b - 1).toByte()
                                val names = arrayOfNulls<Any>(1)
                                decodeTable(b, b1.toShort(), (b1 + 1).toByte().toShort(), names)
                                val longType = Long::class.javaPrimitiveType
                                method = type.getMethod(names[0] as String, longType, longType, longType,
                                        Int::class.javaPrimitiveType)
                                cache.put(-489853958, method)
                            }
                            (method as Method).invoke(null, *args) as Long
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        values[position] = mixed
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = cursor
                            args[0] = cursor
                            var method = cache.get(-1271829362)
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                        (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                                        1286 - TextUtils.indexOf("", "", 0, 0),
                                        27 - Color.red(0)) as Class<*>
                                val b: Byte = 1
                                val b1 = (-b).toByte()
                                val names = arrayOfNulls<Any>(1)
                                decodeTable(b, b1.toShort(), (b1 + 1).toByte().toShort(), names)
                                method = type.getMethod(names[0] as String, Any::class.java, Any::class.java)
                                cache.put(-1271829362, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        val source = keyTable!![offset + position]
                        val cache = ReflectionCache.methodCache
                        val lookup = try {
                            val args = arrayOf<Any?>(source.code)
                            var method = cache.get(-1686882066)
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                        (TextUtils.getOffsetBefore("", 0) + 47457).toChar(),
                                        Color.rgb(0, 0, 0) + 16778365,
                                        Color.red(0) + 19) as Class<*>
                                val b: Byte = 2
                                val b1 = (b - 3).toByte()
                                val names = arrayOfNulls<Any>(1)
                                decodeTable(b, b1.toShort(), (b1 + 1).toByte().toShort(), names)
                                method = type.getMethod(names[0] as String, Int::class.javaPrimitiveType)
                                cache.put(-1686882066, method)
                            }
                            (method as Method).invoke(null, *args) as Long
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val current = cursor.position.toLong()
                        val seed = keySeed
                        val mixed = try {
                            val args = arrayOfNulls<Any>(4)
                            args[3] = key.code
                            args[2] = seed
                            args[1] = current
                            args[0] = lookup
                            var method = cache.get(-489853958)
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                        (58377 - View.MeasureSpec.getSize(0)).toChar(),
                                        1021 - (KeyEvent.getMaxKeyCode() shr 16),
                                        18 - ExpandableListView.getPackedPositionType(0L)) as Class<*>
                                val b: Byte = 0
                                val b1 = (b - 1).toByte()
                                val names = arrayOfNulls<Any>(1)
                                decodeTable(b, b1.toShort(), (b1 + 1).toByte().toShort(), names)
                                val longType = Long::class.javaPrimitiveType
                                method = type.getMethod(names[0] as String, longType, longType, longType,
                                        Int::class.javaPrimitiveType)
                                cache.put(-489853958, method)
                            }
                            (method as Method).invoke(null, *args) as Long
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        values[position] = mixed
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = cursor
                            args[0] = cursor
                            var method = cache.get(-1271829362)
                            if (method == null) {
                                val mark = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                                val maxVolume = AudioTrack.getMaxVolume()
                                val type = ReflectionCache.loadClass(mark,
                                        1287 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 27) as Class<*>
                                val b: Byte = 1
                                val b1 = (-b).toByte()
                                val names = arrayOfNulls<Any>(1)
                                decodeTable(b, b1.toShort(), (b1 + 1).toByte().toShort(), names)
                                method = type.getMethod(names[0] as String, Any::class.java, Any::class.java)
                                cache.put(-1271829362, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
            }

            /**
             * The result holds 1 - count × 4 bytes, so count 0 gives one byte and returns before
             * reading the table. That byte is 73 - start, since adding last leaves it unchanged
             * when the table is null. Every call here passes count 0, as b1 + 1 with b1 = -1.
             */
            private fun decodeTable(start: Byte, offset: Short, count: Short, out: Array<Any?>) {
                val table = tableBytes
                val quadrupled = count * 4
                var cursor = offset + 4
                var value = 73 - start
                val bytes = ByteArray(1 - quadrupled)
                val last = 0 - quadrupled
                var index: Int
                if (table == null) {
                    value += last
                    index = 0
                } else {
                    index = 0
                }
                while (true) {
                    bytes[index] = value.toByte()
                    val next = index + 1
                    cursor++
                    if (index == last) {
                        out[0] = String(bytes, Charsets.ISO_8859_1)
                        return
                    }
                    value += table!![cursor]
                    index = next
                }
            }
        }
    }
}
