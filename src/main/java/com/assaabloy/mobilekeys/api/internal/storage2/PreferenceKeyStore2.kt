/*
 * Persists one random data-encryption key as a hex string in SharedPreferences and hands it to
 * EncryptedDataStore through getKey, creating and committing a new key on first use. The
 * preference name is not written as a literal: loadKey rebuilds it on every call through
 * decryptString. decryptString reads companion tables and calls helper methods that are found by
 * reflection and cached in ReflectionCache.methodCache. The companion counters stateI, stateJ,
 * cycleA and cycleB are shared mutable state, and every call steps them modulo 128. The nested
 * StringDecoder holds a second set of tables and provides resolveKeys, which reports the outcome
 * of its runtime and file checks in a four-slot array. The outer companion initializer constructs
 * a StringDecoder, so that class is initialized before any key is read.
 */
package com.assaabloy.mobilekeys.api.internal.storage2

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import com.assaabloy.seos.access.internal.util.HexUtils
import com.lorrivel.state.CipherState2
import com.lorrivel.state.DecodeState3
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Method
import mixing.IntMixer

/**
 * Key store backed by the given SharedPreferences instance; the context is only forwarded to the
 * EncryptedDataStore constructor. All decoding state lives in the companion and the nested class,
 * so every instance shares it.
 */
class PreferenceKeyStore2(context: Context, private val prefs: SharedPreferences) : EncryptedDataStore(context) {
    /** Returns the stored key, creating and persisting a new one when none is stored yet. */
    @SuppressLint("ApplySharedPref")
    private fun loadKey(): ByteArray {
        // stateJ is odd whenever getKey calls in, because getKey sets it to an even stateI plus
        // 103. Since 128 is even, the modulo keeps the parity, so stateI always leaves here even.
        stateI = (stateJ + 1) % 128
        // TextUtils.lastIndexOf finds nothing in an empty string and returns -1, so keyByte
        // evaluates to -78 + 1 = -77.
        val keyByte = (-78 - TextUtils.lastIndexOf("", '0')).toByte()
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        // The nested if maps the timeout to -1, 0 or 1 by its sign. With the usual positive
        // timeout, keySeed is -1874904671 + 1 = -1874904670.
        val keySeed = -1874904671 + (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        // A thread CPU time is never below -1, so the sign term is 1 and keyShift is 1 - 108 =
        // -107.
        val keyShift = ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) - 108).toShort()
        // getBitsPerPixel returns -1 for format 0 (ImageFormat.UNKNOWN), so keyOffset is
        // 829055501.
        val keyOffset = ImageFormat.getBitsPerPixel(0) + 829055502
        // As on the keyByte line, lastIndexOf yields -1, so keyLength is -5 + 1 = -4.
        val keyLength = -5 - TextUtils.lastIndexOf("", '0')
        // One-element array used as an out parameter: decryptString writes the rebuilt name into
        // slot 0.
        val keyName = arrayOfNulls<Any>(1)
        decryptString(keyByte, keySeed, keyShift, keyOffset, keyLength, keyName)
        // getString returns null when nothing is stored under the rebuilt name, which selects the
        // create-and-store branch below. Interning only affects string identity, not the lookup.
        val value = prefs.getString((keyName[0] as String).intern(), null)

        return if (value != null) {
            // After getKey and the first line of loadKey, stateJ is odd, so step (odd + 123) is
            // even. Through getKey the throwing branch is therefore not taken. For example, right
            // after init getKey sets stateJ to 35, and step is then 158.
            val step = stateJ + 123
            stateI = step % 128
            if (step % 2 != 0) {
                HexUtils.toBytes(value)
                throw NullPointerException()
            }

            // Parses the stored hex back into the raw key bytes that were written by the other
            // branch.
            HexUtils.toBytes(value)
        } else {
            // First use, or the preference was cleared: a fresh random key is generated by the
            // base class and then persisted before it is returned.
            val key = EncryptedDataStore.newRandomKey()
            val editor = prefs.edit()
            // These five arguments evaluate to the same values as the read-path ones, so the write
            // goes to the name that the read looks up. getPackedPositionChild(0L) is -1, which
            // gives -77. Any change to either argument set must keep the two equal; otherwise
            // every call misses the stored entry and mints a new key.
            val storeByte = (-78 - ExpandableListView.getPackedPositionChild(0L)).toByte()
            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 = -16777216, so storeSeed is
            // -1891681886 + 16777216 = -1874904670, matching keySeed.
            val storeSeed = -1891681886 - Color.rgb(0, 0, 0)
            // Packed position 0 decodes as a group position, type 0, so storeShift is -107,
            // matching keyShift.
            val storeShift = (-107 - ExpandableListView.getPackedPositionType(0L)).toShort()
            val complexToFloat = TypedValue.complexToFloat(0)
            // complexToFloat(0) is 0.0, so the sign term is 0 and storeOffset is 829055501,
            // matching keyOffset.
            val storeOffset = 829055501 + (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
            // getEdgeSlop is far below 65536, so shifting it right by 16 gives 0 and storeLength
            // is -4, matching keyLength.
            val storeLength = (ViewConfiguration.getEdgeSlop() shr 16) - 4
            val storeName = arrayOfNulls<Any>(1)
            decryptString(storeByte, storeSeed, storeShift, storeOffset, storeLength, storeName)
            // commit is synchronous and reports success, unlike apply; this is why ApplySharedPref
            // is suppressed. A failed write throws instead of returning the key. Data encrypted
            // with an unsaved key could not be decrypted later, because the next load would
            // generate a different key.
            val success = editor.putString((storeName[0] as String).intern(), HexUtils.toHex(key)).commit()
            if (!success)
                throw ApiException(InternalErrorCode.DATA_STORAGE_ENCRYPTION_FAILED)
            // Returns the same bytes whose hex form was just committed, so this call and later
            // reads agree.
            key
        }
    }

