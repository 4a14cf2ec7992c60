/*
 * Holds three analytics limits (a send interval in milliseconds, a maximum event count and a
 * maximum batch size), read once from the application's manifest metadata and kept as one
 * process-wide instance. getSettings builds that instance lazily under a lock through
 * loadSettings, which falls back to defaults when the package cannot be resolved, and the
 * constructor lays metadata values over the defaults and rejects counts above the limits. A
 * separate static entry point, verifyEnvironment, runs a chain of reflective checks and returns a
 * four-slot array whose second slot differs from the token when a check trips. Keys, class names
 * and method names used on both paths are produced at run time by the decoding helpers in the
 * companion object. Reflective Method objects are cached in ReflectionCache.methods under fixed
 * integer keys.
 */
package com.assaabloy.mobilekeys.api.analytics.settings

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioTrack
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.analytics.device.ComponentProcessor
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.lorrivel.util.check.MemberLookup
import com.crypto.strings.BlockIndex
import com.crypto.strings.CharDecoder
import util.math.IntMixer
import java.lang.reflect.Method

/**
 * Both constructors are private, so instances come only from the companion. The three fields are
 * written only in init and read through the getters at the end of the class.
 */
class AnalyticsSettings private constructor(bundle: Bundle?) {
    /**
     * Send interval in milliseconds; starts at DEFAULT_INTERVAL_MILLIS (60000) unless metadata
     * overrides it.
     */
    private var intervalMillis: Int = 0
    private var maxEvents: Int = 0
    private var maxBatch: Int = 0

    /**
     * Defaults are assigned first, so a null bundle or a missing key leaves each field at its
     * default.
     */
    init {
        val defaultInterval = DEFAULT_INTERVAL_MILLIS
        intervalMillis = defaultInterval
        val defaultMaxEvents = MAX_EVENTS_LIMIT

        maxEvents = defaultMaxEvents
        val defaultMaxBatch = MAX_BATCH_LIMIT
        maxBatch = defaultMaxBatch
        // Bundle.getInt returns the supplied fallback when the key is absent or holds a non-int
        // value, so each field keeps its current value in that case.
        bundle?.let {
            intervalMillis = it.getInt(decryptKey("", ViewConfiguration.getEdgeSlop() shr 16).intern(), intervalMillis)
            maxEvents = it.getInt(decryptKey("", TextUtils.indexOf("", "")).intern(), maxEvents)
            maxBatch = it.getInt(decryptKey("", signum(ViewConfiguration.getScrollFriction()) - 1).intern(), maxBatch)
            // Only the two counts are bounded, and only from above. For example, maxEvents 80
            // passes but 81 throws; the interval is not checked here.
            if (maxEvents > MAX_EVENTS_LIMIT || maxBatch > MAX_BATCH_LIMIT) throw RuntimeException(decryptKey("", Color.green(0)).intern())
        }
    }

    /**
     * Yields pure defaults: 60000 ms, 80 events, 40 per batch.
     */
    private constructor(): this(null)

