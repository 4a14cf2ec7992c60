/*
 * Flushes a store of analytics events and records on the monotonic clock when each flush happened,
 * while the nested DeviceProbe runs a staged series of reflective calls and file reads and reports
 * the outcome in a four-slot array. probeDevice runs up to three stages, and each stage returns
 * early once it has set flag bits in the copied value. Strings, class names and method names come
 * from decodeString, decodeName and decodeTableName. Resolved methods are kept in
 * ReflectionCache.methods under fixed keys. Every result also gets a hash from cachedHash, and the
 * object's counters are shared by all calls.
 */
package com.assaabloy.mobilekeys.api.analytics.device

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.lorrivel.core.CharCursor
import mixing.IntMixer
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Method
import com.assaabloy.mobilekeys.api.analytics.events.AnalyticsEvent as Event

/**
 * Flushes batched events to the storage object.
 *
 * @param eventsStorage The storage object that keeps the batched events
 */
internal class EventBatcher(private val eventsStorage: IEventsStorageInternal<Event>) {
    /** Time of the last flush */
    private var lastFlushTime = 0L

    /**
     * Marks the start of a new flush interval.
     */
    fun restartTimer() {
        // elapsedRealtime is monotonic and keeps counting through deep sleep, so an interval
        // measured from lastFlushTime is unaffected by wall-clock changes.
        lastFlushTime = SystemClock.elapsedRealtime()
    }

    /**
     * Flushes the storage object, restarts the timer and then calls [callback].
     */
    suspend fun flush(callback: (() -> Unit)?) {
        // The lambda fixes the order: the suspending storage flush finishes before the timer
        // restarts and before the callback runs. If eventsStorage.flush throws, the timer keeps
        // its old value and the callback is not invoked.
        val task: suspend () -> Unit = {
            eventsStorage.flush()
            restartTimer()
            callback?.invoke()
        }
        // The task runs directly in the caller's coroutine, not in a new one, so flush returns
        // only after the callback has returned.
        task()
    }

    /**
     * A singleton, so the counters and tables below are shared by every caller in the process. The
     * only synchronization is the object's one-time initialization.
     */
    internal object DeviceProbe {
        /**
         * Byte source and key for decodeName; cachedHash derives its name arguments from nameKey.
         * With nameKey 251, 251 and 5 is 1, so key is 1, length is 0 and offset is -1.
         */
        private var nameBytes: ByteArray? = null
        private var nameKey = 0
        /**
         * Byte source for decodeTableName, which reads it from index 4 - offset * 4 onward.
         */
        private var tableBytes: ByteArray? = null
        private var tableKey = 0
        /**
         * Updated alternately by both loops of decodeString. Starting at 0 and 1 and growing only
         * by positive steps taken mod 128, the values stay in 0..127.
         */
        private var stepCounter = 0
        private var stepState = 1
        /**
         * Updated by probeDevice on several branches. The parity of probeState + 31 decides
         * whether the third stage can produce a result.
         */
        private var probeCounter = 0
        private var probeState = 1
        /**
         * decodeString reads this array at offset + index for every character it produces, so
         * every call needs offset + length within its size.
         */
        private val cipherChars = CharArray(0)
        /**
         * Passed unchanged as the third long argument to the per-character decode method in
         * decodeString.
         */
        private val cipherKey = 2652178738447889282L

        /**
         * The property initializers above run before this block, and the block runs once on first
         * access to the object, so both tables are set before any probeDevice call.
         */
        init {
            initDecodeTable()
            initNameTable()
        }

