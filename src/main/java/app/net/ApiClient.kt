/*
 * Sends HTTP requests through one shared OkHttp client and hands the raw status, response and
 * message back to a caller-supplied handler, with no UI work. getInstance creates the single
 * ApiClient. configure uses resolveEndpoint to pick a base URL and certificate pin from
 * EndpointTable, builds the client and sets the shared initialized flag. send then turns an
 * endpoint object into a Request and enqueues it with an ApiCallback. Log texts and table entries
 * are built at run time by decode helpers that call reflected methods, which are looked up once
 * and kept in ReflectionCache.methodCache. configure must run before send, or send only logs an
 * error and returns.
 */
package app.net

import com.selbevia.origo.logger.OrigoLogger
import com.selbevia.origo.network.apiendpoint.OrigoApiEndpoint
import com.protection.runtime.DecodeCursor2
import com.protection.runtime.DecodeState2
import com.protection.runtime.DecodeState3
import com.protection.runtime.reflect.ReflectionCache
import config.ConfigProvider
import java.io.IOException
import java.lang.reflect.Method
import java.net.MalformedURLException
import java.net.URL
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.CertificatePinner
import okhttp3.ConnectionPool
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.slf4j.Logger

/**
 * 統一的 API 客戶端
 * 僅負責發送請求和回傳原始資料，不包含任何 UI 更新邏輯
 */
class ApiClient {
    /**
     * Named from a decoded prefix plus the simple class name. ApiCallback reaches it through its
     * owner field, so it must be set before any callback fires.
     */
    @JvmField
    val logger: Logger

    /**
     * Stays null until configure builds it. send dereferences it with !!, so configure must have
     * run on this same instance before send.
     */
    @JvmField
    var httpClient: OkHttpClient? = null

    /**
     * The prefix of every request URL. It is set from the first element of the resolveEndpoint
     * pair during the first configure call.
     */
    @JvmField
    var baseUrl: String? = null

    /**
     * The companion's init runs first, so nameKey and seed are already set when decode runs here.
     * decode writes its result into out[0], which is then cast to String.
     */
    init {
        val loggerFactory = OrigoLogger.getLoggerFactory()
        val out = arrayOfNulls<Any>(1)
        decode("", 23357, out)
        logger = loggerFactory.getLogger(
            StringBuilder().append((out[0] as String).intern()).append(ApiClient::class.java.simpleName).toString()
        )
    }

    /**
     * A fun interface, so callers can pass a lambda. status is the HTTP code, or -1 on a transport
     * failure; on -1, response is null and result is the exception message. onResult may throw
     * IOException, and onResponse lets that reach OkHttp.
     */
    fun interface ResponseHandler {
        @Throws(IOException::class)
        fun onResult(status: Int, response: Response?, result: String?)
    }

