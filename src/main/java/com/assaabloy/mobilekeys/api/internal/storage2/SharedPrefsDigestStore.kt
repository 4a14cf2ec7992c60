/*
 * Stores an array of credential byte arrays in SharedPreferences together with the Base64 SHA-256
 * digest of their concatenation, and reads them back, with an optional hex-encoded signature, as
 * KeyMaterial. validate hashes the incoming arrays in the static validateDigest and calls persist
 * only when that digest differs from lastDigest, so repeated calls with the same data write once.
 * getKeyMaterial first runs three checks whose results sit in static fields next to timestamps,
 * reusing a result while its stamp is recent and recomputing it otherwise, then reads credentials,
 * digest and signature and sets lastDigest. Preference keys, log text and most names used for
 * reflection are produced at runtime by the companion's decode helpers or found through
 * ReflectionCache, and those helpers share tables, seeds and parity counters across every
 * instance. reset clears the whole preferences file and lastDigest.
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
import android.widget.Toast
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.lorvotor.api.analytics.device.MethodInvoker
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.statistics.LatencyEvent
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsReporter
import com.assaabloy.mobilekeys.api.internal.statistics.SyncEvent
import com.assaabloy.mobilekeys.api.internal.util.ByteArrayCodec
import com.codec.state.CharDecoder
import com.codec.state.DecodeState
import com.codec.state.CharCursor
import com.assaabloy.seos.access.internal.util.HexUtils
import java.lang.reflect.Method
import org.bouncycastle.util.encoders.Base64
import org.bouncycastle.crypto.digests.SHA256Digest

/**
 * Implements KeyMaterialSource over a single SharedPreferences instance. Credentials and digest
 * are written together by persist, the digest of the last write or read is held in lastDigest, and
 * no preference key appears as a literal: each one is decoded at the moment it is used.
 */
