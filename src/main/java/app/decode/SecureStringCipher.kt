/*
 * Encrypts and decrypts strings with a symmetric key from the platform key store, using an IV
 * string kept in SecurePreferenceStore. The constructor seeds empty preference entries with
 * DeviceInfoHelper.generateRandomString(), reads the alias, then loads the IV and the key through
 * loadOrCreateKey in that order. encrypt runs getCipher in encrypt mode and returns Base64, and
 * decrypt passes Base64 input to decryptBlock. Cipher, provider and preference names come at run
 * time from decodeString, decodeFromTable, decodeText or decodeRaw. Each decoder writes into slot
 * 0 of a one-element array and caches the reflected helpers it uses in ReflectionCache.methods.
 * The key store is built once, on first use, behind the lazy keyStore field.
 */
package app.decode

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.decode.runtime.reflect.ReflectionCache
import com.decode.runtime.CharDecoder
import com.decode.runtime.DecodeCursor
import com.decode.runtime.DecodeState
import com.selbevia.origo.analytics.data.sds.common.MelLorvoTorException
import com.selbevia.origo.analytics.data.sds.common.MelSecuredStorageErrorCode
import com.selbevia.origo.analytics.crypto.DeviceInfoHelper
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import kotlin.text.Charsets

/**
 * Holds one alias, IV and key per instance, all fixed in the constructor, so a new instance is
 * needed to pick up changed preferences or a regenerated key.
 */
class SecureStringCipher {

    /**
     * Preference value read under a decoded name, or an empty string when resolveKey gives null;
     * it names the key store entry that key is loaded from.
     */
    @JvmField
    val alias: String
    /**
     * IV text from the preferences branch of loadOrCreateKey; its bytes in the decoded charset
     * become the IvParameterSpec in both directions, so encrypt and decrypt only agree while this
     * value stays unchanged.
     */
    @JvmField
    val iv: String
    /**
     * Null when the key store lookup fails with one of the exceptions loadOrCreateKey catches;
     * decrypt then returns null instead of throwing.
     */
    @JvmField
    val key: Key?

    @Throws(MelLorvoTorException::class)
    fun decrypt(encrypted: String): String? {
        flowCounter = (flowCounterNext + 61) % 128
        val decrypted = try {
            // Returning here leaves decrypt with null before any cipher work, so a missing key is
            // not reported as a decryption error.
            val key = this.key ?: return null
            val charsetOut = arrayOfNulls<Any>(1)
            // The decode key is 1667 - (getWindowTouchSlop() shr 8). encrypt passes 1666 -
            // getPackedPositionChild(0L), which is 1666 - (-1) = 1667 because position 0 is a
            // group. Both sides therefore pick the same charset name as long as the shifted slop
            // is 0.
            decodeString("", 1667 - (ViewConfiguration.getWindowTouchSlop() shr 8), charsetOut)
            val charset = Charset.forName((charsetOut[0] as String).intern())
            // The IV spec is rebuilt from the iv string on every call; decryptBlock already turns
            // cipher failures into MelLorvoTorException.
            decryptBlock(encrypted, key, IvParameterSpec(iv.toByteArray(charset)))
        } catch (e: Exception) {
            // Any failure, including an unknown charset or a failed cast, becomes a decryption
            // error; a nested MelLorvoTorException passes on its causeMessage, so the inner detail
            // is kept.
            throw MelLorvoTorException(
                MelSecuredStorageErrorCode.MEL_SDS_DECRYPTION_ERROR,
                if (e is MelLorvoTorException) e.causeMessage else e.message
            )
        }
        val step = flowCounter + 45
        flowCounterNext = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return decrypted
    }

