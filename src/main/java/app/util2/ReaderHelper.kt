/*
 * Provides static helpers for reader handling: it parses date text into epoch milliseconds, gets
 * the current time by formatting it and parsing it back, trims a fixed-width wrapper off a string,
 * and pulls a text field out of a reader's scan-response bytes. The logger name, time-zone IDs,
 * date patterns and log prefix are built at run time by decryptInto and decryptChars. Those two
 * methods read the key and table fields that initKeys and initTables fill, so the init block calls
 * both before any decoding. Helper methods are found by reflection, with names built by
 * decodeString, and are cached in ReflectionCache.methodCache under fixed integer keys. The
 * counters flowA/flowB and stateA/stateB are shared mutable state that most methods update.
 */
package app.util2

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.assaabloy.lorvotor.api.analytics.device.IntMath
import com.assaabloy.mobilekeys.api.ble.Reader
import com.codec.runtime.DataException
import com.codec.runtime.DecodeCursor2
import com.codec.runtime.reflect.ReflectionCache
import com.selbevia.origo.logger.OrigoLogger

import ble.opening.ReaderInfo

import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.slf4j.ILoggerFactory
import org.slf4j.Logger

object ReaderHelper {

    // 0x85730040d8896af3 as a signed long
    private const val XOR_MASK = -0x7A8CFFBF2776950DL

    /**
     * keyA, keyB and keyC feed decryptInto: keyB picks or adjusts the length, keyA goes into the
     * table index and the start position, and keyC is passed to the reflective call that yields
     * the first character.
     */
    @JvmField var keyA: Int = 0
    @JvmField var keyB: Int = 0
    @JvmField var keyC: Int = 0
    /**
     * Byte table that decryptInto reads backwards from cursor.index; each read is XORed with
     * XOR_MASK before use.
     */
    @JvmField var cipherBytes: ByteArray? = null
    /**
     * Character grid used by decryptChars; a row/column pair maps to the linear index row * width
     * + column.
     */
    @JvmField var cipherChars: CharArray? = null
    /**
     * decryptChars passes this through a reflective call to get the grid width.
     */
    @JvmField var charKey: Char = 0.toChar()
    /**
     * decodeString adds entries of this table to a running byte value to build method names.
     */
    @JvmField var offsetTable: ByteArray? = null
    /**
     * decryptChars ANDs this with small masks to derive decodeString arguments; with 151 from
     * initTables, 151 and 0xa gives 2, and 151 and 0xd gives 5.
     */
    @JvmField var maskBits: Int = 0
    @JvmField var stateA: Int = 0
    @JvmField var stateB: Int = 1
    @JvmField var flowA: Int = 0
    @JvmField var flowB: Int = 1

    /**
     * Assigned once in init from a name that decryptInto produces, so it is ready before any
     * method logs through it.
     */
    @JvmField val LOG: Logger

