/*
 * Sends one HTTP request through a shared OkHttpClient, adding four headers before running the
 * call synchronously. Each header name, and every value except the caller's token, is produced at
 * run time by the companion decoders. The decoders return their text through a one-element array,
 * and they reach helper methods by reflection. Each resolved Method is stored in
 * ReflectionCache.methods under an integer id, so only the first decode of each kind pays for
 * class loading and name lookup. Because execute blocks until the server answers, it must run off
 * the Android main thread.
 */
package app.network

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import app.decode.SecurePreferenceStore
import com.selbevia.origo.analytics.crypto.StringDecryptor
import com.selbevia.origo.analytics.data.remote.HttpClient
import com.shield.runtime.DecodeState2
import com.shield.runtime.DecodeState3
import com.shield.runtime.reflect.ReflectionCache

import java.lang.reflect.Method
import java.net.URL

import kotlin.math.sign

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

open class RequestSender(val client: OkHttpClient) {
    /**
     * Blocks until the response headers arrive, and the caller owns the returned Response and must
     * close it. method.name becomes the HTTP verb, so each HttpClient constant name has to be a
     * verb OkHttp accepts.
     */
    fun execute(url: String, requestBody: String?, method: HttpClient, xApiToken: String): Response {
        // URL(url) throws MalformedURLException for a string without a known protocol, before any
        // header work is done.
        val b = Request.Builder().url(URL(url))

        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        // Every decoder writes its result into slot 0 of a one-element array like this one, which
        // the caller then casts to String.
        val name = arrayOfNulls<Any>(1)
        decodeIndexed(
            (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
            (ViewConfiguration.getPressedStateDuration() shr 16) + 12,
            1 - zoomControlsTimeout.sign,
            name
        )
        val str = (name[0] as String).intern()
        val obj = arrayOfNulls<Any>(1)
        decodeKeyed("", 60733 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24), obj)
        // OkHttp's addHeader appends rather than replaces, so the same name added twice would be
        // sent twice.
        b.addHeader(str, (obj[0] as String).intern())

        val name2 = arrayOfNulls<Any>(1)
        decodeKeyed("", 4111 - Color.blue(0), name2)
        val str2 = (name2[0] as String).intern()
        val obj2 = arrayOfNulls<Any>(1)
        decodeKeyed("", 60733 - View.MeasureSpec.getMode(0), obj2)
        b.addHeader(str2, (obj2[0] as String).intern())

        val maxVolume = AudioTrack.getMaxVolume()
        val name3 = arrayOfNulls<Any>(1)
        decodeIndexed(
            AndroidCharacter.getMirror('0') - 48,
            8 - MotionEvent.axisFromString(""),
            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 11,
            name3
        )
        val str3 = (name3[0] as String).intern()
        // The caller's token is the one header value used exactly as given, with no decoding.
        b.addHeader(str3, xApiToken)

        val name4 = arrayOfNulls<Any>(1)
        decodeIndexed(
            (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
            13 - TextUtils.indexOf("", ""),
            21 - View.MeasureSpec.makeMeasureSpec(0, 0),
            name4
        )
        val key3 = (name4[0] as String).intern()
        val prefix = arrayOfNulls<Any>(1)
        decodeKeyed("", 37018 - TextUtils.indexOf("", '0', 0), prefix)
        // The fourth header value is built as a decoded prefix followed by a value read from
        // SecurePreferenceStore.
        val builder = StringBuilder().append((prefix[0] as String).intern())
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val resolveName = arrayOfNulls<Any>(1)
        decodeIndexed(
            (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
            15 - KeyEvent.getModifierMetaStateMask().toByte(),
            35 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
            resolveName
        )
        // The preference key is itself decoded, and null is passed as the second argument to
        // readValue.
        val orResolve = SecurePreferenceStore.readValue((resolveName[0] as String).intern(), null)
        b.addHeader(key3, builder.append(orResolve).toString())

        // non-GET requests always carry a body, an empty one when there is no payload
        b.method(
            method.name,
            if (method != HttpClient.GET) (requestBody ?: "").toRequestBody(StringDecryptor.mediaType) else null
        )
        val newCall = client.newCall(b.build())
        // Network or protocol failures surface here as IOException from OkHttp's synchronous
        // execute.
        return newCall.execute()
    }

    companion object {
        // keys and data used by the string decoders below
        const val STRING_KEY = -4334975901896621479L
        /**
         * CHAR_KEY feeds the per-character mix in decodeIndexed, and STRING_KEY is folded into the
         * XOR mask in decodeKeyed.
         */
        const val CHAR_KEY = -8320846063143593333L
        /**
         * decodeIndexed reads this table at positions offset through offset + length - 1.
         */
        val encodedChars = charArrayOf()
        /**
         * decodeMethodName reads this table as successive deltas between output bytes.
         */
        val methodNameBytes: ByteArray? = byteArrayOf()

        // Looks up a decoder method once and keeps it in the shared reflection cache
        private fun lookupMethod(id: Int, owner: () -> Any?, nameOffset: Int, vararg parameterTypes: Class<*>?): Method {
            val methods = ReflectionCache.methods
            // The owner lambda runs only on a cache miss, so class loading happens once per id,
            // and nameOffset is passed to decodeMethodName.
            var method = methods[id]
            if (method == null) {
                val ownerClass = owner() as Class<*>
                val name = arrayOfNulls<Any>(1)
                decodeMethodName(0, nameOffset, 0, name)
                // getMethod finds only public methods and throws NoSuchMethodException when no
                // match exists.
                method = ownerClass.getMethod(name[0] as String, *parameterTypes)
                methods[id] = method
            }
            return method as Method
        }

        // Decodes `length` characters of encodedChars starting at `offset` into out[0]
        fun decodeIndexed(key: Char, length: Int, offset: Int, out: Array<Any?>) {
            try {
                // Works in two passes: the first turns each table character into a long through
                // the reflected seed and mix methods, and the second narrows each long to a Char.
                val state = DecodeState2()
                val values = LongArray(length)
                state.index = 0
                // Only the reflected call at the end of the body changes state.index, so the loop
                // ends solely through that call.
                while (state.index < length) {
                    val index = state.index
                    val encoded = encodedChars[offset + index]
                    val seedMethod = lookupMethod(-1038763767, {
                        ReflectionCache.loadClass(
                            ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 5215).toChar(),
                            19 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            Color.rgb(0, 0, 0) + 16777627
                        )
                    }, 0x17, Int::class.javaPrimitiveType)
                    // A null receiver means the target is static, and the boxed result is cast to
                    // Long.
                    val seed = seedMethod.invoke(null, encoded.code) as Long
                    val longType = Long::class.javaPrimitiveType
                    val mixMethod = lookupMethod(423834831, {
                        ReflectionCache.loadClass(
                            View.resolveSizeAndState(0, 0, 0).toChar(),
                            18 - TextUtils.indexOf("", '0'),
                            Color.alpha(0) + 466
                        )
                    }, 0x11, longType, longType, longType, Int::class.javaPrimitiveType)
                    // The mix result depends on the seed, the character's position, CHAR_KEY and
                    // the caller's key character.
                    values[index] = mixMethod.invoke(null, seed, state.index.toLong(), CHAR_KEY, key.code) as Long
                    lookupMethod(1025659173, {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        ReflectionCache.loadClass(
                            (3346 - zoomControlsTimeout.sign).toChar(),
                            18 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 579
                        )
                    }, 0xf, Any::class.java, Any::class.java).invoke(null, state, state)
                }
                val chars = CharArray(length)
                // The index is reset because the second pass advances it through the same
                // reflected call.
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    // toInt().toChar() keeps the low 16 bits, for example 0x10041L becomes 0x41,
                    // which is 'A'.
                    chars[index] = values[index].toInt().toChar()
                    lookupMethod(1025659173, {
                        ReflectionCache.loadClass(
                            (3345 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 18,
                            579 - Color.alpha(0)
                        )
                    }, 0xf, Any::class.java, Any::class.java).invoke(null, state, state)
                }
                out[0] = String(chars)
            } catch (t: Throwable) {
                // Method.invoke wraps errors in InvocationTargetException, so the cause is
                // rethrown to surface the real error, or t itself when there is no cause.
                throw t.cause ?: t
            }
        }

        // Decodes `encoded` with the given key into out[0]
        fun decodeKeyed(encoded: String, key: Int, out: Array<Any?>) {
            try {
                val chars = encoded.toCharArray()
                val state = DecodeState3()
                // The key is stored in the state object so that the reflected seed method, which
                // receives the state, can read it.
                state.key = key
                val length = chars.size
                val values = LongArray(length)
                state.index = 0
                while (state.index < chars.size) {
                    val index = state.index
                    val encodedChar = chars[index]
                    val seedMethod = lookupMethod(337702989, {
                        ReflectionCache.loadClass(
                            (View.getDefaultSize(0, 0) + 57487).toChar(),
                            ExpandableListView.getPackedPositionGroup(0L) + 19,
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 560
                        )
                    }, 1, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                    // The seed method receives the character code and the state passed twice.
                    val seed = seedMethod.invoke(null, encodedChar.code, state, state) as Long
                    // The same XOR mask is applied to every character, so position only matters
                    // through the seed.
                    values[index] = seed xor (STRING_KEY xor 0x86e85c4825311693uL.toLong())
                    // This reflected call is the only step that moves state.index forward in both
                    // passes of decodeKeyed.
                    lookupMethod(-44127363, {
                        ReflectionCache.loadClass(
                            (TextUtils.indexOf("", "") + 10981).toChar(),
                            19 - ((Process.getThreadPriority(0) + 20) shr 6),
                            TextUtils.getOffsetBefore("", 0) + 653
                        )
                    }, 0, Any::class.java, Any::class.java).invoke(null, state, state)
                }
                val decoded = CharArray(length)
                state.index = 0
                while (state.index < chars.size) {
                    val index = state.index
                    decoded[index] = values[index].toInt().toChar()
                    lookupMethod(-44127363, {
                        ReflectionCache.loadClass(
                            (View.MeasureSpec.makeMeasureSpec(0, 0) + 10981).toChar(),
                            ExpandableListView.getPackedPositionType(0L) + 19,
                            SystemClock.elapsedRealtimeNanos().sign + 652
                        )
                    }, 0, Any::class.java, Any::class.java).invoke(null, state, state)
                }
                out[0] = String(decoded)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }

        // Decodes the name of a cached decoder method into out[0]
        fun decodeMethodName(base: Int, offset: Int, start: Short, out: Array<Any?>) {
            // Each byte is the running value, which starts at 121 - offset and drops by the next
            // delta read from methodNameBytes, beginning at position start * 3 + 4.
            var value = 121 - offset
            val scaled = base * 3
            var position = start * 3 + 4
            // The output length is 1 - base * 3. With base 0, as lookupMethod passes, one byte is
            // written and the loop returns before reading source. With base -1, four bytes are
            // written using three deltas.
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            val source = methodNameBytes
            var index: Int
            // When methodNameBytes is null, the first value comes from position and last instead
            // of from offset.
            if (source == null) {
                val next = position + 1
                index = 0
                value = position + -last
                position = next
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                if (index == last) {
                    // ISO_8859_1 maps each byte to exactly one char in the range 0 to 255.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                val delta = source!![position]
                position++
                value += -delta
            }
        }
    }
}
