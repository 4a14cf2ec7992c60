/*
 * Handles the provider's HTTP results and request setup. A static dispatch uses three integers to
 * pick one of four jobs: a success handler, a builder and sender for the app-name check request,
 * and error handlers for app-name and redemption results. handleCheckPassResponse turns a
 * pass-status reply into a callback status after comparing the server's date header with the
 * device clock. Header names, URLs and preference keys are produced at run time by decodeChars,
 * decodeLongs and decodeBytes; each writes its result into dest[0] and calls helper methods found
 * by reflection and cached in ReflectionCache. The companion methods share four counters (units,
 * passes, limit and steps), rewritten modulo 128 at each step, and several branches choose their
 * path or throw from the parity of those counters.
 */
package com.selbevia.origo.network.provider

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import callbacks.PassStatusCallback
import app.net.ApiClient
import com.assaabloy.mobilekeys.api.internal.util.StringFormatter
import com.decoder.state.DecodeCursor
import com.decoder.state.DecodeState3
import com.decoder.state.RotationState
import com.decoder.state.reflect.ReflectionCache
import com.google.gson.GsonBuilder
import com.selbevia.origo.api.OrigoApiClient
import com.selbevia.origo.api.OrigoLorvoTorApiErrorCode
import com.selbevia.origo.api.sds.internal.SecurePrefs
import com.selbevia.origo.ip.OrigoInternalIPApiErrorCodes
import com.selbevia.origo.network.apiendpoint.ApiRequest
import com.selbevia.origo.network.apiendpoint.OrigoApiEndpoint
import com.selbevia.origo.provisioning.data.response.OrigoProvisionResponse
import app.util2.ReaderHelper
import okhttp3.Response
import responses.AppNameResponse
import responses.ParamsResponse
import responses.PassStatusResponse
import java.io.IOException
import java.lang.reflect.Method

/**
 * Instances carry no fields of their own; the handlers receive one as the provider argument, and
 * the request branch hands it to ProviderResponseForwarder.
 */
class OrigoDataProvider {