    /**
     * Only the first call on any instance does work, because initialized lives in the companion. A
     * later call with another apiIndex keeps the first client and base URL. For example,
     * configure(8) and then configure(9) still send to the URL chosen for 8.
     */
    fun configure(apiIndex: Int) {
        if (!initialized) {
            // 依環境取得 baseUrl 與憑證 pin
            baseUrl = resolveEndpoint(apiIndex).first
            // resolveEndpoint is called a second time here, and it reads the environment name
            // again. The second element of the pair is the pin for the host.
            val host = resolveEndpoint(apiIndex).second
            // Stays empty if baseUrl cannot be parsed. In that case the error is logged and the
            // client is still built.
            var hostname = ""
            try {
                // Only the host part of the URL is used as the pin pattern. For example, a base
                // URL with a path and port yields just the host name.
                hostname = URL(baseUrl).host
                val out = arrayOfNulls<Any>(1)
                decode("", 59509, out)
                logger.debug((out[0] as String).intern(), baseUrl)
            } catch (exception: MalformedURLException) {
                val out = arrayOfNulls<Any>(1)
                decode("", 27397, out)
                logger.error((out[0] as String).intern(), exception.message)
            }

            // Each configured client gets its own new ConnectionPool. Timeouts are 6 s to connect,
            // 15 s for reads and 5 s for writes. The pinner holds at most one pin, and that pin
            // applies to hostname.
            httpClient = OkHttpClient().newBuilder()
                .connectionPool(ConnectionPool())
                .connectTimeout(6000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(5000, TimeUnit.MILLISECONDS)
                .certificatePinner(
                    CertificatePinner.Builder()
                        // An endpoint stored with an empty pin is not pinned.
                        .apply { if (host.isNotEmpty()) add(hostname, host) }
                        .build()
                )
                .build()

        }

        // This is set even when the block above was skipped, so every call after the first returns
        // without changes.
        initialized = true
    }


    /**
     * This returns at once. The result arrives later on an OkHttp dispatcher thread through
     * handler. If initialized is false, only an error is logged and handler is never called.
     */
    fun send(endpoint: OrigoApiEndpoint, handler: ResponseHandler?) {
        if (!initialized) {
            val out = arrayOfNulls<Any>(1)
            decode("", 33247, out)
            logger.error((out[0] as String).intern())
            return
        }
        // This stays null in one case only: a() is empty and b(...) equals d. Otherwise the string
        // from a() is sent with the media type parsed from b(...). toMediaType throws
        // IllegalArgumentException on a malformed type.
        var requestBody: RequestBody? = null
        val requestBuilder = Request.Builder()
        // 設定 URL
        requestBuilder.url(baseUrl + endpoint.c())
        // 只有內容為空且內容類型與 d 相同時才不帶 body
        if (!(endpoint.a().isEmpty() && OrigoApiEndpoint.b(arrayOf<Any?>(endpoint)).equals(endpoint.d))) {
            val content = endpoint.a()
            val mediaType: MediaType =
                OrigoApiEndpoint.b(arrayOf<Any?>(endpoint)).toMediaType()
            requestBody = content.toRequestBody(mediaType)
        }

        // 一次性加入所有 headers
        if (endpoint.e() != null && endpoint.e()
                .isNotEmpty()
        ) {
            // addHeader keeps earlier values of the same name instead of replacing them. Duplicate
            // pairs from e() are therefore all sent.
            for (header in endpoint.e()) {
                requestBuilder.addHeader(header.first, header.second)
            }
        }
        // OkHttp checks the body against the method name here. It throws IllegalArgumentException
        // if a body-requiring method gets null, or if GET or HEAD gets a body.
        requestBuilder.method(endpoint.d().name, requestBody)
        // The call is created on httpClient!! on the next line. That throws a NullPointerException
        // if configure never built a client on this instance.
        val request: Request = requestBuilder.build()
        // 發送請求
        val call: Call = httpClient!!.newCall(request)
        // handler and owner are set before enqueue, because OkHttp may invoke the callback on
        // another thread as soon as the call is queued.
        val callback = ApiCallback()
        callback.owner = this
        callback.handler = handler
        call.enqueue(callback)
    }


    /**
     * Bridges OkHttp's Callback to ResponseHandler. Both fields are dereferenced with !!, so a
     * callback that has not been filled in fails inside OkHttp's thread.
     */
    class ApiCallback : Callback {
        @JvmField
        var handler: ResponseHandler? = null

        @JvmField
        var owner: ApiClient? = null

        /**
         * handler is told first, with -1 and the exception message. After that, the log prefix is
         * rebuilt and logged. If onResult throws, the error is never logged.
         */
        override fun onFailure(call: Call, e: IOException) {
            val message = e.message
            handler!!.onResult(-1, null, message)
            val logger = owner!!.logger
            val builder = StringBuilder()
            // 以下參數用來以反射解出錯誤訊息的前綴
            val shift: Short = 46
            val lengthSeed = -43
            val positionSeed = -1424553354
            val mask: Byte = 0
            val step = -832520830
            val codeB = CODE_B
            val cursor = DecodeCursor2()
            val decoded = StringBuilder()
            // The reflected method cached under 948881499 takes two ints and returns an Int. Here
            // it is given lengthSeed and CODE_B. A result of -1 selects the fallback path below.
            var length = try {
                val cache = ReflectionCache.methodCache
                var method = cache[948881499]
                // On a cache miss, the class is loaded, the method name is built by
                // resolveCallbackMethodName and the Method is stored. Later calls reuse it without
                // another lookup.
                if (method == null) {
                    val type = ReflectionCache.loadClass(0.toChar(), 20, 1126) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    resolveCallbackMethodName(0, 0, 1, name)
                    method = type.getMethod(
                        name[0] as String,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    cache[948881499] = method
                }
                (method as Method).invoke(null, lengthSeed, codeB) as Int
            } catch (t: Throwable) {
                // Method.invoke wraps errors in InvocationTargetException. Rethrowing its cause
                // makes the original exception surface, and other throwables are rethrown as they
                // are.
                throw t.cause ?: t
            }
            val fallback = if (length == -1) 1 else 0
            val codeA = CODE_A
            val source = obj
            if (fallback != 0) {
                val converted = ByteArray(source.size)
                for (index in source.indices) {
                    converted[index] = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1487578790]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(0.toChar(), 18, 135) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            resolveCallbackMethodName(0, 0, 2, name)
                            method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache[-1487578790] = method
                        }
                        (method as Method).invoke(null, source[index].toInt()) as Byte
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                }
                // This uses the same cached method as the length call, but with positionSeed and
                // CODE_A. The result is an index into obj.
                val position = try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[948881499]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(0.toChar(), 20, 1126) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        resolveCallbackMethodName(0, 0, 1, name)
                        method = type.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[948881499] = method
                    }
                    (method as Method).invoke(null, positionSeed, codeA) as Int
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                // In the fallback path, the length comes from obj at that index, xored with the
                // constant and added to the xored CODE_B. The sum is truncated to a signed byte,
                // so it lies between -128 and 127.
                length = ((source[position].toLong() xor 0x85730040d8896af3UL.toLong()).toInt().toByte() +
                        (codeB.toLong() xor 0x85730040d8896af3UL.toLong()).toInt()).toByte().toInt()
            }
            // If length is 0 or less, decoded stays empty. Only e.message, after an empty prefix,
            // is then logged.
            if (length > 0) {
                // The start position adds positionSeed, length minus 2 and the xored CODE_A. The
                // loop below then reads obj backwards from this position.
                val start = positionSeed + length - 2 + (codeA.toLong() xor 0x85730040d8896af3UL.toLong()).toInt()
                cursor.position = start + (if (fallback != 0) 1 else 0)
                val codeC = CODE_C
                // This reflected call gets the cursor, step, CODE_C and decoded, and returns a
                // StringBuilder. The next line appends cursor.current to it, which is the first
                // character of the text.
                val prefix = try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[156159092]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(0.toChar(), 20, 1106) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        resolveCallbackMethodName(0, 0, 0, name)
                        method = type.getMethod(
                            name[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        cache[156159092] = method
                    }
                    (method as Method).invoke(null, cursor, step, codeC, decoded)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                (prefix as StringBuilder).append(cursor.current)
                cursor.previous = cursor.current
                val plain = ByteArray(source.size)
                for (index in source.indices) {
                    plain[index] = (source[index].toLong() xor 0x85730040d8896af3UL.toLong()).toInt().toByte()
                }
                // The count starts at 1 because one character is already appended. The loop
                // therefore adds length - 1 more, for length characters in all.
                cursor.count = 1
                while (cursor.count < length) {
                    // The post-decrement reads the current byte and then moves the position one
                    // step back for the next pass.
                    val value = (source[cursor.position--].toLong() xor 0x85730040d8896af3UL.toLong()).toInt().toByte()
                    // Each new character is the previous one plus (value + shift), truncated to a
                    // byte and xored with mask. This makes the text a running sum. For example, a
                    // value of 100 gives 146, which truncates to -110 before the xor.
                    cursor.current = cursor.previous + ((value + shift).toByte().toInt() xor mask.toInt())
                    decoded.append(cursor.current)
                    cursor.previous = cursor.current
                    cursor.count++
                }
            }
            // builder is still empty here, so the log line is the decoded prefix followed by the
            // exception message.
            logger.error(builder.append(decoded.toString().intern()).append(e.message).toString())
        }


        /**
         * This passes the live Response on. Nothing here closes it, so the handler is responsible
         * for consuming or closing the body.
         */
        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            handler!!.onResult(
                response.code, response,
                response.message
            )
        }

