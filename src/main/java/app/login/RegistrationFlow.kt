/*
 * Runs a registration request for a request id as a flow and emits one SecureValue: the parsed
 * JSON body on success, or an ErrorEvent with a message taken from the error body or a fixed
 * fallback. The RemoteApi and each response field are fetched through the integer-keyed dispatch
 * selectors of RegistrationRepository and ApiResponse. JSON key names come from decodeString,
 * which shifts characters, maps them through static helpers looked up by reflection and cached in
 * ReflectionCache, then rotates and optionally reverses them. decodeString rewrites the shared
 * opIndexA and opIndexB counters on every call, and decodeBytes reads the shared keyBytes array.
 */
package app.login

import android.graphics.Color
import android.media.AudioTrack
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import app.network.RemoteApi
import app.core.DecodeState
import app.core.cache.ReflectionCache
import app.network.ApiResponse
import app.secure.SecureValue
import analytics.event.ErrorEvent
import com.selbevia.origo.analytics.error.MelErrorCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import java.lang.reflect.Method

object RegistrationFlow {

    /**
     * Both counters are reassigned modulo 128 inside decodeString, so they stay in 0..127 while
     * their inputs are non-negative.
     */
    private var opIndexA: Int = 0
    private var opIndexB: Int = 1
    /**
     * Passed as the second argument to the reflective character mapper for every character
     * decodeString produces.
     */
    private val seedConstant=1498872625
    /**
     * decodeBytes indexes this array, and a null value makes it choose different start values.
     */
    private var keyBytes : ByteArray? = byteArrayOf()