    /**
     * Uses the caller's key, not the instance key, together with this instance's IV; message only
     * appears in the diagnostic text built when the key is rejected.
     */
    fun encrypt(clear: String, key: Key, message: String): String {
        val encrypted = try {
            // getCipher returns a new Cipher on each call, so no cipher state is shared between
            // calls.
            val encryptionCipher = getCipher()
            val charsetOut = arrayOfNulls<Any>(1)
            decodeString("", 1666 - ExpandableListView.getPackedPositionChild(0L), charsetOut)
            val charset = Charset.forName((charsetOut[0] as String).intern())
            encryptionCipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv.toByteArray(charset)))
            // clear.toByteArray() encodes as UTF-8, matching the UTF-8 decoding in decryptBlock;
            // Base64.DEFAULT inserts line breaks, which Base64.decode with DEFAULT accepts on the
            // way back.
            Base64.encodeToString(encryptionCipher.doFinal(clear.toByteArray()), Base64.DEFAULT)
        } catch (eInvalidKey: InvalidKeyException) {
            val prefixOut = arrayOfNulls<Any>(1)
            decodeFromTable(
                TypedValue.complexToFraction(0, 0f, 0f).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 }.toByte(),
                ExpandableListView.getPackedPositionType(0L) - 5,
                (1 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toShort(),
                ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 102526967,
                1620835274 - (ViewConfiguration.getTouchSlop() shr 8),
                prefixOut
            )
            // The message is assembled as a decoded prefix, then the caller's message, then key
            // algorithm, key format and encoded length, each preceded by its own decoded label.
            val builder = StringBuilder().append((prefixOut[0] as String).intern()).append(message)
            val algorithmOut = arrayOfNulls<Any>(1)
            decodeFromTable(
                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L).toByte(),
                -15 - Process.getGidForName(""),
                PointF.length(0f, 0f).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 }.toShort(),
                Color.red(0) + 102526983,
                1620835253 - SystemClock.uptimeMillis().compareTo(0L),
                algorithmOut
            )
            builder.append((algorithmOut[0] as String).intern()).append(key.algorithm)
            val formatOut = arrayOfNulls<Any>(1)
            decodeString("", 39826 - TextUtils.lastIndexOf("", '0'), formatOut)
            builder.append((formatOut[0] as String).intern()).append(key.format)
            val lengthOut = arrayOfNulls<Any>(1)
            decodeFromTable(
                (ViewConfiguration.getDoubleTapTimeout() shr 16).toByte(),
                TextUtils.indexOf("", "", 0) - 12,
                (ViewConfiguration.getLongPressTimeout() shr 16).toShort(),
                102526989 - TextUtils.indexOf("", "", 0),
                TextUtils.indexOf("", '0', 0, 0) + 1620835253,
                lengthOut
            )
            builder.append((lengthOut[0] as String).intern())
            // Key store keys may refuse to export their material, in which case encoded is null
            // and a decoded placeholder replaces the length.
            val encoded = key.encoded
            val encodedLength = if (encoded == null) {
                val missingOut = arrayOfNulls<Any>(1)
                decodeString("", 21961 - (ViewConfiguration.getLongPressTimeout() shr 16), missingOut)
                (missingOut[0] as String).intern()
            } else {
                encoded.size.toString()
            }
            // The original InvalidKeyException stays attached as the cause.
            throw RuntimeException(builder.append(encodedLength).toString(), eInvalidKey)
        } catch (e: GeneralSecurityException) {
            // Other security and I/O failures are rethrown unchecked without extra text, unlike
            // decrypt, which raises MelLorvoTorException.
            throw RuntimeException(e)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
        val step = flowCounter + 61
        flowCounterNext = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return encrypted
    }

    /**
     * Order matters here: the preference seeding runs first, alias is read next, and only then can
     * the key be loaded, because its lookup receives alias.
     */
    init {
        flowCounterNext = (flowCounter + 117) % 128
        TextUtils.getCapsMode("", 0, 0)
        ViewConfiguration.getDoubleTapTimeout()
        PointF.length(0f, 0f)
        PointF.length(0f, 0f)
        SystemClock.currentThreadTimeMillis()
        TextUtils.getOffsetAfter("", 0)
        // Any exception from the lookup or the seeding is swallowed, so construction continues and
        // alias may end up empty.
        try {
            val lookupOut = arrayOfNulls<Any>(1)
            decodeFromTable(
                (ViewConfiguration.getPressedStateDuration() shr 16).toByte(),
                View.resolveSizeAndState(0, 0, 0) - 5,
                (ViewConfiguration.getTouchSlop() shr 8).toShort(),
                KeyEvent.normalizeMetaState(0) + 102526997,
                1620835318 - Process.getGidForName(""),
                lookupOut
            )
            // An empty or missing value triggers seeding, so a random string exists under the
            // second decoded name afterwards.
            if (TextUtils.isEmpty(SecurePreferenceStore.scope.resolveKey((lookupOut[0] as String).intern()))) {
                val storeOut = arrayOfNulls<Any>(1)
                decodeFromTable(
                    TextUtils.getTrimmedLength("").toByte(),
                    SystemClock.elapsedRealtime().compareTo(0L) - 6,
                    (1 - SystemClock.elapsedRealtime().compareTo(0L)).toShort(),
                    102526997 - View.combineMeasuredStates(0, 0),
                    1620835319 - (ViewConfiguration.getTouchSlop() shr 8),
                    storeOut
                )
                SecurePreferenceStore.scope.putOrRemoveString(
                    (storeOut[0] as String).intern(),
                    DeviceInfoHelper.generateRandomString())
                flowCounter = (flowCounterNext + 93) % 128
            }
        } catch (e: UnrecoverableKeyException) {
        } catch (e: NoSuchPaddingException) {
        } catch (e: KeyStoreException) {
        } catch (e: InvalidKeyException) {
        } catch (e: InvalidAlgorithmParameterException) {
        } catch (e: Exception) {
        }
        val aliasOut = arrayOfNulls<Any>(1)
        decodeFromTable(
            (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toByte(),
            Color.alpha(0) - 5,
            TextUtils.indexOf("", "").toShort(),
            102526996 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
            1620835319 - TextUtils.indexOf("", ""),
            aliasOut
        )
        // resolveKey may return null; the elvis operator keeps alias non-null as an empty string.
        alias = SecurePreferenceStore.scope.resolveKey((aliasOut[0] as String).intern()) ?: ""
        // The selector sum -278603778 + 278603779 = 1 picks the preferences branch of
        // loadOrCreateKey, which returns the stored IV string; any other result type would fail
        // the cast.
        iv = loadOrCreateKey(-278603778, 278603779, System.currentTimeMillis().toInt(), arrayOfNulls(0)) as String? ?: ""
        // The selector sum -1049561606 + 1049561606 = 0 picks the key store branch, with alias in
        // args[0]; the current time only feeds the noise argument, which does not change the
        // selector result.
        key = loadOrCreateKey(-1049561606, 1049561606, System.currentTimeMillis().toInt(), arrayOf<Any?>(alias)) as Key?
    }

    /**
     * State shared by every instance and by the decoders, set in the companion initializer before
     * any decoder can run.
     */
    companion object {
        @JvmField
        var seed: Long = 0L
        @JvmField
        var keyA: Int = 0
        @JvmField
        var keyB: Int = 0
        @JvmField
        var keyC: Int = 0
        @JvmField
        var cipherBytes: ByteArray? = null
        @JvmField
        var nameBytes: ByteArray? = null
        @JvmField
        var decodeCounter: Int = 0
        @JvmField
        var decodeCounterNext: Int = 0
        @JvmField
        var flowCounter: Int = 0
        @JvmField
        var flowCounterNext: Int = 0
        @JvmField
        val keyStore: Lazy<KeyStore>

        init {
            // initEmptyBytes and initConstants must run before any decode call, because
            // decodeMethodName and decodeFromTable read nameBytes, cipherBytes and the key fields
            // without setting them.
            initEmptyBytes()
            decodeCounter = 0
            decodeCounterNext = 1
            flowCounter = 0
            flowCounterNext = 1
            initConstants()
            ViewConfiguration.getScrollDefaultDelay()
            TypedValue.complexToFraction(0, 0f, 0f)
            TextUtils.lastIndexOf("", '0', 0, 0)
            TextUtils.getOffsetBefore("", 0)
            TextUtils.indexOf("", '0', 0, 0)
            TextUtils.indexOf("", '0')
            // Only the lazy wrapper is created here; no key store work happens during class
            // initialization.
            keyStore = lazy(KeyStoreInitializer)
            flowCounter = (flowCounterNext + 119) % 128
        }

        /**
         * Sets the mixing constants read by decodeString and decodeFromTable; calling it again
         * resets them to the same values.
         */
        @JvmStatic
        fun initConstants() {
            seed = 7498139808189842027L
            keyA = 560659153
            keyB = -662082842
            keyC = 1206742667
            cipherBytes = (ByteArray(0))
        }

        /**
         * Gives nameBytes a non-null table, so decodeMethodName does not take its null branch.
         */
        @JvmStatic
        fun initEmptyBytes() {
            nameBytes = ByteArray(0)
        }

        /**
         * Creates a fresh Cipher for a decoded transformation name; NoSuchAlgorithmException and
         * NoSuchPaddingException propagate, and encrypt and decryptBlock catch them as
         * GeneralSecurityException.
         */
        @JvmStatic
        @Throws(NoSuchPaddingException::class, NoSuchAlgorithmException::class)
        fun getCipher(): Cipher {
            flowCounterNext = (flowCounter + 7) % 128
            val transformationOut = arrayOfNulls<Any>(1)
            decodeString("", 59651 - (Process.myPid() shr 22), transformationOut)
            val instance = Cipher.getInstance((transformationOut[0] as String).intern())
            flowCounter = (flowCounterNext + 33) % 128
            return instance
        }

        // The selector arguments choose between the key store lookup (args[0] is the alias)
        // and reading the stored IV string from the preferences.
        @JvmStatic
        fun loadOrCreateKey(typeIndicator: Int, typeOffset: Int, timeNoise: Int, args: Array<Any?>): Serializable? {
            val inverted = typeIndicator.inv()
            // The condition below reduces to typeIndicator + typeOffset for any timeNoise.
            // Checking all eight bit combinations of the three arguments gives 0, 1 or 2 per bit,
            // exactly as addition does. The result is therefore 1 for the IV call and 0 for the
            // key call.
            val masked = (timeNoise.inv() or inverted).inv()
            var key: Serializable?
            if ((((typeIndicator or typeOffset or timeNoise).inv() or masked) * 338
                        + ((inverted or typeOffset).inv() * 338
                        + (((typeOffset.inv() or typeIndicator).inv() or masked or (typeIndicator or timeNoise).inv()) * -338
                        + (typeOffset * 339 + typeIndicator * -337)))) != 1) {
                // args[0] must be a String; the IV call passes an empty array and never reaches
                // this cast.
                val alias = args[0] as String
                flowCounter = (flowCounterNext + 11) % 128
                TextUtils.indexOf("", '0', 0)
                ViewConfiguration.getDoubleTapTimeout()
                Color.argb(0, 0, 0, 0)
                ViewConfiguration.getDoubleTapTimeout()
                SystemClock.currentThreadTimeMillis()
                TextUtils.indexOf("", '0')
                key = null
                try {
                    // No password is passed; the store comes from the lazy keyStore field, so
                    // every lookup uses the same loaded instance.
                    key = KeyStoreHolder.getSharedKeyStore().getKey(alias, null)

                    // Both checks lead to generation: a null key, or an alias the store does not
                    // list, creates a new key under alias.
                    if (key == null || !KeyStoreHolder.getSharedKeyStore().containsAlias(alias)) {
                        key = generateSecretKey(alias)
                    }
                } catch (e: UnrecoverableKeyException) {
                    return key
                } catch (e: NoSuchPaddingException) {
                    return key
                } catch (e: KeyStoreException) {
                    return key
                } catch (e: InvalidKeyException) {
                    return key
                } catch (e: InvalidAlgorithmParameterException) {
                    return key
                }
                flowCounter = (flowCounterNext + 105) % 128
            } else {
                flowCounter = (flowCounterNext + 13) % 128
                val checkOut = arrayOfNulls<Any>(1)
                // The check key is 63212 minus the sign of elapsedRealtimeNanos(), which is
                // positive on a running device, giving 63211. The read below uses 63211 -
                // Color.blue(0) = 63211, so both decode the same preference name.
                decodeString("", 63212 - SystemClock.elapsedRealtimeNanos().compareTo(0L), checkOut)
                if (TextUtils.isEmpty(SecurePreferenceStore.scope.resolveKey((checkOut[0] as String).intern()))) {
                    val step = flowCounterNext + 47
                    flowCounter = step % 128
                    val storeOut = arrayOfNulls<Any>(1)
                    if (step % 2 != 0) {
                        decodeString("", 63211 - (ViewConfiguration.getMinimumFlingVelocity() shl 46), storeOut)
                    } else {
                        decodeString("", (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 63211, storeOut)
                    }
                    // Seeds the IV preference with a random string when it is empty, so the read
                    // below returns a value and the IV stays stable across later instances.
                    SecurePreferenceStore.scope.putOrRemoveString((storeOut[0] as String).intern(),
                    DeviceInfoHelper.generateRandomString())
                }
                val readOut = arrayOfNulls<Any>(1)
                decodeString("", 63211 - Color.blue(0), readOut)
                // Returns the stored String itself; the constructor casts it and falls back to an
                // empty string on null.
                key = SecurePreferenceStore.scope.resolveKey((readOut[0] as String).intern())
            }

            return key
        }

        /**
         * Generates a 128-bit key for encryption and decryption with a decoded algorithm and
         * provider; the KeyGenParameterSpec binds it to alias, which the next loadOrCreateKey call
         * finds through containsAlias.
         */
        @JvmStatic
        @Throws(NoSuchProviderException::class, NoSuchAlgorithmException::class, InvalidAlgorithmParameterException::class)
        fun generateSecretKey(alias: String): SecretKey {
            val algorithmOut = arrayOfNulls<Any>(1)
            decodeFromTable(
                (TextUtils.lastIndexOf("", '0', 0) + 1).toByte(),
                -18 - TypedValue.complexToFraction(0, 0f, 0f).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 },
                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toShort(),
                102526952 + (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                1637612489 + Color.rgb(0, 0, 0),
                algorithmOut
            )
            val algorithm = (algorithmOut[0] as String).intern()
            val providerOut = arrayOfNulls<Any>(1)
            decodeFromTable(
                Color.argb(0, 0, 0, 0).toByte(),
                -6 - View.combineMeasuredStates(0, 0),
                ExpandableListView.getPackedPositionGroup(0L).toShort(),
                TextUtils.getOffsetBefore("", 0) + 102526954,
                1620835274 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                providerOut
            )
            val keyGenerator = KeyGenerator.getInstance(algorithm, (providerOut[0] as String).intern())
            val purposes = KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT
            val builder = KeyGenParameterSpec.Builder(alias, purposes).apply {
                val blockModeOut = arrayOfNulls<Any>(1)
                decodeString("", TextUtils.lastIndexOf("", '0', 0, 0) + 11690, blockModeOut)
                setBlockModes((blockModeOut[0] as String).intern())
                val paddingOut = arrayOfNulls<Any>(1)
                decodeString("", 36209 - TextUtils.getOffsetAfter("", 0), paddingOut)
                setEncryptionPaddings((paddingOut[0] as String).intern())
                // No user authentication is required, so the key can be used without a lock screen
                // check.
                setUserAuthenticationRequired(false)
                // Randomized encryption is off so that encrypt can pass the stored IV; with it on,
                // the platform rejects caller-supplied IVs for encryption.
                setRandomizedEncryptionRequired(false)
                setKeySize(128)
            }
            keyGenerator.init(builder.build())
            val key = keyGenerator.generateKey()
            flowCounter = (flowCounterNext + 91) % 128
            return key
        }

        /**
         * Base64-decodes the input, decrypts with a new cipher and reads the bytes as UTF-8. A
         * malformed Base64 string raises IllegalArgumentException, which is not caught here and
         * reaches the general handler in decrypt.
         */
        @JvmStatic
        fun decryptBlock(encrypted: String, key: Key, spec: IvParameterSpec): String {
            return try {
                val decodedBytes = getCipher().apply { init(Cipher.DECRYPT_MODE, key, spec) }.doFinal(Base64.decode(encrypted, Base64.DEFAULT))
                String(decodedBytes, StandardCharsets.UTF_8)
            } catch (e: GeneralSecurityException) {
                // The message is taken from the cause, so it is null when the security exception
                // has no cause.
                throw MelLorvoTorException(MelSecuredStorageErrorCode.MEL_SDS_DECRYPTION_ERROR, e.cause?.localizedMessage)
            } catch (e: IOException) {
                throw MelLorvoTorException(MelSecuredStorageErrorCode.MEL_SDS_DECRYPTION_ERROR, e.cause?.localizedMessage)
            }
        }

        /**
         * Produces one output character per input character, with key as the cursor seed, and
         * writes the string to out[0]. Each character passes through a reflected helper, is xored
         * with seed xor a fixed mask, and keeps its low 16 bits as the output char.
         */
        @JvmStatic
        fun decodeString(encoded: String, key: Int, out: Array<Any?>) {
            decodeCounterNext = (decodeCounter + 53) % 128
            val chars = encoded.toCharArray()
            val cursor = DecodeCursor()
            cursor.seed = key
            val length = chars.size
            val mixed = LongArray(length)
            cursor.index = 0
            // No statement in this loop changes cursor.index, so the loop relies on the reflected
            // calls to advance it.
            while (cursor.index < chars.size) {
                val position = cursor.index
                val methods = ReflectionCache.methods
                val value = try {
                    val args = arrayOf<Any?>(chars[position].code, cursor, cursor)
                    // Reflected methods are cached under fixed numeric keys: the first call loads
                    // the class and method, and later calls reuse them.
                    var method: Any? = methods[337702989]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            (57487 - Color.blue(0)).toChar(),
                            20 - SystemClock.uptimeMillis().compareTo(0L),
                            Color.red(0) + 560
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        // The method name is rebuilt by decodeMethodName, whose valueSeed selects
                        // it: 1 for this helper, 0 for the advancing helper.
                        decodeMethodName(-1, 1, 0, nameOut)
                        method = type.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        methods[337702989] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Unwraps InvocationTargetException, so the helper's own exception surfaces
                    // instead of the reflection wrapper.
                    throw e.cause ?: e
                }
                // Only the low 16 bits of this mixed value survive the later toInt().toChar()
                // conversion.
                mixed[position] = value xor (seed xor 0x86e85c4825311693uL.toLong())
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    var method: Any? = methods[-44127363]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            (Color.red(0) + 10981).toChar(),
                            ViewConfiguration.getScrollFriction().let { if (it > 0f) 1 else if (it == 0f) 0 else -1 } + 18,
                            654 - SystemClock.elapsedRealtime().compareTo(0L)
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeMethodName(-1, 0, 0, nameOut)
                        method = type.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                        methods[-44127363] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val output = CharArray(length)
            // The cursor is reused for the second pass, so its index has to be reset, otherwise
            // the loop would not run at all.
            cursor.index = 0
            while (cursor.index < chars.size) {
                val position = cursor.index
                val step = decodeCounter + 87
                decodeCounterNext = step % 128
                if (step % 2 == 0) {
                    output[position] = mixed[position].toInt().toChar()
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        val methods = ReflectionCache.methods
                        var method: Any? = methods[-44127363]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (TextUtils.lastIndexOf("", '0', 0, 0) + 10982).toChar(),
                                View.MeasureSpec.getSize(0) + 19,
                                653 - AudioTrack.getMinVolume().let { if (it > 0f) 1 else if (it == 0f) 0 else -1 }
                            ) as Class<*>
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeMethodName(-1, 0, 0, nameOut)
                            method = type.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            methods[-44127363] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val trap = 9 / 0
                } else {
                    output[position] = mixed[position].toInt().toChar()
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        val methods = ReflectionCache.methods
                        var method: Any? = methods[-44127363]
                        if (method == null) {
                            val cpuTime = Process.getElapsedCpuTime()
                            val latitude = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val longitude = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val type = ReflectionCache.loadClass(
                                (cpuTime.compareTo(0L) + 10980).toChar(),
                                19 - (if (latitude > 0.0) 1 else if (latitude == 0.0) 0 else -1),
                                653 - (if (longitude > 0.0) 1 else if (longitude == 0.0) 0 else -1)
                            ) as Class<*>
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeMethodName(-1, 0, 0, nameOut)
                            method = type.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            methods[-44127363] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                decodeCounterNext = (decodeCounter + 103) % 128
            }
            val decoded = String(output)
            val step = decodeCounter + 5
            decodeCounterNext = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            // Writing into out[0] is how callers receive the string, since the method returns
            // Unit.
            out[0] = decoded
        }

        /**
         * Builds a string of count characters as a running sum: a reflected helper emits the first
         * character, and each later one adds a transformed table byte to the previous character's
         * code.
         */
        @JvmStatic
        fun decodeFromTable(xorKey: Byte, countSeed: Int, addend: Short, positionSeed: Int, stepSeed: Int, out: Array<Any?>) {
            val state = DecodeState()
            val builder = StringBuilder()
            val mixKey = keyB
            // count comes from a reflected helper given countSeed and keyB; -1 switches to taking
            // the count from the table, and a count of 0 or less yields an empty string.
            var count = try {
                val args = arrayOf<Any?>(countSeed, mixKey)
                val methods = ReflectionCache.methods
                var method: Any? = methods[948881499]
                if (method == null) {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val type = ReflectionCache.loadClass(
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                        SystemClock.elapsedRealtimeNanos().compareTo(0L) + 19,
                        TextUtils.indexOf("", '0') + 1127
                    ) as Class<*>
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeMethodName(-1, 3, 0, nameOut)
                    method = type.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    methods[948881499] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A count of -1 means the length is read from the cipher table
            val fromTable = if (count == -1) 1 else 0
            if (fromTable != 0) {
                var table = cipherBytes
                if (table != null) {
                    val length = table.size
                    val bytes = ByteArray(length)
                    // Each byte of cipherBytes is mapped through a reflected one-argument helper
                    // into a copy; cipherBytes itself stays unchanged.
                    for (index in 0 until length) {
                        bytes[index] = try {
                            val args = arrayOf<Any?>(table[index].toInt())
                            val methods = ReflectionCache.methods
                            var method: Any? = methods[-1487578790]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    (ViewConfiguration.getZoomControlsTimeout().compareTo(0L) - 1).toChar(),
                                    18 - KeyEvent.getDeadChar(0, 0),
                                    135 - Gravity.getAbsoluteGravity(0, 0)
                                ) as Class<*>
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeMethodName(-1, nameBytes!!.size.toByte().toInt(), 0, nameOut)
                                method = type.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                                methods[-1487578790] = method
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    decodeCounter = (decodeCounterNext + 99) % 128
                    table = bytes
                }
                table!!
                val step = decodeCounter + 113
                decodeCounterNext = step % 128
                val tableCount: Int
                if (step % 2 == 0) {
                    val source = cipherBytes
                    val lengthKey = keyA
                    val index = try {
                        val args = arrayOf<Any?>(positionSeed, lengthKey)
                        val methods = ReflectionCache.methods
                        var method: Any? = methods[948881499]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (Process.getElapsedCpuTime().compareTo(0L) - 1).toChar(),
                                20 - (ViewConfiguration.getTapTimeout() shr 16),
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 1126
                            ) as Class<*>
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeMethodName(-1, 3, 0, nameOut)
                            method = type.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            methods[948881499] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    tableCount = (source!![index] * -8830714165832619277L).toInt().toByte().toInt() shr
                            (keyB.toLong() and 0x85730040d8896af3uL.toLong()).toInt()
                } else {
                    val source = cipherBytes
                    val lengthKey = keyA
                    val index = try {
                        val args = arrayOf<Any?>(positionSeed, lengthKey)
                        val methods = ReflectionCache.methods
                        var method: Any? = methods[948881499]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                                19 - TextUtils.indexOf("", '0', 0, 0),
                                1125 - TextUtils.indexOf("", '0', 0)
                            ) as Class<*>
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeMethodName(-1, 3, 0, nameOut)
                            method = type.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            methods[948881499] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    tableCount = (source!![index].toLong() xor 0x85730040d8896af3uL.toLong()).toInt().toByte().toInt() +
                            (keyB.toLong() xor 0x85730040d8896af3uL.toLong()).toInt()
                }
                // Truncating to a byte keeps the count in -128 to 127, so a table value above 127
                // comes out negative and gives an empty result.
                count = tableCount.toByte().toInt()
            }
            if (count > 0) {
                // The start is positionSeed + count - 2 + the low 32 bits of keyA xor the mask,
                // plus 1 when the count came from the table. With a direct count of 3, for
                // example, it is positionSeed + 1 + that keyA term.
                val start = positionSeed + count - 2 + (keyA.toLong() xor 0x85730040d8896af3uL.toLong()).toInt()
                val extra: Int
                if (fromTable != 0) {
                    decodeCounter = (decodeCounterNext + 85) % 128
                    extra = 1
                } else {
                    extra = 0
                }
                state.position = start + extra
                val stepKey = keyC
                val target = try {
                    val args = arrayOf<Any?>(state, stepSeed, stepKey, builder)
                    val methods = ReflectionCache.methods
                    var method: Any? = methods[156159092]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            Color.argb(0, 0, 0, 0).toChar(),
                            20 - View.MeasureSpec.getSize(0),
                            TextUtils.indexOf("", "") + 1106
                        ) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeMethodName(-1, 2, 0, nameOut)
                        method = type.getMethod(
                            nameOut[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        methods[156159092] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (target as StringBuilder).append(state.current)
                state.previous = state.current
                var table = cipherBytes
                if (table != null) {
                    val step = decodeCounterNext + 109
                    decodeCounter = step % 128
                    val length = table.size
                    val bytes = ByteArray(length)
                    var index = if (step % 2 != 0) 1 else 0
                    while (index < length) {
                        decodeCounterNext = (decodeCounter + 7) % 128
                        bytes[index] = (table[index].toLong() xor 0x85730040d8896af3uL.toLong()).toInt().toByte()
                        index++
                    }
                    table = bytes
                }
                var next: Int
                val hasTable: Int
                if (table != null) {
                    decodeCounter = (decodeCounterNext + 67) % 128
                    next = 1
                    hasTable = 1
                } else {
                    next = 1
                    hasTable = 0
                }
                // Each pass reads cipherBytes at state.position and then steps back by one, so
                // characters after the first come from descending table positions.
                while (true) {
                    state.count = next
                    if (state.count >= count) {
                        break
                    }
                    if (hasTable == 0) {
                        state.position--
                        throw NullPointerException()
                    }
                    val tableByte = (cipherBytes!![state.position--].toLong() xor 0x85730040d8896af3uL.toLong()).toInt().toByte()
                    // Next code = previous code + ((tableByte + addend) as byte xor xorKey). With
                    // previous 100, tableByte 5, addend 0 and xorKey 0 this gives 105; a sum above
                    // 127 wraps negative and lowers the code instead.
                    state.current = (state.previous.code + ((tableByte + addend).toByte().toInt() xor xorKey.toInt())).toChar()
                    builder.append(state.current)
                    state.previous = state.current
                    next = state.count + 1
                }
            }
            // Written even when count is 0 or less, so out[0] holds a String after every normal
            // return.
            out[0] = builder.toString()
        }

        /**
         * Builds a name of 1 - 4 * lengthSeed bytes: the first is 121 - valueSeed, and each later
         * byte is the previous one minus the next nameBytes entry. With lengthSeed 0, as in every
         * call here, the length is 1, so nameBytes is never indexed and valueSeed 1 gives the
         * single byte 120.
         */
        @JvmStatic
        fun decodeMethodName(indexSeed: Byte, valueSeed: Int, lengthSeed: Short, out: Array<Any?>) {
            var index = indexSeed + 4
            val length = 1 - lengthSeed * 4
            var value = 121 - valueSeed
            val bytes = ByteArray(length)
            val table = nameBytes
            var written: Int
            if (table == null) {
                value = -value + length
                written = 0
            } else {
                written = 0
            }
            while (true) {
                index++
                val nextWritten = written + 1
                bytes[written] = value.toByte()
                if (nextWritten == length) {
                    // ISO_8859_1 maps each byte to the char with the same unsigned value, so every
                    // byte becomes exactly one char.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = -table!![index] + value
                written = nextWritten
            }
        }

}
	 /**
	  * Creates and loads key store instances and decodes their type name; getSharedKeyStore goes
	  * through the lazy keyStore field, while getKeyStore builds a new store on every call.
	  */
	 object KeyStoreHolder {
            @JvmField
            var data: ByteArray? = null
            @JvmField
            var holderCounter: Int = 0
            @JvmField
            var holderCounterNext: Int = 0
            @JvmField
            val seedValue: Long

            init {
                initData()
                holderCounter = 0
                holderCounterNext = 1
                seedValue = -4125117443303300419L
            }

            /**
             * Decodes the type name through decodeText, then calls load(null), which KeyStore
             * requires before any entry can be read; every failure, including an unknown type,
             * becomes a key store initialization error.
             */
            @JvmStatic
            fun createKeyStore(): KeyStore {
                val step = holderCounterNext + 1
                holderCounter = step % 128
                val parity = step % 2
                val keyStore = try {
                    val typeOut = arrayOfNulls<Any>(1)
                    if (parity != 0) {
                        decodeText(Drawable.resolveOpacity(1, 1), typeOut)
                    } else {
                        decodeText(Drawable.resolveOpacity(0, 0), typeOut)
                    }
                    val store = KeyStore.getInstance((typeOut[0] as String).intern())
                    store.load(null)
                    store
                } catch (exception: Exception) {
                    throw MelLorvoTorException(
                        MelSecuredStorageErrorCode.MEL_SDS_KEYSTORE_INITIALIZATION_ERROR,
                        exception.message
                    )
                }
                holderCounterNext = (holderCounter + 65) % 128
                holderCounter = (holderCounterNext + 121) % 128
                return keyStore
            }

            /**
             * Builds a new, loaded store on each call; code that needs the shared instance goes
             * through lazyKeyStore instead.
             */
            @JvmStatic
            fun getKeyStore(): KeyStore {
                val step = holderCounterNext + 49
                holderCounter = step % 128
                val store: KeyStore
                if (step % 2 != 0) {
                    store = createKeyStore()
                    val trap = 96 / 0
                } else {
                    store = createKeyStore()
                }
                val nextStep = holderCounter + 87
                holderCounterNext = nextStep % 128
                if (nextStep % 2 == 0) {
                    throw NullPointerException()
                }
                return store
            }

            /**
             * Returns the lazily built store, so all loadOrCreateKey calls work on one loaded
             * KeyStore.
             */
            @JvmStatic
            fun getSharedKeyStore(): KeyStore {
                val step = holderCounter + 51
                holderCounterNext = step % 128
                if (step % 2 == 0) {
                    lazyKeyStore
                    throw NullPointerException()
                }
                val store = lazyKeyStore
                holderCounter = (holderCounterNext + 35) % 128
                return store
            }

            /**
             * Reading keyStore.value runs KeyStoreInitializer.invoke only on the first access;
             * later reads return the cached store.
             */
            val lazyKeyStore: KeyStore
                get() {
                    val step = holderCounterNext + 5
                    holderCounter = step % 128
                    if (step % 2 == 0) {
                        val flowStep = SecureStringCipher.flowCounter + 75
                        SecureStringCipher.flowCounterNext = flowStep % 128
                        val holder = SecureStringCipher.keyStore
                        if (flowStep % 2 == 0) {
                            val trap = 30 / 0
                        }
                        return holder.value
                    }
                    val flowStep = SecureStringCipher.flowCounter + 75
                    SecureStringCipher.flowCounterNext = flowStep % 128
                    val holder = SecureStringCipher.keyStore
                    if (flowStep % 2 == 0) {
                        val trap = 30 / 0
                    }
                    holder.value
                    throw NullPointerException()
                }

            /**
             * Unscrambles a char array with seedValue and index, then treats its first 4 chars as
             * a repeating key. Each char from position 4 on is xored with the char at position % 4
             * and passed, with its offset from 4, through a reflected helper.
             */
            @JvmStatic
            fun decodeText(index: Int, out: Array<Any?>) {
                val chars = "".toCharArray()
                val decoder = CharDecoder()
                val mixSeed = seedValue
                val decodedValues = CharDecoder.unscramble(0xf794b2dfeae2ef87uL.toLong() xor mixSeed, chars, index)
                decoder.index = 4
                // decoder.index is only moved on by the second reflected call, which receives the
                // decoder.
                while (decoder.index < decodedValues.size) {
                    val position = decoder.index
                    val offset = position - 4
                    decoder.offset = offset
                    val mixed = (decodedValues[position].code xor decodedValues[position % 4].code).toLong()
                    val methods = ReflectionCache.methods
                    decodedValues[position] = try {
                        val args = arrayOf<Any?>(mixed, offset.toLong(), mixSeed)
                        var method: Any? = methods[-420489294]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (28762 - TypedValue.complexToFraction(0, 0f, 0f).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 }).toChar(),
                                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 24,
                                269 - (Process.myTid() shr 22)
                            ) as Class<*>
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeRaw(0, 1, 0, nameOut)
                            method = type.getMethod(
                                nameOut[0] as String,
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType
                            )
                            methods[-420489294] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    try {
                        val args = arrayOf<Any?>(decoder, decoder)
                        var method: Any? = methods[-1205371658]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (20472 - PointF.length(0f, 0f).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 }).toChar(),
                                Drawable.resolveOpacity(0, 0) + 18,
                                597 - TextUtils.indexOf("", "", 0)
                            ) as Class<*>
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeRaw(0, 0, 0, nameOut)
                            method = type.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            methods[-1205371658] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Skips the 4 key chars, so an unscrambled array of n chars yields a string of n -
                // 4 chars.
                out[0] = String(decodedValues, 4, decodedValues.size - 4)
            }

            /**
             * Produces lengthSeed * 3 + 1 bytes starting at valueSeed + 102, each later byte
             * adding the data entry at the running index. With lengthSeed 0, as in both calls
             * here, one byte is returned and data is not read; valueSeed 1 gives 103.
             */
            @JvmStatic
            fun decodeRaw(indexSeed: Byte, valueSeed: Byte, lengthSeed: Short, out: Array<Any?>) {
                var index = 4 - indexSeed * 3
                var value = valueSeed + 102
                val length = lengthSeed * 3 + 1
                val keys = ByteArray(length)
                val table = data
                var counter: Int
                if (table == null) {
                    counter = 0
                    value = index++ + value
                } else {
                    counter = 0
                }
                while (true) {
                    keys[counter] = value.toByte()
                    if (++counter == length) {
                        out[0] = String(keys, Charsets.ISO_8859_1)
                        return
                    }
                    val delta = table!![index]
                    index++
                    value += delta
                }
            }

            /**
             * Gives data a non-null array, so decodeRaw skips the branch that also adds the index,
             * 4 for indexSeed 0, to the start value.
             */
            @JvmStatic
            fun initData() {
                data = ByteArray(0)
            }
        }

	/**
	 * Serves as the initializer of the lazy keyStore field: invoke enters createKeyStore, which
	 * re-enters with a second selector that finally calls KeyStoreHolder.getKeyStore.
	 */
	object KeyStoreInitializer : () -> KeyStore {
		@JvmField
		var lambdaCounter: Int = 0
		@JvmField
		var lambdaCounterNext: Int = 0

		/**
		 * The bit expression below equals counter + 0x29, because twice (counter or 0x29) minus
		 * (counter xor 0x29) is the sum; with counter 0 it sets lambdaCounterNext to 41.
		 */
		init {
			lambdaCounterNext = 1
			val counter = lambdaCounter
			val shared = counter and 0x29
			val doubled = ((counter xor 0x29) or shared) shl 1
			val negated = -((counter or 0x29) and shared.inv())
			lambdaCounterNext = ((doubled and negated) + (negated or doubled)) % 128
		}

		// The selector arguments pick the branch: the first call (args[0] is this initializer)
		// re-enters with the selector that builds the key store.
		@JvmStatic
		fun createKeyStore(selector: Int, selectorOffset: Int, noise: Int, args: Array<Any?>): KeyStore {
			// The condition below reduces to selector + selectorOffset for any noise. invoke gives
			// 1554242162 - 1554242162 = 0, which takes the first branch, and the inner call gives
			// -1845174083 + 1845174084 = 1, which takes the second.
			val invertedOffset = selectorOffset.inv()
			val invertedNoise = noise.inv()
			val invertedSelector = selector.inv()
			val store: KeyStore
			if (((selector or noise).inv() or ((invertedOffset or noise).inv() or (invertedSelector or invertedNoise).inv())) * 959
					+ ((selectorOffset or selector).inv() * -959
					+ (((invertedOffset or invertedNoise).inv() or (invertedSelector or noise).inv() or (invertedNoise or selector).inv()) * 959
					+ (selectorOffset * -958 + selector * -958))) != 1) {
				// The cast checks that args[0] is this initializer, which invoke passes.
				args[0] as KeyStoreInitializer
				val counter = lambdaCounterNext
				val shared = counter and 0x1f
				val doubled = ((counter xor 0x1f) or shared) shl 1
				val negated = -((counter or 0x1f) and shared.inv())
				// Reduces to counter + 0x1f, so a lambdaCounterNext of 41 gives a lambdaCounter of
				// 72.
				val step = (doubled xor negated) + ((negated and doubled) shl 1)
				lambdaCounter = step % 128
				if (step % 2 != 0) {
					store = createKeyStore(-1845174083, 1845174084, System.currentTimeMillis().toInt(), arrayOfNulls(0))
					val trap = 89 / 0
				} else {
					store = createKeyStore(-1845174083, 1845174084, System.currentTimeMillis().toInt(), arrayOfNulls(0))
				}
			} else {
				val counter = lambdaCounter
				val shared = counter and 0x5d
				// Reduces to counter + 0x5d, because (counter and 0x5d) plus (counter or 0x5d) is
				// the sum; a lambdaCounter of 72 gives 165, stored as 37.
				val step = shared - ((counter xor 0x5d) or shared).inv() - 1
				lambdaCounterNext = step % 128
				if (step % 2 == 0) {
					KeyStoreHolder.getKeyStore()
					throw NullPointerException()
				}
				store = KeyStoreHolder.getKeyStore()
			}
			return store
		}

		/**
		 * identityHashCode only fills the noise argument, which does not affect the branch
		 * createKeyStore takes.
		 */
		override fun invoke(): KeyStore {
			return createKeyStore(1554242162, -1554242162, System.identityHashCode(this), arrayOf<Any?>(this))
		}
	}
}
