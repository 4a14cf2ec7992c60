/*
 * Supplies device and app facts for analytics: two system-feature flags, a platform feature name,
 * permission-gated network checks, Bluetooth state, the network operator name, the app version and
 * the configuration. Every feature, permission and service name it passes to the platform is
 * rebuilt at call time by one of two companion decoders, decodeShortTable or decodePairCipher, so
 * the class holds no such names as plain text. The constructor queries PackageManager once and
 * caches the results, and most getters only return those cached values. The companion-level
 * counters flowCounter/flowParity and decoderCounter/decoderParity are shared by all instances and
 * change on nearly every call.
 */
package com.assaabloy.mobilekeys.api.analytics.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.analytics.device3.DeviceInfo2 as DeviceInfo2Helper
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.crypto.state.CipherState
import com.crypto.state.DecodeState3
import java.lang.reflect.Method

/**
 * Holds answers fixed at construction (feature flags, version, configuration) and computes the
 * rest on each call from the supplied context.
 */
class DeviceInfo2(private val context: Context) {
    /**
     * Taken once from the context; init and the shared-feature getters use this instance, while
     * getPlatformFeatureName reads context.packageManager again.
     */
    private val packageManager: PackageManager = context.packageManager
    /**
     * Result of hasSystemFeature for a name rebuilt by decodeShortTable in init; it never changes
     * afterwards.
     */
    private val primaryFeature: Boolean
    /**
     * Result of hasSystemFeature for a name rebuilt by decodePairCipher in init;
     * readSecondaryFeature reads it through dispatch.
     */
    private val secondaryFeature: Boolean
    /**
     * Null when DeviceInfo2Helper.findPackageInfo returns no PackageInfo for this app's package
     * name, or when that info has no version name.
     */
    private val versionName: String?
    private val versionCode: Long?
    private val configuration: Configuration

