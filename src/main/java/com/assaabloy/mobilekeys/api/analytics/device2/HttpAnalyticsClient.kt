/*
 * Sends analytics HTTP requests through an OkHttpClient and turns each response into a
 * StatusResult, logging the outcome. send parses the endpoint, buildCall assembles the request
 * (two fixed headers, then the caller's headers, then a body chosen by category), the call runs
 * synchronously, and buildResult reads the code and body and hands them to logResponse. Header
 * texts, log formats and reflected class and member names are built at run time by the companion's
 * decoders from tables and keys set in its init block; reflected methods are cached in
 * ReflectionCache under fixed int keys. verifyEnvironment is a separate static check on a Context
 * that returns a four-slot array. The companion counters stateA, stateB, decoderStateA and
 * decoderStateB are shared by all instances and are only read to choose between branches.
 */
package com.assaabloy.mobilekeys.api.analytics.device2

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import arith.IntMixer
import com.assaabloy.lorvotor.api.analytics.device.ComponentProcessor
import com.assaabloy.mobilekeys.api.analytics.core.errors.AnalyticsException
import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.codec.cursor.CharCursor
import com.codec.cursor.DecodeState3
import com.guard.runtime.reflect.MemberLookup
import java.io.IOException
import java.lang.reflect.Method
import java.net.URL
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Handles communication with analytics endpoints using OkHttp.
 */
class HttpAnalyticsClient private constructor(marker: Byte) : EventConstants {

    /**
     * Both public constructors funnel into the private Byte constructor, so the logger and client
     * initialisers below run however an instance is created.
     */
    constructor(marker: Char) : this(0.toByte())

    constructor() : this('\u0000')

    /**
     * The logger comes from a static factory method found by reflection: the Method is fetched
     * from ReflectionCache under a fixed int key, resolved only when the cache has no entry, and
     * invoked with this class as its single argument.
     */
    private val logger: Log4KeysLogger = try {
        val args = arrayOf<Any?>(HttpAnalyticsClient::class.java)
        val cache = ReflectionCache.cache
        var method: Any? = cache.get(358260692)
        if (method == null) {
            // resolveClass takes a char and two ints, and its result is cast to Class; the factory
            // is then looked up on that class with a single Class parameter.
            method = (ReflectionCache.resolveClass((ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                755 - (ViewConfiguration.getPressedStateDuration() shr 16),
                TextUtils.indexOf("", "") + 43) as Class<*>).getMethod("", Class::class.java)
            // Storing the resolved Method lets later instances skip resolveClass and getMethod and
            // reuse the same handle.
            cache.put(358260692, method)
        }
        (method as Method).invoke(null, *args) as Log4KeysLogger
    } catch (e: Throwable) {
        // Method.invoke wraps anything the target throws in InvocationTargetException; rethrowing
        // its cause surfaces the factory's own exception, and e itself is rethrown when it has no
        // cause. The same unwrap follows every reflective call in this class.
        throw e.cause ?: e
    }

    /**
     * Each HttpAnalyticsClient builds its own OkHttpClient, so connection pools and dispatchers
     * are not shared between instances.
     */
    private val client: OkHttpClient = run {
        // Only the MODERN_TLS spec is listed, so OkHttp refuses cleartext http URLs when the call
        // runs, and TLS handshakes are limited to that spec's versions and cipher suites.
        val spec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).build()
        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.MILLISECONDS
        // Timeouts are in milliseconds: 10 s to connect, 20 s between reads and 10 s between
        // writes; a timeout surfaces as an IOException that send wraps in AnalyticsException.
        builder.connectTimeout(10000L, unit)
        builder.readTimeout(20000L, unit)
        builder.writeTimeout(10000L, unit)
        // Redirects are followed, including hops between http and https, though an http hop still
        // fails against the TLS-only connection specs.
        builder.followRedirects(true)
        builder.followSslRedirects(true)
        // OkHttp may retry on a new route after a connection failure, so one send can open more
        // than one connection.
        builder.retryOnConnectionFailure(true)
        builder.connectionSpecs(listOf(spec))
        builder.build()
    }