class SharedPrefsDigestStore(
    private val prefs: SharedPreferences,
    private val statistics: StatisticsReporter,
) : KeyMaterialSource {
    /**
     * Resolved once per instance in init. Every debug message from reset, getKeyMaterial and
     * persist goes through it, so a failure here stops construction before any other method can
     * run.
     */
    private val logger: Log4KeysLogger
    /**
     * Base64 text of the last SHA-256 digest written or loaded. It starts empty, and a 32-byte
     * digest always encodes to 44 Base64 characters, so an empty value never matches and the first
     * validate after construction or reset always writes.
     */
    private var lastDigest: String

    /**
     * The logger comes from a static factory found by reflection. The Method object is kept in the
     * shared ReflectionCache, so later instances skip the class and method lookup.
     */
    init {
        logger = try {
            val cache = ReflectionCache.methodCache
            // The integer is used here only as a key into the shared method cache. A null entry
            // means no earlier call has stored the factory yet.
            var method = cache[358260692]
            if (method == null) {
                val owner = ReflectionCache.resolveClass(
                    (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 755,
                    floatSign(TypedValue.complexToFraction(0, 0f, 0f)) + 43
                ) as Class<*>
                // The factory takes one Class parameter and is invoked with a null receiver, so it
                // must be static. It receives this class and returns the logger.
                method = owner.getMethod("", Class::class.java)
                cache[358260692] = method
            }
            (method as Method).invoke(null, SharedPrefsDigestStore::class.java) as Log4KeysLogger
        } catch (e: Throwable) {
            // Reflection wraps anything thrown by the target in InvocationTargetException.
            // Rethrowing the cause surfaces the target's own exception, and a throwable without a
            // cause is rethrown as is. Every reflective block below uses the same pattern.
            throw e.cause ?: e
        }
        lastDigest = ""
    }

    /**
     * Packs the receiver and the data into an argument array for the static validateDigest, along
     * with the three integers. The result is true only when the data's digest differed from
     * lastDigest and persist was called.
     */
    override fun validate(credData: Array<ByteArray>): Boolean {
        return validateDigest(arrayOf<Any?>(this, credData), -1768066049, 1768066049, System.identityHashCode(this)) as Boolean
    }

    /**
     * commit is used instead of apply so the file is already cleared when reset returns. The
     * annotation silences the lint warning about that choice.
     */
    @SuppressLint("ApplySharedPref")
    override fun reset() {
        // Updates the counter shared by every instance: with branchSeed 0 this yields 67. The
        // counters stay within 0..127, and other methods choose branches by their parity, so
        // adding or removing an update here changes which branch those methods take later.
        branchState = (branchSeed + 67) % 128
        val messageOut = arrayOfNulls<Any>(1)
        // Decodes the log text into messageOut[0]. The offset argument is computed from a platform
        // call on fixed input.
        decodeKeyed("", ExpandableListView.getPackedPositionForGroup(0).compareTo(0L), messageOut)
        logger.debug((messageOut[0] as String).intern())
        // Removes every key in this preferences file, not only the two keys that persist writes.
        prefs.edit().clear().commit()
        // Forgets the cached digest so that the next validate counts as a change, even when it
        // receives the same data that was stored before reset.
        lastDigest = ""
        branchState = (branchSeed + 17) % 128
    }

    /**
     * Returns the stored credentials and optional signature, but only after three checks pass.
     * Each check either reuses a cached result whose timestamp is recent enough, or recomputes the
     * result and records the time. A failed check ends the call with an exception instead of a
     * return value.
     */
    override fun getKeyMaterial(): KeyMaterial {
        // The class and method names of the clock used for every freshness comparison below are
        // decoded once per call. The clock itself is looked up again by name each time it is read.
        val clockClassOut = arrayOfNulls<Any>(1)
        decodeKeyed("", View.MeasureSpec.getMode(0), clockClassOut)
        val clockClass = (clockClassOut[0] as String).intern()
        val clockMethodOut = arrayOfNulls<Any>(1)
        decodeKeyed("", TextUtils.getCapsMode("", 0, 0), clockMethodOut)
        val clockMethod = (clockMethodOut[0] as String).intern()

        // Each check result is cached in a static field with a timestamp; a missing or stale stamp recomputes it.
        val firstSlot: Byte = 1
        // Slot, offset and count together select the static field name that decodeFieldName
        // produces; here they are 1, 0 and 0. The same triple is used again when the stamp is
        // written, so the read and the write refer to one field.
        val firstOffset = (firstSlot - 1).toByte()
        val firstCount = firstOffset
        // A result counts as fresh only when a stamp has been written (-1 marks none) and the
        // stamp plus 2000 is at least the current clock value. For example, stamp 10000 stays
        // fresh until the clock passes 12000.
        val firstFresh = try {
            val owner = ReflectionCache.resolveClass(
                (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                1112 - floatSign(TypedValue.complexToFraction(0, 0f, 0f)),
                TextUtils.indexOf("", '0') + 20
            ) as Class<*>
            val stampOut = arrayOfNulls<Any>(1)
            decodeFieldName(firstSlot.toInt(), firstOffset, firstCount.toInt(), stampOut)
            val stamp = owner.getField(stampOut[0] as String).getLong(null)
            stamp != -1L && stamp + 2000L >= (Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long)
        } catch (e: Exception) {
            // Any reflective failure here, such as a missing field or a value that is not a long,
            // becomes a bare RuntimeException with no cause. This differs from the blocks that
            // unwrap the cause.
            throw RuntimeException()
        }
        val firstCheck: Array<*>
        // Cached path: reads the stored result array and passes it through the helper cached under
        // 234768654, with the same constant that the recompute path hands to the check method.
        if (firstFresh) {
            branchSeed = (branchState + 3) % 128
            val owner = ReflectionCache.resolveClass(
                Color.blue(0).toChar(),
                1112 - TextUtils.getCapsMode("", 0, 0),
                19 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
            ) as Class<*>
            // The field name's length comes from tableA's size and the offset from that size minus
            // 4. The write in the recompute branch repeats the derivation, so both refer to the
            // same result field.
            val cachedLength = tableA!!.size.toByte()
            val cachedOffset = (cachedLength - 4).toByte()
            val cachedOut = arrayOfNulls<Any>(1)
            decodeFieldName(cachedLength.toInt(), cachedOffset, cachedOffset.toInt(), cachedOut)
            val cached = owner.getField(cachedOut[0] as String).get(null)
            firstCheck = try {
                val cache = ReflectionCache.methodCache
                var method = cache[234768654]
                if (method == null) {
                    val helper = ReflectionCache.resolveClass(
                        floatSign(TypedValue.complexToFloat(0)).toChar(),
                        2269 - TextUtils.lastIndexOf("", '0', 0, 0),
                        18 - TextUtils.lastIndexOf("", '0', 0, 0)
                    ) as Class<*>
                    method = helper.getMethod("", Array<Any>::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    cache[234768654] = method
                }
                (method as Method).invoke(null, cached, -2007181846, 0) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        } else {
            // Recompute path: the check needs a Context. It is obtained by decoding a holder class
            // name and an accessor name and invoking the accessor through MethodInvoker with no
            // receiver.
            val holderOut = arrayOfNulls<Any>(1)
            decodeRotated(
                22 - (ViewConfiguration.getScrollDefaultDelay() shr 16), false,
                25 - TextUtils.indexOf("", '0', 0), "", 196 - TextUtils.indexOf("", '0', 0), holderOut
            )
            val holderClass = Class.forName((holderOut[0] as String).intern())
            val accessorOut = arrayOfNulls<Any>(1)
            decodeRotated(
                MotionEvent.axisFromString("") + 16, true,
                View.MeasureSpec.getMode(0) + 18, "", 204 - KeyEvent.normalizeMetaState(0), accessorOut
            )
            // A null context is allowed. The check still runs with null, but the result and stamp
            // are then not stored.
            var context = MethodInvoker.invokeMethod(accessorOut[0] as String, holderClass, null, null, null) as Context?
            if (context != null) {
                val seed = branchState + 31
                branchSeed = seed % 128
                // When branchState + 31 is odd, the call throws NullPointerException after reading
                // applicationContext. For example, branchState 2 gives 33, which takes that throw,
                // while branchState 1 gives 32 and continues.
                if (seed % 2 != 0) {
                    context.applicationContext
                    throw NullPointerException()
                }
                // The application context replaces the context returned by the accessor before it
                // is passed to the check.
                context = context.applicationContext
            }
            val hashClassOut = arrayOfNulls<Any>(1)
            decodeKeyed("", -1 - KeyEvent.getModifierMetaStateMask().toByte(), hashClassOut)
            val hashClass = Class.forName((hashClassOut[0] as String).intern())
            val hashMethodOut = arrayOfNulls<Any>(1)
            decodeKeyed("", SystemClock.currentThreadTimeMillis().compareTo(-1L) - 1, hashMethodOut)
            // An identity value for this instance, from a decoded class and a static method that
            // takes one Object. It goes to the check as its second argument.
            val identity = hashClass.getMethod((hashMethodOut[0] as String).intern(), Any::class.java)
                .invoke(null, this) as Int
            val cachedLength: Byte
            val cachedOffset: Byte
            // The check method takes the context type decoded by decodeTable, the identity value
            // and the same constant used on the cached path, and returns the result array.
            firstCheck = try {
                val checkClassOut = arrayOfNulls<Any>(1)
                decodeRotated(
                    Color.alpha(0) + 25, false,
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 49, "",
                    198 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L), checkClassOut
                )
                val checkClass = Class.forName((checkClassOut[0] as String).intern())
                // Offset and count for decodeMemberName come from tableD's sixth byte, so tableD
                // must hold at least six entries before this branch runs.
                val nameOffset = (tableD!![5] - 1).toByte()
                val nameCount = (nameOffset - 1).toByte()
                val checkMethodOut = arrayOfNulls<Any>(1)
                decodeMemberName(nameOffset, nameCount.toShort(), (nameCount + 1).toByte().toShort(), checkMethodOut)
                val checkMethod = checkMethodOut[0] as String
                val typeOut = arrayOfNulls<Any>(1)
                // decodeTable produces the name of the parameter type from cipherTable, and
                // Class.forName loads it for the getMethod lookup.
                decodeTable(
                    (android.os.Process.getElapsedCpuTime().compareTo(0L) + 4684).toChar(),
                    SystemClock.elapsedRealtimeNanos().compareTo(0L) - 1,
                    23 - View.getDefaultSize(0, 0), typeOut
                )
                checkClass.getMethod(
                    checkMethod, Class.forName(typeOut[0] as String),
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                ).invoke(null, context, identity, -2007181846) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The result and stamp are stored only when a context was found. With a null context,
            // the fresh result serves this call, and the next call recomputes it again.
            if (context != null) {
                val owner = ReflectionCache.resolveClass(
                    (1 - SystemClock.uptimeMillis().compareTo(0L)).toChar(),
                    View.MeasureSpec.getSize(0) + 1112,
                    TextUtils.indexOf("", "") + 19
                ) as Class<*>
                cachedLength = tableA!!.size.toByte()
                cachedOffset = (cachedLength - 4).toByte()
                val cachedOut = arrayOfNulls<Any>(1)
                decodeFieldName(cachedLength.toInt(), cachedOffset, cachedOffset.toInt(), cachedOut)
                // The result is stored before the stamp that makes later calls trust it.
                owner.getField(cachedOut[0] as String).set(null, firstCheck)
                val now = try {
                    Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampOwner = ReflectionCache.resolveClass(
                    (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1112,
                    TextUtils.indexOf("", '0') + 20
                ) as Class<*>
                val stampOut = arrayOfNulls<Any>(1)
                // Uses the same slot, offset and count as the freshness read, so the new stamp
                // lands in the field tested at the start of this check.
                decodeFieldName(firstSlot.toInt(), firstOffset, firstCount.toInt(), stampOut)
                stampOwner.getField(stampOut[0] as String).set(null, now)
            }
        }
        // A check result is an array whose slots 0 and 1 each hold an IntArray. Their first
        // elements must be equal; a mismatch throws RuntimeException with the slot-0 value as its
        // message.
        val firstExpected = (firstCheck[1] as IntArray)[0]
        val firstActual = (firstCheck[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            throw RuntimeException(firstActual.toString())
        }
        // Slot 3 holds the key that goes back to the same helper, with flag 0, to derive
        // firstToken. Slot 3 of firstToken later seeds the fallback offset for the digest read.
        val firstKey = (firstCheck[3] as IntArray)[0]
        val firstToken = try {
            val cache = ReflectionCache.methodCache
            var method = cache[234768654]
            if (method == null) {
                val helper = ReflectionCache.resolveClass(
                    (android.os.Process.myTid() shr 22).toChar(),
                    2271 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                    19 - (ViewConfiguration.getTapTimeout() shr 16)
                ) as Class<*>
                method = helper.getMethod("", Array<Any>::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                cache[234768654] = method
            }
            (method as Method).invoke(null, firstCheck, firstKey, 0) as Array<*>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        // The second check uses stamp slot 3 with offset and count 0 and a window of 1891. Its
        // recompute path needs no Context.
        val secondSlot: Byte = 3
        val secondOffset = (secondSlot - 3).toByte()
        val secondCount = secondOffset
        val secondFresh = try {
            val owner = ReflectionCache.resolveClass(
                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                1112 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 19
            ) as Class<*>
            val stampOut = arrayOfNulls<Any>(1)
            decodeFieldName(secondSlot.toInt(), secondOffset, secondCount.toInt(), stampOut)
            val stamp = owner.getField(stampOut[0] as String).getLong(null)
            // For example, stamp 500 stays fresh until the clock passes 2391.
            stamp != -1L && stamp + 1891L >= (Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val secondCheck: Array<*>
        // On the cached path, the parity of branchState + 95 only decides which class-lookup
        // arguments are used and which final flag goes with the cached array: 1 when odd, 0 when
        // even.
        if (secondFresh) {
            val seed = branchState + 95
            branchSeed = seed % 128
            if (seed % 2 != 0) {
                val owner = ReflectionCache.resolveClass(
                    ExpandableListView.getPackedPositionGroup(0L).toChar(),
                    1112 - (KeyEvent.getMaxKeyCode() shr 16),
                    View.combineMeasuredStates(0, 0) + 19
                ) as Class<*>
                // Slot, offset and count of 0 select this check's result field. The write in the
                // recompute branch uses the same zeros.
                val cachedSlot: Byte = 0
                val cachedOut = arrayOfNulls<Any>(1)
                decodeFieldName(cachedSlot.toInt(), cachedSlot, cachedSlot.toInt(), cachedOut)
                val cached = owner.getField(cachedOut[0] as String).get(null)
                secondCheck = try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[234768654]
                    if (method == null) {
                        val helper = ReflectionCache.resolveClass(
                            TextUtils.indexOf("", "", 0).toChar(),
                            2270 - (ViewConfiguration.getLongPressTimeout() shr 16),
                            19 - View.resolveSizeAndState(0, 0, 0)
                        ) as Class<*>
                        method = helper.getMethod("", Array<Any>::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[234768654] = method
                    }
                    (method as Method).invoke(null, cached, 1728914673, 1) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            } else {
                val owner = ReflectionCache.resolveClass(
                    (android.os.Process.myPid() shr 22).toChar(),
                    1112 - TextUtils.getTrimmedLength(""),
                    18 - TextUtils.lastIndexOf("", '0')
                ) as Class<*>
                val cachedSlot: Byte = 0
                val cachedOut = arrayOfNulls<Any>(1)
                decodeFieldName(cachedSlot.toInt(), cachedSlot, cachedSlot.toInt(), cachedOut)
                val cached = owner.getField(cachedOut[0] as String).get(null)
                secondCheck = try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[234768654]
                    if (method == null) {
                        val helper = ReflectionCache.resolveClass(
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                            2270 - Drawable.resolveOpacity(0, 0),
                            (ViewConfiguration.getTouchSlop() shr 8) + 19
                        ) as Class<*>
                        method = helper.getMethod("", Array<Any>::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[234768654] = method
                    }
                    (method as Method).invoke(null, cached, 1728914673, 0) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        } else {
            // The recompute path here has no context guard: after the check runs, its result and
            // stamp are always written.
            val hashClassOut = arrayOfNulls<Any>(1)
            decodeKeyed("", 1 - floatSign(ViewConfiguration.getScrollFriction()), hashClassOut)
            val hashClass = Class.forName((hashClassOut[0] as String).intern())
            val hashMethodOut = arrayOfNulls<Any>(1)
            decodeKeyed("", 1 - SystemClock.currentThreadTimeMillis().compareTo(-1L), hashMethodOut)
            val identity = hashClass.getMethod((hashMethodOut[0] as String).intern(), Any::class.java)
                .invoke(null, this) as Int
            val cachedSlot: Byte = 0
            val cachedOffset = cachedSlot
            val cachedCount = cachedOffset
            secondCheck = try {
                // Both the class name and the method name come from decodeMemberName: the class
                // from tableD's sixth byte, the method from slot 0.
                val classOffset = (tableD!![5] - 1).toByte()
                val classCount = classOffset
                val checkClassOut = arrayOfNulls<Any>(1)
                decodeMemberName(classOffset, classCount.toShort(), classCount.toShort(), checkClassOut)
                val checkClass = Class.forName(checkClassOut[0] as String)
                val checkMethodOut = arrayOfNulls<Any>(1)
                decodeMemberName(cachedSlot, cachedOffset.toShort(), cachedCount.toShort(), checkMethodOut)
                val checkMethod = checkMethodOut[0] as String
                // Unlike the other two checks, this method takes only the identity value and the
                // constant.
                checkClass.getMethod(checkMethod, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    .invoke(null, identity, 1728914673) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val owner = ReflectionCache.resolveClass(
                (SystemClock.currentThreadTimeMillis().compareTo(-1L) - 1).toChar(),
                View.MeasureSpec.getMode(0) + 1112,
                Color.rgb(0, 0, 0) + 16777235
            ) as Class<*>
            val cachedOut = arrayOfNulls<Any>(1)
            decodeFieldName(cachedSlot.toInt(), cachedOffset, cachedCount.toInt(), cachedOut)
            // Stores the new result before the stamp, as the first check does.
            owner.getField(cachedOut[0] as String).set(null, secondCheck)
            val now = try {
                Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampOwner = ReflectionCache.resolveClass(
                (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                TextUtils.indexOf("", "", 0, 0) + 1112,
                19 - TextUtils.indexOf("", "", 0, 0)
            ) as Class<*>
            val stampOut = arrayOfNulls<Any>(1)
            decodeFieldName(secondSlot.toInt(), secondOffset, secondCount.toInt(), stampOut)
            stampOwner.getField(stampOut[0] as String).set(null, now)
        }
        // On a mismatch, this check throws NullPointerException instead of RuntimeException.
        val secondExpected = (secondCheck[1] as IntArray)[0]
        if ((secondCheck[0] as IntArray)[0] != secondExpected) {
            // Slot 2 is cast to String before the throw, so a value of another type there raises
            // ClassCastException first.
            ArrayList<String>().add(secondCheck[2] as String)
            throw NullPointerException()
        }
        // As with the first check, slot 3 keys the helper call that produces secondToken. Its slot
        // 3 feeds the trim arithmetic below.
        val secondKey = (secondCheck[3] as IntArray)[0]
        val secondToken = try {
            val cache = ReflectionCache.methodCache
            var method = cache[234768654]
            if (method == null) {
                val helper = ReflectionCache.resolveClass(
                    (1 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toChar(),
                    2270 - TextUtils.indexOf("", "", 0),
                    19 - TextUtils.getOffsetAfter("", 0)
                ) as Class<*>
                method = helper.getMethod("", Array<Any>::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                cache[234768654] = method
            }
            (method as Method).invoke(null, secondCheck, secondKey, 0) as Array<*>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // Counter update between the second and third checks. Its value feeds the parity choices
        // made in the methods that run after this one.
        branchState = (branchSeed + 11) % 128

        // The third check uses stamp slot 2, a window of 1988 and result slot 5, and like the
        // first check it needs a Context.
        val thirdSlot: Byte = 2
        val thirdOffset = (thirdSlot - 2).toByte()
        val thirdCount = thirdOffset
        val thirdFresh = try {
            val owner = ReflectionCache.resolveClass(
                TextUtils.indexOf("", "", 0).toChar(),
                ExpandableListView.getPackedPositionGroup(0L) + 1112,
                20 - floatSign(ViewConfiguration.getScrollFriction())
            ) as Class<*>
            val stampOut = arrayOfNulls<Any>(1)
            decodeFieldName(thirdSlot.toInt(), thirdOffset, thirdCount.toInt(), stampOut)
            val stamp = owner.getField(stampOut[0] as String).getLong(null)
            // For example, stamp 500 stays fresh until the clock passes 2488.
            stamp != -1L && stamp + 1988L >= (Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val thirdCheck: Array<*>
        if (thirdFresh) {
            val owner = ReflectionCache.resolveClass(
                TextUtils.getCapsMode("", 0, 0).toChar(),
                1112 - floatSign(PointF.length(0f, 0f)),
                20 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)
            ) as Class<*>
            // Slot 5 with offset 5 - 5 = 0 selects the result field, and the write at the end of
            // the recompute branch uses the same values.
            val cachedSlot: Byte = 5
            val cachedOffset = (cachedSlot - 5).toByte()
            val cachedOut = arrayOfNulls<Any>(1)
            decodeFieldName(cachedSlot.toInt(), cachedOffset, cachedOffset.toInt(), cachedOut)
            val cached = owner.getField(cachedOut[0] as String).get(null)
            thirdCheck = try {
                val cache = ReflectionCache.methodCache
                var method = cache[234768654]
                if (method == null) {
                    val helper = ReflectionCache.resolveClass(
                        Color.argb(0, 0, 0, 0).toChar(),
                        2270 - doubleSign(CdmaCellLocation.convertQuartSecToDecDegrees(0)),
                        19 - TextUtils.getTrimmedLength("")
                    ) as Class<*>
                    method = helper.getMethod("", Array<Any>::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    cache[234768654] = method
                }
                (method as Method).invoke(null, cached, 1663483581, 0) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            branchState = (branchSeed + 25) % 128
        } else {
            val holderOut = arrayOfNulls<Any>(1)
            decodeRotated(
                22 - (ViewConfiguration.getScrollBarFadeDuration() shr 16), false,
                ImageFormat.getBitsPerPixel(0) + 27, "", ExpandableListView.getPackedPositionChild(0L) + 198, holderOut
            )
            val holderClass = Class.forName((holderOut[0] as String).intern())
            val accessorOut = arrayOfNulls<Any>(1)
            decodeRotated(
                KeyEvent.getDeadChar(0, 0) + 15, true,
                TextUtils.indexOf("", "", 0) + 18, "", MotionEvent.axisFromString("") + 205, accessorOut
            )
            // No parity test guards applicationContext here. A non-null context is always replaced
            // by its application context.
            var context = MethodInvoker.invokeMethod(accessorOut[0] as String, holderClass, null, null, null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            val hashClassOut = arrayOfNulls<Any>(1)
            decodeKeyed("", KeyEvent.normalizeMetaState(0), hashClassOut)
            val hashClass = Class.forName((hashClassOut[0] as String).intern())
            val hashMethodOut = arrayOfNulls<Any>(1)
            decodeKeyed("", TextUtils.indexOf("", "", 0, 0), hashMethodOut)
            val identity = hashClass.getMethod((hashMethodOut[0] as String).intern(), Any::class.java)
                .invoke(null, this) as Int
            // The check class name comes from decodeRotated and the method name from
            // decodeMemberName with slot 0. The context type name is decoded by decodeTable.
            thirdCheck = try {
                val checkClassOut = arrayOfNulls<Any>(1)
                decodeRotated(
                    ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 59, false,
                    75 - TextUtils.getTrimmedLength(""), "", 196 - Gravity.getAbsoluteGravity(0, 0), checkClassOut
                )
                val checkClass = Class.forName((checkClassOut[0] as String).intern())
                val nameSlot: Byte = 0
                val checkMethodOut = arrayOfNulls<Any>(1)
                decodeMemberName(nameSlot, nameSlot.toShort(), nameSlot.toShort(), checkMethodOut)
                val checkMethod = checkMethodOut[0] as String
                val typeOut = arrayOfNulls<Any>(1)
                decodeTable(
                    (Gravity.getAbsoluteGravity(0, 0) + 4685).toChar(),
                    ExpandableListView.getPackedPositionType(0L),
                    KeyEvent.keyCodeFromString("") + 23, typeOut
                )
                checkClass.getMethod(
                    checkMethod, Class.forName(typeOut[0] as String),
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                ).invoke(null, context, identity, 1663483581) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // As in the first check, the result and stamp are stored only when a context was
            // found.
            if (context != null) {
                val owner = ReflectionCache.resolveClass(
                    View.combineMeasuredStates(0, 0).toChar(),
                    1112 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    18 - TextUtils.lastIndexOf("", '0', 0)
                ) as Class<*>
                val cachedSlot: Byte = 5
                val cachedOffset = (cachedSlot - 5).toByte()
                val cachedOut = arrayOfNulls<Any>(1)
                decodeFieldName(cachedSlot.toInt(), cachedOffset, cachedOffset.toInt(), cachedOut)
                owner.getField(cachedOut[0] as String).set(null, thirdCheck)
                val now = try {
                    Class.forName(clockClass).getDeclaredMethod(clockMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampOwner = ReflectionCache.resolveClass(
                    ExpandableListView.getPackedPositionGroup(0L).toChar(),
                    1112 - ExpandableListView.getPackedPositionGroup(0L),
                    Color.green(0) + 19
                ) as Class<*>
                val stampOut = arrayOfNulls<Any>(1)
                decodeFieldName(thirdSlot.toInt(), thirdOffset, thirdCount.toInt(), stampOut)
                stampOwner.getField(stampOut[0] as String).set(null, now)
            }
        }
        val thirdExpected = (thirdCheck[1] as IntArray)[0]
        val thirdActual = (thirdCheck[0] as IntArray)[0]
        val thirdToken: Array<*>
        // On a match, the key in slot 3 goes to the helper to produce thirdToken. Slot 3 of
        // thirdToken later sets where the signature key is cut.
        if (thirdActual == thirdExpected) {
            branchState = (branchSeed + 21) % 128
            val thirdKey = (thirdCheck[3] as IntArray)[0]
            thirdToken = try {
                val cache = ReflectionCache.methodCache
                var method = cache[234768654]
                if (method == null) {
                    val helper = ReflectionCache.resolveClass(
                        (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                        2270 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        20 - SystemClock.elapsedRealtime().compareTo(0L)
                    ) as Class<*>
                    method = helper.getMethod("", Array<Any>::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    cache[234768654] = method
                }
                (method as Method).invoke(null, thirdCheck, thirdKey, 0) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        } else {
            // (thirdActual - 1) * thirdActual multiplies two consecutive integers, so it is even,
            // and it stays even after Int overflow. The remainder is therefore 0, and the division
            // throws ArithmeticException before Toast.makeText runs. For thirdActual 7 the divisor
            // is 42 % 2 = 0.
            Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show()
            val thirdKey = (thirdCheck[3] as IntArray)[0]
            thirdToken = try {
                val cache = ReflectionCache.methodCache
                var method = cache[234768654]
                if (method == null) {
                    val helper = ReflectionCache.resolveClass(
                        floatSign(TypedValue.complexToFraction(0, 0f, 0f)).toChar(),
                        View.resolveSizeAndState(0, 0, 0) + 2270,
                        -16777197 - Color.rgb(0, 0, 0)
                    ) as Class<*>
                    method = helper.getMethod("", Array<Any>::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    cache[234768654] = method
                }
                (method as Method).invoke(null, thirdCheck, thirdKey, 0) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Reads the encoded credential string. Null means nothing was persisted, which leads to
        // the empty KeyMaterial at the end.
        val stored = readCredentials(prefs)
        if (stored != null) {
            val loadingOut = arrayOfNulls<Any>(1)
            decodeRotated(
                19 - (ViewConfiguration.getEdgeSlop() shr 16), false,
                54 - floatSign(AudioTrack.getMinVolume()), "", 196 - ExpandableListView.getPackedPositionGroup(0L), loadingOut
            )
            // This log line is written only when stored credentials exist.
            logger.debug((loadingOut[0] as String).intern())
            // Starts the latency window. It covers the digest lookup and credential decoding but
            // not the three checks above.
            val time = SystemClock.elapsedRealtime()
            val digestPrefs = prefs
            val digestKeyOut = arrayOfNulls<Any>(1)
            decodeKeyed("", ViewConfiguration.getEdgeSlop() shr 16, digestKeyOut)
            val digestKey = (digestKeyOut[0] as String).intern()
            val fallbackOut = arrayOfNulls<Any>(1)
            decodeKeyed("", -1 - TextUtils.indexOf("", '0'), fallbackOut)
            val fallback = (fallbackOut[0] as String).intern().plus("")
            // The fallback offset is ordinary arithmetic written with bitwise identities. For
            // example, ((a or b) shl 1) - (a xor b) equals a + b: with a = 5 and b = 3 it gives 14
            // - 6 = 8. So padSum is padSeed² - 486693531·padSeed, and Int overflow wraps.
            val padSeed = (firstToken[3] as IntArray)[0]
            val padSquare = padSeed * padSeed
            val padTerm = -(486693531 * padSeed)
            val padSum = ((padSquare or padTerm) shl 1) - (padSquare xor padTerm)
            val padTerm2 = -(padSeed * 2077800179)
            // (a xor b) + ((a and b) shl 1) is another form of a + b, so padMixed equals padSum +
            // padTerm2 - 360052047.
            val padMixed = (padSum xor padTerm2) + ((padTerm2 and padSum) shl 1) - 360052047
            val padHigh = padMixed shr 21
            // 0xfffff001 is the inverse of 0xffe, and (h and b) + (h or b) equals h + b. So the
            // numerator is padHigh - 4095 before the division by 2048.
            val padHighAdj = ((padHigh and 0xffe.inv()) + (padHigh or 0xfffff001.toInt())) / 2048 + 1
            val padMid = padMixed shr 18
            // 0xffff8001 is the inverse of 0x7ffe, so the xor-plus-shifted-and form reduces to
            // padMid - 32767 before the division by 16384.
            val padMidAdj = ((padMid xor 0xffff8001.toInt()) + ((padMid and 0x7ffe.inv()) shl 1)) / 16384
            val padFolded = -(((padMixed xor padHighAdj) + ((padHighAdj and padMixed) shl 1)) xor
                ((padMidAdj and 1) + (padMidAdj or 1)))
            val padShifted = ((padFolded or 5) shl 1) - (padFolded xor 5)
            val padTop = ((padShifted shr 22) - 2047) / 1024
            val padTopAdj = (padTop and 1) + (padTop or 1)
            // This is integer division. If the masked product in the divisor is 0, it throws
            // ArithmeticException; otherwise the quotient is added to the trim quotient to form
            // the substring start.
            val padOffset = 182020 / ((-((padTopAdj xor 1) + ((padTopAdj and 1) shl 1)) and padShifted) * 1916)
            // The trim values repeat the pattern with secondToken's slot 3 as the seed. (a and b)
            // + (a or b) is a third form of a + b, so trimSum is trimSeed² - 742973660·trimSeed.
            val trimSeed = (secondToken[3] as IntArray)[0]
            val trimSquare = trimSeed * trimSeed
            val trimTerm = -(742973660 * trimSeed)
            val trimSum = (trimSquare and trimTerm) + (trimSquare or trimTerm)
            val trimTerm2 = -(trimSeed * -2058035032)
            val trimTotal = (trimSum xor trimTerm2) + ((trimTerm2 and trimSum) shl 1)
            // Written with and/or, this adds 0xdd8c1304, as an Int, to trimTotal.
            val trimMixed = (trimTotal and 0xdd8c1304.toInt()) + (0xdd8c1304.toInt() or trimTotal)
            // Shifting by 25 keeps the top seven bits with their sign, so the quotient depends
            // only on the high part of trimMixed.
            val trimHighAdj = ((trimMixed shr 25) - 255) / 128 + 1
            val trimMid = trimMixed shr 17
            val trimMidAdj = ((0xfffe.inv() and trimMid) + (trimMid or 0xffff0001.toInt())) / 32768
            val trimFolded = -(((trimMidAdj and 1) + (trimMidAdj or 1)) xor
                ((trimMixed and trimHighAdj) + (trimHighAdj or trimMixed)))
            val trimShifted = (trimFolded xor 8) + ((trimFolded and 8) shl 1)
            // The shift by 28 leaves the top four bits with their sign, and the final divisor
            // depends only on trimTopAdj and trimShifted.
            val trimTop = ((trimShifted shr 28) - 31) / 16
            val trimTopAdj = (trimTop and 1) + (trimTop or 1)
            // The computed start must lie in 0..fallback.length. Outside that range, substring
            // throws StringIndexOutOfBoundsException before getString runs.
            var digestValue = digestPrefs.getString(
                digestKey,
                fallback.substring(-94784 / ((-(((trimTopAdj or 1) shl 1) - (trimTopAdj xor 1)) and trimShifted) * 1481) + padOffset)
            )
            // A null result is replaced by an empty string, so lastDigest never holds null.
            if (digestValue == null) {
                branchState = (branchSeed + 109) % 128
                digestValue = ""
            }
            // Loading sets lastDigest to the stored digest, so a later validate with identical
            // data returns false and skips the write.
            lastDigest = digestValue
            // The stored text must be in the form that ByteArrayCodec.encode produced in persist.
            // Credentials are decoded only on this path.
            val credentials = ByteArrayCodec.decode(stored)
            val elapsed = SystemClock.elapsedRealtime() - time
            // elapsedRealtime counts milliseconds, so the event carries the elapsed milliseconds
            // truncated to Int.
            statistics.report(LatencyEvent(elapsed.toInt()))
            val signaturePrefs = prefs
            val signaturePrefixOut = arrayOfNulls<Any>(1)
            decodeKeyed("", 1 - floatSign(AudioTrack.getMaxVolume()), signaturePrefixOut)
            val signaturePrefix = (signaturePrefixOut[0] as String).intern()
            val signatureSuffixOut = arrayOfNulls<Any>(1)
            decodeKeyed("", TextUtils.indexOf("", "", 0, 0), signatureSuffixOut)
            // The signature key is joined from two decoded parts and then cut by substring, with a
            // start derived from thirdToken.
            val signatureKey = signaturePrefix + (signatureSuffixOut[0] as String).intern()
            // The skip values follow the same identities: skipSum is skipSeed² -
            // 666504834·skipSeed, and skipMixed adds 0x172ef590 to skipTotal.
            val skipSeed = (thirdToken[3] as IntArray)[0]
            val skipSquare = skipSeed * skipSeed
            val skipTerm = -(666504834 * skipSeed)
            val skipSum = ((skipSquare or skipTerm) shl 1) - (skipSquare xor skipTerm)
            val skipTerm2 = -(skipSeed * -534681514)
            val skipTotal = (skipSum xor skipTerm2) + ((skipTerm2 and skipSum) shl 1)
            val skipMixed = (skipTotal xor 0x172ef590) + ((0x172ef590 and skipTotal) shl 1)
            val skipHigh = skipMixed shr 29
            val skipHighMask = skipHigh and 0xe.inv()
            // 0xfffffff1 is the inverse of 0xe, so this reduces to (skipHigh - 15) / 8.
            val skipHighAdj = ((skipHigh xor 0xfffffff1.toInt()) + (skipHighMask shl 1)) / 8
            val skipHighInc = (skipHighAdj xor 1) + ((skipHighAdj and 1) shl 1)
            // The and-plus-or form gives the same (skipHigh - 15) / 8 as skipHighAdj, reached
            // through a different identity.
            val skipHighAlt = (skipHighMask + (skipHigh or 0xfffffff1.toInt())) / 8
            val skipFolded = -(((skipHighAlt xor 1) + ((skipHighAlt and 1) shl 1)) xor
                ((skipMixed xor skipHighInc) + ((skipMixed and skipHighInc) shl 1)))
            val skipShifted = ((skipFolded or 1) shl 1) - (skipFolded xor 1)
            val skipTop = skipShifted shr 26
            // 0xffffff81 is the inverse of 0x7e, so the numerator is skipTop - 127 before the
            // division by 64.
            val skipTopAdj = ((skipTop xor 0xffffff81.toInt()) + ((skipTop and 0x7e.inv()) shl 1)) / 64
            // The substring start must lie within the key's length. A missing preference returns
            // null, which leads to a null signature rather than an error.
            val signatureHex = signaturePrefs.getString(
                signatureKey.substring(8504 / ((-((skipTopAdj xor 1) + ((skipTopAdj and 1) shl 1) + 1) and skipShifted) * 1063)),
                null
            )
            val signature: ByteArray?
            if (signatureHex != null) {
                branchState = (branchSeed + 19) % 128
                signature = HexUtils.toBytes(signatureHex)
                branchState = (branchSeed + 71) % 128
            } else {
                signature = null
            }
            // Credentials are present on this path, but the signature may still be null.
            return KeyMaterial(credentials, signature)
        }
        // No stored credentials: the three checks above have already run and could have thrown.
        // The result now holds null for both parts.
        val emptyOut = arrayOfNulls<Any>(1)
        decodeRotated(
            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 27, false,
            floatSign(TypedValue.complexToFraction(0, 0f, 0f)) + 28, "", View.MeasureSpec.makeMeasureSpec(0, 0) + 198, emptyOut
        )
        logger.debug((emptyOut[0] as String).intern())
        return KeyMaterial(null, null)
    }

    /**
     * Writes both entries through one editor and one commit, and returns the commit result, which
     * is true when the write reached storage.
     */
    private fun persist(credData: Array<ByteArray>, digest: String, prefs: SharedPreferences, statistics: StatisticsReporter): Boolean {
        val time = SystemClock.elapsedRealtime()
        // The timing starts before the editor is created, so it also covers encoding and both
        // puts.
        val edit = prefs.edit()
        val credKeyOut = arrayOfNulls<Any>(1)
        decodeRotated(
            ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 8, false,
            14 - (android.os.Process.myTid() shr 22), "", 204 - floatSign(PointF.length(0f, 0f)), credKeyOut
        )
        // The key text comes from decodeRotated. The value is ByteArrayCodec's text form of the
        // whole array, which is the form getKeyMaterial decodes.
        edit.putString((credKeyOut[0] as String).intern(), ByteArrayCodec.encode(credData))
        val digestKeyOut = arrayOfNulls<Any>(1)
        decodeKeyed("", KeyEvent.getMaxKeyCode() shr 16, digestKeyOut)
        edit.putString((digestKeyOut[0] as String).intern(), digest)
        // commit blocks until the write finishes. Its Boolean result is what this method returns.
        val success = edit.commit()
        // Elapsed milliseconds from before the editor was created until after commit, truncated to
        // Int and used for both the log line and the event.
        val time2 = (SystemClock.elapsedRealtime() - time).toInt()
        val messageOut = arrayOfNulls<Any>(1)
        decodeKeyed("", KeyEvent.getModifierMetaStateMask().toByte() + 1, messageOut)
        logger.debug((messageOut[0] as String).intern(), time2)
        // The same elapsed value fills both SyncEvent arguments.
        statistics.report(SyncEvent(time2, time2))
        // Counter update after the write. It runs whether commit succeeded or not.
        branchSeed = (branchState + 67) % 128
        return success
    }

    /**
     * Holds the state shared by every instance: the decode tables and their seeds, two pairs of
     * counters that many methods update, and the two keys used by per-character decoding.
     */
    companion object {
        /**
         * Byte table read by decodeMethodName. Every caller of decodeMethodName also derives its
         * length and offset from the first byte, so the table must not be empty when those lookups
         * run.
         */
        private var tableG: ByteArray? = null
        private var tableGMark = 0
        /**
         * Byte table read by decodeMemberName. getKeyMaterial also reads its sixth byte.
         */
        private var tableD: ByteArray? = null
        private var tableDMark = 0
        /**
         * Byte table read by decodeFieldName. Its size also sets the result-field slot for the
         * first check.
         */
        private var tableA: ByteArray? = null
        private var tableAMark = 0
        /**
         * Character table read by decodeTable, from index start through start + length - 1. It is
         * combined with cipherSeed.
         */
        private var cipherTable: CharArray? = null
        private var cipherSeed = 0L
        /**
         * Counters advanced by decodeKeyed and decodeRotated. Their parity decides whether those
         * methods throw before decoding.
         */
        private var decodeSeed = 0
        private var decodeState = 0
        /**
         * Counters advanced by the instance methods, validateDigest and readCredentials, each step
         * taken modulo 128.
         */
        private var branchSeed = 0
        private var branchState = 0
        /**
         * Passed, after an xor with a constant, to CharDecoder.prepare, and passed as is to the
         * per-character transform in decodeKeyed.
         */
        private var textKey = 0L
        /**
         * Passed to the per-character transform in decodeRotated.
         */
        private var charKey = 0

        /**
         * Runs once when the class loads, before any instance exists. It sets each table and seed,
         * starts both counter pairs at 0 and 1, and fixes the two decode keys.
         */
        init {
            initTableG()
            decodeSeed = 0
            decodeState = 1
            initTableD()
            initTableA()
            branchSeed = 0
            branchState = 1
            initCipherTable()
            textKey = -1104730328174739827L
            charKey = -1860099596
        }

        /**
         * Public and static, so calling it again replaces the character table and seed for every
         * instance.
         */
        @JvmStatic
        fun initCipherTable() {
            cipherTable = charArrayOf()
            cipherSeed = 685819149189432586L
        }

        /**
         * Public and static, so calling it again replaces tableA for every instance and changes
         * the field names that decodeFieldName produces.
         */
        @JvmStatic
        fun initTableA() {
            tableA = byteArrayOf()
            tableAMark = 48
        }

        /**
         * Public and static, so calling it again replaces tableD for every instance.
         */
        @JvmStatic
        fun initTableD() {
            tableD = byteArrayOf()
            tableDMark = 74
        }

        /**
         * Public and static, so calling it again replaces tableG, and with it every method name
         * decodeMethodName produces.
         */
        @JvmStatic
        fun initTableG() {
            tableG = byteArrayOf()
            tableGMark = 245
        }

        /**
         * Expects args[0] to be the store and args[1] the credential array. It returns a Boolean
         * as Any: true after a changed digest was persisted, false when the digest matched
         * lastDigest.
         */
        @JvmStatic
        fun validateDigest(args: Array<Any?>, token: Int, tokenComplement: Int, identity: Int): Any {
            val store = args[0] as SharedPrefsDigestStore
            @Suppress("UNCHECKED_CAST")
            val credData = args[1] as Array<ByteArray>
            // Chunks are hashed in array order with nothing between them, so [ab][c] and [a][bc]
            // produce the same digest. An empty array hashes empty input.
            val iterator = credData.asIterable().iterator()
            val accumulator = SHA256Digest()
            while (iterator.hasNext()) {
                branchState = (branchSeed + 33) % 128
                val chunk = iterator.next()
                accumulator.update(chunk, 0, chunk.size)
            }
            // SHA-256 always yields 32 bytes, which Base64 renders as 44 characters.
            val digestSha256 = ByteArray(32)
            accumulator.doFinal(digestSha256, 0)
            // Text form of the digest, compared with lastDigest and written by persist.
            val digest: String = Base64.toBase64String(digestSha256)
            val changed: Boolean
            if (store.lastDigest != digest) {
                // Both parity branches call persist and log. They differ only in the offset passed
                // to decodeKeyed, getSize(1) against getSize(0).
                val seed = branchSeed + 29
                branchState = seed % 128
                val log: Log4KeysLogger
                val message: Any?
                if (seed % 2 == 0) {
                    store.persist(credData, digest, store.prefs, store.statistics)
                    log = store.logger
                    val messageOut = arrayOfNulls<Any>(1)
                    decodeKeyed("", View.MeasureSpec.getSize(1), messageOut)
                    message = messageOut[0]
                } else {
                    store.persist(credData, digest, store.prefs, store.statistics)
                    log = store.logger
                    val messageOut = arrayOfNulls<Any>(1)
                    decodeKeyed("", View.MeasureSpec.getSize(0), messageOut)
                    message = messageOut[0]
                }
                log.debug((message as String).intern())
                // lastDigest is set only after persist and the log call return, so an exception in
                // either leaves the old digest in place.
                store.lastDigest = digest
                changed = true
            } else {
                changed = false
            }
            // Returns false for data identical to the last write or load, without touching
            // preferences.
            return changed
        }

        /**
         * Returns the encoded credential string, or null when the key is absent. The parity of
         * branchSeed + 25 decides which decodeRotated arguments produce the key.
         */
        private fun readCredentials(preferences: SharedPreferences): String? {
            // The branch choice depends on the shared counter, so it can change from one call to
            // the next.
            val seed = branchSeed + 25
            branchState = seed % 128
            val key: Any?
            if (seed % 2 == 0) {
                val keyOut = arrayOfNulls<Any>(1)
                decodeRotated(
                    34 shr (ViewConfiguration.getFadingEdgeLength() / 116), true,
                    floatSign(AudioTrack.getMaxVolume(), 2f) + 21, "", 23381 / android.os.Process.getGidForName(""), keyOut
                )
                key = keyOut[0]
            } else {
                val keyOut = arrayOfNulls<Any>(1)
                decodeRotated(
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 9, false,
                    15 - floatSign(AudioTrack.getMaxVolume()), "", 203 - android.os.Process.getGidForName(""), keyOut
                )
                key = keyOut[0]
            }
            // A null default means an absent key returns null rather than an empty string.
            val stored = preferences.getString((key as String).intern(), null)
            // Counter update after the read, kept in 0..127.
            branchSeed = (branchState + 117) % 128
            return stored
        }

        // Three-way comparison in Java's order for floats: NaN counts as lower.
        private fun floatSign(value: Float, pivot: Float = 0f): Int =
            if (value > pivot) 1 else if (value == pivot) 0 else -1

        /**
         * Same three-way result for doubles: 1 above zero, 0 at zero, and -1 below zero or for
         * NaN, because every comparison with NaN is false.
         */
        private fun doubleSign(value: Double): Int =
            if (value > 0.0) 1 else if (value == 0.0) 0 else -1

        /**
         * Decodes into out[0] a string built by CharDecoder.prepare from textKey, text and offset.
         * Each character after the first four is transformed with its position and textKey, and
         * those four leading characters are not part of the result.
         */
        private fun decodeKeyed(text: String?, offset: Int, out: Array<Any?>) {
            val chars: CharArray?
            if (text != null) {
                // With text present, an even decodeSeed + 53 throws NullPointerException.
                // decodeSeed 1 gives 54 and throws; decodeSeed 0 gives 53 and continues.
                val seed = decodeSeed + 53
                decodeState = seed % 128
                if (seed % 2 == 0) {
                    text.toCharArray()
                    throw NullPointerException()
                }
                chars = text.toCharArray()
            } else {
                chars = null
            }
            val decoder = CharDecoder()
            // Receives the text's characters or null, together with the offset, and returns the
            // working buffer. The first four characters of that buffer act as the mixing key
            // below.
            val buffer = CharDecoder.prepare(textKey xor 0x28fcb50c7cf4d4cbL, chars, offset)
            // Decoding starts at index 4, so the four key characters are never overwritten.
            decoder.index = 4
            while (true) {
                val index = decoder.index
                if (index >= buffer.size) {
                    break
                }
                decodeSeed = (decodeState + 45) % 128
                decoder.position = index - 4
                val position = decoder.position
                // Each character is xored with one of the four key characters chosen by index % 4.
                // For example, index 9 uses buffer[1] and position 5.
                val mixed = (buffer[index].code xor buffer[index % 4].code).toLong()
                val key = textKey
                val cache = ReflectionCache.methodCache
                val decoded = try {
                    var method = cache[-255104783]
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            (View.resolveSizeAndState(0, 0, 0) + 64683).toChar(),
                            1585 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 19
                        ) as Class<*>
                        // The method name comes from decodeMethodName, with length seedByte - 1
                        // and offset -seedByte, where seedByte is tableG's first byte. The base is
                        // the negated byte masked with 0x30.
                        val seedByte = tableG!![0]
                        val negated = (-seedByte).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeMethodName((seedByte - 1).toByte().toInt(), negated, (negated.toInt() and 0x30).toByte().toShort(), nameOut)
                        val name = nameOut[0] as String
                        method = owner.getMethod(name, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType)
                        cache[-255104783] = method
                    }
                    (method as Method).invoke(null, mixed, position.toLong(), key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The decoded character replaces its own slot only. Later steps read only the
                // untouched key characters, so the order in which indexes are processed does not
                // change the result.
                buffer[index] = decoded
                // The second call receives decoder twice. The loop ends only once decoder.index
                // reaches buffer.size, and nothing else in the loop changes index.
                try {
                    var method = cache[1413830415]
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                            View.MeasureSpec.getMode(0) + 1863,
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 19
                        ) as Class<*>
                        val seedByte = tableG!![0]
                        val negated = (-seedByte).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeMethodName((seedByte - 1).toByte().toInt(), negated, (negated.toInt() and 0x32).toByte().toShort(), nameOut)
                        method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        cache[1413830415] = method
                    }
                    (method as Method).invoke(null, decoder, decoder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The result skips the four key characters: a buffer of 10 characters yields a string
            // of 6.
            out[0] = String(buffer, 4, buffer.size - 4)
        }

        /**
         * Builds a field name of count * 2 + 1 bytes. It starts at 102 - length and subtracts one
         * tableA byte per further byte, beginning at index 4 - offset * 4.
         */
        private fun decodeFieldName(length: Int, offset: Byte, count: Int, out: Array<Any?>) {
            // Offset 1 starts the table reads at index 0, and offset 0 starts them at index 4.
            var index = 4 - offset * 4
            var value = 102 - length
            val last = count * 2
            val table = tableA
            val bytes = ByteArray(last + 1)
            var pos = -1
            // With a null table, the start value drops by index, and only count 0 finishes,
            // because any later byte dereferences the table.
            if (table == null) {
                value += -index
                index++
                pos = -1
            }
            // For example, count 1 gives three bytes: v, v - t[i] and v - t[i] - t[i+1].
            while (true) {
                pos++
                bytes[pos] = value.toByte()
                if (pos == last) {
                    // ISO_8859_1 maps each byte to one character, so a negative byte becomes a
                    // character from 128 to 255.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // The value is kept in an Int and only narrowed to a byte when stored, so repeated
                // subtraction wraps modulo 256 in the output.
                val step = table!![index]
                index++
                value += -step
            }
        }

        /**
         * For each of the first length characters of text, adds base and transforms the sum with
         * charKey. The buffer is then rotated left by rotation when that is positive, and reversed
         * when reverse is set.
         */
        private fun decodeRotated(rotation: Int, reverse: Boolean, length: Int, text: String?, base: Int, out: Array<Any?>) {
            val seed = decodeSeed + 75
            var state = seed % 128
            decodeState = state
            // An even decodeSeed + 75 throws before any work. decodeSeed 0 gives 75 and continues;
            // decodeSeed 1 gives 76 and throws.
            if (seed % 2 == 0) {
                throw NullPointerException()
            }
            val chars: CharArray?
            if (text != null) {
                // With text present, an odd state + 123 throws. This second test uses the state
                // from the first one, so the two tests together constrain decodeSeed.
                state += 123
                decodeSeed = state % 128
                if (state % 2 != 0) {
                    text.toCharArray()
                    throw NullPointerException()
                }
                chars = text.toCharArray()
            } else {
                chars = null
            }
            val progress = DecodeState()
            // The buffer size comes from length, not from the text. So text must have at least
            // length characters, and a null text works only when length is 0.
            var buffer = CharArray(length)
            progress.index = 0
            while (true) {
                val index = progress.index
                if (index >= length) {
                    break
                }
                decodeSeed = (decodeState + 63) % 128
                progress.current = chars!![index]
                // Adds base to the character code. For example, base 196 and code 10 give
                // character 206, before the transform.
                val shifted = (base + progress.current.code).toChar()
                buffer[index] = shifted
                val key = charKey
                val cache = ReflectionCache.methodCache
                val decoded = try {
                    var method = cache[-1321112134]
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            KeyEvent.getDeadChar(0, 0).toChar(),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 990,
                            SystemClock.elapsedRealtime().compareTo(0L) + 15
                        ) as Class<*>
                        method = owner.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[-1321112134] = method
                    }
                    (method as Method).invoke(null, shifted.code, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The transformed character replaces the shifted one, and the following call
                // advances progress.
                buffer[index] = decoded
                try {
                    var method = cache[-1591734987]
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            ((android.os.Process.myTid() shr 22) + 1202).toChar(),
                            292 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                            47 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        ) as Class<*>
                        method = owner.getMethod("", Any::class.java, Any::class.java)
                        cache[-1591734987] = method
                    }
                    (method as Method).invoke(null, progress, progress)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation. For length 5 and rotation 2, "abcde" becomes "cdeab".
            // Rotation must not exceed length, or arraycopy throws.
            if (rotation > 0) {
                decodeState = (decodeSeed + 119) % 128
                progress.shift = rotation
                val copy = CharArray(length)
                System.arraycopy(buffer, 0, copy, 0, length)
                val shift = progress.shift
                // The first shift characters of the copy go to the end of the buffer.
                System.arraycopy(copy, 0, buffer, length - shift, shift)
                val shift2 = progress.shift
                System.arraycopy(copy, shift2, buffer, 0, length - shift2)
            }
            // Reverses the rotated buffer: "cdeab" becomes "baedc". Progress advances through the
            // same reflective call used in the first loop.
            if (reverse) {
                val reversed = CharArray(length)
                progress.index = 0
                while (true) {
                    val index = progress.index
                    if (index >= length) {
                        break
                    }
                    decodeSeed = (decodeState + 41) % 128
                    // Reads from the far end, so index 0 receives the last character.
                    reversed[index] = buffer[length - index - 1]
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1591734987]
                        if (method == null) {
                            val owner = ReflectionCache.resolveClass(
                                (1202 - TextUtils.getTrimmedLength("")).toChar(),
                                292 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                (ViewConfiguration.getScrollBarSize() shr 8) + 47
                            ) as Class<*>
                            method = owner.getMethod("", Any::class.java, Any::class.java)
                            cache[-1591734987] = method
                        }
                        (method as Method).invoke(null, progress, progress)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodeState = (decodeSeed + 23) % 128
                }
                buffer = reversed
            }
            // out[0] receives exactly length characters.
            out[0] = String(buffer)
        }

        /**
         * Builds a name of count * 10 + 1 bytes. It starts at 100 - base and adds each following
         * tableD byte minus 4, beginning at index 14 - offset * 10.
         */
        private fun decodeMemberName(offset: Byte, count: Short, base: Short, out: Array<Any?>) {
            val table = tableD
            // Count 0 yields one byte, and count 1 yields eleven.
            val last = count * 10
            // The index is incremented before each read, so the first byte read is at index 14 -
            // offset * 10.
            var index = 13 - offset * 10
            var value = 100 - base
            val bytes = ByteArray(last + 1)
            // With a null table the start value shifts by last - 4, and only count 0 finishes
            // without reading the table.
            if (table == null) {
                value = value + last - 4
            }
            var pos = 0
            while (true) {
                // The value is narrowed to a byte only when stored, so the running Int sum wraps
                // modulo 256 in the output.
                bytes[pos] = value.toByte()
                if (pos == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // Each step adds the next table byte minus 4. For example, start 90 and table
                // bytes 7 and 3 give 90, 93 and 92.
                index++
                value = value + table!![index] - 4
                pos++
            }
        }

        /**
         * Produces length characters from cipherTable[start] onward. Each character is expanded,
         * combined with its position, cipherSeed and key into a long, and then narrowed to a char.
         */
        private fun decodeTable(key: Char, start: Int, length: Int, out: Array<Any?>) {
            val cursor = CharCursor()
            val values = LongArray(length)
            cursor.index = 0
            while (true) {
                val index = cursor.index
                if (index >= length) {
                    break
                }
                // start + index must stay inside cipherTable, so start + length may not exceed its
                // size.
                val source = cipherTable!![start + index]
                val cache = ReflectionCache.methodCache
                val expanded = try {
                    var method = cache[-1686882066]
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            (47457 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                            1148 - TextUtils.lastIndexOf("", '0', 0, 0),
                            TextUtils.indexOf("", '0', 0) + 20
                        ) as Class<*>
                        val seedByte = tableG!![0]
                        val negated = (-seedByte).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeMethodName((seedByte - 1).toByte().toInt(), negated, (negated + 1).toByte().toShort(), nameOut)
                        method = owner.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                        cache[-1686882066] = method
                    }
                    (method as Method).invoke(null, source.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val position = cursor.index.toLong()
                val seed = cipherSeed
                // The transform receives the expanded value, the position as a long, cipherSeed
                // and the key's code.
                val value = try {
                    var method = cache[-489853958]
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            (58378 - SystemClock.elapsedRealtimeNanos().compareTo(0L)).toChar(),
                            ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 1020,
                            18 - Drawable.resolveOpacity(0, 0)
                        ) as Class<*>
                        val seedByte = tableG!![0]
                        val negated = (-seedByte).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeMethodName((seedByte - 1).toByte().toInt(), negated, (negated + 3).toByte().toShort(), nameOut)
                        val name = nameOut[0] as String
                        method = owner.getMethod(
                            name, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        )
                        cache[-489853958] = method
                    }
                    (method as Method).invoke(null, expanded, position, seed, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Values are gathered first and converted to characters in a second loop. Both
                // loops advance cursor through the same reflective call.
                values[index] = value
                try {
                    var method = cache[-1271829362]
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            Color.alpha(0).toChar(),
                            1286 - Color.green(0),
                            ExpandableListView.getPackedPositionGroup(0L) + 27
                        ) as Class<*>
                        val seedByte = tableG!![0]
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeMethodName((seedByte - 1).toByte().toInt(), (-seedByte).toByte(), seedByte.toShort(), nameOut)
                        method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        cache[-1271829362] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // cursor.index is reset to 0 so the second loop walks every value again from the
            // start.
            val chars = CharArray(length)
            cursor.index = 0
            while (true) {
                val index = cursor.index
                if (index >= length) {
                    break
                }
                // toInt().toChar() keeps only the low 16 bits of each long. For example, 0x10041
                // becomes 'A'.
                chars[index] = values[index].toInt().toChar()
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1271829362]
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass(
                            TextUtils.getTrimmedLength("").toChar(),
                            1286 - Color.red(0),
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 27
                        ) as Class<*>
                        val seedByte = tableG!![0]
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeMethodName((seedByte - 1).toByte().toInt(), (-seedByte).toByte(), seedByte.toShort(), nameOut)
                        method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        cache[-1271829362] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(chars)
        }

        /**
         * Builds a name of length * 2 + 1 bytes. It starts at base + 71 and adds each following
         * tableG byte to the running value.
         */
        private fun decodeMethodName(length: Int, offset: Byte, base: Short, out: Array<Any?>) {
            val table = tableG
            // The index is incremented before each read, so the first byte read is at offset + 5.
            // Length 3 reads offset + 5 through offset + 10.
            var index = offset + 4
            val size = length * 2 + 1
            var value = base + 71
            val bytes = ByteArray(size)
            // With a null table the start value becomes index + size, and only length 0 finishes
            // without reading the table.
            if (table == null) {
                value = index + size
            }
            var pos = 0
            while (true) {
                bytes[pos] = value.toByte()
                pos++
                index++
                if (pos == size) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // Adds the next table byte to the running value. For example, start 100 and bytes
                // 2 and -5 give 100, 102 and 97.
                value = table!![index] + value
            }
        }
    }
}
