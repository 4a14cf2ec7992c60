/*
 * Builds the JSON body for a device provisioning request, sends it, and routes the parsed reply to
 * an EnvironmentStore target or reports failure to the setup callback. The constructor decodes all
 * identifiers and base URLs once. buildProvisionRequest combines them with hardware capability
 * checks and a fresh transaction id. beginProvisioning first checks the network, then picks an
 * endpoint and sends the body with a ProvisioningResponseHandler built from this instance. The
 * companion object holds the decoding tables and counters that every instance shares, and its init
 * must fill those tables before any decode helper runs.
 */
package app.provisioning2

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.net.ConnectivityManager
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import app.device.check.FeatureChecker
import com.assaabloy.mobilekeys.api.ble.BleSupportHelper
import com.assaabloy.mobilekeys.api.analytics.device.IntMath
import com.assaabloy.mobilekeys.api.internal.util.StringFormatter
import com.decoder.state.DecodeCursor
import com.decoder.state.IndexCursor
import com.decoder.state.KeyedCursor
import com.decoder.state.reflect.ReflectionCache
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.assaabloy.mobilekeys.api.ApplicationProperty
import com.selbevia.origo.api.OrigoLorvoTor
import com.selbevia.origo.api.OrigoLorvoTorApiErrorCode
import com.selbevia.origo.api.OrigoLorvoTorException
import com.selbevia.origo.api.OrigoApiClient
import com.selbevia.origo.logger.OrigoLogger
import com.selbevia.origo.network.apiendpoint.OrigoApiEndpoint
import com.selbevia.origo.network.apiendpoint.ProvisionRequest
import com.selbevia.origo.provisioning.OrigoProvisioning.SetupStatus
import com.selbevia.origo.provisioning.data.request.Capabilities
import com.selbevia.origo.provisioning.data.request.DeviceProperties
import com.selbevia.origo.provisioning.data.request.GoogleWallet
import com.selbevia.origo.provisioning.data.request.IdentityPositioning
import com.selbevia.origo.provisioning.data.request.OrigoSdkProperties
import com.selbevia.origo.provisioning.data.request.ProvisonDataRequest
import com.selbevia.origo.provisioning.data.request.SeosTsm
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse
import com.selbevia.origo.provisioning.data.response.OrigoProvisionErrorResponse
import com.selbevia.origo.provisioning.data.response.OrigoProvisionResponse
import com.selbevia.origo.provisioning.data.response.ProvisioningData
import com.selbevia.origo.sso.response.ResponseHeader
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback
import config.ConfigProvider
import provisioning.EnvironmentStore
import java.io.Serializable
import java.lang.reflect.Method
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.net.ApiClient
import org.slf4j.Logger

/**
 * Builds provisioning requests and handles provisioning responses.
 */
class ProvisioningSetup(@JvmField val context: Context) {

    /**
     * Used as the first element of the single string pair that resolveNetworkState builds for the
     * request.
     */
    @JvmField
    val label: String
    /**
     * First of the three base URLs; buildProvisionRequest sends them in the order primary,
     * secondary, tertiary.
     */
    @JvmField
    val apiUrlPrimary: String
    @JvmField
    val apiUrlSecondary: String
    @JvmField
    val apiUrlTertiary: String
    /**
     * Sent in two request sections: as the third wallet field and as the second positioning field.
     */
    @JvmField
    val walletAppId: String
    @JvmField
    val seosTsmId: String
    /**
     * A decoded prefix followed by Build.VERSION.RELEASE, so the value changes when the OS release
     * changes.
     */
    @JvmField
    val deviceId: String
    @JvmField
    val googleWalletId: String
    @JvmField
    val positioningId: String
    /**
     * Read only through the companion's getAppKey.
     */
    @JvmField
    val appKey: String

    /**
     * Every field is decoded once per instance through a one-slot out array, then interned so
     * equal strings share one instance. This block reads the companion tables, which class
     * initialization has already filled before any constructor can run.
     */
    init {
        val labelOut = arrayOfNulls<Any>(1)
        decodeString("", (KeyEvent.getMaxKeyCode() shr 16) + 127, labelOut)
        label = (labelOut[0] as String).intern()

        // uptimeMillis is milliseconds since boot and in practice positive, so compareTo gives 1
        // and the length comes to 12.
        val primaryLength = SystemClock.uptimeMillis().compareTo(0L) + 11
        val primarySalt = ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 60).toByte()
        val primaryOut = arrayOfNulls<Any>(1)
        decodeWithKey(primarySalt, "", primaryLength, primaryOut)
        apiUrlPrimary = (primaryOut[0] as String).intern()

        val secondaryOut = arrayOfNulls<Any>(1)
        decodeString("", 127 - (ViewConfiguration.getScrollBarSize() shr 8), secondaryOut)
        apiUrlSecondary = (secondaryOut[0] as String).intern()

        val friction = ViewConfiguration.getScrollFriction()
        // The sign of the scroll friction is folded to -1, 0 or 1 and added to 126; with the usual
        // positive friction the offset is 127.
        val tertiaryOffset = (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) + 126
        val tertiaryOut = arrayOfNulls<Any>(1)
        decodeString("", tertiaryOffset, tertiaryOut)
        apiUrlTertiary = (tertiaryOut[0] as String).intern()

        val walletAppOut = arrayOfNulls<Any>(1)
        decodeString("", 127 - (ViewConfiguration.getScrollBarSize() shr 8), walletAppOut)
        walletAppId = (walletAppOut[0] as String).intern()

        val seosLength = 3 - SystemClock.uptimeMillis().compareTo(0L)
        val seosSalt = (SystemClock.currentThreadTimeMillis().compareTo(-1L) + 114).toByte()
        val seosOut = arrayOfNulls<Any>(1)
        decodeWithKey(seosSalt, "", seosLength, seosOut)
        seosTsmId = (seosOut[0] as String).intern()

