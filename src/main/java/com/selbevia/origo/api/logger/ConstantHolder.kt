/*
 * ConstantHolder offers file clean-up, app-label and message-format helpers, and takes the fixed
 * strings it logs, throws or returns from two decoders, decodeString and decryptChars, which put
 * their output into a one-element array. Both decoders and buildString read shared mutable state:
 * keyLong, keyInt, keyChar, charTable and byteTable. The object initializer sets that state
 * through initByteTable and initKeys before it decodes the logger name, so that order must stay.
 * Each decoder finds its helper methods by reflection, names them with buildString and caches each
 * Method in ReflectionCache.cache under a fixed int key. posA, posB, stateA and stateB are
 * counters taken modulo 128 throughout.
 */
package com.selbevia.origo.api.logger

import android.content.Context
import android.content.pm.PackageItemInfo
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.lorrivel.runtime.CharCursor
import com.lorrivel.runtime.DecodeState
import com.lorrivel.runtime.reflect.ReflectionCache
import com.selbevia.origo.logger.OrigoLogger
import org.slf4j.ILoggerFactory
import org.slf4j.Logger
import java.io.File
import java.lang.reflect.Method
import java.util.Locale

/**
 * Internal util object.
 */
object ConstantHolder {

    /**
     * Set once in the initializer, under a name produced by decodeString; clearDirectory logs
     * through it.
     */
    @JvmField
    val L: Logger

    /** Deletes anything at this path that is not a regular file. */
    @JvmStatic
    fun File.ensureDeleted() {
        // posA and posB stay in 0..127 because of the modulo; they carry no file data.
        posA = (posB + 21) % 128
        // A path that does not exist is left alone, and nothing is thrown.
        if (exists()) {
            val next = posA + 41
            posB = next % 128
            if (next % 2 == 0) {
                isFile
                throw NullPointerException()
            }
            // Regular files are kept; only directories and other non-file entries reach delete().
            // File.delete fails on a non-empty directory, which leads to the exception below.
            if (!isFile) {
                posB = (posA + 117) % 128
                if (!delete()) {
                    // The message is built from a decoded prefix, the absolute path and a decoded
                    // suffix: the prefix, path and a StringBuilder with capacity 74 go to
                    // AppLogger.append, and StringAppender.appendAndBuild adds the suffix to the
                    // same builder.
                    val path = absolutePath
                    val builder = StringBuilder(74)
                    val prefix = arrayOfNulls<Any>(1)
                    decodeString("", true, intArrayOf(), prefix)
                    AppLogger.append(prefix[0] as String, path, builder)
                    val suffix = arrayOfNulls<Any>(1)
                    decodeString("", true, intArrayOf(), suffix)
                    val message = StringAppender.appendAndBuild(suffix[0] as String, builder)
                    throw IllegalStateException(message)
                }
            }
        }
    }

    /** Deletes the files directly inside this directory. */
    @JvmStatic
    fun File.clearDirectory() {
        // A path that does not exist returns quietly.
        posA = (posB + 45) % 128
        if (exists()) {
            val next = posB + 3
            posA = next % 128
            if (next % 2 != 0) {
                isDirectory
                throw ArithmeticException("/ by zero")
            } else if (!isDirectory) {
                return
            }
            // Declaring Array<File> makes Kotlin check the platform-typed result, so a null from
            // listFiles would raise NullPointerException here. Only direct children are handled.
            val files: Array<File> = listFiles()
            posA = (posB + 21) % 128
            // Failed deletes are not thrown: each child's delete() result is logged at debug level
            // and the loop moves on.
            for (file in files) {
                val deleted = file.delete()
                val key = Color.alpha(0).toChar()
                val offset = View.MeasureSpec.makeMeasureSpec(0, 0)
                val result = arrayOfNulls<Any>(1)
                decryptChars(key, "", "", offset, result)
                // The Boolean result is the single argument of SLF4J's debug(String, Object) form.
                L.debug((result[0] as String).intern(), deleted)
            }
        }
    }