    init {
        // initTables and initKeys must run before decryptInto, because decryptInto and
        // decodeString read offsetTable, cipherBytes and the key fields that these calls set.
        initTables()
        initKeys()
        ViewConfiguration.getScrollDefaultDelay()
        ViewConfiguration.getScrollBarSize()
        ViewConfiguration.getKeyRepeatDelay()
        SystemClock.uptimeMillis()
        Drawable.resolveOpacity(0, 0)
        TextUtils.getOffsetBefore("", 0)
        TextUtils.getOffsetBefore("", 0)
        val loggerFactory: ILoggerFactory = OrigoLogger.getLoggerFactory()
        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        // Maps the sign of packedPosition to -1, 0 or 1, then adds 1, so the index is 0, 1 or 2.
        val offsetTableIndex = ((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 1).toShort()
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        // Subtracts the sign of fraction from -46, so cipherOffset is -47, -46 or -45.
        val cipherOffset = -46 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
        val keyL = Color.rgb(0, 0, 0) + 824657932
        val key = KeyEvent.normalizeMetaState(0).toByte()
        val keyM = KeyEvent.keyCodeFromString("") - 2035365810
        val loggerName = arrayOfNulls<Any>(1)
        // decryptInto always writes its result to loggerName[0] unless it throws, so the cast on
        // the next line gets a String; intern() returns the shared pooled instance.
        decryptInto(key, cipherOffset, offsetTableIndex, keyL, keyM, loggerName)
        LOG = loggerFactory.getLogger((loggerName[0] as String).intern())
        val exit = flowA + 81
        flowB = exit % 128
        if (exit % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Parses value with the given pattern in a zone whose ID decryptInto builds, and returns epoch
     * milliseconds. If parsing fails, it logs the decoded prefix followed by the raw input at
     * debug level and returns nowAsEpochMillis() instead of throwing, so callers get a
     * ParseException from neither path.
     */
    @JvmStatic
    fun parseTime (value: String, pattern: String): Long {
        // Locale.ENGLISH makes month and day names parse the same way whatever the device locale
        // is.
        val sdf: DateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)
        val offsetTableIndex = (TextUtils.lastIndexOf("", '0', 0) + 1).toShort()
        val cipherOffset = -61 - View.getDefaultSize(0, 0)
        val keyL = 807880671 - (ViewConfiguration.getLongPressTimeout() shr 16)
        val key = KeyEvent.normalizeMetaState(0).toByte()
        val keyM = TextUtils.getTrimmedLength("") - 2035365816
        val zoneName = arrayOfNulls<Any>(1)
        decryptInto(key, cipherOffset, offsetTableIndex, keyL, keyM, zoneName)
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so a bad decoded ID
        // shifts the result rather than failing.
        sdf.timeZone = TimeZone.getTimeZone((zoneName[0] as String).intern())
        val date: Date
        try {
            // DateFormat.parse(String) throws ParseException only when the start of the text
            // cannot be parsed; trailing characters after a match are ignored.
            date = sdf.parse(value)!!
        } catch (e: ParseException) {
            // The message is the decoded prefix plus the input that failed to parse; the builder
            // grows beyond 60 characters if needed.
            val builder = StringBuilder(60)
            val messageTableIndex = Color.red(0).toShort()
            val messageOffset = View.resolveSize(0, 0) - 20
            val messageKeyL = 807880673 - TextUtils.getOffsetBefore("", 0)
            val messageKey = Color.red(0).toByte()
            val messageKeyM = -2035365800 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
            val prefix = arrayOfNulls<Any>(1)
            decryptInto(messageKey, messageOffset, messageTableIndex, messageKeyL, messageKeyM, prefix)
            val message = builder.append(prefix[0] as String).append(value).toString()
            LOG.debug(message)
            return nowAsEpochMillis()
        }
        flowB = (flowA + 123) % 128
        val branch = flowB + 119
        flowA = branch % 128
        val time: Long
        if (branch % 2 != 0) {
            // Date.time is epoch milliseconds in UTC; the zone set above affects only how the text
            // is read, not how this value is stated.
            time = date.time
            47 / 0
        } else {
            time = date.time
        }
        val exit = flowB + 53
        flowA = exit % 128
        if (exit % 2 != 0) {
            45 / 0
        }
        return time
    }

    /**
     * Takes the current instant, formats it with a decoded pattern and zone, then parses that text
     * back through parseTime with a second decoded pattern. The result is the current time with
     * whatever the format pattern omits dropped. If the two patterns disagree, parseTime's
     * fallback calls this method again.
     */
    @JvmStatic
    fun nowAsEpochMillis (): Long {
        val calendar = Calendar
            .getInstance()
        // Setting the zone below does not change the instant that calendar.time returns; only the
        // later formatting depends on a zone.
        calendar.time = Date()
        val offsetTableIndex = (ViewConfiguration.getEdgeSlop() shr 16).toShort()
        val cipherOffset = AndroidCharacter.getMirror('0').code - 109
        val keyL = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 807880671
        val key = (ViewConfiguration.getPressedStateDuration() shr 16).toByte()
        val keyM = -2035365816 + (ViewConfiguration.getScrollDefaultDelay() shr 16)
        val calendarZone = arrayOfNulls<Any>(1)
        decryptInto(key, cipherOffset, offsetTableIndex, keyL, keyM, calendarZone)
        calendar.timeZone = TimeZone.getTimeZone((calendarZone[0] as String).intern())
        val date = calendar.time
        val threadTime = SystemClock.currentThreadTimeMillis()
        // The sign of threadTime (-1, 0 or 1) is added to 18, so the pattern length passed to
        // decryptChars is 17, 18 or 19.
        val formatLength = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 18
        val complexValue = TypedValue.complexToFloat(0)
        // The sign of complexValue plus 7 gives a character shift of 6, 7 or 8.
        val formatShift = ((if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1) + 7).toByte()
        val formatPattern = arrayOfNulls<Any>(1)
        decryptChars(formatLength, formatShift, formatPattern)
        val pattern = (formatPattern[0] as String).intern()
        // This constructor uses the default locale, unlike parseTime, which fixes Locale.ENGLISH.
        val format: DateFormat = SimpleDateFormat(pattern)
        val formatTableIndex = TextUtils.getCapsMode("", 0, 0).toShort()
        val formatOffset = (ViewConfiguration.getPressedStateDuration() shr 16) - 61
        val formatKeyL = ImageFormat.getBitsPerPixel(0) + 807880672
        val formatKey = KeyEvent.getDeadChar(0, 0).toByte()
        val elapsedNanos = SystemClock.elapsedRealtimeNanos()
        val formatKeyM = -2035365815 - (if (elapsedNanos < 0L) -1 else if (elapsedNanos == 0L) 0 else 1)
        val formatZone = arrayOfNulls<Any>(1)
        decryptInto(formatKey, formatOffset, formatTableIndex, formatKeyL, formatKeyM, formatZone)
        // This zone sets how the instant is rendered to text; the text is then read back in
        // parseTime's own zone, so a mismatch between the two zones moves the result by their
        // offset.
        format.timeZone = TimeZone.getTimeZone((formatZone[0] as String).intern())
        val time = format.format(date)
        // The length is 19 minus touchSlop shifted right by 8; it must match the pattern
        // decryptChars encoded for the reparse to succeed.
        val parseLength = 19 - (ViewConfiguration.getTouchSlop() shr 8)
        val parseShift = (TextUtils.getOffsetBefore("", 0) + 7).toByte()
        val parsePattern = arrayOfNulls<Any>(1)
        decryptChars(parseLength, parseShift, parsePattern)
        val millis = parseTime(time, (parsePattern[0] as String).intern())
        val exit = flowB + 25
        flowA = exit % 128
        if (exit % 2 != 0) {
            throw NullPointerException()
        }
        return millis
    }

    /**
     * Drops the first 5 and last 4 characters, then trims whitespace: for "12345hello6789",
     * substring(5, 10) yields "hello". Input shorter than 9 characters makes substring throw
     * StringIndexOutOfBoundsException.
     */
    @JvmStatic
    fun trimEnvelope (value: String): String {
        flowA = (flowB + 37) % 128
        val trimmed = value.substring(5,value.length-4).trim()
        val exit = flowA + 3
        flowB = exit % 128
        if (exit % 2 == 0) {
            throw NullPointerException()
        }
        return trimmed
    }

    /**
     * Scans the reader's optional scan-response bytes for the first byte whose high nibble is 2
     * and treats its low nibble as a length. It returns that many following bytes decoded as
     * UTF-8. It returns "" when the data is null or no such byte exists.
     */
    @JvmStatic
    fun extractScanResponseString (readerInfo: ReaderInfo) : String {
        flowB = (flowA + 97) % 128
        val seed = ReaderInfo.stepCounter
        // (a xor b) + ((a and b) shl 1) equals a + b, so mixed is seed + 63; for seed 5, 58 + 10 =
        // 68. The result also updates the shared ReaderInfo.sequenceIndex.
        val mixed = (seed xor 0x3f) + ((seed and 0x3f) shl 1)
        ReaderInfo.sequenceIndex = mixed % 128
        val parity = mixed % 2
        val reader: Reader = readerInfo.reader
        if (parity == 0) {
            reader.optionalScanResponseData
            throw NullPointerException()
        }

        val scanResponseData = reader.optionalScanResponseData
        if (scanResponseData == null) {
            val exit = flowB + 1
            flowA = exit % 128
            if (exit % 2 != 0) {
                throw NullPointerException()
            }
            return ""
        }
        // The buffer's position advances with each get(), so the loop below consumes bytes up to
        // and including the matching header.
        val buffer = ByteBuffer.wrap(scanResponseData)

        // find the first field whose high nibble is type 2; its low nibble holds the length
        var firstByte: Byte
        // Each non-matching byte is skipped; when the bytes run out before a match, the method
        // returns "".
        do {
            if (!buffer.hasRemaining()) {
                return ""
            }
            flowB = (flowA + 75) % 128
            firstByte = buffer.get()
        } while (((firstByte.toInt() and 0x0F.inv()) ushr 4).toByte().toInt() != 2)

        // The slice starts at the byte right after the header, shares its content with the buffer,
        // and its limit is the number of bytes left.
        val value = buffer.slice()
        // Clamps the field length to what remains: header 0x25 followed by only 2 bytes yields
        // those 2 bytes rather than an underflow.
        val dataLength = value.limit().coerceAtMost(firstByte.toInt() and 0x0F)
        value.limit(dataLength)
        buffer.position(buffer.position() + dataLength)
        val bytes = ByteArray(value.remaining())
        value.get(bytes)
        // The String constructor replaces malformed UTF-8 sequences with the replacement character
        // instead of throwing.
        return String(bytes, Charsets.UTF_8)
    }

    /**
     * Resets the key fields and the cipherBytes/cipherChars tables that decryptInto and
     * decryptChars read; the init block calls it before any decoding.
     */
    @JvmStatic
    fun initKeys() {
        keyA = 391238354
        keyB = -662082893
        keyC = -1579658498
        cipherBytes =  ByteArray(0)
        cipherChars = CharArray(0)
        charKey = '\ue21d'
    }

    /**
     * Sets offsetTable for decodeString and maskBits for decryptChars; it must run before either
     * reads them.
     */
    @JvmStatic
    fun initTables() {
        offsetTable = ByteArray(0)
        maskBits = 151
    }

    // Decodes an obfuscated string into out[0]
    @JvmStatic
    fun decryptInto(key: Byte, cipherOffset: Int, offsetTableIndex: Short, keyL: Int, keyM: Int, out: Array<Any?>) {
        val cursor = DecodeCursor2()
        val builder = StringBuilder()
        val storedKeyB = keyB
        var length: Int
        try {
            val cache = ReflectionCache.methodCache
            // The resolved Method is cached under this key and reused; the lookup further down
            // shares the key and the same (int, int) signature, so whichever runs first fills the
            // entry for both.
            var method = cache[948881499]
            if (method == null) {
                val classChar = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                val classIndex = ExpandableListView.getPackedPositionType(0L) + 20
                val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val owner = ReflectionCache.loadClass(classChar, classIndex,
                    1127 - (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1)) as Class<*>
                val name = arrayOfNulls<Any>(1)
                decodeString(13, 0, 0, name)
                method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                cache[948881499] = method
            }
            length = (method as Method).invoke(null, cipherOffset, storedKeyB) as Int
        } catch (e: Throwable) {
            // Rethrowing the cause unwraps InvocationTargetException, so callers see the invoked
            // method's own exception.
            throw e.cause ?: e
        }
        val usesTable: Int
        // A length of -1 is the marker that selects the table-based length; usesTable also adds 1
        // to the start index below.
        if (length == -1) {
            stateB = (stateA + 59) % 128
            usesTable = 1
        } else {
            usesTable = 0
        }
        if (usesTable != 0) {
            var table = cipherBytes
            if (table != null) {
                val size = table.size
                val decoded = ByteArray(size)
                var index = 0
                while (index < size) {
                    val raw = table[index]
                    val decodedByte: Byte
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1487578790]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass((android.os.Process.myTid() shr 22).toChar(),
                                Color.rgb(0, 0, 0) + 16777234,
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 135) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeString(12, 0, 0, name)
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[-1487578790] = method
                        }
                        decodedByte = (method as Method).invoke(null, raw.toInt()) as Byte
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[index] = decodedByte
                    index++
                    stateB = (stateA + 85) % 128
                }
                table = decoded
            }
            table!!
            stateA = (stateB + 85) % 128
            val bytes = cipherBytes
            val storedKeyA = keyA
            val tableIndex: Int
            try {
                val cache = ReflectionCache.methodCache
                var method = cache[948881499]
                if (method == null) {
                    val owner = ReflectionCache.loadClass(View.getDefaultSize(0, 0).toChar(),
                        TextUtils.getOffsetAfter("", 0) + 20, TextUtils.indexOf("", "") + 1126) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeString(13, 0, 0, name)
                    method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    cache[948881499] = method
                }
                tableIndex = (method as Method).invoke(null, keyL, storedKeyA) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The table byte and keyB are each XORed with the mask and summed, then narrowed to a
            // byte, so the length falls in -128..127; 0 or negative skips decoding and leaves the
            // output empty.
            length = ((bytes!![tableIndex].toLong() xor XOR_MASK).toInt().toByte() +
                    (keyB.toLong() xor XOR_MASK).toInt()).toByte().toInt()
        }

        if (length > 0) {
            // Start position in cipherBytes; reads move downward from here, one index per
            // character after the first.
            cursor.index = keyL + length - 2 + (keyA.toLong() xor XOR_MASK).toInt() + usesTable
            val storedKeyC = keyC
            val result: Any?
            try {
                val cache = ReflectionCache.methodCache
                var method = cache[156159092]
                if (method == null) {
                    val owner = ReflectionCache.loadClass((android.os.Process.myTid() shr 22).toChar(),
                        ExpandableListView.getPackedPositionGroup(0L) + 20,
                        1106 - TextUtils.getOffsetBefore("", 0)) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeString(14, 0, 0, name)
                    method = owner.getMethod(name[0] as String, Any::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java)
                    cache[156159092] = method
                }
                // The reflective call receives the cursor, keyM, keyC and the builder, and returns
                // the builder; the cursor's current character is then appended as the first output
                // character.
                result = (method as Method).invoke(null, cursor, keyM, storedKeyC, builder)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (result as StringBuilder).append(cursor.current)
            cursor.previous = cursor.current
            var table = cipherBytes
            if (table != null) {
                val size = table.size
                val decoded = ByteArray(size)
                for (index in 0 until size) {
                    decoded[index] = (table[index].toLong() xor XOR_MASK).toInt().toByte()
                }
                table = decoded
            }
            val hasTable = if (table != null) 1 else 0
            cursor.count = 1
            // count starts at 1 because the first character is already appended, so the loop adds
            // length - 1 characters.
            while (cursor.count < length) {
                val branch = stateB + 5
                stateA = branch % 128
                if (branch % 2 != 0) {
                    throw NullPointerException()
                }
                if (hasTable == 0) {
                    cursor.index--
                    throw NullPointerException()
                }
                val nextByte = (cipherBytes!![cursor.index--].toLong() xor XOR_MASK).toInt().toByte()
                // Worked example: previous 'A' (65), nextByte 3, offsetTableIndex 1 and key 0 give
                // (3 + 1) xor 0 = 4, so the next character is 'E' (69). The byte cast wraps before
                // the XOR: 127 + 1 becomes -128.
                cursor.current = (cursor.previous.code + ((nextByte + offsetTableIndex).toByte().toInt() xor key.toInt())).toChar()
                builder.append(cursor.current)
                cursor.previous = cursor.current
                cursor.count++
            }
        }

        out[0] = builder.toString()
    }

    // Decodes a pair-substituted string of the given length into out[0]
    @JvmStatic
    fun decryptChars(length: Int, shift: Byte, out: Array<Any?>) {
        val entry = stateA + 3
        stateB = entry % 128
        if (entry % 2 == 0) {
            throw NullPointerException()
        }
        val source = "".toCharArray()
        val table = DataException()
        var chars = cipherChars
        if (chars != null) {
            val size = chars.size
            val decoded = CharArray(size)
            var index = 0
            while (index < size) {
                val branch = stateA + 79
                stateB = branch % 128
                if (branch % 2 == 0) {
                    val raw = chars[index]
                    val decodedChar: Char
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[1866229829]
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val owner = ReflectionCache.loadClass(
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                                18 - Color.alpha(0),
                                KeyEvent.keyCodeFromString("") + 523) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeString(0, 0, 0, name)
                            method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[1866229829] = method
                        }
                        // Each grid character is passed through the same cached one-int method,
                        // whose result replaces it in a local copy.
                        decodedChar = (method as Method).invoke(null, raw.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[index] = decodedChar
                    index = index shr 1
                    continue
                }
                val raw = chars[index]
                val decodedChar: Char
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[1866229829]
                    if (method == null) {
                        val classChar = (android.os.Process.myPid() shr 22).toChar()
                        val classIndex = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 18
                        val cpuTime = android.os.Process.getElapsedCpuTime()
                        val owner = ReflectionCache.loadClass(classChar, classIndex,
                            (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 522) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeString(0, 0, 0, name)
                        method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        cache[1866229829] = method
                    }
                    decodedChar = (method as Method).invoke(null, raw.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[index] = decodedChar
                index++
            }
            chars = decoded
        }
        val storedCharKey = charKey
        val width: Char
        try {
            val cache = ReflectionCache.methodCache
            var method = cache[1866229829]
            if (method == null) {
                val owner = ReflectionCache.loadClass((ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                    17 - KeyEvent.getModifierMetaStateMask().toByte(),
                    ExpandableListView.getPackedPositionType(0L) + 523) as Class<*>
                val name = arrayOfNulls<Any>(1)
                decodeString(0, 0, 0, name)
                method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                cache[1866229829] = method
            }
            // width is the row length of the grid: cell (row, column) is at chars[row * width +
            // column].
            width = (method as Method).invoke(null, storedCharKey.code) as Char
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val result = CharArray(length)
        val pairEnd: Int
        // An odd length leaves the last character unpaired; it is only shifted, and pairing stops
        // before it. Length 17 gives pairEnd 16, so position 16 is handled alone.
        if (length % 2 != 0) {
            pairEnd = length - 1
            result[pairEnd] = (source[pairEnd].code - shift).toChar()
        } else {
            pairEnd = length
        }
        if (pairEnd > 1) {
            table.position = 0
            stateB = (stateA + 31) % 128
            while (true) {
                val position = table.position
                if (position >= pairEnd) {
                    break
                }
                val first = source[position]
                table.first = first
                val next = position + 1
                val second = source[next]
                table.second = second
                // A pair of identical characters is not substituted; both are just reduced by
                // shift.
                if (first == second) {
                    result[position] = (first.code - shift).toChar()
                    result[next] = (second.code - shift).toChar()
                } else {
                    val cache: MutableMap<Any?, Any?>
                    var method: Any?
                    try {
                        cache = ReflectionCache.methodCache
                        method = cache[-401191791]
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val mask = maskBits
                    val foundColumn: Int
                    try {
                        if (method == null) {
                            val owner = ReflectionCache.loadClass((MotionEvent.axisFromString("") + 53535).toChar(),
                                19 - TextUtils.getTrimmedLength(""), Drawable.resolveOpacity(0, 0) + 969) as Class<*>
                            // With maskBits 151 this gives nameBase 2 and nameSpan 0, which are
                            // the arguments passed to decodeString.
                            val nameBase = (mask and 0xa).toByte()
                            val nameSpan = (nameBase - 2).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeString(nameBase.toShort(), nameSpan.toShort(), nameSpan.toShort(), name)
                            val intType = Int::class.javaPrimitiveType
                            method = owner.getMethod(name[0] as String,
                                Any::class.java, Any::class.java, intType,
                                Any::class.java, Any::class.java, intType,
                                Any::class.java, Any::class.java, intType,
                                Any::class.java, Any::class.java, intType,
                                Any::class.java)
                            cache[-401191791] = method
                        }
                        // The same table object is passed in each Any slot and width in each int
                        // slot; table's row and column fields are read after this call.
                        foundColumn = (method as Method).invoke(null,
                            table, table, width.code,
                            table, table, width.code,
                            table, table, width.code,
                            table, table, width.code,
                            table) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val secondColumn = table.secondColumn
                    // Matching columns: the first character comes from a reflectively computed
                    // index, and the second from its own row and column.
                    if (foundColumn == secondColumn) {
                        val firstIndex: Int
                        try {
                            var indexMethod = cache[-1414699839]
                            if (indexMethod == null) {
                                val classChar = (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
                                val cpuTime = android.os.Process.getElapsedCpuTime()
                                val owner = ReflectionCache.loadClass(classChar,
                                    (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 17,
                                    135 - ExpandableListView.getPackedPositionType(0L)) as Class<*>
                                val nameBase = (mask and 0xd).toByte()
                                val nameSpan = (nameBase - 5).toByte()
                                val name = arrayOfNulls<Any>(1)
                                decodeString(nameBase.toShort(), nameSpan.toShort(), nameSpan.toShort(), name)
                                val intType = Int::class.javaPrimitiveType
                                indexMethod = owner.getMethod(name[0] as String,
                                    Any::class.java, Any::class.java, intType, intType,
                                    Any::class.java, Any::class.java, intType, intType,
                                    Any::class.java, intType, Any::class.java)
                                cache[-1414699839] = indexMethod
                            }
                            firstIndex = (indexMethod as Method).invoke(null,
                                table, table, width.code, width.code,
                                table, table, width.code, width.code,
                                table, width.code, table) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondIndex = table.secondRow * width.code + table.secondColumn
                        val pairStart = table.position
                        result[pairStart] = chars!![firstIndex]
                        result[pairStart + 1] = chars[secondIndex]
                    } else {
                        val firstRow = table.firstRow
                        val secondRow = table.secondRow
                        // Same row: both columns are recomputed through IntMath.addSub with width
                        // and 1 before the lookup, and each character stays in its own row.
                        if (firstRow == secondRow) {
                            table.firstColumn = IntMath.addSub(table.firstColumn,
                                width.code, 1, width.code)
                            val firstColumn = table.firstColumn
                            table.secondColumn = IntMath.addSub(secondColumn,
                                width.code, 1, width.code)
                            val shiftedSecondColumn = table.secondColumn
                            val pairStart = table.position
                            result[pairStart] = chars!![firstRow * width.code + firstColumn]
                            result[pairStart + 1] = chars[secondRow * width.code + shiftedSecondColumn]
                        } else {
                            // Rectangle case: each character keeps its row and takes the other's
                            // column. With width 5, first at (1, 2) and second at (3, 4), the pair
                            // becomes chars[9] and chars[17].
                            val secondIndex = secondRow * width.code + table.firstColumn
                            val pairStart = table.position
                            result[pairStart] = chars!![firstRow * width.code + secondColumn]
                            result[pairStart + 1] = chars[secondIndex]
                        }
                    }
                }
                // Advances by a whole pair; the loop ends once position reaches pairEnd, so an odd
                // tail is never read as part of a pair.
                table.position += 2
            }
        }
        for (index in 0 until length) {
            // Applied to every position, including the odd tail set above.
            result[index] = (result[index].code xor 0x359a).toChar()
        }
        out[0] = String(result)
    }

    // Builds a reflective method name from offsetTable into out[0]
    @JvmStatic
    fun decodeString(base: Short, span: Short, offset: Short, out: Array<Any?>) {
        var value = base + 105
        val doubled = span * 2
        // position starts at 3 - 3 * offset and is incremented before each table read, so the
        // first entry used is at that index plus 1.
        var position = 3 - offset * 3
        val bytes = ByteArray(1 - doubled)
        val last = 0 - doubled
        val table = offsetTable
        val start: Int
        if (table == null) {
            value += position
            start = 0
        } else {
            start = 0
        }
        var index = start
        while (true) {
            bytes[index] = value.toByte()
            position++
            if (index == last) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            index++
            value = table!![position] + value
        }
    }
}
