/*
 * Reports the outcome of an SSO create-pass request to a listener, and reads or acts on an
 * identifier held in SecurePrefs. Every log message and preference key is built at run time by
 * decodeString instead of being written as a literal. handleResponse turns an HTTP status and body
 * into either an issuance token or an OrigoSSOErrorCode, and on 401 it calls handleUnauthorized
 * before notifying. The companion holds static state shared by all callers: byteTable and bitMask,
 * the key fields, and the reflective method cache. Because the decoders read that state, initTable
 * and initKeys must run before any decoding, which the companion init does in that order.
 */
package origo.sso.createpass

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.GsonBuilder
import com.guard.runtime.CipherState
import com.guard.runtime.StreamState
import com.guard.runtime.reflect.ReflectionCache
import com.selbevia.origo.api.internal.OrigoSSOErrorCode
import com.selbevia.origo.api.sds.internal.SecurePrefs
import com.selbevia.origo.logger.OrigoLogger
import com.selbevia.origo.sso.listener.CreatePassRequestListener
import com.selbevia.origo.sso.response.CreatePassErrorResponse
import com.selbevia.origo.sso.response.CreatePassResponse
import com.selbevia.origo.sso.response.SSOPassResponse
import java.lang.reflect.Method
import okhttp3.Response
import org.slf4j.Logger

/**
 * Keeps the Context it is given and a logger built in init. Both instance methods and
 * handleResponse write through that logger.
 */
class SsoPassClient(@JvmField val context: Context) {
    @JvmField
    val logger: Logger

    /**
     * Runs after the companion init, so byteTable and the key fields are already set when
     * decodeString is called here.
     */
    init {
        val loggerFactory = OrigoLogger.getLoggerFactory()
        val simpleName = SsoPassClient::class.simpleName
        val builder = StringBuilder(27)
        val prefix = arrayOfNulls<Any>(1)
        // Writes the decoded logger-name prefix into prefix[0]. The cast on the next statement
        // expects a String there.
        decodeString(
            KeyEvent.keyCodeFromString("").toChar(),
            "",
            "",
            ExpandableListView.getPackedPositionChild(0L) - 923237245,
            prefix
        )
        // The logger name is the decoded prefix followed by the class's simple name. The builder's
        // capacity of 27 only sizes its first buffer and does not limit the name's length.
        logger = loggerFactory.getLogger(
            builder.append((prefix[0] as String).intern()).append(simpleName).toString()
        )
    }