    /**
     * Supplies the key to EncryptedDataStore and steps the shared counters around loadKey. stateI
     * is even on entry: 60 after init, and loadKey always leaves it even. So stateJ becomes odd
     * here and stays odd after the second update (even + 53), which keeps loadKey's parity check
     * on its even path.
     */
    override fun getKey(): ByteArray {
        stateJ = (stateI + 103) % 128
        val result = loadKey()
        stateJ = (stateI + 53) % 128
        return result
    }

    companion object {
        /**
         * Byte table walked by decryptName, together with nameTableKey.
         */
        private var nameTable: ByteArray? = null
        private var nameTableKey = 0
        /**
         * Fixed keys read by decryptString. offsetKey and lengthKey feed its index and length
         * arithmetic, partly after being XORed with a 64-bit mask and truncated to Int; seedKey
         * goes to the reflected first-character helper.
         */
        private var offsetKey = 0
        private var lengthKey = 0
        private var seedKey = 0
        /**
         * Character tables for decryptString. It reads cipherBytes when that is non-null and falls
         * back to cipherShorts otherwise.
         */
        private var cipherBytes: ByteArray? = null
        private var cipherShorts: ShortArray? = null
        /**
         * Counters stepped by decryptString; each update reduces modulo 128, so they stay within
         * 0..127.
         */
        private var cycleA = 0
        private var cycleB = 0
        /**
         * Counters stepped by loadKey and getKey, also kept within 0..127.
         */
        private var stateI = 0
        private var stateJ = 0

        /**
         * Runs once when the outer class is initialized: tables first, then counters, then the
         * cipher keys, before any decryptString call can read them.
         */
        init {
            initNameTable()
            cycleA = 0
            cycleB = 1
            stateI = 0
            stateJ = 1
            initCipherKeys()
            Color.argb(0, 0, 0, 0)
            ExpandableListView.getPackedPositionGroup(0L)
            ViewConfiguration.getZoomControlsTimeout()
            View.MeasureSpec.getSize(0)
            SystemClock.currentThreadTimeMillis()
            // Constructing a StringDecoder forces its companion initializer to run, which fills
            // nameTableA and nameTableB and its keys.
            StringDecoder(0.toByte())
            // stateJ was just set to 1, so next is 60. stateI therefore starts at the even value
            // that keeps loadKey's check on its non-throwing path, and the branch below is not
            // taken.
            val next = stateJ + 59
            stateI = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initCipherKeys() {
            offsetKey = 2014346279
            lengthKey = -1232739891
            seedKey = -649779359
            cipherBytes = byteArrayOf()
        }

        @JvmStatic
        fun initNameTable() {
            nameTable = byteArrayOf()
            nameTableKey = 31
        }

        /** Decrypts an obfuscated string and stores it in out[0]. */
        private fun decryptString(xorKey: Byte, seed: Int, shift: Short, offset: Int, lengthSeed: Int, out: Array<Any?>) {
            // Holds the walk state: index into the table, loop position, and the current and
            // previous characters.
            val state = CipherState2()
            val builder = StringBuilder()
            // The decoded length comes from a reflected static helper taking (lengthSeed,
            // lengthKey) as two ints.
            val lengthKeyValue = lengthKey
            var length = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = lengthKeyValue
                args[0] = lengthSeed
                val cache = ReflectionCache.methodCache
                // This cache slot, 1387733312, is also used for the position lookup below with the
                // same (int, int) signature. Whichever call resolves the method first stores it,
                // and the other reuses it.
                var method = cache[1387733312]
                if (method == null) {
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    // On a cache miss the helper's class is resolved by ReflectionCache.loadClass
                    // from three computed arguments, and the method is stored so that later calls
                    // skip the lookup.
                    val cls = ReflectionCache.loadClass(((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 1).toChar(),
                            940 - Gravity.getAbsoluteGravity(0, 0),
                            16 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)) as Class<*>
                    val intType = Int::class.javaPrimitiveType
                    method = cls.getMethod("", intType, intType)
                    cache[1387733312] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException. Rethrowing the cause surfaces the helper's own
                // exception; a throwable without a cause is rethrown as is.
                throw e.cause ?: e
            }
            val flagged: Int
            // A length of -1 means the real length has to be read from the tables. flagged records
            // this, and it later also shifts the start index by one.
            if (length == -1) {
                cycleB = (cycleA + 17) % 128
                flagged = 1
            } else {
                flagged = 0
            }
            if (flagged != 0) {
                var bytes = cipherBytes
                if (bytes != null) {
                    // Maps cipherBytes element by element through a reflected static int-to-byte
                    // helper into a new array, leaving the shared table unchanged.
                    val step = cycleA + 35
                    cycleB = step % 128
                    val decoded: ByteArray
                    var index: Int
                    val size: Int
                    if (step % 2 == 0) {
                        size = bytes.size
                        decoded = ByteArray(size)
                        index = 1
                    } else {
                        size = bytes.size
                        decoded = ByteArray(size)
                        index = 0
                    }
                    while (index < size) {
                        val raw = bytes[index]
                        val byteValue = try {
                            val args = arrayOf<Any?>(raw.toInt())
                            val cache = ReflectionCache.methodCache
                            var method = cache[42343022]
                            if (method == null) {
                                val classChar = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 31443).toChar()
                                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                                val cls = ReflectionCache.loadClass(classChar,
                                        1805 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                                        19 - TextUtils.getCapsMode("", 0, 0)) as Class<*>
                                val zero: Byte = 0
                                val same: Byte = zero
                                val nameOut = arrayOfNulls<Any>(1)
                                // With lengthSeed 0, decryptName builds a one-byte name from its
                                // base value alone and never reads nameTable.
                                decryptName(zero.toInt(), same.toShort(), same, nameOut)
                                method = cls.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                                cache[42343022] = method
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[index] = byteValue
                        index++
                    }
                    cycleB = (cycleA + 31) % 128
                    bytes = decoded
                }
                if (bytes != null) {
                    val table = cipherBytes
                    val offsetKeyValue = offsetKey
                    // Fetches a table position from the same (int, int) helper, this time with
                    // (offset, offsetKey).
                    val position = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = offsetKeyValue
                        args[0] = offset
                        val cache = ReflectionCache.methodCache
                        var method = cache[1387733312]
                        if (method == null) {
                            val classChar = (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                            val classIndex = View.MeasureSpec.getMode(0) + 940
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val cls = ReflectionCache.loadClass(classChar, classIndex,
                                    (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 17) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = cls.getMethod("", intType, intType)
                            cache[1387733312] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The table entry and lengthKey are both masked. The entry is cut to a byte,
                    // and so is the sum, so this length lies in -128..127.
                    length = ((table!![position].toLong() xor 0xd6d35beeb685e1d4uL.toLong()).toInt().toByte().toInt() +
                            (lengthKey.toLong() xor 0xd6d35beeb685e1d4uL.toLong()).toInt()).toByte().toInt()
                } else {
                    // Short-table variant: same arithmetic with the entry and sum cut to 16 bits,
                    // so the length lies in -32768..32767.
                    length = ((cipherShorts!![offset + (offsetKey.toLong() xor 0xd6d35beeb685e1d4uL.toLong()).toInt()].toLong() xor
                            0xd6d35beeb685e1d4uL.toLong()).toInt().toShort().toInt() +
                            (lengthKey.toLong() xor 0xd6d35beeb685e1d4uL.toLong()).toInt()).toShort().toInt()
                }
            }
            // A length of 0 or below skips decoding, so out[0] receives an empty string.
            if (length > 0) {
                // The walk starts at offset + length - 2 plus the masked offsetKey, one further
                // when flagged, and moves downward. A length of n therefore consumes n - 1 table
                // entries below and including the start.
                val start = offset + length - 2 + (offsetKey.toLong() xor 0xd6d35beeb685e1d4uL.toLong()).toInt()
                val extra: Int
                if (flagged != 0) {
                    cycleA = (cycleB + 55) % 128
                    extra = 1
                } else {
                    extra = 0
                }
                state.index = start + extra
                val seedKeyValue = seedKey
                // The reflected four-argument helper receives the walk state, seed, seedKey and
                // the builder, and returns the builder. state.currentChar after this call becomes
                // the first character.
                val target = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = seedKeyValue
                    args[1] = seed
                    args[0] = state
                    val cache = ReflectionCache.methodCache
                    var method = cache[931731501]
                    if (method == null) {
                        val classChar = (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                        val maxVolume = AudioTrack.getMaxVolume()
                        val cls = ReflectionCache.loadClass(classChar,
                                587 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                                54 - KeyEvent.keyCodeFromString("")) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        method = cls.getMethod("", Any::class.java, intType, intType, Any::class.java)
                        cache[931731501] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (target as StringBuilder).append(state.currentChar)
                state.previousChar = state.currentChar
                var bytes = cipherBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (k in 0 until size) {
                        decoded[k] = (bytes[k].toLong() xor 0xd6d35beeb685e1d4uL.toLong()).toInt().toByte()
                    }
                    bytes = decoded
                }
                // Records whether a byte table exists; the loop below uses it to pick cipherBytes
                // or cipherShorts for every character.
                val hasBytes = if (bytes != null) 1 else 0
                state.position = 1
                // Each further character is the previous one plus ((raw + shift) XOR xorKey),
                // truncated to the table's width first. For example, a previous char of 65 with
                // raw + shift = 5 and xorKey = 2 gives 65 + 7 = 72. Because the sum runs on, every
                // character depends on all before it.
                while (state.position < length) {
                    var counter = cycleA
                    cycleB = (counter + 101) % 128
                    // The expression is true exactly when hasBytes is 1, selecting the byte table.
                    if ((hasBytes xor 1) != 1) {
                        counter += 125
                        cycleB = counter % 128
                        // The post-decrement reads the current entry and then moves the index one
                        // step down for the next character.
                        val raw = (cipherBytes!![state.index--].toLong() xor 0xd6d35beeb685e1d4uL.toLong()).toInt().toByte()
                        state.currentChar = (state.previousChar.code + ((raw + shift).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val raw = (cipherShorts!![state.index--].toLong() xor 0xd6d35beeb685e1d4uL.toLong()).toInt().toShort()
                        state.currentChar = (state.previousChar.code + ((raw + shift).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.currentChar)
                    state.previousChar = state.currentChar
                    state.position++
                }
            }
            // Publishes the result through the out parameter; callers cast slot 0 to String.
            out[0] = builder.toString()
        }

        /**
         * Builds a byte string of 1 - 4 * lengthSeed bytes. The first byte is 118 - 4 * base, and
         * each later byte subtracts the next nameTable entry from the previous one, starting at
         * index start * 3 + 4. For example, lengthSeed -1 gives five bytes and reads four table
         * entries. lengthSeed 0 gives one byte and no reads.
         */
        private fun decryptName(start: Int, lengthSeed: Short, base: Byte, out: Array<Any?>) {
            val table = nameTable
            var value = 118 - base * 4
            var index = start * 3 + 4
            val scaled = lengthSeed * 4
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position: Int
            // The null-table branch shifts the start index by one and replaces the first value
            // with last minus the original index.
            if (table == null) {
                var next = index
                next++
                position = 0
                value = -index + last
                index = next
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // The String(bytes, hibyte) constructor with hibyte 0 maps each byte b to the
                    // char (b & 0xff), giving chars 0..255.
                    out[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                val step = table!![index]
                position++
                index++
                value = -step + value
            }
        }
    }

    /**
     * Only its class initialization is used here. The public constructor ignores its marker byte
     * and delegates to the private one, so creating an instance just triggers the companion init.
     */
    class StringDecoder private constructor() {
        constructor(marker: Byte) : this()

        companion object {
            // nameTableA is walked by decodeA and nameTableB by decodeB. The low bits of
            // nameTableBKey feed the arguments of decodeB calls in decodeChars.
            private var nameTableA: ByteArray? = null
            private var nameTableAKey = 0
            private var nameTableB: ByteArray? = null
            private var nameTableBKey = 0
            // cycleA and cycleB are stepped by decodeChars, stateA and stateB by resolveKeys, all
            // modulo 128.
            private var cycleA = 0
            private var cycleB = 0
            private var stateA = 0
            private var stateB = 0
            // Constants XORed into every output character of decodeChars after masking with
            // 0xefeec6d207d0fdeL.
            private var longKey = 0L
            private var intKey = 0
            private var charChar = '\u0000'

            init {
                // nameTableBKey is cleared and then set to 123 by initNameTableB; decodeChars
                // later takes its low bits.
                nameTableBKey = 0
                initNameTableB()
                cycleA = 0
                cycleB = 1
                initNameTableA()
                stateA = 0
                stateB = 1
                longKey = 1080560914056155102L
                intKey = 545066974
                charChar = '\uf68a'
            }

            /**
             * Runs environment checks and returns four slots: the input, the input possibly
             * flagged, a detail string or null, and a computed value.
             */
            @JvmStatic
            fun resolveKeys(seedKeyOffset: Int, firstXorRef: Int): Array<Any?> {
                // Advances resolveKeys' counter before any check runs.
                stateB = (stateA + 69) % 128

                // Assigned on each exit from the loop below or in the catch, before its second
                // slot is compared.
                lateinit var result: Array<Any?>
                try {
                    // indexOf of an empty string in an empty string returns 0, so firstSeed is
                    // -1423719816.
                    val firstSeed = TextUtils.indexOf("", "", 0) - 1423719816
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    // convertQuartSecToDecDegrees(0) is 0.0, so the sign term is 0 and firstChar
                    // is 37547.
                    val firstChar = (37547 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toChar()
                    // Two no-argument method names, tried in order against the class decoded
                    // inside the loop.
                    val names = arrayOfNulls<String>(2)
                    val firstOut = arrayOfNulls<Any>(1)
                    decodeChars(firstSeed, "\u0000\u0000\u0000\u0000", firstChar, "", "", firstOut)
                    names[0] = (firstOut[0] as String).intern()
                    val secondSeed = ViewConfiguration.getTouchSlop() shr 8
                    val secondChar = (46745 - MotionEvent.axisFromString("")).toChar()
                    val secondOut = arrayOfNulls<Any>(1)
                    decodeChars(secondSeed, "\u0000\u0000\u0000\u0000", secondChar, "", "", secondOut)
                    names[1] = (secondOut[0] as String).intern()
                    // Tries each name in turn. The first method that returns true ends the loop
                    // with a result flagged by XOR 1. When index reaches 2 with no true, the loop
                    // ends with an unflagged result.
                    var index = 0
                    while (true) {
                        if (index >= 2) {
                            // Unflagged result: slot 1 equals the input and slot 2 is null.
                            result = arrayOf(intArrayOf(seedKeyOffset), intArrayOf(seedKeyOffset), null, IntArray(1))
                            val inverted = seedKeyOffset.inv()
                            // The mix uses only seedKeyOffset and fixed masks, so the same input
                            // always yields the same third argument.
                            val mixed = (((inverted or 0xf56d9bf8.toInt()).inv()) or ((0xdffff72f.toInt() or seedKeyOffset).inv()) or
                                    ((0x2ff7fcd7 or seedKeyOffset).inv())) * 867 +
                                    ((((0xd56d9328.toInt() or seedKeyOffset).inv()) or 0xa926407 or ((0x256598d0 or seedKeyOffset).inv())) * -1734 +
                                    ((((0xd56d9328.toInt() or inverted).inv()) or ((0x256598d0 or inverted).inv())) * -867 - 1946229672))
                            // Slot 3 is filled by a reflected static (int, int, int) helper called
                            // with (firstXorRef, 0 or 16, mixed). Across this method the middle
                            // argument is 0 for every unflagged result and 16 for every flagged
                            // one.
                            val value = try {
                                val args = arrayOfNulls<Any>(3)
                                args[2] = mixed
                                args[1] = 0
                                args[0] = firstXorRef
                                val cache = ReflectionCache.methodCache
                                var method = cache[-92680163]
                                if (method == null) {
                                    val classChar = (-1 - MotionEvent.axisFromString("")).toChar()
                                    val length = PointF.length(0.0f, 0.0f)
                                    val cls = ReflectionCache.loadClass(classChar,
                                            (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 1843,
                                            Drawable.resolveOpacity(0, 0) + 20) as Class<*>
                                    val zero: Byte = 0
                                    val one = (zero + 1).toByte()
                                    val nameOut = arrayOfNulls<Any>(1)
                                    // decodeA(0, 1, 0) has size 0, so it returns a one-byte name
                                    // from base 1 + 100 without reading nameTableA.
                                    decodeA(zero, one.toShort(), (one - 1).toByte().toInt(), nameOut)
                                    val methodName = nameOut[0] as String
                                    val intType = Int::class.javaPrimitiveType
                                    method = cls.getMethod(methodName, intType, intType, intType)
                                    cache[-92680163] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            (result[3] as IntArray)[0] = value
                            break
                        }
                        val name = names[index]
                        val minVolume = AudioTrack.getMinVolume()
                        val classSeed = if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val classKey = (25397 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toChar()
                        val classOut = arrayOfNulls<Any>(1)
                        decodeChars(classSeed, "\u0000\u0000\u0000\u0000", classKey, "", "", classOut)
                        // A class name that does not resolve throws ClassNotFoundException. That
                        // is an Exception, so it ends in the XOR 2 catch below.
                        val checkClass = Class.forName((classOut[0] as String).intern())
                        // For a static method the receiver passed to invoke is ignored. A
                        // non-boolean return fails the cast with an exception that also lands in
                        // the XOR 2 catch.
                        if (checkClass.getMethod(name).invoke(checkClass) as Boolean) {
                            // XOR 1 flips the lowest bit, so slot 1 differs from slot 0 and the
                            // early return below fires.
                            result = arrayOf(intArrayOf(seedKeyOffset), intArrayOf(seedKeyOffset xor 1), null, IntArray(1))
                            val inverted = seedKeyOffset.inv()
                            val mixed = (inverted or 0x18ffd69c).inv() * 886 +
                                    ((((inverted or 0xec2cfd6a.toInt()).inv()) or 0x18ffd69c) * -1772 +
                                    ((((0x13d30295 or seedKeyOffset).inv()) or 0x82cd408 or ((0xfcfffffe.toInt() or inverted).inv())) * 886 - 1403435270))
                            val value = try {
                                val args = arrayOfNulls<Any>(3)
                                args[2] = mixed
                                args[1] = 16
                                args[0] = firstXorRef
                                val cache = ReflectionCache.methodCache
                                var method = cache[-92680163]
                                if (method == null) {
                                    val classChar = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                    val elapsedRealtime = SystemClock.elapsedRealtime()
                                    val cls = ReflectionCache.loadClass(classChar,
                                            (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 1842,
                                            21 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)) as Class<*>
                                    val zero: Byte = 0
                                    val one = (zero + 1).toByte()
                                    val nameOut = arrayOfNulls<Any>(1)
                                    decodeA(zero, one.toShort(), (one - 1).toByte().toInt(), nameOut)
                                    val methodName = nameOut[0] as String
                                    val intType = Int::class.javaPrimitiveType
                                    method = cls.getMethod(methodName, intType, intType, intType)
                                    cache[-92680163] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            (result[3] as IntArray)[0] = value
                            break
                        }
                        index++
                    }
                } catch (e: Exception) {
                    result = arrayOf(intArrayOf(seedKeyOffset), intArrayOf(seedKeyOffset xor 2), null, IntArray(1))
                    val inverted = seedKeyOffset.inv()
                    val mixed = (((0xfaaddbf8.toInt() or inverted).inv()) or ((inverted or 0xffdaafff.toInt()).inv())) * 614 +
                            ((((0xf22d58f8.toInt() or inverted).inv()) or 0x8808300 or ((0xf75a2cff.toInt() or inverted).inv())) * -1228 +
                            ((0xfa888bf8.toInt() or seedKeyOffset) * 614 - 366902474))
                    val value = try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = mixed
                        args[1] = 16
                        args[0] = firstXorRef
                        val cache = ReflectionCache.methodCache
                        var method = cache[-92680163]
                        if (method == null) {
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val cls = ReflectionCache.loadClass(((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 1).toChar(),
                                    1843 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                                    20 - (KeyEvent.getMaxKeyCode() shr 16)) as Class<*>
                            val zero: Byte = 0
                            val one = (zero + 1).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeA(zero, one.toShort(), (one - 1).toByte().toInt(), nameOut)
                            val methodName = nameOut[0] as String
                            val intType = Int::class.javaPrimitiveType
                            method = cls.getMethod(methodName, intType, intType, intType)
                            cache[-92680163] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e2: Throwable) {
                        throw e2.cause ?: e2
                    }
                    (result[3] as IntArray)[0] = value
                }
                // Returns at once after XOR 1 or XOR 2; only an unflagged loop result goes on to
                // the time check.
                if (seedKeyOffset != (result[1] as IntArray)[0]) {
                    return result
                }
                // Obtains a Long from a reflected no-argument static method cached under
                // 1080681465. Its name comes from decodeA(0, 0, 0), a one-byte string from base
                // 100.
                val timeValue = try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[1080681465]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass((-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                                TextUtils.indexOf("", "") + 2001,
                                19 - TextUtils.indexOf("", '0')) as Class<*>
                        val zero: Byte = 0
                        val same: Byte = zero
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeA(zero, same.toShort(), same.toInt(), nameOut)
                        method = cls.getMethod(nameOut[0] as String)
                        cache[1080681465] = method
                    }
                    (method as Method).invoke(null) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val base = -1685071021L
                val factor = 262L
                // Here x xor -1 is bitwise NOT. maskA and maskB combine timeValue with the fixed
                // base so that the sum below depends on both timeValue and the input.
                val allBits = -1L
                val maskA = ((base xor allBits) or timeValue) xor allBits
                val flipped = timeValue xor allBits
                val maskB = (base or flipped) xor allBits
                val input = seedKeyOffset.toLong()
                val mixedLong = factor * ((((flipped or (input xor allBits)) xor allBits) or maskA) or maskB) +
                        (-786 * maskB + ((maskA or maskB or ((flipped or input) xor allBits)) * factor + (263 * timeValue + -523 * base))) +
                        1712786554
                val inverted = seedKeyOffset.inv()
                val maskC = (0xa57840cc.toInt() or seedKeyOffset).inv()
                val checked: Array<Any?>
                // The high and low 32-bit halves of mixedLong are ANDed with input-derived masks,
                // and the second mask goes through IntMixer.mix. Only the exact combined value 1
                // selects the result flagged by XOR 0xa.
                if ((((mixedLong shr 32).toInt() and ((((0xfeaefaff.toInt() or seedKeyOffset).inv()) or 0xa8049094.toInt()) * 130 +
                                (((0xfeaefaff.toInt() or inverted).inv()) * 130 + 1479827586))) or
                                (mixedLong.toInt() and IntMixer.mix(maskC or 0x5a029632, 220,
                                        (0xfb229676.toInt() or maskC) * -220 - 1394726625, 1962392486))) == 1) {
                    checked = arrayOf(intArrayOf(seedKeyOffset), intArrayOf(seedKeyOffset xor 0xa), null, IntArray(1))
                    val mixed = (((seedKeyOffset or 0x14125816).inv()) or 0xe10823e0.toInt()) * 464 +
                            ((0xefeda7ef.toInt() or seedKeyOffset) * -464 +
                            ((((0xee5840f or inverted).inv()) or 0xe10823e0.toInt() or ((inverted or 0x14125816).inv())) * 464 + 1718343910))
                    val value = try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = mixed
                        args[1] = 16
                        args[0] = firstXorRef
                        val cache = ReflectionCache.methodCache
                        var method = cache[-92680163]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass((ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                                    TextUtils.getOffsetAfter("", 0) + 1843,
                                    19 - TextUtils.lastIndexOf("", '0', 0, 0)) as Class<*>
                            val zero: Byte = 0
                            val one = (zero + 1).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeA(zero, one.toShort(), (one - 1).toByte().toInt(), nameOut)
                            val methodName = nameOut[0] as String
                            val intType = Int::class.javaPrimitiveType
                            method = cls.getMethod(methodName, intType, intType, intType)
                            cache[-92680163] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    (checked[3] as IntArray)[0] = value
                } else {
                    // Unflagged result; the middle helper argument is 0 as on every unflagged
                    // path.
                    checked = arrayOf(intArrayOf(seedKeyOffset), intArrayOf(seedKeyOffset), null, IntArray(1))
                    val mixed = (((0x10356f83 or seedKeyOffset).inv()) or 0xe4c20b00.toInt()) * 70 +
                            ((0xf4f76f83.toInt() or seedKeyOffset).inv() * 70 +
                            ((((0xf4f76483.toInt() or seedKeyOffset).inv()) or 0xb00) * -140 + 2015614470))
                    val value = try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = mixed
                        args[1] = 0
                        args[0] = firstXorRef
                        val cache = ReflectionCache.methodCache
                        var method = cache[-92680163]
                        if (method == null) {
                            val classChar = ExpandableListView.getPackedPositionGroup(0L).toChar()
                            val classIndex = View.getDefaultSize(0, 0) + 1843
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val cls = ReflectionCache.loadClass(classChar, classIndex,
                                    20 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)) as Class<*>
                            val zero: Byte = 0
                            val one = (zero + 1).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeA(zero, one.toShort(), (one - 1).toByte().toInt(), nameOut)
                            val methodName = nameOut[0] as String
                            val intType = Int::class.javaPrimitiveType
                            method = cls.getMethod(methodName, intType, intType, intType)
                            cache[-92680163] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    (checked[3] as IntArray)[0] = value
                }
                // Returns after the XOR 0xa flag; otherwise the file checks run.
                if (seedKeyOffset != (checked[1] as IntArray)[0]) {
                    return checked
                }

                // Holds the first line of the file only when it differs from the expected content.
                var line: String? = null
                // First file check. An unreadable file, or any Exception while reading, leaves
                // line null; a readable file whose first line differs from the decoded expectation
                // stores that line.
                try {
                    val measuredStates = View.combineMeasuredStates(0, 0)
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val pathChar = ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 48367).toChar()
                    val pathOut = arrayOfNulls<Any>(1)
                    decodeChars(measuredStates, "\u0000\u0000\u0000\u0000", pathChar, "", "", pathOut)
                    val file = File((pathOut[0] as String).intern())
                    if (file.canRead()) {
                        val reader: Reader = FileReader(file)
                        val bufferedReader = BufferedReader(reader)
                        var readLine: String? = null
                        var matches = false
                        // Both close calls run on the success path and before a rethrow.
                        // BufferedReader.close also closes the wrapped FileReader, and closing an
                        // already closed Reader has no effect.
                        try {
                            readLine = bufferedReader.readLine()
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val expectedSeed = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 156841994
                            val expectedChar = (ExpandableListView.getPackedPositionGroup(0L) + 10386).toChar()
                            val expectedOut = arrayOfNulls<Any>(1)
                            decodeChars(expectedSeed, "\u0000\u0000\u0000\u0000", expectedChar, "", "", expectedOut)
                            // On an empty file readLine returns null, and the !! throws
                            // NullPointerException. The handler closes the readers and rethrows,
                            // the outer catch swallows it, and line stays null.
                            matches = readLine!! == (expectedOut[0] as String).intern()
                        } catch (e: Throwable) {
                            reader.close()
                            bufferedReader.close()
                            throw e
                        }
                        reader.close()
                        bufferedReader.close()
                        if (!matches) {
                            line = readLine
                        }
                    } else {
                        // Steps the counter on the unreadable-file path. The exception thrown here
                        // is caught at once and never leaves the block.
                        val step = stateB + 93
                        stateA = step % 128
                        if (step % 2 != 0) {
                            try {
                                throw NullPointerException()
                            } catch (e: Exception) {
                            }
                        }
                    }
                } catch (e: Exception) {
                }

                // Second file check: true only when the file is readable and its first line equals
                // the decoded expectation. Any Exception counts as false.
                val firstMatches: Boolean = try {
                    val pathSeed = (ViewConfiguration.getLongPressTimeout() shr 16) + 2046238769
                    val pathChar = (-16732985 - Color.rgb(0, 0, 0)).toChar()
                    val pathOut = arrayOfNulls<Any>(1)
                    decodeChars(pathSeed, "\u0000\u0000\u0000\u0000", pathChar, "", "", pathOut)
                    val file = File((pathOut[0] as String).intern())
                    if (!file.canRead()) {
                        false
                    } else {
                        val reader: Reader = FileReader(file)
                        val bufferedReader = BufferedReader(reader)
                        val matches = try {
                            val readLine = bufferedReader.readLine()
                            val expectedSeed = -543456831 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                            val expectedChar = (34984 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar()
                            val expectedOut = arrayOfNulls<Any>(1)
                            decodeChars(expectedSeed, "\u0000\u0000\u0000\u0000", expectedChar, "", "", expectedOut)
                            readLine!! == (expectedOut[0] as String).intern()
                        } finally {
                            reader.close()
                            bufferedReader.close()
                        }
                        stateB = (stateA + 105) % 128
                        matches
                    }
                } catch (e: Exception) {
                    false
                }
                if (firstMatches) {
                    // Third file check, run only when the second matched and following the same
                    // rules: readable and first line equal, otherwise false.
                    val secondMatches: Boolean = try {
                        val pathSeed = Color.green(0)
                        val pathChar = TextUtils.indexOf("", "").toChar()
                        val pathOut = arrayOfNulls<Any>(1)
                        decodeChars(pathSeed, "\u0000\u0000\u0000\u0000", pathChar, "", "", pathOut)
                        val file = File((pathOut[0] as String).intern())
                        if (file.canRead()) {
                            val reader: Reader = FileReader(file)
                            val bufferedReader = BufferedReader(reader)
                            try {
                                val readLine = bufferedReader.readLine()
                                val expectedSeed = -543456831 - (ViewConfiguration.getTapTimeout() shr 16)
                                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                                val expectedChar = (34985 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar()
                                val expectedOut = arrayOfNulls<Any>(1)
                                decodeChars(expectedSeed, "\u0000\u0000\u0000\u0000", expectedChar, "", "", expectedOut)
                                readLine!! == (expectedOut[0] as String).intern()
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
                    // The 4-or-40 expression reduces to line != null: a null line gives 40, which
                    // fails the test. Flagging needs both later files to match and the first file
                    // to differ.
                    if (secondMatches && (if (line != null) 4 else 40) != 40) {
                        stateB = (stateA + 95) % 128
                        // XOR 0x14 result. This is the only path where slot 2 is non-null; it
                        // carries the first file's mismatching first line.
                        val flagged = arrayOf<Any?>(intArrayOf(seedKeyOffset), intArrayOf(seedKeyOffset xor 0x14), line, IntArray(1))
                        val mixed = (((0x3670397 or seedKeyOffset).inv()) or 0xf4082860.toInt() or ((seedKeyOffset or 0x893d79e).inv())) * 623 +
                                ((0x30396 or inverted) * -623 + ((0xbf7d79f or seedKeyOffset).inv() * 623 + 749227120))
                        val value = try {
                            val args = arrayOfNulls<Any>(3)
                            args[2] = mixed
                            args[1] = 16
                            args[0] = firstXorRef
                            val cache = ReflectionCache.methodCache
                            var method = cache[-92680163]
                            if (method == null) {
                                val cls = ReflectionCache.loadClass(Color.green(0).toChar(),
                                        1843 - (ViewConfiguration.getScrollBarSize() shr 8),
                                        KeyEvent.normalizeMetaState(0) + 20) as Class<*>
                                val zero: Byte = 0
                                val one = (zero + 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeA(zero, one.toShort(), (one - 1).toByte().toInt(), nameOut)
                                val methodName = nameOut[0] as String
                                val intType = Int::class.javaPrimitiveType
                                method = cls.getMethod(methodName, intType, intType, intType)
                                cache[-92680163] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        (flagged[3] as IntArray)[0] = value
                        return flagged
                    }
                }
                // Reached when none of the checks flagged anything, so slot 1 equals the input.
                val fallback = arrayOf<Any?>(intArrayOf(seedKeyOffset), intArrayOf(seedKeyOffset), null, IntArray(1))
                val maskD = (0xfd2b7fe5.toInt() or inverted).inv()
                val mixed = (((seedKeyOffset or 0x3afdfc3f).inv()) or maskD) * 470 +
                        ((((0x32fca81e or seedKeyOffset).inv()) or 0x8015421 or maskD) * -470 - 1214429028)
                val value = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = mixed
                    args[1] = 0
                    args[0] = firstXorRef
                    val cache = ReflectionCache.methodCache
                    var method = cache[-92680163]
                    if (method == null) {
                        val classChar = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                        val classIndex = (ViewConfiguration.getTapTimeout() shr 16) + 1843
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val cls = ReflectionCache.loadClass(classChar, classIndex,
                                (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 19) as Class<*>
                        val zero: Byte = 0
                        val one = (zero + 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeA(zero, one.toShort(), (one - 1).toByte().toInt(), nameOut)
                        val methodName = nameOut[0] as String
                        val intType = Int::class.javaPrimitiveType
                        method = cls.getMethod(methodName, intType, intType, intType)
                        cache[-92680163] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (fallback[3] as IntArray)[0] = value
                return fallback
            }

            // Produces a string from subChars, XORing each char with a key stream. The stream
            // comes from the four-char key array built from encoded and from a table built from
            // chars; reflected helpers update both between characters. encoded and chars must be
            // non-null, because the copies below use !!.
            private fun decodeChars(xor: Int, chars: String?, replace: Char, subChars: String?, encoded: String?, v: Array<Any?>) {
                // Steps cycleA from cycleB. On the first call cycleB is 1, so step is 32 and no
                // exception is thrown.
                val step = cycleB + 31
                cycleA = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                val encodedChars = encoded?.toCharArray()
                val input: CharArray?
                if (subChars != null) {
                    cycleB = (cycleA + 111) % 128
                    input = subChars.toCharArray()
                } else {
                    input = null
                }
                val tableSource: CharArray?
                if (chars != null) {
                    cycleA = (cycleB + 89) % 128
                    tableSource = chars.toCharArray()
                    cycleA = (cycleB + 21) % 128
                } else {
                    tableSource = null
                }
                val state = DecodeState3()
                val keyChars = CharArray(encodedChars!!.size)
                val tableChars = CharArray(tableSource!!.size)
                System.arraycopy(encodedChars, 0, keyChars, 0, encodedChars.size)
                System.arraycopy(tableSource, 0, tableChars, 0, tableSource.size)

                // Seeds the stream: the first key char is XORed with replace, and the third table
                // char is raised by xor, so the table needs at least three chars.
                keyChars[0] = (keyChars[0].code xor replace.code).toChar()
                tableChars[2] = tableChars[2] + xor.toChar().code
                val output = CharArray(input!!.size)
                state.position = 0
                cycleB = (cycleA + 73) % 128
                // Per position, reflected helpers yield a table index and a key index from the
                // state. A three-argument helper then updates the state, and a fourth combines a
                // scaled key char with a table char. The new char is written back to both arrays,
                // so later positions see earlier changes and the order of these calls matters.
                while (state.position < input.size) {
                    val tableIndex = try {
                        val args = arrayOf<Any?>(state)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-2147178761]
                        if (method == null) {
                            val classChar = TextUtils.getOffsetAfter("", 0).toChar()
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val cls = ReflectionCache.loadClass(classChar,
                                    (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 1377,
                                    19 - (ViewConfiguration.getFadingEdgeLength() shr 16)) as Class<*>
                            // nameTableBKey is 123, and 123 and 6 is 2, so decodeB receives base 2
                            // with lengthSeed 0 and builds a one-byte name.
                            val first = (nameTableBKey and 6).toByte()
                            val second = (first - 2).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeB(first.toInt(), second, second.toShort(), nameOut)
                            method = cls.getMethod(nameOut[0] as String, Any::class.java)
                            cache[-2147178761] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val keyIndex = try {
                        val args = arrayOf<Any?>(state)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1346553599]
                        if (method == null) {
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val cls = ReflectionCache.loadClass(((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1).toChar(),
                                    TextUtils.lastIndexOf("", '0', 0) + 1531,
                                    Color.green(0) + 18) as Class<*>
                            val first: Byte = 0
                            val second: Byte = first
                            val nameOut = arrayOfNulls<Any>(1)
                            // decodeB(0, 0, 0) likewise builds a one-byte name from base 114.
                            decodeB(first.toInt(), second, second.toShort(), nameOut)
                            method = cls.getMethod(nameOut[0] as String, Any::class.java)
                            cache[-1346553599] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The key array has four slots, so positions cycle through them; position 5,
                    // for example, uses keyChars[1].
                    val scaledKey = keyChars[state.position % 4].code * 32718
                    val tableChar = tableChars[tableIndex]
                    try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = tableChar.code
                        args[1] = scaledKey
                        args[0] = state
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1500492389]
                        if (method == null) {
                            val classChar = (android.os.Process.getGidForName("") + 1).toChar()
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val cls = ReflectionCache.loadClass(classChar,
                                    2022 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                                    KeyEvent.getDeadChar(0, 0) + 20) as Class<*>
                            // 123 and 5 is 1, so this name comes from decodeB(1, 0, 0).
                            val first = (nameTableBKey and 5).toByte()
                            val second = (first - 1).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeB(first.toInt(), second, second.toShort(), nameOut)
                            val methodName = nameOut[0] as String
                            val intType = Int::class.javaPrimitiveType
                            method = cls.getMethod(methodName, Any::class.java, intType, intType)
                            cache[-1500492389] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val scaledOther = keyChars[keyIndex].code * 32718
                    val otherTableChar = tableChars[tableIndex]
                    val charValue = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = otherTableChar.code
                        args[0] = scaledOther
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1551595854]
                        if (method == null) {
                            val classChar = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                            val classIndex = (ViewConfiguration.getJumpTapTimeout() shr 16) + 2195
                            val maxVolume = AudioTrack.getMaxVolume()
                            val cls = ReflectionCache.loadClass(classChar, classIndex,
                                    (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 18) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = cls.getMethod("", intType, intType)
                            cache[-1551595854] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    tableChars[keyIndex] = charValue
                    val keyChar = state.keyChar
                    keyChars[keyIndex] = keyChar
                    val index = state.position
                    // Every term is XORed in, so applying the same key stream to an output char
                    // gives the input char back. The masked longKey, intKey and charChar values
                    // are the same for every position.
                    output[index] = ((((keyChar.code xor input[index].code).toLong() xor (longKey xor 0xefeec6d207d0fdeL)) xor
                            (intKey.toLong() xor 0xefeec6d207d0fdeL).toInt().toLong()) xor
                            (charChar.code.toLong() xor 0xefeec6d207d0fdeL).toInt().toChar().code.toLong()).toInt().toChar()
                    state.position = index + 1
                }
                // Returns the decoded chars through the out parameter as a new String.
                v[0] = String(output)
            }

            // Builds newFrom * 3 + 1 bytes. The first is base + 100 (plus size when nameTableA is
            // null), and each later byte adds the next table entry, starting at index 4 - 3 *
            // from. For example, newFrom 1 and from 0 read nameTableA[4..6] for four bytes.
            // newFrom 0 gives one byte and reads nothing.
            private fun decodeA(from: Byte, base: Short, newFrom: Int, out: Array<Any?>) {
                val size = newFrom * 3
                val table = nameTableA
                var value = base + 100
                var i = 3 - from * 3
                val s = ByteArray(size + 1)
                var j: Int
                if (table == null) {
                    j = 0
                    value = size + value
                } else {
                    j = 0
                }

                while (true) {
                    i++
                    s[j] = value.toByte()
                    if (j == size) {
                        out[0] = java.lang.String(s, 0).toString()
                        return
                    }
                    j++
                    value += table!![i]
                }
            }

            // Builds 1 - 4 * lengthSeed bytes. The first is base + 114, and each later byte
            // subtracts nameTableB[index], with index starting at 4 - 3 * start. lengthSeed 0, as
            // every shown call passes, yields a single byte without reading the table.
            private fun decodeB(base: Int, lengthSeed: Byte, start: Short, out: Array<Any?>) {
                var index = 4 - start * 3
                val table = nameTableB
                val scaled = lengthSeed * 4
                var value = base + 114
                val bytes = ByteArray(1 - scaled)
                val last = 0 - scaled
                var position: Int
                // The null-table branch lowers the first value by last and skips one table index.
                if (table == null) {
                    position = 0
                    value += -last
                    index++
                } else {
                    position = 0
                }

                while (true) {
                    bytes[position] = value.toByte()
                    if (position == last) {
                        out[0] = java.lang.String(bytes, 0).toString()
                        return
                    }
                    position++
                    value += -table!![index]
                    index++
                }
            }

            @JvmStatic
            fun initNameTableA() {
                nameTableA = byteArrayOf()
                nameTableAKey = 41
            }

            @JvmStatic
            fun initNameTableB() {
                nameTableB = byteArrayOf()
                nameTableBKey = 123
            }
        }
    }
}