        /**
         * Runs the device checks. The result holds the original value, the value with the flag bits of a
         * failed check, an optional line read from a file and a hash from the cached hash method.
         */
        @JvmStatic
        fun probeDevice(value: Int, seed: Int): Array<Any?> {
            // First stage. Each branch builds [original value, value with flag bits, optional
            // line, hash]. Flag 1 means a check returned true, and flag 2 means an exception was
            // thrown.
            val first: Array<Any?> = try {
                val firstName = arrayOfNulls<Any>(1)
                // decodeString returns through its out array, so the decoded name is read back
                // from firstName[0].
                decodeString(19 - KeyEvent.keyCodeFromString(""), -1 - Process.getGidForName(""),
                    (ViewConfiguration.getTapTimeout() shr 16).toChar(), firstName)
                val secondName = arrayOfNulls<Any>(1)
                decodeString(18 - View.getDefaultSize(0, 0),
                    19 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(), secondName)
                // The two decoded method names are tried in this order.
                val methodNames = arrayOf((firstName[0] as String).intern(), (secondName[0] as String).intern())
                var detected = false
                // Each pass decodes the same class name, because the arguments do not change, and
                // invokes the named public no-argument method. The first call that returns true
                // ends the loop.
                for (methodName in methodNames) {
                    val className = arrayOfNulls<Any>(1)
                    decodeString(17 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                        ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 36,
                        (10931 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(), className)
                    // A missing class or method throws here. That exception is caught below and
                    // yields the flag-2 result, not an escape from probeDevice.
                    val checkClass = Class.forName((className[0] as String).intern())
                    if (checkClass.getMethod(methodName).invoke(checkClass) as Boolean) {
                        detected = true
                        break
                    }
                }
                // Reused by the mixing expressions below. Int arithmetic in them wraps silently on
                // overflow.
                val inverted = value.inv()
                if (detected) {
                    probeState = (probeCounter + 5) % 128
                    // Flag bit 1: for value 6, slot 1 holds 7, and 6 xor 7 gives back the flag.
                    val result = arrayOf<Any?>(intArrayOf(value), intArrayOf(value xor 1), null, IntArray(1))
                    // The mixed value combines value with fixed constants and is only passed on as
                    // cachedHash's third argument.
                    val mixed = (((inverted or 0xdfff6efb.toInt()).inv() or ((0x324db184 or value).inv() or 0xc0920202.toInt())) * 369) +
                            ((((0xcdb24e7b.toInt() or inverted).inv() or 0xd2df2282.toInt()) * -369) +
                                    (((0xf2dfb386.toInt() or inverted) * -369) + 2060087468))
                    (result[3] as IntArray)[0] = cachedHash(seed, 16, mixed) {
                        // This lambda runs only if the hash method is not yet cached. Whichever
                        // call site reaches cachedHash first decides where the method is looked
                        // up.
                        ReflectionCache.loadClass(View.getDefaultSize(0, 0).toChar(),
                            1842 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                            20 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)) as Class<*>
                    }
                    probeState = (probeCounter + 83) % 128
                    result
                } else {
                    // Slot 1 equals value, so the check after this stage lets the probe go on.
                    // Unflagged results pass shift 0 to cachedHash, and every flagged result
                    // passes 16.
                    val result = arrayOf<Any?>(intArrayOf(value), intArrayOf(value), null, IntArray(1))
                    val mixed = ((0xf2ea7fe5.toInt() or value) * 220) +
                            ((((inverted or 0xf26a7e25.toInt()).inv() or 0x12c255e1) * -440) +
                                    ((((0xf2ea7fe5.toInt() or inverted).inv() or 0x12425421) * 220) - 794150506))
                    (result[3] as IntArray)[0] = cachedHash(seed, 0, mixed) {
                        ReflectionCache.loadClass((ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                            1842 - TextUtils.indexOf("", '0', 0, 0),
                            20 - (Process.myTid() shr 22)) as Class<*>
                    }
                    result
                }
            } catch (e: Exception) {
                // Any Exception from the stage, including reflection failures, lands here with
                // flag bit 2. Errors are not caught and leave probeDevice.
                val result = arrayOf<Any?>(intArrayOf(value), intArrayOf(value xor 2), null, IntArray(1))
                val mixed = IntMixer.mix((0x377deceb or value).inv() or 0x320800e2, 446,
                    (((value.inv() or 0x322c8ce3).inv() or 0x5516008) * 446) + 18051474, 1137004016)
                (result[3] as IntArray)[0] = cachedHash(seed, 16, mixed) {
                    ReflectionCache.loadClass(((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                        Gravity.getAbsoluteGravity(0, 0) + 1843,
                        20 - Color.argb(0, 0, 0, 0)) as Class<*>
                }
                result
            }
            // A stage result is returned only when slot 1 differs from the value, that is, when a
            // flag bit was set.
            if (value != (first[1] as IntArray)[0]) {
                return first
            }

            // Static no-argument method returning a Long, resolved once and cached under a fixed
            // key. Unlike the first stage, a failure here is not turned into a flagged result: it
            // propagates from probeDevice.
            val reading = try {
                var method = ReflectionCache.methods[1080681465]
                if (method == null) {
                    val owner = ReflectionCache.loadClass((SystemClock.elapsedRealtime().compareTo(0L) - 1).toChar(),
                        View.getDefaultSize(0, 0) + 2001,
                        TextUtils.indexOf("", "", 0) + 20) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    // With length 0, decodeName writes a single byte and returns before indexing
                    // nameBytes, so the name has one character.
                    decodeName(0, 0, -1, name)
                    method = owner.getMethod(name[0] as String)
                    ReflectionCache.methods[1080681465] = method
                }
                (method as Method).invoke(null) as Long
            } catch (thrown: Throwable) {
                // Reflection wraps a target's exception in InvocationTargetException, so the cause
                // is rethrown to surface the original exception.
                throw thrown.cause ?: thrown
            }
            // Mixes the widened value with the reading in 64-bit arithmetic, where overflow wraps.
            // allBits xor x is a bitwise inversion.
            val mask = -1643282695L
            val allBits = -1L
            val maskInv = mask xor allBits
            val wide = value.toLong()
            val wideInv = wide xor allBits
            val mixedLong = (301 * ((wideInv or reading) xor allBits)) +
                    ((-301 * (((wideInv or mask or reading) xor allBits) or
                            (((maskInv or (reading xor allBits)) xor allBits) or ((maskInv or wide) xor allBits)))) +
                            ((-602 * (reading or ((maskInv or wideInv) xor allBits))) + ((603 * reading) + (302 * mask)))) +
                    1670998228
            // A new local, because the earlier inverted was scoped to the first stage's try block.
            val inverted = value.inv()
            val notMixed = (0x11ff6715 or value).inv()
            val highMask = (((0x2e69a60f or inverted).inv() or (0xd19659f0.toInt() or value).inv() or (0x8413fbba.toInt() or value).inv()) * 831) +
                    (((0xfbfe5df5.toInt() or value).inv() * -1662) +
                            ((((0x7bec0445 or inverted).inv() or (0xd597fbfa.toInt() or value).inv()) * -831) - 1149598624))
            val lowMask = (((0x53ffef95 or value).inv() or (0xbdff777f.toInt() or inverted).inv() or (0xefaafefe.toInt() or inverted).inv()) * 140) +
                    (((notMixed or (0x43aaee94 or value).inv()) * 140) + (((0x42008880 or notMixed) * -280) - 735853623))
            // The 64-bit mix is split into its upper and lower 32-bit halves. Each half is masked
            // separately and the two are combined before the comparison with 1.
            val high = (mixedLong shr 32).toInt()
            val low = mixedLong.toInt()
            val second: Array<Any?>
            if (((high and highMask) or (low and lowMask)) == 1) {
                probeState = (probeCounter + 39) % 128
                // Flag 0xa: for value 6, slot 1 holds 6 xor 10, which is 12.
                second = arrayOf(intArrayOf(value), intArrayOf(value xor 0xa), null, IntArray(1))
                val mixed = (((0x2374956f or value).inv() or (0xd75e9689.toInt() or inverted).inv() or (value or 0x28a16976).inv()) * 959) +
                        ((((0x2374956f or inverted).inv() or (0xd75e9689.toInt() or value).inv() or (inverted or 0x28a16976).inv()) * 959) + 677905365)
                (second[3] as IntArray)[0] = cachedHash(seed, 16, mixed) {
                    ReflectionCache.loadClass((ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                        SystemClock.elapsedRealtimeNanos().compareTo(0L) + 1842,
                        20 - ExpandableListView.getPackedPositionGroup(0L)) as Class<*>
                }
            } else {
                // No flag is set, so the probe goes on to the file checks.
                second = arrayOf(intArrayOf(value), intArrayOf(value), null, IntArray(1))
                val mixed = IntMixer.mix(0xfaaabbfe.toInt() or inverted, -828,
                    ((((0xfaaabbfe.toInt() or inverted).inv() or 0xa821808) * -828) - 1037396114), 1070068540)
                (second[3] as IntArray)[0] = cachedHash(seed, 0, mixed) {
                    ReflectionCache.loadClass((SystemClock.uptimeMillis().compareTo(0L) - 1).toChar(),
                        TextUtils.indexOf("", "") + 1843,
                        20 - TextUtils.getOffsetBefore("", 0)) as Class<*>
                }
            }
            // Same early return as after the first stage, for any flag set by the second.
            if (value != (second[1] as IntArray)[0]) {
                return second
            }

            // Yields the first line of a file only when that line differs from the expected
            // string. An unreadable file, a matching line or any Exception gives null.
            val mismatchedLine: String? = try {
                val path = arrayOfNulls<Any>(1)
                // The sign of the float is mapped to -1, 0 or 1 before it enters the offset
                // argument.
                val complex = TypedValue.complexToFloat(0)
                decodeString(ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 41,
                    (if (complex > 0f) 1 else if (complex == 0f) 0 else -1) + 53,
                    (-16777216 - Color.rgb(0, 0, 0)).toChar(), path)
                val file = File((path[0] as String).intern())
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    var line: String? = null
                    var matches = false
                    try {
                        // readLine returns null at end of file, and assigning that to a non-null
                        // String throws, so an empty file ends up as null through the outer catch.
                        val read: String = bufferedReader.readLine()
                        line = read
                        val expected = arrayOfNulls<Any>(1)
                        decodeString(3 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            ((Process.getThreadPriority(0) + 20) shr 6) + 93,
                            (20405 - View.MeasureSpec.getMode(0)).toChar(), expected)
                        matches = read == (expected[0] as String).intern()
                    } catch (thrown: Throwable) {
                        reader.close()
                        bufferedReader.close()
                        throw thrown
                    }
                    reader.close()
                    bufferedReader.close()
                    // Only a line that differs from the expected value is kept for the result
                    if (matches) null else line
                } else {
                    // On an unreadable file only probeState changes, and this branch yields null
                    // whatever the parity of step.
                    val step = probeCounter + 41
                    probeState = step % 128
                    if (step % 2 == 0) {
                        try {
                            96 / 0
                        } catch (ignored: Exception) {
                        }
                    }
                    null
                }
            } catch (e: Exception) {
                null
            }

            // True only when a readable file's first line equals the decoded expected string. The
            // finally block closes both readers on every path.
            val secondMatches = try {
                val path = arrayOfNulls<Any>(1)
                decodeString(ImageFormat.getBitsPerPixel(0) + 32,
                    96 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    (-1 - ImageFormat.getBitsPerPixel(0)).toChar(), path)
                val file = File((path[0] as String).intern())
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    try {
                        val line: String = bufferedReader.readLine()
                        val expected = arrayOfNulls<Any>(1)
                        decodeString(1 - Color.blue(0), 127 - Drawable.resolveOpacity(0, 0),
                            (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(), expected)
                        line == (expected[0] as String).intern()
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
            // The third file check runs only after the second one matched.
            if (secondMatches) {
                val thirdMatches = try {
                    val path = arrayOfNulls<Any>(1)
                    decodeString(View.resolveSizeAndState(0, 0, 0) + 36,
                        129 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                        (48 - AndroidCharacter.getMirror('0').code).toChar(), path)
                    val file = File((path[0] as String).intern())
                    if (file.canRead()) {
                        val reader: Reader = FileReader(file)
                        val bufferedReader = BufferedReader(reader)
                        try {
                            val line: String = bufferedReader.readLine()
                            val expected = arrayOfNulls<Any>(1)
                            decodeString((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1,
                                126 - KeyEvent.getModifierMetaStateMask().toByte(),
                                Gravity.getAbsoluteGravity(0, 0).toChar(), expected)
                            line == (expected[0] as String).intern()
                        } finally {
                            reader.close()
                            bufferedReader.close()
                        }
                    } else {
                        // An unreadable third file moves probeCounter on and counts as no match.
                        probeCounter = (probeState + 71) % 128
                        false
                    }
                } catch (e: Exception) {
                    false
                }
                if (thirdMatches) {
                    // probeCounter takes step mod 128. Only an even step reaches the result below,
                    // and an odd one ends the call with a NullPointerException.
                    val step = probeState + 31
                    probeCounter = step % 128
                    if (step % 2 != 0) {
                        throw NullPointerException()
                    }
                    // The result can carry a line only here, with both later files matching and
                    // the first file's line differing. It uses flag 0x14: value 6 becomes 6 xor
                    // 20, which is 18.
                    if (mismatchedLine != null) {
                        val result = arrayOf<Any?>(intArrayOf(value), intArrayOf(value xor 0x14), mismatchedLine, IntArray(1))
                        val mixed = ((value or 0xf4c2cbf6.toInt()) * 397) +
                                ((((0xd30a7a43.toInt() or inverted).inv() or 0x24c081b4 or (0xd8374e4a.toInt() or inverted).inv()) * -397) + 1906289580)
                        (result[3] as IntArray)[0] = cachedHash(seed, 16, mixed) {
                            val fraction = TypedValue.complexToFraction(0, 0f, 0f)
                            ReflectionCache.loadClass((-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                                (if (fraction > 0f) 1 else if (fraction == 0f) 0 else -1) + 1843,
                                TextUtils.lastIndexOf("", '0', 0) + 21) as Class<*>
                        }
                        return result
                    }
                }
            }

            // Default result when no stage set a flag: slot 1 equals value, slot 2 is null and the
            // hash uses shift 0.
            val result = arrayOf<Any?>(intArrayOf(value), intArrayOf(value), null, IntArray(1))
            val folded = (0xcae6661c.toInt() or value).inv() or 0x10111823
            val mixed = ((value or 0xd0133a23.toInt()) * 496) +
                    (((folded or (inverted or 0xf51bbbe3.toInt()).inv()) * -496) + ((folded * 992) - 28178330))
            (result[3] as IntArray)[0] = cachedHash(seed, 0, mixed) {
                ReflectionCache.loadClass((Process.myTid() shr 22).toChar(),
                    Color.argb(0, 0, 0, 0) + 1843,
                    20 - KeyEvent.getDeadChar(0, 0)) as Class<*>
            }
            return result
        }

        @JvmStatic
        fun initNameTable() {
            nameBytes = ByteArray(0)
            nameKey = 251
        }

        /**
         * Sets the source that decodeTableName reads. Called from init before initNameTable.
         */
        @JvmStatic
        fun initDecodeTable() {
            tableBytes = ByteArray(0)
            tableKey = 212
        }

        /** Calls the cached int hash method, locating its class through [locate] on first use. */
        private inline fun cachedHash(seed: Int, shift: Int, mixed: Int, locate: () -> Class<*>): Int {
            try {
                // The method is looked up once under a fixed key. It is a public static method of
                // three ints, found by a one-character name decoded from nameKey.
                var method = ReflectionCache.methods[-92680163]
                if (method == null) {
                    val owner = locate()
                    val key = (nameKey and 5).toByte()
                    val length = (key - 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeName(key.toShort(), length.toInt(), (length - 1).toByte(), name)
                    val intType = Int::class.javaPrimitiveType
                    method = owner.getMethod(name[0] as String, intType, intType, intType)
                    ReflectionCache.methods[-92680163] = method
                }
                // The three ints are boxed for invoke, and the Integer result is unboxed. The null
                // receiver requires the method to be static.
                return (method as Method).invoke(null, seed, shift, mixed) as Int
            } catch (thrown: Throwable) {
                throw thrown.cause ?: thrown
            }
        }

        /** Moves the cursor on through the cached advance method, locating its class through [locate] on first use. */
        private inline fun advance(cursor: CharCursor, locate: () -> Class<*>) {
            // The decodeString loops rely on this call to change cursor.position, since nothing
            // else in them changes it. The cached method takes two Objects and gets the cursor as
            // both.
            try {
                var method = ReflectionCache.methods[-1271829362]
                if (method == null) {
                    val owner = locate()
                    val name = arrayOfNulls<Any>(1)
                    // decodeTableName with start 0 gives a single byte, step + 71, so the method
                    // name is one character.
                    decodeTableName(0, 1, 0, name)
                    method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                    ReflectionCache.methods[-1271829362] = method
                }
                (method as Method).invoke(null, cursor, cursor)
            } catch (thrown: Throwable) {
                throw thrown.cause ?: thrown
            }
        }

        /**
         * Decodes in two passes and returns the text through out[0]. The first pass maps each
         * cipher character through two cached static methods into a long. The second narrows each
         * long to a char and builds the String. With length 0, both loops are skipped and out[0]
         * gets an empty string.
         */
        private fun decodeString(length: Int, offset: Int, key: Char, out: Array<Any?>) {
            val cursor = CharCursor()
            val values = LongArray(length)
            cursor.position = 0
            while (cursor.position < length) {
                val index = cursor.position
                // Updated once per character so the shared counters move in step with the cursor.
                stepState = (stepCounter + 15) % 128
                // The character is taken from the shared array at this call's offset plus the
                // cursor's index.
                val encoded = cipherChars[offset + index]
                val charValue = try {
                    // int-to-long method, resolved once and cached. Its name comes from
                    // decodeTableName with step 0, a different key from the second method below.
                    var method = ReflectionCache.methods[-1686882066]
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val owner = ReflectionCache.loadClass(
                            ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 47457).toChar(),
                            SystemClock.elapsedRealtime().compareTo(0L) + 1148,
                            18 - TextUtils.lastIndexOf("", '0', 0)) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeTableName(0, 0, 0, name)
                        method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        ReflectionCache.methods[-1686882066] = method
                    }
                    (method as Method).invoke(null, encoded.code) as Long
                } catch (thrown: Throwable) {
                    throw thrown.cause ?: thrown
                }
                // The position goes to the second method as a long, so the same cipher character
                // can decode differently at different indexes.
                val position = cursor.position.toLong()
                // Four-argument method of (value, position, cipherKey, key code). Its long result
                // is kept whole until the second pass narrows it.
                val decoded = try {
                    var method = ReflectionCache.methods[-489853958]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 58378).toChar(),
                            1021 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            18 - TextUtils.getTrimmedLength("")) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeTableName(0, 2, 0, name)
                        val longType = Long::class.javaPrimitiveType
                        method = owner.getMethod(name[0] as String, longType, longType, longType, Int::class.javaPrimitiveType)
                        ReflectionCache.methods[-489853958] = method
                    }
                    (method as Method).invoke(null, charValue, position, cipherKey, key.code) as Long
                } catch (thrown: Throwable) {
                    throw thrown.cause ?: thrown
                }
                values[index] = decoded
                advance(cursor) {
                    ReflectionCache.loadClass(KeyEvent.getDeadChar(0, 0).toChar(),
                        1286 - (ViewConfiguration.getTapTimeout() shr 16),
                        Color.green(0) + 27) as Class<*>
                }
            }
            // Second pass, over the same positions after the cursor is reset.
            val chars = CharArray(length)
            cursor.position = 0
            while (true) {
                val index = cursor.position
                if (index >= length) {
                    out[0] = String(chars)
                    return
                }
                // Both parity branches write the same char and advance the cursor.
                // toInt().toChar() keeps only the low 16 bits of each decoded long.
                val step = stepState + 13
                stepCounter = step % 128
                if (step % 2 != 0) {
                    chars[index] = values[index].toInt().toChar()
                    advance(cursor) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        ReflectionCache.loadClass((ViewConfiguration.getTapTimeout() shr 16).toChar(),
                            1286 - Color.blue(0),
                            (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) + 26) as Class<*>
                    }
                    38 / 0
                } else {
                    chars[index] = values[index].toInt().toChar()
                    advance(cursor) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        ReflectionCache.loadClass((ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                            1286 - (ViewConfiguration.getPressedStateDuration() shr 16),
                            28 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1)) as Class<*>
                    }
                }
                stepState = (stepCounter + 15) % 128
            }
        }

        /**
         * Builds length * 4 + 1 bytes. The first byte is start + 100, and each later byte
         * subtracts the next nameBytes entry, read from offset + 5 onward. ISO-8859-1 maps each
         * byte to exactly one char.
         */
        private fun decodeName(start: Short, length: Int, offset: Byte, out: Array<Any?>) {
            var current = start + 100
            val source = nameBytes
            var position = offset + 4
            val last = length * 4
            val bytes = ByteArray(last + 1)
            var index = 0
            // Without a source, the first byte becomes last - position. nameBytes is read only
            // when more than one byte is needed.
            if (source == null) {
                current = last + -position
            }
            while (true) {
                position++
                bytes[index] = current.toByte()
                if (index == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val delta = source!![position]
                index++
                current += -delta
            }
        }

        /**
         * Builds start * 2 + 1 bytes. The first byte is step + 71, and each later byte adds the
         * next tableBytes entry, read from 4 - offset * 4 onward.
         */
        private fun decodeTableName(start: Short, step: Byte, offset: Int, out: Array<Any?>) {
            val source = tableBytes
            var current = step + 71
            val length = start * 2 + 1
            var position = 4 - offset * 4
            val bytes = ByteArray(length)
            var index = 0
            // Without a source, the starting byte becomes position + length and reading shifts one
            // entry later. With start 0, no entry is read at all.
            if (source == null) {
                val next = position + 1
                current = position + length
                position = next
            }
            while (true) {
                bytes[index] = current.toByte()
                if (++index == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val delta = source!![position]
                position++
                current += delta
            }
        }
    }
}