        /**
         * The three constants are arguments to the reflected calls in onFailure. The init block
         * sets keyBytes before any method name is built from it.
         */
        companion object {
            const val CODE_A = -1939759239
            const val CODE_B = -662082873
            const val CODE_C = -384423906

            @JvmField
            var keyBytes: ByteArray? = null

            @JvmField
            val obj = byteArrayOf()

            init {
                initCallbackKeys()
            }

            @JvmStatic
            fun initCallbackKeys() {
                keyBytes = byteArrayOf()
            }

            // 由金鑰位元組組出反射方法名稱，結果寫入 out[0]
            @JvmStatic
            fun resolveCallbackMethodName(s: Short, b: Byte, s1: Short, out: Array<Any?>) {
                var keyIndex = s * 3 + 4
                var value = 119 - s1
                val doubled = b * 2
                val bytes = ByteArray(1 - doubled)
                val last = 0 - doubled
                var pos = -1
                val key = keyBytes
                // When keyBytes is null, the start index moves up by one and value is shifted by
                // -last. The key!! in the loop then fails as soon as a second byte is needed.
                if (key == null) {
                    keyIndex++
                    value += -last
                }
                while (true) {
                    pos++
                    bytes[pos] = value.toByte()
                    if (pos == last) {
                        // ISO-8859-1 maps each byte straight to the code point of the same value,
                        // so no byte is dropped or replaced.
                        out[0] = String(bytes, Charsets.ISO_8859_1)
                        return
                    }
                    val delta = key!![keyIndex]
                    keyIndex++
                    value += -delta
                }
            }
        }
    }

    /**
     * Holds a base URL and pin pair for each of the API indices 8 to 12 and 101, in four
     * environments. All pairs are filled once in init when the object is first used, which
     * normally happens through resolveEndpoint. A pair with an empty second element makes
     * configure skip pinning.
     */
    object EndpointTable {
        /**
         * Read by resolveTableMethodName and, through its size, used as an argument in
         * decodeTableString. It must be set before any decode.
         */
        @JvmField
        var nameKey: ByteArray? = null

        /**
         * Holds the 1117 characters from loadTable that decodeTableString reads. Each offset plus
         * length must stay within them.
         */
        @JvmField
        var table: CharArray? = null

        /**
         * The third argument to the reflected combine call for every table character. It is set by
         * loadTable.
         */
        @JvmField
        var tableSeed: Long = 0

        @JvmField
        val api8Env3: Pair<String, String>

        @JvmField
        val api9Env3: Pair<String, String>

        @JvmField
        val api10Env3: Pair<String, String>

        @JvmField
        val api11Env3: Pair<String, String>

        @JvmField
        val api12Env3: Pair<String, String>

        @JvmField
        val api101Env3: Pair<String, String>

        @JvmField
        val api8Env1: Pair<String, String>

        @JvmField
        val api9Env1: Pair<String, String>

        @JvmField
        val api10Env1: Pair<String, String>

        @JvmField
        val api11Env1: Pair<String, String>

        @JvmField
        val api12Env1: Pair<String, String>

        @JvmField
        val api101Env1: Pair<String, String>

        @JvmField
        val api8Env2: Pair<String, String>

        @JvmField
        val api9Env2: Pair<String, String>

        @JvmField
        val api10Env2: Pair<String, String>

        @JvmField
        val api11Env2: Pair<String, String>

        @JvmField
        val api12Env2: Pair<String, String>

        @JvmField
        val api101Env2: Pair<String, String>

        @JvmField
        val api8Env4: Pair<String, String>

        @JvmField
        val api9Env4: Pair<String, String>

        @JvmField
        val api10Env4: Pair<String, String>

        @JvmField
        val api11Env4: Pair<String, String>

        @JvmField
        val api12Env4: Pair<String, String>

        @JvmField
        val api101Env4: Pair<String, String>

        /**
         * The order matters. Keys and table must exist before the first decodeTableString call,
         * and every val must be assigned exactly once here.
         */
        init {
            initTableKeys()
            loadTable()
            val out = arrayOfNulls<Any>(1)
            // out is reused for every decode, so each result is read and interned before the next
            // call overwrites out[0].
            decodeTableString(54503.toChar(), 51, 255, out)
            val env3Pin = (out[0] as String).intern()
            decodeTableString(17984.toChar(), 22, 306, out)
            val api101Url = (out[0] as String).intern()
            decodeTableString(38694.toChar(), 51, 51, out)
            val sharedPin = (out[0] as String).intern()
            decodeTableString(12950.toChar(), 51, 102, out)
            val env1Pin = (out[0] as String).intern()
            // This is the widest entry. Offset 1083 plus length 34 equals 1117, so it ends exactly
            // at the last table character.
            decodeTableString(28542.toChar(), 34, 1083, out)
            val api8Env3Url = (out[0] as String).intern()
            // env3Pin is shared by indices 8, 9 and 10 in Env3, while 11 and 12 decode their own
            // pins.
            api8Env3 = Pair(api8Env3Url, env3Pin)
            decodeTableString(0.toChar(), 39, 1044, out)
            val api9Env3Url = (out[0] as String).intern()
            api9Env3 = Pair(api9Env3Url, env3Pin)
            decodeTableString(0.toChar(), 41, 1003, out)
            val api10Env3Url = (out[0] as String).intern()
            api10Env3 = Pair(api10Env3Url, env3Pin)
            decodeTableString(53054.toChar(), 37, 966, out)
            val api11Env3Url = (out[0] as String).intern()
            decodeTableString(0.toChar(), 51, 204, out)
            val api11Env3Pin = (out[0] as String).intern()
            api11Env3 = Pair(api11Env3Url, api11Env3Pin)
            decodeTableString(48090.toChar(), 37, 929, out)
            val api12Env3Url = (out[0] as String).intern()
            decodeTableString(0.toChar(), 51, 153, out)
            val api12Env3Pin = (out[0] as String).intern()
            api12Env3 = Pair(api12Env3Url, api12Env3Pin)
            // The 101 pairs share one URL in every environment, and all but Env2 use sharedPin.
            api101Env3 = Pair(api101Url, sharedPin)
            decodeTableString(36175.toChar(), 37, 892, out)
            val api8Env1Url = (out[0] as String).intern()
            api8Env1 = Pair(api8Env1Url, env1Pin)
            decodeTableString(60748.toChar(), 42, 850, out)
            val api9Env1Url = (out[0] as String).intern()
            api9Env1 = Pair(api9Env1Url, env1Pin)
            decodeTableString(10837.toChar(), 44, 806, out)
            val api10Env1Url = (out[0] as String).intern()
            api10Env1 = Pair(api10Env1Url, env1Pin)
            decodeTableString(8797.toChar(), 38, 768, out)
            val api11Env1Url = (out[0] as String).intern()
            api11Env1 = Pair(api11Env1Url, sharedPin)
            decodeTableString(30392.toChar(), 40, 728, out)
            val api12Env1Url = (out[0] as String).intern()
            api12Env1 = Pair(api12Env1Url, sharedPin)
            api101Env1 = Pair(api101Url, sharedPin)
            decodeTableString(24815.toChar(), 40, 688, out)
            val api8Env2Url = (out[0] as String).intern()
            // Every Env2 pair carries an empty pin, so clients for Env2 are built without pinning.
            api8Env2 = Pair(api8Env2Url, "")
            decodeTableString(42252.toChar(), 45, 643, out)
            val api9Env2Url = (out[0] as String).intern()
            api9Env2 = Pair(api9Env2Url, "")
            decodeTableString(0.toChar(), 47, 596, out)
            val api10Env2Url = (out[0] as String).intern()
            api10Env2 = Pair(api10Env2Url, "")
            decodeTableString(30499.toChar(), 41, 555, out)
            val api11Env2Url = (out[0] as String).intern()
            api11Env2 = Pair(api11Env2Url, "")
            decodeTableString(0.toChar(), 43, 512, out)
            val api12Env2Url = (out[0] as String).intern()
            api12Env2 = Pair(api12Env2Url, "")
            api101Env2 = Pair(api101Url, "")
            decodeTableString(0.toChar(), 33, 479, out)
            val api8Env4Url = (out[0] as String).intern()
            decodeTableString(0.toChar(), 51, 0, out)
            val api8Env4Pin = (out[0] as String).intern()
            // Index 8 is the only Env4 entry with its own decoded pin. Of the other Env4 entries,
            // only 101 is pinned, with sharedPin.
            api8Env4 = Pair(api8Env4Url, api8Env4Pin)
            decodeTableString(31314.toChar(), 38, 441, out)
            val api9Env4Url = (out[0] as String).intern()
            api9Env4 = Pair(api9Env4Url, "")
            decodeTableString(0.toChar(), 41, 400, out)
            val api10Env4Url = (out[0] as String).intern()
            api10Env4 = Pair(api10Env4Url, "")
            decodeTableString(0.toChar(), 35, 365, out)
            val api11Env4Url = (out[0] as String).intern()
            api11Env4 = Pair(api11Env4Url, "")
            decodeTableString(56133.toChar(), 37, 328, out)
            val api12Env4Url = (out[0] as String).intern()
            api12Env4 = Pair(api12Env4Url, "")
            api101Env4 = Pair(api101Url, sharedPin)
        }

        // 從字元表中解出一段字串，結果寫入 out[0]
        @JvmStatic
        fun decodeTableString(c1: Char, length: Int, offset: Int, out: Array<Any?>) {
            val state = DecodeState2()
            val values = LongArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                val keyBytes = nameKey
                val ch = table!![offset + index]
                val mapped = try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1038763767]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(5215.toChar(), 19, 411) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        resolveTableMethodName(0, 0, 0, name)
                        method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        cache[-1038763767] = method
                    }
                    (method as Method).invoke(null, ch.code) as Long
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                val value = try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[423834831]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(0.toChar(), 19, 466) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        resolveTableMethodName(0, 0, 3, name)
                        method = type.getMethod(
                            name[0] as String,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[423834831] = method
                    }
                    (method as Method).invoke(null, mapped, index.toLong(), tableSeed, c1.code) as Long
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                values[index] = value
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[1025659173]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(3345.toChar(), 18, 579) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        // The method name argument is the size of nameKey, truncated to a byte.
                        // nameKey!! throws if initTableKeys has not run.
                        resolveTableMethodName(0, 0, keyBytes!!.size.toByte().toShort(), name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[1025659173] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            // The second pass keeps the low 16 bits of each combined Long as a character. The
            // output has exactly length characters.
            val chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                val keyBytes = nameKey
                chars[index] = values[index].toInt().toChar()
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[1025659173]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(3345.toChar(), 18, 579) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        resolveTableMethodName(0, 0, keyBytes!!.size.toByte().toShort(), name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[1025659173] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            out[0] = String(chars)
        }

        // 由金鑰位元組組出反射方法名稱，結果寫入 out[0]
        @JvmStatic
        fun resolveTableMethodName(b: Byte, i: Int, s: Short, out: Array<Any?>) {
            var value = s * 2 + 98
            val last = b * 2
            var keyIndex = i * 2 + 4
            val bytes = ByteArray(last + 1)
            val key = nameKey
            var pos = 0
            // When nameKey is null, the start index is added to value before it is incremented.
            if (key == null) {
                value = keyIndex++ + value
            }
            while (true) {
                bytes[pos] = value.toByte()
                if (pos == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                pos++
                val delta = key!![keyIndex]
                keyIndex++
                value += delta
            }
        }

        @JvmStatic
        fun loadTable() {
            val chars = CharArray(1117)
            ByteBuffer.wrap("".toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(chars, 0, 1117)
            table = chars
            tableSeed = 6047094618109970008L
        }

        @JvmStatic
        fun initTableKeys() {
            nameKey = byteArrayOf()
        }
    }

    /**
     * These are class-wide fields. initialized is shared by every ApiClient, and seed and nameKey
     * feed decode, which the instance init block calls.
     */
    companion object {
        @JvmField
        var instance: ApiClient? = null

        @JvmField
        var seed: Long = 0

        @JvmField
        var nameKey: ByteArray? = null

        @JvmField
        var initialized = false

        /**
         * This runs when the class is initialized, before any constructor. That is why decode
         * already has its key and seed when the logger is named.
         */
        init {
            initKeys()
            initSeed()
        }

        // 單例模式獲取實例
        @JvmStatic
        fun getInstance(): ApiClient {
            if (instance == null) {
                synchronized(ApiClient::class.java) {
                    if (instance == null) {
                        instance = ApiClient()
                    }
                }
            }
            return instance!!
        }

        /**
         * 根據環境選擇對應的 API URL
         * @return Pair<baseUrl, pin>
         */
        @JvmStatic
        fun resolveEndpoint(i: Int): Pair<String, String> {
            val env: String = ConfigProvider.getEnvironmentName()
            return when (i) {
                101 -> when (env) {
                    "" -> EndpointTable.api101Env1
                    "" -> EndpointTable.api101Env2
                    "" -> EndpointTable.api101Env3
                    "" -> EndpointTable.api101Env4
                    else -> EndpointTable.api8Env3
                }

                8 -> when (env) {
                    "" -> EndpointTable.api8Env1
                    "" -> EndpointTable.api8Env2
                    "" -> EndpointTable.api8Env3
                    "" -> EndpointTable.api8Env4
                    else -> EndpointTable.api8Env3
                }

                9 -> when (env) {
                    "" -> EndpointTable.api9Env1
                    "" -> EndpointTable.api9Env2
                    "" -> EndpointTable.api9Env3
                    "" -> EndpointTable.api9Env4
                    else -> EndpointTable.api8Env3
                }

                10 -> when (env) {
                    "" -> EndpointTable.api10Env1
                    "" -> EndpointTable.api10Env2
                    "" -> EndpointTable.api10Env3
                    "" -> EndpointTable.api10Env4
                    else -> EndpointTable.api8Env3
                }

                11 -> when (env) {
                    "" -> EndpointTable.api11Env1
                    "" -> EndpointTable.api11Env2
                    "" -> EndpointTable.api11Env3
                    "" -> EndpointTable.api11Env4
                    else -> EndpointTable.api8Env3
                }

                12 -> when (env) {
                    "" -> EndpointTable.api12Env1
                    "" -> EndpointTable.api12Env2
                    "" -> EndpointTable.api12Env3
                    "" -> EndpointTable.api12Env4
                    else -> EndpointTable.api8Env3
                }

                else -> EndpointTable.api8Env3
            }
        }

        @JvmStatic
        fun initSeed() {
            seed = -2196922774152566837L
        }

        // 以反射呼叫逐字解出加密字串，結果寫入 out[0]
        @JvmStatic
        fun decode(s: String, key: Int, out: Array<Any?>) {
            val chars = s.toCharArray()
            val state = DecodeState3()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                val mapped = try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[337702989]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(57487.toChar(), 19, 560) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        resolveMethodName(1, 0, 0, name)
                        method = type.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        cache[337702989] = method
                    }
                    (method as Method).invoke(null, chars[index].code, state, state) as Long
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                // Each mapped Long is xored with seed xor the constant. In the second loop only
                // its low 16 bits become a character.
                values[index] = mapped xor (seed xor 0x86e85c4825311693UL.toLong())
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[-44127363]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(10981.toChar(), 19, 653) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        resolveMethodName(0, 0, 0, name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-44127363] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                result[index] = values[index].toInt().toChar()
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[-44127363]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(10981.toChar(), 19, 653) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        resolveMethodName(0, 0, 0, name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache[-44127363] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            out[0] = String(result)
        }

        // 由金鑰位元組組出反射方法名稱，結果寫入 out[0]
        @JvmStatic
        fun resolveMethodName(s: Short, i: Int, s2: Short, out: Array<Any?>) {
            val tripled = i * 3
            var keyIndex = 4 - s2 * 4
            var value = 121 - s
            val bytes = ByteArray(1 - tripled)
            val last = 0 - tripled
            val key = nameKey
            var pos = 0
            // When nameKey is null, value is replaced by keyIndex + last and the index moves up by
            // one.
            if (key == null) {
                value = keyIndex + last
                keyIndex++
            }
            while (true) {
                bytes[pos] = value.toByte()
                if (pos == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                pos++
                value += key!![keyIndex]
                keyIndex++
            }
        }

        @JvmStatic
        fun initKeys() {
            nameKey = byteArrayOf()
        }
    }
}
