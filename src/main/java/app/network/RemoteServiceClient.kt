/*
 * Sends JSON POST requests for login, registration and raw bodies to a URL built from the
 * environment base URL, where the JSON keys and URL paths are produced at runtime by the companion
 * decoding routines. Each request method computes seed arguments from Android platform calls,
 * passes them with a one-element out array to decodeBytes or decodeBlocks, and reads the resulting
 * String from slot 0. decodeBlocks runs a sixteen-round Feistel-style pass over pairs of int
 * words, and decodeBytes walks tableBytes backwards accumulating character deltas. Both resolve
 * helper methods by reflection, memoize them in ReflectionCache.methodCache under fixed integer
 * keys, and name them through decodeName, which reads keyBytes5. The OkHttpClient passed to
 * RequestSender comes from a shared HttpClientProvider registered on first use.
 */
package app.network

import analytics.client.AnalyticsClient
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.selbevia.origo.analytics.data.remote.HttpClient
import com.obfuscation.strings.BlockCipher
import com.obfuscation.strings.DecodeState5
import com.obfuscation.strings.reflect.ReflectionCache
import okhttp3.OkHttpClient
import org.json.JSONObject
import java.lang.reflect.Method

/**
 * Holds the AnalyticsClient settings for the base URL and API key, and builds its HTTP client
 * through buildClient before the RequestSender superclass is constructed.
 */
