/*
 * Runs a login as a coroutine Flow, backed by a run-time string decoder. loginFlow gets the remote
 * API through LoginClient.dispatch, sends the credentials, and queries the response through
 * ApiResponse.dispatch. The JSON keys it uses to find the server's message come from decodeString.
 * decodeString rebuilds its input in pairs, using helper methods found by reflection; their names
 * come from decodeLookupName, and the methods are cached in ReflectionCache.methodCache under
 * fixed integer keys. The top-level counters cacheIndexA and cacheIndexB are shared mutable state
 * that decodeString reads and rewrites.
 */
package app.login

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import analytics.event.ErrorEvent
import app.network.ApiResponse
import app.network.RemoteApi
import app.secure.SecureValue
import com.assaabloy.lorvotor.api.analytics.device.IntMath
import com.selbevia.origo.analytics.error.MelErrorCode
import com.runtime.strings.DecodeState4
import com.runtime.strings.reflect.ReflectionCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import java.lang.reflect.Method

/**
 * Read by decodeLookupName as the series of increments between successive bytes of a method name.
 */
var decodeKey: ByteArray? = byteArrayOf()
/**
 * Advanced modulo 128 inside decodeString; their parity picks between branches at several points.
 */
var cacheIndexA = 0
var cacheIndexB = 1
/**
 * Source alphabet that decodeString maps char by char through a reflected helper, then uses as its
 * lookup table.
 */
val encodedChars = charArrayOf()
/**
 * Run through the same reflected helper to get charValue, whose code serves as the row width when
 * indexing the alphabet.
 */
const val keyChar = '\ue21b'

/**
 * Decodes an encoded string of [length] characters, shifted by [shift], into out[0].
 * Helper methods are resolved by reflection and cached in [ReflectionCache.methodCache].
 */