    /**
     * The label is resolved in this order: the labelRes string resource, then nonLocalizedLabel,
     * then a decoded fallback.
     */
    @JvmStatic
    fun Context.getAppName(): String {
        posA = (posB + 87) % 128
        val pm: PackageItemInfo = applicationInfo
        val stringId = pm.labelRes
        // labelRes is 0 when no resource is set. A positive ID goes through getString, which
        // throws Resources.NotFoundException if the ID is unknown.
        if (stringId > 0) {
            return getString(stringId)
        }
        // isNullOrEmpty treats a missing label and an empty one the same way.
        if (pm.nonLocalizedLabel.isNullOrEmpty()) {
            val result = arrayOfNulls<Any>(1)
            // The fallback comes from decodeString with reverse false and is interned.
            decodeString("", false, intArrayOf(), result)
            val label = (result[0] as String).intern()
            val next = posB + 75
            posA = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return label
        }
        val next = posB + 17
        posA = next % 128
        if (next % 2 != 0) {
            pm.nonLocalizedLabel.toString()
            throw NullPointerException()
        }
        // toString turns a styled CharSequence into plain text.
        return pm.nonLocalizedLabel.toString()
    }

    /**
     * Only a null receiver is replaced; any non-null value, including an empty string, is returned
     * as it is.
     */
    @JvmStatic
    fun String?.orDefaultLabel(): String {
        val next = posB + 37
        posA = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        var label = this
        if (label == null) {
            // A positive uptime makes compareTo give 1, so the key is char 41269.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val key = (elapsedRealtime.compareTo(0L) + 41268).toChar()
            // axisFromString returns -1 for an unknown axis, so the offset here is 0.
            val offset = MotionEvent.axisFromString("") + 1
            val result = arrayOfNulls<Any>(1)
            decryptChars(key, "", "", offset, result)
            label = (result[0] as String).intern()
            posB = (posA + 27) % 128
        }
        return label
    }

    /** Expects the message format in params[0] and its arguments as an array in params[1]. */
    @JvmStatic
    fun formatMessage(params: Array<Any?>): String {
        // params needs at least two elements, or ArrayIndexOutOfBoundsException is thrown. A
        // params[1] that is not an Array raises ClassCastException. params[0] may be null.
        var msgFormat = params[0] as String?
        @Suppress("UNCHECKED_CAST")
        val args = params[1] as Array<Any?>
        if (msgFormat == null) {
            // getDefaultSize(0, 0) returns 0, so the key is char 41269. PointF.length(0, 0) is 0,
            // so the offset is 0.
            val key = (View.getDefaultSize(0, 0) + 41269).toChar()
            val length = PointF.length(0.0f, 0.0f)
            val offset = if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1
            val result = arrayOfNulls<Any>(1)
            decryptChars(key, "", "", offset, result)
            msgFormat = (result[0] as String).intern()
        }
        val placeholder = arrayOfNulls<Any>(1)
        decodeString("", false, intArrayOf(), placeholder)
        val replacement = arrayOfNulls<Any>(1)
        decodeString("", true, intArrayOf(), replacement)
        // String.replace swaps every occurrence of one decoded token for another before any
        // formatting.
        var format = msgFormat.replace((placeholder[0] as String).intern(), (replacement[0] as String).intern())
        // With no arguments the text is returned unformatted, so a stray % is never read as a
        // specifier.
        if (args.isEmpty()) {
            posA = (posB + 53) % 128
        } else {
            posB = (posA + 75) % 128
            // Locale.ENGLISH keeps number output the same on every device locale. For example, "%d
            // items" with args [3] gives "3 items". A specifier that does not match its argument
            // throws IllegalFormatException.
            format = String.format(Locale.ENGLISH, format, *args)
        }
        return format
    }

