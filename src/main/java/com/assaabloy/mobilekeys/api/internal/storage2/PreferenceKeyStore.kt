/*
 * Checks whether an encrypted entry kept in private shared preferences is shorter than a fixed
 * size. If it is, the entry is decrypted, padded with zero bytes to that size, encrypted again,
 * and the new data and IV are written back. actionType drives this: it reads both preference
 * values, builds a cipher through createCipher and reports PERFORMED, FAILED or SKIPPED to its
 * StateProvider caller. Preference names and log text come from getKey, which rebuilds strings
 * from the companion's character table through static methods that are resolved by reflection and
 * cached. The companion's counters and tables are shared by every instance and are filled by its
 * init block before getKey can run.
 */
package com.assaabloy.mobilekeys.api.internal.storage2

import android.content.Context
import android.content.SharedPreferences
import android.graphics.ImageFormat
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.results.StateProvider
import com.runtime.crypto.IndexHolder
import java.lang.reflect.Method

/**
 * Implements StateProvider so a caller can run actionType and act on the returned ActionType; the
 * Context is kept for the preferences lookup and for every cipher that is built.
 */
class PreferenceKeyStore(private val context: Context) : StateProvider {
    /**
     * Gets the logger by calling a static method with this class as its only argument. The method
     * is found by reflection and cached in ReflectionCache under a fixed int key, so it is
     * resolved only on the first cache miss and reused by later instances.
     */
    private val logger: Log4KeysLogger = try {
        (ReflectionCache.cache.getOrPut(
            358260692,
            {
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ReflectionCache.resolveClass(
                    (android.os.Process.myTid() shr 22).toChar(),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 755,
                    43 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)
                ) as Class<*>).getMethod("", Class::class.java)
            }
        ) as Method).invoke(null, this::class.java) as Log4KeysLogger
    } catch (e: Throwable) {
        // Reflective invocation wraps the target's exception, so its cause is rethrown when
        // present; this makes callers see the original error rather than the wrapper.
        throw e.cause ?: e
    }
    /**
     * Opened with MODE_PRIVATE under a name built by getKey; every later read and write in
     * actionType goes through this instance.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences(getKey(true, intArrayOf(), "").intern(), Context.MODE_PRIVATE)

    /**
     * Builds a new MessageCipher over a new EncryptedDataStore on each call, so no cipher state
     * carries over between runs; it also advances the shared cursorH counter.
     */
    private fun createCipher(): DataStorageCipher = MessageCipher(EncryptedDataStore(context)).also {
        cursorH = (cursorF + 109) % 128
    }

    /**
     * Returns SKIPPED unless proceed is set, FAILED if the padded entry cannot be committed, and
     * PERFORMED after a successful commit.
     */
    override fun actionType(): StateProvider.ActionType {
        val proceed: Int
        // proceed becomes 1 only inside the inner branch. That branch needs the first read of the
        // key to find a value, a second read of the same key to find none, and cursorH + 81 to be
        // odd; in every other case proceed stays 0.
        if (preferences.getString(getKey(false, intArrayOf(), "").intern(), null) != null) {
            if (preferences.getString(getKey(false, intArrayOf(), "").intern(), null) == null) {
                val next = cursorH + 81
                cursorF = next % 128
                proceed = if (next % 2 != 0) 1 else 0
            } else {
                proceed = 0
            }
        } else {
            proceed = 0
        }
        if (proceed != 0) {
            // The stored data string and IV string are wrapped with the default algorithm into an
            // EncryptedEntry, which the cipher then decrypts to raw bytes.
            val cipher = createCipher()
            val encryptedKey = preferences.getString(getKey(false, intArrayOf(), "").intern(), null)
            val iv = preferences.getString(getKey(true, intArrayOf(), "").intern(), null)
            val algorithm = EncryptedEntry.CipherAlgorithm.DEFAULT
            val item = EncryptedEntry(encryptedKey, algorithm, iv, algorithm, null)
            val keyData = cipher.entryToBytes(item)
            // Only payloads shorter than maxPayloadSize are rewritten; a payload at or above that
            // size leaves the stored entry untouched and yields SKIPPED.
            if (keyData.size < maxPayloadSize) {
                cursorH = (cursorF + 37) % 128
                logger.warn(getKey(true, intArrayOf(), "").intern(), keyData.size, maxPayloadSize)
                // copyOf pads with zero bytes, so a 100-byte payload gains 32667 zeros and reaches
                // 32767 bytes before it is encrypted again with a null second argument.
                val newEntry = cipher.bytesToEntry(keyData.copyOf(maxPayloadSize), null)
                val editor = preferences.edit()
                // Data and IV are encoded with the same default algorithm used to read them, so a
                // later run decodes them the same way.
                editor.putString(getKey(false, intArrayOf(), "").intern(), algorithm.encode(newEntry.data()))
                editor.putString(getKey(true, intArrayOf(), "").intern(), algorithm.encode(newEntry.iv()))
                // commit writes synchronously and returns whether the write succeeded, and that
                // result chooses between PERFORMED and FAILED.
                if (editor.commit()) {
                    val next = cursorF + 3
                    cursorH = next % 128
                    if (next % 2 != 0) {
                        val result = StateProvider.ActionType.PERFORMED
                        // Always throws ArithmeticException when reached
                        val quotient = 54 / 0
                        return result
                    }
                    return StateProvider.ActionType.PERFORMED
                }
                val failed = StateProvider.ActionType.FAILED
                cursorH = (cursorF + 13) % 128
                return failed
            }
            return StateProvider.ActionType.SKIPPED
        }
        return StateProvider.ActionType.SKIPPED
    }

    /**
     * Its no-argument constructor is private and reachable only through the Byte overload; the
     * companion's init block creates one instance with 0.
     */
    class Placeholder private constructor() {

        constructor(b: Byte) : this()

    }

    companion object {
        /**
         * Target size in bytes for padding decrypted payloads, and also the threshold below which
         * a payload is rewritten.
         */
        private val maxPayloadSize = 32767
        /**
         * These four counters are shared by all instances and updated modulo 128 in actionType,
         * createCipher, getKey and the init block, so their values depend on the order of every
         * earlier call; nothing synchronizes them.
         */
        private var counterA: Int = 0
        private var counterB: Int = 1
        private var cursorH: Int = 0
        private var cursorF: Int = 1
        private var decodeKeys: ByteArray? = null
        private var decodeMode: Int = 0
        private var charTable: CharArray? = null

        /**
         * Runs once when the class loads and fills decodeKeys, decodeMode and charTable before any
         * getKey call. With cursorH still 0, next is 99, which is odd, so cursorF becomes 99 and
         * no exception is thrown.
         */
        init {
            initDecodeState()
            initCharTable()
            Placeholder(0)
            val next = cursorH + 99
            cursorF = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initCharTable() {
            charTable = charArrayOf()
        }

        @JvmStatic
        fun initDecodeState() {
            decodeKeys = byteArrayOf()
            decodeMode = 9
        }

        /**
         * Decodes a string from the shared character table using the offset, length,
         * subtraction and rotation values in [intArray]; [z] reverses the result.
         */
        private fun getKey(z: Boolean, intArray: IntArray, str: String?): String {
            // When str is non-null, its bytes serve as a per-position mask for the transform loop
            // below; counterB is updated from counterA along the way.
            val bytes: ByteArray? = if (str != null) {
                val next = counterA + 101
                counterB = next % 128
                if (next % 2 == 0) {
                    (str as java.lang.String).getBytes("")
                    throw NullPointerException()
                }
                (str as java.lang.String).getBytes("")
            } else null
            val holder = IndexHolder()
            val offset = intArray[0]
            val count = intArray[1]
            val delta = intArray[2]
            val shift = intArray[3]
            var table = charTable
            // Each table character goes through a cached static single-int method before use, so
            // the table is stored in encoded form and mapped again on every call.
            if (table != null) {
                counterB = (counterA + 23) % 128
                val length = table.size
                val decoded = CharArray(length)
                for (index in 0 until length) {
                    val c = table[index]
                    val charValue: Char = try {
                        (ReflectionCache.cache.getOrPut(
                            -202039225,
                            {
                                (ReflectionCache.resolveClass(
                                    (40676 - ImageFormat.getBitsPerPixel(0)).toChar(),
                                    (android.os.Process.myTid() shr 22) + 1660,
                                    18 - (android.os.Process.getThreadPriority(0) + 20 shr 6)
                                ) as Class<*>).getMethod(decodeName(0, 0xa, 0), Int::class.javaPrimitiveType)
                            }
                        ) as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[index] = charValue
                }
                table = decoded
            }
            var chars = CharArray(count)
            // Copies count characters starting at offset; offset + count must not exceed the table
            // length, or arraycopy throws.
            System.arraycopy(table, offset, chars, 0, count)
            if (bytes != null) {
                val transformed = CharArray(count)
                holder.index = 0
                var previous = '\u0000'
                while (true) {
                    val position = holder.index
                    if (position >= count) {
                        chars = transformed
                        break
                    }
                    counterA = (counterB + 117) % 128
                    // A mask byte of 1 selects one two-argument method and any other value selects
                    // the other. Both receive the current character and the previous output
                    // character, so each result feeds into the next.
                    if (bytes[position].toInt() == 1) {
                        val current = chars[position]
                        val charValue: Char = try {
                            (ReflectionCache.cache.getOrPut(
                                -422236074,
                                {
                                    (ReflectionCache.resolveClass(
                                        View.MeasureSpec.getSize(0).toChar(),
                                        1902 - TextUtils.indexOf("", "", 0),
                                        20 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                                    ) as Class<*>).getMethod(
                                        decodeName(0, 0xd, 0),
                                        Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType
                                    )
                                }
                            ) as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        transformed[position] = charValue
                    } else {
                        val current = chars[position]
                        val charValue: Char = try {
                            (ReflectionCache.cache.getOrPut(
                                555335990,
                                {
                                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                    (ReflectionCache.resolveClass(
                                        (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar(),
                                        (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 1186,
                                        View.resolveSize(0, 0) + 19
                                    ) as Class<*>).getMethod(
                                        decodeName(0, 1, 0),
                                        Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType
                                    )
                                }
                            ) as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        transformed[position] = charValue
                    }
                    // The reflective call on holder is what moves holder.index forward; the loop
                    // has no other increment and ends when the index reaches count.
                    previous = transformed[holder.index]
                    try {
                        (ReflectionCache.cache.getOrPut(
                            -699338306,
                            {
                                (ReflectionCache.resolveClass(
                                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                                    2118 - TextUtils.indexOf("", '0', 0),
                                    (android.os.Process.myPid() shr 22) + 19
                                ) as Class<*>).getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                            }
                        ) as Method).invoke(null, holder, holder)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            var index = 0
            // Rotates left by shift. With count 5 and shift 2, copy positions 0 and 1 land at 3
            // and 4, and positions 2 to 4 land at 0 to 2, so abcde becomes cdeab; shift must not
            // exceed count.
            if (shift > 0) {
                counterB = (counterA + 41) % 128
                val copy = CharArray(count)
                System.arraycopy(chars, 0, copy, 0, count)
                val split = count - shift
                System.arraycopy(copy, 0, chars, split, shift)
                System.arraycopy(copy, shift, chars, 0, split)
            }
            // Reverses the buffer into a new array, so cdeab becomes baedc.
            if (z) {
                counterA = (counterB + 27) % 128
                val reversed = CharArray(count)
                while (true) {
                    holder.index = index
                    index = holder.index
                    if (index >= count) {
                        break
                    }
                    reversed[index] = chars[count - index - 1]
                    index++
                }
                counterA = (counterB + 75) % 128
                chars = reversed
            }
            // The parity of counterA + 89 chooses the operation, and counterA does not change
            // inside this loop. With an odd sum, each character is lowered by delta; for example,
            // code 104 with delta 3 becomes 101.
            if (delta > 0) {
                var position = 0
                while (true) {
                    holder.index = position
                    position = holder.index
                    if (position >= count) {
                        break
                    }
                    val next = counterA + 89
                    counterB = next % 128
                    if (next % 2 == 0) {
                        chars[position] = (chars[position].code / intArray[3]).toChar()
                        continue
                    }
                    chars[position] = (chars[position].code - intArray[2]).toChar()
                    position++
                }
            }
            return String(chars)
        }

        /**
         * Builds a reflective method name from the decode table.
         */
        private fun decodeName(length: Int, base: Byte, start: Short): String {
            val table = decodeKeys
            val last = length * 2
            var position = 3 - start * 3
            var value = 110 - base
            val out = ByteArray(last + 1)
            var index = 0
            // If decodeKeys is null, the first value comes from the position and length instead of
            // from base.
            if (table == null) {
                value = position + last
            }
            // With length 0, as in every call here, last is 0 and the loop returns on its first
            // pass without reading decodeKeys. The result is a single ISO-8859-1 character whose
            // code is 110 minus base.
            while (true) {
                position++
                out[index] = value.toByte()
                if (index == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                // For longer names, each following byte adds the decodeKeys entry at the
                // incremented position to the running value.
                index++
                value += table!![position]
            }
        }
    }
}