    /** Build request for the given category and body. */
    private fun buildCall(
        category: EventConstants.Category,
        uri: URL,
        content: String?,
        headers: Map<String, String>
    ): Call {
        // The blocks below derive decoder arguments from platform calls and decode two fixed
        // header names and values, which are added before the caller's headers.
        val builder = Request.Builder()
        builder.url(uri)
        // mask is 1 minus the sign of the scroll friction, so a positive friction gives 0 and zero
        // gives 1.
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val mask = (1 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1)).toByte()
        val step = -1383250369 - View.getDefaultSize(0, 0)
        val delta = (KeyEvent.getModifierMetaStateMask().toByte() + 1).toShort()
        val offset = -1313260944 + View.MeasureSpec.getSize(0)
        val lengthCode = 7 - TextUtils.indexOf("", "", 0, 0)
        val firstName = arrayOfNulls<Any>(1)
        // Each decoder writes its string into slot 0 of a one-element array, which serves as an
        // out parameter.
        decodeIndexed(mask, step, delta, offset, lengthCode, firstName)
        val headerName = firstName[0] as String
        val pointLength = PointF.length(0f, 0f)
        // PointF.length(0, 0) is 0, so its sign is 0 and the first header value is decoded with
        // length 16.
        val valueLength = 16 - (if (pointLength > 0f) 1 else if (pointLength == 0f) 0 else -1)
        val valueOffset = TextUtils.indexOf("", "") + 18
        val valueKey = (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
        val firstValue = arrayOfNulls<Any>(1)
        decodeChars(valueLength, valueOffset, valueKey, firstValue)
        // Request.Builder.addHeader keeps earlier values, so both fixed headers stay on the
        // request even if the caller's map repeats their names.
        builder.addHeader(headerName, firstValue[0] as String)
        val secondNameLength = Process.getGidForName("") + 7
        val secondNameOffset = View.getDefaultSize(0, 0) + 34
        val secondNameKey = (10915 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()
        val secondName = arrayOfNulls<Any>(1)
        decodeChars(secondNameLength, secondNameOffset, secondNameKey, secondName)
        val secondHeaderName = secondName[0] as String
        // Color.green(0) is 0, so the second header value is also 16 chars long.
        val secondValueLength = 16 - Color.green(0)
        val maxVolume = AudioTrack.getMaxVolume()
        val secondValueOffset = (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) + 17
        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        val secondValueKey =
            (-1 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toChar()
        val secondValue = arrayOfNulls<Any>(1)
        decodeChars(secondValueLength, secondValueOffset, secondValueKey, secondValue)
        builder.addHeader(secondHeaderName, secondValue[0] as String)
        // Caller headers are appended in map iteration order; a name already present gets a second
        // value instead of replacing the first. OkHttp throws IllegalArgumentException for header
        // names or values with characters it rejects, which send wraps in AnalyticsException.
        headers.forEach { entry -> builder.addHeader(entry.key, entry.value) }
        // GET is the only category sent without a body; every other category gets a RequestBody,
        // since OkHttp's Request.Builder.method rejects a body for GET and a null body for methods
        // such as POST and PUT.
        val bodyless = EventConstants.Category.GET
        var body: RequestBody? = null
        if (category != bodyless) {
            var created = false
            if (content != null) {
                // The shared counter's parity chooses between the two branches below; the second
                // one turns non-empty content into the body and advances stateA.
                val flow = stateA + 73
                stateB = flow % 128
                if (flow % 2 == 0) {
                    val contentLength = content.length
                    val unused = 84 / 0
                    if (contentLength != 0) {
                        body = content.toRequestBody(null)
                        stateA = (stateB + 1) % 128
                        created = true
                    }
                } else if (content.length != 0) {
                    // toRequestBody(null) encodes the string as UTF-8 with no media type, so
                    // OkHttp sets no Content-Type here; a caller that needs one passes it in
                    // headers.
                    body = content.toRequestBody(null)
                    stateA = (stateB + 1) % 128
                    created = true
                }
            }
            // Null or empty content on a non-GET category falls through to a zero-length body,
            // e.g. a POST with content "" is sent with Content-Length 0.
            if (!created) {
                stateA = (stateB + 109) % 128
                val empty = ByteArray(0)
                body = empty.toRequestBody(null)
            }
        }
        // The enum constant's name is sent verbatim as the HTTP method token, so each Category
        // name must match the method it stands for.
        builder.method(category.name, body)
        // Returns an unexecuted Call; send runs it with execute on the calling thread.
        return client.newCall(builder.build())
    }

    /**
     * Sends one request and returns its status code and body text. Parsing, building, executing
     * and reading all sit in one try, so any Exception along the way, such as
     * MalformedURLException for a bad endpoint or an IOException from OkHttp, reaches the caller
     * as AnalyticsException with the original message and cause. Because execute blocks until the
     * response headers arrive, this must not run on Android's main thread.
     */
    fun send(
        endpoint: String,
        payload: String?,
        method: EventConstants.Category,
        headers: Map<String, String>
    ): StatusResult {
        val formatLength = TextUtils.lastIndexOf("", '0', 0) + 19
        val formatOffset = ViewConfiguration.getTouchSlop() shr 8
        val formatKey = (ImageFormat.getBitsPerPixel(0) + 39315).toChar()
        val format = arrayOfNulls<Any>(1)
        decodeChars(formatLength, formatOffset, formatKey, format)
        // The debug line takes the method name and endpoint and is written before any network
        // work, so it appears even when the request then fails.
        logger.debug(format[0] as String, method.name, endpoint)

        val result: StatusResult
        try {
            // buildResult takes its inputs packed in an array: slot 0 this client, slot 1 the
            // executed Response, slot 2 the parsed URL.
            val args = arrayOfNulls<Any>(3)
            args[0] = this
            // A malformed endpoint throws here, before any request is built or sent.
            val target = URL(endpoint)
            // execute returns once the response headers are in; the body is read later inside
            // buildResult.
            args[1] = buildCall(method, target, payload, headers).execute()
            args[2] = target
            // buildResult returns a StatusResult on every path that does not throw, so the cast
            // back from Any holds.
            result = buildResult(args, 1861196556, -1861196556, System.identityHashCode(this)) as StatusResult
        } catch (e: Exception) {
            // e.message can be null, in which case the AnalyticsException has no message; the
            // cause keeps the original stack trace.
            throw AnalyticsException(e.message, e)
        }
        stateA = (stateB + 71) % 128
        return result
    }

    /**
     * Same packing as in send: this client, the response and the target go to buildResult, which
     * reads, logs and converts the response; the declared IOException comes from reading the body.
     */
    @Throws(IOException::class, AnalyticsException::class)
    private fun toResult(response: Response, target: URL): StatusResult =
        buildResult(arrayOf(this, response, target), 1861196556, -1861196556,
            System.identityHashCode(this)) as StatusResult

    /**
     * 200, 201, 202 and 204 count as success and are logged at debug level; every other code,
     * including other 2xx such as 203 or 206, is logged at warn level.
     */
    private fun logResponse(target: URL, code: Int, msg: String?) {
        when (code) {
            200, 201, 202, 204 -> {
                stateA = (stateB + 17) % 128
                val mask = TextUtils.indexOf("", "", 0, 0).toByte()
                val step = -1383250377 - TextUtils.lastIndexOf("", '0', 0, 0)
                val elapsed = SystemClock.elapsedRealtimeNanos()
                val delta = (1 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)).toShort()
                val offset = -1313260934 - ImageFormat.getBitsPerPixel(0)
                val lengthCode = (ViewConfiguration.getWindowTouchSlop() shr 8) + 34
                val format = arrayOfNulls<Any>(1)
                decodeIndexed(mask, step, delta, offset, lengthCode, format)
                // Success lines receive the status code, the URL text and the body text, in that
                // order.
                logger.debug(format[0] as String, code, target.toString(), msg)
                val flow = stateB + 87
                stateA = flow % 128
                if (flow % 2 != 0) {
                    throw NullPointerException()
                }
            }
            else -> {
                val length = TextUtils.lastIndexOf("", '0') + 79
                val offset = 40 - (ViewConfiguration.getPressedStateDuration() shr 16)
                val key = (9292 - TextUtils.lastIndexOf("", '0')).toChar()
                val format = arrayOfNulls<Any>(1)
                decodeChars(length, offset, key, format)
                // Warnings receive the URL first, then the code and body, the reverse of the
                // success order; msg is null when the response had no body.
                logger.warn(format[0] as String, target.toString(), code, msg)
            }
        }
    }

    /**
     * The companion holds the tables, keys and counters shared by every instance; init fills them
     * before any decoder can run, since the decoders read these fields directly.
     */
    companion object {
        // 0xd6d35beeb685e1d4 as a signed long
        private const val TABLE_KEY = -0x292ca411497a1e2cL

        /**
         * nameTable feeds decodeName, and verifyEnvironment also derives decodeName arguments from
         * its size and entries; methodNameTable feeds decodeMethodName.
         */
        private var nameTable: ByteArray? = null
        private var nameTableSeed = 0
        private var methodNameTable: ByteArray? = null
        private var methodNameTableSeed = 0
        /**
         * shortTable is read by decodeIndexed only when byteTable is null.
         */
        private var shortTable: ShortArray? = null
        /**
         * All four counters are plain statics advanced modulo 128; their parity picks branches in
         * the decoders, the request methods and verifyEnvironment.
         */
        private var decoderStateA = 0
        private var decoderStateB = 0
        private var stateA = 0
        private var stateB = 0
        /**
         * charTable and charKey are inputs to decodeChars; offsetKey, lengthKey, stepKey and
         * byteTable are inputs to decodeIndexed.
         */
        private var charTable: CharArray? = null
        private var charKey = 0L
        private var offsetKey = 0
        private var lengthKey = 0
        private var stepKey = 0
        private var byteTable: ByteArray? = null

        /**
         * The method name table is set up first, then the name table, each followed by its
         * counters being reset to 0 and 1.
         */
        init {
            initMethodNameTable()
            decoderStateA = 0
            decoderStateB = 1
            initNameTable()
            stateA = 0
            stateB = 1
            charTable = charArrayOf()
            // These keys are fixed inputs to every decoder call; changing one changes what those
            // decoders produce.
            charKey = 7279061268251107218L
            offsetKey = -121428924
            lengthKey = -1232739887
            stepKey = -453551152
            byteTable = byteArrayOf()
        }

        /**
         * Public and JvmStatic, so a later call replaces nameTable and changes the size that
         * verifyEnvironment feeds into decodeName.
         */
        @JvmStatic
        fun initNameTable() {
            nameTable = byteArrayOf()
            nameTableSeed = 181
        }

        /**
         * Likewise resets methodNameTable, which every decodeMethodName call reads.
         */
        @JvmStatic
        fun initMethodNameTable() {
            methodNameTable = byteArrayOf()
            methodNameTableSeed = 42
        }

        /** Reads the response of args[1] for the client in args[0], logs it against the URL in args[2]. */
        @JvmStatic
        fun buildResult(args: Array<Any?>, seed: Int, inverseSeed: Int, identity: Int): Any {
            // Each slot is cast to its expected type, so an array in the wrong order fails here
            // with ClassCastException.
            val owner = args[0] as HttpAnalyticsClient
            val response = args[1] as Response
            val target = args[2] as URL
            var counter = stateA
            stateB = (counter + 109) % 128
            // The status code is read before the body, so it is known even when reading the body
            // fails.
            val code = response.code
            val responseBody: ResponseBody? = response.body
            val msg: String?
            if (responseBody != null) {
                counter += 119
                stateB = counter % 128
                // ResponseBody.string reads the whole body into memory, decodes it with the
                // response charset (UTF-8 by default) and closes the body, so the body can be read
                // only once.
                msg = responseBody.string()
            } else {
                // A response without a body leaves msg null, and the StatusResult carries that
                // null.
                msg = null
            }
            // Logging runs before the result is built, so an exception from logResponse leaves the
            // caller without a StatusResult.
            owner.logResponse(target, code, msg)
            return StatusResult(code, msg)
        }

        /** Decodes an obfuscated string from the char table into out[0]. */
        private fun decodeChars(length: Int, offset: Int, key: Char, out: Array<Any?>) {
            // Decoding takes two passes over length positions: each table char is first mapped and
            // mixed into values, then values are narrowed to chars. The cursor's position is the
            // loop variable, but only the reflective two-argument call moves it, so both loops
            // rely on that call to end.
            val cursor = CharCursor()
            // One Long per output char; a length of 0 skips both passes and yields an empty
            // string.
            val values = LongArray(length)
            cursor.position = 0
            while (true) {
                val index = cursor.position
                if (index >= length) {
                    val chars = CharArray(length)
                    cursor.position = 0
                    decoderStateB = (decoderStateA + 21) % 128
                    while (true) {
                        val position = cursor.position
                        if (position >= length) {
                            out[0] = String(chars)
                            return
                        }
                        decoderStateB = (decoderStateA + 125) % 128
                        // Only the low 16 bits of each mixed Long survive, e.g. 0x10041 becomes
                        // the char 0x41.
                        chars[position] = values[position].toInt().toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = cursor
                            // The same cursor goes into both argument slots; the method cached
                            // under -1271829362 is the one that advances it, shared with the first
                            // pass.
                            args[0] = cursor
                            val cache = ReflectionCache.cache
                            var method: Any? = cache.get(-1271829362)
                            if (method == null) {
                                val minVolume = AudioTrack.getMinVolume()
                                val cls = ReflectionCache.resolveClass(
                                    (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1).toChar(),
                                    KeyEvent.normalizeMetaState(0) + 1286,
                                    27 - (Process.myPid() shr 22)) as Class<*>
                                // The lookup name comes from decodeMethodName with count 0, which
                                // always yields a one-char name.
                                val b: Byte = 0
                                val b1 = (b + 1).toByte()
                                val name = arrayOfNulls<Any>(1)
                                decodeMethodName(b.toShort(), b1.toShort(), (-b1).toByte().toShort(), name)
                                method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                                cache.put(-1271829362, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                val flow = decoderStateA + 93
                decoderStateB = flow % 128
                if (flow % 2 == 0) {
                    val source = charTable!![offset / index]
                    val cache = ReflectionCache.cache
                    val mapped: Long
                    try {
                        // The table char's code goes through a cached one-int static method; its
                        // Long result is then mixed with the cursor position, charKey and the
                        // caller's key by a cached four-argument static method.
                        val args = arrayOf<Any?>(source.code)
                        var method: Any? = cache.get(-1686882066)
                        if (method == null) {
                            val cls = ReflectionCache.resolveClass((Color.alpha(0) + 47457).toChar(),
                                View.combineMeasuredStates(0, 0) + 1149,
                                Gravity.getAbsoluteGravity(0, 0) + 19) as Class<*>
                            val b: Byte = 0
                            val b1 = b
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(b.toShort(), b1.toShort(), (b1 - 1).toByte().toShort(), name)
                            method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache.put(-1686882066, method)
                        }
                        mapped = (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // position is the cursor value for this char and reaches the mixer as a Long
                    // alongside charKey and the key's char code.
                    val position = cursor.position.toLong()
                    val seed = charKey
                    val decoded: Long
                    try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = key.code
                        args[2] = seed
                        args[1] = position
                        args[0] = mapped
                        var method: Any? = cache.get(-489853958)
                        if (method == null) {
                            val c2 = (58377 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar()
                            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val cls = ReflectionCache.resolveClass(c2,
                                (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 1020,
                                66 - AndroidCharacter.getMirror('0').code) as Class<*>
                            val b1: Byte = 0
                            val b2 = (b1 + 2).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(b1.toShort(), b2.toShort(), (b2 - 3).toByte().toShort(), name)
                            val longType = Long::class.javaPrimitiveType
                            method = cls.getMethod(name[0] as String, longType, longType, longType,
                                Int::class.javaPrimitiveType)
                            cache.put(-489853958, method)
                        }
                        decoded = (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // values is indexed by the position read at the top of the loop, before the
                    // cursor call below moves it.
                    values[index] = decoded
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method: Any? = cache.get(-1271829362)
                        if (method == null) {
                            val cls = ReflectionCache.resolveClass(
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                                1285 - TextUtils.indexOf("", '0'),
                                View.combineMeasuredStates(0, 0) + 27) as Class<*>
                            val b1: Byte = 0
                            val b2 = (b1 + 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(b1.toShort(), b2.toShort(), (-b2).toByte().toShort(), name)
                            method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache.put(-1271829362, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    // In this branch the source char is charTable[offset + index], so offset marks
                    // where the string starts in the table and length chars must exist from there.
                    val source = charTable!![offset + index]
                    val cache = ReflectionCache.cache
                    val mapped: Long
                    try {
                        val args = arrayOf<Any?>(source.code)
                        var method: Any? = cache.get(-1686882066)
                        if (method == null) {
                            val cls = ReflectionCache.resolveClass((Color.alpha(0) + 47457).toChar(),
                                1149 - (ViewConfiguration.getPressedStateDuration() shr 16),
                                MotionEvent.axisFromString("") + 20) as Class<*>
                            val b: Byte = 0
                            val b1 = b
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(b.toShort(), b1.toShort(), (b1 - 1).toByte().toShort(), name)
                            method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache.put(-1686882066, method)
                        }
                        mapped = (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val position = cursor.position.toLong()
                    val seed = charKey
                    val decoded: Long
                    try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = key.code
                        args[2] = seed
                        args[1] = position
                        args[0] = mapped
                        var method: Any? = cache.get(-489853958)
                        if (method == null) {
                            val cls = ReflectionCache.resolveClass((View.resolveSize(0, 0) + 58377).toChar(),
                                1021 - (Process.myTid() shr 22),
                                18 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)) as Class<*>
                            val b1: Byte = 0
                            val b2 = (b1 + 2).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(b1.toShort(), b2.toShort(), (b2 - 3).toByte().toShort(), name)
                            val longType = Long::class.javaPrimitiveType
                            method = cls.getMethod(name[0] as String, longType, longType, longType,
                                Int::class.javaPrimitiveType)
                            cache.put(-489853958, method)
                        }
                        decoded = (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[index] = decoded
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method: Any? = cache.get(-1271829362)
                        if (method == null) {
                            val c2 = (Process.myTid() shr 22).toChar()
                            val classIndex = TextUtils.indexOf("", "", 0, 0) + 1286
                            val minVolume = AudioTrack.getMinVolume()
                            val cls = ReflectionCache.resolveClass(c2, classIndex,
                                27 - (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1)) as Class<*>
                            val b1: Byte = 0
                            val b2 = (b1 + 1).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeMethodName(b1.toShort(), b2.toShort(), (-b2).toByte().toShort(), name)
                            method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache.put(-1271829362, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
        }

        /** Decodes an obfuscated string from the byte or short table into out[0]. */
        private fun decodeIndexed(mask: Byte, step: Int, delta: Short, offset: Int, lengthCode: Int, out: Array<Any?>) {
            // The length comes from a cached static method of two ints applied to lengthCode and
            // lengthKey. A result of -1 lets the length be read from the tables instead when the
            // decoder counter's parity allows; any final length of 0 or less yields an empty
            // string.
            val state = DecodeState3()
            val builder = StringBuilder()
            val lengthSeed = lengthKey
            var length: Int
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = lengthSeed
                args[0] = lengthCode
                val cache = ReflectionCache.cache
                var method: Any? = cache.get(1387733312)
                if (method == null) {
                    val c = ExpandableListView.getPackedPositionType(0L).toChar()
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val cls = ReflectionCache.resolveClass(c,
                        941 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1),
                        16 - (ViewConfiguration.getFadingEdgeLength() shr 16)) as Class<*>
                    val intType = Int::class.javaPrimitiveType
                    method = cls.getMethod("", intType, intType)
                    cache.put(1387733312, method)
                }
                length = (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val fromTable: Boolean
            if (length == -1) {
                val flow = decoderStateA + 107
                decoderStateB = flow % 128
                fromTable = flow % 2 != 0
            } else {
                fromTable = false
            }
            // fromTable needs both a -1 length and an odd decoder counter after adding 107.
            if (fromTable) {
                val flow = decoderStateB + 103
                decoderStateA = flow % 128
                if (flow % 2 != 0) {
                    throw NullPointerException()
                }
                // Each byteTable entry goes through a cached one-int static method into a copy
                // before the stored length is read.
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val copy = ByteArray(size)
                    for (index in 0 until size) {
                        val value = table[index]
                        val mapped: Byte
                        try {
                            val args = arrayOf<Any?>(value.toInt())
                            val cache = ReflectionCache.cache
                            var method: Any? = cache.get(42343022)
                            if (method == null) {
                                val cls = ReflectionCache.resolveClass(
                                    ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 31443).toChar(),
                                    1804 - Color.blue(0),
                                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 19) as Class<*>
                                val b2: Byte = 0
                                val name = arrayOfNulls<Any>(1)
                                decodeMethodName(b2.toShort(), (b2.toInt() or 0x2f).toByte().toShort(),
                                    (-1).toShort(), name)
                                method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                                cache.put(42343022, method)
                            }
                            mapped = (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        copy[index] = mapped
                    }
                    table = copy
                }
                if (table != null) {
                    val source = byteTable
                    val offsetSeed = offsetKey
                    val position: Int
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = offsetSeed
                        args[0] = offset
                        val cache = ReflectionCache.cache
                        var method: Any? = cache.get(1387733312)
                        if (method == null) {
                            val cls = ReflectionCache.resolveClass((Process.myPid() shr 22).toChar(),
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 940,
                                16 - (ViewConfiguration.getTapTimeout() shr 16)) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = cls.getMethod("", intType, intType)
                            cache.put(1387733312, method)
                        }
                        // The stored length's position in byteTable comes from the same two-int
                        // method used for lengthCode, applied to offset and offsetKey.
                        position = (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The stored length is the table byte XOR the key's low 8 bits plus lengthKey
                    // XOR the key's low 32 bits, truncated to a byte, so a sum above 127 wraps
                    // negative and yields an empty string.
                    length = ((source!![position].toLong() xor TABLE_KEY).toInt().toByte() +
                        (lengthKey.toLong() xor TABLE_KEY).toInt()).toByte().toInt()
                } else {
                    // Without a byte table the length is computed the same way from shortTable,
                    // but truncated to 16 bits.
                    length = ((shortTable!![offset + (offsetKey.toLong() xor TABLE_KEY).toInt()].toLong()
                        xor TABLE_KEY).toInt().toShort() + (lengthKey.toLong() xor TABLE_KEY).toInt()).toShort().toInt()
                }
            }
            // Lengths of 0 or less, including a -1 left on the non-table path, produce an empty
            // string without touching the tables.
            if (length > 0) {
                // start is offset + length - 2 plus a key-derived shift, e.g. offset 100 and
                // length 5 with no shift give 103; later chars are read at decreasing positions
                // through state.offset--.
                val start = offset + length - 2 + (offsetKey.toLong() xor TABLE_KEY).toInt()
                val adjust: Int
                if (fromTable) {
                    var flow = decoderStateB
                    val next = flow + 9
                    decoderStateA = next % 128
                    adjust = if (next % 2 != 0) 0 else 1
                    flow += 19
                    decoderStateA = flow % 128
                } else {
                    adjust = 0
                }
                // adjust is 1 only on the table path when the decoder counter plus 9 is even,
                // moving the start one entry higher.
                state.offset = start + adjust
                val stepSeed = stepKey
                val appended: Any
                try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = stepSeed
                    args[1] = step
                    args[0] = state
                    val cache = ReflectionCache.cache
                    var method: Any? = cache.get(931731501)
                    if (method == null) {
                        val elapsed = SystemClock.elapsedRealtimeNanos()
                        val maxVolume = AudioTrack.getMaxVolume()
                        val cls = ReflectionCache.resolveClass(
                            ((if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) - 1).toChar(),
                            (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) + 585,
                            54 - (ViewConfiguration.getPressedStateDuration() shr 16)) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        method = cls.getMethod("", Any::class.java, intType, intType, Any::class.java)
                        cache.put(931731501, method)
                    }
                    // A cached four-argument static method receives the state, step, stepKey and
                    // builder; after it returns, state.current is appended as the first char and
                    // becomes the base for the running sum below.
                    appended = (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(state.current)
                state.previous = state.current
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val copy = ByteArray(size)
                    for (index in 0 until size) {
                        copy[index] = (table[index].toLong() xor TABLE_KEY).toInt().toByte()
                    }
                    table = copy
                }
                // readBytes is true exactly when byteTable is non-null, and it picks byte or short
                // entries for the rest of the string.
                val readBytes = table != null
                var counter = 1
                while (true) {
                    state.index = counter
                    if (state.index >= length) {
                        break
                    }
                    if (readBytes) {
                        // Each further char is the previous char plus ((entry + delta) xor mask),
                        // where entry is the table value XOR the key's low bits; e.g. previous 97,
                        // entry 3, delta 1 and mask 0 give 97 + 4 = 101. Byte sums are truncated,
                        // so one step moves by -128 to 127.
                        val b1 = (byteTable!![state.offset--].toLong() xor TABLE_KEY).toInt().toByte()
                        state.current = (state.previous.code + ((b1 + delta).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        // Short entries allow steps of -32768 to 32767, and toChar keeps the low
                        // 16 bits of the sum.
                        val s1 = (shortTable!![state.offset--].toLong() xor TABLE_KEY).toInt().toShort()
                        state.current = (state.previous.code + ((s1 + delta).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    counter = state.index + 1
                }
            }
            // A string, possibly empty, is always written, so callers can cast out[0] without a
            // null check.
            out[0] = builder.toString()
        }

        /** Decodes a name from the name table into out[0]. */
        private fun decodeName(seed: Byte, start: Short, count: Byte, out: Array<Any?>) {
            val table = nameTable
            // size is 1 - 3 * count, so count 0 gives one byte and -4 gives 13; a positive count
            // makes the size negative, and ByteArray then throws NegativeArraySizeException.
            val size = 1 - count * 3
            // Each byte is a running sum: the first is seed + 97, and each later one adds the next
            // table entry, starting at start * 2 + 4, e.g. start 1 begins at entry 6.
            var value = seed + 97
            var index = start * 2 + 4
            val bytes = ByteArray(size)
            var position: Int
            if (table == null) {
                value += index
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == size) {
                    // Only the low 8 bits of each sum are stored, and ISO-8859-1 maps each byte to
                    // the char of the same value 0 to 255, so each byte gives exactly one char.
                    out[0] = String(bytes, 0, bytes.size, Charsets.ISO_8859_1)
                    return
                }
                value += table!![index]
                index++
                position = next
            }
        }

        /** Decodes a method name from the method name table into out[0]. */
        private fun decodeMethodName(count: Short, seed: Short, start: Short, out: Array<Any?>) {
            // size is count * 3 + 1, so count 0 gives a one-char name and 2 gives seven chars; the
            // first byte is seed + 71, and each later byte subtracts the next table entry from the
            // running value.
            val size = count * 3 + 1
            var value = seed + 71
            var index = start + 4
            val table = methodNameTable
            val bytes = ByteArray(size)
            var position: Int
            if (table == null) {
                value = -value + index
                position = 0
            } else {
                position = 0
            }
            while (true) {
                // index is incremented before each read, so the first table entry used is start +
                // 5, e.g. entry 4 for start -1.
                index++
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == size) {
                    out[0] = String(bytes, 0, bytes.size, Charsets.ISO_8859_1)
                    return
                }
                value = -table!![index] + value
                position = next
            }
        }

        /** Runs the reflective checks for the given context and packs the code and their result. */
        @JvmStatic
        fun verifyEnvironment(context: Context?, code: Int, extra: Int): Array<Any?> {
            // Every return path yields a four-slot array: slot 0 holds code, slot 1 holds code or
            // code XORed with 1 or 0xa, slot 2 is null, and slot 3 holds what a cached three-int
            // static method returns for extra, a flag and a value mixed from code. The flag is 16
            // exactly on the two paths where slot 1 differs from code, and 0 otherwise.
            var flow = stateB
            stateA = (flow + 79) % 128
            // A null context returns at once with slot 1 equal to code and flag 0, without running
            // any checks.
            if (context == null) {
                flow += 43
                stateA = flow % 128
                val result = arrayOfNulls<Any>(4)
                result[0] = IntArray(1)
                result[1] = IntArray(1)
                result[3] = IntArray(1)
                (result[0] as IntArray)[0] = code
                (result[1] as IntArray)[0] = code
                result[2] = null
                // mixed is built only from code and fixed constants, so the same code always gives
                // the same third argument.
                val inverted = code.inv()
                val mixed = ((code or 0x3931b73).inv() or 0x3001001) * 49 +
                    (((inverted or 0xf7401085.toInt()).inv() or 0x3931b73 or (0x8bfef7a or code).inv()) * -49 +
                        (((0x3931b73 or inverted).inv() or 0xf4400084.toInt()) * 98 + 272248008))
                val value: Int
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = mixed
                    args[1] = 0
                    args[0] = extra
                    val cache = ReflectionCache.cache
                    var method: Any? = cache.get(-92680163)
                    if (method == null) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val cls = ReflectionCache.resolveClass(
                            (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar(),
                            1843 - KeyEvent.getDeadChar(0, 0), (Process.myTid() shr 22) + 20) as Class<*>
                        // The lookup name comes from decodeName with seed equal to nameTable's
                        // size and start and count four less, so resizing nameTable changes which
                        // name is looked up.
                        val b = nameTable!!.size.toByte()
                        val b1 = (b - 4).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(b, b1.toShort(), b1, name)
                        val intType = Int::class.javaPrimitiveType
                        method = cls.getMethod(name[0] as String, intType, intType, intType)
                        cache.put(-92680163, method)
                    }
                    value = (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (result[3] as IntArray)[0] = value
                return result
            }
            val target: Any?
            try {
                // A class name and a no-arg method name are decoded, and that method is invoked on
                // the context to get target; lookup failures such as ClassNotFoundException
                // propagate to the caller.
                val mask = View.resolveSizeAndState(0, 0, 0).toByte()
                val step = -1383250339 + Color.blue(0)
                val delta = (TextUtils.indexOf("", '0', 0) + 1).toShort()
                val fraction = TypedValue.complexToFraction(0, 0f, 0f)
                val offset = (if (fraction > 0f) 1 else if (fraction == 0f) 0 else -1) - 1313260895
                val elapsed = SystemClock.elapsedRealtimeNanos()
                val lengthCode = 19 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)
                val className = arrayOfNulls<Any>(1)
                decodeIndexed(mask, step, delta, offset, lengthCode, className)
                val cls = Class.forName(className[0] as String)
                val methodMask = ExpandableListView.getPackedPositionType(0L).toByte()
                val methodStep = View.MeasureSpec.getSize(0) - 1383250333
                val methodDelta = TextUtils.getTrimmedLength("").toShort()
                val methodOffset = -1313260874 - Process.getGidForName("")
                val methodLengthCode = TextUtils.indexOf("", "", 0) + 13
                val methodName = arrayOfNulls<Any>(1)
                decodeIndexed(methodMask, methodStep, methodDelta, methodOffset, methodLengthCode, methodName)
                // getMethod finds only public methods, inherited ones included, and the call
                // passes the context as receiver with no arguments.
                target = cls.getMethod(methodName[0] as String).invoke(context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The holder class and field names come from decodeChars;
            // ComponentProcessor.readIntField reads that int field from target with the holder
            // class.
            val holderLength = 34 - (ViewConfiguration.getEdgeSlop() shr 16)
            val holderOffset = 118 - ((Process.getThreadPriority(0) + 20) shr 6)
            val holderKey = (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
            val holderName = arrayOfNulls<Any>(1)
            decodeChars(holderLength, holderOffset, holderKey, holderName)
            val holderClass = Class.forName(holderName[0] as String)
            val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val fieldLength = 6 - (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1)
            val fieldOffset = 152 - (KeyEvent.getMaxKeyCode() shr 16)
            val fieldKey = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 15519).toChar()
            val fieldName = arrayOfNulls<Any>(1)
            decodeChars(fieldLength, fieldOffset, fieldKey, fieldName)
            val checked: Array<Any?>
            // Only bit 0x2 of the field picks this branch; when it is set, slot 1 becomes code xor
            // 1 and flag 16 is passed.
            if ((ComponentProcessor.readIntField(target, fieldName[0] as String, holderClass) and 2) != 0) {
                checked = arrayOfNulls(4)
                checked[0] = IntArray(1)
                checked[1] = IntArray(1)
                checked[3] = IntArray(1)
                (checked[0] as IntArray)[0] = code
                (checked[1] as IntArray)[0] = code xor 1
                checked[2] = null
                val inverted = code.inv()
                val mixed = ((inverted or 0xb58e4f).inv() or 0xfb3d3407.toInt()) * 494 +
                    ((0xfbbdbe4f.toInt() or inverted) * 494 + 890400882)
                val value: Int
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = mixed
                    args[1] = 16
                    args[0] = extra
                    val cache = ReflectionCache.cache
                    var method: Any? = cache.get(-92680163)
                    if (method == null) {
                        val c3 = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                        val classIndex = 1843 - Color.red(0)
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val cls = ReflectionCache.resolveClass(c3, classIndex,
                            21 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1)) as Class<*>
                        val b = nameTable!!.size.toByte()
                        val b1 = (b - 4).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(b, b1.toShort(), b1, name)
                        val intType = Int::class.javaPrimitiveType
                        method = cls.getMethod(name[0] as String, intType, intType, intType)
                        cache.put(-92680163, method)
                    }
                    value = (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (checked[3] as IntArray)[0] = value
            } else {
                // With the bit clear, slot 1 stays equal to code and flag 0 is passed.
                checked = arrayOfNulls(4)
                checked[0] = IntArray(1)
                checked[1] = IntArray(1)
                checked[3] = IntArray(1)
                (checked[0] as IntArray)[0] = code
                (checked[1] as IntArray)[0] = code
                checked[2] = null
                val inverted = code.inv()
                val mixed = (0xde206f71.toInt() or inverted) * 754 +
                    (((0xff6d6f79.toInt() or code).inv() or (0xe3dfd3fe.toInt() or inverted).inv()) * -754 +
                        (((0xde206f71.toInt() or code).inv() or 0x929086 or (0xe34d4378.toInt() or code).inv()) * -754 +
                            1343479506))
                val value: Int
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = mixed
                    args[1] = 0
                    args[0] = extra
                    val cache = ReflectionCache.cache
                    var method: Any? = cache.get(-92680163)
                    if (method == null) {
                        val elapsed = SystemClock.elapsedRealtimeNanos()
                        val cls = ReflectionCache.resolveClass(
                            ((if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) - 1).toChar(),
                            1843 - Gravity.getAbsoluteGravity(0, 0),
                            20 - View.MeasureSpec.makeMeasureSpec(0, 0)) as Class<*>
                        val b = nameTable!!.size.toByte()
                        val b1 = (b - 4).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(b, b1.toShort(), b1, name)
                        val intType = Int::class.javaPrimitiveType
                        method = cls.getMethod(name[0] as String, intType, intType, intType)
                        cache.put(-92680163, method)
                    }
                    value = (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (checked[3] as IntArray)[0] = value
            }
            // code xor 1 always differs from code, so only the set-bit case returns here;
            // otherwise control moves on to the member checks.
            if ((checked[1] as IntArray)[0] != code) {
                return checked
            }
            val cache = ReflectionCache.cache
            val members: Set<*>
            try {
                var method: Any? = cache.get(-1309175216)
                if (method == null) {
                    val fraction = TypedValue.complexToFraction(0, 0f, 0f)
                    val cls = ReflectionCache.resolveClass(
                        (if (fraction > 0f) 1 else if (fraction == 0f) 0 else -1).toChar(),
                        1530 - ExpandableListView.getPackedPositionGroup(0L),
                        18 - Drawable.resolveOpacity(0, 0)) as Class<*>
                    val b = nameTable!!.size.toByte()
                    val b1 = (b - 4).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeName(b, b1.toShort(), b1, name)
                    method = cls.getMethod(name[0] as String)
                    cache.put(-1309175216, method)
                }
                // members is the Set returned by a cached no-arg static method; both hasMember
                // lookups search it with null as their third argument.
                members = (method as Method).invoke(null) as Set<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val firstOwner = ReflectionCache.resolveClass((TextUtils.lastIndexOf("", '0') + 1).toChar(),
                1530 - Color.red(0), (ViewConfiguration.getTapTimeout() shr 16) + 18) as Class<*>
            val bs = nameTable!!
            val b = (bs[2] + 1).toByte()
            val b1 = (b - 2).toByte()
            val firstMember = arrayOfNulls<Any>(1)
            decodeName(b, b1.toShort(), b1, firstMember)
            // The second owner and name are tried only when the first lookup finds nothing; found
            // is true if either matches.
            var found = MemberLookup.hasMember(firstOwner, firstMember[0] as String, null, members)
            if (!found) {
                val c4 = View.combineMeasuredStates(0, 0).toChar()
                val actionTimeoutAgain = ViewConfiguration.getGlobalActionKeyTimeout()
                val secondOwner = ReflectionCache.resolveClass(c4,
                    1531 - (if (actionTimeoutAgain < 0L) -1 else if (actionTimeoutAgain == 0L) 0 else 1),
                    17 - ExpandableListView.getPackedPositionChild(0L)) as Class<*>
                val b2 = bs.size.toByte()
                val b3 = (b2 - 4).toByte()
                val secondMember = arrayOfNulls<Any>(1)
                decodeName(b2, b3.toShort(), b3, secondMember)
                found = MemberLookup.hasMember(secondOwner, secondMember[0] as String, null, members)
            }
            // A match returns early only on API level 30, with slot 1 equal to code and flag 0; on
            // other levels control goes on to the property comparison.
            if (found && Build.VERSION.SDK_INT == 30) {
                val result = arrayOfNulls<Any>(4)
                result[0] = IntArray(1)
                result[1] = IntArray(1)
                result[3] = IntArray(1)
                (result[0] as IntArray)[0] = code
                (result[1] as IntArray)[0] = code
                result[2] = null
                val inverted = code.inv()
                val mixed = IntMixer.combine((inverted or 0x1a8f874d).inv() or 0xe04020a2.toInt(), 933,
                    ((0xe043a4ab.toInt() or inverted).inv() or 0x1a8f874d) * -933 + 2076036208, 214971597)
                val value: Int
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = mixed
                    args[1] = 0
                    args[0] = extra
                    var method: Any? = cache.get(-92680163)
                    if (method == null) {
                        val cls = ReflectionCache.resolveClass(View.getDefaultSize(0, 0).toChar(),
                            (Process.myTid() shr 22) + 1843,
                            TextUtils.getOffsetAfter("", 0) + 20) as Class<*>
                        val b2 = bs.size.toByte()
                        val b3 = (b2 - 4).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(b2, b3.toShort(), b3, name)
                        val intType = Int::class.javaPrimitiveType
                        method = cls.getMethod(name[0] as String, intType, intType, intType)
                        cache.put(-92680163, method)
                    }
                    value = (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (result[3] as IntArray)[0] = value
                return result
            }
            // equals is true only if the version-specific comparison passes; any Exception inside,
            // including a NullPointerException from a null property, makes it false.
            val equals: Boolean = try {
                // Up to API 33 a String lookup by a decoded key is compared with a decoded
                // expected string; above 33 a Long lookup is combined with code and tested
                // arithmetically.
                if (Build.VERSION.SDK_INT <= 33) {
                    val mask = View.resolveSizeAndState(0, 0, 0).toByte()
                    val step = -1383250322 + TextUtils.indexOf("", "", 0, 0)
                    val delta = (Process.getGidForName("") + 1).toShort()
                    val offset = -1313260829 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                    val lengthCode = (Process.myTid() shr 22) + 8
                    val keyName = arrayOfNulls<Any>(1)
                    decodeIndexed(mask, step, delta, offset, lengthCode, keyName)
                    val propertyKey = keyName[0] as String
                    val property: Any?
                    try {
                        val args = arrayOf<Any?>(propertyKey)
                        var method: Any? = cache.get(750495215)
                        if (method == null) {
                            val cls = ReflectionCache.resolveClass((Process.getGidForName("") + 15699).toChar(),
                                ExpandableListView.getPackedPositionType(0L) + 1642,
                                17 - TextUtils.lastIndexOf("", '0', 0)) as Class<*>
                            // decodeName with count 0 always yields a one-char name, built from
                            // the seed alone.
                            val b3: Byte = 3
                            val b4 = (b3 - 3).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(b3, b4.toShort(), b4, name)
                            method = cls.getMethod(name[0] as String, String::class.java)
                            cache.put(750495215, method)
                        }
                        property = (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val expectedMask = (ViewConfiguration.getWindowTouchSlop() shr 8).toByte()
                    val expectedStep = -1383250387 - View.MeasureSpec.getSize(0)
                    val expectedDelta = Drawable.resolveOpacity(0, 0).toShort()
                    val expectedOffset = -1313260817 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                    val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val expectedLengthCode = -3 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1)
                    val expected = arrayOfNulls<Any>(1)
                    decodeIndexed(expectedMask, expectedStep, expectedDelta, expectedOffset, expectedLengthCode, expected)
                    // Kotlin == on strings compares content, so the property must match the
                    // decoded text exactly, case included.
                    property!! == (expected[0] as String)
                } else {
                    val mask = KeyEvent.getDeadChar(0, 0).toByte()
                    val step = (ViewConfiguration.getFadingEdgeLength() shr 16) - 1383250389
                    val delta = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toShort()
                    val offset = View.MeasureSpec.getMode(0) - 1313260856
                    val lengthCode = 23 - KeyEvent.getDeadChar(0, 0)
                    val keyName = arrayOfNulls<Any>(1)
                    decodeIndexed(mask, step, delta, offset, lengthCode, keyName)
                    val propertyKey = keyName[0] as String
                    val longValue: Long
                    try {
                        val args = arrayOf<Any?>(propertyKey)
                        var method: Any? = cache.get(2028288649)
                        if (method == null) {
                            val c4 = (TextUtils.getOffsetAfter("", 0) + 64511).toChar()
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val cls = ReflectionCache.resolveClass(c4,
                                (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 1453,
                                Color.rgb(0, 0, 0) + 16777235) as Class<*>
                            // Here the name's seed and count come from entry 2 of nameTable minus
                            // 1, so this name depends on that entry.
                            val b3 = (bs[2] - 1).toByte()
                            val b4 = b3
                            val name = arrayOfNulls<Any>(1)
                            decodeName(b3, b4.toShort(), b4, name)
                            method = cls.getMethod(name[0] as String, String::class.java)
                            cache.put(2028288649, method)
                        }
                        // The result is cast to Long; a method returning another type throws
                        // ClassCastException, which the outer catch turns into false.
                        longValue = (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The Long and code are folded into l5 through fixed 64-bit arithmetic; its
                    // high and low 32-bit halves are each masked with a value mixed from code.
                    val l = -70864690L
                    val l1 = -783L
                    val l2 = -1L
                    val l3 = l xor l2
                    val l4 = code.toLong() xor l2
                    val l5 = 783 * (((longValue or l4) xor l2) or l3) +
                        (l1 * ((l3 or l4 or longValue) xor l2) + ((longValue xor l2) * l1 + (-782 * longValue + 784 * l))) +
                        727176095
                    val inverted = code.inv()
                    val high = (l5 shr 32).toInt() and
                        (((0xfa3d7a32.toInt() or inverted).inv() or (0xfffaf7ef.toInt() or code).inv() or
                            (0xb5dfbdff.toInt() or code).inv()) * 920 +
                            (((0xfa387222.toInt() or inverted).inv() or 0x5c285cd) * 920 +
                                (((0xfa3d7a32.toInt() or code).inv() or (0xb5dfbdff.toInt() or inverted).inv()) * 920 +
                                    2038856378)))
                    val low = l5.toInt() and
                        (((0x8b556b10.toInt() or inverted).inv() or 0x40008089) * -964 +
                            (((0x8b556b10.toInt() or code).inv() or 0xca54ea99.toInt()) * -964 - 462297483))
                    // Only an OR of exactly 1 passes; any other value advances stateA and yields
                    // false.
                    if ((high or low) == 1) {
                        true
                    } else {
                        stateA = (stateB + 29) % 128
                        false
                    }
                }
            } catch (e: Exception) {
                false
            }
            // A passing comparison returns slot 1 as code xor 0xa, which always differs from code,
            // with flag 16.
            if (equals) {
                val result = arrayOfNulls<Any>(4)
                result[0] = IntArray(1)
                result[1] = IntArray(1)
                result[3] = IntArray(1)
                (result[0] as IntArray)[0] = code
                (result[1] as IntArray)[0] = code xor 0xa
                result[2] = null
                val mixed = ((code.inv() or 0xefffd6db.toInt()).inv() or 0xe8cc82d2.toInt()) * 521 +
                    ((0xefffd6db.toInt() or code).inv() * 521 - 1398612896)
                val value: Int
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = mixed
                    args[1] = 16
                    args[0] = extra
                    val methods = ReflectionCache.cache
                    var method: Any? = methods.get(-92680163)
                    if (method == null) {
                        val cls = ReflectionCache.resolveClass((ViewConfiguration.getTouchSlop() shr 8).toChar(),
                            View.MeasureSpec.getMode(0) + 1843,
                            ExpandableListView.getPackedPositionGroup(0L) + 20) as Class<*>
                        val b2 = nameTable!!.size.toByte()
                        val b3 = (b2 - 4).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(b2, b3.toShort(), b3, name)
                        val intType = Int::class.javaPrimitiveType
                        method = cls.getMethod(name[0] as String, intType, intType, intType)
                        methods.put(-92680163, method)
                    }
                    value = (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (result[3] as IntArray)[0] = value
                return result
            }
            // Default path when nothing matched: slot 1 equals code and the flag is 0, the same
            // shape as the null-context result.
            val result = arrayOfNulls<Any>(4)
            result[0] = IntArray(1)
            result[1] = IntArray(1)
            result[3] = IntArray(1)
            (result[0] as IntArray)[0] = code
            (result[1] as IntArray)[0] = code
            result[2] = null
            // Here the third argument comes from IntMixer.combine, applied to terms derived from
            // code and fixed constants.
            val mixed = IntMixer.combine((code.inv() or 0xfaaedbf7.toInt()).inv(), -948,
                ((0x3a2e5a47 or code).inv() or 0xc0a4d1b1.toInt()) * -948 - 203487090, 606059660)
            val value: Int
            try {
                val args = arrayOfNulls<Any>(3)
                args[2] = mixed
                args[1] = 0
                args[0] = extra
                val methods = ReflectionCache.cache
                var method: Any? = methods.get(-92680163)
                if (method == null) {
                    val cls = ReflectionCache.resolveClass(KeyEvent.getDeadChar(0, 0).toChar(),
                        (ViewConfiguration.getScrollBarSize() shr 8) + 1843,
                        20 - TextUtils.getOffsetAfter("", 0)) as Class<*>
                    val b2 = nameTable!!.size.toByte()
                    val b3 = (b2 - 4).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeName(b2, b3.toShort(), b3, name)
                    val intType = Int::class.javaPrimitiveType
                    method = cls.getMethod(name[0] as String, intType, intType, intType)
                    methods.put(-92680163, method)
                }
                value = (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (result[3] as IntArray)[0] = value
            return result
        }
    }
}