    /**
     * Emits one value per collection, and every failure inside the block ends up as an error value
     * rather than a thrown exception.
     */
    fun collect(
        repository: RegistrationRepository,
        requestId: String
    ): Flow<SecureValue<JSONObject>> = flow {
        try {
            // The dispatch result is cast to RemoteApi, so if that branch returns anything else,
            // the ClassCastException lands in the catch below.
            val response = (RegistrationRepository.dispatch(arrayOf<Any?>(repository), 103464443, -103464442, System.currentTimeMillis().toInt()) as RemoteApi).register(requestId)
            // Both boolean checks on the response must hold for the success path, and anything
            // else is handled as an error body.
            if (ApiResponse.dispatch(arrayOf<Any?>(response), 1272817228, -1272817227, System.identityHashCode(response)) as Boolean && ApiResponse.dispatch(arrayOf<Any?>(response), 1123430994, -1123430994, System.identityHashCode(response)) as Boolean){
                // A null body fails the non-null assertion, and that failure becomes the fallback
                // error.
                val body=ApiResponse.dispatch(arrayOf<Any?>(response), 623000078, -623000074, System.identityHashCode(response)) as String?
                val json=JSONObject(body!!)
                emit(SecureValue.JsonValue(json))
            }else{
                val body=ApiResponse.dispatch(arrayOf<Any?>(response), 623000078, -623000074, System.identityHashCode(response)) as String?
                val json=JSONObject(body)
                val top: String
                // If the error JSON carries the decoded key at top level, the message is read from
                // there, and otherwise it is read from a nested object.
                if (json.has(decodeString(8 - signum(ViewConfiguration.getZoomControlsTimeout()), 250 - TextUtils.indexOf("", '0', 0, 0), "", 2 - Color.green(0), false, arrayOfNulls<Any>(1)).intern())){
                    val body1=ApiResponse.dispatch(arrayOf<Any?>(response), 623000078, -623000074, System.identityHashCode(response)) as String?
                    val json1=JSONObject(body1)
                    top=json1.getString(decodeString(Color.argb(0, 0, 0, 0) + 7, 251 - (ViewConfiguration.getTouchSlop() shr 8), "", 2 - signum(AudioTrack.getMinVolume()), false, arrayOfNulls<Any>(1)).intern())
                }else{
                    val body1=ApiResponse.dispatch(arrayOf<Any?>(response), 623000078, -623000074, System.identityHashCode(response)) as String?
                    val json1=JSONObject(body1)
                    // getJSONObject and getString throw JSONException when a key is missing, which
                    // also falls through to the fallback error.
                    val resNode=json1.getJSONObject(decodeString((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 14, 298 - AndroidCharacter.getMirror('0').code, "", signum(ViewConfiguration.getZoomControlsTimeout()), true, arrayOfNulls<Any>(1)).intern())
                    top=resNode.getString(decodeString(signum(AudioTrack.getMaxVolume()) + 12, (ViewConfiguration.getKeyRepeatDelay() shr 16) + 252, "", 9 - signum(ExpandableListView.getPackedPositionForGroup(0)), true, arrayOfNulls<Any>(1)).intern())
                }
                // The event name is always MEL_REGISTRATION_FAILED, and only its message varies
                // with the server body.
                emit(SecureValue.KeyedValue(ErrorEvent(MelErrorCode.MEL_REGISTRATION_FAILED.name,top), null))
            }
        } catch (e: Exception) {
            // Parse failures, failed casts, missing keys and network exceptions all arrive here
            // and get the error code's own message.
            val code = MelErrorCode.MEL_REGISTRATION_FAILED
            emit(SecureValue.KeyedValue(ErrorEvent(code.name, code.message), null))
        }
    }

    /**
     * Reduces a value to -1, 0 or 1 so that it can be mixed into small integer arguments.
     */
    private fun signum(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

    /**
     * NaN fails both comparisons and so maps to -1.
     */
    private fun signum(value: Float): Int = if (value > 0f) 1 else if (value == 0f) 0 else -1

    // Shifts each char, maps it through a reflectively resolved helper, then rotates and optionally reverses the result.
    private fun decodeString(
        n: Int,
        offset: Int,
        s: String,
        r: Int,
        reverse: Boolean,
        o: Array<Any?>
    ): String {
        val chars = s.toCharArray()
        opIndexA = (opIndexB + 123) % 128
        val state = DecodeState()
        // chars is read at index i for every i below n, so s must have at least n characters or
        // the loop throws.
        var out = CharArray(n)
        state.index = 0
        while (state.index < n) {
            val i = state.index
            opIndexB = (opIndexA + 85) % 128
            state.current = chars[i]
            // Adds offset to the code, for example code 65 with offset 250 gives 315, before the
            // reflective mapper replaces the result.
            val c = (offset + chars[i].code).toChar()
            out[i] = c
            val methods = ReflectionCache.methods
            try {
                // The Method is resolved once per cache key and then reused by later calls.
                var method = methods.get(1187080928)
                if (method == null) {
                    val minVolume = AudioTrack.getMinVolume()
                    val owner = ReflectionCache.resolveClass(signum(minVolume).toChar(),
                            18 - TextUtils.indexOf("", '0', 0), 834 - View.MeasureSpec.makeMeasureSpec(0, 0)) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    // decodeBytes writes the method name into name[0].
                    decodeBytes(1, 0, 0, name)
                    method = owner.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    methods.put(1187080928, method)
                }
                // Invokes the static helper with the shifted code and seedConstant, and the
                // returned Char overwrites out[i].
                out[i] = (method as Method).invoke(null, c.code, seedConstant) as Char
            } catch (e: Throwable) {
                // Unwraps InvocationTargetException so the helper's own exception reaches the
                // caller.
                throw e.cause ?: e
            }
            try {
                var method = methods.get(653548469)
                if (method == null) {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val owner = ReflectionCache.resolveClass((19499 - signum(zoomControlsTimeout)).toChar(),
                            17 - TextUtils.lastIndexOf("", '0'), 853 - signum(complexToFraction)) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeBytes(0, 0, 0, name)
                    method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                    methods.put(653548469, method)
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            opIndexA = (opIndexB + 37) % 128
        }

        // Rotates left by r, for example with n = 5 and r = 2, "abcde" becomes "cdeab". r must not
        // exceed n.
        if (r > 0) {
            opIndexA = (opIndexB + 77) % 128
            state.shift = r
            val temp = CharArray(n)
            System.arraycopy(out, 0, temp, 0, n)
            System.arraycopy(temp, 0, out, n - state.shift, state.shift)
            System.arraycopy(temp, state.shift, out, 0, n - state.shift)
        }

        if (reverse) {
            val rev = CharArray(n)
            state.index = 0
            while (state.index < n) {
                rev[state.index] = out[n - state.index - 1]
                try {
                    val methods = ReflectionCache.methods
                    // Shares cache key 653548469 with the first loop, so whichever loop runs first
                    // resolves the Method for both.
                    var method = methods.get(653548469)
                    if (method == null) {
                        val owner = ReflectionCache.resolveClass((19498 - (android.os.Process.myPid() shr 22)).toChar(),
                                18 - (ViewConfiguration.getLongPressTimeout() shr 16),
                                TextUtils.lastIndexOf("", '0', 0) + 854) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(0, 0, 0, name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        methods.put(653548469, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out = rev
        }
        // The result is stored in o[0] as well as returned.
        o[0] = String(out)
        return o[0] as String
    }

    /**
     * Writes a running value into successive bytes, subtracting key[x] after each byte, until pos
     * reaches last. The bytes are then turned into a string as ISO-8859-1, one char per byte.
     */
    private fun decodeBytes(k1 : Short, k2 : Int,  k3 : Byte, o: Array<Any?>) {
        val step = k3 * 3
        var x = 4 - k2 * 2
        var s = 99 - k1 * 2
        // The array length is 1 - 3 * k3, so k3 = 0 yields exactly one byte and a return on the
        // first pass.
        val res = ByteArray(1 - step)
        val last = 0 - step
        val key = keyBytes
        var pos = -1
        if (key == null) {
            s = x + -last
            x++
        }
        while (true) {
            pos++
            res[pos] = s.toByte()
            if (pos == last) {
                o[0] = String(res, Charsets.ISO_8859_1)
                return
            }
            s += -key!![x]
            x++
        }
    }

}
