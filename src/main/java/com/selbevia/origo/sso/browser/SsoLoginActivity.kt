/*
 * Runs a browser sign-in and reports its outcome to the listener held by the OrigoApiClient
 * singleton. onCreate builds a Custom Tabs intent for the URL from SsoPassClient's default pair.
 * It then checks that some activity resolving that URL belongs to a package that also resolves a
 * service for serviceAction. If no package does, it reports an unsupported browser; otherwise it
 * launches the tab through an activity-result launcher. A returning intent stores its query value
 * in SecurePrefs. The launcher callback reports cancellation only while resultDelivered is still
 * false. String constants come from two companion routines that call helper methods looked up by
 * reflection and cached in ReflectionCache.methodCache.
 */
package com.selbevia.origo.sso.browser

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.activity.ComponentActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

import com.codec.strings.CharCipherState
import com.codec.strings.CharDecoder
import com.codec.strings.reflect.ReflectionCache
import com.selbevia.origo.api.OrigoApiClient
import com.selbevia.origo.api.internal.OrigoSSOErrorCode
import com.selbevia.origo.api.sds.internal.SecurePrefs
import com.selbevia.origo.logger.OrigoLogger
import com.selbevia.origo.sso.listener.AuthorizationRequestListener
import com.selbevia.origo.sso.response.AuthResponse

import java.lang.reflect.Method

import origo.sso.createpass.SsoPassClient

import ssoresult.BrowserResultContract

import org.slf4j.Logger

/**
 * Activity that opens the Origo SSO login page in a Custom Tab and reports the
 * outcome to the registered [AuthorizationRequestListener].
 */
class SsoLoginActivity : ComponentActivity() {
    /**
     * Set once in onCreate. Every callback is invoked with ?., so when the client has no listener,
     * all outcomes are dropped silently.
     */
    private var authListener: AuthorizationRequestListener? = null
    /**
     * Assigned in onCreate before any read; buildCustomTabsIntent also writes this field itself.
     */
    private lateinit var customTabsIntent: Intent
    /**
     * Written only by onNewIntent and read only by cancelAuthorization, so a launcher result that
     * arrives after a redirect reports nothing more.
     */
    private var resultDelivered = false
    private val logger: Logger = OrigoLogger.getLoggerFactory()
        .getLogger(decodeString("", 1 - ViewConfiguration.getScrollFriction().compareTo(0.0f)).intern())
    /**
     * Decoded and interned once per instance, and used only for the service probe in onCreate.
     */
    private val serviceAction: String =
        decryptString("", ExpandableListView.getPackedPositionGroup(0L) + 51).intern()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes a missing origoLorvoTor throw NullPointerException before anything is
        // shown, so the API client must be set up before this activity starts.
        val origoLorvoTor = OrigoApiClient.getInstance().origoLorvoTor!!
        authListener = origoLorvoTor.origoSSOAuthorizationListener
        customTabsIntent = buildCustomTabsIntent()

        val intent = Intent(
            decryptString("", View.MeasureSpec.makeMeasureSpec(0, 0) + 26).intern(),
            Uri.parse(SsoPassClient.getDefaultPair().second)
        )
        val packageManager: PackageManager = this.packageManager
        // With flags 0 nothing is filtered out; an empty list makes the check below false and
        // takes the unsupported-browser path.
        val matching = packageManager.queryIntentActivities(intent, 0)
        // Only browsers that also expose the matching service can host the login
        val hasBindableBrowser = matching.any {
            // Each candidate package is probed with a package-scoped service intent;
            // resolveService returns null when that package has no matching service, and any()
            // stops at the first package that has one.
            Intent()
                .setAction(serviceAction)
                .setPackage(it.activityInfo.packageName)
                .let { serviceIntent -> packageManager.resolveService(serviceIntent, 0) } != null
        }
        if (!hasBindableBrowser) {
            // The activity finishes before the listener is notified, and the return skips launcher
            // registration, so no cancellation callback can follow.
            finish()
            authListener?.onAuthorizationFailed(AuthResponse(OrigoSSOErrorCode.BROWSER_APP_NOT_SUPPORTED))
            return
        }