fun decodeString(length: Int, shift: Byte, encoded: String, out: Array<Any?>) {
    // state carries the current pair start in counter, plus the row and column fields that are
    // read after the reflected calls.
    val input = encoded.toCharArray()
    val state = DecodeState4()
    var alphabet: CharArray = encodedChars
    if (alphabet != null) {
        val counter = cacheIndexA + 37
        cacheIndexB = counter % 128
        val size: Int
        val decodedAlphabet: CharArray
        if (counter % 2 == 0) {
            size = alphabet.size
            decodedAlphabet = CharArray(size)
        } else {
            size = alphabet.size
            decodedAlphabet = CharArray(size)
        }
        // Each alphabet char goes through the helper cached under 1866229829; its class is
        // resolved and the method looked up only when the cache has no entry, and later calls
        // reuse it.
        var index = 0
        while (index < size) {
            val c = alphabet[index]
            val charValue1 = try {
                val args = arrayOf<Any?>(c.code)
                val cache = ReflectionCache.methodCache
                var method: Any? = cache[1866229829]
                if (method == null) {
                    val clazz = ReflectionCache.resolveClass(
                        (android.os.Process.myPid() shr 22).toChar(),
                        18 - ExpandableListView.getPackedPositionGroup(0L),
                        523 - Color.blue(0)
                    ) as Class<*>
                    val base: Byte = 0
                    val start: Byte = base
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeLookupName(start, base.toInt(), (start - 1).toByte().toInt(), nameOut)
                    // The method is looked up with one int parameter, matching the single int
                    // argument built above.
                    method = clazz.getMethod(nameOut[0] as String, Integer.TYPE)
                    cache[1866229829] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                // Method.invoke wraps a thrown exception in InvocationTargetException, so the
                // underlying cause is rethrown when there is one.
                throw e.cause ?: e
            }
            decodedAlphabet[index] = charValue1
            index++
        }
        // From here on, alphabet refers to the translated copy, not to encodedChars.
        alphabet = decodedAlphabet
    }
    val t = keyChar
    // Same cached helper, applied to keyChar; an alphabet position is then row * charValue.code +
    // column.
    val charValue: Char = try {
        val args = arrayOf<Any?>(t.code)
        val cache = ReflectionCache.methodCache
        var method: Any? = cache[1866229829]
        if (method == null) {
            val clazz = ReflectionCache.resolveClass(
                (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                18 - TextUtils.indexOf("", "", 0),
                522 - MotionEvent.axisFromString("")
            ) as Class<*>
            val base: Byte = 0
            val start: Byte = base
            val nameOut = arrayOfNulls<Any>(1)
            decodeLookupName(start, base.toInt(), (start - 1).toByte().toInt(), nameOut)
            method = clazz.getMethod(nameOut[0] as String, Integer.TYPE)
            cache[1866229829] = method
        }
        (method as Method).invoke(null, *args) as Char
    } catch (e: Throwable) {
        throw e.cause ?: e
    }
    val output = CharArray(length)
    val end: Int
    // An odd length leaves one char without a partner, so it is handled on its own and the pair
    // loop stops before it.
    if (length % 2 != 0) {
        val counter = cacheIndexA + 67
        cacheIndexB = counter % 128
        if (counter % 2 == 0) {
            end = length + 62
            output[end] = (input[end].code ushr shift.toInt()).toChar()
        } else {
            // The last char is shifted down by shift alone; end = length - 1 keeps it out of the
            // pairs, so length 7 gives pairs 0-1, 2-3 and 4-5.
            end = length - 1
            output[end] = (input[end].code - shift).toChar()
        }
    } else {
        // Even length: every char belongs to a pair.
        end = length
    }
    // Lengths below 2 have no pair to process.
    if (end > 1) {
        var next = 0
        while (true) {
            // state.counter holds the start of the current pair, and the reflected helpers receive
            // state as arguments.
            state.counter = next
            var pos = state.counter
            if (pos >= end) {
                break
            }
            val counter = cacheIndexB + 125
            cacheIndexA = counter % 128
            if (counter % 2 != 0) {
                // Odd counter: the char at pos is shifted down by shift and written to pos and pos
                // + 1, with no table lookup.
                state.charB = input[pos]
                state.seedChar = state.charB
                output[pos] = (state.charB.code - shift).toChar()
                pos++
                output[pos] = (state.seedChar.code - shift).toChar()
            } else {
                // Even counter: equal chars are only shifted, while different chars go through the
                // reflected probe and table lookups.
                state.charB = input[pos]
                state.seedChar = input[pos + 1]
                if (state.charB != state.seedChar) {
                    val cache = ReflectionCache.methodCache
                    val probe = try {
                        val args = arrayOf<Any?>(
                            state, state, charValue.code, state, state, charValue.code, state,
                            state, charValue.code, state, state, charValue.code, state
                        )
                        // The 13-argument helper is cached under -401191791; its int result is
                        // compared with state.colA to choose how the pair is mapped.
                        var method: Any? = cache[-401191791]
                        if (method == null) {
                            val c = (KeyEvent.normalizeMetaState(0) + 53534).toChar()
                            val classIndex = View.resolveSizeAndState(0, 0, 0) + 19
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            val clazz = ReflectionCache.resolveClass(
                                c, classIndex,
                                (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 968
                            ) as Class<*>
                            val base: Byte = 0
                            val start = (base + 2).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeLookupName(start, base.toInt(), (start - 3).toByte().toInt(), nameOut)
                            val name = nameOut[0] as String
                            val intType = Integer.TYPE
                            method = clazz.getMethod(
                                name,
                                Any::class.java, Any::class.java, intType, Any::class.java, Any::class.java,
                                intType, Any::class.java, Any::class.java, intType, Any::class.java,
                                Any::class.java, intType, Any::class.java
                            )
                            cache[-401191791] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val colA = state.colA
                    if (probe == colA) {
                        cacheIndexA = (cacheIndexB + 103) % 128
                        val firstIndex = try {
                            val args = arrayOf<Any?>(
                                state, state, charValue.code, charValue.code, state, state,
                                charValue.code, charValue.code, state, charValue.code, state
                            )
                            // The 11-argument helper's result is used directly as the alphabet
                            // index of the first output char.
                            var method: Any? = cache[-1414699839]
                            if (method == null) {
                                val minVolume = AudioTrack.getMinVolume()
                                val clazz = ReflectionCache.resolveClass(
                                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                                    Color.rgb(0, 0, 0) + 16777234,
                                    (KeyEvent.getMaxKeyCode() shr 16) + 135
                                ) as Class<*>
                                val base: Byte = 0
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeLookupName((base + 5).toByte(), base.toInt(), -1, nameOut)
                                val name = nameOut[0] as String
                                val intType = Integer.TYPE
                                method = clazz.getMethod(
                                    name,
                                    Any::class.java, Any::class.java, intType, intType, Any::class.java,
                                    Any::class.java, intType, intType, Any::class.java, intType, Any::class.java
                                )
                                cache[-1414699839] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // The second char comes from row rowB, column colA; with charValue.code 5,
                        // rowB 2 and colA 3 it reads alphabet[13].
                        val second = state.rowB * charValue.code + state.colA
                        val at = state.counter
                        output[at] = alphabet[firstIndex]
                        output[at + 1] = alphabet[second]
                        cacheIndexA = (cacheIndexB + 125) % 128
                    } else {
                        // When both chars share a row, each column is first replaced through
                        // IntMath.addSub with charValue.code and 1. When rows differ, the first
                        // char uses rowA with colA and the second uses rowB with colB.
                        val rowA = state.rowA
                        val rowB = state.rowB
                        if (rowA == rowB) {
                            state.colB = IntMath.addSub(state.colB, charValue.code, 1, charValue.code)
                            val newColB = state.colB
                            state.colA = IntMath.addSub(colA, charValue.code, 1, charValue.code)
                            val newColA = state.colA
                            val at = state.counter
                            // Both lookups use the columns just written back to state, not the
                            // colA read before the probe.
                            output[at] = alphabet[rowA * charValue.code + newColB]
                            output[at + 1] = alphabet[rowB * charValue.code + newColA]
                        } else {
                            val second = rowB * charValue.code + state.colB
                            val at = state.counter
                            output[at] = alphabet[rowA * charValue.code + colA]
                            output[at + 1] = alphabet[second]
                        }
                    }
                } else {
                    // Equal chars skip the lookup and are only shifted down by shift.
                    output[pos] = (state.charB.code - shift).toChar()
                    pos++
                    output[pos] = (state.seedChar.code - shift).toChar()
                }
            }
            // The next start is read from state.counter, not pos, so the pair advances by exactly
            // 2 whatever pos did above.
            next = state.counter + 2
        }
    }

    var index = 0
    while (index < length) {
        // This final pass XORs each of the length chars with 13722, so every value written above
        // is an intermediate that this step turns into the result.
        output[index] = (output[index].code xor 13722).toChar()
        index++
    }
    // The function returns nothing, so the result is handed back in out[0], which callers cast to
    // String.
    out[0] = String(output)
}

/** Builds the name of a reflectively looked-up method from [decodeKey] and stores it in out[0]. */
fun decodeLookupName(start: Byte, count: Int, keyOffset: Int, out: Array<Any?>) {
    // value starts at start + 105, and keyIndex at keyOffset + 4. Each pass writes value as one
    // byte, then adds the next decodeKey byte, so the name has count * 3 + 1 bytes. With count 0,
    // as in each call from decodeString, the name is one byte and decodeKey is not read.
    var value = start + 105
    var keyIndex = keyOffset + 4
    val last = count * 3
    val bytes = ByteArray(last + 1)
    val key = decodeKey
    var pos = 0
    // A null decodeKey adds last to the starting value.
    if (key == null) {
        value = last + value
    }
    while (true) {
        bytes[pos] = value.toByte()
        // keyIndex is incremented before it is used, so the first key byte read is at keyOffset +
        // 5.
        keyIndex++
        val next = pos + 1
        // The check comes after the write, so position last is filled before the string is built.
        if (pos == last) {
            // Each byte becomes one char with a zero high byte.
            out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
            return
        }
        value += key!![keyIndex]
        pos = next
    }
}

/**
 * Logs in with the given credentials. Emits the parsed response body on success,
 * otherwise a [MelErrorCode.MEL_LOGIN_FAILED] error carrying the server's message;
 * any exception emits the same error code with its default message.
 */
fun loginFlow(
    client: LoginClient,
    username: String,
    password: String,
): Flow<SecureValue<JSONObject>> = flow {
    // Any Exception below, from JSON parsing, a cast of a dispatch result or the remote call,
    // becomes a single MEL_LOGIN_FAILED emission.
    try {
        // This key pair sums to 1, so LoginClient.dispatch takes its repository branch and returns
        // client.repository. The time value only fills stateT, which that branch's test cancels
        // out.
        val remoteApi = LoginClient.dispatch(
            arrayOf<Any?>(client), 1377246353, -1377246352, System.currentTimeMillis().toInt()
        ) as RemoteApi
        val response = remoteApi.login(username, password)

        // Success needs both ApiResponse checks to return true; each check uses its own key pair,
        // and what it tests is decided inside ApiResponse.dispatch.
        if (ApiResponse.dispatch(arrayOf<Any?>(response), 1272817228, -1272817227, System.identityHashCode(response)) as Boolean &&
            ApiResponse.dispatch(arrayOf<Any?>(response), 1123430994, -1123430994, System.identityHashCode(response)) as Boolean
        ) {
            // The body string returned by ApiResponse.dispatch is parsed here, and malformed JSON
            // throws into the catch block.
            val json = JSONObject(
                ApiResponse.dispatch(arrayOf<Any?>(response), 623000078, -623000074, System.identityHashCode(response)) as String
            )
            emit(SecureValue.JsonValue(json))
            // Returning here makes the success value the flow's only emission, so the error path
            // below never runs after it.
            return@flow
        }

        val json = JSONObject(
            ApiResponse.dispatch(arrayOf<Any?>(response), 623000078, -623000074, System.identityHashCode(response)) as String
        )
        // The message location depends on whether the body has a top-level key decoded at run
        // time. If it does, that key's string value is the message; otherwise the message sits in
        // a nested object under another decoded key.
        val keyOut = arrayOfNulls<Any>(1)
        decodeString(View.MeasureSpec.getSize(0) + 7, (Color.red(0) + 87).toByte(), "", keyOut)
        val message = if (json.has((keyOut[0] as String).intern())) {
            // The body is fetched and parsed again for each read rather than reusing json.
            val body = JSONObject(
                ApiResponse.dispatch(arrayOf<Any?>(response), 623000078, -623000074, System.identityHashCode(response)) as String
            )
            val messageKeyOut = arrayOfNulls<Any>(1)
            decodeString(
                MotionEvent.axisFromString("") + 8,
                (86 - TextUtils.lastIndexOf("", '0', 0, 0)).toByte(),
                "",
                messageKeyOut
            )
            body.getString((messageKeyOut[0] as String).intern())
        } else {
            val body = JSONObject(
                ApiResponse.dispatch(arrayOf<Any?>(response), 623000078, -623000074, System.identityHashCode(response)) as String
            )
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val objectKeyOut = arrayOfNulls<Any>(1)
            decodeString(
                (ViewConfiguration.getLongPressTimeout() shr 16) + 14,
                (68 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toByte(),
                "",
                objectKeyOut
            )
            // getJSONObject and getString throw JSONException when a key is missing or has the
            // wrong type, which sends control to the catch block.
            val nested = body.getJSONObject((objectKeyOut[0] as String).intern())
            val messageKeyOut = arrayOfNulls<Any>(1)
            decodeString(
                View.resolveSize(0, 0) + 13,
                (78 - ExpandableListView.getPackedPositionGroup(0L)).toByte(),
                "",
                messageKeyOut
            )
            nested.getString((messageKeyOut[0] as String).intern())
        }

        // The server's message is paired with the error code's name; the second KeyedValue
        // argument is null.
        emit(
            SecureValue.KeyedValue(
                ErrorEvent(
                    MelErrorCode.MEL_LOGIN_FAILED.name,
                    message,
                ),
                null,
            )
        )
    } catch (e: Exception) {
        // The fallback carries the code's own message instead of any server text.
        val code = MelErrorCode.MEL_LOGIN_FAILED
        emit(SecureValue.KeyedValue(ErrorEvent(code.name, code.message), null))
    }
}
