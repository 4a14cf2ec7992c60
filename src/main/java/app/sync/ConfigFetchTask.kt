/*
 * Uploads a JSON payload and timestamp to a URL together with a string built at run time, then
 * passes a follow-up count to SyncManager.retryAfter. The string comes from decryptString, which
 * runs each input character through a routine looked up by reflection, masks the result with seed
 * and a constant, and moves a shared DecodeState3 along with a second looked-up routine. Both
 * routines are resolved once and kept in ReflectionCache under fixed integer keys. Their method
 * names come from decodeString, which reads the shared keyTable, so every instance decodes with
 * the same table and seed.
 */
package app.sync

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import app.decode.SecurePreferenceStore
import com.decoder.runtime.DecodeState3
import com.decoder.runtime.cache.ReflectionCache
import org.json.JSONObject
import java.lang.reflect.Method

class ConfigFetchTask(
    val url: String, val payload: JSONObject, val timestamp: Long,
    val manager: SyncManager
) {
    suspend fun startFetch() {
        val output = arrayOfNulls<Any?>(1)
        // decryptString fills the single slot of output, and the String cast below depends on
        // that; any failure inside is rethrown before the slot is read.
        decryptString("", 20506 - ExpandableListView.getPackedPositionChild(0L), output)
        SecurePreferenceStore.uploadJson(url, payload, timestamp, (output[0] as String).intern())
        // This runs only after uploadJson returns, and the awaited number becomes the count that
        // chooses between a delayed retry and an immediate deferred sync.
        manager.retryAfter(SecurePreferenceStore.awaitDeferredDefault())
    }

    companion object {

        @JvmField
        val seed: Long = -1310197371763145492L

        @JvmField
        var keyTable: ByteArray? = byteArrayOf()

        // Each character is mixed by a reflectively resolved routine, then the state is advanced
        // by a second one; failures are rethrown as their underlying cause.
        @JvmStatic
        fun decryptString(s: String, key: Int, output: Array<Any?>) {
            val chars = s.toCharArray()
            val state = DecodeState3()
            // The same state object is passed to both looked-up routines, so key and pos are the
            // only link between this method and them.
            state.key = key
            val length = chars.size
            val mixed = LongArray(length)
            state.pos = 0
            // Nothing in this method changes state.pos inside the loop, so the loop ends only if
            // the second routine moves it. pos is copied first so that the value lands at the
            // index being processed.
            while (state.pos < chars.size) {
                val pos = state.pos
                val value = try {
                    val cache = ReflectionCache.cache
                    var method = cache[337702989]
                    // Resolution runs only on a cache miss; later characters and later calls reuse
                    // the stored Method.
                    if (method == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val holder = ReflectionCache.resolveClass(
                            ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 57487).toChar(),
                            TextUtils.getOffsetAfter("", 0) + 19,
                            TextUtils.lastIndexOf("", '0', 0, 0) + 561
                        ) as Class<*>
                        val first: Byte = 0
                        val second = (first - 1).toByte()
                        val name = arrayOfNulls<Any?>(1)
                        decodeString(first.toShort(), second, (second + 1).toByte().toShort(), name)
                        // The lookup signature must match the routine exactly: an int character
                        // code and two Object parameters, called statically with a null receiver.
                        method = holder.getMethod(name[0] as String, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        cache[337702989] = method
                    }
                    (method as Method).invoke(null, chars[pos].code, state, state) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException, so unwrapping to the cause lets callers see the
                    // routine's own exception.
                    throw e.cause ?: e
                }
                // Each masked value is kept as a Long; only its low 16 bits survive the later
                // conversion to a character.
                mixed[pos] = value xor (seed xor 0x86E85C4825311693uL.toLong())
                try {
                    val cache = ReflectionCache.cache
                    var method = cache[-44127363]
                    if (method == null) {
                        val holder = ReflectionCache.resolveClass(
                            (10981 - TextUtils.getOffsetBefore("", 0)).toChar(),
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 19,
                            TextUtils.indexOf("", '0', 0, 0) + 654
                        ) as Class<*>
                        val first: Byte = 1
                        val second = (-first).toByte()
                        val name = arrayOfNulls<Any?>(1)
                        decodeString(first.toShort(), second, (second + 1).toByte().toShort(), name)
                        method = holder.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-44127363] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass keeps the low 16 bits of each stored Long as a character; for
            // example 0x10061 becomes the character with code 0x61.
            val result = CharArray(length)
            state.pos = 0
            while (state.pos < chars.size) {
                val pos = state.pos
                result[pos] = mixed[pos].toInt().toChar()
                try {
                    val cache = ReflectionCache.cache
                    // This uses the same cache key as the first pass, so the routine stored there
                    // is reused and this block runs only if that entry is absent.
                    var method = cache[-44127363]
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val holder = ReflectionCache.resolveClass(
                            (10981 - KeyEvent.getDeadChar(0, 0)).toChar(),
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 18,
                            Color.argb(0, 0, 0, 0) + 653
                        ) as Class<*>
                        val first: Byte = 1
                        val second = (-first).toByte()
                        val name = arrayOfNulls<Any?>(1)
                        decodeString(first.toShort(), second, (second + 1).toByte().toShort(), name)
                        method = holder.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-44127363] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            output[0] = String(result)
        }

        @JvmStatic
        fun decodeString(key: Short, offset: Byte, length: Short, output: Array<Any?>) {
            // The method produces 1 - 3*length bytes, so only a length of zero or below gives a
            // non-empty array. For example, length -2 gives scaled -6, a 7-byte array, and last 6.
            val scaled = length * 3
            // index is increased before each write, so the first table entry read is at offset +
            // 5.
            var index = offset + 4
            var temp = key + 120
            val result = ByteArray(1 - scaled)
            val last = 0 - scaled
            val table = keyTable
            var j = 0
            if (table == null) {
                temp = -temp + last
            }
            // Each step writes the running value as a byte and then lowers it by the next keyTable
            // entry; the loop stops right after writing position last.
            while (true) {
                index++
                result[j] = temp.toByte()
                if (j == last) {
                    // ISO-8859-1 maps each byte to exactly one character, so the string is as long
                    // as the array.
                    output[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                j++
                temp = -table!![index] + temp
            }
        }
    }

}
