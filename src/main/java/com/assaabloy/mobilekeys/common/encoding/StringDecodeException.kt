/*
 * Computes a device-state result for a caller-supplied int. probeDeviceState returns a four-slot
 * array holding the value, a reported value that differs from it when a check is flagged, a null
 * slot and a code from a reflectively resolved three-int static method. Checks run in a fixed
 * chain and the first one that decides returns: a bit in an int field of an object obtained from
 * the context, a name-set lookup on API 30, then a property check whose form depends on the SDK
 * level. Class, method and property names are rebuilt at runtime by decodeString, decodeKeyString
 * and decodeDataString from the companion's tables, and each resolved Method is kept in
 * ReflectionCache.methodCache under a fixed int key. The companion's init fills the tables and
 * counters before any decoder can run.
 */
package com.assaabloy.mobilekeys.common.encoding

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.analytics.device.ComponentProcessor
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.shared.reflect.check.MemberSetCheck
import com.support.state.IndexHolder
import java.lang.reflect.Method
import mixing.IntMixer

/**
 * Carries only a message; all behaviour sits in the companion object, whose static fields are
 * shared by every call in the process.
 */
class StringDecodeException(message: String) : RuntimeException(message) {

    companion object {
        /**
         * Byte table read by decodeKeyString; most callers pass its size, narrowed to byte and
         * then short, as the seed.
         */
        private var key: ByteArray? = null
        private var salt2: Int = 0
        /**
         * Byte table read by decodeDataString.
         */
        private var data: ByteArray? = null
        private var salt1: Int = 0
        /**
         * The four counters are always stored modulo 128, so they stay in 0..127; decodeCounter's
         * parity also picks the branch in decodeString's subtract step.
         */
        private var decodeCounter = 0
        private var decodeCounterNext = 0
        private var probeCounter = 0
        private var probeCounterNext = 0
        /**
         * Char table decodeString slices its text from; when non-null it is mapped char by char
         * before slicing.
         */
        private var encodedChars: CharArray? = null

        /**
         * Tables are filled before the counters are reset so that a decoder called from any later
         * path finds its table in place.
         */
        init {
            initDataTable()
            decodeCounter = 0
            decodeCounterNext = 1
            initKeyTable()
            probeCounter = 0
            probeCounterNext = 1
            encodedChars = charArrayOf()
        }

        /**
         * Returns {value, reported value, null, mixed code}. The reported value differs from [value]
         * when one of the device checks is flagged.
         */
        @JvmStatic
        fun probeDeviceState(context: Context?, value: Int, seed: Int): Array<Any?> {
            // With no context no check runs: the reported value equals the input and only the code
            // slot is computed.
            if (context == null) {
                // Layout shared by every result: [0] input value and [1] reported value, each as a
                // one-element IntArray, [2] null, [3] one-element IntArray for the mixed code.
                val result = arrayOfNulls<Any?>(4)
                result[0] = intArrayOf(value)
                result[1] = intArrayOf(value)
                result[3] = IntArray(1)
                result[2] = null
                // The code is built from the input with bitwise terms and fixed multipliers in Int
                // arithmetic, so overflow wraps instead of failing.
                val inverted = value.inv()
                val partial = (0x98d4e6a or value).inv()
                val code = ((value or 0xf145dd8e.toInt()).inv() or (inverted or 0xeba2271).inv()) * 575 +
                    ((partial or (0xf672b195.toInt() or inverted).inv()) * -575 +
                        (((0xf145dd8e.toInt() or inverted).inv() or partial) * 1150 + 1702664844))
                // The mixer is called with args (seed, 0 or 16, code); this path and the unflagged
                // paths pass 0, the flagged paths pass 16.
                val mixed: Int = unwrapping {
                    val args = arrayOfNulls<Any?>(3)
                    args[2] = code
                    args[1] = 0
                    args[0] = seed
                    val cache = ReflectionCache.methodCache
                    // Every mixer lookup in this method shares this cache key, so whichever branch
                    // resolves it first fixes the Method for all later branches and calls.
                    var method = cache[-92680163]
                    if (method == null) {
                        // The owner class comes from ReflectionCache.loadClass with three
                        // arguments computed from platform calls at call time.
                        val owner = ReflectionCache.loadClass(
                            (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                            -16775373 - Color.rgb(0, 0, 0),
                            ((Process.getThreadPriority(0) + 20) shr 6) + 20
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any?>(1)
                        // Method name comes from decodeKeyString with lengthKey 0, so it is a
                        // single byte derived from the seed.
                        decodeKeyString(0, 0, key!!.size.toByte().toShort(), nameOut)
                        val intType = Int::class.javaPrimitiveType
                        method = owner.getMethod(nameOut[0] as String, intType, intType, intType)
                        cache[-92680163] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                }
                (result[3] as IntArray)[0] = mixed
                return result
            }

            probeCounterNext = (probeCounter + 115) % 128
            // Target object: a decoded class is loaded and a decoded no-arg method on it is
            // invoked with the context as receiver.
            val target: Any? = unwrapping {
                val classOut = arrayOfNulls<Any?>(1)
                decodeString(true, intArrayOf(), "", classOut)
                // intern makes the name a canonical String before it is used for class and method
                // lookup.
                val type = Class.forName((classOut[0] as String).intern())
                val methodOut = arrayOfNulls<Any?>(1)
                decodeString(true, intArrayOf(), "", methodOut)
                type.getMethod((methodOut[0] as String).intern()).invoke(context)
            }
            val ownerOut = arrayOfNulls<Any?>(1)
            decodeString(false, intArrayOf(), "", ownerOut)
            val owner = Class.forName((ownerOut[0] as String).intern())
            val memberOut = arrayOfNulls<Any?>(1)
            decodeString(false, intArrayOf(), "", memberOut)
            val state: Array<Any?>
            // Tests bit value 2 of an int field read from the target. When set, the reported value
            // is value xor 1, e.g. 6 becomes 7, and the mixer gets 16 as its second argument.
            if ((ComponentProcessor.readIntField(target, memberOut[0] as String?, owner) and 2) != 0) {
                state = arrayOfNulls(4)
                state[0] = intArrayOf(value)
                state[1] = intArrayOf(value xor 1)
                state[3] = IntArray(1)
                state[2] = null
                // The code is produced by IntMixer.mix from four ints derived from the input and
                // fixed constants.
                val code = IntMixer.mix(
                    (0xddffdbf4.toInt() or value.inv()).inv(),
                    -948,
                    ((0x1dfb5a34 or value).inv() or 0xdcd7d1c4.toInt()) * -948 - 845703866,
                    -280002228
                )
                val mixed: Int = unwrapping {
                    val args = arrayOfNulls<Any?>(3)
                    args[2] = code
                    args[1] = 16
                    args[0] = seed
                    val cache = ReflectionCache.methodCache
                    var method = cache[-92680163]
                    if (method == null) {
                        val mixerOwner = ReflectionCache.loadClass(
                            ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                            1843 - View.MeasureSpec.getSize(0),
                            TextUtils.lastIndexOf("", '0') + 21
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any?>(1)
                        decodeKeyString(0, 0, key!!.size.toByte().toShort(), nameOut)
                        val intType = Int::class.javaPrimitiveType
                        method = mixerOwner.getMethod(nameOut[0] as String, intType, intType, intType)
                        cache[-92680163] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                }
                (state[3] as IntArray)[0] = mixed
                // Advanced only in the flagged branch.
                probeCounterNext = (probeCounter + 49) % 128
            } else {
                // Unflagged branch: the reported value stays equal to the input; the code is still
                // computed through the mixer.
                state = arrayOfNulls(4)
                state[0] = intArrayOf(value)
                state[1] = intArrayOf(value)
                state[3] = IntArray(1)
                state[2] = null
                val code = ((0x2fd3829b or value.inv()).inv() or 0xe52c2bc6.toInt()) * 262 +
                    (((0x2fd3829b or value).inv() or 0xe52c2bc6.toInt()) * 262 - 1905450498)
                val mixed: Int = unwrapping {
                    val args = arrayOfNulls<Any?>(3)
                    args[2] = code
                    args[1] = 0
                    args[0] = seed
                    val cache = ReflectionCache.methodCache
                    var method = cache[-92680163]
                    if (method == null) {
                        val mixerOwner = ReflectionCache.loadClass(
                            View.MeasureSpec.getMode(0).toChar(),
                            1843 - (ViewConfiguration.getLongPressTimeout() shr 16),
                            ((Process.getThreadPriority(0) + 20) shr 6) + 20
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any?>(1)
                        decodeKeyString(0, 0, key!!.size.toByte().toShort(), nameOut)
                        val intType = Int::class.javaPrimitiveType
                        method = mixerOwner.getMethod(nameOut[0] as String, intType, intType, intType)
                        cache[-92680163] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                }
                (state[3] as IntArray)[0] = mixed
            }
            // Only the flagged branch changes slot 1, so only it returns here; otherwise the state
            // built above is dropped and the chain moves on.
            if ((state[1] as IntArray)[0] != value) {
                return state
            }

            // Reused for every later lookup in this method.
            val cache = ReflectionCache.methodCache
            // Name set from a no-arg static method cached under its own key; the cast allows a
            // null set, which MemberSetCheck.contains receives as is.
            val members = unwrapping {
                var method = cache[-1309175216]
                if (method == null) {
                    val ownerChar = (ExpandableListView.getPackedPositionChild(0L) + 1).toChar()
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val membersOwner = ReflectionCache.loadClass(
                        ownerChar,
                        1531 - elapsedCpuTime.compareTo(0L),
                        18 - packedPositionForGroup.compareTo(0L)
                    ) as Class<*>
                    val nameOut = arrayOfNulls<Any?>(1)
                    decodeKeyString(0, 0, key!!.size.toByte().toShort(), nameOut)
                    method = membersOwner.getMethod(nameOut[0] as String)
                    cache[-1309175216] = method
                }
                (method as Method).invoke(null) as Set<*>?
            }

            // First owner class whose decoded name is looked up in the set; the class may be null.
            val firstOwner = ReflectionCache.loadClass(
                KeyEvent.keyCodeFromString("").toChar(),
                TextUtils.indexOf("", "") + 1530,
                18 - KeyEvent.keyCodeFromString("")
            ) as Class<*>?
            val firstNameOut = arrayOfNulls<Any?>(1)
            // Seed 2 with lengthKey 0 gives a one-byte name.
            decodeKeyString(0, 0, 2, firstNameOut)
            // The second lookup in the run block is evaluated only when the first returns false.
            val memberFound = MemberSetCheck.contains(firstOwner, firstNameOut[0] as String?, null, members) || run {
                val ownerChar = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                val length = PointF.length(0.0f, 0.0f)
                val secondOwner = ReflectionCache.loadClass(
                    ownerChar,
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 1530,
                    18 - View.MeasureSpec.getMode(0)
                ) as Class<*>?
                val secondNameOut = arrayOfNulls<Any?>(1)
                decodeKeyString(0, 0, key!!.size.toByte().toShort(), secondNameOut)
                MemberSetCheck.contains(secondOwner, secondNameOut[0] as String?, null, members)
            }
            // A set hit returns only when SDK_INT is exactly 30; on any other level the chain
            // continues to the property check.
            if (memberFound && Build.VERSION.SDK_INT == 30) {
                probeCounterNext = (probeCounter + 23) % 128
                // This result keeps the reported value equal to the input; only the code differs
                // from the clean path.
                val result = arrayOfNulls<Any?>(4)
                result[0] = intArrayOf(value)
                result[1] = intArrayOf(value)
                result[3] = IntArray(1)
                result[2] = null
                // masked keeps only those input bits left after the inverted mask, and is reused
                // in both halves of the code.
                val masked = (value.inv() or 0xffdfb3fe.toInt()).inv()
                val code = ((value or 0x37efedad).inv() or masked) * 470 +
                    (((0x32a2cda5 or value).inv() or 0x54d2008 or masked) * -470 - 1060789578)
                val mixed: Int = unwrapping {
                    val args = arrayOfNulls<Any?>(3)
                    args[2] = code
                    args[1] = 0
                    args[0] = seed
                    var method = cache[-92680163]
                    if (method == null) {
                        val mixerOwner = ReflectionCache.loadClass(
                            (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 1843,
                            TextUtils.indexOf("", "") + 20
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any?>(1)
                        decodeKeyString(0, 0, key!!.size.toByte().toShort(), nameOut)
                        val intType = Int::class.javaPrimitiveType
                        method = mixerOwner.getMethod(nameOut[0] as String, intType, intType, intType)
                        cache[-92680163] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                }
                (result[3] as IntArray)[0] = mixed
                return result
            }

            // flagged is the result of the first return@flagCheck reached, or of the try
            // expression on the older-SDK path.
            val flagged: Boolean = run flagCheck@{
                // Above API 33 a long read through a String-arg static method decides the flag; at
                // 33 and below a property string is compared instead.
                if (Build.VERSION.SDK_INT > 33) {
                    val propertyName: String = try {
                        val nameOut = arrayOfNulls<Any?>(1)
                        // The null mask makes decodeString skip its masking pass.
                        decodeString(true, intArrayOf(), null, nameOut)
                        (nameOut[0] as String).intern()
                    } catch (ignored: Exception) {
                        // A name that cannot be decoded counts as not flagged rather than failing
                        // the probe.
                        return@flagCheck false
                    }
                    val longValue: Long = try {
                        val args = arrayOf<Any?>(propertyName)
                        // Reader method cached under its own key and looked up with a single
                        // String parameter.
                        var method = cache[2028288649]
                        if (method == null) {
                            val readerOwner = ReflectionCache.loadClass(
                                (View.MeasureSpec.getSize(0) + 64511).toChar(),
                                1454 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                20 - SystemClock.elapsedRealtime().compareTo(0L)
                            ) as Class<*>
                            val nameOut = arrayOfNulls<Any?>(1)
                            // Seed 0 with lengthKey 0 gives a one-byte method name.
                            decodeKeyString(0, 0, 0, nameOut)
                            method = readerOwner.getMethod(nameOut[0] as String, String::class.java)
                            cache[2028288649] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (throwable: Throwable) {
                        // Uses the cause when present, so an exception thrown inside the invoked
                        // method is judged by its own type.
                        val unwrapped = throwable.cause ?: throwable
                        // Any Exception means not flagged; Errors and other non-Exception
                        // throwables propagate.
                        if (unwrapped is Exception) {
                            return@flagCheck false
                        }
                        throw unwrapped
                    }
                    val base = 299139728L
                    val negativeFactor = -494L
                    val allBits = -1L
                    val factor = 495L
                    // invertedOrBase keeps the inverted input bits together with base in a Long,
                    // so the terms below mix input and read value in 64-bit arithmetic.
                    val invertedOrBase = (value.toLong() xor allBits) or base
                    // combined sums products of the read value, the input and fixed factors; Long
                    // overflow wraps, and the result's upper and lower halves are tested
                    // separately below.
                    val combined = factor * ((((longValue xor allBits) or (base xor allBits)) xor allBits) or (invertedOrBase xor allBits)) +
                        (factor * invertedOrBase + (-495 * ((base or longValue) xor allBits) + (negativeFactor * longValue + negativeFactor * base))) +
                        357171677
                    val inverted = value.inv()
                    // highPart is the upper 32 bits of combined masked by an int derived from the
                    // input.
                    val highPart = (combined shr 32).toInt() and
                        ((0xcb177f4 or (0x625bcd9f or inverted).inv()) * 168 +
                            (((0x625bcd9f or value).inv() or 0xca03260) * -168 +
                                (((0xcb177f4 or value).inv() or 0x624a880b) * 336 + 501358106)))
                    // lowPart is the lower 32 bits of combined masked by an IntMixer.mix result
                    // derived from the input.
                    val lowPart = combined.toInt() and IntMixer.mix(
                        (0x57ffeeff or value).inv() or 0x298405,
                        446,
                        ((inverted or 0x56e9e457).inv() or 0x1160aa8) * 446 - 384374209,
                        -463040336
                    )
                    // Flags only when the OR of the two parts is exactly 1; 0, 3 or any other
                    // value gives false.
                    if ((highPart or lowPart) == 1) {
                        // Updated only when the flag is raised.
                        probeCounter = (probeCounterNext + 5) % 128
                        return@flagCheck true
                    }
                    return@flagCheck false
                }
                // Any Exception in this block, including the NullPointerException from a null
                // property, makes the check return false.
                try {
                    val nameOut = arrayOfNulls<Any?>(1)
                    decodeString(false, intArrayOf(), "", nameOut)
                    val propertyName = (nameOut[0] as String).intern()
                    val property = unwrapping {
                        val args = arrayOf<Any?>(propertyName)
                        // Property reader cached under its own key; it takes one String and its
                        // result is compared below.
                        var method = cache[750495215]
                        if (method == null) {
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val readerOwner = ReflectionCache.loadClass(
                                (globalActionKeyTimeout.compareTo(0L) + 15697).toChar(),
                                Color.red(0) + 1642,
                                Color.red(0) + 18
                            ) as Class<*>
                            val methodNameOut = arrayOfNulls<Any?>(1)
                            // Seed 3 with lengthKey 0 gives a one-byte method name.
                            decodeKeyString(0, 0, 3, methodNameOut)
                            method = readerOwner.getMethod(methodNameOut[0] as String, String::class.java)
                            cache[750495215] = method
                        }
                        (method as Method).invoke(null, *args)
                    }
                    val expectedOut = arrayOfNulls<Any?>(1)
                    decodeString(true, intArrayOf(), "", expectedOut)
                    // Kotlin == on the property calls equals, so the match is by content; intern
                    // does not affect the outcome.
                    property!! == (expectedOut[0] as String).intern()
                } catch (ignored: Exception) {
                    false
                }
            }

            // Flagged property: the reported value is value xor 0xa, e.g. 5 becomes 15, and the
            // mixer gets 16 as its second argument.
            if (flagged) {
                val result = arrayOfNulls<Any?>(4)
                result[0] = intArrayOf(value)
                result[1] = intArrayOf(value xor 0xa)
                result[3] = IntArray(1)
                result[2] = null
                // inverted and partial are each reused in both halves of the code.
                val inverted = value.inv()
                val partial = (value or 0x51ed3fe).inv()
                val code = ((inverted or 0xffefad8f.toInt()).inv() or partial) * 502 +
                    (((0xffe1ad87.toInt() or inverted).inv() or 0xe0008 or partial) * -502 + 547414966)
                val mixed: Int = unwrapping {
                    val args = arrayOfNulls<Any?>(3)
                    args[2] = code
                    args[1] = 16
                    args[0] = seed
                    val mixerCache = ReflectionCache.methodCache
                    var method = mixerCache[-92680163]
                    if (method == null) {
                        // Arguments for loadClass are derived from platform calls evaluated at
                        // runtime.
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val ownerChar = packedPositionForGroup.compareTo(0L).toChar()
                        val ownerIndex = TextUtils.indexOf("", '0', 0) + 1844
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val mixerOwner = ReflectionCache.loadClass(
                            ownerChar,
                            ownerIndex,
                            elapsedCpuTime.compareTo(0L) + 19
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any?>(1)
                        decodeKeyString(0, 0, key!!.size.toByte().toShort(), nameOut)
                        val intType = Int::class.javaPrimitiveType
                        method = mixerOwner.getMethod(nameOut[0] as String, intType, intType, intType)
                        mixerCache[-92680163] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                }
                (result[3] as IntArray)[0] = mixed
                return result
            }

            // No check fired: the reported value equals the input and the mixer gets 0 as its
            // second argument.
            val result = arrayOfNulls<Any?>(4)
            result[0] = intArrayOf(value)
            result[1] = intArrayOf(value)
            result[3] = IntArray(1)
            result[2] = null
            // Same form as the unflagged branch's code but with different constants, so the clean
            // result's code differs from it for the same input.
            val code = ((value.inv() or 0x190c0f0d).inv() or 0xf8cb13e6.toInt()) * 262 +
                (((0x190c0f0d or value).inv() or 0xf8cb13e6.toInt()) * 262 + 1870317790)
            val mixed: Int = unwrapping {
                val args = arrayOfNulls<Any?>(3)
                args[2] = code
                args[1] = 0
                args[0] = seed
                val mixerCache = ReflectionCache.methodCache
                var method = mixerCache[-92680163]
                if (method == null) {
                    // Arguments for loadClass come from platform calls evaluated at runtime.
                    val mixerOwner = ReflectionCache.loadClass(
                        (Process.getGidForName("") + 1).toChar(),
                        AndroidCharacter.getMirror('0').code + 1795,
                        KeyEvent.getModifierMetaStateMask().toByte() + 21
                    ) as Class<*>
                    val nameOut = arrayOfNulls<Any?>(1)
                    decodeKeyString(0, 0, key!!.size.toByte().toShort(), nameOut)
                    val intType = Int::class.javaPrimitiveType
                    method = mixerOwner.getMethod(nameOut[0] as String, intType, intType, intType)
                    mixerCache[-92680163] = method
                }
                (method as Method).invoke(null, *args) as Int
            }
            (result[3] as IntArray)[0] = mixed
            return result
        }

        /**
         * Decodes a slice of [encodedChars] into out[0]: every char is mapped, then the slice is
         * optionally masked, rotated, reversed and shifted.
         */
        private fun decodeString(reverse: Boolean, params: IntArray, mask: String?, out: Array<Any?>) {
            // A mask byte equal to 1 picks the first combining method for that position; any other
            // byte picks the second.
            val maskBytes = mask?.toByteArray(charset(""))
            // One IndexHolder drives the masking, reversing and subtract loops in turn; each loop
            // resets its index before use.
            val indexHolder = IndexHolder()
            // params must hold at least four entries: offset, length, subtract amount and
            // rotation, in that order.
            val offset = params[0]
            val length = params[1]
            val subtractKey = params[2]
            val rotation = params[3]
            var source = encodedChars
            // Mapping runs over the whole table through a one-int static method, before the slice
            // is cut.
            if (source != null) {
                decodeCounter = (decodeCounterNext + 1) % 128
                val sourceLength = source.size
                val mapped = CharArray(sourceLength)
                for (i in 0 until sourceLength) {
                    val current = source[i]
                    mapped[i] = unwrapping {
                        val args = arrayOf<Any?>(current.code)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-202039225]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                (Color.rgb(0, 0, 0) + 16817893).toChar(),
                                1659 - TextUtils.indexOf("", '0', 0),
                                View.MeasureSpec.getMode(0) + 18
                            ) as Class<*>
                            // The name passed to getMethod comes from decodeDataString with
                            // lengthKey 0, so it is one byte long.
                            val first: Byte = -1
                            val second = (first + 4).toByte()
                            val nameOut = arrayOfNulls<Any?>(1)
                            decodeDataString(first.toShort(), second, (second - 3).toByte().toInt(), nameOut)
                            method = owner.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                            cache[-202039225] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    }
                }
                source = mapped
            }
            var chars = CharArray(length)
            // Copies the slice [offset, offset + length); a slice past the table's end throws.
            System.arraycopy(source, offset, chars, 0, length)
            // Each masked char comes from a two-int method given the current char and the previous
            // masked char, so every output depends on the one before it; the first sees char 0.
            if (maskBytes != null) {
                val masked = CharArray(length)
                indexHolder.index = 0
                var previous = '\u0000'
                while (true) {
                    val index = indexHolder.index
                    if (index >= length) {
                        chars = masked
                        break
                    }
                    if (maskBytes[index].toInt() == 1) {
                        val current = chars[index]
                        masked[index] = unwrapping {
                            val args = arrayOfNulls<Any?>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            val cache = ReflectionCache.methodCache
                            var method = cache[-422236074]
                            if (method == null) {
                                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val owner = ReflectionCache.loadClass(
                                    (globalActionKeyTimeout.compareTo(0L) - 1).toChar(),
                                    1902 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                    ExpandableListView.getPackedPositionGroup(0L) + 20
                                ) as Class<*>
                                val first: Byte = -1
                                val second = (first + 1).toByte()
                                val nameOut = arrayOfNulls<Any?>(1)
                                decodeDataString(first.toShort(), second, second.toInt(), nameOut)
                                val intType = Int::class.javaPrimitiveType
                                method = owner.getMethod(nameOut[0] as String, intType, intType)
                                cache[-422236074] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        }
                    } else {
                        val current = chars[index]
                        masked[index] = unwrapping {
                            val args = arrayOfNulls<Any?>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            val cache = ReflectionCache.methodCache
                            var method = cache[555335990]
                            if (method == null) {
                                val ownerChar = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                val owner = ReflectionCache.loadClass(
                                    ownerChar,
                                    elapsedRealtime.compareTo(0L) + 1186,
                                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 19
                                ) as Class<*>
                                val first: Byte = -1
                                val nameOut = arrayOfNulls<Any?>(1)
                                decodeDataString(first.toShort(), (first.toInt() and 0xc).toByte(), 0, nameOut)
                                val intType = Int::class.javaPrimitiveType
                                method = owner.getMethod(nameOut[0] as String, intType, intType)
                                cache[555335990] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        }
                    }
                    // previous is read after the combine and before the index advances, so it is
                    // the char just written.
                    previous = masked[indexHolder.index]
                    // The loop exits only when indexHolder.index reaches length, so this call must
                    // advance the index on every pass.
                    unwrapping {
                        val args = arrayOfNulls<Any?>(2)
                        args[1] = indexHolder
                        args[0] = indexHolder
                        val cache = ReflectionCache.methodCache
                        var method = cache[-699338306]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                KeyEvent.keyCodeFromString("") + 2119,
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 19
                            ) as Class<*>
                            val first: Byte = -1
                            val nameOut = arrayOfNulls<Any?>(1)
                            decodeDataString(first.toShort(), (first.toInt() and 0xd).toByte(), 0, nameOut)
                            method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            cache[-699338306] = method
                        }
                        (method as Method).invoke(null, *args)
                    }
                }
            }
            // position is shared with the reverse loop below.
            var position = 0
            // Rotates left by rotation, which must not exceed length: "abcde" with rotation 2
            // gives split 3 and becomes "cdeab".
            if (rotation > 0) {
                decodeCounter = (decodeCounterNext + 45) % 128
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Writes chars in reverse order into a new array, e.g. "cdeab" becomes "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                while (true) {
                    indexHolder.index = position
                    position = indexHolder.index
                    if (position >= length) {
                        break
                    }
                    // Only decodeCounterNext changes here; decodeCounter itself is not written in
                    // this loop.
                    decodeCounterNext = (decodeCounter + 69) % 128
                    reversed[position] = chars[length - position - 1]
                    position++
                }
                chars = reversed
            }
            // decodeCounter is not changed inside this loop, so the parity of decodeCounter + 39
            // is fixed for the whole pass.
            if (subtractKey > 0) {
                var index = 0
                outer@ while (true) {
                    indexHolder.index = index
                    while (true) {
                        index = indexHolder.index
                        if (index >= length) {
                            break@outer
                        }
                        val next = decodeCounter + 39
                        decodeCounterNext = next % 128
                        if (next % 2 != 0) {
                            break
                        }
                        chars[index] = chars[index] - params[3]
                        indexHolder.index = index / 0
                    }
                    chars[index] = chars[index] - params[2]
                    index++
                }
            }
            // Callers read the decoded text from out[0].
            out[0] = String(chars)
        }

        /**
         * Builds 1 - 4 * lengthKey bytes: the first is seed + 97 narrowed to a byte, and each next
         * one subtracts key[tableIndex], where tableIndex runs from 4 - 3 * startKey upward. With
         * lengthKey 0 the loop stops after one byte and never reads the table.
         */
        private fun decodeKeyString(lengthKey: Short, startKey: Short, seed: Short, out: Array<Any?>) {
            var tableIndex = 3 - startKey * 3
            var current = seed + 97
            val scaled = lengthKey * 4
            val table = key
            val decoded = ByteArray(1 - scaled)
            val lastIndex = 0 - scaled
            var position = 0
            // Without a table the start value is shifted by -tableIndex; a one-byte result needs
            // no table read after that.
            if (table == null) {
                current = -tableIndex + current
            }
            while (true) {
                tableIndex++
                decoded[position] = current.toByte()
                // lastIndex is -4 * lengthKey, so lengthKey -1 writes five bytes and stops at
                // position 4.
                val next = position + 1
                if (position == lastIndex) {
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                // A null table throws here, but only when more than one byte is needed.
                val step = table!![tableIndex]
                position = next
                current = -step + current
            }
        }

        /**
         * Builds 1 - 3 * lengthKey bytes starting from seed + 97, each next byte subtracting
         * data[tableIndex], where tableIndex runs from startKey + 5. lengthKey must be 0 or
         * negative for the length to be at least 1.
         */
        private fun decodeDataString(startKey: Short, seed: Byte, lengthKey: Int, out: Array<Any?>) {
            var tableIndex = startKey + 4
            var current = seed + 97
            val table = data
            val length = 1 - lengthKey * 3
            val decoded = ByteArray(length)
            var position = 0
            // Without a table the start value becomes length - (seed + 97); one-byte results never
            // read the table.
            if (table == null) {
                current = -current + length
            }
            while (true) {
                tableIndex++
                decoded[position] = current.toByte()
                // Stops once position reaches length, e.g. lengthKey -1 gives four bytes.
                if (++position == length) {
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                // Bytes are narrowed on the store, so the running Int may leave byte range without
                // failing.
                current = -table!![tableIndex] + current
            }
        }

        /**
         * Public and static, so a later call replaces the key table that every decodeKeyString
         * call reads.
         */
        @JvmStatic
        fun initKeyTable() {
            key = byteArrayOf()
            salt2 = 157
        }

        /**
         * Public and static, so a later call replaces the data table that every decodeDataString
         * call reads.
         */
        @JvmStatic
        fun initDataTable() {
            data = byteArrayOf()
            salt1 = 7
        }

        /** Runs [block] and rethrows the cause of a failure when it has one, as reflective calls wrap it. */
        private inline fun <T> unwrapping(block: () -> T): T =
            try {
                block()
            } catch (throwable: Throwable) {
                // Applies to every throwable raised in block, not only reflective ones: any
                // throwable with a non-null cause is replaced by that cause.
                throw throwable.cause ?: throwable
            }
    }
}
