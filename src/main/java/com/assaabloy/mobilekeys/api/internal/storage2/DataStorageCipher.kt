/*
 * Converts storage entries to and from bytes through entryToBytes and bytesToEntry, and turns
 * failures into ApiException after logging and reporting a statistic. encryptBlocks and encrypt
 * both start from entryToBytes, and encryptBlocks also splits the bytes with ByteArrayCodec.split.
 * decrypt passes the segments through ByteArrayCodec.transform and then calls bytesToEntry with
 * the key alias. Log messages are built by decodeString, which maps characters through
 * reflectively cached methods. Statistics go out through reportStatistic only when the global API
 * is initialized. Companion counters are shared by every instance and are advanced by each public
 * call.
 */
package com.assaabloy.mobilekeys.api.internal.storage2

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.statistics.ErrorEvent2
import com.assaabloy.mobilekeys.api.internal.statistics.InvalidKeyEvent
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticEvent
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import com.assaabloy.mobilekeys.api.internal.util.ByteArrayCodec
import com.codec.runtime.DecodeState
import java.io.UnsupportedEncodingException
import java.lang.reflect.Method
import java.security.InvalidKeyException
import org.bouncycastle.util.encoders.DecoderException

abstract class DataStorageCipher : KeyAliasSpec {
    // The logger is obtained through a reflectively looked-up factory method
    private val logger: Log4KeysLogger = try {
        // Building an instance throws if the factory lookup or call fails, because the catch below
        // rethrows instead of falling back.
        val args = arrayOf<Any?>(DataStorageCipher::class.java)
        val methodCache = ReflectionCache.methodCache
        // The Method is looked up once and stored under a fixed key, so later instances reuse it
        // without another lookup.
        var method = methodCache[358260692]
        if (method == null) {
            method = (ReflectionCache.loadClass((ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                    755 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    43 - (ViewConfiguration.getFadingEdgeLength() shr 16)) as Class<*>).getMethod("", Class::class.java)
            methodCache[358260692] = method
        }
        (method as Method).invoke(null, *args) as Log4KeysLogger
    } catch (e: Throwable) {
        // Method.invoke wraps errors thrown by the target in InvocationTargetException, so
        // rethrowing the cause surfaces the original error to the caller.
        throw (e.cause ?: e)
    }

    /**
     * Turns an entry into bytes and splits them into segments. UnsupportedEncodingException and
     * DecoderException are logged and rewrapped as ApiException with
     * DATA_STORAGE_DECRYPTION_FAILED. An ApiException from the conversion is rethrown as is. Every
     * one of these paths reports a DECRYPTION_FAILED statistic first.
     */
    fun encryptBlocks(entry: EncryptedEntry): Array<ByteArray> {
        state = (stateCounter + 109) % 128
        try {
            val encryptedData = entryToBytes(entry)
            val segmented = ByteArrayCodec.split(encryptedData)
            // The arithmetic wraps at 128. For example, state 10 gives i = 129 and stateCounter 1.
            val i = state + 119
            stateCounter = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
            return segmented
        } catch (e: UnsupportedEncodingException) {
            reportStatistic(ErrorEvent2(ErrorEvent2.ErrorKind.DECRYPTION_FAILED))
            val length = 31 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
            val minVolume = AudioTrack.getMinVolume()
            // The message is built anew on each failure and interned, so repeated failures share
            // one String instance.
            logger.error(decodeString((ViewConfiguration.getFadingEdgeLength() shr 16) + 3, false, length,
                    "",
                    293 - (if (minVolume > 0.0F) 1 else if (minVolume == 0.0F) 0 else -1)).intern(), e)
            // The original exception is kept as the cause, so callers can still inspect it.
            throw ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, e)
        } catch (e2: DecoderException) {
            reportStatistic(ErrorEvent2(ErrorEvent2.ErrorKind.DECRYPTION_FAILED))
            val shift = 3 - TextUtils.getOffsetBefore("", 0)
            val minVolume = AudioTrack.getMinVolume()
            logger.error(decodeString(shift, false,
                    (if (minVolume > 0.0F) 1 else if (minVolume == 0.0F) 0 else -1) + 31,
                    "",
                    293 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).intern(), e2)
            throw ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, e2)
        } catch (exc: ApiException) {
            reportStatistic(ErrorEvent2(ErrorEvent2.ErrorKind.DECRYPTION_FAILED))
            throw exc
        }
    }

    /**
     * Does the same conversion as encryptBlocks but without splitting. Only ApiException is
     * caught. An InvalidKeyEvent is reported only when its cause is an InvalidKeyException, and
     * the exception is rethrown unchanged either way.
     */
    fun encrypt(entry: EncryptedEntry): ByteArray {
        stateCounter = (state + 101) % 128
        try {
            val encryptedData = entryToBytes(entry)
            val i = stateCounter + 35
            state = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return encryptedData
        } catch (e: com.assaabloy.mobilekeys.api.internal.util.ApiException) {
            val cause = e.cause
            if (cause is InvalidKeyException) {
                reportStatistic(InvalidKeyEvent())
            }
            throw e
        }
    }

    /**
     * The segments go through ByteArrayCodec.transform, whose result must be a ByteArray or the
     * cast throws ClassCastException. That result is then handed to bytesToEntry together with the
     * alias, which may be null. Failures are logged, report ENCRYPTION_FAILED and surface as
     * ApiException.
     */
    fun decrypt(segmentedData: Array<ByteArray>, keyAlias: String?): EncryptedEntry {
        val i = state + 83
        stateCounter = i % 128
        try {
            val ciphertext = ByteArrayCodec.transform(arrayOf<Any?>(segmentedData), -846647138, 846647138, System.currentTimeMillis().toInt()) as ByteArray
            val result = bytesToEntry(ciphertext, keyAlias)
            if (i % 2 != 0) {
                throw NullPointerException()
            }
            return result
        } catch (e: UnsupportedEncodingException) {
            val quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            logger.error(decodeString((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 4
                    , true
                    , (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 22
                    , ""
                    , 283 - (if (quartSecDegrees > 0.0) 1 else if (quartSecDegrees == 0.0) 0 else -1)).intern(), e)
            reportStatistic(ErrorEvent2(ErrorEvent2.ErrorKind.ENCRYPTION_FAILED))
            throw ApiException(InternalErrorCode.DATA_STORAGE_ENCRYPTION_FAILED, e)
        } catch (exc: ApiException) {
            // Unlike in encryptBlocks, an ApiException is logged here as well. It is rethrown
            // without rewrapping, so its own error code is kept.
            logger.error(decodeString(KeyEvent.normalizeMetaState(0) + 4
                    , true
                    , 22 - Color.argb(0, 0, 0, 0)
                    , ""
                    , 283 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).intern(), exc)
            reportStatistic(ErrorEvent2(ErrorEvent2.ErrorKind.ENCRYPTION_FAILED))
            throw exc
        }
    }

    companion object {
        // Control-flow counters
        private var stateCounter: Int = 0
        /**
         * Each write takes the value modulo 128, so after the first update these counters stay
         * between 0 and 127. They are shared by all instances.
         */
        private var state: Int = 1
        private var previousState: Int = 0
        private var currentState: Int = 1

        // Passed to the character mapping step of decodeString
        private var cacheKey: Int = -1860099760

        // Offsets each character, maps it through a looked-up method, then optionally rotates and reverses the result
        private fun decodeString(shift: Int, reverse: Boolean, length: Int, encoded: String?, offset: Int): String {
            // A null encoded string works only when length is 0. With any larger length, cs!!
            // throws on the first pass.
            val cs: CharArray? = encoded?.toCharArray()
            val decodeState = DecodeState()
            // This is a var because the reverse step swaps in a new array.
            var result = CharArray(length)
            decodeState.index = 0
            currentState = (previousState + 45) % 128
            // Each pass reads one input char, adds offset, maps it through the cached two-int
            // method together with cacheKey, and stores the result. Nothing in this loop
            // increments decodeState.index itself; it depends on the second reflected call, which
            // receives decodeState.
            while (true) {
                val index = decodeState.index
                if (index >= length) {
                    break
                }
                decodeState.current = cs!![index]
                // For example, offset 5 and input code 65 give code 70 ('F') before mapping.
                val shifted = (offset + decodeState.current.code).toChar()
                // The shifted char is written first and then replaced by the mapped one a few
                // steps below.
                result[index] = shifted
                val mapped: Char
                try {
                    val args = arrayOf<Any?>(shifted.code, cacheKey)
                    val methodCache = ReflectionCache.methodCache
                    var method = methodCache[-1321112134]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass((ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                                989 - TextUtils.indexOf("", '0', 0, 0), Color.red(0) + 16) as Class<*>
                        method = owner.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        methodCache[-1321112134] = method
                    }
                    // invoke returns a boxed value, so the target method has to return a Character
                    // for this cast to pass.
                    mapped = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw (e.cause ?: e)
                }
                result[index] = mapped
                try {
                    val obj = arrayOf<Any?>(decodeState, decodeState)
                    val methodCache = ReflectionCache.methodCache
                    var method = methodCache[-1591734987]
                    if (method == null) {
                        val pointLength = PointF.length(0.0F, 0.0F)
                        method = (ReflectionCache.loadClass((1202 - (if (pointLength > 0.0F) 1 else if (pointLength == 0.0F) 0 else -1)).toChar(),
                                View.MeasureSpec.getSize(0) + 292,
                                TextUtils.getTrimmedLength("") + 47) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache[-1591734987] = method
                    }
                    (method as Method).invoke(null, *obj)
                } catch (e: Throwable) {
                    throw (e.cause ?: e)
                }
            }
            // This rotates left by shift. With length 5 and shift 2, "abcde" becomes "cdeab": the
            // copy's first two chars move to the end and the rest move to the front.
            if (shift > 0) {
                decodeState.shift = shift
                val result2 = CharArray(length)
                System.arraycopy(result, 0, result2, 0, length)
                // A shift larger than length gives a negative position, and System.arraycopy then
                // throws IndexOutOfBoundsException.
                System.arraycopy(result2, 0, result, length - decodeState.shift, decodeState.shift)
                System.arraycopy(result2, decodeState.shift, result, 0, length - decodeState.shift)
            }
            if (reverse) {
                val counter = currentState + 37
                previousState = counter % 128
                val result2 = CharArray(length)
                // The parity of counter decides whether mirroring starts at index 0 or at index 1.
                decodeState.index = if (counter % 2 != 0) 1 else 0
                while (true) {
                    val index = decodeState.index
                    if (index >= length) {
                        // On exit, the mirrored copy replaces result, and the earlier array is
                        // dropped.
                        result = result2
                        break
                    }
                    currentState = (previousState + 59) % 128
                    // This reads the mirror position. With length 4, index 0 takes result[3] and
                    // index 3 takes result[0].
                    result2[index] = result[length - index - 1]
                    try {
                        val obj = arrayOf<Any?>(decodeState, decodeState)
                        val methodCache = ReflectionCache.methodCache
                        var method = methodCache[-1591734987]
                        if (method == null) {
                            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                            method = (ReflectionCache.loadClass((1202 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                                    TextUtils.indexOf("", "", 0, 0) + 292,
                                    47 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)) as Class<*>)
                                    .getMethod("", Any::class.java, Any::class.java)
                            methodCache[-1591734987] = method
                        }
                        (method as Method).invoke(null, *obj)
                    } catch (e: Throwable) {
                        throw (e.cause ?: e)
                    }
                }
            }
            // The string is built from the whole array, so its length is always the requested
            // length.
            val n = String(result)
            return n
        }

        /**
         * Sends the event to the statistics reporter of the running MobileKeysImpl. The caller
         * gets no signal when nothing is sent.
         */
        private fun reportStatistic(event: StatisticEvent) {
            stateCounter = (state + 83) % 128
            val api = com.assaabloy.mobilekeys.api.LorvoTorApi.getInstance()
            // The event is dropped when the API is not initialized. It is also dropped when
            // lorvoTor is some other type, because as? then yields null.
            val mkImpl = if (api.isInitialized) api.lorvoTor as? com.assaabloy.mobilekeys.api.internal.MobileKeysImpl else null
            if (mkImpl != null) {
                stateCounter = (state + 77) % 128
                mkImpl.statisticsReporter().report(event)
            }
        }

    }
}