        // Registration happens in onCreate because the Activity Result API throws if a launcher is
        // registered after the activity is STARTED. The callback ignores the returned result and
        // always goes through cancelAuthorization, which decides whether to report anything.
        val resultLauncher = registerForActivityResult(BrowserResultContract(this)) { cancelAuthorization() }
        resultLauncher.launch(customTabsIntent)
    }

    private fun buildCustomTabsIntent(): Intent {
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a color it
        // recognises.
        val toolbarColor = Color.parseColor(
            decryptString("", 7 - ExpandableListView.getPackedPositionType(0L)).intern()
        )
        // The tab has sharing, bookmarks, downloads, instant apps and background interaction
        // turned off and shows the page title. The URL bar hides on scroll. The initial height is
        // the full screen height, with the default resize behaviour.
        val builder = CustomTabsIntent.Builder()
            .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
            .setUrlBarHidingEnabled(true)
            .setBookmarksButtonEnabled(false)
            .setDownloadButtonEnabled(false)
            .setShowTitle(true)
            .setInstantAppsEnabled(false)
            .setBackgroundInteractionEnabled(false)
            .setShareIdentityEnabled(false)
            .setInitialActivityHeightPx(resources.displayMetrics.heightPixels, CustomTabsIntent.ACTIVITY_HEIGHT_DEFAULT)
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder().setToolbarColor(toolbarColor).build()
            )
        // The built intent is stored in the field as well as returned, so either use sees the same
        // object.
        customTabsIntent = builder.build().intent
        // The builder carries no URL, so the data is set here. It is the same URL that onCreate
        // probed, so the tab opens the page the check was made against.
        customTabsIntent.data = Uri.parse(SsoPassClient.getDefaultPair().second)
        return customTabsIntent
    }

    override fun onNewIntent(intent: Intent) {
        // Set first, before any other work, so any new intent counts as delivered, even one
        // without a usable value, and a later launcher result cannot also report cancellation.
        resultDelivered = true
        super.onNewIntent(intent)
        // A null intent data or a missing parameter both give null here.
        val callbackValue = intent.data?.getQueryParameter(decodeString("", KeyEvent.getDeadChar(0, 0)).intern())
        // Null, empty and whitespace-only values all fall to UNKNOWN_ERROR.
        if (!callbackValue.isNullOrBlank()) {
            // The value is saved before the success callback, so the listener can already read it
            // from SecurePrefs.
            SecurePrefs.putString(decryptString("", 14 - MotionEvent.axisFromString("")).intern(), callbackValue)
            authListener?.onAuthorizationSuccess()
        } else {
            authListener?.onAuthorizationFailed(AuthResponse(OrigoSSOErrorCode.UNKNOWN_ERROR))
        }
        // Finishing after either outcome closes the activity once the result is known.
        finish()
    }

    private fun cancelAuthorization() {
        // For example, a user who closes the tab without a redirect leaves the flag false and gets
        // USER_CANCELLED_LOGIN; after a redirect this method does nothing.
        if (!resultDelivered) {
            finish()
            authListener?.onAuthorizationFailed(AuthResponse(OrigoSSOErrorCode.USER_CANCELLED_LOGIN))
        }
    }

    companion object {
        /**
         * buildMethodName reads this table only when it needs a name longer than one byte.
         */
        private val methodNameTable: ByteArray? = byteArrayOf()
        private const val STRING_KEY = -5580708959722864535L
        private const val SECOND_ROUND_KEY = '\u94ba'
        private const val SECOND_ROUND_SALT = '\u2801'
        private const val FIRST_ROUND_KEY = '\ud025'
        private const val FIRST_ROUND_SALT = '\u3962'
        /**
         * Only the low 16 bits of the round keys xored with this mask survive, because the results
         * are narrowed to Int and then to Char before use.
         */
        private val ROUND_KEY_MASK = 0xe14fe3d93c33ac3eUL.toLong()

        /** Decodes an obfuscated string literal, dropping its four leading key characters. */
        private fun decodeString(encoded: String, length: Int): String {
            val source = encoded.toCharArray()
            val decoder = CharDecoder()
            val chars = CharDecoder.decode(0xf794b2dfeae2ef87UL.toLong() xor STRING_KEY, source, length)
            // Positions 0 to 3 hold the four key characters, so decoding starts at 4.
            decoder.position = 4
            while (decoder.position < chars.size) {
                val index = decoder.position
                val offset = index - 4
                decoder.offset = offset
                // index % 4 cycles through the key characters: for example, index 5 is mixed with
                // chars[1] and index 8 with chars[0].
                val mixed = (chars[index].code xor chars[index % 4].code).toLong()
                val cache = try {
                    val cache = ReflectionCache.methodCache
                    // Each reflective method is cached under a fixed integer id, so its class is
                    // loaded and its method resolved only on the first lookup.
                    var method = cache[-420489294]
                    if (method == null) {
                        val decoderClass = ReflectionCache.loadClass(
                            (28763 - AudioTrack.getMaxVolume().compareTo(0.0f)).toChar(),
                            24 - Color.argb(0, 0, 0, 0),
                            TextUtils.indexOf("", "", 0, 0) + 269
                        ) as Class<*>
                        method = decoderClass.getMethod(
                            buildMethodName(0, 0, 1),
                            java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE
                        )
                        cache.put(-420489294, method)
                    }
                    chars[index] = (method as Method).invoke(null, mixed, offset.toLong(), STRING_KEY) as Char
                    cache
                } catch (e: Throwable) {
                    // Rethrowing the cause unwraps the reflective InvocationTargetException, so
                    // callers see the helper's own exception.
                    throw e.cause ?: e
                }
                try {
                    var method = cache[-1205371658]
                    if (method == null) {
                        val stepClass = ReflectionCache.loadClass(
                            (View.resolveSizeAndState(0, 0, 0) + 20472).toChar(),
                            SystemClock.currentThreadTimeMillis().compareTo(-1L) + 17,
                            ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 596
                        ) as Class<*>
                        method = stepClass.getMethod(buildMethodName(0, 0, 0), Any::class.java, Any::class.java)
                        cache.put(-1205371658, method)
                    }
                    // Advances the decoder to the next character
                    (method as Method).invoke(null, decoder, decoder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The result holds chars.size - 4 characters, because the key prefix is dropped.
            return String(chars, 4, chars.size - 4)
        }

        /** Decrypts an obfuscated string literal two characters at a time in 16 rounds. */
        private fun decryptString(encrypted: String, length: Int): String {
            val source = encrypted.toCharArray()
            val state = CharCipherState()
            val result = CharArray(source.size)
            state.position = 0
            val block = CharArray(2)
            // Blocks are read in pairs, so an odd-length input makes source[start + 1] throw
            // ArrayIndexOutOfBoundsException on the last block.
            while (state.position < source.size) {
                val start = state.position
                block[0] = source[start]
                block[1] = source[start + 1]
                // sum falls by 40503 in each of the 16 rounds. Round 0 uses 58224, round 1 uses
                // 17721 and round 2 uses -22782, with no 16-bit wrap.
                var sum = 58224
                var cache: MutableMap<Any?, Any?>? = null
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    // The left half is mixed with sum and with its own value shifted left by 4
                    // plus the masked first key. Together with left >>> 5, these feed the helper
                    // that produces the new right half.
                    val leftMix = (left.code + sum) xor
                        ((left.code shl 4) + (FIRST_ROUND_KEY.code.toLong() xor ROUND_KEY_MASK).toInt().toChar().code)
                    val leftShift = left.code ushr 5
                    try {
                        val methods = ReflectionCache.methodCache
                        cache = methods
                        var method = methods[-321346584]
                        if (method == null) {
                            val cipherClass = ReflectionCache.loadClass(
                                (SystemClock.uptimeMillis().compareTo(0L) - 1).toChar(),
                                20 - TextUtils.indexOf("", "", 0, 0),
                                891 - ExpandableListView.getPackedPositionGroup(0L)
                            ) as Class<*>
                            method = cipherClass.getMethod(
                                buildMethodName(0, 0, 0xd),
                                Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE
                            )
                            methods.put(-321346584, method)
                        }
                        // The right half is replaced first; the left-half step below must read
                        // this updated value, so these two steps cannot swap.
                        block[1] = (method as Method).invoke(
                            null, right.code, leftMix, leftShift, FIRST_ROUND_SALT.code
                        ) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val newRight = block[1]
                    val currentLeft = block[0]
                    val rightMix = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (SECOND_ROUND_KEY.code.toLong() xor ROUND_KEY_MASK).toInt().toChar().code)
                    val rightShift = newRight.code ushr 5
                    try {
                        // The !! relies on the first step of this round having already stored the
                        // map; if that step threw, control never reaches here.
                        var method = cache!![-321346584]
                        if (method == null) {
                            val cipherClass = ReflectionCache.loadClass(
                                KeyEvent.normalizeMetaState(0).toChar(),
                                CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 20,
                                View.MeasureSpec.getSize(0) + 891
                            ) as Class<*>
                            method = cipherClass.getMethod(
                                buildMethodName(0, 0, 0xd),
                                Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE
                            )
                            cache.put(-321346584, method)
                        }
                        block[0] = (method as Method).invoke(
                            null, currentLeft.code, rightMix, rightShift, SECOND_ROUND_SALT.code
                        ) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    sum -= 40503
                }
                val position = state.position
                // Each output pair goes to the same index as its input pair, so result has the
                // same length as the input.
                result[position] = block[0]
                result[position + 1] = block[1]
                try {
                    val methods = ReflectionCache.methodCache
                    var method = methods[912861952]
                    if (method == null) {
                        val stepClass = ReflectionCache.loadClass(
                            (AndroidCharacter.getMirror('0').code + 20424).toChar(),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 18,
                            Drawable.resolveOpacity(0, 0) + 597
                        ) as Class<*>
                        method = stepClass.getMethod(buildMethodName(0, 0, 0xa), Any::class.java, Any::class.java)
                        methods.put(912861952, method)
                    }
                    // Advances the cipher state to the next block
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // length truncates the output. A value larger than the input size makes the String
            // constructor throw IndexOutOfBoundsException.
            return String(result, 0, length)
        }

        /** Builds the name of a reflectively looked-up method from the seed and the name table. */
        private fun buildMethodName(first: Byte, second: Byte, seed: Short): String {
            // With first 0, last is 0 and the loop returns after writing one byte equal to seed +
            // 102, without reading the table.
            var value = seed + 102
            var index = 4 - second * 4
            val last = first * 3
            val bytes = ByteArray(last + 1)
            val table = methodNameTable
            var position = 0
            if (table == null) {
                val next = index + 1
                value = -index + value
                index = next
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value = -table!![index] + value
                index++
            }
        }
    }
}