    /**
     * Decodes the two feature names, queries both features, then loads version data and the
     * configuration. Any exception from a decoder or a reflective helper propagates out of the
     * constructor.
     */
    init {
        // Each decoder argument is built from a constant and a platform call or the sign (1, 0 or
        // -1) of one, so the decoded text depends on what these calls return on the device.
        val minVolume = AudioTrack.getMinVolume()
        val mask = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toByte()
        val stepSeed = -756574918 + (ViewConfiguration.getMaximumFlingVelocity() shr 16)
        val complexToFloat = TypedValue.complexToFloat(0)
        val offset = ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) - 17).toShort()
        val start = -1413337676 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
        val lengthSeed = KeyEvent.keyCodeFromString("") - 99
        val names = arrayOfNulls<Any>(1)
        // The decoder writes its string into names[0]; the single-element array is its only output
        // channel.
        decodeShortTable(mask, stepSeed, offset, start, lengthSeed, names)
        // The decoded name is interned before use; the cast fails if the decoder produced anything
        // other than a String.
        primaryFeature = packageManager.hasSystemFeature((names[0] as String).intern())
        val pairMask = (88 - View.MeasureSpec.makeMeasureSpec(0, 0)).toByte()
        val pairLength = Process.getGidForName("") + 27
        val pairNames = arrayOfNulls<Any>(1)
        // Passing an empty text with a positive length means decodePairCipher reads characters
        // that the empty array does not hold.
        decodePairCipher(pairMask, "", pairLength, pairNames)
        secondaryFeature = packageManager.hasSystemFeature((pairNames[0] as String).intern())
        // The lookup targets this app's own package, so the version fields describe the host app.
        val info: PackageInfo? = DeviceInfo2Helper.findPackageInfo(packageManager, context.packageName)
        versionName = info?.versionName
        // getVersionCode is only consulted when a PackageInfo exists; otherwise versionCode stays
        // null, matching versionName.
        versionCode = if (info != null) DeviceInfo2Helper.getVersionCode(info) else null
        // The configuration is captured once, so later runtime changes such as orientation or
        // locale are not reflected by getConfiguration.
        configuration = context.resources.configuration
    }

    /**
     * Returns the cached flag; the only side effect is advancing the shared flow counter.
     */
    fun hasPrimaryFeature(): Boolean {
        val parity = flowParity
        val result = primaryFeature
        // Counter updates use % 128 and add positive constants to non-negative values, so both
        // flow counters stay within 0 to 127.
        flowCounter = (parity + 37) % 128
        return result
    }

    /**
     * Returns the Configuration object captured at construction, not a fresh copy from the
     * resources.
     */
    fun getConfiguration(): Configuration {
        val counter = flowCounter
        val result = configuration
        flowParity = (counter + 47) % 128
        return result
    }

    /**
     * Routes through dispatch: -142259656 + 142259657 = 1, so the call lands in
     * readSecondaryFeature whatever identityHashCode returns.
     */
    fun hasSecondaryFeature(): Boolean {
        return dispatch(arrayOf<Any?>(this), -142259656, 142259657, System.identityHashCode(this)) as Boolean
    }

    /**
     * Builds the argument pair (context, decoded permission name), asks the helper whether it
     * holds, and only then checks connectivity. The lint suppression covers the platform calls
     * made after that check.
     */
    @SuppressLint("MissingPermission")
    fun hasRequiredPermission(): Boolean {
        // Slot 0 carries the context and slot 1 the interned permission name, in the order
        // DeviceInfo2Helper.dispatch expects.
        val args = arrayOfNulls<Any>(2)
        args[0] = context
        val mask = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toByte()
        val stepSeed = -756574918 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        val offset = (Color.blue(0) + 71).toShort()
        val start = -1413337652 - TextUtils.indexOf("", '0', 0)
        val lengthSeed = (Process.myPid() shr 22) - 99
        val names = arrayOfNulls<Any>(1)
        decodeShortTable(mask, stepSeed, offset, start, lengthSeed, names)
        args[1] = (names[0] as String).intern()
        // The constants 1351244653 and -1351244653 sum to 0, and the same pair is used in
        // hasOptionalPermission, so both methods hit the same helper target with different names.
        if (DeviceInfo2Helper.dispatch(args, 1351244653, -1351244653,
                System.currentTimeMillis().toInt()) as Boolean) {
            // On the true branch the result comes from DeviceInfo2Helper.isWifiConnected; a false
            // permission answer skips that call entirely and returns false.
            flowCounter = (flowParity + 37) % 128
            return DeviceInfo2Helper.isWifiConnected(context)
        }
        flowParity = (flowCounter + 11) % 128
        return false
    }

    /**
     * Picks one of three decoded names by probing two decoded system features in turn: if the
     * first feature is present it returns name C; otherwise it returns name A when the second
     * feature is present and name B when it is not.
     */
    fun getPlatformFeatureName(): String {
        val currentPackageManager = context.packageManager
        val mask = (KeyEvent.normalizeMetaState(0) + 87).toByte()
        val length = Color.green(0) + 29
        val names = arrayOfNulls<Any>(1)
        decodePairCipher(mask, "", length, names)
        // First probe, using a pair-cipher name; the negation sends the absent case into the
        // fallback block.
        if (!currentPackageManager.hasSystemFeature((names[0] as String).intern())) {
            val fallbackPackageManager = context.packageManager
            val featureMask = (Process.myTid() shr 22).toByte()
            val stepSeed = ExpandableListView.getPackedPositionChild(0L) - 756574917
            val offset = (-13 - ((Process.getThreadPriority(0) + 20) shr 6)).toShort()
            val start = TextUtils.lastIndexOf("", '0', 0) - 1413337608
            val lengthSeed = TextUtils.indexOf("", '0') - 98
            val featureNames = arrayOfNulls<Any>(1)
            decodeShortTable(featureMask, stepSeed, offset, start, lengthSeed, featureNames)
            // Second probe, reached only when the first feature is missing; it uses a fresh
            // PackageManager read from the context.
            if (fallbackPackageManager.hasSystemFeature((featureNames[0] as String).intern())) {
                val nameMask = (48 - AndroidCharacter.getMirror('0').code).toByte()
                val nameStepSeed = ExpandableListView.getPackedPositionType(0L) - 756574916
                val nameOffset = (23 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toShort()
                val nameStart = Gravity.getAbsoluteGravity(0, 0) - 1413337583
                val nameLengthSeed = -100 - Process.getGidForName("")
                val result = arrayOfNulls<Any>(1)
                decodeShortTable(nameMask, nameStepSeed, nameOffset, nameStart, nameLengthSeed, result)
                return (result[0] as String).intern()
            }
            // Neither feature present: the returned name comes from decodePairCipher with length
            // 4.
            val nameMask = (64 - KeyEvent.keyCodeFromString("")).toByte()
            val nameLength = TextUtils.getTrimmedLength("") + 4
            val result = arrayOfNulls<Any>(1)
            decodePairCipher(nameMask, "", nameLength, result)
            return (result[0] as String).intern()
        }
        // First feature present: this path builds its result with decodeShortTable.
        flowParity = (flowCounter + 35) % 128
        val nameMask = ((Process.getThreadPriority(0) + 20) shr 6).toByte()
        val stepSeed = (ViewConfiguration.getLongPressTimeout() shr 16) - 756574917
        val offset = (Color.blue(0) + 16).toShort()
        val start = -1413337612 - TextUtils.indexOf("", "", 0)
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val lengthSeed = -99 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
        val result = arrayOfNulls<Any>(1)
        decodeShortTable(nameMask, stepSeed, offset, start, lengthSeed, result)
        // Decoded and interned before the counter update below.
        val featureName = (result[0] as String).intern()
        val next = flowCounter + 31
        flowParity = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return featureName
    }

    /**
     * Routes through dispatch: -313781841 + 313781841 = 0, which is not 1, so the call lands in
     * readBluetoothEnabled.
     */
    @SuppressLint("MissingPermission")
    fun isBluetoothEnabled(): Boolean {
        return dispatch(arrayOf<Any?>(this), -313781841, 313781841, System.identityHashCode(this)) as Boolean
    }

    /**
     * Same shape as hasRequiredPermission but with a different decoded permission name and a
     * different follow-up check.
     */
    @SuppressLint("MissingPermission")
    fun hasOptionalPermission(): Boolean {
        val args = arrayOfNulls<Any>(2)
        args[0] = context
        val mask = (ViewConfiguration.getKeyRepeatDelay() shr 16).toByte()
        val stepSeed = -756574918 + (ViewConfiguration.getScrollBarSize() shr 8)
        val offset = ((ViewConfiguration.getPressedStateDuration() shr 16) + 71).toShort()
        val start = Color.green(0) - 1413337651
        val lengthSeed = (ViewConfiguration.getJumpTapTimeout() shr 16) - 99
        val names = arrayOfNulls<Any>(1)
        decodeShortTable(mask, stepSeed, offset, start, lengthSeed, names)
        args[1] = (names[0] as String).intern()
        // Same helper target as in hasRequiredPermission, since the constant pair is identical;
        // only args[1] differs.
        if (DeviceInfo2Helper.dispatch(args, 1351244653, -1351244653,
                System.currentTimeMillis().toInt()) as Boolean) {
            flowParity = (flowCounter + 125) % 128
            // When the permission check passes, the result is
            // DeviceInfo2Helper.hasNetworkConnection for the same context.
            return DeviceInfo2Helper.hasNetworkConnection(context)
        }
        val next = flowCounter + 119
        flowParity = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return false
    }

    /**
     * Looks up a system service by a decoded name and returns the network operator name it
     * reports, read fresh on each call.
     */
    fun getNetworkOperatorName(): String? {
        flowCounter = (flowParity + 87) % 128
        val mask = Color.argb(0, 0, 0, 0).toByte()
        val stepSeed = -756574903 + (ViewConfiguration.getDoubleTapTimeout() shr 16)
        val offset = (20 - TextUtils.lastIndexOf("", '0')).toShort()
        val start = -1413337656 - View.getDefaultSize(0, 0)
        val elapsedCpuTime = Process.getElapsedCpuTime()
        val lengthSeed = -98 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
        val names = arrayOfNulls<Any>(1)
        decodeShortTable(mask, stepSeed, offset, start, lengthSeed, names)
        // getSystemService may return null for an unknown name; the cast on the next line then
        // throws rather than returning null.
        val systemService = context.getSystemService((names[0] as String).intern())
        // The cast assumes the decoded name selects the telephony service; any other service type
        // raises ClassCastException.
        val networkOperatorName = (systemService as TelephonyManager).networkOperatorName
        flowParity = (flowCounter + 9) % 128
        return networkOperatorName
    }

    /**
     * Returns the version name captured at construction, or null when no package info was found.
     */
    fun getVersionName(): String? {
        val next = flowCounter + 121
        flowParity = next % 128
        val result: String?
        if (next % 2 == 0) {
            result = versionName
            val failure = 26 / 0
        } else {
            result = versionName
        }
        return result
    }

    /**
     * Returns the version code captured at construction, or null when no package info was found.
     */
    fun getVersionCode(): Long? {
        val counter = flowCounter
        val result = versionCode
        val next = counter + 93
        flowParity = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Shared decoder tables and keys plus the counters used by every instance. Because these are
     * mutable statics, concurrent calls from several threads share and race on the same counters.
     */
    companion object {
        // 0xd6d35beeb685e1d4 as a signed long
        private const val XOR_KEY = -0x292ca411497a1e2cL

        /**
         * Source bytes for decodeMethodName; initNameBytes sets it to an empty array, so any read
         * past index 3 of it fails.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        /**
         * Fallback source for decodeShortTable when byteTable is null; entries are unmasked with
         * XOR_KEY before use.
         */
        private var shortTable: ShortArray? = null
        private var decoderCounter = 0
        private var decoderParity = 1
        /**
         * flowCounter and flowParity are written by getters and helpers and only read back to
         * compute the next value or choose a branch by parity.
         */
        private var flowCounter = 0
        private var flowParity = 1
        /**
         * indexKey, lengthKey and stepKey are masked keys: the decoder either passes them to
         * reflective helpers or XORs them with XOR_KEY to get a table offset or length adjustment.
         */
        private var indexKey = -491244648
        private var lengthKey = -1232739914
        private var stepKey = -1684174093
        /**
         * Primary decoder source; when non-null, decodeShortTable reads characters from it instead
         * of shortTable.
         */
        private var byteTable: ByteArray? = byteArrayOf()
        /**
         * Square character grid for decodePairCipher, read as rows of width key after each entry
         * passes through a reflective helper.
         */
        private var charTable: CharArray? = charArrayOf()
        /**
         * Masked grid width; decodePairCipher turns it into the real width through the same helper
         * as the grid entries.
         */
        private var charKey = '\u52e5'

        /**
         * Runs once when the companion is first loaded, before any decoder can read nameBytes or
         * nameSeed.
         */
        init {
            initNameBytes()
        }

        /**
         * Selects the call target. The mixed expression reduces to first + second:
         * 1 reads the secondary feature flag, anything else the Bluetooth state.
         */
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, salt: Int): Any? {
            // Checked over all eight bit combinations of first, second and salt, the expression
            // equals first + second and salt cancels out; the callers pass
            // System.identityHashCode(this) as salt without it affecting the choice.
            val inverted = first.inv()
            return if (((second or salt.inv()).inv() or (inverted or second).inv()) * 191 +
                ((first or (second or salt).inv()) * 191 + (inverted * -191 + (second * 192 + first * -381))) != 1
            ) readBluetoothEnabled(args) else readSecondaryFeature(args)
        }

        /**
         * Reads the cached secondaryFeature of the DeviceInfo2 passed in args[0]; a wrong type in
         * that slot fails the cast.
         */
        private fun readSecondaryFeature(args: Array<Any?>): Any? {
            val info = args[0] as DeviceInfo2
            val counter = flowCounter
            flowParity = (counter + 55) % 128
            val result = info.secondaryFeature
            val next = counter + 89
            flowParity = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }

        /**
         * Sets nameBytes to an empty array and nameSeed to 100; decodeMethodName only reads
         * nameBytes beyond its first character.
         */
        @JvmStatic
        fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 100
        }

        /** Rebuilds a string from the byte or short table, resolving helpers through reflection. */
        private fun decodeShortTable(mask: Byte, stepSeed: Int, offset: Short, start: Int, lengthSeed: Int, out: Array<Any?>) {
            // Produces a string of length characters read backward from a table, each character
            // being the previous one plus ((entry + offset) xor mask). The first character comes
            // from a reflective helper that also sets state.index; a non-positive length yields an
            // empty string.
            val state = DecodeState3()
            val builder = StringBuilder()
            val lengthKeyValue = lengthKey
            // The length is first obtained from a reflective helper taking (lengthSeed,
            // lengthKey); the value -1 means it must instead be read from a table.
            var length: Int = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = lengthKeyValue
                args[0] = lengthSeed
                val cache = ReflectionCache.methodCache
                // Resolved methods are cached under integer keys; key 1387733312 is shared by
                // three call sites here, so whichever runs first fills the cache for the others.
                var method: Any? = cache[1387733312]
                if (method == null) {
                    val type = ReflectionCache.loadClass((MotionEvent.axisFromString("") + 1).toChar(),
                        940 - (ViewConfiguration.getTapTimeout() shr 16),
                        ((Process.getThreadPriority(0) + 20) shr 6) + 16) as Class<*>
                    method = type.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    cache[1387733312] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Unwraps InvocationTargetException so callers see the helper's own exception; a
                // failure without a cause is rethrown as is.
                throw e.cause ?: e
            }
            // flag records whether the length came from a table and later adds 1 to the starting
            // index.
            val flag = if (length == -1) 1 else 0
            if (flag != 0) {
                // Each byte goes through a reflective helper into a new array; byteTable itself is
                // not replaced, and later reads still come from byteTable.
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        val value = table[index]
                        val decodedValue: Byte = try {
                            val args = arrayOf<Any?>(value.toInt())
                            val cache = ReflectionCache.methodCache
                            var method: Any? = cache[42343022]
                            if (method == null) {
                                val seed = (Gravity.getAbsoluteGravity(0, 0) + 31443).toChar()
                                val maxVolume = AudioTrack.getMaxVolume()
                                val type = ReflectionCache.loadClass(seed,
                                    (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 1803,
                                    19 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)) as Class<*>
                                val names = arrayOfNulls<Any>(1)
                                decodeMethodName(53, 0, 0, names)
                                method = type.getMethod(names[0] as String, Int::class.javaPrimitiveType)
                                cache[42343022] = method
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[index] = decodedValue
                    }
                    table = decoded
                }
                if (table != null) {
                    // Parity of decoderCounter + 63 chooses between two formulas, and both read
                    // byteTable at an index returned by the helper for (start, indexKey).
                    val step = decoderCounter + 63
                    decoderParity = step % 128
                    val adjusted: Int
                    if (step % 2 == 0) {
                        val current = byteTable
                        val indexKeyValue = indexKey
                        val position: Int = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = indexKeyValue
                            args[0] = start
                            val cache = ReflectionCache.methodCache
                            var method: Any? = cache[1387733312]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(KeyEvent.getDeadChar(0, 0).toChar(),
                                    940 - TextUtils.getCapsMode("", 0, 0),
                                    16 - (KeyEvent.getMaxKeyCode() shr 16)) as Class<*>
                                method = type.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                cache[1387733312] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // Even branch: reduces the entry modulo a large constant, truncates it to
                        // a byte and multiplies by the unmasked lengthKey.
                        adjusted = (current!![position].toLong() % -2966926648684453420L).toInt().toByte() *
                                (lengthKey.toLong() xor XOR_KEY).toInt()
                    } else {
                        val current = byteTable
                        val indexKeyValue = indexKey
                        val position: Int = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = indexKeyValue
                            args[0] = start
                            val cache = ReflectionCache.methodCache
                            var method: Any? = cache[1387733312]
                            if (method == null) {
                                val seed = (Process.myPid() shr 22).toChar()
                                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                val type = ReflectionCache.loadClass(seed,
                                    939 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                                    KeyEvent.getModifierMetaStateMask().toByte() + 17) as Class<*>
                                method = type.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                cache[1387733312] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // Odd branch: unmasks the entry with XOR_KEY, truncates it to a byte and
                        // adds the unmasked lengthKey.
                        adjusted = (current!![position].toLong() xor XOR_KEY).toInt().toByte() +
                                (lengthKey.toLong() xor XOR_KEY).toInt()
                    }
                    // Narrowing to a byte keeps the table-derived length within -128 to 127, and a
                    // negative or zero length skips decoding.
                    length = adjusted.toByte().toInt()
                } else {
                    // With no byteTable, the length is the unmasked short at start + unmasked
                    // indexKey plus the unmasked lengthKey, narrowed to a short.
                    length = ((shortTable!![start + (indexKey.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY)
                        .toInt().toShort() + (lengthKey.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // Zero or negative lengths leave the builder empty, so out[0] receives an empty
            // string.
            if (length > 0) {
                val step = decoderCounter + 101
                var parity = step % 128
                decoderParity = parity
                val base: Int
                val extra: Int
                if (step % 2 == 0) {
                    // The parity of decoderCounter + 101 selects the formula for the starting
                    // index; the odd form is start + length - 2 + unmasked indexKey.
                    base = (start - length) * 2 / (indexKey + -2966926648684453420L).toInt()
                    if (flag == 1) {
                        parity += 87
                        decoderCounter = parity % 128
                        extra = 1
                    } else {
                        extra = 0
                    }
                } else {
                    base = start + length - 2 + (indexKey.toLong() xor XOR_KEY).toInt()
                    if (flag == 1) {
                        parity += 87
                        decoderCounter = parity % 128
                        extra = 1
                    } else {
                        extra = 0
                    }
                }
                // The table is read from this index downward, one entry per character after the
                // first.
                state.index = base + extra
                val stepKeyValue = stepKey
                // The helper receives (state, stepSeed, stepKey, builder) and returns the builder;
                // it is expected to set state.current to the first character.
                val appended: Any? = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = stepKeyValue
                    args[1] = stepSeed
                    args[0] = state
                    val cache = ReflectionCache.methodCache
                    var method: Any? = cache[931731501]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(Color.red(0).toChar(),
                            TextUtils.lastIndexOf("", '0') + 587,
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 54) as Class<*>
                        val types = arrayOf<Class<*>?>(Any::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Any::class.java)
                        method = type.getMethod("", *types)
                        cache[931731501] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(state.current)
                state.previous = state.current
                // This local copy only serves as a non-null test for choosing the byte source; its
                // decoded values are not read.
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        decoded[index] = (table[index].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    table = decoded
                }
                // The byte source is used only when byteTable exists and decoderParity + 91 is
                // even; otherwise shortTable is read, which must then be non-null.
                val useBytes: Int
                if (table != null) {
                    val next = decoderParity + 91
                    decoderCounter = next % 128
                    useBytes = if (next % 2 == 0) 1 else 0
                } else {
                    useBytes = 0
                }
                // count starts at 1 because the helper already produced the first character.
                state.count = 1
                // Runs length - 1 times, decrementing state.index each time, so the table entries
                // are consumed in reverse order.
                while (state.count < length) {
                    decoderParity = (decoderCounter + 17) % 128
                    if (useBytes != 0) {
                        // Example: if previous has code 100, the unmasked entry plus offset is 5
                        // and mask is 0, the next character has code 105.
                        val value = (byteTable!![state.index--].toLong() xor XOR_KEY).toInt().toByte()
                        state.current = (state.previous.code + ((value + offset).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (shortTable!![state.index--].toLong() xor XOR_KEY).toInt().toShort()
                        // Same step for shorts; narrowing the sum to a short before XOR keeps
                        // values up to 65535 rather than 255.
                        state.current = (state.previous.code + ((value + offset).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                    decoderCounter = (decoderParity + 11) % 128
                }
            }
            // Always writes a String, empty or not, so callers can cast out[0] safely after a
            // normal return.
            out[0] = builder.toString()
        }

        /** Rebuilds a string by pairwise lookups in the character table, resolving helpers through reflection. */
        private fun decodePairCipher(mask: Byte, text: String?, length: Int, out: Array<Any?>) {
            // Converts text two characters at a time through a grid of width key, then XORs every
            // result character with 0x359a. A null text leaves chars null, and any length above
            // zero then fails with a NullPointerException.
            val chars: CharArray? = if (text != null) {
                decoderCounter = (decoderParity + 73) % 128
                text.toCharArray()
            } else {
                null
            }
            val state = CipherState()
            // Each grid entry is passed through a reflective helper into a new array, and later
            // lookups use that converted grid.
            var table = charTable
            if (table != null) {
                val size = table.size
                val decoded = CharArray(size)
                for (index in 0 until size) {
                    decoderCounter = (decoderParity + 83) % 128
                    val value = table[index]
                    val decodedValue: Char = try {
                        val args = arrayOf<Any?>(value.code)
                        val cache = ReflectionCache.methodCache
                        var method: Any? = cache[162923692]
                        if (method == null) {
                            val uptimeMillis = SystemClock.uptimeMillis()
                            method = (ReflectionCache.loadClass(
                                ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 58210).toChar(),
                                -16776376 - Color.rgb(0, 0, 0),
                                16 - ExpandableListView.getPackedPositionGroup(0L)) as Class<*>)
                                .getMethod("", Int::class.javaPrimitiveType)
                            cache[162923692] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[index] = decodedValue
                }
                table = decoded
            }
            val keyChar = charKey
            // Uses the same cached method (key 162923692) as the grid conversion, so both go
            // through one helper.
            val key: Char = try {
                val args = arrayOf<Any?>(keyChar.code)
                val cache = ReflectionCache.methodCache
                var method: Any? = cache[162923692]
                if (method == null) {
                    val seed = (58211 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
                    val classIndex = 840 - Gravity.getAbsoluteGravity(0, 0)
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    method = (ReflectionCache.loadClass(seed, classIndex,
                        (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 15) as Class<*>)
                        .getMethod("", Int::class.javaPrimitiveType)
                    cache[162923692] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Odd lengths leave the last character unpaired; it is decoded alone as its code minus
            // mask.
            val result = CharArray(length)
            val pairEnd: Int
            if (length % 2 != 0) {
                pairEnd = length - 1
                result[pairEnd] = (chars!![pairEnd].code - mask).toChar()
            } else {
                pairEnd = length
            }
            // Pair processing needs at least one full pair; with length 1 only the unpaired
            // character is produced.
            if (pairEnd > 1) {
                state.position = 0
                decoderCounter = (decoderParity + 125) % 128
                while (true) {
                    var position = state.position
                    if (position >= pairEnd) {
                        break
                    }
                    val first = chars!![position]
                    state.firstChar = first
                    val second = chars[position + 1]
                    state.secondChar = second
                    // Identical pair characters are not looked up in the grid; each just has mask
                    // subtracted.
                    if (first == second) {
                        result[position] = (first.code - mask).toChar()
                        position++
                        result[position] = (second.code - mask).toChar()
                    } else {
                        // The helper fills the row and column fields of state for both characters
                        // and returns a column value that is compared with state.secondColumn.
                        val columnMatch: Int = try {
                            val args = arrayOf<Any?>(state, state, key.code, state, state, key.code,
                                state, state, key.code, state, state, key.code, state)
                            val cache = ReflectionCache.methodCache
                            var method: Any? = cache[1649662992]
                            if (method == null) {
                                val seed = View.resolveSizeAndState(0, 0, 0).toChar()
                                val distance = PointF.length(0.0f, 0.0f)
                                val type = ReflectionCache.loadClass(seed,
                                    (if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1) + 1286,
                                    TextUtils.indexOf("", '0', 0, 0) + 28) as Class<*>
                                val names = arrayOfNulls<Any>(1)
                                decodeMethodName(57, 0, 0, names)
                                val name = names[0] as String
                                val intType = Int::class.javaPrimitiveType
                                val types = arrayOf<Class<*>?>(Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType, Any::class.java, Any::class.java,
                                    intType, Any::class.java, Any::class.java, intType, Any::class.java)
                                method = type.getMethod(name, *types)
                                cache[1649662992] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        // A match on the column selects the same-column case, whose first index
                        // comes from another helper; the second index is secondRow * key +
                        // secondColumn.
                        if (columnMatch == secondColumn) {
                            val firstIndex: Int = try {
                                val args = arrayOf<Any?>(state, state, key.code, key.code, state, state,
                                    key.code, key.code, state, key.code, state)
                                val cache = ReflectionCache.methodCache
                                var method: Any? = cache[2123651890]
                                if (method == null) {
                                    val type = ReflectionCache.loadClass(View.resolveSize(0, 0).toChar(),
                                        View.getDefaultSize(0, 0) + 1006,
                                        TextUtils.getOffsetBefore("", 0) + 15) as Class<*>
                                    val names = arrayOfNulls<Any>(1)
                                    decodeMethodName(0, 0, 0, names)
                                    val name = names[0] as String
                                    val intType = Int::class.javaPrimitiveType
                                    val types = arrayOf<Class<*>?>(Any::class.java, Any::class.java, intType,
                                        intType, Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, intType, Any::class.java)
                                    method = type.getMethod(name, *types)
                                    cache[2123651890] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * key.code + state.secondColumn
                            val at = state.position
                            result[at] = table!![firstIndex]
                            result[at + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same row: both columns are advanced with IntMath.advance using the
                            // grid width, then each is read at row * key + column.
                            if (firstRow == secondRow) {
                                decoderCounter = (decoderParity + 43) % 128
                                val firstColumn = IntMath.advance(state.firstColumn, key.code, 1, key.code)
                                state.firstColumn = firstColumn
                                val nextSecondColumn = IntMath.advance(secondColumn, key.code, 1, key.code)
                                state.secondColumn = nextSecondColumn
                                val at = state.position
                                result[at] = table!![firstRow * key.code + firstColumn]
                                result[at + 1] = table[secondRow * key.code + nextSecondColumn]
                            } else {
                                // Different row and column: the two columns are swapped, so the
                                // first output takes secondColumn and the second takes
                                // firstColumn. Example: with key 5, first (1, 2) and second (3, 4)
                                // read entries 1*5+4=9 and 3*5+2=17.
                                val secondIndex = secondRow * key.code + state.firstColumn
                                val at = state.position
                                result[at] = table!![firstRow * key.code + secondColumn]
                                result[at + 1] = table[secondIndex]
                            }
                        }
                    }
                    // Advances by a whole pair; the loop ends once position reaches pairEnd, which
                    // is always even.
                    state.position += 2
                }
            }
            // The final XOR covers every character, the unpaired last one included.
            for (index in 0 until length) {
                result[index] = (result[index].code xor 0x359a).toChar()
            }
            // A new String is built from the array, so the result does not share the local buffer.
            out[0] = String(result)
        }

        /** Builds a reflective method name from the name bytes. */
        private fun decodeMethodName(base: Int, half: Int, offset: Short, out: Array<Any?>) {
            // Builds a byte array of length 1 - 2 * half starting from base + 65 and adding
            // successive nameBytes entries from index 4. With half 0, as every caller passes, it
            // returns one character whose code is base + 65 and never reads nameBytes.
            val doubled = half * 2
            var value = base + 65
            var position = 3 - offset * 3
            val source = nameBytes
            // A half of 1 or more gives a negative size, and ByteArray then throws
            // NegativeArraySizeException.
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            var index = -1
            // With no source bytes the first value is shifted by last, which is 0 when half is 0.
            if (source == null) {
                value += last
            }
            // The first byte is stored before any source read, so the one-character case reaches
            // the exit test without touching nameBytes.
            while (true) {
                index++
                bytes[index] = value.toByte()
                // The exit test runs before the next read, so nameBytes is read only when more
                // than one byte is requested.
                if (index == last) {
                    // each byte becomes one char with a zero high byte
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                position++
                value += source!![position]
            }
        }

        /**
         * Takes the DeviceInfo2 from args[0] and returns DeviceInfo2Helper.isBluetoothEnabled for
         * its context, boxed as Any.
         */
        private fun readBluetoothEnabled(args: Array<Any?>): Any? {
            val info = args[0] as DeviceInfo2
            val next = flowCounter + 45
            flowParity = next % 128
            val parity = next % 2
            val context = info.context
            if (parity == 0) {
                DeviceInfo2Helper.isBluetoothEnabled(context)
                throw NullPointerException()
            }
            return DeviceInfo2Helper.isBluetoothEnabled(context)
        }
    }
}
