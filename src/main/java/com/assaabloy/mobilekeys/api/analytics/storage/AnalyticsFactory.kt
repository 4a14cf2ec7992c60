/*
 * Builds the analytics tracker (a DefaultBleStatus) and reporter (a JsonPreferenceStore) from the
 * same hash id that SettingsHasher computes from the settings, and keeps companion state that each
 * factory call and the checks change. The companion's verifyEnvironment runs a chain of checks.
 * Each check finds a class and method at run time through ReflectionCache, using names built by
 * decodeString or decodeMethodName, and caches the Method under a fixed integer key. Each return
 * is a four-slot array: the seed, the seed or a marked copy of it, null, and an int from a shared
 * three-int helper called with the selector, a mode and a code derived from the seed. The
 * companion init must fill both name tables before any decoding, because the decoders and the
 * lookup code read those tables.
 */
package com.assaabloy.mobilekeys.api.analytics.storage

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.assaabloy.mobilekeys.api.analytics.settings.AnalyticsSettings
import com.assaabloy.mobilekeys.api.analytics.hash.SettingsHasher
import com.assaabloy.mobilekeys.api.analytics.reflect.FieldReader
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.runtime.check.MemberCheck
import com.runtime.cipher.CipherState2

import java.lang.reflect.Method

/**
 * Creates the tracker and reporter parts of the Analytics component from the SDK settings.
 */
