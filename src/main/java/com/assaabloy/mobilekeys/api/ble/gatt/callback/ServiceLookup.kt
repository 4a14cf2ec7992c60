/*
 * Wraps Context.getSystemService as a one-argument Kotlin function reference, and its companion
 * runs an environment check that reports its outcome as a four-slot array. The constructor passes
 * FunctionReferenceImpl an owner class, a function name and a signature, each produced by the
 * decoding routines in the companion. evaluate runs a chain of probes: reflective boolean methods,
 * a reflective clock value mixed with the seed, and the first lines of three files. It stops at
 * the first probe that flags and records a distinct code XORed into the seed. Each reflective call
 * resolves its Method once and caches it in ReflectionCache.methods under a fixed integer key,
 * while the shared companion counters are stepped modulo 128 along most paths.
 */
package com.assaabloy.mobilekeys.api.ble.gatt.callback

import android.content.Context
import android.graphics.Color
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
import com.crypto.cipher.BlockCipher
import com.crypto.cipher.CharDecoder
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Method
import util.math.IntMixer
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [Context.getSystemService]: looks up the system service registered under the
 * given name on the bound context and returns it.
 */
class ServiceLookup @Throws(ClassNotFoundException::class) constructor(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    run {
        val maxVolume = AudioTrack.getMaxVolume()
        val length = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 22
        val decoded = arrayOfNulls<Any>(1)
        decodeWithBlockKeys(intArrayOf(), length, decoded)
        Class.forName(decoded[0] as String)
    },
    run {
        // The second argument is the name of the referenced function, decoded with nameKeys and
        // interned. Its length is the drawing-cache size shifted right by 24, plus 16.
        val length = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 16
        val decoded = arrayOfNulls<Any>(1)
        decodeWithNameKeys(intArrayOf(), length, decoded)
        (decoded[0] as String).intern()
    },
    run {
        // The third argument is the signature string, decoded the same way. Its length is 55 minus
        // the sign of the global-action key timeout, so a positive timeout gives 54.
        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val length = 55 - timeout.compareTo(0L)
        val decoded = arrayOfNulls<Any>(1)
        decodeWithNameKeys(intArrayOf(), length, decoded)
        (decoded[0] as String).intern()
    },
    0
), Function1<String, Any?> {

    // Calls getSystemService on the bound receiver, which must be a Context or the cast throws
    // ClassCastException. The result is whatever the platform returns for the name, including null
    // for a name it does not know. The counter updates around the call only feed the shared branch
    // state and never change the returned service.
    private fun lookup(name: String): Any? {
        branchState = (branchCounter + 35) % 128
        val service = (receiver as Context).getSystemService(name)
        branchState = (branchCounter + 47) % 128
        return service
    }

    // Function1 entry point: forwards the name to lookup and returns its result unchanged, so a
    // ServiceLookup can be passed wherever a (String) -> Any? is expected. For example, with a
    // Context bound as receiver, invoking with a service name yields the same object that
    // getSystemService on that Context returns.
    override fun invoke(name: String): Any? {
        branchCounter = (branchState + 99) % 128
        val service = lookup(name)
        branchCounter = (branchState + 77) % 128
        return service
    }

    companion object {
        /**
         * Byte table walked by nameFromTable as running differences. initNameTable assigns it
         * during companion initialization.
         */
        private var nameTable: ByteArray? = null
        private var nameTableSeed = 0
        /**
         * Byte table walked by nameFromHelperTable, which builds the method names for the
         * decoders' reflective calls. initHelperNameTable assigns it.
         */
        private var helperNameTable: ByteArray? = null
        private var helperNameTableSeed = 0
        /**
         * Key source for decodeWithBlockKeys. It needs at least 18 entries for a block to decode,
         * because the rounds and the final XORs read round keys 0 to 17.
         */
        private var blockKeys: IntArray? = null
        /**
         * loopCounter and loopState are stepped by the decoding loops; branchState and
         * branchCounter are stepped by evaluate, invoke and lookup. Each update takes the other
         * field plus a constant modulo 128, so once stepped, every counter stays within 0 to 127.
         */
        private var loopCounter = 0
        private var loopState = 0
        private var branchState = 0
        private var branchCounter = 0
        /**
         * Key source for decodeWithNameKeys, with the same 18-entry requirement as blockKeys.
         */
        private var nameKeys: IntArray? = null
        /**
         * Long key for decodeChars. It is XORed with a constant to seed CharDecoder.decode and
         * passed unchanged to the per-character reflective step.
         */
        private var charKey = 0L

        /**
         * Runs once when the companion initializes, before any decoder or evaluate can run, so
         * every table and key field is assigned before it is first read. The counters start as
         * loopCounter 0, loopState 1, branchState 0 and branchCounter 1.
         */
        init {
            initHelperNameTable()
            loopCounter = 0
            loopState = 1
            initNameTable()
            branchState = 0
            branchCounter = 1
            initBlockKeys()
            nameKeys = intArrayOf()
            charKey = 2681353355331071075L
        }

        /**
         * Runs the probes below and returns `{[seed], [seed xor outcome code], line read or null, [derived value]}`.
         */
        @JvmStatic
        fun evaluate(seed: Int, token: Int): Array<Any?> {
            // The parity of branchState plus 59 selects which of two layouts fills probeNames.
            // Both layouts fill indices 0 and 1, the only ones the loop reads. Example:
            // branchState 3 gives entry 62, so branchCounter becomes 62 and the parity is 0.
            val entry = branchState + 59
            branchCounter = entry % 128
            val parity = entry % 2
            // First stage. It yields a result array when a probe method reports true or when no
            // probe fires. It yields null when decoding, class loading, reflection or the value
            // call throws an Exception, and a null sends control to the fallback block, which
            // records code 2.
            val probe: Array<Any?> = run<Array<Any?>?> probes@{
                val probeNames: Array<String?>
                try {
                    if (parity == 0) {
                        probeNames = arrayOfNulls(5)
                        val firstLength = ViewConfiguration.getMaximumFlingVelocity() shr 43
                        val firstName = arrayOfNulls<Any>(1)
                        decodeChars("", firstLength, firstName)
                        probeNames[1] = (firstName[0] as String).intern()
                        val secondLength = 104 - TextUtils.getOffsetBefore("", 0)
                        val secondName = arrayOfNulls<Any>(1)
                        decodeWithNameKeys(intArrayOf(), secondLength, secondName)
                        probeNames[0] = (secondName[0] as String).intern()
                    } else {
                        val firstLength = ViewConfiguration.getMaximumFlingVelocity() shr 16
                        probeNames = arrayOfNulls(2)
                        val firstName = arrayOfNulls<Any>(1)
                        decodeChars("", firstLength, firstName)
                        probeNames[0] = (firstName[0] as String).intern()
                        val secondLength = 18 - TextUtils.getOffsetBefore("", 0)
                        val secondName = arrayOfNulls<Any>(1)
                        decodeWithNameKeys(intArrayOf(), secondLength, secondName)
                        probeNames[1] = (secondName[0] as String).intern()
                    }
                } catch (ex: Exception) {
                    return@probes null
                }
                // Tries probeNames[0] and then probeNames[1]. The first that returns true ends the
                // stage with code 1. If neither does, the loop falls through to the code-0 result
                // below.
                var index = 0
                while (index < 2) {
                    branchState = (branchCounter + 23) % 128
                    try {
                        val name = probeNames[index]
                        val uptime = SystemClock.uptimeMillis()
                        val classLength = 1 - uptime.compareTo(0L)
                        val className = arrayOfNulls<Any>(1)
                        decodeChars("", classLength, className)
                        // The class name is decoded again on each iteration, and the named method
                        // is looked up with no parameters. Invoking it with the Class object as
                        // receiver works for a static method, because Method.invoke ignores the
                        // receiver in that case. The result must be a Boolean or the cast throws.
                        val probeClass = Class.forName((className[0] as String).intern())
                        if (probeClass.getMethod(name).invoke(probeClass) as Boolean) {
                            // Slot 1 holds seed xor 1, so comparing slot 1 with slot 0 reveals the
                            // flag; evaluate returns this array early at the slot-1 check below.
                            // Slot 2 stays null, and slot 3 receives the reflective value.
                            val result = arrayOf<Any?>(intArrayOf(seed), intArrayOf(seed xor 1), null, IntArray(1))
                            // The argument is a fixed function of seed built from ORs, inversions
                            // and multiplications by plus or minus 318. Int arithmetic wraps on
                            // overflow, so a result exists for every seed.
                            val argument = ((0xe94b4909.toInt() or seed).inv() or 0x1187e2ef) * 318 +
                                (((0x16b4b6f6 or seed).inv() or 0xe8480900.toInt()) * -318 +
                                    (((0xf9cfebef.toInt() or seed).inv() or (seed.inv() or 0xfefcbff6.toInt()).inv()) *
                                        -318 + 166045778))
                            val value = try {
                                // Every three-int value call in evaluate shares this cache key. On
                                // a miss, the owner class comes from ReflectionCache.loadClass and
                                // the name from nameFromTable, and the public static method taking
                                // three ints is stored. Whichever site runs first fills the cache,
                                // so later sites never reach their own lookup code.
                                val methods = ReflectionCache.methods
                                var method = methods[-92680163]
                                if (method == null) {
                                    val minVolume = AudioTrack.getMinVolume()
                                    val typeChar = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
                                    val typeIndex = View.MeasureSpec.getSize(0) + 1843
                                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                    val owner = ReflectionCache.loadClass(
                                        typeChar,
                                        typeIndex,
                                        (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 20
                                    ) as Class<*>
                                    // start -1 and base 1 give nameFromTable a starting index of 3
                                    // and a count of 0, so it returns a one-byte name without
                                    // reading the table.
                                    val start: Byte = -1
                                    val base = (-start).toByte()
                                    val nameArgs = arrayOfNulls<Any>(1)
                                    nameFromTable(start.toShort(), base, (base - 1).toByte(), nameArgs)
                                    val intType = Int::class.javaPrimitiveType
                                    method = owner.getMethod(nameArgs[0] as String, intType, intType, intType)
                                    methods[-92680163] = method
                                }
                                (method as Method).invoke(null, token, 16, argument) as Int
                            } catch (ex: Throwable) {
                                // Method.invoke wraps failures of the target in
                                // InvocationTargetException, so rethrowing the cause surfaces the
                                // target's own exception. Here an Exception is then caught by the
                                // loop's catch, which ends the stage with null.
                                throw ex.cause ?: ex
                            }
                            (result[3] as IntArray)[0] = value
                            return@probes result
                        }
                        index++
                    } catch (ex: Exception) {
                        return@probes null
                    }
                }
                // Neither probe fired. Slot 1 equals seed, which the check after this stage treats
                // as a signal to continue with the next probes.
                val result = arrayOf<Any?>(intArrayOf(seed), intArrayOf(seed), null, IntArray(1))
                val inverted = seed.inv()
                // Same role as the argument above, computed from the seed, its complement and
                // fixed masks through IntMixer.multiplyAdd.
                val argument = IntMixer.multiplyAdd(
                    (inverted or 0xca902553.toInt()).inv() or (0x304306a5 or seed).inv() or 0x401,
                    -370,
                    ((0x304306a5 or inverted).inv() or (0xca902553.toInt() or seed).inv()) * -370 + 2146911410,
                    379250
                )
                val value = try {
                    val methods = ReflectionCache.methods
                    var method = methods[-92680163]
                    if (method == null) {
                        // On a cache miss, this site resolves the method itself; the packed
                        // positions for child (0, 0) feed the class lookup arguments.
                        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                        val packedAgain = ExpandableListView.getPackedPositionForChild(0, 0)
                        val owner = ReflectionCache.loadClass(
                            (-1 - packed.compareTo(0L)).toChar(),
                            1842 - packedAgain.compareTo(0L),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 20
                        ) as Class<*>
                        val start: Byte = -1
                        val base = (-start).toByte()
                        val nameArgs = arrayOfNulls<Any>(1)
                        nameFromTable(start.toShort(), base, (base - 1).toByte(), nameArgs)
                        val intType = Int::class.javaPrimitiveType
                        method = owner.getMethod(nameArgs[0] as String, intType, intType, intType)
                        methods[-92680163] = method
                    }
                    (method as Method).invoke(null, token, 0, argument) as Int
                } catch (ex: Throwable) {
                    // Unlike the other value calls, an Exception from the target ends the stage
                    // with null, so the fallback records code 2. An Error is rethrown to the
                    // caller of evaluate.
                    val thrown = ex.cause ?: ex
                    if (thrown is Exception) {
                        return@probes null
                    }
                    throw thrown
                }
                (result[3] as IntArray)[0] = value
                result
            } ?: run {
                // Fallback when the first stage yields null. It flags code 2, so slot 1 is seed
                // xor 2 and evaluate returns this array at the check below. An exception from this
                // value call is not caught here and leaves evaluate.
                val result = arrayOf<Any?>(intArrayOf(seed), intArrayOf(seed xor 2), null, IntArray(1))
                // Uses multipliers of plus or minus 627 with the offset -1309139272, the same pair
                // as the code-0x14 result further down but with different masks.
                val argument = ((seed.inv() or 0xdf01609e.toInt()).inv() or (0x262b7368 or seed).inv()) * 627 +
                    (((0x20fe9f61 or seed).inv() or 0x262b7368) * -627 +
                        ((0xdfd5ec9f.toInt() or seed) * -627 - 1309139272))
                val value = try {
                    val methods = ReflectionCache.methods
                    var method = methods[-92680163]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                            -16775373 - Color.rgb(0, 0, 0),
                            View.resolveSizeAndState(0, 0, 0) + 20
                        ) as Class<*>
                        val start: Byte = -1
                        val base = (-start).toByte()
                        val nameArgs = arrayOfNulls<Any>(1)
                        nameFromTable(start.toShort(), base, (base - 1).toByte(), nameArgs)
                        val intType = Int::class.javaPrimitiveType
                        method = owner.getMethod(nameArgs[0] as String, intType, intType, intType)
                        methods[-92680163] = method
                    }
                    (method as Method).invoke(null, token, 16, argument) as Int
                } catch (ex: Throwable) {
                    throw ex.cause ?: ex
                }
                (result[3] as IntArray)[0] = value
                result
            }
            // Any stage outcome other than code 0 leaves evaluate here. The later probes therefore
            // run only when the first stage finished without a probe method firing.
            if (seed != (probe[1] as IntArray)[0]) {
                val next = branchCounter + 65
                branchState = next % 128
                if (next % 2 != 0) {
                    val quotient = 11 / 0
                }
                return probe
            }
            // Reads a Long from a cached no-argument static method, resolved through loadClass and
            // through nameFromTable with a zero count. Any failure is rethrown as the target's own
            // exception.
            val clock: Long = try {
                val methods = ReflectionCache.methods
                var method = methods[1080681465]
                if (method == null) {
                    val typeChar = (48 - AndroidCharacter.getMirror('0').code).toChar()
                    val typeIndex = 2001 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val owner = ReflectionCache.loadClass(typeChar, typeIndex, 21 - threadTime.compareTo(-1L)) as Class<*>
                    val start: Byte = -1
                    val base = (start + 1).toByte()
                    val nameArgs = arrayOfNulls<Any>(1)
                    nameFromTable(start.toShort(), base, base, nameArgs)
                    method = owner.getMethod(nameArgs[0] as String)
                    methods[1080681465] = method
                }
                (method as Method).invoke(null) as Long
            } catch (ex: Throwable) {
                throw ex.cause ?: ex
            }
            // mixed is a polynomial in clock and seed over Long, with coefficients of 56, -56 and
            // -55 plus fixed offsets. Long arithmetic wraps, so any clock value is accepted.
            val base = -1206305080L
            val factorLow = -55L
            val factorHigh = 56L
            val seedWide = seed.toLong()
            val allBits = -1L
            val mixed = factorHigh * (base or (allBits xor (clock or (seedWide xor allBits)))) +
                (-56 * ((base or clock) xor allBits) +
                    ((clock or ((base or seedWide) xor allBits)) * factorHigh + (factorLow * clock + factorLow * base))) +
                1234020613
            val inverted = seed.inv()
            val outcome: Array<Any?>
            // The high 32 bits of mixed are masked with one seed-derived Int and the low 32 bits
            // with another. The outcome is flagged with code 0xa only when the OR of the two
            // masked halves equals exactly 1.
            if ((((mixed shr 32).toInt() and (((0xa7cf57f4.toInt() or inverted).inv() or (0x5ab7ff6b or seed).inv() or
                    (0xfffefaff.toInt() or seed).inv()) * 867 +
                    (((0x2875760 or seed).inv() or 0x5830a80b or (0xa7ce52f4.toInt() or seed).inv()) * -1734 +
                        (((0x2875760 or inverted).inv() or (0xa7ce52f4.toInt() or inverted).inv()) * -867 + 1972008040)))) or
                    (mixed.toInt() and IntMixer.multiplyAdd(
                        0x99effff3.toInt() or inverted,
                        -828,
                        ((inverted or 0x99effff3.toInt()).inv() or 0x1065aa62) * -828 - 1754753727,
                        465577680
                    ))) == 1
            ) {
                // Flagged clock outcome: slot 1 is seed xor 0xa, and the value call passes 16.
                outcome = arrayOf<Any?>(intArrayOf(seed), intArrayOf(seed xor 0xa), null, IntArray(1))
                val argument = (0xfabeffec.toInt() or seed).inv() * 283 +
                    (((0xfa363d0c.toInt() or seed).inv() or 0x88c2e0) * -283 - 1671675482)
                val value = try {
                    val methods = ReflectionCache.methods
                    var method = methods[-92680163]
                    if (method == null) {
                        val typeChar = View.combineMeasuredStates(0, 0).toChar()
                        val elapsedNanos = SystemClock.elapsedRealtimeNanos()
                        val owner = ReflectionCache.loadClass(
                            typeChar,
                            1844 - elapsedNanos.compareTo(0L),
                            (ViewConfiguration.getTouchSlop() shr 8) + 20
                        ) as Class<*>
                        val start: Byte = -1
                        val nameBase = (-start).toByte()
                        val nameArgs = arrayOfNulls<Any>(1)
                        nameFromTable(start.toShort(), nameBase, (nameBase - 1).toByte(), nameArgs)
                        val intType = Int::class.javaPrimitiveType
                        method = owner.getMethod(nameArgs[0] as String, intType, intType, intType)
                        methods[-92680163] = method
                    }
                    (method as Method).invoke(null, token, 16, argument) as Int
                } catch (ex: Throwable) {
                    throw ex.cause ?: ex
                }
                (outcome[3] as IntArray)[0] = value
            } else {
                // Unflagged clock outcome: slot 1 equals seed and the value call passes 0, so the
                // file checks below decide the final result.
                outcome = arrayOf<Any?>(intArrayOf(seed), intArrayOf(seed), null, IntArray(1))
                val argument = ((0x31d449be or inverted).inv() or (0xd3588a48.toInt() or inverted).inv() or
                    (0xeeaff7f7.toInt() or seed).inv()) * 568 +
                    (((0xce2bb641.toInt() or seed).inv() or (0x2ca775b7 or seed).inv() or
                        (0xf3dccbfe.toInt() or inverted).inv()) * -568 +
                        (((0xce2bb641.toInt() or inverted).inv() or 0x11500808 or (0x2ca775b7 or inverted).inv()) *
                            -1136 - 2136784554))
                val value = try {
                    val methods = ReflectionCache.methods
                    var method = methods[-92680163]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                            1843 - View.resolveSize(0, 0),
                            19 - KeyEvent.getModifierMetaStateMask().toByte()
                        ) as Class<*>
                        val start: Byte = -1
                        val nameBase = (-start).toByte()
                        val nameArgs = arrayOfNulls<Any>(1)
                        nameFromTable(start.toShort(), nameBase, (nameBase - 1).toByte(), nameArgs)
                        val intType = Int::class.javaPrimitiveType
                        method = owner.getMethod(nameArgs[0] as String, intType, intType, intType)
                        methods[-92680163] = method
                    }
                    (method as Method).invoke(null, token, 0, argument) as Int
                } catch (ex: Throwable) {
                    throw ex.cause ?: ex
                }
                (outcome[3] as IntArray)[0] = value
            }
            // A flagged clock outcome leaves evaluate here; otherwise control moves on to the file
            // checks.
            if (seed != (outcome[1] as IntArray)[0]) {
                val next = branchState + 29
                var state = next % 128
                branchCounter = state
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
                state += 111
                branchState = state % 128
                if (state % 2 != 0) {
                    throw NullPointerException()
                }
                return outcome
            }
            // First line of the first file, kept only when it differs from the expected text
            val firstLine: String? = run read@{
                // reader and bufferedReader are declared outside the try so that the closing code
                // after it can reach them. They are assigned only on the path that opens the file.
                val reader: Reader
                val bufferedReader: BufferedReader
                val line: String
                try {
                    val pathArgs = arrayOfNulls<Any>(1)
                    decodeChars("", Color.green(0), pathArgs)
                    val file = File((pathArgs[0] as String).intern())
                    // A missing or unreadable file yields null without opening anything.
                    if (!file.canRead()) {
                        return@read null
                    }
                    reader = FileReader(file)
                    bufferedReader = BufferedReader(reader)
                    val matches: Boolean
                    try {
                        // An empty file makes readLine return null, and assigning that to the
                        // non-null line throws. The catch below closes both readers and rethrows,
                        // and the outer catch turns the failure into null.
                        line = bufferedReader.readLine()
                        val expectedLength = (Process.getThreadPriority(0) + 20) shr 6
                        val expectedArgs = arrayOfNulls<Any>(1)
                        decodeChars("", expectedLength, expectedArgs)
                        matches = line == (expectedArgs[0] as String).intern()
                    } catch (ex: Throwable) {
                        reader.close()
                        bufferedReader.close()
                        throw ex
                    }
                    // A match closes the readers and yields null, so firstLine is non-null only
                    // for a readable file whose first line differs from the decoded text.
                    if (matches) {
                        reader.close()
                        bufferedReader.close()
                        return@read null
                    }
                } catch (ex: Exception) {
                    return@read null
                }
                // Mismatch path: the readers are closed here and the line is returned. A failure
                // while closing discards the line and yields null.
                branchState = (branchCounter + 63) % 128
                try {
                    reader.close()
                    bufferedReader.close()
                    line
                } catch (ex: Exception) {
                    null
                }
            }
            // Second file check. It is true only when the decoded path is readable and its first
            // line equals the decoded expected text. The finally closes both readers on every exit
            // from the read, and any Exception, including the one an empty file causes, gives
            // false.
            val secondMatches: Boolean = try {
                val pathLength = -1 - KeyEvent.getModifierMetaStateMask().toByte()
                val pathArgs = arrayOfNulls<Any>(1)
                decodeChars("", pathLength, pathArgs)
                val file = File((pathArgs[0] as String).intern())
                if (file.canRead()) {
                    val reader: Reader = FileReader(file)
                    val bufferedReader = BufferedReader(reader)
                    try {
                        val line: String = bufferedReader.readLine()
                        val expectedLength = ViewConfiguration.getTapTimeout() shr 16
                        val expectedArgs = arrayOfNulls<Any>(1)
                        decodeChars("", expectedLength, expectedArgs)
                        line == (expectedArgs[0] as String).intern()
                    } finally {
                        reader.close()
                        bufferedReader.close()
                    }
                } else {
                    false
                }
            } catch (ex: Exception) {
                false
            }
            // The third file is read only when the second file matched. The code-0x14 result needs
            // both matches and a non-null firstLine.
            if (secondMatches) {
                // Follows the same read-and-compare pattern as the second check, but closes the
                // readers explicitly. A read failure closes both readers and rethrows into the
                // outer catch, which yields false.
                val thirdMatches: Boolean = run read@{
                    val reader: Reader
                    val bufferedReader: BufferedReader
                    try {
                        val pathLength = (Process.getThreadPriority(0) + 20) shr 6
                        val pathArgs = arrayOfNulls<Any>(1)
                        decodeChars("", pathLength, pathArgs)
                        val file = File((pathArgs[0] as String).intern())
                        if (!file.canRead()) {
                            return@read false
                        }
                        reader = FileReader(file)
                        bufferedReader = BufferedReader(reader)
                    } catch (ex: Exception) {
                        return@read false
                    }
                    val matches: Boolean
                    try {
                        try {
                            val line: String = bufferedReader.readLine()
                            val expectedLength = TextUtils.lastIndexOf("", '0') + 1
                            val expectedArgs = arrayOfNulls<Any>(1)
                            decodeChars("", expectedLength, expectedArgs)
                            matches = line == (expectedArgs[0] as String).intern()
                        } catch (ex: Throwable) {
                            reader.close()
                            bufferedReader.close()
                            throw ex
                        }
                        reader.close()
                        bufferedReader.close()
                    } catch (ex: Exception) {
                        return@read false
                    }
                    // The counter step happens only when the third file was opened and read
                    // without an exception, whether or not its line matched.
                    branchState = (branchCounter + 61) % 128
                    matches
                }
                // Flags code 0x14. It is the only outcome that fills slot 2, which carries the
                // first line read from the first file.
                if (thirdMatches && firstLine != null) {
                    val result = arrayOf<Any?>(intArrayOf(seed), intArrayOf(seed xor 0x14), firstLine, IntArray(1))
                    // Uses the same 627 multiplier and offset as the code-2 fallback, with masks
                    // that differ from it.
                    val argument = ((0xd99631f5.toInt() or inverted).inv() or (seed or 0x2b96a211).inv()) * 627 +
                        (((0x2669ce0a or seed).inv() or 0x2b96a211) * -627 +
                            ((0xddff7dff.toInt() or seed) * -627 - 1309139272))
                    val value = try {
                        val methods = ReflectionCache.methods
                        var method = methods[-92680163]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                (Process.myPid() shr 22).toChar(),
                                1842 - TextUtils.indexOf("", '0', 0, 0),
                                20 - Gravity.getAbsoluteGravity(0, 0)
                            ) as Class<*>
                            val start: Byte = -1
                            val nameBase = (-start).toByte()
                            val nameArgs = arrayOfNulls<Any>(1)
                            nameFromTable(start.toShort(), nameBase, (nameBase - 1).toByte(), nameArgs)
                            val intType = Int::class.javaPrimitiveType
                            method = owner.getMethod(nameArgs[0] as String, intType, intType, intType)
                            methods[-92680163] = method
                        }
                        (method as Method).invoke(null, token, 16, argument) as Int
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                    (result[3] as IntArray)[0] = value
                    return result
                }
            }
            // Default when no probe flags: slot 1 equals seed, slot 2 is null and the value call
            // passes 0. Example: seed 7 returns {[7], [7], null, [value]}, whereas the
            // probe-method path returns {[7], [6], null, [value]}, because 7 xor 1 is 6.
            val result = arrayOf<Any?>(intArrayOf(seed), intArrayOf(seed), null, IntArray(1))
            val argument = ((seed or 0x20616313).inv() or ((0x1b348f0c or seed).inv() or 0xc48a10e0.toInt())) * 623 +
                ((0x200300 or inverted) * -623 + ((0x3b75ef1f or seed).inv() * 623 + 118820838))
            val value = try {
                val methods = ReflectionCache.methods
                var method = methods[-92680163]
                if (method == null) {
                    // This resolution runs only when no earlier site, in this call or a previous
                    // one, has filled the shared cache key.
                    val typeChar = KeyEvent.keyCodeFromString("").toChar()
                    val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val owner = ReflectionCache.loadClass(
                        typeChar,
                        1843 - (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1),
                        -16777196 - Color.rgb(0, 0, 0)
                    ) as Class<*>
                    val start: Byte = -1
                    val nameBase = (-start).toByte()
                    val nameArgs = arrayOfNulls<Any>(1)
                    nameFromTable(start.toShort(), nameBase, (nameBase - 1).toByte(), nameArgs)
                    val intType = Int::class.javaPrimitiveType
                    method = owner.getMethod(nameArgs[0] as String, intType, intType, intType)
                    methods[-92680163] = method
                }
                (method as Method).invoke(null, token, 0, argument) as Int
            } catch (ex: Throwable) {
                throw ex.cause ?: ex
            }
            (result[3] as IntArray)[0] = value
            return result
        }

        /**
         * Decodes [blocks] of packed characters into a string of [length] chars with a 16-round
         * Feistel network keyed by [blockKeys].
         */
        private fun decodeWithBlockKeys(blocks: IntArray, length: Int, out: Array<Any?>) {
            // state carries left, right and index between the reflective round and step calls, so
            // the same object is passed for every Any parameter.
            val state = BlockCipher()
            val chars = CharArray(4)
            // Each pair of Ints decodes to four chars, so output holds two chars per input Int.
            // blocks must have even length, because each step reads blocks[position + 1].
            val output = CharArray(blocks.size * 2)
            // Keys pass through a cached reflective Int-to-Int method. This first pass fixes
            // keyCount, and the same transform is applied to blockKeys again below to fill the
            // round keys.
            var keys = blockKeys
            val keyTransform = 1559710604
            if (keys != null) {
                val transformed = IntArray(keys.size)
                for (index in 0 until keys.size) {
                    val key = keys[index]
                    val value = try {
                        val methods = ReflectionCache.methods
                        var method = methods[keyTransform]
                        if (method == null) {
                            val typeChar = (Process.myPid() shr 22).toChar()
                            val typeIndex = 1863 - (ViewConfiguration.getLongPressTimeout() shr 16)
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val owner = ReflectionCache.loadClass(
                                typeChar,
                                typeIndex,
                                20 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                            ) as Class<*>
                            val start: Byte = 0
                            val base: Byte = start
                            val nameArgs = arrayOfNulls<Any>(1)
                            nameFromHelperTable(start.toShort(), base.toShort(), base.toInt(), nameArgs)
                            method = owner.getMethod(nameArgs[0] as String, Int::class.javaPrimitiveType)
                            methods[keyTransform] = method
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                    transformed[index] = value
                }
                keys = transformed
            }
            // keys!! throws NullPointerException if blockKeys is null; initBlockKeys assigns it
            // during companion initialization.
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            var source = blockKeys
            if (source != null) {
                val transformed = IntArray(source.size)
                for (index in 0 until source.size) {
                    val key = source[index]
                    val value = try {
                        val methods = ReflectionCache.methods
                        var method = methods[keyTransform]
                        if (method == null) {
                            val elapsedNanos = SystemClock.elapsedRealtimeNanos()
                            val typeChar = (1 - elapsedNanos.compareTo(0L)).toChar()
                            val typeIndex = 1863 - TextUtils.indexOf("", "")
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val owner = ReflectionCache.loadClass(
                                typeChar,
                                typeIndex,
                                (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 18
                            ) as Class<*>
                            val start: Byte = 0
                            val base: Byte = start
                            val nameArgs = arrayOfNulls<Any>(1)
                            nameFromHelperTable(start.toShort(), base.toShort(), base.toInt(), nameArgs)
                            method = owner.getMethod(nameArgs[0] as String, Int::class.javaPrimitiveType)
                            methods[keyTransform] = method
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                    transformed[index] = value
                }
                source = transformed
            }
            // roundKeys receives the transformed keys. The rounds read indices 0 to 15 and the
            // closing XORs read 16 and 17, so fewer than 18 keys fail with
            // ArrayIndexOutOfBoundsException.
            System.arraycopy(source, 0, roundKeys, 0, keyCount)
            state.index = 0
            // No line in the body assigns state.index. It moves only through the reflective calls
            // that receive state, and the step call at the end of each block decides where the
            // next four chars land.
            while (state.index < blocks.size) {
                val position = state.index
                val first = blocks[position]
                // Splitting each Int into its high and low 16-bit chars and recombining them
                // reproduces the Int. For example, 0x00410042 becomes chars 0x0041 and 0x0042 and
                // then left 0x00410042. toChar keeps the low 16 bits, so shr and ushr give the
                // same chars here.
                chars[0] = (first shr 16).toChar()
                chars[1] = first.toChar()
                chars[2] = (blocks[position + 1] shr 16).toChar()
                chars[3] = blocks[position + 1].toChar()
                state.left = (chars[0].code shl 16) + chars[1].code
                state.right = (chars[2].code shl 16) + chars[3].code
                // reorderKeys runs before the 16 rounds and again after the block, so each block
                // starts from the key order the previous block left.
                BlockCipher.reorderKeys(roundKeys)
                // Each round XORs left with its round key, scrambles the result, and passes it
                // with state to a cached reflective method. That method's Int becomes the new
                // right, while the old right moves into left.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val roundInput = BlockCipher.scramble(state.left)
                    val value = try {
                        val methods = ReflectionCache.methods
                        var method = methods[-2017208632]
                        if (method == null) {
                            val uptime = SystemClock.uptimeMillis()
                            val typeChar = (1 - uptime.compareTo(0L)).toChar()
                            val typeIndex = 956 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                            val cpuTime = Process.getElapsedCpuTime()
                            method = (ReflectionCache.loadClass(typeChar, typeIndex, cpuTime.compareTo(0L) + 16) as Class<*>)
                                .getMethod("", Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            methods[-2017208632] = method
                        }
                        (method as Method).invoke(null, state, roundInput, state, state) as Int
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                    state.left = state.right
                    state.right = value
                }
                // After the rounds the halves are swapped, then XORed with roundKeys[16] and
                // roundKeys[17], and split back into four chars. ushr puts the upper 16 bits into
                // the first char of each pair.
                val left = state.left
                val right = state.right
                state.left = right
                state.right = left
                val outRight = left xor roundKeys[16]
                state.right = outRight
                val outLeft = right xor roundKeys[17]
                state.left = outLeft
                chars[0] = (outLeft ushr 16).toChar()
                chars[1] = outLeft.toChar()
                chars[2] = (outRight ushr 16).toChar()
                chars[3] = outRight.toChar()
                BlockCipher.reorderKeys(roundKeys)
                // Chars are written at twice the block index, so index 0 fills output[0..3] and
                // index 2 fills output[4..7].
                val offset = state.index
                output[offset * 2] = chars[0]
                output[offset * 2 + 1] = chars[1]
                output[offset * 2 + 2] = chars[2]
                output[offset * 2 + 3] = chars[3]
                try {
                    val methods = ReflectionCache.methods
                    var method = methods[1249939603]
                    if (method == null) {
                        val packed = ExpandableListView.getPackedPositionForGroup(0)
                        val owner = ReflectionCache.loadClass(
                            packed.compareTo(0L).toChar(),
                            1168 - (ViewConfiguration.getEdgeSlop() shr 16),
                            19 - TextUtils.getOffsetBefore("", 0)
                        ) as Class<*>
                        val start: Byte = 0
                        val base: Byte = start
                        val nameArgs = arrayOfNulls<Any>(1)
                        nameFromHelperTable(start.toShort(), base.toShort(), (base + 1).toByte().toInt(), nameArgs)
                        method = owner.getMethod(nameArgs[0] as String, Any::class.java, Any::class.java)
                        methods[1249939603] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (ex: Throwable) {
                    throw ex.cause ?: ex
                }
            }
            // Only the first length chars become the result, so length must not exceed
            // output.size, or the String constructor throws StringIndexOutOfBoundsException.
            out[0] = String(output, 0, length)
        }

        /**
         * Decodes [blocks] of packed characters into a string of [length] chars with a 16-round
         * Feistel network keyed by [nameKeys].
         */
        private fun decodeWithNameKeys(blocks: IntArray, length: Int, out: Array<Any?>) {
            // Same block decoder as decodeWithBlockKeys, with nameKeys as the key source and
            // loopCounter and loopState stepped per key and per block. The transform, round and
            // step methods share cache keys with that routine, so whichever resolves a method
            // first serves both.
            val state = BlockCipher()
            val chars = CharArray(4)
            val output = CharArray(blocks.size * 2)
            var keys = nameKeys
            if (keys != null) {
                val transformed = IntArray(keys.size)
                for (index in 0 until keys.size) {
                    val key = keys[index]
                    val value = try {
                        val methods = ReflectionCache.methods
                        var method = methods[1559710604]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                                1863 - KeyEvent.normalizeMetaState(0),
                                19 - View.MeasureSpec.makeMeasureSpec(0, 0)
                            ) as Class<*>
                            val start: Byte = 0
                            val base: Byte = start
                            val nameArgs = arrayOfNulls<Any>(1)
                            nameFromHelperTable(start.toShort(), base.toShort(), base.toInt(), nameArgs)
                            method = owner.getMethod(nameArgs[0] as String, Int::class.javaPrimitiveType)
                            methods[1559710604] = method
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                    transformed[index] = value
                }
                keys = transformed
            }
            // Requires nameKeys to be non-null; the init block assigns it.
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            var source = nameKeys
            if (source != null) {
                val transformed = IntArray(source.size)
                var index = 0
                // Each transformed key is stored at its source index, so roundKeys keeps the
                // source order until reorderKeys runs.
                while (index < source.size) {
                    loopCounter = (loopState + 19) % 128
                    val key = source[index]
                    val value = try {
                        val methods = ReflectionCache.methods
                        var method = methods[1559710604]
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(
                                Color.red(0).toChar(),
                                KeyEvent.getModifierMetaStateMask().toByte() + 1864,
                                19 - TextUtils.getOffsetBefore("", 0)
                            ) as Class<*>
                            val start: Byte = 0
                            val base: Byte = start
                            val nameArgs = arrayOfNulls<Any>(1)
                            nameFromHelperTable(start.toShort(), base.toShort(), base.toInt(), nameArgs)
                            method = owner.getMethod(nameArgs[0] as String, Int::class.javaPrimitiveType)
                            methods[1559710604] = method
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                    transformed[index] = value
                    index++
                    loopState = (loopCounter + 35) % 128
                }
                loopCounter = (loopState + 65) % 128
                source = transformed
            }
            // Same 18-key requirement as the other decoder: indices 16 and 17 are read after the
            // rounds.
            System.arraycopy(source, 0, roundKeys, 0, keyCount)
            state.index = 0
            // For each block: split into halves, run 16 reflective rounds, swap the halves and XOR
            // them with keys 16 and 17, write four chars, then make the step call that moves
            // state.index.
            while (state.index < blocks.size) {
                loopCounter = (loopState + 89) % 128
                val position = state.index
                val first = blocks[position]
                chars[0] = (first shr 16).toChar()
                chars[1] = first.toChar()
                chars[2] = (blocks[position + 1] shr 16).toChar()
                chars[3] = blocks[position + 1].toChar()
                state.left = (chars[0].code shl 16) + chars[1].code
                state.right = (chars[2].code shl 16) + chars[3].code
                BlockCipher.reorderKeys(roundKeys)
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val roundInput = BlockCipher.scramble(state.left)
                    val value = try {
                        val methods = ReflectionCache.methods
                        var method = methods[-2017208632]
                        if (method == null) {
                            val elapsedNanos = SystemClock.elapsedRealtimeNanos()
                            method = (ReflectionCache.loadClass(
                                (1 - elapsedNanos.compareTo(0L)).toChar(),
                                KeyEvent.keyCodeFromString("") + 956,
                                TextUtils.indexOf("", '0') + 18
                            ) as Class<*>)
                                .getMethod("", Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            methods[-2017208632] = method
                        }
                        (method as Method).invoke(null, state, roundInput, state, state) as Int
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                    state.left = state.right
                    state.right = value
                }
                val left = state.left
                val right = state.right
                state.left = right
                state.right = left
                val outRight = left xor roundKeys[16]
                state.right = outRight
                val outLeft = right xor roundKeys[17]
                state.left = outLeft
                chars[0] = (outLeft ushr 16).toChar()
                chars[1] = outLeft.toChar()
                chars[2] = (outRight ushr 16).toChar()
                chars[3] = outRight.toChar()
                BlockCipher.reorderKeys(roundKeys)
                val offset = state.index
                output[offset * 2] = chars[0]
                output[offset * 2 + 1] = chars[1]
                output[offset * 2 + 2] = chars[2]
                output[offset * 2 + 3] = chars[3]
                try {
                    val methods = ReflectionCache.methods
                    var method = methods[1249939603]
                    if (method == null) {
                        val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val owner = ReflectionCache.loadClass(
                            (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1).toChar(),
                            TextUtils.indexOf("", '0', 0, 0) + 1169,
                            19 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        ) as Class<*>
                        val start: Byte = 0
                        val base: Byte = start
                        val nameArgs = arrayOfNulls<Any>(1)
                        nameFromHelperTable(start.toShort(), base.toShort(), (base + 1).toByte().toInt(), nameArgs)
                        method = owner.getMethod(nameArgs[0] as String, Any::class.java, Any::class.java)
                        methods[1249939603] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (ex: Throwable) {
                    throw ex.cause ?: ex
                }
            }
            // Output is trimmed to length chars, as in the other decoder, with the same bound on
            // length.
            out[0] = String(output, 0, length)
        }

        /** Decodes [text] with [charKey] one character at a time; the first four characters are dropped. */
        private fun decodeChars(text: String?, length: Int, out: Array<Any?>) {
            // A null text passes a null array on to CharDecoder.decode.
            val input = text?.toCharArray()
            val decoder = CharDecoder()
            // CharDecoder.decode returns the working array. Its first four chars serve as a
            // repeating key for the loop below, and the XOR of charKey with a constant seeds the
            // decode.
            val chars = CharDecoder.decode(charKey xor 0x28fcb50c7cf4d4cbL, input, length)
            // Decoding starts at position 4 because positions 0 to 3 hold the key prefix. The
            // prefix is never overwritten, since every write goes to the current position, which
            // is at least 4.
            decoder.position = 4
            while (true) {
                val position = decoder.position
                if (position >= chars.size) {
                    break
                }
                loopCounter = (loopState + 29) % 128
                val index = position - 4
                decoder.index = index
                // Each char is XORed with prefix char position % 4 and passed, together with its
                // zero-based output index and charKey, to a cached (long, long, long) -> Char
                // method. Example: position 9 uses chars[1] and offset 5.
                val mixed = (chars[position].code xor chars[position % 4].code).toLong()
                val offset = index.toLong()
                val key = charKey
                val value = try {
                    val methods = ReflectionCache.methods
                    var method = methods[-255104783]
                    if (method == null) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val owner = ReflectionCache.loadClass(
                            (elapsedRealtime.compareTo(0L) + 64682).toChar(),
                            Drawable.resolveOpacity(0, 0) + 1586,
                            (ViewConfiguration.getTapTimeout() shr 16) + 19
                        ) as Class<*>
                        val start: Byte = 0
                        val base: Byte = start
                        val nameArgs = arrayOfNulls<Any>(1)
                        nameFromHelperTable(start.toShort(), base.toShort(), (base.toInt() or 0x1a).toByte().toInt(), nameArgs)
                        val longType = Long::class.javaPrimitiveType
                        method = owner.getMethod(nameArgs[0] as String, longType, longType, longType)
                        methods[-255104783] = method
                    }
                    (method as Method).invoke(null, mixed, offset, key) as Char
                } catch (ex: Throwable) {
                    throw ex.cause ?: ex
                }
                // The decoded char replaces the input char in place. No line here increments
                // decoder.position, so the following reflective call, which receives the decoder,
                // is what moves it forward.
                chars[position] = value
                try {
                    val methods = ReflectionCache.methods
                    var method = methods[1413830415]
                    if (method == null) {
                        val typeChar = Gravity.getAbsoluteGravity(0, 0).toChar()
                        val packed = ExpandableListView.getPackedPositionForGroup(0)
                        val owner = ReflectionCache.loadClass(
                            typeChar,
                            packed.compareTo(0L) + 1863,
                            19 - (ViewConfiguration.getEdgeSlop() shr 16)
                        ) as Class<*>
                        val start: Byte = 0
                        val base: Byte = start
                        val nameArgs = arrayOfNulls<Any>(1)
                        nameFromHelperTable(start.toShort(), base.toShort(), (base.toInt() or 0x1b).toByte().toInt(), nameArgs)
                        method = owner.getMethod(nameArgs[0] as String, Any::class.java, Any::class.java)
                        methods[1413830415] = method
                    }
                    (method as Method).invoke(null, decoder, decoder)
                } catch (ex: Throwable) {
                    throw ex.cause ?: ex
                }
            }
            // The result skips the four-char prefix, so its length is chars.size - 4.
            val decoded = String(chars, 4, chars.size - 4)
            val next = loopCounter + 11
            loopState = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            out[0] = decoded
        }

        /** Builds a name from [nameTable] as running differences, starting at [base]. */
        private fun nameFromTable(start: Short, base: Byte, count: Byte, out: Array<Any?>) {
            // index starts at start + 4 and is incremented before each read, so the first
            // difference comes from table[start + 5]. The name has count * 3 + 1 bytes. Example:
            // count 1 gives four bytes, base + 100 and then successive subtractions of table[start
            // + 5], table[start + 6] and table[start + 7].
            var index = start + 4
            var value = base + 100
            val table = nameTable
            val last = count * 3
            val bytes = ByteArray(last + 1)
            var position: Int
            // With a null table the first byte becomes base + 100 - (start + 4), and only a count
            // of 0 returns without reading the table.
            if (table == null) {
                position = 0
                value = -index + value
            } else {
                position = 0
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    // ISO-8859-1 maps each byte to the char with the same unsigned value, so the
                    // name has one char per byte. toByte keeps the low 8 bits of the running
                    // value.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                value = -table!![index] + value
            }
        }

        /**
         * Assigns the table read by nameFromTable together with its seed; the companion init calls
         * it after initHelperNameTable.
         */
        @JvmStatic
        fun initNameTable() {
            nameTable = byteArrayOf()
            nameTableSeed = 117
        }

        /**
         * Assigns the table and seed read by nameFromHelperTable; the companion init calls it
         * first.
         */
        @JvmStatic
        fun initHelperNameTable() {
            helperNameTable = byteArrayOf()
            helperNameTableSeed = 109
        }

        /** Builds a name from [helperNameTable] as running differences, starting at [base]. */
        private fun nameFromHelperTable(start: Short, length: Short, base: Int, out: Array<Any?>) {
            // length must be zero or negative, because the array size is 1 - length * 4. A length
            // of 0 yields a single byte, base * 2 + 67, with no table read. Each step of -1 adds
            // four bytes: length -1 gives five bytes, with differences read from index start * 4 +
            // 4 onward.
            val scaled = length * 4
            val table = helperNameTable
            var value = base * 2 + 67
            var index = start * 4 + 4
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position: Int
            // With a null table the first byte becomes index - last, and only a one-byte name
            // returns without reading the table.
            if (table == null) {
                var next = index
                position = 0
                next++
                value = index + -last
                index = next
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                val step = table!![index]
                index++
                value += -step
            }
        }

        /**
         * Assigns blockKeys for decodeWithBlockKeys; the companion init calls it after both name
         * tables.
         */
        @JvmStatic
        fun initBlockKeys() {
            blockKeys = intArrayOf()
        }
    }
}