class RemoteServiceClient(
    @JvmField val settings: AnalyticsClient,
) : RequestSender(buildClient(settings)), RemoteApi {

    /**
     * Builds a two-field JSON body holding organizationId and subjectId under decoded keys, then
     * POSTs it with the settings API key as the token and converts the raw reply with
     * ResponseWrapper.toResult.
     */
    override fun login(organizationId: String, subjectId: String): ApiResponse {
        val obj = JSONObject().apply {
            // The five values from here to the key array are computed from platform calls and
            // passed positionally to decodeBytes as mask, check, delta, start and extra, so their
            // order must match that signature.
            val firstShift = KeyEvent.getDeadChar(0, 0).toShort()
            val firstCheck = (ViewConfiguration.getFadingEdgeLength() shr 16) - 42
            val firstStart = -1986491213 - (ViewConfiguration.getFadingEdgeLength() shr 16)
            val firstMask = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) - 36).toByte()
            val firstExtra = 1179679330 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
            val firstKey = arrayOfNulls<Any>(1)
            decodeBytes(firstMask, firstCheck, firstShift, firstStart, firstExtra, firstKey)
            // The decoded key is interned, so repeated logins reuse one canonical String instance
            // for the JSON field name.
            put((firstKey[0] as String).intern(), organizationId)

            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            // Maps the sign of the degrees result to -1, 0 or 1 and passes it to decodeBytes as
            // its delta argument.
            val secondShift = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toShort()
            val secondCheck = -42 - TextUtils.indexOf("", "")
            val secondStart = -1986491207 - ImageFormat.getBitsPerPixel(0)
            val secondMask = (ExpandableListView.getPackedPositionGroup(0L) + 109).toByte()
            val secondExtra = (ViewConfiguration.getLongPressTimeout() shr 16) + 1179679325
            val secondKey = arrayOfNulls<Any>(1)
            decodeBytes(secondMask, secondCheck, secondShift, secondStart, secondExtra, secondKey)
            put((secondKey[0] as String).intern(), subjectId)
        }

        // The builder starts with the base URL, and StringAppender.concat joins it with the
        // decoded path to form the request URL.
        val builder = StringBuilder().append(settings.environment.baseUrl)
        val path = arrayOfNulls<Any>(1)
        // The second argument tells decodeBlocks how many characters of its decrypted buffer to
        // keep as the path.
        decodeBlocks(intArrayOf(), (ViewConfiguration.getLongPressTimeout() shr 16) + 33, path)

        return ResponseWrapper.toResult(
            execute(
                url = StringAppender.concat(path[0] as String, builder),
                method = HttpClient.POST,
                requestBody = obj.toString(),
                xApiToken = settings.apiKey,
            ),
        )
    }

    /**
     * Sends a one-field JSON body with organizationId under a decoded key to a decoded path, using
     * the settings API key as the token.
     */
    override fun register(organizationId: String): ApiResponse {
        val obj = JSONObject().apply {
            val minVolume = AudioTrack.getMinVolume()
            // The sign of the minimum volume, taken as -1, 0 or 1, is subtracted from 18 to give
            // the key length passed to decodeBlocks.
            val keyLength = 18 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            val key = arrayOfNulls<Any>(1)
            decodeBlocks(intArrayOf(), keyLength, key)
            put((key[0] as String).intern(), organizationId)
        }

        val builder = StringBuilder().append(settings.environment.baseUrl)
        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        // Shifts the sign of the packed position from -1..1 up to 0..2 before it is passed to
        // decodeBytes as the delta.
        val shift = ((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 1).toShort()
        val check = -8 - Color.green(0)
        val start = -1986491254 - TextUtils.getOffsetBefore("", 0)
        val mask = ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 10).toByte()
        val complexToFloat = TypedValue.complexToFloat(0)
        val extra = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 1179679260
        val path = arrayOfNulls<Any>(1)
        // The path comes from decodeBytes here, while the JSON key above comes from decodeBlocks,
        // so the two strings are produced by different routines.
        decodeBytes(mask, check, shift, start, extra, path)

        return ResponseWrapper.toResult(
            execute(
                url = StringAppender.concat(path[0] as String, builder),
                method = HttpClient.POST,
                requestBody = obj.toString(),
                xApiToken = settings.apiKey,
            ),
        )
    }

    /**
     * Posts the caller's body unchanged to a decoded path. Unlike login and register it builds no
     * JSON and passes an empty string as the token.
     */
    override fun postRaw(body: String): ApiResponse {
        val builder = StringBuilder().append(settings.environment.baseUrl)
        val minVolume = AudioTrack.getMinVolume()
        // The path length is 16 plus the sign (-1, 0 or 1) of the minimum volume.
        val pathLength = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 16
        val path = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), pathLength, path)

        // se envía sin token de API
        return ResponseWrapper.toResult(
            execute(
                url = StringAppender.concat(path[0] as String, builder),
                method = HttpClient.POST,
                requestBody = body,
                xApiToken = "",
            ),
        )
    }

    /**
     * Shared decoding state and routines that are used by all three request methods.
     */
    companion object {
        // máscara aplicada a las tablas cifradas (0x85730040d8896af3)
        private const val XOR_MASK = -0x7A8CFFBF2776950DL

        // tabla usada para reconstruir nombres de métodos
        @JvmField
        var keyBytes5: ByteArray? = null

        /**
         * Runs when the companion is first loaded, so keyBytes5 is assigned before decodeBytes
         * dereferences it with !! and before decodeName reads it.
         */
        init {
            initKeyBytes()
        }

        /**
         * Source words that decodeBlocks transforms into its round keys. The rounds read keys[0]
         * through keys[17], so this array must supply at least 18 words.
         */
        @JvmField
        val seedWords: IntArray = intArrayOf()

        /**
         * These offsets are passed to the reflected helpers and XORed with XOR_MASK inside
         * decodeBytes.
         */
        const val keyOffsetA = -1360127611
        const val keyOffsetB = -662082879
        const val keyOffsetC = 1629940960

        /**
         * Byte table read by decodeBytes, walked backwards from state.index, with each entry XORed
         * with XOR_MASK before use.
         */
        @JvmField
        val tableBytes: ByteArray = byteArrayOf()

        @JvmStatic
        fun initKeyBytes() {
            keyBytes5 = byteArrayOf()
        }

        // descifra una cadena codificada en bloques de enteros
        @JvmStatic
        fun decodeBlocks(encoded: IntArray, length: Int, out: Array<Any?>) {
            // The BlockCipher object carries the left and right halves and the word index across
            // rounds and across the reflected helper calls.
            val state = BlockCipher()
            val block = CharArray(4)
            // Each int holds two 16-bit characters, so the buffer needs twice as many chars as
            // there are input words.
            val result = CharArray(encoded.size * 2)
            var words = seedWords

            // primera pasada: solo fija el tamaño de la tabla de claves
            val sizing = IntArray(words.size)
            for (pos in words.indices) {
                val word = words[pos]
                sizing[pos] = try {
                    val cache = ReflectionCache.methodCache
                    // The first lookup resolves the helper by loading a class and decoding its
                    // name, then stores it under this key; every later call reuses the cached
                    // Method.
                    var method = cache.get(-1487668163)
                    if (method == null) {
                        val classChar = Color.red(0).toChar()
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val type = ReflectionCache.loadClass(
                            classChar,
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 18,
                            ImageFormat.getBitsPerPixel(0) + 136,
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeName(zero.toShort(), zero, (zero + 1).toByte(), name)
                        // The helper is looked up with a single int parameter and invoked with a
                        // null receiver, so it must be a static method.
                        method = type.getMethod(name[0] as String, Int::class.java)
                        cache.put(-1487668163, method)
                    }
                    (method as Method).invoke(null, word) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown inside the helper, so rethrowing the
                    // cause surfaces the helper's own exception rather than the reflection
                    // wrapper.
                    throw e.cause ?: e
                }
            }

            // The second pass produces the actual key words. Because sizing has the same length as
            // words, the copy below fills the whole keys array.
            val keys = IntArray(sizing.size)
            val decrypted = IntArray(words.size)
            for (pos in words.indices) {
                val word = words[pos]
                decrypted[pos] = try {
                    val cache = ReflectionCache.methodCache
                    var method = cache.get(-1487668163)
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            Color.green(0).toChar(),
                            17 - ExpandableListView.getPackedPositionChild(0L),
                            (Process.myTid() shr 22) + 135,
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeName(zero.toShort(), zero, (zero + 1).toByte(), name)
                        method = type.getMethod(name[0] as String, Int::class.java)
                        cache.put(-1487668163, method)
                    }
                    (method as Method).invoke(null, word) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            words = decrypted
            System.arraycopy(words, 0, keys, 0, sizing.size)

            state.index = 0
            // Each iteration consumes the two words at state.index and state.index + 1, so the
            // encoded array is expected to have an even length.
            while (state.index < encoded.size) {
                var pos = state.index
                val firstWord = encoded[pos]
                // The high 16 bits become one char and the low 16 bits another; toChar keeps only
                // the low 16 bits, so shr sign extension does not leak into c0.
                val c0 = (firstWord shr 16).toChar()
                block[0] = c0
                val c1 = firstWord.toChar()
                block[1] = c1
                pos++
                val secondWord = encoded[pos]
                val c2 = (secondWord shr 16).toChar()
                block[2] = c2
                val c3 = secondWord.toChar()
                block[3] = c3

                // Recombines the two chars into the original word, e.g. 0x00410042 splits into
                // 0x41 and 0x42 and rebuilds to 0x00410042.
                state.left = (c0.code shl 16) + c1.code
                state.right = (c2.code shl 16) + c3.code

                // flipKeys is called once before the rounds and once after them for every block,
                // so each block sees the keys in the same arrangement.
                BlockCipher.flipKeys(keys)

                // Each round XORs left with keys[round], mixes it, and obtains the new right half
                // from the reflected helper. The old right half then becomes the new left half.
                for (round in 0 until 16) {
                    state.left = state.left xor keys[round]
                    val mixed = BlockCipher.mix(state.left)
                    val next = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(2087890440)
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (19368 - TextUtils.getOffsetBefore("", 0)).toChar(),
                                ((Process.getThreadPriority(0) + 20) shr 6) + 20,
                                814 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            ) as Class<*>
                            val zero: Byte = 0
                            val name = arrayOfNulls<Any>(1)
                            decodeName(zero.toShort(), zero, (zero + 3).toByte(), name)
                            method = type.getMethod(
                                name[0] as String,
                                Any::class.java,
                                Int::class.java,
                                Any::class.java,
                                Any::class.java,
                            )
                            cache.put(2087890440, method)
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }

                // intercambio final y mezcla con las dos últimas claves
                val left = state.left
                val right = state.right
                state.left = right
                state.right = left
                // The last two key words, keys[16] and keys[17], are used only here, after the
                // sixteen rounds have consumed keys[0] through keys[15].
                val newRight = left xor keys[16]
                state.right = newRight
                val newLeft = right xor keys[17]
                state.left = newLeft

                // ushr splits each 32-bit half back into two unsigned 16-bit chars, reversing the
                // packing done at the top of the loop.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()

                BlockCipher.flipKeys(keys)

                // Block i lands at chars 2i through 2i+3. For example, index 2 writes chars 4 to
                // 7, so the blocks tile the buffer only if the helper advances the index by two
                // per block.
                val outPos = state.index * 2
                result[outPos] = block[0]
                result[outPos + 1] = block[1]
                result[outPos + 2] = block[2]
                result[outPos + 3] = block[3]

                // avanza el índice del estado
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache.get(-675891773)
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            (19498 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar(),
                            18 - Color.green(0),
                            853 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeName(zero.toShort(), zero, zero, name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache.put(-675891773, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Only the first length chars are kept, which drops any trailing characters of the
            // last four-char block.
            out[0] = String(result, 0, length)
        }

        // descifra una cadena a partir de la tabla de bytes
        @JvmStatic
        fun decodeBytes(mask: Byte, check: Int, delta: Short, start: Int, extra: Int, out: Array<Any?>) {
            val offsetB = keyOffsetB
            val state = DecodeState5()
            val builder = StringBuilder()

            // The initial count comes from a static helper applied to check and offsetB, and a
            // result of -1 selects the table branch below.
            var count: Int = try {
                val cache = ReflectionCache.methodCache
                var method = cache.get(948881499)
                if (method == null) {
                    val classChar = (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val type = ReflectionCache.loadClass(
                        classChar,
                        21 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                        1174 - AndroidCharacter.getMirror('0').code,
                    ) as Class<*>
                    val zero: Byte = 0
                    val name = arrayOfNulls<Any>(1)
                    decodeName(zero.toShort(), zero, (zero + 5).toByte(), name)
                    method = type.getMethod(name[0] as String, Int::class.java, Int::class.java)
                    cache.put(948881499, method)
                }
                (method as Method).invoke(null, check, offsetB) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // flag is 1 or 0 and is also added into the starting index below, so taking the table
            // branch shifts the read position by one.
            val flag = if (count == -1) 1 else 0

            val offsetA = keyOffsetA
            val table = tableBytes
            if (flag != 0) {
                val decoded = ByteArray(table.size)
                for (pos in table.indices) {
                    val value = table[pos]
                    decoded[pos] = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(-1487578790)
                        if (method == null) {
                            val classChar = TextUtils.indexOf("", "", 0).toChar()
                            val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val type = ReflectionCache.loadClass(
                                classChar,
                                19 - (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1),
                                135 - KeyEvent.normalizeMetaState(0),
                            ) as Class<*>
                            val zero: Byte = 0
                            // The name length comes from keyBytes5's size, so this line relies on
                            // the companion init having assigned keyBytes5.
                            val nameLength = keyBytes5!!.size.toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(zero.toShort(), zero, nameLength, name)
                            method = type.getMethod(name[0] as String, Int::class.java)
                            cache.put(-1487578790, method)
                        }
                        (method as Method).invoke(null, value.toInt()) as Byte
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }

                val index: Int = try {
                    val cache = ReflectionCache.methodCache
                    var method = cache.get(948881499)
                    if (method == null) {
                        val classChar = (Process.myPid() shr 22).toChar()
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val type = ReflectionCache.loadClass(
                            classChar,
                            21 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                            1126 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeName(zero.toShort(), zero, (zero + 5).toByte(), name)
                        method = type.getMethod(name[0] as String, Int::class.java, Int::class.java)
                        cache.put(948881499, method)
                    }
                    (method as Method).invoke(null, start, offsetA) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // Recomputes count from the table byte at the returned index plus the masked
                // offsetB. The result is truncated to a byte, so count lies in -128..127.
                count = ((table[index].toLong() xor XOR_MASK).toInt().toByte() +
                    (offsetB.toLong() xor XOR_MASK).toInt()).toByte().toInt()
            }

            // A count of zero or less skips decoding, so the output is an empty string.
            if (count > 0) {
                state.index = start + count - 2 + (offsetA.toLong() xor XOR_MASK).toInt() + flag
                val offsetC = keyOffsetC
                // The helper receives the state, extra, offsetC and the builder. Its return value
                // is cast to StringBuilder, and the current character is then appended to it.
                val appended: Any = try {
                    val cache = ReflectionCache.methodCache
                    var method = cache.get(156159092)
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            Color.argb(0, 0, 0, 0).toChar(),
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 20,
                            Color.rgb(0, 0, 0) + 16778322,
                        ) as Class<*>
                        val zero: Byte = 0
                        val name = arrayOfNulls<Any>(1)
                        decodeName(zero.toShort(), zero, (zero.toInt() or 6).toByte(), name)
                        method = type.getMethod(
                            name[0] as String,
                            Any::class.java,
                            Int::class.java,
                            Int::class.java,
                            Any::class.java,
                        )
                        cache.put(156159092, method)
                    }
                    (method as Method).invoke(null, state, extra, offsetC, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(state.current)
                // previous holds the code of the last emitted char, and each following char is
                // built as an offset from it.
                state.previous = state.current.code

                // The first char is emitted above, so this loop adds count - 1 more. With count 3,
                // state.count takes 1 and 2, then stops at 3.
                var next = 1
                while (true) {
                    state.count = next
                    if (state.count >= count) {
                        break
                    }
                    // state.index-- reads the current position and then steps back, so the table
                    // is consumed from higher to lower indices.
                    val value = (table[state.index--].toLong() xor XOR_MASK).toInt().toByte()
                    // The table byte plus delta is truncated to a signed byte, XORed with the
                    // mask, and added to previous. With previous 100, value 3, delta 2 and mask 0,
                    // the next char code is 105.
                    state.current = (state.previous + ((value + delta).toByte().toInt() xor mask.toInt())).toChar()
                    builder.append(state.current)
                    state.previous = state.current.code
                    next = state.count + 1
                }
            }

            out[0] = builder.toString()
        }

        // reconstruye el nombre de un método buscado por reflexión
        @JvmStatic
        fun decodeName(offsetSeed: Short, lengthSeed: Byte, startSeed: Byte, out: Array<Any?>) {
            val start = startSeed + 113
            val lengthFactor = lengthSeed * 3
            var cursor = 4 - offsetSeed * 2
            // Every call here passes zero as lengthSeed, which gives a one-byte array with last
            // equal to 0.
            val bytes = ByteArray(1 - lengthFactor)
            val last = 0 - lengthFactor
            val table = keyBytes5
            run decode@{
                var step: Int
                var written: Int
                var tableIndex: Int
                // When keyBytes5 is null, the first loop pass writes cursor minus start and stops
                // because current equals last, so the table is never dereferenced for one-byte
                // names.
                if (table == null) {
                    step = start
                    written = 0
                    tableIndex = cursor
                } else {
                    val first = 0
                    bytes[first] = start.toByte()
                    written = first + 1
                    // With a one-byte name the only byte is startSeed + 113, and the method
                    // returns before reading the table.
                    if (first == last) {
                        return@decode
                    }
                    step = table[cursor].toInt()
                    tableIndex = cursor
                    cursor = start
                }
                while (true) {
                    tableIndex++
                    val current = written
                    // cursor accumulates the negated steps, so each emitted byte is the previous
                    // value minus the next table entry.
                    cursor += -step
                    bytes[current] = cursor.toByte()
                    written = current + 1
                    if (current == last) {
                        break
                    }
                    step = table!![tableIndex].toInt()
                }
            }
            // cada byte se toma como carácter 0..255
            out[0] = String(bytes, Charsets.ISO_8859_1)
        }

        /**
         * Registers an HttpClientProvider only when none exists, so later instances reuse the
         * provider that was built from the first settings passed in.
         */
        private fun buildClient(settings: AnalyticsClient): OkHttpClient {
            if (HttpClientProvider.getInstance() == null) {
                HttpClientProvider(settings).registerInstance()
            }
            // Throws a NullPointerException with an empty message if no instance is available even
            // after registration.
            val notNull = HttpClientProvider.getInstance() ?: throw NullPointerException("")

            return notNull.build()
        }
    }
}