class AnalyticsFactory(
    private val context: Context,
    private val settings: AnalyticsSettings
) {

    /**
     * Construct a new instance of Tracker from the SDK Settings.
     */
    fun createTracker(): EventQueue {
        // The tracker gets the hash id of the settings, so two factories built with equal settings
        // pass the same id. The line below only advances the shared counter pair and does not
        // change the tracker.
        val tracker = DefaultBleStatus(context, SettingsHasher.computeHashId(settings))
        // The modulo keeps secondaryCounter in 0..127. For example, with primaryCounter still at
        // its initial 0, it becomes 49.
        secondaryCounter = (primaryCounter + 49) % 128
        return tracker
    }

    /**
     * Construct a new instance of Reporter from the SDK Settings.
     */
    fun createReporter(): MetricsSession {
        // The reporter is built with the same hash id derivation as createTracker, so a tracker
        // and a reporter from one factory are keyed alike.
        val reporter = JsonPreferenceStore(context, SettingsHasher.computeHashId(settings))
        // step is kept unreduced so that its parity can be tested below, while only step mod 128
        // is stored. With primaryCounter at 0, step is 115, which is odd, so the branch is skipped
        // and secondaryCounter becomes 115.
        val step = primaryCounter + 115
        secondaryCounter = step % 128
        if (step % 2 == 0) {
            // throws ArithmeticException
            val unused = 39 / 0
        }
        return reporter
    }

    /**
     * The companion's fields are shared by every factory instance and every verifyEnvironment
     * call. Several methods write them in place.
     */
    companion object {
        /**
         * decodeMethodName reads this table. verifyEnvironment also uses its size as the base for
         * the name lengths of most lookups, so it must be set before those lookups run, or the
         * not-null assertions throw.
         */
        private var methodNameBytes: ByteArray? = null
        /**
         * initMethodNameTable sets this value alongside the table.
         */
        private var methodNameSeed: Int = 0
        /**
         * decodeHelperName reads this table, and decodeString reads its byte at index 2 when
         * resolving its first helper. That helper path therefore needs at least three entries.
         */
        private var helperNameBytes: ByteArray? = null
        /**
         * decodeString masks this value with 3 to get the base of one helper name. With the value
         * 37 set by initHelperNameTable, the base is 1 and the start is 0.
         */
        private var helperNameSeed: Int = 0
        /**
         * decodeString adds 121 or 93 to this value, modulo 128, when it writes decodeCounter.
         */
        private var decodeCounterBase: Int = 0
        private var decodeCounter: Int = 0
        /**
         * The factory methods and verifyEnvironment update these two counters, always modulo 128,
         * so both stay within 0..127.
         */
        private var primaryCounter: Int = 0
        private var secondaryCounter: Int = 0
        /**
         * decodeString XORs each of these three values with the same 64-bit constant before mixing
         * them into every output character. Only the init block sets them.
         */
        private var cipherLong: Long = 0L
        private var cipherInt: Int = 0
        private var cipherChar: Char = '\u0000'

        /**
         * This block runs once, when the companion is first used. The helper table and the method
         * table are filled here, before verifyEnvironment can reach any decode step. The counters
         * and cipher values are given their starting values here as well.
         */
        init {
            helperNameSeed = 0
            initHelperNameTable()
            decodeCounterBase = 0
            decodeCounter = 1
            initMethodNameTable()
            primaryCounter = 0
            secondaryCounter = 1
            cipherLong = 1080560914056155102L
            cipherInt = 545066974
            cipherChar = '\u366a'
        }

        /**
         * Runs a chain of reflectively resolved checks and returns four slots: the seed, the seed
         * possibly altered to mark a failed check, an empty slot and the value computed by the
         * resolved helper method.
         */
        @JvmStatic
        fun verifyEnvironment(context: Context?, seed: Int, selector: Int): Array<Any?> {
            // With no context, nothing is read from the environment. Slots 0 and 1 both hold the
            // unchanged seed, slot 2 stays null, and only slot 3 is computed.
            if (context == null) {
                val result = arrayOfNulls<Any>(4)
                val original = IntArray(1)
                result[0] = original
                val marked = IntArray(1)
                result[1] = marked
                result[3] = IntArray(1)
                original[0] = seed
                marked[0] = seed
                result[2] = null
                // The code comes from the seed through OR and NOT masks and fixed multipliers. Int
                // overflow wraps silently, and that wrapped value is what the helper receives.
                val inverted = seed.inv()
                val mask = (0xf125a9e1.toInt() or inverted).inv()
                val code = (0x4020204 or mask) * 516 +
                        (((seed or 0xeffad7de.toInt()).inv() or (inverted or 0xfbfdfdfb.toInt()).inv()) * 516 +
                                (((0xeda561e or seed).inv() or (0x14072a25 or inverted).inv() or mask) * -516 - 1230615818))
                // The helper always takes three ints: the selector, a mode (0 here) and the code
                // derived from the seed.
                val value = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = code
                    args[1] = 0
                    args[0] = selector
                    val cache = ReflectionCache.methodCache
                    // Key -92680163 holds the three-int helper for every branch of this method.
                    // Whichever branch finds it first stores it. Every later call reuses that
                    // Method, so the loadClass arguments in the other branches are then not
                    // evaluated.
                    var method = cache[-92680163]
                    if (method == null) {
                        // The class key, index and third argument come from framework calls on
                        // empty or zero inputs, added to fixed offsets.
                        val helperClass = ReflectionCache.loadClass(TextUtils.getTrimmedLength("").toChar(),
                                1842 - TextUtils.lastIndexOf("", '0', 0, 0), 20 - View.MeasureSpec.getMode(0)) as Class<*>
                        // base is the table size narrowed to a byte, and start is base minus 4.
                        // decodeMethodName makes start*3+1 bytes, so a table of 8 entries would
                        // give 13.
                        val base = methodNameBytes!!.size.toByte()
                        val start = (base - 4).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(base.toShort(), start.toInt(), start, name)
                        val methodName = name[0] as String
                        val intType = Int::class.javaPrimitiveType
                        // getMethod finds only public methods with exactly three int parameters.
                        // If none exists, NoSuchMethodException reaches the catch below.
                        method = helperClass.getMethod(methodName, intType, intType, intType)
                        cache.put(-92680163, method)
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (t: Throwable) {
                    // An InvocationTargetException from invoke is unwrapped to its cause, so
                    // callers see the helper's own exception. A throwable without a cause is
                    // rethrown as is.
                    throw t.cause ?: t
                }
                (result[3] as IntArray)[0] = value
                return result
            }
            // A no-argument method, whose class name and method name are both built by
            // decodeString, is invoked on the context. Its return value becomes the object whose
            // int field is tested below.
            val target: Any? = try {
                val shift = 919808898 - TextUtils.indexOf("", '0')
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                // The mask is the sign of the packed group position, mapped to -1, 0 or 1 and
                // converted to a char.
                val mask = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar()
                val className = arrayOfNulls<Any>(1)
                decodeString(shift, "", mask,
                        "",
                        "", className)
                // Class.forName loads the class by the decoded name. Any failure is unwrapped and
                // rethrown by the catch below.
                val targetClass = Class.forName((className[0] as String).intern())
                val methodShift = TextUtils.lastIndexOf("", '0', 0) + 1
                val methodMask = (View.getDefaultSize(0, 0) + 23379).toChar()
                val methodName = arrayOfNulls<Any>(1)
                decodeString(methodShift, "", methodMask,
                        "",
                        "", methodName)
                targetClass.getMethod((methodName[0] as String).intern()).invoke(context)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            val resolveSize = View.resolveSize(0, 0)
            val fieldClassMask = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
            val fieldClassName = arrayOfNulls<Any>(1)
            decodeString(resolveSize, "", fieldClassMask,
                    "",
                    "", fieldClassName)
            // The class that declares the field, and the field's name, are both decoded here and
            // then passed to FieldReader with the target.
            val fieldClass = Class.forName((fieldClassName[0] as String).intern())
            val fieldShift = AndroidCharacter.getMirror('0').code - 144131520
            val fieldMask = (20996 - View.resolveSizeAndState(0, 0, 0)).toChar()
            val fieldName = arrayOfNulls<Any>(1)
            decodeString(fieldShift, "", fieldMask, "", "", fieldName)
            val result: Array<Any?>
            // Only bit value 2 of the field decides this branch. For example, a field value of 3
            // takes the marking branch, and 4 does not.
            if ((FieldReader.readInt(target, fieldName[0] as String, fieldClass) and 2) != 0) {
                // Both counters advance modulo 128. With primaryCounter at 0, secondaryCounter
                // becomes 15 and primaryCounter becomes 76.
                secondaryCounter = (primaryCounter + 15) % 128
                primaryCounter = (secondaryCounter + 61) % 128
                result = arrayOfNulls(4)
                val original = IntArray(1)
                result[0] = original
                val marked = IntArray(1)
                result[1] = marked
                result[3] = IntArray(1)
                original[0] = seed
                // Flipping the lowest bit makes slot 1 differ from slot 0; for example, seed 6
                // gives 7. The check after this if/else relies on that difference to return early.
                marked[0] = seed xor 1
                result[2] = null
                val code = ((0x9a88713 or seed).inv() or 0xf22ccbe0.toInt()) * 70 +
                        ((0xfbaccff3.toInt() or seed).inv() * 70 +
                                (((0xfb844cf3.toInt() or seed).inv() or 0x288300) * -140 - 485181242))
                val value = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = code
                    // Mode 16 appears only on paths that mark slot 1. The paths that leave slot 1
                    // equal to the seed pass 0.
                    args[1] = 16
                    args[0] = selector
                    val cache = ReflectionCache.methodCache
                    var method = cache[-92680163]
                    if (method == null) {
                        val classKey = (TextUtils.indexOf("", '0') + 1).toChar()
                        val classIndex = View.resolveSize(0, 0) + 1843
                        val maxVolume = AudioTrack.getMaxVolume()
                        val helperClass = ReflectionCache.loadClass(classKey, classIndex,
                                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 19) as Class<*>
                        val base = methodNameBytes!!.size.toByte()
                        val start = (base - 4).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(base.toShort(), start.toInt(), start, name)
                        val methodName = name[0] as String
                        val intType = Int::class.javaPrimitiveType
                        method = helperClass.getMethod(methodName, intType, intType, intType)
                        cache.put(-92680163, method)
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                (result[3] as IntArray)[0] = value
            } else {
                // In this branch slot 1 equals the seed, so execution continues to the member
                // check below. The helper is still called here, and its value is discarded when a
                // later path returns a new array.
                result = arrayOfNulls(4)
                val original = IntArray(1)
                result[0] = original
                val marked = IntArray(1)
                result[1] = marked
                result[3] = IntArray(1)
                original[0] = seed
                marked[0] = seed
                result[2] = null
                val inverted = seed.inv()
                val mask = (0x131eaedf or seed).inv()
                val code = ((inverted or 0x184b82e6).inv() or (0xe7b47d19.toInt() or seed).inv()) * 575 +
                        ((mask or (0xece15120.toInt() or inverted).inv()) * -575 +
                                (((0xe7b47d19.toInt() or inverted).inv() or mask) * 1150 + 1702664844))
                val value = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = code
                    args[1] = 0
                    args[0] = selector
                    val cache = ReflectionCache.methodCache
                    var method = cache[-92680163]
                    if (method == null) {
                        val helperClass = ReflectionCache.loadClass(KeyEvent.keyCodeFromString("").toChar(),
                                1843 - ((Process.getThreadPriority(0) + 20) shr 6),
                                (ViewConfiguration.getEdgeSlop() shr 16) + 20) as Class<*>
                        val base = methodNameBytes!!.size.toByte()
                        val start = (base - 4).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(base.toShort(), start.toInt(), start, name)
                        val methodName = name[0] as String
                        val intType = Int::class.javaPrimitiveType
                        method = helperClass.getMethod(methodName, intType, intType, intType)
                        cache.put(-92680163, method)
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                (result[3] as IntArray)[0] = value
            }
            // The method returns here only when the bit test above marked slot 1. Otherwise it
            // continues to the member checks.
            if ((result[1] as IntArray)[0] != seed) {
                return result
            }
            val cache = ReflectionCache.methodCache
            // The set of entries comes from a no-argument static helper cached under key
            // -1309175216. MemberCheck uses it for both the first and the fallback lookup.
            val entries: Set<*> = try {
                var method = cache[-1309175216]
                if (method == null) {
                    val helperClass = ReflectionCache.loadClass((ViewConfiguration.getTouchSlop()
                            shr 8).toChar(), 1529 - KeyEvent.getModifierMetaStateMask().toByte(),
                            KeyEvent.normalizeMetaState(0) + 18) as Class<*>
                    val base = methodNameBytes!!.size.toByte()
                    val start = (base - 4).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(base.toShort(), start.toInt(), start, name)
                    method = helperClass.getMethod(name[0] as String)
                    cache.put(-1309175216, method)
                }
                (method as Method).invoke(null) as Set<*>
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            val classKey = TextUtils.indexOf("", "").toChar()
            val classIndex = 1530 - (ViewConfiguration.getTouchSlop() shr 8)
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val checkedClass = ReflectionCache.loadClass(classKey, classIndex,
                    18 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)) as Class<*>
            // With base 2 and start 0, decodeMethodName produces a one-byte name, because the
            // length is 0*3+1.
            val memberBase = 2.toByte()
            val memberStart = (memberBase - 2).toByte()
            val memberName = arrayOfNulls<Any>(1)
            decodeMethodName(memberBase.toShort(), memberStart.toInt(), memberStart, memberName)
            // The first check uses a class loaded with fixed-offset arguments. A second class and
            // a table-derived name are tried only if this check reports no match.
            var matched = MemberCheck.isPresent(checkedClass, memberName[0] as String, null, entries)
            if (!matched) {
                // This counter update happens only on the fallback path, and it leaves
                // primaryCounter unchanged.
                secondaryCounter = (primaryCounter + 35) % 128
                val fallbackClass = ReflectionCache.loadClass((ExpandableListView.getPackedPositionChild(0L)
                        + 1).toChar(), 1530 - View.MeasureSpec.getSize(0), MotionEvent.axisFromString("") + 19) as Class<*>
                val base = methodNameBytes!!.size.toByte()
                val start = (base - 4).toByte()
                val name = arrayOfNulls<Any>(1)
                decodeMethodName(base.toShort(), start.toInt(), start, name)
                matched = MemberCheck.isPresent(fallbackClass, name[0] as String, null, entries)
            }
            // A match on API level exactly 30 returns at once, with the seed unmarked and mode 0,
            // and skips the comparison below. A match on any other level falls through.
            if (matched && Build.VERSION.SDK_INT == 30) {
                val sdkResult = arrayOfNulls<Any>(4)
                val original = IntArray(1)
                sdkResult[0] = original
                val marked = IntArray(1)
                sdkResult[1] = marked
                sdkResult[3] = IntArray(1)
                original[0] = seed
                marked[0] = seed
                sdkResult[2] = null
                val inverted = seed.inv()
                val code = ((seed or 0xf7cf1ff7.toInt()).inv() or ((inverted or 0xfcbae19c.toInt()).inv() or (0x871f26a or inverted).inv())) * 568 +
                        (((0xf78e0d95.toInt() or seed).inv() or (0x3451e63 or seed).inv() or (0xfcfbf3fe.toInt() or inverted).inv()) * -568 +
                                (((0xf78e0d95.toInt() or inverted).inv() or 0x830e008 or (0x3451e63 or inverted).inv()) * -1136 - 2136784554))
                val value = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = code
                    args[1] = 0
                    args[0] = selector
                    var method = cache[-92680163]
                    if (method == null) {
                        val helperClass = ReflectionCache.loadClass((-1
                                - TextUtils.indexOf("", '0', 0)).toChar(),
                                1842 - KeyEvent.getModifierMetaStateMask().toByte(),
                                TextUtils.getCapsMode("", 0, 0) + 20) as Class<*>
                        val base = methodNameBytes!!.size.toByte()
                        val start = (base - 4).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(base.toShort(), start.toInt(), start, name)
                        val methodName = name[0] as String
                        val intType = Int::class.javaPrimitiveType
                        method = helperClass.getMethod(methodName, intType, intType, intType)
                        cache.put(-92680163, method)
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                (sdkResult[3] as IntArray)[0] = value
                return sdkResult
            }
            // Any Exception thrown in either branch, including a null value from the helper
            // reaching the not-null assertion, makes equals false. Errors are not caught here.
            val equals: Boolean = try {
                // Up to API level 33, a string returned by a helper is compared with a decoded
                // expected value. Above 33, a long returned by another helper is mixed with the
                // seed.
                if (Build.VERSION.SDK_INT <= 33) {
                    val keyShift = 2036796189 - TextUtils.getOffsetAfter("", 0)
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val keyMask = (12847 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar()
                    val keyName = arrayOfNulls<Any>(1)
                    decodeString(keyShift, "", keyMask,
                            "",
                            "", keyName)
                    val key = (keyName[0] as String).intern()
                    val actual: Any? = try {
                        val args = arrayOf<Any?>(key)
                        var method = cache[750495215]
                        if (method == null) {
                            val helperClass = ReflectionCache.loadClass((15698
                                    - (KeyEvent.getMaxKeyCode() shr 16)).toChar(), 1642 - Drawable.resolveOpacity(0, 0),
                                    18 - TextUtils.indexOf("", "", 0, 0)) as Class<*>
                            // With base 3 and start 0, the name length is 0*3+1, so the helper
                            // cached under key 750495215 has a one-byte name and takes one String
                            // parameter.
                            val base = 3.toByte()
                            val start = (base - 3).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(base.toShort(), start.toInt(), start, name)
                            method = helperClass.getMethod(name[0] as String, String::class.java)
                            cache.put(750495215, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    val expectedShift = -159126697 - (ViewConfiguration.getLongPressTimeout() shr 16)
                    val expectedMask = (21595 - KeyEvent.getDeadChar(0, 0)).toChar()
                    val expected = arrayOfNulls<Any>(1)
                    decodeString(expectedShift, "", expectedMask, "", "", expected)
                    // The comparison uses the returned object's own equals method against the
                    // interned expected string.
                    actual!!.equals((expected[0] as String).intern())
                } else {
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val keyShift = if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1
                    val keyMask = (33173 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                    val keyName = arrayOfNulls<Any>(1)
                    decodeString(keyShift, "", keyMask,
                            "",
                            "", keyName)
                    val key = (keyName[0] as String).intern()
                    // The helper cached under key 2028288649 takes the decoded key and must return
                    // a Long. Any other type makes the cast throw, which the outer catch turns
                    // into false.
                    val longValue: Long = try {
                        val args = arrayOf<Any?>(key)
                        var method = cache[2028288649]
                        if (method == null) {
                            val helperKey = (64511 - Color.alpha(0)).toChar()
                            val helperIndex = -16775762 - Color.rgb(0, 0, 0)
                            val minVolume = AudioTrack.getMinVolume()
                            val helperClass = ReflectionCache.loadClass(helperKey, helperIndex,
                                    19 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)) as Class<*>
                            val base = 0.toByte()
                            val start = base
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(base.toShort(), start.toInt(), start, name)
                            method = helperClass.getMethod(name[0] as String, String::class.java)
                            cache.put(2028288649, method)
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    // Mixes the returned value with the seed; only a result of exactly 1 counts as a match
                    val constant = -456120207L
                    val factor = 521L
                    val allBits = -1L
                    // XOR with an all-ones value is a bitwise NOT, so invertedConstant equals
                    // ~constant.
                    val invertedConstant = constant xor allBits
                    val seedLong = seed.toLong()
                    // By De Morgan's law, folded is longValue AND NOT constant. Only the bits of
                    // the returned value that are clear in constant survive.
                    val folded = ((longValue xor allBits) or constant) xor allBits
                    // All terms are Long, so overflow wraps modulo 2^64 before the halves are
                    // split below.
                    val mixed = factor * ((allBits xor (longValue or (invertedConstant or (seedLong xor allBits)))) or folded) +
                            (-1042 * folded + (((invertedConstant or longValue or seedLong) xor allBits) * factor + (522 * longValue + -520 * constant))) +
                            1112431612
                    val inverted = seed.inv()
                    // The high and low masks depend only on the seed, using Int arithmetic that
                    // wraps on overflow. The same seed always gives the same pair.
                    val highMask = ((inverted or 0x93bb2380.toInt()).inv() or (0x3e10cdd5 or inverted).inv()) * 865 +
                            ((0x93bb2380.toInt() or seed).inv() * 865 + (((0x6c44dc7f or inverted).inv() or 0x3e10cdd5) * -865 + 935643456))
                    val lowMask = (0x3357d5a5 or seed).inv() * 283 + (((0x2353d4a4 or seed).inv() or 0x10040101) * -283 + 1589823088)
                    // The upper 32 bits of mixed are ANDed with highMask, and the lower 32 bits
                    // with lowMask. The two results are then ORed together.
                    if ((((mixed shr 32).toInt() and highMask) or (mixed.toInt() and lowMask)) == 1) {
                        true
                    } else {
                        false
                    }
                }
            } catch (e: Exception) {
                false
            }
            // A match marks slot 1 with XOR 0xa, which flips bits 1 and 3; for example, seed 5
            // gives 15. The mode passed is 16.
            if (equals) {
                val matchResult = arrayOfNulls<Any>(4)
                val original = IntArray(1)
                matchResult[0] = original
                val marked = IntArray(1)
                matchResult[1] = marked
                matchResult[3] = IntArray(1)
                original[0] = seed
                marked[0] = seed xor 0xa
                matchResult[2] = null
                val mask = (0xcd6a08f2.toInt() or seed).inv()
                val inverted = seed.inv()
                val code = ((inverted or 0x3ffdf70f).inv() or ((0xed6b2bf6.toInt() or seed).inv() or (0xdffedcfb.toInt() or inverted).inv())) * 140 +
                        ((mask or (0x2d692306 or seed).inv()) * 140 + ((0x20012304 or mask) * -280 - 2068900106))
                val value = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = code
                    args[1] = 16
                    args[0] = selector
                    val helperCache = ReflectionCache.methodCache
                    var method = helperCache[-92680163]
                    if (method == null) {
                        val helperKey = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                        val helperIndex = 1843 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val helperClass = ReflectionCache.loadClass(helperKey, helperIndex,
                                21 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)) as Class<*>
                        val base = methodNameBytes!!.size.toByte()
                        val start = (base - 4).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(base.toShort(), start.toInt(), start, name)
                        val methodName = name[0] as String
                        val intType = Int::class.javaPrimitiveType
                        method = helperClass.getMethod(methodName, intType, intType, intType)
                        helperCache.put(-92680163, method)
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                (matchResult[3] as IntArray)[0] = value
                return matchResult
            }
            // When no check decides the outcome, slot 1 keeps the unchanged seed and mode 0 is
            // passed.
            val finalResult = arrayOfNulls<Any>(4)
            val original = IntArray(1)
            finalResult[0] = original
            val marked = IntArray(1)
            finalResult[1] = marked
            finalResult[3] = IntArray(1)
            original[0] = seed
            marked[0] = seed
            finalResult[2] = null
            // By De Morgan's law this is the seed AND NOT the constant, so only seed bits outside
            // that constant reach the code.
            val mask = (seed.inv() or 0xe341676f.toInt()).inv()
            val code = (mask or 0x21416407) * 970 + ((0xc2000368.toInt() or mask) * -970 + 393525648)
            val value = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = code
                args[1] = 0
                args[0] = selector
                val helperCache = ReflectionCache.methodCache
                var method = helperCache[-92680163]
                if (method == null) {
                    val helperKey = Color.blue(0).toChar()
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val helperClass = ReflectionCache.loadClass(helperKey,
                            (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 1843,
                            20 - Gravity.getAbsoluteGravity(0, 0)) as Class<*>
                    val base = methodNameBytes!!.size.toByte()
                    val start = (base - 4).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeMethodName(base.toShort(), start.toInt(), start, name)
                    val methodName = name[0] as String
                    val intType = Int::class.javaPrimitiveType
                    method = helperClass.getMethod(methodName, intType, intType, intType)
                    helperCache.put(-92680163, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            (finalResult[3] as IntArray)[0] = value
            return finalResult
        }

        // Builds a name from the method name table; each following byte is added to the running value
        private fun decodeMethodName(base: Short, start: Int, lengthCode: Byte, out: Array<Any?>) {
            // The output length is lengthCode*3+1, for example 7 bytes for lengthCode 2. Reading
            // starts at table index start*2+4, and the first byte is base+97.
            val length = lengthCode * 3 + 1
            val table = methodNameBytes
            var position = start * 2 + 4
            var value = base + 97
            val bytes = ByteArray(length)
            var index = 0
            // Without a table, the first byte becomes the start position plus the length. For a
            // one-byte name the table is never read.
            if (table == null) {
                val previous = position
                position++
                value = previous + length
            }
            // A byte is written before the end check, so at least one byte is always produced.
            // Each later byte is the running sum after adding the next table entry, narrowed to 8
            // bits.
            while (true) {
                bytes[index] = value.toByte()
                if (++index == length) {
                    // ISO-8859-1 maps each byte to exactly one char from 0 to 255, so the name has
                    // exactly length characters.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val step = table!![position]
                position++
                value += step
            }
        }

        /**
         * The function turns cipherText into out[0] one character at a time. A state object steps
         * through the input, and helpers resolved at run time choose table and key positions. The
         * key and table are changed as it runs, so each character depends on all the earlier ones.
         */
        private fun decodeString(shift: Int, tableText: String?, mask: Char, cipherText: String?, keyText: String?, out: Array<Any?>) {
            val keyChars = keyText?.toCharArray()
            val cipherChars: CharArray?
            if (cipherText != null) {
                decodeCounter = (decodeCounterBase + 121) % 128
                cipherChars = cipherText.toCharArray()
            } else {
                cipherChars = null
            }
            val tableChars: CharArray?
            if (tableText != null) {
                tableChars = tableText.toCharArray()
                decodeCounter = (decodeCounterBase + 93) % 128
            } else {
                tableChars = null
            }
            val state = CipherState2()
            // The key, table and cipher text must all be non-null, or the not-null assertions
            // throw.
            val keyLength = keyChars!!.size
            val key = CharArray(keyLength)
            val tableLength = tableChars!!.size
            val table = CharArray(tableLength)
            // The loop writes into key and table, so they work on these copies.
            System.arraycopy(keyChars, 0, key, 0, keyLength)
            System.arraycopy(tableChars, 0, table, 0, tableLength)
            key[0] = (key[0].code xor mask.code).toChar()
            // shift is narrowed to its low 16 bits, and char addition wraps modulo 65536. For
            // example, a shift of 0x10005 adds 5.
            table[2] = (table[2].code + shift.toChar().code).toChar()
            val outputLength = cipherChars!!.size
            val output = CharArray(outputLength)
            state.index = 0
            while (state.index < outputLength) {
                val cache = ReflectionCache.methodCache
                var tableIndex = 0
                var keyIndex = 0
                try {
                    val args = arrayOf<Any?>(state)
                    var method = cache[-2147178761]
                    if (method == null) {
                        val helperClass = ReflectionCache.loadClass(Color.blue(0).toChar(),
                                1378 - (ViewConfiguration.getLongPressTimeout() shr 16),
                                19 - View.getDefaultSize(0, 0)) as Class<*>
                        // The name's base is the table byte at index 2 and its start is that value
                        // minus 2.
                        val base = helperNameBytes!![2]
                        val start = (base - 2).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeHelperName(base.toInt(), start.toInt(), start.toInt(), name)
                        method = helperClass.getMethod(name[0] as String, Any::class.java)
                        cache.put(-2147178761, method)
                    }
                    // The first two helpers return, from the state, the table position to read and
                    // the key position to update in this step.
                    tableIndex = (method as Method).invoke(null, *args) as Int
                    val nextArgs = arrayOf<Any?>(state)
                    var nextMethod = cache[-1346553599]
                    if (nextMethod == null) {
                        val helperClass = ReflectionCache.loadClass(Color.argb(0, 0, 0, 0).toChar(),
                                1529 - TextUtils.lastIndexOf("", '0', 0, 0), 18 - Drawable.resolveOpacity(0, 0)) as Class<*>
                        val base = 0.toByte()
                        val start = base
                        val name = arrayOfNulls<Any>(1)
                        decodeHelperName(base.toInt(), start.toInt(), start.toInt(), name)
                        nextMethod = helperClass.getMethod(name[0] as String, Any::class.java)
                        cache.put(-1346553599, nextMethod)
                    }
                    keyIndex = (nextMethod as Method).invoke(null, *nextArgs) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                // The key is read at index mod 4, so a key shorter than four characters throws
                // once the index reaches its length. The Int product can wrap.
                val keyValue = key[state.index % 4].code * 32718
                val tableChar = table[tableIndex]
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = tableChar.code
                    args[1] = keyValue
                    args[0] = state
                    var method = cache[-1500492389]
                    if (method == null) {
                        val helperKey = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                        val helperIndex = KeyEvent.getDeadChar(0, 0) + 2021
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val helperClass = ReflectionCache.loadClass(helperKey, helperIndex,
                                21 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)) as Class<*>
                        val base = (helperNameSeed and 3).toByte()
                        val start = (base - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeHelperName(base.toInt(), start.toInt(), start.toInt(), name)
                        val methodName = name[0] as String
                        method = helperClass.getMethod(methodName, Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache.put(-1500492389, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                val nextKeyValue = key[keyIndex].code * 32718
                val nextTableChar = table[tableIndex]
                val charValue: Char = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = nextTableChar.code
                    args[0] = nextKeyValue
                    var method = cache[-1551595854]
                    if (method == null) {
                        val helperClass = ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L).toChar(),
                                2195 - TextUtils.getOffsetAfter("", 0), Color.green(0) + 19) as Class<*>
                        method = helperClass.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache.put(-1551595854, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                // Writing back into table and key means every later step reads values changed by
                // the earlier ones.
                table[keyIndex] = charValue
                key[keyIndex] = state.current
                val current = state.current
                val position = state.index
                // Each cipher constant is XORed with the same 64-bit value. The int and char terms
                // are narrowed to their low 32 and 16 bits, and the final toChar keeps only the
                // low 16 bits of the whole XOR.
                output[position] = (current.code.toLong() xor cipherChars[position].code.toLong() xor (cipherLong xor 0xefeec6d207d0fdeL) xor
                        (cipherInt.toLong() xor 0xefeec6d207d0fdeL).toInt().toLong() xor
                        (cipherChar.code.toLong() xor 0xefeec6d207d0fdeL).toInt().toChar().code.toLong()).toInt().toChar()
                state.index = position + 1
            }
            // The output is built directly from the chars, so its length equals the cipher text
            // length.
            out[0] = String(output)
        }

        /**
         * Resets the method name table to an empty array and sets its seed to 28. The init block
         * calls this before any name is decoded.
         */
        @JvmStatic
        fun initMethodNameTable() {
            methodNameBytes = byteArrayOf()
            methodNameSeed = 28
        }

        /**
         * Resets the helper name table to an empty array and sets its seed to 37. decodeString
         * masks that seed with 3 when it builds one helper name.
         */
        @JvmStatic
        fun initHelperNameTable() {
            helperNameBytes = byteArrayOf()
            helperNameSeed = 37
        }

        // Builds a name from the helper name table; each following byte is subtracted from the running value
        private fun decodeHelperName(base: Int, start: Int, count: Int, out: Array<Any?>) {
            val table = helperNameBytes
            // The read position starts at 4 minus start*3, and the loop writes count*4+1 bytes.
            // For example, count 0 gives one byte, base+114, and the table is not read.
            var position = 4 - start * 3
            val last = count * 4
            var value = base + 114
            val bytes = ByteArray(last + 1)
            var index = 0
            // Without a table, the first byte becomes last minus the starting position, and the
            // position advances by one.
            if (table == null) {
                value = last + -position
                position++
            }
            while (true) {
                bytes[index] = value.toByte()
                // The end check runs before the increment, so exactly last+1 bytes are written.
                // Each byte after the first subtracts the next table entry and is narrowed to 8
                // bits.
                if (index == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                value += -table!![position]
                position++
            }
        }
    }
}