    companion object {

        // 60 * 1000 = 60000 ms, one minute.
        @JvmField
        internal val DEFAULT_INTERVAL_MILLIS: Int = 60 * 1000

        // Default event count and also the upper bound enforced in init.
        @JvmField
        internal val MAX_EVENTS_LIMIT = 80

        // Default batch size and also the upper bound enforced in init.
        @JvmField
        internal val MAX_BATCH_LIMIT = 40

        // Base key for decryptKey: it is XORed with a second constant before CharDecoder.decode,
        // and is passed unchanged to the per-char reflective method.
        private const val STRING_KEY = 8019454894958909627L

        // Round constants for decryptName. The two ADD keys go through a long XOR, then truncation
        // to Int and then to Char, so only the low 16 bits of that XOR take part.
        private const val FIRST_ADD_KEY = '\ub5ee'
        private const val FIRST_PASS_KEY = '\u89a9'
        private const val SECOND_ADD_KEY = '\u0953'
        private const val SECOND_PASS_KEY = '\u7ceb'

        // Byte deltas that the name builders add, one after another, to a start value; each
        // running sum becomes one byte of a method name.
        private val keyMethodBytes: ByteArray? = byteArrayOf()
        private val checkMethodBytes: ByteArray? = byteArrayOf()
        private val roundMethodBytes: ByteArray? = byteArrayOf()

        // Single shared instance. It is written through register and also by getSettings, which
        // goes through register.
        private var instance: AnalyticsSettings? = null
            set(value) {
                field = value
            }

        @JvmStatic
        fun getInstance(): AnalyticsSettings?{
            // apply with an empty block returns the same reference, or null when none is
            // registered.
            return instance?.apply {  }
        }

        @JvmStatic
        fun register(settings: AnalyticsSettings) {
            // Replaces any current instance without taking the lock that getSettings holds, so a
            // later register overrides what getSettings built.
            instance = settings
        }

        @JvmStatic
        fun getSettings(context: Context): AnalyticsSettings = synchronized(this) {
            if (getInstance() == null) {
                // loadSettings receives the application context; it only reads the package name
                // and package manager from it and keeps no reference.
                register(loadSettings(context.applicationContext))
            }
            // Not null here, because register was just given a non-null value under the same lock
            // or an instance already existed.
            getInstance()!!
        }

        private fun loadSettings(context: Context): AnalyticsSettings {
            val packageName = context.packageName
            val androidApplicationInfo = try {
                // On Tiramisu (API 33) and later the flags come from
                // ApplicationFlags.metaDataFlags(); earlier releases use the int GET_META_DATA
                // overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.getApplicationInfo(packageName, ApplicationFlags.metaDataFlags())
                } else {
                    @Suppress("DEPRECATION")
                    context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // If the package cannot be resolved, the no-arg constructor supplies the defaults.
                return AnalyticsSettings()
            }

            return try {
                // metaData is null when the manifest declares no meta-data entries; an empty
                // Bundle then gives defaults. The RuntimeException from the limit check is not
                // caught here and propagates to getSettings.
                AnalyticsSettings(androidApplicationInfo.metaData ?: Bundle())
            } catch (th: PackageManager.NameNotFoundException) {
                AnalyticsSettings()
            }
        }

        // Runs reflective environment checks; the result holds the token, a possibly altered token, null and the transformed input.
        @JvmStatic
        fun verifyEnvironment(context: Context?, token: Int, input: Int): Array<Any?> {
            // With no context all checks are skipped: slots 0 and 1 both hold the token, slot 2 is
            // null and slot 3 gets the transformed input with 0 as the middle argument.
            if (context == null) {
                val result = arrayOf<Any?>(intArrayOf(token), intArrayOf(token), null, IntArray(1))
                val mixed = IntMixer.multiplyAdd(
                    (token.inv() or 0x5fd6f59).inv() or 0x204350, 576,
                    ((0x786f51 or token).inv() or 0x5850008) * 576 + 1615840902, 1799361024
                )
                (result[3] as IntArray)[0] = transformInt(input, 0, mixed) {
                    ReflectionCache.loadClass(
                        Color.argb(0, 0, 0, 0).toChar(),
                        ExpandableListView.getPackedPositionType(0L) + 1843,
                        21 - signum(ViewConfiguration.getScrollFriction())
                    ) as Class<*>
                }
                return result
            }
            // Invokes a no-arg method, named by a decoded string, on the context through a class
            // loaded by decoded name; the returned object is then inspected below.
            val contextProperty = try {
                val propertyOwner = Class.forName(decryptName("", signum(AudioTrack.getMinVolume()) + 23).intern())
                propertyOwner.getMethod(decryptName("", 18 - View.combineMeasuredStates(0, 0)).intern()).invoke(context)
            } catch (e: Throwable) {
                // For an InvocationTargetException the invoked method's own exception is rethrown;
                // failures without a cause, such as a missing class, are rethrown as they are.
                throw e.cause ?: e
            }
            val propertyClass = Class.forName(decryptName("", 33 - MotionEvent.axisFromString("")).intern())
            val fieldName = decryptName("", 5 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L))
            val result: Array<Any?>
            // Tests the bit with value 2 in an int field of that object. When the bit is set, slot
            // 1 becomes token xor 1 (token 6 gives 7) and the transform gets 16 instead of 0.
            if ((ComponentProcessor.readIntField(contextProperty, fieldName, propertyClass) and 2) != 0) {
                result = arrayOf(intArrayOf(token), intArrayOf(token xor 1), null, IntArray(1))
                val inverted = token.inv()
                val mixed = (inverted or 0x1a0790da).inv() * 886 +
                    (((inverted or 0xeb25432c.toInt()).inv() or 0x1a0790da) * -1772 +
                        (((0x14dabcd3 or token).inv() or 0xa050008 or (inverted or 0xfb27d3fe.toInt()).inv()) * 886 + 1586822838))
                (result[3] as IntArray)[0] = transformInt(input, 16, mixed) {
                    ReflectionCache.loadClass(
                        (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                        signum(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 1843,
                        Process.getGidForName("") + 21
                    ) as Class<*>
                }
            } else {
                result = arrayOf(intArrayOf(token), intArrayOf(token), null, IntArray(1))
                val inverted = token.inv()
                val mask = (0xd5dedec or token).inv()
                val mixed = ((inverted or 0xf2a21213.toInt()).inv() or 0xf2820212.toInt() or mask) * 520 +
                    (((0x83119e5 or inverted).inv() or mask) * -1040 +
                        (((0xfab31bf7.toInt() or inverted).inv() or (0xf7cee61a.toInt() or token).inv()) * 520 + 983888246))
                (result[3] as IntArray)[0] = transformInt(input, 0, mixed) {
                    ReflectionCache.loadClass(
                        (AndroidCharacter.getMirror('0').code - 48).toChar(),
                        View.resolveSizeAndState(0, 0, 0) + 1843,
                        20 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                    ) as Class<*>
                }
            }
            // Only the bit-2 branch changes slot 1, so a set bit returns at once and the later
            // checks run only when slot 1 still equals the token.
            if ((result[1] as IntArray)[0] != token) {
                return result
            }
            // A static no-arg method, found once and cached under -1309175216, returns the Set
            // that the member lookups below search.
            val cache = ReflectionCache.methods
            val members: Set<*>? = try {
                var method = cache[-1309175216]
                if (method == null) {
                    val owner = ReflectionCache.loadClass(
                        View.MeasureSpec.getMode(0).toChar(),
                        SystemClock.elapsedRealtimeNanos().compareTo(0L) + 1529,
                        18 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                    ) as Class<*>
                    method = owner.getMethod(checkMethodName(0, 0, 0))
                    cache[-1309175216] = method
                }
                (method as Method).invoke(null) as Set<*>?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val firstOwner = ReflectionCache.loadClass(
                (MotionEvent.axisFromString("") + 1).toChar(),
                1531 - signum(AudioTrack.getMaxVolume()),
                18 - (ViewConfiguration.getPressedStateDuration() shr 16)
            ) as Class<*>
            val firstMember = checkMethodName(0, 0, 2)
            // Succeeds if either of two class/member pairs appears in that set. The early return
            // below happens only when the API level is exactly 30; on any other level a match
            // falls through to the property check.
            if (MemberLookup.contains(firstOwner, firstMember, null, members) ||
                MemberLookup.contains(
                    ReflectionCache.loadClass(
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                        1529 - KeyEvent.getModifierMetaStateMask().toByte(),
                        ExpandableListView.getPackedPositionChild(0L) + 19
                    ) as Class<*>,
                    checkMethodName(0, 0, 0), null, members
                )
            ) {
                if (Build.VERSION.SDK_INT == 30) {
                    // The result for this path keeps slot 1 equal to the token; only slot 3
                    // differs, because it is computed from its own token-derived constant.
                    val sdkResult = arrayOf<Any?>(intArrayOf(token), intArrayOf(token), null, IntArray(1))
                    val inverted = token.inv()
                    val mixed = ((token or 0x1c157ad2).inv() or 0xe1020124.toInt()) * 464 +
                        ((0xf7eaa7ef.toInt() or token) * -464 +
                            (((inverted or 0x1c157ad2).inv() or ((0x16e8a6cb or inverted).inv() or 0xe1020124.toInt())) * 464 + 1909047910))
                    (sdkResult[3] as IntArray)[0] = transformInt(input, 0, mixed) {
                        ReflectionCache.loadClass(
                            signum(TypedValue.complexToFraction(0, 0.0f, 0.0f)).toChar(),
                            KeyEvent.getModifierMetaStateMask().toByte() + 1844,
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 20
                        ) as Class<*>
                    }
                    return sdkResult
                }
            }
            // Any Exception, including a failed lookup or a null property value, counts as no
            // match. A Throwable that is not an Exception, rethrown by the inner catch, still
            // propagates.
            val matched: Boolean = try {
                // Above API 33 the property is read as a long and tested arithmetically; on 33 and
                // below it is read as an object and compared with a decoded string.
                if (Build.VERSION.SDK_INT > 33) {
                    val propertyName = decryptName("", 28 - TextUtils.getOffsetAfter("", 0)).intern()
                    val propertyValue: Long = try {
                        var method = cache[2028288649]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                (KeyEvent.normalizeMetaState(0) + 64511).toChar(),
                                1453 - MotionEvent.axisFromString(""),
                                19 - ExpandableListView.getPackedPositionGroup(0L)
                            ) as Class<*>
                            method = owner.getMethod(checkMethodName(0, 0, checkMethodBytes!!.size.toByte().toInt()), String::class.java)
                            cache[2028288649] = method
                        }
                        (method as Method).invoke(null, propertyName) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The value, the constant and the token are mixed with OR, NOT (xor with all
                    // ones) and weighted sums in 64-bit arithmetic; overflow wraps silently.
                    val constant = -637543825L
                    val factor = 193L
                    val tokenLong = token.toLong()
                    val allBits = -1L
                    val notToken = tokenLong xor allBits
                    val notConstant = constant xor allBits
                    val notValue = propertyValue xor allBits
                    val firstMix = notConstant or notValue
                    val secondMix = notValue or notToken
                    val combined = 192 * (((firstMix or tokenLong) xor allBits) or ((secondMix or constant) xor allBits) or
                        ((propertyValue or constant or tokenLong) xor allBits)) +
                        (-384 * ((firstMix xor allBits) or (secondMix xor allBits)) +
                            (-192 * (notToken or ((notConstant or propertyValue) xor allBits)) + (factor * propertyValue + factor * constant))) +
                        1293855230
                    // highMask and lowMask are 32-bit values derived only from the token; they
                    // select bits of the upper and lower halves of combined.
                    val invertedToken = token.inv()
                    val highMask = ((0xed5236f2.toInt() or invertedToken).inv() or 0x80808) * 191 +
                        (((0xed5236f2.toInt() or token).inv() or 0x68581eb8) * 191 - 1941804625)
                    val lowMask = ((0x401c28e6 or token).inv() or (invertedToken or 0xea71d33c.toInt()).inv()) * 959 +
                        (((0x401c28e6 or invertedToken).inv() or (0xea71d33c.toInt() or token).inv()) * 959 + 339293489)
                    (((combined shr 32).toInt() and highMask) or (combined.toInt() and lowMask)) == 1
                } else {
                    val propertyName = decryptName("", 12 - TextUtils.indexOf("", '0', 0, 0)).intern()
                    val propertyValue = try {
                        var method = cache[750495215]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                (KeyEvent.getDeadChar(0, 0) + 15698).toChar(),
                                View.resolveSizeAndState(0, 0, 0) + 1642,
                                ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 17
                            ) as Class<*>
                            method = owner.getMethod(checkMethodName(0, 0, 1), String::class.java)
                            cache[750495215] = method
                        }
                        (method as Method).invoke(null, propertyName)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // A null property value fails at !!, and the outer catch turns that
                    // NullPointerException into false.
                    propertyValue!!.equals(decryptName("", 1 - (ViewConfiguration.getTouchSlop() shr 8)).intern())
                }
            } catch (e: Exception) {
                false
            }
            if (matched) {
                // On a match slot 1 becomes token xor 0xa; for example token 5 gives 15, and the
                // transform gets 16 as its middle argument.
                val flagged = arrayOf<Any?>(intArrayOf(token), intArrayOf(token xor 0xa), null, IntArray(1))
                val mixed = (0xfdc745a3.toInt() or (token or 0xfd0be655.toInt()).inv()) * 502 +
                    ((token.inv() or 0xfff75dab.toInt()).inv() * -502 +
                        (((0xfdc745a3.toInt() or token).inv() or 0xfd034401.toInt()) * -502 - 1782583022))
                (flagged[3] as IntArray)[0] = transformInt(input, 16, mixed) {
                    ReflectionCache.loadClass(
                        Color.red(0).toChar(),
                        signum(TypedValue.complexToFraction(0, 0.0f, 0.0f)) + 1843,
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 20
                    ) as Class<*>
                }
                return flagged
            }
            // Reached only when no check tripped: slot 1 equals the token and slot 2 is null, as
            // in every other return.
            val clean = arrayOf<Any?>(intArrayOf(token), intArrayOf(token), null, IntArray(1))
            val inverted = token.inv()
            val mixed = ((token or 0x3b7ff5bf).inv() or ((inverted or 0xdf940a4a.toInt()).inv() or 0x2b21a4)) * 497 +
                (((0xdfbf2bee.toInt() or token).inv() or (0x3b7ff5bf or inverted).inv()) * 497 - 1761547935)
            (clean[3] as IntArray)[0] = transformInt(input, 0, mixed) {
                ReflectionCache.loadClass(
                    (-1 - TextUtils.indexOf("", '0')).toChar(),
                    1843 - (ViewConfiguration.getTapTimeout() shr 16),
                    KeyEvent.normalizeMetaState(0) + 20
                ) as Class<*>
            }
            return clean
        }

        // Looks up (and caches) the reflective int transform and applies it to the three arguments.
        private fun transformInt(first: Int, second: Int, third: Int, ownerClass: () -> Class<*>): Int {
            // The owner class lambda runs only on a cache miss, so the class is loaded at most
            // once per cached key.
            try {
                val cache = ReflectionCache.methods
                var method = cache[-92680163]
                if (method == null) {
                    val intType = Int::class.javaPrimitiveType
                    // Every caller shares cache key -92680163, so the lambda from the first call
                    // decides the owner class for all later calls, whichever branch they come
                    // from.
                    method = ownerClass().getMethod(checkMethodName(0, 0, 0), intType, intType, intType)
                    cache[-92680163] = method
                }
                // The boxed Integer result is cast and unboxed; an InvocationTargetException is
                // unwrapped to its cause in the catch below.
                return (method as Method).invoke(null, first, second, third) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Looks up (and caches) the reflective round function of the name cipher and applies it.
        private fun roundChar(first: Int, second: Int, third: Int, fourth: Int, ownerClass: () -> Class<*>): Char {
            try {
                val cache = ReflectionCache.methods
                // Both call sites in decryptName share key 1531987314, so the first lambda to run
                // fixes the owner class used for every later round.
                var method = cache[1531987314]
                if (method == null) {
                    val intType = Int::class.javaPrimitiveType
                    method = ownerClass().getMethod(roundMethodName(-1, 0, 0), intType, intType, intType, intType)
                    cache[1531987314] = method
                }
                return (method as Method).invoke(null, first, second, third, fourth) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Decodes an obfuscated settings string; the first four decoded chars are a header.
        private fun decryptKey(encrypted: String, seed: Int): String {
            // CharDecoder.decode returns an array whose first four chars act as a header; every
            // later char is replaced in place, and the header is dropped at the end.
            val chars = encrypted.toCharArray()
            val state = CharDecoder()
            val decoded = CharDecoder.decode(STRING_KEY xor 0x28fcb50c7cf4d4cbL, chars, seed)
            // Decoding starts after the header; state.offset is the zero-based index within the
            // payload.
            state.position = 4
            while (state.position < decoded.size) {
                val pos = state.position
                state.offset = pos - 4
                // Each char is XORed with the header char at pos % 4; for example pos 6 pairs with
                // decoded[2] and gets offset 2.
                val mixed = (decoded[pos].code xor decoded[pos % 4].code).toLong()
                val offset = state.offset.toLong()
                val cache = ReflectionCache.methods
                val decodedChar = try {
                    var method = cache[-255104783]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            (TextUtils.indexOf("", '0') + 64684).toChar(),
                            1586 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            19 - signum(CdmaCellLocation.convertQuartSecToDecDegrees(0))
                        ) as Class<*>
                        val longType = Long::class.javaPrimitiveType
                        method = owner.getMethod(keyMethodName(0, 0, 0), longType, longType, longType)
                        cache[-255104783] = method
                    }
                    (method as Method).invoke(null, mixed, offset, STRING_KEY) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[pos] = decodedChar
                // The reflective method receives the state object twice and must move
                // state.position forward; the loop ends only when it does.
                try {
                    var advance = cache[1413830415]
                    if (advance == null) {
                        val owner = ReflectionCache.loadClass(
                            signum(CdmaCellLocation.convertQuartSecToDecDegrees(0)).toChar(),
                            1862 - TextUtils.indexOf("", '0', 0),
                            ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 18
                        ) as Class<*>
                        advance = owner.getMethod(keyMethodName(0, 0, 1), Any::class.java, Any::class.java)
                        cache[1413830415] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Returns decoded.size - 4 chars taken after the header.
            return String(decoded, 4, decoded.size - 4)
        }

        // Decodes an obfuscated name in two-char blocks with 16 rounds each.
        private fun decryptName(encrypted: String, length: Int): String {
            // Input is processed in two-char blocks, so an odd-length source would read past the
            // end at source[position + 1].
            val source = encrypted.toCharArray()
            val cursor = BlockIndex()
            val output = CharArray(source.size)
            cursor.index = 0
            val block = CharArray(2)
            while (cursor.index < source.size) {
                val position = cursor.index
                block[0] = source[position]
                block[1] = source[position + 1]
                // sum starts at 58224 and drops by 40503 each round in Int arithmetic: 17721 after
                // round 1, then -22782 after round 2.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    // The left char's code plus sum is XORed with its code shifted left by 4 plus
                    // the low 16 bits of the keyed constant; the result, together with left ushr
                    // 5, feeds the round method.
                    val mixedLeft = (left.code + sum) xor
                        ((left.code shl 4) + (FIRST_ADD_KEY.code.toLong() xor 0x4e3f407314d47848L).toInt().toChar().code)
                    val shiftedLeft = left.code ushr 5
                    val newRight = roundChar(right.code, mixedLeft, shiftedLeft, FIRST_PASS_KEY.code) {
                        ReflectionCache.loadClass(
                            (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                            1397 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 19
                        ) as Class<*>
                    }
                    // The new right half is stored first, because the second half-round mixes it
                    // into the left half; swapping the order would change every output.
                    block[1] = newRight
                    val currentLeft = block[0]
                    val mixedRight = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (SECOND_ADD_KEY.code.toLong() xor 0x4e3f407314d47848L).toInt().toChar().code)
                    val shiftedRight = newRight.code ushr 5
                    block[0] = roundChar(currentLeft.code, mixedRight, shiftedRight, SECOND_PASS_KEY.code) {
                        ReflectionCache.loadClass(
                            Color.green(0).toChar(),
                            TextUtils.indexOf("", '0') + 1398,
                            19 - signum(TypedValue.complexToFloat(0))
                        ) as Class<*>
                    }
                    sum -= 40503
                }
                val outIndex = cursor.index
                output[outIndex] = block[0]
                output[outIndex + 1] = block[1]
                // The cursor advance is done reflectively with the cursor passed twice; the loop
                // relies on it moving cursor.index forward.
                try {
                    val cache = ReflectionCache.methods
                    var advance = cache[1679226610]
                    if (advance == null) {
                        val ownerChar = (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                        val ownerIndex = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 907
                        val ownerLength = Process.getElapsedCpuTime().compareTo(0L) + 15
                        advance = (ReflectionCache.loadClass(ownerChar, ownerIndex, ownerLength) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                        cache[1679226610] = advance
                    }
                    (advance as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Returns the first length chars; a length larger than the source throws
            // StringIndexOutOfBoundsException.
            return String(output, 0, length)
        }

        // Builds a method name from a seed byte plus the key byte deltas (one char per byte).
        private fun keyMethodName(first: Int, second: Int, third: Int): String {
            // The name has 1 - second * 4 bytes, starting at third * 2 + 119. With second 0 the
            // loop writes one byte and returns at position 0 without reading source, so calls
            // (0,0,0) and (0,0,1) give start values 119 and 121.
            val source = keyMethodBytes
            var index = 4 - first * 4
            val last = 0 - second * 4
            var value = third * 2 + 119
            val bytes = ByteArray(1 - second * 4)
            var position = 0
            if (source == null) {
                value += last
                index++
            }
            while (true) {
                // Bytes are decoded as ISO-8859-1, so each byte maps to exactly one char.
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value += source!![index]
                index++
            }
        }

        // Builds second * 2 + 1 bytes starting from 101 - third; with second 0 only the start
        // value is written, so third 0, 1 and 2 give start values 101, 100 and 99.
        private fun checkMethodName(first: Int, second: Int, third: Int): String {
            var index = 3 - first * 3
            val source = checkMethodBytes
            var value = 101 - third
            val last = second * 2
            val bytes = ByteArray(last + 1)
            var position = -1
            if (source == null) {
                value = last + value
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                index++
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // Each further byte is the previous value plus the next source delta, read from
                // index 4 onward because index is incremented before this step.
                value += source!![index]
            }
        }

        // Builds 1 - second * 3 bytes starting from 107 - third * 3. The call (-1,0,0) yields a
        // one-byte name from start value 107 and never reads source.
        private fun roundMethodName(first: Int, second: Int, third: Int): String {
            val length = 1 - second * 3
            val source = roundMethodBytes
            var index = first + 4
            var value = 107 - third * 3
            val bytes = ByteArray(length)
            var position = 0
            if (source == null) {
                value = index + length
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                if (++position == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = source!![index] + value
            }
        }

        // NaN fails both comparisons and yields -1; positive and negative zero both yield 0.
        private fun signum(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        // Same rule for Double: NaN gives -1, either zero gives 0.
        private fun signum(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1
    }

    /**
     * Returns the value fixed at construction, at most MAX_BATCH_LIMIT (40).
     */
    fun getMaxBatch(): Int {
        val value = maxBatch
        return value
    }

    /**
     * Returns the value fixed at construction, at most MAX_EVENTS_LIMIT (80).
     */
    fun getMaxEvents(): Int {
        return maxEvents
    }

    /**
     * Returns the value fixed at construction; unlike the counts it has no upper bound.
     */
    fun getIntervalMillis(): Int {
        return intervalMillis
    }
}
