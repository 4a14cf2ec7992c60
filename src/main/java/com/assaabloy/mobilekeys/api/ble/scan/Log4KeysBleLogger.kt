/*
 * Logs BLE broadcast, message and failure events and forwards each one as a statistic. onBroadcast
 * stamps the outgoing intent with the current time and a formatted date under two extra keys, and
 * it remembers both values. onMessage reads these values back from a received intent and falls
 * back to the remembered date. onFailure uses the remembered values directly. Every path ends in
 * reportEvent. It builds a DecodedEvent with the elapsed milliseconds, writes it to the logger and
 * passes it to the statistics reporter when one is reachable. The extra keys, the date pattern and
 * the log prefix all come from the companion's decode.
 */
package com.assaabloy.mobilekeys.api.ble.scan

import android.content.Intent
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.LorvoTorApi
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.MobileKeysImpl
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.strings.cipher.CipherState2
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Date

class Log4KeysBleLogger : BleEventListener {
    // The logger factory is looked up reflectively.
    private val logger: Log4KeysLogger = try {
        // The resolved Method is kept in ReflectionCache under a fixed key, so the class lookup
        // and getMethod run only while that entry is missing. The method is then invoked
        // statically with this class as its argument.
        var method = ReflectionCache.cache[358260692]
        if (method == null) {
            method = (ReflectionCache.resolveClass(
                View.resolveSize(0, 0).toChar(),
                (ViewConfiguration.getScrollBarSize() shr 8) + 755,
                ExpandableListView.getPackedPositionType(0L) + 43
            ) as Class<*>).getMethod("", Class::class.java)
            ReflectionCache.cache[358260692] = method
        }
        (method as Method).invoke(null, Log4KeysBleLogger::class.java) as Log4KeysLogger
    } catch (e: Throwable) {
        // Method.invoke wraps a failure of the target in InvocationTargetException, so the cause
        // is rethrown instead. A failure here aborts construction of the logger.
        throw e.cause ?: e
    }
    /**
     * Date string from the latest onBroadcast. onFailure uses it, and so does onMessage when the
     * intent has no date extra.
     */
    private var formattedDate =
        """"""
    /**
     * Wall-clock time of the latest broadcast, or 0 before any. A failure at 1700 ms with no prior
     * broadcast therefore reports usedTime 1700 - 0 = 1700.
     */
    private var startTime: Long = 0
    /**
     * Extra key under which onBroadcast stores the send time as a long, and from which onMessage
     * reads it back.
     */
    private val timeKey = decode(
        ImageFormat.getBitsPerPixel(0) + 1,
        "",
        TextUtils.getOffsetBefore("", 0).toChar(),
        "",
        ""
    ).intern()
    /**
     * Extra key for the formatted date; both sides must use this same key for onMessage to find
     * the date.
     */
    private val dateKey = run {
        val threadTime = SystemClock.currentThreadTimeMillis()
        decode(
            1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
            "",
            (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
            "",
            ""
        ).intern()
    }

    /**
     * Elapsed time is now minus l, so a start of 1000 ms reported at 1250 ms gives usedTime 250. s
     * becomes the action and s1 becomes the test value.
     */
    private fun reportEvent(
        l: Long,
        s: String,
        s1: String
    ) {
        DecodedEvent(
            test = s1,
            action = s,
            usedTime = System.currentTimeMillis() - l
        ).also {
            val prefix = decode(
                View.getDefaultSize(0, 0) - 110986699,
                "",
                (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                "",
                ""
            ).intern()
            // The event is written through its string form, after the decoded prefix.
            logger.info("$prefix$it")
            // Reporting stops without error when the API is not initialized, has no lorvoTor, or
            // that object is not a MobileKeysImpl. The log line above is written in every case.
            LorvoTorApi.getInstance()
                .takeIf { api -> api.isInitialized }
                ?.lorvoTor
                ?.let { keys -> keys as? MobileKeysImpl }
                ?.statisticsReporter()
                ?.report(it)
        }
    }

    /**
     * No intent is available here, so the start time and date of the last broadcast are used.
     */
    override fun onFailure(s: String) {
        reportEvent(startTime, s, formattedDate)
    }

    override fun onMessage(
        s: String,
        intent: Intent?
    ) {
        // A null intent falls back to both stored values. With an intent, the time always comes
        // from its extra with a default of 0, and only the date falls back to formattedDate.
        if (intent != null) {
            // When the date extra is present, both time and date come from the intent, so the
            // report matches the broadcast that set them.
            intent.getStringExtra(dateKey)?.let {
                val time =
                    intent.getLongExtra(
                        timeKey,
                        0
                    )
                reportEvent(
                    time,
                    s,
                    it
                )
            }
                ?: run {
                    val time =
                        intent.getLongExtra(
                            timeKey,
                            0
                        )
                    reportEvent(
                        time,
                        s,
                        formattedDate
                    )
                }
        } else {
            reportEvent(startTime, s, formattedDate)
        }
    }

    override fun onBroadcast(
        s: String,
        intent: Intent
    ) {
        // The same instant goes into startTime, for failures and null-intent messages, and into
        // the intent, for the receiver's onMessage.
        val currentTimeMillis = System.currentTimeMillis()
        startTime = currentTimeMillis

        intent.putExtra(timeKey, currentTimeMillis)

        val length = PointF.length(0.0F, 0.0F)
        val nanos = SystemClock.elapsedRealtimeNanos()
        // The pattern is decoded on every broadcast, and a new SimpleDateFormat is built each time
        // with the default locale and time zone.
        val pattern = decode(
            if (length > 0.0F) 1 else if (length == 0.0F) 0 else -1,
            "",
            ((if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 3824).toChar(),
            "",
            ""
        ).intern()
        val format = SimpleDateFormat(pattern)
        formattedDate = format.format(Date())
        // The date is put into the intent before reporting, so a later onMessage on this intent
        // sees the same string that is logged here.
        intent.putExtra(dateKey, formattedDate)

        reportEvent(startTime, s, formattedDate)
    }

    companion object {
        /**
         * Table state read by decodeName; initEncoded sets it when the companion is first loaded.
         */
        private var encodedOffset = 0

        private var encodedBytes: ByteArray? = null
        init {
            initEncoded()
        }

        @JvmStatic
        fun initEncoded() {
            // Each call resets the table to an empty, non-null array; decodeName relies on it
            // being non-null.
            encodedBytes = ByteArray(0)
            encodedOffset = 152
        }

        /**
         * Each of these three values is XORed with the same 64-bit mask inside decode's output
         * formula.
         */
        private var keyLong = 4118529379329368133L
        private var keyInt = 545066974
        private var keyChar = '\u0fde'

        // Decodes an obfuscated string; the cipher steps are resolved reflectively.
        private fun decode(shift: Int, table: String, seed: Char, data: String, key: String): String {
            // Only copies of key and table are changed, so the caller's strings stay intact. Key
            // needs at least one char and table at least three, or the two index writes below
            // throw.
            val keyChars = key.toCharArray()
            val dataChars = data.toCharArray()
            val tableChars = table.toCharArray()
            val state = CipherState2()
            val keyCopy = keyChars.copyOf()
            val tableCopy = tableChars.copyOf()
            keyCopy[0] = (keyCopy[0].code xor seed.code).toChar()
            tableCopy[2] = (tableCopy[2].code + shift).toChar()
            // Output has the same length as data, so empty data returns an empty string without
            // any reflective call.
            val output = CharArray(dataChars.size)
            state.index = 0
            // The loop index lives in state because the reflective steps receive state and work on
            // it. The index is advanced only after each char is written.
            while (state.index < dataChars.size) {
                try {
                    // Each of the four steps resolves its Method once and caches it under its own
                    // ReflectionCache key. The owner class comes from resolveClass, and the method
                    // name, for three of the steps, from decodeName.
                    var firstMethod = ReflectionCache.cache[-2147178761]
                    if (firstMethod == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val owner = ReflectionCache.resolveClass(
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                            1378 - TextUtils.indexOf("", "", 0, 0),
                            19 - View.MeasureSpec.makeMeasureSpec(0, 0)
                        ) as Class<*>
                        firstMethod = owner.getMethod(decodeName(2, 0, 0), Any::class.java)
                        ReflectionCache.cache[-2147178761] = firstMethod
                    }
                    // first and second come back as plain ints and serve as indexes into tableCopy
                    // and keyCopy.
                    val first = (firstMethod as Method).invoke(null, state) as Int

                    var secondMethod = ReflectionCache.cache[-1346553599]
                    if (secondMethod == null) {
                        val complex = TypedValue.complexToFloat(0)
                        val owner = ReflectionCache.resolveClass(
                            (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                            Color.green(0) + 1530,
                            18 - (if (complex > 0.0F) 1 else if (complex == 0.0F) 0 else -1)
                        ) as Class<*>
                        secondMethod = owner.getMethod(decodeName(0, 0, 0), Any::class.java)
                        ReflectionCache.cache[-1346553599] = secondMethod
                    }
                    val second = (secondMethod as Method).invoke(null, state) as Int

                    // The key char at index mod 4 is scaled and passed to the step method together
                    // with the table char. The step updates state in place, and its return value
                    // is ignored.
                    val mixed = keyCopy[state.index % 4].code * 32718
                    val tableChar = tableCopy[first]
                    var stepMethod = ReflectionCache.cache[-1500492389]
                    if (stepMethod == null) {
                        val owner = ReflectionCache.resolveClass(
                            View.MeasureSpec.getMode(0).toChar(),
                            ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 2021,
                            20 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                        ) as Class<*>
                        stepMethod = owner.getMethod(
                            decodeName(1, 0, 0),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        ReflectionCache.cache[-1500492389] = stepMethod
                    }
                    (stepMethod as Method).invoke(null, state, mixed, tableChar.code)

                    val mixedSecond = keyCopy[second].code * 32718
                    val tableCharSecond = tableCopy[first]
                    var charMethod = ReflectionCache.cache[-1551595854]
                    if (charMethod == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val owner = ReflectionCache.resolveClass(
                            ((if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1) - 1).toChar(),
                            2195 - ExpandableListView.getPackedPositionGroup(0L),
                            18 - TextUtils.lastIndexOf("", '0', 0)
                        ) as Class<*>
                        charMethod = owner.getMethod(
                            "",
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        ReflectionCache.cache[-1551595854] = charMethod
                    }
                    val charValue = (charMethod as Method).invoke(null, mixedSecond, tableCharSecond.code) as Char

                    // The returned char replaces the table entry at second, and state.current
                    // replaces the key entry at second. Later iterations therefore see both arrays
                    // as updated.
                    tableCopy[second] = charValue
                    keyCopy[second] = state.current
                    val current = keyCopy[second]
                    val index = state.index
                    // Each output char is the current key char XOR the data char XOR values
                    // derived from keyLong, keyInt and keyChar. toInt().toChar() then keeps only
                    // the low 16 bits.
                    output[index] = ((current.code xor dataChars[index].code).toLong() xor
                            (keyLong xor 0xefeec6d207d0fdeL) xor
                            (keyInt.toLong() xor 0xefeec6d207d0fdeL).toInt().toLong() xor
                            (keyChar.code.toLong() xor 0xefeec6d207d0fdeL).toInt().toChar().code.toLong())
                        .toInt().toChar()
                    state.index = index + 1
                } catch (e: Throwable) {
                    // The reflective wrapper is unwrapped as in the logger initializer, so callers
                    // see the underlying exception.
                    throw e.cause ?: e
                }
            }
            return String(output)
        }

        // Decodes a reflective method name from the encoded byte table.
        private fun decodeName(offset: Int, start: Byte, count: Int): String {
            // Builds count*2+1 bytes and reads the table from start*2+4 onward. Every call shown
            // passes count 0, so the loop returns at once with a single byte and never reads the
            // table.
            val last = count * 2
            var value = offset + 114
            val bytes = encodedBytes
            var position = start * 2 + 4
            val result = ByteArray(last + 1)
            var index: Int
            // With a null table, the first byte becomes start*2+4+count*2 instead of offset plus
            // 114.
            if (bytes == null) {
                val previous = position
                index = 0
                position++
                value = previous + last
            } else {
                index = 0
            }
            while (true) {
                // toByte keeps only the low 8 bits. ISO-8859-1 then maps each byte to one char in
                // the range 0 to 255.
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val next = bytes!![position]
                index++
                position++
                value += next
            }
        }
    }
}