        val release = Build.VERSION.RELEASE
        // The capacity of 24 only pre-sizes the builder; a longer prefix plus release still fits
        // because StringBuilder grows.
        val deviceBuilder = StringBuilder(24)
        val deviceOut = arrayOfNulls<Any>(1)
        // makeMeasureSpec(0, 0) packs size 0 with mode 0 and yields 0, so the offset passed is
        // 127.
        decodeString("", 127 - View.MeasureSpec.makeMeasureSpec(0, 0), deviceOut)
        deviceId = deviceBuilder.append(deviceOut[0] as String).append(release).toString()

        val walletLength = MotionEvent.axisFromString("") + 13
        val walletSalt = (45 - TextUtils.getTrimmedLength("")).toByte()
        val walletOut = arrayOfNulls<Any>(1)
        decodeWithKey(walletSalt, "", walletLength, walletOut)
        googleWalletId = (walletOut[0] as String).intern()

        val positioningOffset = ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 128
        val positioningOut = arrayOfNulls<Any>(1)
        decodeString("", positioningOffset, positioningOut)
        positioningId = (positioningOut[0] as String).intern()

        val appKeyOut = arrayOfNulls<Any>(1)
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so the offset is -16777089
        // + 16777216 = 127.
        decodeString("", -16777089 - Color.rgb(0, 0, 0), appKeyOut)
        appKey = (appKeyOut[0] as String).intern()
    }

    /**
     * Parses a provisioning reply and sends it to one target. Dispatch order decides the outcome
     * when more than one section is present: the wallet section wins, then the positioning
     * response, then the TSM section. A reply with none of them goes to reportSetupError with
     * UNKNOWN_ERROR.
     */
    fun handleProvisionResponse(
        jsonResponse: String,
        setupCallback: OrigoEndPointSetupCallback?,
        target: EnvironmentStore?
    ) {
        // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here and
        // reaches the caller. serializeNulls affects only writing, not this parse.
        val parsedResponse = GsonBuilder().serializeNulls().create()
            .fromJson(jsonResponse, OrigoProvisionResponse::class.java)
        // Assigned on every branch below. A null parse result and a reply without provisioningData
        // both leave it null.
        val provisioningData: ProvisioningData?
        if (parsedResponse != null) {
            val step = opIndexC + 113
            opIndexD = step % 128
            if (step % 2 == 0) {
                provisioningData = parsedResponse.provisioningData
                val trap = 4 / 0
            } else {
                provisioningData = parsedResponse.provisioningData
            }
        } else {
            opIndexC = (opIndexD + 125) % 128
            provisioningData = null
        }

        // Both missing cases report INTERNAL_SERVER_ERROR. Because that status is non-null,
        // reportSetupError only posts onSetupFailed and does not look at the JSON again.
        if (provisioningData == null) {
            reportSetupError(jsonResponse, setupCallback, SetupStatus.INTERNAL_SERVER_ERROR)
            return
        }

        when {
            // When any section is present, target must be non-null; the !! throws
            // NullPointerException otherwise.
            parsedResponse.provisioningData.googleWallet != null ->
                target!!.onTarget(OrigoLorvoTor.Target.GOOGLE_WALLET, parsedResponse!!)
            parsedResponse.provisioningData.origoPositioningResponse != null -> {
                opIndexC = (opIndexD + 97) % 128
                target!!.onTarget(OrigoLorvoTor.Target.OIP, parsedResponse!!)
            }
            parsedResponse.provisioningData.seosTsm != null -> {
                val step = opIndexC + 39
                opIndexD = step % 128
                target!!.onTarget(OrigoLorvoTor.Target.SEOS_SDK, parsedResponse!!)
                if (step % 2 == 0) {
                    val trap = 95 / 0
                }
            }
            else ->
                reportSetupError(jsonResponse, setupCallback, SetupStatus.UNKNOWN_ERROR)
        }
    }

    /**
     * Returns the request as a JSON string. Each call asks the client singleton for a new
     * transaction id, so two calls with the same arguments still give different output.
     */
    fun buildProvisionRequest(bearerToken: String, pushId: String): String {
        val ctx = context

        // Three hardware checks feed Capabilities. The result of hasPackageFeature fills both the
        // fourth and fifth arguments, and the third is always true.
        val bleOk = BleSupportHelper.hardwareSupportsBle(ctx)
        val uwbOk = FeatureChecker.hasPackageFeature(ctx)
        val featureArgs = arrayOf<Any?>(ctx)
        System.currentTimeMillis()
        // The !! makes a null result from the array-based feature check throw NullPointerException
        // before any request is built.
        val nfcOk = FeatureChecker.hasPackageFeatureFromArgs(featureArgs)!!

        val capabilities = Capabilities(bleOk, nfcOk, true, uwbOk, uwbOk)

        // The device section combines the capabilities, the screen size name from FeatureChecker,
        // the platform manufacturer and model, and the decoded deviceId.
        val deviceProperties = DeviceProperties(
            capabilities,
            FeatureChecker.getScreenSizeName(ctx),
            Build.MANUFACTURER,
            Build.MODEL,
            deviceId
        )

        // The second wallet field is always sent as an empty string.
        val googleWallet = GoogleWallet(googleWalletId, "", walletAppId)

        val oip = IdentityPositioning(positioningId, walletAppId)

        val seos = SeosTsm(seosTsmId)

        // The base URL order is fixed: the primary URL comes first.
        val baseUrls = listOf(apiUrlPrimary, apiUrlSecondary, apiUrlTertiary)

        val sdkProperties = OrigoSdkProperties(OrigoApiClient.getInstance().version)
        val transactionId = OrigoApiClient.getInstance().newTransactionId()

        val request = ProvisonDataRequest(
            transactionId,
            deviceProperties,
            googleWallet,
            bearerToken,
            baseUrls,
            sdkProperties,
            pushId,
            oip,
            seos
        )

        // This plain Gson instance omits null fields from the JSON, unlike the serializeNulls
        // parsers used for replies.
        val json = Gson().toJson(request).toString()
        opIndexC = (opIndexD + 5) % 128
        return json
    }

    /**
     * Despite its name, this only logs s through a decoded format message and reports failure to
     * the callback; it sends nothing.
     */
    fun startProvisioning(s: String, setupCallback: OrigoEndPointSetupCallback?) {
        val length = 12 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)
        val salt = (78 - KeyEvent.getModifierMetaStateMask().toByte()).toByte()
        val messageOut = arrayOfNulls<Any>(1)
        decodeWithKey(salt, "", length, messageOut)
        val message = (messageOut[0] as String).intern()
        logger.debug(message, s)
        // MainScope dispatches on the main thread, so the callback runs after this method has
        // returned, and a null callback makes the launched block do nothing.
        MainScope().launch {
            setupCallback?.onSetupFailed()
        }
        opIndexC = (opIndexD + 107) % 128
    }

    /**
     * Reports a setup failure. With a non-null setupStatus, as every call in this class passes,
     * only onSetupFailed is posted and jsonResponse is ignored. A null status makes it parse
     * jsonResponse as an error reply and log its status message first.
     */
    fun reportSetupError(
        jsonResponse: String,
        setupCallback: OrigoEndPointSetupCallback?,
        setupStatus: SetupStatus?
    ) {
        opIndexD = (opIndexC + 3) % 128
        // The client's instance must be set; the !! throws NullPointerException before any
        // callback is posted.
        val lorvoTor = OrigoApiClient.getInstance().origoLorvoTor!!

        // Only the presence of the status matters here; its value is not passed to the callback.
        if (setupStatus != null) {
            MainScope().launch {
                setupCallback?.onSetupFailed()
            }
            val step = opIndexD + 111
            opIndexC = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return
        }

        // From here on, only a null setupStatus gets through: the error header's message is
        // extracted for logging, and a decoded default message is used when the header or message
        // is missing.
        var responseHeader: ResponseHeader? = null
        var statusMessage: String? = null

        try {
            val errorResponse = GsonBuilder().serializeNulls().create()
                .fromJson(jsonResponse, OrigoProvisionErrorResponse::class.java)
            if (errorResponse != null) {
                val step = opIndexC + 19
                opIndexD = step % 128
                if (step % 2 == 0) {
                    errorResponse.responseHeader
                    throw NullPointerException()
                }
                responseHeader = errorResponse.responseHeader
            }
            // A reply without a header leaves statusMessage null, which leads to the default
            // below.
            if (responseHeader != null) {
                opIndexC = (opIndexD + 55) % 128
                statusMessage = responseHeader.statusMessage
            }
            // Covers three cases: a null parse result, a missing header, and a header with a null
            // message.
            if (statusMessage == null) {
                val length = 18 - Process.getGidForName("")
                val friction = ViewConfiguration.getScrollFriction()
                val salt = ((if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) + 44).toByte()
                val messageOut = arrayOfNulls<Any>(1)
                decodeWithKey(salt, "", length, messageOut)
                statusMessage = (messageOut[0] as String).intern()
            }
            logger.debug(statusMessage)
        } catch (e: JsonSyntaxException) {
            // Malformed JSON is logged rather than rethrown, so the failure callback below still
            // runs.
            logger.debug(e.message)
        }

        // Posted on the main thread after logging, the same way as the non-null status path.
        MainScope().launch {
            setupCallback?.onSetupFailed()
        }
    }

    /**
     * Entry point for provisioning. It checks connectivity, reads the PUSH_ID property, builds the
     * request body and headers, picks a URL by environment name, and sends the request. The
     * selector arguments -1177510863 and 1177510864 add up to 1, which resolveNetworkState treats
     * as the connectivity query, so its result is a Boolean.
     */
    fun beginProvisioning(
        token: String,
        s: OrigoEndPointSetupCallback?,
        properties: Array<ApplicationProperty>,
        target: EnvironmentStore
    ) {
        /* check network state */
        if (!(resolveNetworkState(-1177510863, 1177510864, System.identityHashCode(this), arrayOf<Any?>(this)) as Boolean)) {
            // Offline branch: it logs a decoded message and stops without sending anything.
            val length = 12 - TextUtils.indexOf("", '0')
            val salt = ((ViewConfiguration.getFadingEdgeLength() shr 16) + 35).toByte()
            val messageOut = arrayOfNulls<Any>(1)
            decodeWithKey(salt, "", length, messageOut)
            logger.debug((messageOut[0] as String).intern())
            // With a callback, onSetupFailed runs right away on the calling thread, unlike the
            // other failure paths, which go through MainScope.
            if (s != null) {
                val errorResponse = OrigoEndpointSetupErrorResponse(SetupStatus.NETWORK_ERROR)
                val errorCode = OrigoLorvoTorApiErrorCode.PROVISIONING_FAILED
                val reasonOut = arrayOfNulls<Any>(1)
                decodeString("", 127 - (ViewConfiguration.getPressedStateDuration() shr 16), reasonOut)
                val exception = OrigoLorvoTorException(errorCode, (reasonOut[0] as String).intern())
                s.onSetupFailed()
                return
            }
            val step = opIndexD + 73
            opIndexC = step % 128
            if (step % 2 != 0) {
                val trap = 48 / 0
            }
            // Without a callback, the offline case returns silently.
            return
        }
        /* check PUSH_ID presence */
        var pushProperty: ApplicationProperty? = null
        // The first property whose key is PUSH_ID wins; any later duplicates are ignored.
        for (property in properties) {
            opIndexC = (opIndexD + 99) % 128
            if (property.key() == ApplicationProperty.Key.PUSH_ID) {
                pushProperty = property
                break
            }
        }
        var bridge: String?
        if (pushProperty != null) {
            opIndexC = (opIndexD + 89) % 128
            bridge = pushProperty.value()
        } else {
            opIndexD = (opIndexC + 85) % 128
            bridge = null
        }
        // A missing property and a property with a null value both become the empty string, so
        // buildProvisionRequest always gets a non-null push id.
        if (bridge == null) {
            opIndexC = (opIndexD + 33) % 128
            bridge = ""
        }

        /* determine which endpoint we should use */
        val environment = ConfigProvider.getEnvironmentName()
        // The environment name is compared with a decoded constant. Only a match builds a URL
        // below; otherwise the constructor that takes only headers and body is used.
        val environmentOut = arrayOfNulls<Any>(1)
        decodeString("", 127 - (ViewConfiguration.getTouchSlop() shr 8), environmentOut)
        val act: OrigoApiEndpoint =
            if (environment.equals((environmentOut[0] as String).intern())) {
                // Both branches build the same body and the same string pair list; they differ
                // only in how ProvisionRequest is built. The selector arguments 44330314 and
                // -44330314 add up to 0, so resolveNetworkState returns the list.
                val requestBody = buildProvisionRequest(token, bridge)
                @Suppress("UNCHECKED_CAST")
                val hosts = resolveNetworkState(
                    44330314, -44330314, System.identityHashCode(this), arrayOf<Any?>(this)
                ) as ArrayList<Pair<String, String>>
                val key = TextUtils.lastIndexOf("", '0', 0, 0) + 7790
                ProvisionRequest.flowCounter = (ProvisionRequest.flowSeed + 119) % 128
                val chars = "".toCharArray()
                // A single cursor carries the key and index through both passes; the reflected
                // methods receive it twice per call.
                val cursor = KeyedCursor()
                cursor.key = key
                val length = chars.size
                val mixed = LongArray(length)
                cursor.index = 0
                // first pass: mix every character with the endpoint key
                while (true) {
                    val index = cursor.index
                    if (index >= chars.size) {
                        break
                    }
                    val step = ProvisionRequest.flowSeed + 123
                    ProvisionRequest.flowCounter = step % 128
                    val parity = step % 2
                    val mask = ProvisionRequest.decodeMask
                    // Reflected methods are looked up once and cached under fixed integer keys.
                    // Both parity branches use the same keys, so whichever branch runs first fills
                    // the cache for the other.
                    val cache = ReflectionCache.methodCache
                    if (parity != 0) {
                        val c = chars[index]
                        val value: Long = try {
                            val args = arrayOf<Any?>(c.code, cursor, cursor)
                            // The per-character method takes the char code plus the cursor twice
                            // and returns a Long.
                            var method = cache[337702989]
                            if (method == null) {
                                val decoderClass = ReflectionCache.loadClass(
                                    (57487 - KeyEvent.keyCodeFromString("")).toChar(),
                                    19 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                    Color.alpha(0) + 560
                                ) as Class<*>
                                val zero: Byte = 0
                                val one = (zero + 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                ProvisionRequest.decodeName((one - 1).toByte(), zero, one, nameOut)
                                method = decoderClass.getMethod(
                                    nameOut[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Any::class.java,
                                    Any::class.java
                                )
                                cache[337702989] = method
                            }
                            (method as Method).invoke(null, *args) as Long
                        } catch (e: Throwable) {
                            // Reflection wraps thrown exceptions; rethrowing the cause makes
                            // callers see the original exception type.
                            throw e.cause ?: e
                        }
                        // The reflected value is combined with decodeMask xor a fixed constant
                        // before it is stored.
                        mixed[index] = value or (mask xor 0x86e85c4825311693UL.toLong())
                        try {
                            val args = arrayOf<Any?>(cursor, cursor)
                            var method = cache[-44127363]
                            if (method == null) {
                                val decoderClass = ReflectionCache.loadClass(
                                    (10980 - TextUtils.indexOf("", '0', 0)).toChar(),
                                    Color.blue(0) + 19,
                                    View.getDefaultSize(0, 0) + 653
                                ) as Class<*>
                                val zero: Byte = 0
                                val nameOut = arrayOfNulls<Any>(1)
                                ProvisionRequest.decodeName(zero, zero, zero, nameOut)
                                method = decoderClass.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                                cache[-44127363] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        val c = chars[index]
                        val value: Long = try {
                            val args = arrayOf<Any?>(c.code, cursor, cursor)
                            var method = cache[337702989]
                            if (method == null) {
                                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                                val classChar = (packedPosition.compareTo(0L) + 57488).toChar()
                                val classIndex = TextUtils.indexOf("", "", 0) + 19
                                val elapsedCpuTime = Process.getElapsedCpuTime()
                                val decoderClass = ReflectionCache.loadClass(
                                    classChar,
                                    classIndex,
                                    elapsedCpuTime.compareTo(0L) + 559
                                ) as Class<*>
                                val zero: Byte = 0
                                val one = (zero + 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                ProvisionRequest.decodeName((one - 1).toByte(), zero, one, nameOut)
                                method = decoderClass.getMethod(
                                    nameOut[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Any::class.java,
                                    Any::class.java
                                )
                                cache[337702989] = method
                            }
                            (method as Method).invoke(null, *args) as Long
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mixed[index] = value xor (mask xor 0x86e85c4825311693UL.toLong())
                        try {
                            val args = arrayOf<Any?>(cursor, cursor)
                            var method = cache[-44127363]
                            if (method == null) {
                                val decoderClass = ReflectionCache.loadClass(
                                    (10981 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 19,
                                    Color.argb(0, 0, 0, 0) + 653
                                ) as Class<*>
                                val zero: Byte = 0
                                val nameOut = arrayOfNulls<Any>(1)
                                ProvisionRequest.decodeName(zero, zero, zero, nameOut)
                                method = decoderClass.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                                cache[-44127363] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                // Second pass: each mixed Long becomes one character of the URL template. Again,
                // only the reflected call moves cursor.index.
                val decoded = CharArray(length)
                cursor.index = 0
                ProvisionRequest.flowCounter = (ProvisionRequest.flowSeed + 19) % 128
                // second pass: turn the mixed values back into characters
                while (true) {
                    val position = cursor.index
                    if (position >= chars.size) {
                        break
                    }
                    val step = ProvisionRequest.flowCounter + 119
                    ProvisionRequest.flowSeed = step % 128
                    val cache = ReflectionCache.methodCache
                    if (step % 2 == 0) {
                        // toInt().toChar() keeps the low 16 bits; for example, a mixed value of
                        // 0x10041 becomes the character 0x0041.
                        decoded[position] = mixed[position].toInt().toChar()
                        try {
                            val args = arrayOf<Any?>(cursor, cursor)
                            var method = cache[-44127363]
                            if (method == null) {
                                val classChar = (10981 - KeyEvent.keyCodeFromString("")).toChar()
                                val classIndex = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 19
                                val friction = ViewConfiguration.getScrollFriction()
                                val decoderClass = ReflectionCache.loadClass(
                                    classChar,
                                    classIndex,
                                    (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) + 652
                                ) as Class<*>
                                val zero: Byte = 0
                                val nameOut = arrayOfNulls<Any>(1)
                                ProvisionRequest.decodeName(zero, zero, zero, nameOut)
                                method = decoderClass.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                                cache[-44127363] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        throw NullPointerException()
                    }
                    decoded[position] = mixed[position].toInt().toChar()
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        var method = cache[-44127363]
                        if (method == null) {
                            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                            val decoderClass = ReflectionCache.loadClass(
                                (10980 - packedPosition.compareTo(0L)).toChar(),
                                ImageFormat.getBitsPerPixel(0) + 20,
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 653
                            ) as Class<*>
                            val zero: Byte = 0
                            val nameOut = arrayOfNulls<Any>(1)
                            ProvisionRequest.decodeName(zero, zero, zero, nameOut)
                            method = decoderClass.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            cache[-44127363] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // The template is formatted with an empty argument array, so only what
                // StringFormatter does with the template itself shapes the final URL.
                val template = String(decoded).intern()
                val url = StringFormatter.format(arrayOfNulls<Any>(0), 0, template, "")
                // In the matching environment the request is a POST to the built URL, carrying the
                // JSON body and the string pairs.
                ProvisionRequest(url, OrigoApiEndpoint.HttpMethod.POST, requestBody, hosts)
            } else {
                val requestBody = buildProvisionRequest(token, bridge)
                @Suppress("UNCHECKED_CAST")
                val hosts = resolveNetworkState(
                    44330314, -44330314, System.identityHashCode(this), arrayOf<Any?>(this)
                ) as ArrayList<Pair<String, String>>
                // The other environments use the constructor that takes only the pairs and the
                // body, without a URL or method from here.
                ProvisionRequest(hosts, requestBody)
            }

        /* send it */
        val iipRequestCallback = ProvisioningResponseHandler(this, s, target)
        // The handler receives this instance, the callback and the target, so that a reply can be
        // routed later.
        ApiClient.getInstance().send(act, iipRequestCallback)
        opIndexD = (opIndexC + 49) % 128
    }

    /**
     * State shared by every instance. The tables and keys feed decodeString, decodeWithKey and
     * buildKeyString. The four counters are updated as (value + k) % 128 and, starting at 0 or 1,
     * stay within 0..127. They feed no returned value directly; they only pick branches by parity.
     */
    companion object {
        // String decoding state.
        @JvmField
        var charTable: CharArray? = null
        @JvmField
        var keyOffset: Int = 0
        @JvmField
        var initialized: Boolean = false
        @JvmField
        var ready: Boolean = false
        @JvmField
        var charTableAlt: CharArray? = null
        @JvmField
        var separatorChar: Char = '\u0000'
        @JvmField
        var byteTable: ByteArray? = null
        @JvmField
        var opIndexA: Int = 0
        @JvmField
        var opIndexB: Int = 0
        @JvmField
        var opIndexC: Int = 0
        @JvmField
        var opIndexD: Int = 0
        @JvmField
        val logger: Logger

        /**
         * Order matters: both tables must be filled and ready set before the decodeString call
         * below, or that call would fail before the logger exists.
         */
        init {
            initByteTable()
            opIndexA = 0
            opIndexB = 1
            opIndexC = 0
            opIndexD = 1
            initDecodeTables()
            val loggerFactory = OrigoLogger.getLoggerFactory()
            val simpleName = ProvisioningSetup::class.simpleName
            val builder = StringBuilder(27)
            val prefixOut = arrayOfNulls<Any>(1)
            // Color.argb(0, 0, 0, 0) is 0, so the offset is 127. The logger name is the decoded
            // prefix followed by the class's simple name.
            decodeString("", Color.argb(0, 0, 0, 0) + 127, prefixOut)
            logger = loggerFactory.getLogger(
                builder.append((prefixOut[0] as String).intern()).append(simpleName).toString()
            )
            val step = opIndexC + 93
            opIndexD = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun getAppKey(setup: ProvisioningSetup): String {
            opIndexC = (opIndexD + 61) % 128
            val step = opIndexC
            val key = setup.appKey
            val next = step + 1
            opIndexD = next % 128
            if (next % 2 == 0) {
                val trap = 12 / 0
            }
            return key
        }

        @JvmStatic
        fun resolveNetworkState(disOrbit: Int, orbit: Int, appHash: Int, s: Array<Any?>): Serializable {
            val notDisOrbit = disOrbit.inv()
            val notAppHash = appHash.inv()
            val orbitOnly = (orbit.inv() or appHash).inv()
            val serializable: Serializable
            // opaque selector: one argument set asks for the headers, the other for the network state
            if ((((disOrbit or notAppHash).inv() or (appHash or notDisOrbit).inv()) * 575 +
                    ((((orbit or notAppHash).inv() or orbitOnly) * -575) +
                    ((((notDisOrbit or notAppHash).inv() or orbitOnly) * 1150) +
                    (orbit * -574 + disOrbit * -574)))) != 1
            ) {
                // Returns a one-element list that pairs the instance's label with the client
                // version followed by a decoded suffix.
                val thisRef = s[0] as ProvisioningSetup
                val list = ArrayList<Pair<String, String>>()
                serializable = list
                val label = thisRef.label
                // The capacity only pre-sizes the builder; longer versions still fit.
                val builder = StringBuilder(25).append(OrigoApiClient.getInstance().version)
                val valueOffset = TextUtils.getTrimmedLength("") + 127
                val valueOut = arrayOfNulls<Any>(1)
                decodeString("", valueOffset, valueOut)
                val value = builder.append(valueOut[0] as String).toString()
                list.add(Pair(label, value))
                opIndexC = (opIndexD + 33) % 128
            } else {
                // The system service is looked up by a decoded name and cast to
                // ConnectivityManager.
                val thisRef = s[0] as ProvisioningSetup
                opIndexD = (opIndexC + 31) % 128
                val ctx = thisRef.context
                val length = ExpandableListView.getPackedPositionGroup(0L) + 12
                val maxVolume = AudioTrack.getMaxVolume()
                val salt = (21 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toByte()
                val serviceOut = arrayOfNulls<Any>(1)
                decodeWithKey(salt, "", length, serviceOut)
                val systemService = ctx.getSystemService((serviceOut[0] as String).intern())
                val networkInfo = (systemService as ConnectivityManager).activeNetworkInfo
                // No active network and a network that is not connected both fall through to
                // false.
                if (networkInfo != null) {
                    opIndexC = (opIndexD + 57) % 128
                    if (networkInfo.isConnected) {
                        opIndexD = (opIndexC + 5) % 128
                        // Returns early as true, which is boxed to a Serializable; the caller
                        // casts it back to Boolean.
                        return true
                    }
                }
                serializable = false
            }
            return serializable
        }

        @JvmStatic
        fun initDecodeTables() {
            charTable = charArrayOf()
            keyOffset = -2086026424
            initialized = true
            ready = true
            charTableAlt = charArrayOf()
            separatorChar = '\ue219'
        }

        @JvmStatic
        fun initByteTable() {
            byteTable = byteArrayOf()
        }

        /**
         * Decodes an obfuscated string into out[0].
         */
        @JvmStatic
        fun decodeString(s: String, offset: Int, out: Array<Any?>) {
            val entryStep = opIndexB + 107
            opIndexA = entryStep % 128
            if (entryStep % 2 != 0) {
                val trap = 47 / 0
            }
            @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
            val bytes = (s as java.lang.String).getBytes("")
            val cursor = IndexCursor()
            // The translated copy is local; charTable itself is never overwritten, so every call
            // translates the table again.
            var table = charTable
            if (table != null) {
                val length = table.size
                val decoded = CharArray(length)
                var index = 0
                while (index < length) {
                    val step = opIndexA + 101
                    opIndexB = step % 128
                    if (step % 2 == 0) {
                        val code = table[index].code
                        val value: Char = try {
                            val args = arrayOf<Any?>(code)
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1038436066]
                            if (method == null) {
                                val decoderClass = ReflectionCache.loadClass(
                                    (KeyEvent.getDeadChar(0, 0) + 5215).toChar(),
                                    19 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                                    410 - TextUtils.indexOf("", '0', 0, 0)
                                ) as Class<*>
                                val zero: Byte = 0
                                val minusOne = (zero - 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                buildKeyString(zero.toInt(), minusOne, (minusOne + 3).toByte().toInt(), nameOut)
                                method = decoderClass.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                                cache[-1038436066] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[index] = value
                        index = index shl 1
                    } else {
                        val code = table[index].code
                        val value: Char = try {
                            val args = arrayOf<Any?>(code)
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1038436066]
                            if (method == null) {
                                val decoderClass = ReflectionCache.loadClass(
                                    (5215 - (Process.myTid() shr 22)).toChar(),
                                    19 - View.MeasureSpec.getSize(0),
                                    411 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                                ) as Class<*>
                                val zero: Byte = 0
                                val minusOne = (zero - 1).toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                buildKeyString(zero.toInt(), minusOne, (minusOne + 3).toByte().toInt(), nameOut)
                                method = decoderClass.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                                cache[-1038436066] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[index] = value
                        index++
                    }
                    opIndexA = (opIndexB + 79) % 128
                }
                table = decoded
            }
            // keyValue is computed once per call and applied to every output character.
            val key = keyOffset
            val keyValue: Int = try {
                val args = arrayOf<Any?>(key)
                val cache = ReflectionCache.methodCache
                var method = cache[1098213546]
                if (method == null) {
                    val classChar = (TextUtils.indexOf("", '0') + 1).toChar()
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val decoderClass = ReflectionCache.loadClass(
                        classChar,
                        20 - zoomControlsTimeout.compareTo(0L),
                        634 - TextUtils.indexOf("", "", 0)
                    ) as Class<*>
                    val zero: Byte = 0
                    val minusOne = (zero - 1).toByte()
                    val nameOut = arrayOfNulls<Any>(1)
                    buildKeyString(zero.toInt(), minusOne, (minusOne + 4).toByte().toInt(), nameOut)
                    method = decoderClass.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                    cache[1098213546] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // This gate runs after the table and key work, so a false ready still costs those
            // reflected calls before it throws.
            if (!ready) {
                if (!initialized) {
                    throw NullPointerException()
                }
                val step = opIndexB + 83
                opIndexA = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            // The cursor's length is the byte count; the loop reads both fields back from the
            // cursor each time round.
            cursor.length = bytes.size
            val chars = CharArray(bytes.size)
            cursor.index = 0
            // As in beginProvisioning, only the reflected call moves cursor.index, so each
            // iteration must make that call.
            while (true) {
                val index = cursor.index
                var length = cursor.length
                if (index >= length) {
                    break
                }
                val step = opIndexA + 9
                opIndexB = step % 128
                if (step % 2 == 0) {
                    chars[index] = table!![bytes[(length shl 1) + index] * offset] + keyValue
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1192437306]
                        if (method == null) {
                            val classChar = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val decoderClass = ReflectionCache.loadClass(
                                classChar,
                                uptimeMillis.compareTo(0L) + 17,
                                524 - elapsedRealtimeNanos.compareTo(0L)
                            ) as Class<*>
                            val zero: Byte = 0
                            val minusOne = (zero - 1).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            buildKeyString(zero.toInt(), minusOne, (minusOne + 1).toByte().toInt(), nameOut)
                            method = decoderClass.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            cache[-1192437306] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    // Only the local copy of the length is decremented. Input is read from the end
                    // while output is written from the front: output 0 takes bytes[length - 1],
                    // output 1 takes bytes[length - 2], and so on, so the order is reversed.
                    length--
                    chars[index] = table!![bytes[length - index] + offset] - keyValue
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1192437306]
                        if (method == null) {
                            val maxVolume = AudioTrack.getMaxVolume()
                            val decoderClass = ReflectionCache.loadClass(
                                ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1).toChar(),
                                17 - ExpandableListView.getPackedPositionChild(0L),
                                523 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                            ) as Class<*>
                            val zero: Byte = 0
                            val minusOne = (zero - 1).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            buildKeyString(zero.toInt(), minusOne, (minusOne + 1).toByte().toInt(), nameOut)
                            method = decoderClass.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            cache[-1192437306] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // The result goes into out[0] rather than being returned, as with every decode helper
            // here.
            val string = String(chars)
            opIndexB = (opIndexA + 71) % 128
            out[0] = string
        }

        /**
         * Decodes an obfuscated string of the given length into out[0], working on character pairs.
         */
        @JvmStatic
        fun decodeWithKey(salt: Byte, token: String, len: Int, out: Array<Any?>) {
            opIndexA = (opIndexB + 45) % 128
            val data: CharArray = token.toCharArray()
            val hashState = DecodeCursor()
            // Like decodeString, this translates a local copy of the table on every call and
            // leaves charTableAlt unchanged.
            var table = charTableAlt
            if (table != null) {
                opIndexB = (opIndexA + 19) % 128
                val length = table.size
                val decoded = CharArray(length)
                var index = 0
                while (index < length) {
                    val code = table[index].code
                    val value: Char = try {
                        val args = arrayOf<Any?>(code)
                        val cache = ReflectionCache.methodCache
                        var method = cache[1866229829]
                        if (method == null) {
                            val classChar = TextUtils.getOffsetAfter("", 0).toChar()
                            val classIndex = 18 - TextUtils.getOffsetAfter("", 0)
                            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                            val decoderClass = ReflectionCache.loadClass(
                                classChar,
                                classIndex,
                                packedPosition.compareTo(0L) + 523
                            ) as Class<*>
                            val zero: Byte = 0
                            val minusOne = (zero - 1).toByte()
                            val nameOut = arrayOfNulls<Any>(1)
                            buildKeyString(zero.toInt(), minusOne, (minusOne.toInt() and 6).toByte().toInt(), nameOut)
                            method = decoderClass.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                            cache[1866229829] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[index] = value
                    index++
                    opIndexA = (opIndexB + 19) % 128
                }
                table = decoded
            }
            // keyChar.code is the row width in every table index below (row * width + column).
            val separator = separatorChar
            val keyChar: Char = try {
                val args = arrayOf<Any?>(separator.code)
                val cache = ReflectionCache.methodCache
                var method = cache[1866229829]
                if (method == null) {
                    val decoderClass = ReflectionCache.loadClass(
                        View.combineMeasuredStates(0, 0).toChar(),
                        18 - TextUtils.indexOf("", ""),
                        View.getDefaultSize(0, 0) + 523
                    ) as Class<*>
                    val zero: Byte = 0
                    val minusOne = (zero - 1).toByte()
                    val nameOut = arrayOfNulls<Any>(1)
                    buildKeyString(zero.toInt(), minusOne, (minusOne.toInt() and 6).toByte().toInt(), nameOut)
                    method = decoderClass.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                    cache[1866229829] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // An odd length handles its last character alone by subtracting salt. For example, len
            // 5 gives evenLength 4: result[4] = data[4] - salt, and the pairs are (0,1) and (2,3).
            val result = CharArray(len)
            val evenLength: Int
            if (len % 2 != 0) {
                evenLength = len - 1
                result[evenLength] = data[evenLength] - salt.toInt()
            } else {
                evenLength = len
            }
            if (evenLength > 1) {
                var position = 0
                while (true) {
                    hashState.index = position
                    val index = hashState.index
                    if (index >= evenLength) {
                        break
                    }
                    val first = data[index]
                    hashState.first = first
                    val next = index + 1
                    val second = data[next]
                    hashState.second = second
                    // Two equal characters in a pair skip the grid: each one just has salt
                    // subtracted.
                    if (first == second) {
                        result[index] = first - salt.toInt()
                        result[next] = second - salt.toInt()
                    } else {
                        val cache = ReflectionCache.methodCache
                        // The 13-argument reflected method receives the shared state and the
                        // width. The row and column fields read after it are set only by the
                        // reflected calls, never by this method.
                        val comparison: Int = try {
                            val args = arrayOf<Any?>(
                                hashState, hashState, keyChar.code,
                                hashState, hashState, keyChar.code,
                                hashState, hashState, keyChar.code,
                                hashState, hashState, keyChar.code,
                                hashState
                            )
                            var method = cache[-401191791]
                            if (method == null) {
                                val classChar = (53534 - View.resolveSize(0, 0)).toChar()
                                val friction = ViewConfiguration.getScrollFriction()
                                val decoderClass = ReflectionCache.loadClass(
                                    classChar,
                                    (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) + 18,
                                    968 - TextUtils.indexOf("", '0', 0, 0)
                                ) as Class<*>
                                val zero: Byte = 0
                                val tableSize = byteTable!!.size.toByte()
                                val nameOut = arrayOfNulls<Any>(1)
                                buildKeyString(zero.toInt(), (zero - 1).toByte(), tableSize.toInt(), nameOut)
                                val name = nameOut[0] as String
                                val intType = Int::class.javaPrimitiveType
                                val parameterTypes = arrayOf<Class<*>?>(
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java
                                )
                                method = decoderClass.getMethod(name, *parameterTypes)
                                cache[-401191791] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = hashState.secondColumn
                        // A result equal to secondColumn selects the case where a second reflected
                        // method supplies the first character's index and the second character
                        // comes from secondRow and secondColumn.
                        if (comparison == secondColumn) {
                            opIndexB = (opIndexA + 51) % 128
                            val firstIndex: Int = try {
                                val args = arrayOf<Any?>(
                                    hashState, hashState, keyChar.code, keyChar.code,
                                    hashState, hashState, keyChar.code, keyChar.code,
                                    hashState, keyChar.code, hashState
                                )
                                var method = cache[-1414699839]
                                if (method == null) {
                                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                    val decoderClass = ReflectionCache.loadClass(
                                        (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar(),
                                        TextUtils.indexOf("", "") + 18,
                                        135 - KeyEvent.getDeadChar(0, 0)
                                    ) as Class<*>
                                    val zero: Byte = 0
                                    val minusOne = (zero - 1).toByte()
                                    val nameOut = arrayOfNulls<Any>(1)
                                    buildKeyString(zero.toInt(), minusOne, (-minusOne).toByte().toInt(), nameOut)
                                    val name = nameOut[0] as String
                                    val intType = Int::class.javaPrimitiveType
                                    val parameterTypes = arrayOf<Class<*>?>(
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, intType, Any::class.java
                                    )
                                    method = decoderClass.getMethod(name, *parameterTypes)
                                    cache[-1414699839] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = hashState.secondRow * keyChar.code + hashState.secondColumn
                            val pairIndex = hashState.index
                            result[pairIndex] = table!![firstIndex]
                            result[pairIndex + 1] = table[secondIndex]
                        } else {
                            val firstRow = hashState.firstRow
                            val secondRow = hashState.secondRow
                            // Same row: both columns are recomputed through IntMath.addSubMod with
                            // the width and 1, then read on their own rows. For example, with
                            // width 5, row 2 and new column 4, the index is 2 * 5 + 4 = 14.
                            if (firstRow == secondRow) {
                                val firstColumn = IntMath.addSubMod(
                                    hashState.firstColumn, keyChar.code, 1, keyChar.code
                                )
                                hashState.firstColumn = firstColumn
                                val newSecondColumn = IntMath.addSubMod(
                                    secondColumn, keyChar.code, 1, keyChar.code
                                )
                                hashState.secondColumn = newSecondColumn
                                val pairIndex = hashState.index
                                result[pairIndex] = table!![firstRow * keyChar.code + firstColumn]
                                result[pairIndex + 1] = table[secondRow * keyChar.code + newSecondColumn]
                            } else {
                                val secondIndex = secondRow * keyChar.code + hashState.firstColumn
                                val pairIndex = hashState.index
                                result[pairIndex] = table!![firstRow * keyChar.code + secondColumn]
                                result[pairIndex + 1] = table[secondIndex]
                            }
                        }
                    }
                    // The next pair starts two past the index stored in hashState, not past the
                    // local position, so the reflected calls decide where the next pair begins.
                    position = hashState.index + 2
                }
            }
            // The final xor covers every character, including the odd last one and equal pairs
            // handled before the grid.
            for (index in 0 until len) {
                result[index] = (result[index].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        /**
         * Builds a lookup key from the byte table into out[0].
         */
        @JvmStatic
        fun buildKeyString(num: Int, offset: Byte, len: Int, out: Array<Any?>) {
            var position = offset + 4
            var value = 111 - len
            // last is the index of the final byte, so the array is one longer than num * 3.
            val last = num * 3
            val array = ByteArray(last + 1)
            var index = -1
            val table = byteTable
            if (table == null) {
                index = -1
                value = position + value
            }
            // Each further byte adds the next byteTable entry to the running value, starting at
            // index offset + 5, and truncates the sum to a byte.
            while (true) {
                index++
                array[index] = value.toByte()
                if (index == last) {
                    // each byte becomes the char with the same low eight bits
                    out[0] = String(array, Charsets.ISO_8859_1)
                    return
                }
                position++
                value = table!![position] + value
            }
        }
    }
}