    /**
     * Decodes a debug message and logs it, then decodes a preference key and returns the
     * SecurePrefs value stored under it. The return is nullable, so a missing entry reaches the
     * caller as null.
     */
    fun getSdsIdentifier(): String? {
        val message = arrayOfNulls<Any>(1)
        decodeString((-1 - TextUtils.indexOf("", '0')).toChar(), "", "", TextUtils.indexOf("", ""), message)
        logger.debug((message[0] as String).intern())
        val length = PointF.length(0.0f, 0.0f)
        // PointF.length(0, 0) is 0, so the sign term is 0 and the seed is 54415.
        val keySeed = (54415 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar()
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        // When the zoom-controls timeout is positive, the sign term is 1 and the offset is
        // -96295881.
        val keyOffset = -96295880 -
            (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
        val key = arrayOfNulls<Any>(1)
        decodeString(keySeed, "", "", keyOffset, key)
        return SecurePrefs.Accessor.getString((key[0] as String).intern())
    }

    /**
     * Logs a decoded message, then passes a decoded preference key to
     * SecurePrefs.Accessor.dispatch. The key is derived the same way getSdsIdentifier derives its
     * key.
     */
    fun handleUnauthorized() {
        val threadTime = SystemClock.currentThreadTimeMillis()
        // The thread CPU time is never below 0, so it compares greater than -1 and the seed is
        // 3385 - 1 = 3384.
        val messageSeed = (3385 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar()
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        // complexToFraction of 0 yields 0, so the offset stays -1588126454.
        val messageOffset = -1588126454 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
        val message = arrayOfNulls<Any>(1)
        decodeString(messageSeed, "", "", messageOffset, message)
        logger.debug((message[0] as String).intern())
        // Group of packed position 0 is 0, so the seed is 54415, the same value getSdsIdentifier
        // computes.
        val keySeed = (ExpandableListView.getPackedPositionGroup(0L) + 54415).toChar()
        // lastIndexOf on an empty string returns -1, so the offset is -96295881. That matches
        // getSdsIdentifier when its timeout is positive, so both methods decode the same key.
        val keyOffset = -96295882 - TextUtils.lastIndexOf("", '0', 0)
        val args = arrayOfNulls<Any>(1)
        val key = arrayOfNulls<Any>(1)
        decodeString(keySeed, "", "", keyOffset, key)
        args[0] = (key[0] as String).intern()
        // The key goes in as the only element of a one-element argument array, and the current
        // time is truncated to Int.
        SecurePrefs.Accessor.dispatch(args, 2014779040, -2014779040, System.currentTimeMillis().toInt())
    }

    companion object {
        // Counters of the string-hiding code of the callers (plain fields).
        @JvmField
        var opCursor: Int = 1

        @JvmField
        var opCounter: Int = 0

        /**
         * keyLongA, keyIntA and keyCharA are each XORed with the same 64-bit mask in decodeString.
         * keyLongB is used by decodeWithStreamKey. All four are assigned only in initKeys.
         */
        @JvmField
        var keyLongA: Long = 0L

        @JvmField
        var keyIntA: Int = 0

        @JvmField
        var keyCharA: Char = '\u0000'

        @JvmField
        var keyLongB: Long = 0L

        /**
         * Source of every reflective method name: decodeName reads running deltas from it, and
         * each lookup site reads its first element.
         */
        @JvmField
        var byteTable: ByteArray? = null

        /**
         * Combined with 0x18 in decodeString. With 0x21 set by initTable, the result is 0x39 (57).
         */
        @JvmField
        var bitMask: Int = 0x0

        /**
         * Assigned once in the companion init, pairing 8 with a decoded string. getDefaultPair
         * returns this same instance.
         */
        @JvmField
        val pair: Pair<Int, String>

        /**
         * The order matters. initTable and initKeys must come before decodeString, because
         * decodeString reads byteTable and the key fields.
         */
        init {
            initTable()
            initKeys()
            val decoded = arrayOfNulls<Any>(1)
            decodeString(
                (TextUtils.getOffsetBefore("", 0) + 18714).toChar(),
                "",
                "",
                -296937830 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                decoded
            )
            pair = Pair(8, (decoded[0] as String).intern())
        }

        /**
         * Statuses 201, 401 and 500 are handled directly and all others share one branch. Each
         * path ends in exactly one listener call: onCreatePassSuccess for 201, otherwise
         * onCreatePassFailed.
         */
        @JvmStatic
        fun handleResponse(
            client: SsoPassClient,
            listener: CreatePassRequestListener,
            statusCode: Int,
            response: Response?
        ) {
            if (response != null) {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val messageSeed =
                    ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar()
                val message = arrayOfNulls<Any>(1)
                decodeString(messageSeed, "", "", View.MeasureSpec.getMode(0), message)
                client.logger.debug((message[0] as String).intern(), statusCode, response, listener)
                // The body is read at most once, by string(), in the 201 and fallback branches.
                // The 401 and 500 branches never touch it.
                val body = response.body
                when (statusCode) {
                    // Parses the body as SSOPassResponse and passes only issuanceToken.token to
                    // the listener.
                    201 -> {
                        val gson = GsonBuilder().serializeNulls().create()
                        listener.onCreatePassSuccess(
                            gson.fromJson(body!!.string(), SSOPassResponse::class.java).issuanceToken.token
                        )
                    }

                    // handleUnauthorized runs before the listener is told, so the stored entry is
                    // already acted on when onCreatePassFailed fires.
                    401 -> {
                        client.handleUnauthorized()
                        listener.onCreatePassFailed(CreatePassResponse(OrigoSSOErrorCode.UNAUTHORIZED))
                    }

                    500 -> listener.onCreatePassFailed(
                        CreatePassResponse(OrigoSSOErrorCode.INTERNAL_SERVER_ERROR)
                    )

                    else -> {
                        val gson = GsonBuilder().serializeNulls().create()
                        val errorResponse: CreatePassErrorResponse? =
                            gson.fromJson(body!!.string(), CreatePassErrorResponse::class.java)
                        // If parsing gives null, or the header or sub-status is missing, an empty
                        // string is passed on to fromSubStatusCode.
                        val subStatusCode = errorResponse?.responseHeader?.subStatusCode ?: ""
                        // Only 400 and 403 use the server's sub-status. 422 maps to
                        // CREDENTIAL_INVENTORY_IS_LOW, and any other code, for example 404,
                        // becomes UNKNOWN_ERROR.
                        val code = when (statusCode) {
                            400, 403 -> OrigoSSOErrorCode.fromSubStatusCode(subStatusCode)
                            422 -> OrigoSSOErrorCode.CREDENTIAL_INVENTORY_IS_LOW
                            else -> OrigoSSOErrorCode.UNKNOWN_ERROR
                        }
                        listener.onCreatePassFailed(CreatePassResponse(code))
                    }
                }
            } else {
                // A null response carries no status to inspect, so it is reported as UNKNOWN_ERROR
                // without logging.
                listener.onCreatePassFailed(
                    CreatePassResponse(OrigoSSOErrorCode.UNKNOWN_ERROR)
                )
            }
        }

        @JvmStatic
        fun initKeys() {
            keyLongA = 5103744742923723943L
            keyIntA = -1975753561
            keyCharA = '\u08cd'
            keyLongB = -9128432837430461521L
        }

        /**
         * Always returns the pair built during companion init. It never decodes again.
         */
        @JvmStatic
        fun getDefaultPair(): Pair<Int, String> = pair

        /**
         * Must run before any decodeName call, because decodeName reads byteTable from its first
         * element onward.
         */
        @JvmStatic
        fun initTable() {
            byteTable = byteArrayOf()
            bitMask = 0x21
        }

        // Decodes an obfuscated string into out[0]; the step functions are looked up reflectively and cached.
        @JvmStatic
        fun decodeString(seedChar: Char, seed: String, cipherText: String, keyOffset: Int, out: Array<Any?>) {
            // The loop works on copies of the key and seed, so the String arguments and the char
            // arrays derived from them are never modified.
            val key = "".toCharArray()
            val cipher = cipherText.toCharArray()
            val seedChars = seed.toCharArray()
            val state = CipherState()
            val length = seedChars.size
            val seedCopy = CharArray(length)
            val keyLength = key.size
            val keyCopy = CharArray(keyLength)
            System.arraycopy(seedChars, 0, seedCopy, 0, length)
            System.arraycopy(key, 0, keyCopy, 0, keyLength)
            // Only the first seed char and the third key char are adjusted by the caller's values.
            // Every other position keeps its original value.
            seedCopy[0] = (seedCopy[0].code xor seedChar.code).toChar()
            keyCopy[2] = (keyCopy[2].code + keyOffset).toChar()
            // The output has exactly as many chars as cipherText, with one result char per loop
            // pass.
            val outLength = cipher.size
            val result = CharArray(outLength)
            state.index = 0
            while (state.index < outLength) {
                // ReflectionCache.cache is shared across all calls. Each Method is looked up and
                // stored under its Int key the first time it is needed, and later calls reuse it.
                val cache = ReflectionCache.cache
                val table = byteTable
                val firstIndex = try {
                    var method = cache[1806788632]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            ((ViewConfiguration.getScrollBarSize() shr 8) + 45210).toChar(),
                            android.os.Process.getGidForName("") + 20,
                            Drawable.resolveOpacity(0, 0) + 950
                        ) as Class<*>
                        val b = (table!![0] - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(54.toByte(), b.toInt(), b, name)
                        method = owner.getMethod(name[0] as String, Any::class.java)
                        cache[1806788632] = method
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Rethrows the cause when there is one, so an exception thrown inside an
                    // invoked method reaches the caller instead of its reflective wrapper.
                    throw e.cause ?: e
                }
                val secondIndex = try {
                    var method = cache[-1979006468]
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val owner = ReflectionCache.loadClass(
                            ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 19913).toChar(),
                            (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 18,
                            KeyEvent.getModifierMetaStateMask().toByte() + 486
                        ) as Class<*>
                        val b = (table!![0] - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(56.toByte(), b.toInt(), b, name)
                        method = owner.getMethod(name[0] as String, Any::class.java)
                        cache[-1979006468] = method
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The seed position cycles through 0 to 3 as state.index grows. For example, index
                // 6 reads seedCopy[2].
                val firstMix = seedCopy[state.index % 4].code * 32718
                val firstKeyChar = keyCopy[firstIndex]
                // This step's return value is discarded. It matters only through its effect on
                // state, whose outputChar is read after the next step.
                try {
                    var method = cache[-401999538]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            ExpandableListView.getPackedPositionType(0L).toChar(),
                            Color.green(0) + 20,
                            1105 - MotionEvent.axisFromString("")
                        ) as Class<*>
                        // This lookup alone uses bitMask to derive the first argument to
                        // decodeName. The other lookups derive it from byteTable or a constant.
                        val b = (bitMask or 0x18).toByte()
                        val b1 = (table!![0] - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(b, b1.toInt(), b1, name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Int::class.java, Int::class.java)
                        cache[-401999538] = method
                    }
                    (method as Method).invoke(null, state, firstMix, firstKeyChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val secondMix = seedCopy[secondIndex].code * 32718
                val secondKeyChar = keyCopy[firstIndex]
                val mixedChar = try {
                    var method = cache[-1030087540]
                    if (method == null) {
                        val loaderSeed = (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val owner = ReflectionCache.loadClass(
                            loaderSeed,
                            (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 18,
                            672 - View.MeasureSpec.getSize(0)
                        ) as Class<*>
                        val b = (table!![0] - 1).toByte()
                        val b1 = b
                        val name = arrayOfNulls<Any>(1)
                        decodeName(b, b1.toInt(), b1, name)
                        method = owner.getMethod(name[0] as String, Int::class.java, Int::class.java)
                        cache[-1030087540] = method
                    }
                    (method as Method).invoke(null, secondMix, secondKeyChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The mixed char replaces a key char and state.outputChar replaces a seed char,
                // both at secondIndex. Later passes therefore read the updated values.
                keyCopy[secondIndex] = mixedChar
                seedCopy[secondIndex] = state.outputChar
                val outputChar = seedCopy[secondIndex]
                val index = state.index
                // The result char is cipher char XOR seed-derived output char XOR three terms,
                // each derived from a key field XORed with the shared mask. The long result is
                // truncated to a 16-bit char.
                result[index] = ((outputChar.code xor cipher[index].code).toLong() xor
                    (keyLongA xor 0x46d424cd8a3c64a7L) xor
                    (keyIntA.toLong() xor 0x46d424cd8a3c64a7L).toInt().toLong() xor
                    (keyCharA.code.toLong() xor 0x46d424cd8a3c64a7L).toInt().toChar().code.toLong()).toInt().toChar()
                state.index = index + 1
            }
            // The decoded text is returned through out[0] instead of a return value. Every caller
            // reads and casts that slot.
            out[0] = String(result)
        }

        // Decodes a string with a long-based stream key into out[0].
        @JvmStatic
        fun decodeWithStreamKey(text: String, streamKey: Int, out: Array<Any?>) {
            // Runs in two passes over the same state. The first maps every char to a long, and the
            // second turns each long back into a char.
            val chars = text.toCharArray()
            val state = StreamState()
            // The caller's stream key goes into state before any step runs, so the reflective
            // steps can read it.
            state.key = streamKey
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            // Neither loop increments state.index itself. Progress depends on the method cached
            // under -44127363 changing state.index on every call.
            while (true) {
                val index = state.index
                val table = byteTable
                // The first pass ends once state.index reaches the text length. The second pass
                // then resets the index to 0 and reuses the same state object.
                if (index >= chars.size) {
                    val decoded = CharArray(length)
                    state.index = 0
                    while (true) {
                        val position = state.index
                        if (position >= chars.size) {
                            out[0] = String(decoded)
                            return
                        }
                        // Keeps only the low 16 bits of each stored long. For example, 0x10041
                        // becomes 'A' (0x41).
                        decoded[position] = values[position].toInt().toChar()
                        try {
                            val cache = ReflectionCache.cache
                            // Shares cache key -44127363 with the first pass. Whichever pass
                            // resolves it first supplies the Method for both passes.
                            var method = cache[-44127363]
                            if (method == null) {
                                val loaderSeed = (10981 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar()
                                val loaderLength = TextUtils.getOffsetAfter("", 0) + 19
                                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                val owner = ReflectionCache.loadClass(
                                    loaderSeed,
                                    loaderLength,
                                    652 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
                                ) as Class<*>
                                val b = table!![0]
                                val b1 = (b - 1).toByte()
                                val name = arrayOfNulls<Any>(1)
                                decodeName(b, b1.toInt(), b1, name)
                                method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                                cache[-44127363] = method
                            }
                            (method as Method).invoke(null, state, state)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                val current = chars[index]
                val cache = ReflectionCache.cache
                // Passes the char code and the state twice. The returned long is unmasked on the
                // next statement before it is stored.
                val longValue = try {
                    var method = cache[337702989]
                    if (method == null) {
                        val loaderSeed = ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 57487).toChar()
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val owner = ReflectionCache.loadClass(
                            loaderSeed,
                            (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 19,
                            560 - TextUtils.indexOf("", "", 0, 0)
                        ) as Class<*>
                        val b = (table!![0] + 1).toByte()
                        val b1 = (b - 2).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(b, b1.toInt(), b1, name)
                        method = owner.getMethod(name[0] as String, Int::class.java, Any::class.java, Any::class.java)
                        cache[337702989] = method
                    }
                    (method as Method).invoke(null, current.code, state, state) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The stored value is the step result XOR keyLongB XOR a fixed constant, so it
                // depends on initKeys having run.
                values[index] = longValue xor (keyLongB xor 0x86e85c4825311693uL.toLong())
                try {
                    var method = cache[-44127363]
                    if (method == null) {
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val loaderSeed = (10981 -
                            (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)).toChar()
                        val loaderLength = 19 - (KeyEvent.getMaxKeyCode() shr 16)
                        val minVolume = AudioTrack.getMinVolume()
                        val owner = ReflectionCache.loadClass(
                            loaderSeed,
                            loaderLength,
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 653
                        ) as Class<*>
                        val b = table!![0]
                        val b1 = (b - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(b, b1.toInt(), b1, name)
                        method = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-44127363] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Builds a name from running sums over the byte table; each byte becomes one char.
        @JvmStatic
        fun decodeName(start: Byte, offset: Int, lengthByte: Byte, out: Array<Any?>) {
            val length = lengthByte * 3 + 1
            var value = 122 - start
            // The start index moves back by two for each unit of offset. For example, offset 1
            // starts reading at index 2 and offset 0 at index 4.
            var tableIndex = 4 - offset * 2
            val bytes = ByteArray(length)
            val table = byteTable
            var position = 0
            // A null table only shifts the starting value and index. It is still dereferenced
            // later whenever more than one char is needed.
            if (table == null) {
                value += tableIndex
                tableIndex++
            }
            while (true) {
                val next = position + 1
                // Only the low 8 bits of the running value are kept. For example, a value of 200
                // is stored as the byte -56.
                bytes[position] = value.toByte()
                if (next == length) {
                    // Masking with 0xFF turns each stored byte back into 0 to 255. With lengthByte
                    // 0 and start 0, the result is the single char 'z' (122), and byteTable is
                    // never read.
                    out[0] = String(CharArray(length) { (bytes[it].toInt() and 0xFF).toChar() })
                    return
                }
                // Adds one table byte per output char after the first, so a name of length n reads
                // n - 1 consecutive bytes.
                value += table!![tableIndex]
                tableIndex++
                position = next
            }
        }
    }
}