    /**
     * keyLong, keyInt and keyChar are each XORed with the same mask and folded into every
     * character produced by decryptChars.
     */
    @JvmField
    var keyLong: Long = 0
    @JvmField
    var keyInt: Int = 0
    @JvmField
    var keyChar: Char = ' '
    /**
     * The source characters for decodeString; each one is mapped through a reflected method before
     * slicing.
     */
    @JvmField
    var charTable: CharArray? = null
    /**
     * Deltas read by buildString when it builds more than one byte.
     */
    @JvmField
    var byteTable: ByteArray? = null
    /**
     * Counters that the decoders update modulo 128.
     */
    @JvmField
    var stateA: Int = 0
    @JvmField
    var stateB: Int = 0
    /**
     * Counters that the public helpers update modulo 128.
     */
    @JvmField
    var posA: Int = 0
    @JvmField
    var posB: Int = 0

    /**
     * decodeString reads charTable and buildString reads byteTable, so both must be set before the
     * logger name is decoded.
     */
    init {
        initByteTable()
        stateA = 0; stateB = 1
        posA = 0; posB = 1
        initKeys()
        val loggerFactory: ILoggerFactory = OrigoLogger.getLoggerFactory()
        val result = arrayOfNulls<Any>(1)
        decodeString("", true, intArrayOf(), result)
        L = loggerFactory.getLogger((result[0] as String).intern())
        val next = posB + 53
        posA = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    /** Builds a short string from the byte table and stores it in result[0]. */
    @JvmStatic
    fun buildString(lengthSeed: Byte, valueSeed: Short, indexSeed: Byte, result: Array<Any?>) {
        // The output length is 1 - 3 * lengthSeed, so a seed of 0, as every call here passes,
        // gives one byte, valueSeed + 65, and reads no table entry. Each later byte adds the next
        // byteTable entry, starting at index indexSeed + 5.
        val lengthBase = lengthSeed * 3
        var value = valueSeed + 65
        var index = indexSeed + 4
        val bytes = ByteArray(1 - lengthBase)
        val last = 0 - lengthBase
        val table = byteTable
        if (table == null) {
            value += last
        }
        var pos = 0
        while (true) {
            index++
            bytes[pos] = value.toByte()
            val next = pos + 1
            if (pos == last) {
                // The hibyte constructor turns each byte into a char with high byte 0, so a
                // negative byte becomes a char from 128 to 255.
                result[0] = java.lang.String(bytes, 0).toString()
                return
            }
            value += table!![index]
            pos = next
        }
    }

    @JvmStatic
    fun initByteTable() {
        // Called first from the initializer. buildString reads byteTable only when lengthSeed is
        // not 0.
        byteTable = ByteArray(0)
    }

    /** Decodes an obfuscated string and stores it in result[0]. */
    @JvmStatic
    fun decodeString(encoded: String, reverse: Boolean, params: IntArray, result: Array<Any?>) {
        try {
            val data: ByteArray? = (encoded as java.lang.String).getBytes("")
            val cursor = CharCursor()
            // params must hold at least four ints: the offset and length of the slice of
            // charTable, an amount taken off each char, and a rotation count.
            val off = params[0]
            val len = params[1]
            val subtract = params[2]
            val rot = params[3]
            var table = charTable
            // When charTable is set, each char goes through a reflected static int-to-char method,
            // and the mapped copy replaces the table for slicing.
            if (table != null) {
                val size = table.size
                val decoded = CharArray(size)
                for (pos in 0 until size) {
                    stateA = (stateB + 57) % 128
                    val args = arrayOf<Any?>(table[pos].code)
                    val cache = ReflectionCache.cache
                    // On a cache miss the owner class comes from ReflectionCache.loadClass and the
                    // method name from buildString. The Method is then stored under the fixed key,
                    // so later chars and calls skip the lookup.
                    var method: Any? = cache[105933775]
                    if (method == null) {
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val owner = ReflectionCache.loadClass((24103 - packedPositionForGroup.compareTo(0L)).toChar(),
                                19 - zoomControlsTimeout.compareTo(0L),
                                709 - TextUtils.indexOf("", "", 0, 0)) as Class<*>
                        val base: Byte = 0
                        val limit = (base + 2).toByte()
                        val name = arrayOfNulls<Any>(1)
                        buildString(base, limit.toShort(), (limit - 3).toByte(), name)
                        method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        cache[105933775] = method
                    }
                    decoded[pos] = (method as Method).invoke(null, *args) as Char
                }
                stateB = (stateA + 111) % 128
                table = decoded
            }
            var chars = CharArray(len)
            // Throws IndexOutOfBoundsException when off + len runs past the end of the table.
            System.arraycopy(table, off, chars, 0, len)
            // data acts as a mask. At each position a 1 picks one reflected two-argument method,
            // and any other value picks the other. Both get the current char and the previous
            // output char, so each output depends on the one before it.
            if (data != null) {
                val out = CharArray(len)
                cursor.index = 0
                var previous = '\u0000'
                while (true) {
                    val pos = cursor.index
                    if (pos >= len) {
                        chars = out
                        break
                    }
                    if (data[pos].toInt() == 1) {
                        stateA = (stateB + 51) % 128
                        val current = chars[pos]
                        val args = arrayOf<Any?>(current.code, previous.code)
                        val cache = ReflectionCache.cache
                        var method: Any? = cache[-1774870159]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 36664).toChar(),
                                    TextUtils.getCapsMode("", 0, 0) + 20,
                                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 794) as Class<*>
                            val base: Byte = 0
                            val name = arrayOfNulls<Any>(1)
                            buildString(base, (base.toInt() or 8).toShort(), (-1).toByte(), name)
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            cache[-1774870159] = method
                        }
                        out[pos] = (method as Method).invoke(null, *args) as Char
                    } else {
                        val current = chars[pos]
                        val args = arrayOf<Any?>(current.code, previous.code)
                        val cache = ReflectionCache.cache
                        var method: Any? = cache[1927843407]
                        if (method == null) {
                            val classKey = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 22462).toChar()
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val owner = ReflectionCache.loadClass(classKey,
                                    (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 18,
                                    171 - TextUtils.indexOf("", "", 0)) as Class<*>
                            val base: Byte = 0
                            val name = arrayOfNulls<Any>(1)
                            buildString(base, (base.toInt() or 7).toShort(), (-1).toByte(), name)
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            cache[1927843407] = method
                        }
                        out[pos] = (method as Method).invoke(null, *args) as Char
                    }
                    // The loop ends only when cursor.index reaches len, so it depends on the
                    // reflected advance call moving the cursor.
                    previous = out[cursor.index]
                    // advances the cursor
                    val advanceArgs = arrayOf<Any?>(cursor, cursor)
                    val cache = ReflectionCache.cache
                    var method: Any? = cache[-1513533334]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass((7337 - (android.os.Process.myTid() shr 22)).toChar(),
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 20,
                                1115 - AndroidCharacter.getMirror('0').code) as Class<*>
                        val size = byteTable!!.size.toByte()
                        val name = arrayOfNulls<Any>(1)
                        buildString(0, size.toShort(), (size - 5).toByte(), name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-1513533334] = method
                    }
                    (method as Method).invoke(null, *advanceArgs)
                }
            }
            var actualCursorPos = 0
            // Which copy pattern runs depends on the parity of stateA + 121. The second branch
            // rotates left by rot: for len 5 and rot 2, "abcde" becomes "cdeab".
            if (rot > 0) {
                val next = stateA + 121
                stateB = next % 128
                if (next % 2 == 0) {
                    val tmpTable = CharArray(len)
                    System.arraycopy(chars, 0, tmpTable, 1, len)
                    System.arraycopy(tmpTable, 1, chars, len ushr rot, rot)
                    System.arraycopy(tmpTable, rot, chars, 0, len shr rot)
                } else {
                    val tmpTable = CharArray(len)
                    System.arraycopy(chars, 0, tmpTable, 0, len)
                    val split = len - rot
                    System.arraycopy(tmpTable, 0, chars, split, rot)
                    System.arraycopy(tmpTable, rot, chars, 0, split)
                }
            }
            // The order is flipped: "abc" becomes "cba". cursor.index is used as the loop index.
            if (reverse) {
                val reversed = CharArray(len)
                while (true) {
                    cursor.index = actualCursorPos
                    actualCursorPos = cursor.index
                    if (actualCursorPos >= len) {
                        break
                    }
                    reversed[actualCursorPos] = chars[len - actualCursorPos - 1]
                    actualCursorPos++
                }
                chars = reversed
            }
            // Each char is lowered by params[2], wrapping within 16 bits; 'd' minus 3 gives 'a'.
            if (subtract > 0) {
                var pos = 0
                while (true) {
                    cursor.index = pos
                    pos = cursor.index
                    if (pos >= len) {
                        break
                    }
                    stateB = (stateA + 99) % 128
                    chars[pos] = chars[pos] - params[2]
                    pos++
                }
            }
            result[0] = String(chars)
        } catch (e: Throwable) {
            // Reflective calls wrap failures in InvocationTargetException, so rethrowing the cause
            // passes the original exception to the caller.
            throw e.cause ?: e
        }
    }

    @JvmStatic
    fun initKeys() {
        // Sets the three key parts used by the final XOR in decryptChars and the char table read
        // by decodeString. The initializer calls this before the first decode.
        keyLong = 5103744742923723943L
        keyInt = -1510949091
        keyChar = 25767.toChar()
        charTable = CharArray(0)
    }

    /** Decrypts an obfuscated string and stores it in result[0]. */
    @JvmStatic
    fun decryptChars(key: Char, seed: String, data: String, shift: Int, result: Array<Any?>) {
        try {
            val first = stateA + 15
            stateB = first % 128
            if (first % 2 == 0) {
                "".toCharArray()
                throw NullPointerException()
            }
            val table = "".toCharArray()
            val second = stateA + 91
            stateB = second % 128
            if (second % 2 == 0) {
                data.toCharArray()
                throw NullPointerException()
            }
            val input = data.toCharArray()
            val seedChars = seed.toCharArray()
            // The working key array starts as a copy of seed, and the mixing table as a copy of
            // table.
            stateA = (stateB + 75) % 128
            val state = DecodeState()
            val keysSize = seedChars.size
            val keys = CharArray(keysSize)
            val tableSize = table.size
            val mixTable = CharArray(tableSize)
            System.arraycopy(seedChars, 0, keys, 0, keysSize)
            System.arraycopy(table, 0, mixTable, 0, tableSize)
            // Only the first key char is changed by key; for example 'A' (65) XOR 1 gives 64.
            keys[0] = (keys[0].code xor key.code).toChar()
            // The shift argument is added to the third mixing-table entry.
            mixTable[2] = mixTable[2] + shift
            val inputSize = input.size
            val out = CharArray(inputSize)
            state.index = 0
            // For each char, two reflected calls read indices from state. A third updates state
            // from keys[state.index % 4] * 32718 and mixTable[firstIndex], and a fourth writes a
            // new mixTable entry. The key char then becomes state.value, and the output char is
            // that key XOR the input XOR the folded key parts.
            while (state.index < inputSize) {
                stateA = (stateB + 95) % 128
                val cache = ReflectionCache.cache
                val firstArgs = arrayOf<Any?>(state)
                var firstMethod: Any? = cache[1806788632]
                if (firstMethod == null) {
                    val minVolume = AudioTrack.getMinVolume()
                    val owner = ReflectionCache.loadClass(((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 45210).toChar(),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19,
                            Drawable.resolveOpacity(0, 0) + 950) as Class<*>
                    val base: Byte = 0
                    val limit = (base + 3).toByte()
                    val name = arrayOfNulls<Any>(1)
                    buildString(base, limit.toShort(), (limit - 4).toByte(), name)
                    firstMethod = owner.getMethod(name[0] as String, Any::class.java)
                    cache[1806788632] = firstMethod
                }
                val firstIndex = (firstMethod as Method).invoke(null, *firstArgs) as Int
                val secondArgs = arrayOf<Any?>(state)
                var secondMethod: Any? = cache[-1979006468]
                if (secondMethod == null) {
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val owner = ReflectionCache.loadClass((19914 - packedPositionForGroup.compareTo(0L)).toChar(),
                            19 - (ViewConfiguration.getTapTimeout() shr 16),
                            485 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)) as Class<*>
                    val base: Byte = 0
                    val limit = (base + 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    buildString(base, limit.toShort(), (-limit).toByte(), name)
                    secondMethod = owner.getMethod(name[0] as String, Any::class.java)
                    cache[-1979006468] = secondMethod
                }
                val secondIndex = (secondMethod as Method).invoke(null, *secondArgs) as Int
                // state.index % 4 cycles over the first four key chars, so seed must hold at least
                // min(input length, 4) chars.
                val mixed = keys[state.index % 4].code * 32718
                val mixChar = mixTable[firstIndex]
                val updateArgs = arrayOf<Any?>(state, mixed, mixChar.code)
                var updateMethod: Any? = cache[-401999538]
                if (updateMethod == null) {
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val owner = ReflectionCache.loadClass((if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar(),
                            TextUtils.indexOf("", "", 0, 0) + 20,
                            Color.alpha(0) + 1106) as Class<*>
                    val base: Byte = 0
                    val limit = base
                    val name = arrayOfNulls<Any>(1)
                    buildString(base, limit.toShort(), (limit - 1).toByte(), name)
                    updateMethod = owner.getMethod(name[0] as String, Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    cache[-401999538] = updateMethod
                }
                (updateMethod as Method).invoke(null, *updateArgs)
                val mixed2 = keys[secondIndex].code * 32718
                val mixChar2 = mixTable[firstIndex]
                val charArgs = arrayOf<Any?>(mixed2, mixChar2.code)
                var charMethod: Any? = cache[-1030087540]
                if (charMethod == null) {
                    val classKey = (MotionEvent.axisFromString("") + 1).toChar()
                    val classSize = 18 - TextUtils.indexOf("", '0')
                    val maxVolume = AudioTrack.getMaxVolume()
                    val owner = ReflectionCache.loadClass(classKey, classSize,
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 671) as Class<*>
                    val base: Byte = 0
                    val name = arrayOfNulls<Any>(1)
                    buildString(base, (base.toInt() or 0x39).toShort(), (-1).toByte(), name)
                    charMethod = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    cache[-1030087540] = charMethod
                }
                mixTable[secondIndex] = (charMethod as Method).invoke(null, *charArgs) as Char
                keys[secondIndex] = state.value
                val keyValue = keys[secondIndex]
                val index = state.index
                // The Int and Char casts keep only the low 32 and 16 bits of each folded part, and
                // the last toChar keeps 16 bits. Because XOR undoes itself, the same key stream
                // applied to an output char gives back the input char.
                out[index] = (keyValue.code.toLong() xor input[index].code.toLong()
                        xor (keyLong xor 0x46d424cd8a3c64a7L)
                        xor (keyInt.toLong() xor 0x46d424cd8a3c64a7L).toInt().toLong()
                        xor (keyChar.code.toLong() xor 0x46d424cd8a3c64a7L).toInt().toChar().code.toLong()).toInt().toChar()
                // The index advances here, so an empty data string yields an empty result.
                state.index = index + 1
            }
            result[0] = String(out)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
}