    companion object {
        /**
         * Step table read by decodeBytes. The init block below runs after this null initializer in
         * declaration order, so initBytes1 replaces the null when the companion loads.
         */
        @JvmField
        var keyBytes: ByteArray? = null

        init {
            initBytes1()
        }

        /**
         * units, passes, limit and steps are shared counters: each method adds a constant to one
         * of them and stores the sum modulo 128 in another, and the parity of that sum steers
         * branches. Example: with steps at 0, dispatch branch 1 computes 73 and stores it in
         * limit; because 73 is odd, it then accepts a different response code than it would for an
         * even sum.
         */
        @JvmField
        var units = 0

        @JvmField
        var passes = 1

        @JvmField
        var limit = 0

        @JvmField
        var steps = 1

        /**
         * Lookup table for decodeChars: each entry is first mapped through a reflected helper,
         * then indexed by an encoded byte plus an offset.
         */
        @JvmField
        val frequency: CharArray = charArrayOf()

        /**
         * Passed to a reflected one-int helper in decodeChars; the int it returns is subtracted
         * from every output char.
         */
        const val ITERATOR = -2086026316
        const val speed = true
        /**
         * Compile-time true, so decodeChars always enters its decoding loop and never reaches the
         * statements after it.
         */
        const val faces = true
        /**
         * decodeLongs xors this with a second 64-bit constant and xors every helper result with
         * that combination.
         */
        const val keys = -8733268188400046725L

        // Routes the merged callback bodies; the selector is derived from the three ints.
        @JvmStatic
        fun dispatch(first: Int, second: Int, third: Int, args: Array<Any?>) {
            // The selector mixes the three arguments with bitwise and arithmetic steps. Traced:
            // (1, 0, 0) gives notSecond -1, mixed -1, a first term of 1 × 130 and a tail of −129,
            // so the selector is 1. (1, 1, 0) makes every bitwise term 0 and the tail 131 − 129,
            // so the selector is 2. (0, 0, 0) gives 0 and falls to the else branch.
            val notSecond = second.inv()
            val mixed = notSecond or first
            val selector = (((first.inv() or second).inv()) or ((mixed or third).inv())) * 130 +
                ((mixed.inv()) * -260 + (((third.inv() or notSecond or first).inv()) * 130 +
                    (second * 131 + first * -129)))
            // Each branch unpacks args by position and casts each element, so callers must pass
            // exactly the types that branch expects; a wrong type raises ClassCastException before
            // any work is done.
            when (selector) {
                1 -> {
                    val callback = args[0] as SuccessCallback
                    val provider = args[1] as OrigoDataProvider
                    val code = (args[2] as Number).toInt()
                    val response = args[3] as Response?
                    val next = steps + 73
                    limit = next % 128
                    // The accepted code depends on the parity of steps + 73. onSuccess is called
                    // only for an accepted code with a non-null response; in every other case the
                    // callback is not called at all.
                    val accepted = if (next % 2 != 0) code == 12393 else code == 200
                    if (accepted && response != null) {
                        // body!! throws if the response has no body. string() consumes the body,
                        // so it cannot be read again; Gson then parses the text into
                        // ParamsResponse.
                        val body = response.body!!.string()
                        callback.onSuccess(
                            GsonBuilder().serializeNulls().create().fromJson(body, ParamsResponse::class.java)
                        )
                    }
                    // This counter step runs after the callback, and an odd sum throws
                    // ArithmeticException, so a caller can get an exception even though onSuccess
                    // has already run.
                    val after = steps + 111
                    limit = after % 128
                    if (after % 2 != 0) {
                        throw ArithmeticException("/ by zero")
                    }
                }
                // Builds the app-name check URL and sends a GET. The result reaches callback
                // through ProviderResponseForwarder, not through this branch.
                2 -> {
                    val provider = args[0] as OrigoDataProvider
                    val appName = args[1] as String
                    val callback = args[2] as ResultCallback
                    val apiClient = ApiClient.getInstance()
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    // length is 38 minus the sign of the zoom-controls timeout, and delta is 160
                    // minus the sign of convertQuartSecToDecDegrees(0). rotation is 22 minus
                    // makeMeasureSpec(0, 0), which packs zero size and zero mode into 0, so
                    // rotation is 22.
                    val length = 38 - zoomControlsTimeout.compareTo(0L)
                    val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val delta = 160 - (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1)
                    val rotation = 22 - View.MeasureSpec.makeMeasureSpec(0, 0)
                    ApiRequest.flowCounter = (ApiRequest.flowSeed + 117) % 128
                    val encoded = "".toCharArray()
                    ApiRequest.flowCounter = (ApiRequest.flowSeed + 99) % 128
                    // state.position drives both loops below and is reset to 0 before each.
                    // Nothing in either loop except the reflected helper changes it, so that
                    // helper must advance it for the loop to end.
                    val state = RotationState()
                    val shifted = CharArray(length)
                    state.position = 0
                    // First pass: each char is shifted by delta and then replaced by what a
                    // reflected helper returns for the shifted code and ApiRequest.decodeKey. The
                    // helper's result overwrites the earlier store of raw.
                    while (state.position < length) {
                        val position = state.position
                        ApiRequest.flowSeed = (ApiRequest.flowCounter + 45) % 128
                        state.current = encoded[position]
                        val raw = state.current + delta
                        shifted[position] = raw
                        val decodeKey = ApiRequest.decodeKey
                        val charValue = try {
                            // Reflection pattern used throughout: the Method is fetched from
                            // ReflectionCache by an int key. On a miss, the class is resolved, the
                            // method name is decoded by ApiRequest.decodeString, and the Method is
                            // stored so later iterations skip the lookup. Exceptions from invoke
                            // are rethrown as their cause, so callers see the helper's own
                            // exception rather than InvocationTargetException.
                            val cache = ReflectionCache.cache
                            var method = cache.get(1187080928)
                            if (method == null) {
                                val elapsedCpuTime = Process.getElapsedCpuTime()
                                val type = ReflectionCache.resolveClass(
                                    (TextUtils.indexOf("", '0') + 1).toChar(),
                                    19 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                    835 - elapsedCpuTime.compareTo(0L)
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                ApiRequest.decodeString(0, 0, 0, name)
                                method = type.getMethod(
                                    name[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                cache.put(1187080928, method)
                            }
                            (method as Method).invoke(null, raw.code, decodeKey) as Char
                        } catch (error: Throwable) {
                            throw error.cause ?: error
                        }
                        shifted[position] = charValue
                        // This call passes state twice and is the only step in the loop that can
                        // move state.position forward.
                        try {
                            val cache = ReflectionCache.cache
                            var method = cache.get(653548469)
                            if (method == null) {
                                val scrollFriction = ViewConfiguration.getScrollFriction()
                                val type = ReflectionCache.resolveClass(
                                    (19498 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                                    18 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                    854 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                ApiRequest.decodeString(1, 0, 0, name)
                                method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                                cache.put(653548469, method)
                            }
                            (method as Method).invoke(null, state, state)
                        } catch (error: Throwable) {
                            throw error.cause ?: error
                        }
                    }
                    // Rotates shifted left by state.shift through a copy. Example with length 5
                    // and shift 2: "abcde" becomes "cdeab", because copy[2..4] moves to the front
                    // and copy[0..1] moves to the end.
                    if (rotation > 0) {
                        ApiRequest.flowCounter = (ApiRequest.flowSeed + 83) % 128
                        state.shift = rotation
                        val copy = CharArray(length)
                        System.arraycopy(shifted, 0, copy, 0, length)
                        System.arraycopy(copy, 0, shifted, length - state.shift, state.shift)
                        System.arraycopy(copy, state.shift, shifted, 0, length - state.shift)
                    }
                    // Second pass: writes shifted into reversed back to front, again relying on
                    // the reflected helper to advance state.position.
                    val reversed = CharArray(length)
                    state.position = 0
                    while (state.position < length) {
                        val position = state.position
                        reversed[position] = shifted[length - position - 1]
                        try {
                            val cache = ReflectionCache.cache
                            var method = cache.get(653548469)
                            if (method == null) {
                                val scrollFriction = ViewConfiguration.getScrollFriction()
                                val type = ReflectionCache.resolveClass(
                                    (19498 - Color.argb(0, 0, 0, 0)).toChar(),
                                    19 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                                    View.combineMeasuredStates(0, 0) + 853
                                ) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                ApiRequest.decodeString(1, 0, 0, name)
                                method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                                cache.put(653548469, method)
                            }
                            (method as Method).invoke(null, state, state)
                        } catch (error: Throwable) {
                            throw error.cause ?: error
                        }
                        ApiRequest.flowCounter = (ApiRequest.flowSeed + 37) % 128
                    }
                    // The interned text is the format pattern and appName is its only argument;
                    // the formatted string becomes the request URL.
                    val pattern = String(reversed).intern()
                    val url = StringFormatter.format(arrayOf<Any?>(appName), 1, pattern, "")
                    apiClient.send(
                        ApiRequest(url, OrigoApiEndpoint.HttpMethod.GET),
                        ProviderResponseForwarder(callback, provider)
                    )
                    // This counter step comes after send, so on an even sum a NullPointerException
                    // reaches the caller after send has already been called.
                    val next = limit + 101
                    steps = next % 128
                    if (next % 2 == 0) {
                        throw NullPointerException()
                    }
                    return
                }
                3 -> {
                    val callback = args[0] as ResultCallback
                    val provider = args[1] as OrigoDataProvider
                    val code = (args[2] as Number).toInt()
                    val response = args[3] as Response?
                    val message = args[4] as String?
                    val next = limit + 67
                    steps = next % 128
                    // This parity check runs before anything else in the branch, so an even limit
                    // + 67 throws before the callback is reached.
                    if (next % 2 == 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    // With a response, the body is parsed into AppNameResponse and passed along
                    // with the mapped code. Without one, message is passed instead; message!!
                    // throws if it is null.
                    if (response != null) {
                        val errorCode: OrigoLorvoTorApiErrorCode =
                            OrigoLorvoTorApiErrorCode.origoApiErrorCodeForIsAppNameValid(code)
                        val body = response.body!!.string()
                        callback.onError(
                            errorCode,
                            GsonBuilder().serializeNulls().create().fromJson(body, AppNameResponse::class.java)
                        )
                        return
                    }
                    val errorCode: OrigoLorvoTorApiErrorCode =
                        OrigoLorvoTorApiErrorCode.origoApiErrorCodeForIsAppNameValid(code)
                    callback.onError(errorCode, message = message!!)
                    val after = limit + 63
                    steps = after % 128
                    if (after % 2 == 0) {
                        throw NullPointerException()
                    }
                }
                else -> {
                    val callback = args[0] as ResultCallback
                    val provider = args[1] as OrigoDataProvider
                    val code = (args[2] as Number).toInt()
                    val response = args[3] as Response?
                    val message = args[4] as String?
                    val next = limit + 99
                    steps = next % 128
                    val parity = next % 2
                    // Parity is taken before the call but acted on after it, so an even limit + 99
                    // throws only once handleRedeemResponse has returned.
                    handleRedeemResponse(callback, provider, code, response, message)
                    if (parity == 0) {
                        throw NullPointerException()
                    }
                }
            }
        }

        /**
         * Code 201 with a response reports through onError, with the body parsed as
         * OrigoProvisionResponse, and returns without updating steps. Code 201 without a response
         * reports nothing and only updates steps. Any other code calls onError with message, which
         * must be non-null. Both reporting paths map the code through
         * origoApiErrorCodeForRedeemIssuanceToken.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun handleRedeemResponse(
            callback: ResultCallback,
            provider: OrigoDataProvider,
            code: Int,
            response: Response?,
            message: String?
        ) {
            limit = (steps + 75) % 128
            if (code == 201) {
                if (response != null) {
                    val errorCode: OrigoLorvoTorApiErrorCode =
                        OrigoLorvoTorApiErrorCode.origoApiErrorCodeForRedeemIssuanceToken(code)
                    val body = response.body!!.string()
                    callback.onError(
                        errorCode,
                        GsonBuilder().serializeNulls().create().fromJson(body, OrigoProvisionResponse::class.java)
                    )
                    return
                }
            } else {
                val errorCode: OrigoLorvoTorApiErrorCode =
                    OrigoLorvoTorApiErrorCode.origoApiErrorCodeForRedeemIssuanceToken(code)
                callback.onError(errorCode, message = message!!)
            }
            steps = (limit + 33) % 128
        }

        /**
         * Builds three header pairs in a fixed order, as a new list on each call. The first pair's
         * value is the application id from OrigoApiClient. The other names and values come from
         * decodeLongs or decodeChars, each called with a constant plus a platform value that is
         * zero or a sign. Every decoded result is interned.
         */
        @JvmStatic
        fun getHeaderList(): ArrayList<Pair<String, String>> {
            val headersList = ArrayList<Pair<String, String>>()
            val firstName = arrayOfNulls<Any>(1)
            decodeChars("", 127 - View.MeasureSpec.makeMeasureSpec(0, 0), firstName)
            val appIdHeader = (firstName[0] as String).intern()
            val appId: String = OrigoApiClient.getInstance().getApplicationId()
            headersList.add(Pair(appIdHeader, appId))
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val secondName = arrayOfNulls<Any>(1)
            decodeLongs(
                "",
                62120 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                secondName
            )
            val secondHeader = (secondName[0] as String).intern()
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val secondValue = arrayOfNulls<Any>(1)
            decodeLongs("", 47904 - elapsedRealtime.compareTo(0L), secondValue)
            headersList.add(Pair(secondHeader, (secondValue[0] as String).intern()))
            val thirdName = arrayOfNulls<Any>(1)
            decodeChars("", 127 - Color.red(0), thirdName)
            val thirdHeader = (thirdName[0] as String).intern()
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val thirdValue = arrayOfNulls<Any>(1)
            decodeChars("", elapsedCpuTime.compareTo(0L) + 126, thirdValue)
            headersList.add(Pair(thirdHeader, (thirdValue[0] as String).intern()))
            limit = (steps + 11) % 128
            return headersList
        }

        /**
         * Turns a pass-status reply into exactly one callback status. Every header is examined
         * before the body is read, and a matching header triggers the clock check below, which can
         * end the call early.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun handleCheckPassResponse(
            provider: OrigoDataProvider,
            callback: PassStatusCallback,
            code: Int,
            response: Response?
        ) {
            if (response != null) {
                val iterator = response.headers.iterator()
                while (iterator.hasNext()) {
                    val next = limit + 57
                    steps = next % 128
                    val pair: Pair<String, String>
                    val matches: Boolean
                    // Both parity branches compare the header name with a decoded name, ignoring
                    // case; they differ only in how the decode offset is computed.
                    if (next % 2 == 0) {
                        pair = iterator.next()
                        val first = pair.first
                        val offset = 118 - (ViewConfiguration.getJumpTapTimeout() ushr 62)
                        val name = arrayOfNulls<Any>(1)
                        decodeChars("", offset, name)
                        matches = first.equals((name[0] as String).intern(), ignoreCase = true)
                    } else {
                        pair = iterator.next()
                        val first = pair.first
                        val offset = (ViewConfiguration.getJumpTapTimeout() shr 16) + 127
                        val name = arrayOfNulls<Any>(1)
                        decodeChars("", offset, name)
                        matches = first.equals((name[0] as String).intern(), ignoreCase = true)
                    }
                    if (matches) {
                        // The matching header value is trimmed and parsed into a server time using
                        // a decoded format. It is then compared with the device's current time in
                        // epoch milliseconds.
                        val dateValue = ReaderHelper.trimEnvelope(pair.second)
                        val formatName = arrayOfNulls<Any>(1)
                        decodeChars("", 127 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), formatName)
                        val dateFormat = (formatName[0] as String).intern()
                        val serverTime = ReaderHelper.parseTime(dateValue, dateFormat)
                        val now = ReaderHelper.nowAsEpochMillis()
                        val toleranceName = arrayOfNulls<Any>(1)
                        decodeLongs("", 35171 - Drawable.resolveOpacity(0, 0), toleranceName)
                        // The tolerance comes from SecurePrefs, defaulting to 600000. Example:
                        // with server time 1,000,000 and tolerance 600,000, any now from 400,000
                        // to 1,600,000 passes; a value outside that range fails the check.
                        val tolerance = SecurePrefs.getLong((toleranceName[0] as String).intern(), 600000L)
                        // Device clock too far from the server's date header.
                        if (now > tolerance + serverTime || serverTime - tolerance > now) {
                            // On failure, a flag is stored as true, a diagnostic holding the
                            // server time and the device time is logged, and INVALID_DATE_TIME is
                            // reported. The method then returns without reading the body.
                            val flagName = arrayOfNulls<Any>(1)
                            decodeChars("", 127 - (ViewConfiguration.getDoubleTapTimeout() shr 16), flagName)
                            SecurePrefs.putBoolean((flagName[0] as String).intern(), true)
                            val apiClient = OrigoApiClient.getInstance()
                            val builder = StringBuilder(64)
                            val prefix = arrayOfNulls<Any>(1)
                            decodeLongs("", 3760 - Process.getGidForName(""), prefix)
                            val diagnostic = builder.append((prefix[0] as String).intern()).append(serverTime)
                            val separator = arrayOfNulls<Any>(1)
                            decodeChars("", 127 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), separator)
                            apiClient.logDiagnostic(
                                diagnostic.append((separator[0] as String).intern()).append(now).toString()
                            )
                            callback.onStatus(OrigoInternalIPApiErrorCodes.ORIGO_INTERNAL_IP_INVALID_DATE_TIME)
                            return
                        }
                        // Within tolerance, a flag is stored as false, and the loop moves on to
                        // the remaining headers.
                        val flagName = arrayOfNulls<Any>(1)
                        decodeChars("", 127 - (ViewConfiguration.getFadingEdgeLength() shr 16), flagName)
                        SecurePrefs.putBoolean((flagName[0] as String).intern(), false)
                    }
                    limit = (steps + 77) % 128
                }
                // The body is read and parsed into PassStatusResponse before the code is checked,
                // so parsing happens for every response that has a body.
                val body = response.body!!.string()
                val passStatus = GsonBuilder().serializeNulls().create().fromJson(body, PassStatusResponse::class.java)
                // Only code 200 maps the status: 607 is active, 615 and 622 are revoked, 620 is
                // updated, and anything else is a server error. Any other HTTP code reports a
                // server error.
                if (code == 200) {
                    when (passStatus.getStatus()) {
                        607 -> callback.onStatus(OrigoInternalIPApiErrorCodes.ORIGO_INTERNAL_IP_PASS_ACTIVE)
                        615, 622 -> callback.onStatus(OrigoInternalIPApiErrorCodes.ORIGO_INTERNAL_IP_PASS_REVOKED)
                        620 -> callback.onStatus(OrigoInternalIPApiErrorCodes.ORIGO_INTERNAL_IP_PASS_UPDATED)
                        else -> callback.onStatus(OrigoInternalIPApiErrorCodes.ORIGO_INTERNAL_IP_SERVER_ERROR)
                    }
                    return
                }
                callback.onStatus(OrigoInternalIPApiErrorCodes.ORIGO_INTERNAL_IP_SERVER_ERROR)
            } else {
                // Without a response, code -1 reports INVALID_DATE_TIME when a stored flag is true
                // and NETWORK_ERROR when it is not. Any other code reports SERVER_ERROR.
                val codes = if (code == -1) {
                    val offset = (ViewConfiguration.getWindowTouchSlop() shr 8) + 127
                    val flagName = arrayOfNulls<Any>(1)
                    decodeChars("", offset, flagName)
                    if (SecurePrefs.getBoolean((flagName[0] as String).intern())) {
                        OrigoInternalIPApiErrorCodes.ORIGO_INTERNAL_IP_INVALID_DATE_TIME
                    } else {
                        OrigoInternalIPApiErrorCodes.ORIGO_INTERNAL_IP_NETWORK_ERROR
                    }
                } else {
                    OrigoInternalIPApiErrorCodes.ORIGO_INTERNAL_IP_SERVER_ERROR
                }
                callback.onStatus(codes)
            }
        }

        /**
         * Writes a string into dest[0]. The frequency table is first mapped char by char through a
         * reflected helper, and a shift is obtained from another helper given ITERATOR. The output
         * is then built back to front: chars[p] takes table[bytes[length − 1 − p] + offset] minus
         * the shift. Example: with three bytes, position 0 reads bytes[2] and position 2 reads
         * bytes[0].
         */
        @JvmStatic
        fun decodeChars(encoded: String, offset: Int, dest: Array<Any?>) {
            val bytes = (encoded as java.lang.String).getBytes("")
            val cursor = DecodeCursor()
            var table = frequency
            val next = passes + 39
            units = next % 128
            val length = table.size
            val decodedTable = CharArray(length)
            // The table loop starts at index 1 when passes + 39 is odd, which leaves
            // decodedTable[0] as the zero char.
            var index = if (next % 2 != 0) 1 else 0
            while (index < length) {
                val value = table[index]
                val decoded = try {
                    val cache = ReflectionCache.cache
                    var method = cache.get(-1038436066)
                    if (method == null) {
                        val type = ReflectionCache.resolveClass(
                            (5214 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                            18 - TextUtils.lastIndexOf("", '0'),
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 411
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes((0 or 0xc).toByte(), 0, 0, name)
                        method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                        cache.put(-1038436066, method)
                    }
                    (method as Method).invoke(null, value.code) as Char
                } catch (error: Throwable) {
                    throw error.cause ?: error
                }
                decodedTable[index] = decoded
                index++
            }
            table = decodedTable
            val key = ITERATOR
            val shift = try {
                val cache = ReflectionCache.cache
                var method = cache.get(1098213546)
                if (method == null) {
                    val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val type = ReflectionCache.resolveClass(
                        (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                        19 - (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 634
                    ) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeBytes((0 or 0xd).toByte(), 0, 0, name)
                    method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    cache.put(1098213546, method)
                }
                (method as Method).invoke(null, key) as Int
            } catch (error: Throwable) {
                throw error.cause ?: error
            }
            if (faces) {
                val nextPass = passes + 115
                units = nextPass % 128
                cursor.length = bytes.size
                val chars = CharArray(cursor.length)
                // Likewise, the output starts at position 1 when passes + 115 is odd, which leaves
                // chars[0] as the zero char.
                cursor.position = if (nextPass % 2 != 0) 1 else 0
                while (true) {
                    // The loop returns only once the reflected helper below has moved
                    // cursor.position to cursor.length or beyond.
                    val position = cursor.position
                    var end = cursor.length
                    if (position >= end) {
                        dest[0] = String(chars)
                        return
                    }
                    passes = (units + 107) % 128
                    end--
                    chars[position] = (table[bytes[end - position] + offset].code - shift).toChar()
                    try {
                        val cache = ReflectionCache.cache
                        var method = cache.get(-1192437306)
                        if (method == null) {
                            val type = ReflectionCache.resolveClass(
                                (-1 - TextUtils.indexOf("", '0')).toChar(),
                                18 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                                523 - Gravity.getAbsoluteGravity(0, 0)
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeBytes((0 or 0xa).toByte(), 0, 0, name)
                            method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache.put(-1192437306, method)
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (error: Throwable) {
                        throw error.cause ?: error
                    }
                }
            }
            if (speed) {
                units = (passes + 31) % 128
                throw NullPointerException()
            }
            throw NullPointerException()
        }

        @JvmStatic
        fun initBytes1() {
            keyBytes = byteArrayOf()
        }

        /**
         * Makes two passes over encoded, with state keyed by seed. The first pass turns each char
         * into a Long through a reflected helper and xors it with the keys combination. The second
         * pass keeps the low 16 bits of each Long as a char. The finished string goes to dest[0].
         */
        @JvmStatic
        fun decodeLongs(encoded: String, seed: Int, dest: Array<Any?>) {
            units = (passes + 25) % 128
            val chars = encoded.toCharArray()
            val state = DecodeState3()
            state.key = seed
            val length = chars.size
            val values = LongArray(length)
            state.position = 0
            // state.position moves forward only through the second reflected helper, so each
            // iteration must call it for the loop to end.
            while (state.position < chars.size) {
                val position = state.position
                passes = (units + 33) % 128
                val ch = chars[position]
                val value = try {
                    val cache = ReflectionCache.cache
                    var method = cache.get(337702989)
                    if (method == null) {
                        val type = ReflectionCache.resolveClass(
                            (TextUtils.getOffsetBefore("", 0) + 57487).toChar(),
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 19,
                            559 - KeyEvent.getModifierMetaStateMask().toByte()
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes((0 + 1).toByte(), 0, 0, name)
                        method = type.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        cache.put(337702989, method)
                    }
                    (method as Method).invoke(null, ch.code, state, state) as Long
                } catch (error: Throwable) {
                    throw error.cause ?: error
                }
                // The constant combination is the same for every char, so only the helper's result
                // varies between positions.
                values[position] = value xor (keys xor 0x86e85c4825311693uL.toLong())
                try {
                    val cache = ReflectionCache.cache
                    var method = cache.get(-44127363)
                    if (method == null) {
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        val type = ReflectionCache.resolveClass(
                            ((ViewConfiguration.getScrollBarSize() shr 8) + 10981).toChar(),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 19,
                            packedPosition.compareTo(0L) + 653
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(0, 0, 0, name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache.put(-44127363, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (error: Throwable) {
                    throw error.cause ?: error
                }
            }
            val result = CharArray(length)
            state.position = 0
            while (true) {
                val position = state.position
                if (position >= chars.size) {
                    dest[0] = String(result)
                    return
                }
                val next = units + 95
                passes = next % 128
                // On an even units + 95, the char is stored and state is advanced, but a
                // NullPointerException follows, so dest[0] is not written on that path.
                if (next % 2 == 0) {
                    result[position] = values[position].toInt().toChar()
                    try {
                        val cache = ReflectionCache.cache
                        var method = cache.get(-44127363)
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val type = ReflectionCache.resolveClass(
                                (10980 - TextUtils.indexOf("", '0')).toChar(),
                                TextUtils.indexOf("", "", 0, 0) + 19,
                                653 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeBytes(0, 0, 0, name)
                            method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            cache.put(-44127363, method)
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (error: Throwable) {
                        throw error.cause ?: error
                    }
                    throw NullPointerException()
                }
                result[position] = values[position].toInt().toChar()
                try {
                    val cache = ReflectionCache.cache
                    var method = cache.get(-44127363)
                    if (method == null) {
                        val type = ReflectionCache.resolveClass(
                            (10981 - Color.green(0)).toChar(),
                            18 - TextUtils.lastIndexOf("", '0'),
                            653 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(0, 0, 0, name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache.put(-44127363, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (error: Throwable) {
                    throw error.cause ?: error
                }
                units = (passes + 57) % 128
            }
        }

        /**
         * Builds an ISO-8859-1 string of count × 4 + 1 bytes. The first byte is 121 − base; each
         * later byte subtracts the next keyBytes entry from the running value, reading from index
         * 4 − 2 × offset onward. With count 0, which every call in this class passes, the result
         * holds only that first byte.
         */
        @JvmStatic
        fun decodeBytes(base: Byte, offset: Short, count: Short, dest: Array<Any?>) {
            var index = 4 - offset * 2
            var value = 121 - base
            val last = count * 4
            val out = ByteArray(last + 1)
            val table = keyBytes
            var step: Int
            var position: Int
            // When keyBytes is null, the first subtraction uses the starting index instead of a
            // table entry, so the first byte becomes 121 − base − index.
            if (table == null) {
                step = index
                position = 0
            } else {
                out[0] = value.toByte()
                position = 1
                // Returning here when last is 0 means table is never indexed in that case.
                if (0 == last) {
                    dest[0] = String(out, Charsets.ISO_8859_1)
                    return
                }
                step = table[index].toInt()
            }
            while (true) {
                index++
                value += -step
                val current = position
                out[current] = value.toByte()
                position = current + 1
                if (current == last) {
                    break
                }
                step = table!![index].toInt()
            }
            dest[0] = String(out, Charsets.ISO_8859_1)
        }
    }

    /**
     * Both parameters after code have defaults, so handlers pass either a parsed response or a
     * named message, never both.
     */
    interface ResultCallback {
        fun onError(code: OrigoLorvoTorApiErrorCode, response: Any? = null, message: String = "")
    }

    /**
     * Receives the parsed response body only when dispatch's success branch accepts the code.
     */
    interface SuccessCallback {
        fun onSuccess(response: Any?)
    }
}
