/*
 * Migrates values from a legacy SharedPreferences file into an encrypted preferences store, and
 * reports whether the move was skipped, performed or failed. actionType enters through the
 * companion dispatch, which calls resolveState. resolveState checks the legacy file for a marker
 * entry, opens the encrypted store and hands both to persistState, together with a KeyStoreStorage
 * cipher built over the legacy file. persistState re-encrypts the legacy values, writes them with
 * a SHA-256 digest into the encrypted store and, once they are committed, calls resetStorage to
 * wipe the cipher, the legacy file and a secure file. Preference names and log texts come from
 * decodeChars and decodeStream, whose per-character steps run through methods found by reflection
 * and cached in ReflectionCache.methods.
 */
package com.assaabloy.mobilekeys.api.internal.storage2

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger
import com.assaabloy.mobilekeys.api.internal.InternalErrorCode
import com.assaabloy.mobilekeys.api.internal.util.ApiException
import com.assaabloy.seos.access.internal.util.HexUtils

import java.io.IOException
import java.lang.reflect.Method
import java.security.GeneralSecurityException

import org.bouncycastle.util.encoders.Base64

import com.assaabloy.mobilekeys.api.internal.results.StateProvider
import com.assaabloy.mobilekeys.api.internal.results.StateProvider.ActionType
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsEvent
import com.assaabloy.mobilekeys.api.internal.statistics.StatisticsReporter
import com.assaabloy.mobilekeys.api.internal.storage.EncryptedPrefsStore
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.assaabloy.mobilekeys.api.internal.util.ByteArrayCodec
import com.decoder.runtime.CharDecoderState
import com.decoder.runtime.StreamDecoderState
import org.bouncycastle.crypto.digests.SHA256Digest

/**
 * [StateProvider] that moves the values kept in the legacy preferences into the encrypted preferences
 * when such values are present.
 */
class PrefsStateProvider(
    private val context: Context,
    private val statistics: StatisticsReporter,
) : StateProvider {

    /**
     * Looks up a static factory method by reflection once, caches it in the shared
     * ReflectionCache.methods map under a fixed key, and calls it with this class to get the
     * logger. Method.invoke wraps failures in an exception whose cause is the real error, so the
     * catch rethrows that cause when one exists. Any failure here makes the constructor throw.
     */
    private val logger: Log4KeysLogger = try {
        val cache = ReflectionCache.methods
        var factory = cache[358260692]
        if (factory == null) {
            factory = (ReflectionCache.loadClass(
                (Process.myTid() shr 22).toChar(),
                ImageFormat.getBitsPerPixel(0) + 756,
                ImageFormat.getBitsPerPixel(0) + 44
            ) as Class<*>).getMethod("", Class::class.java)
            cache[358260692] = factory
        }
        (factory as Method).invoke(null, PrefsStateProvider::class.java) as Log4KeysLogger
    } catch (e: Throwable) {
        throw e.cause ?: e
    }

    /**
     * Computes nothing itself: it passes this instance to the companion dispatch, which ignores
     * its three numeric arguments and calls resolveState.
     */
    override fun actionType(): ActionType =
        dispatch(arrayOf<Any?>(this), -206189858, 206189858, System.identityHashCode(this)) as ActionType

    /**
     * Returns SKIPPED when the legacy file lacks its marker entry, PERFORMED when persistState
     * commits, and FAILED when the commit returns false. Every exception thrown after the marker
     * check, including an ApiException from persistState, is logged and rethrown wrapped in an
     * ApiException with DATA_STORAGE_DECRYPTION_FAILED; failures in openPreferences or
     * hasStoredData are not wrapped.
     */
    private fun resolveState(): ActionType {
        val preferences = openPreferences(context)

        return if (!hasStoredData(preferences)) {
            ActionType.SKIPPED
        } else {
            try {
                // The encrypted store is opened before any editor exists, so a failure to open it
                // reaches the catch below with nothing written.
                val encryptedPrefsStorage = openEncryptedPreferences(context)
                logger.warn(decodeChars("", 38197 - AndroidCharacter.getMirror('0').code).intern())
                // The KeyStoreStorage is built from the same legacy preferences that persistState
                // then reads and, on success, clears.
                if (persistState(createStoredState(preferences), preferences, encryptedPrefsStorage)) {
                    ActionType.PERFORMED
                } else {
                    ActionType.FAILED
                }
            } catch (e: Exception) {
                // Security and I/O failures are logged and also reported to statistics as
                // STORAGE_FAILURE, while any other exception is only logged. In both cases the
                // original exception becomes the cause of the ApiException thrown below.
                val cause = when (e) {
                    is GeneralSecurityException, is IOException -> {
                        logger.error(
                            decodeStream(
                                ViewConfiguration.getTapTimeout() shr 16, "",
                                (Color.alpha(0) + 64959).toChar(), "", ""
                            ).intern(),
                            e
                        )
                        // The event carries one string read from the legacy preferences, or null
                        // when that entry is missing.
                        statistics.report(StatisticsEvent(
                            e,
                            StatisticsEvent.EventType.STORAGE_FAILURE,
                            preferences.getString(
                                decodeChars(
                                    "",
                                    signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0)) + 39839
                                ).intern(),
                                null
                            )
                        ))
                        e
                    }
                    else -> {
                        logger.error(
                            decodeStream(
                                signOf(TypedValue.complexToFraction(0, 0.0f, 0.0f)), "",
                                (64959 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(), "", ""
                            ).intern(),
                            e
                        )
                        e
                    }
                }
                throw ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, cause)
            }
        }
    }

    /**
     * Treats the legacy file as holding data exactly when one particular string entry exists; any
     * non-null value counts, since its content is not inspected.
     */
    private fun hasStoredData(preferences: SharedPreferences): Boolean {
        val aesTransformation = preferences.getString(
            decodeChars("", (ViewConfiguration.getTapTimeout() shr 16) + 48299).intern(),
            null
        )

        return aesTransformation != null
    }

    /**
     * Encrypts the values kept in the legacy preferences with the given cipher and stores them in the
     * encrypted preferences. The legacy storage is cleared once the values are committed.
     */
    private fun persistState(
        storageCipher: DataStorageCipher,
        preferences: SharedPreferences,
        encryptedPrefsStorage: SharedPreferences
    ): Boolean {
        // Logs only the cipher's simple class name, never the values being moved.
        logger.debug(
            decodeStream(
                922471052 - TextUtils.lastIndexOf("", '0'), "",
                (Color.blue(0) + 3897).toChar(), "", ""
            ).intern(),
            storageCipher.javaClass.simpleName
        )
        val committed = try {
            // Each of the three legacy entries read here may be null; they are passed unchecked
            // into EncryptedEntry.
            val oldStorageCipherType = preferences.getString(
                decodeChars("", TextUtils.indexOf("", '0', 0, 0) + 23252).intern(),
                null
            )
            val ivHex = preferences.getString(
                decodeChars("", Color.alpha(0) + 48299).intern(),
                null
            )
            // STORAGE fills both algorithm slots of the entry built below.
            val storageAlgorithm = EncryptedEntry.CipherAlgorithm.STORAGE
            val oldStorageCipherTransformation = preferences.getString(
                decodeStream(
                    -1 - ExpandableListView.getPackedPositionChild(0L), "",
                    (16878 - signOf(ViewConfiguration.getZoomControlsTimeout())).toChar(), "", ""
                ).intern(),
                null
            )

            val oldKeyAhSpecs = EncryptedEntry(
                ivHex, storageAlgorithm, oldStorageCipherTransformation, storageAlgorithm, oldStorageCipherType
            )

            // The same block arrays are both encoded into one preference and hashed below, so the
            // stored digest matches exactly what is stored.
            val adJsonStrs = storageCipher.encryptBlocks(oldKeyAhSpecs)

            // All writes go through one editor, so nothing reaches the encrypted store until
            // commit at the end.
            val encryptor = encryptedPrefsStorage.edit()
            encryptor.putString(
                decodeStream(
                    ViewConfiguration.getScrollDefaultDelay() shr 16, "",
                    (Process.getGidForName("") + 28799).toChar(), "", ""
                ).intern(),
                ByteArrayCodec.encode(adJsonStrs)
            )
            val digestKey = decodeStream(
                -1577287583 - KeyEvent.keyCodeFromString(""), "",
                TextUtils.indexOf("", "").toChar(), "", ""
            ).intern()
            // Blocks are fed in iteration order with no separators, so the hash depends only on
            // their concatenated bytes, not on how those bytes are split into blocks.
            val accumulator = SHA256Digest()
            for (block in adJsonStrs.asIterable()) {
                accumulator.update(block, 0, block.size)
            }
            // 32 bytes is the SHA-256 output length, which doFinal fills starting at offset 0.
            val digest = ByteArray(32)
            accumulator.doFinal(digest, 0)
            encryptor.putString(digestKey, Base64.toBase64String(digest))

            // Runs only when a further legacy entry exists; when it is missing, no encrypted key
            // entry is written and the migration still commits.
            preferences.getString(
                decodeChars("", TextUtils.indexOf("", "", 0, 0) + 65179).intern(),
                null
            )
                ?.let {
                    val keyType = preferences.getString(
                        decodeChars("", (ViewConfiguration.getKeyRepeatDelay() shr 16) + 17077).intern(),
                        null
                    )
                    // KEY replaces STORAGE in both algorithm slots, while the old cipher type read
                    // earlier is reused.
                    val keyAlgo = EncryptedEntry.CipherAlgorithm.KEY
                    val encictoryptedKey = storageCipher.encrypt(
                        EncryptedEntry(it, keyAlgo, keyType, keyAlgo, oldStorageCipherType)
                    )
                    // Unlike the blocks, this single ciphertext is stored as hex text.
                    encryptor.putString(
                        decodeChars("", 53377 - ExpandableListView.getPackedPositionType(0L)).intern(),
                        HexUtils.toHex(encictoryptedKey)
                    )
                }

            // commit writes synchronously, and its Boolean becomes the value of the try
            // expression, so committed is false when the write did not persist.
            encryptor.commit()
        } catch (e: Exception) {
            // Only an ApiException wipes the cipher and legacy data before the rethrow; any other
            // exception leaves them as they were.
            if (e is ApiException) {
                resetStorage(storageCipher, preferences)
            }
            throw e
        }
        // Legacy data is cleared only after a successful commit. A failed commit keeps the source
        // values and returns false, which resolveState maps to FAILED.
        if (committed) {
            resetStorage(storageCipher, preferences)
        }
        return committed
    }

    /**
     * Creates the storage cipher backed by the given preferences.
     */
    private fun createStoredState(preferences: SharedPreferences): DataStorageCipher {
        // The cipher takes its state from the same legacy preferences that resetStorage later
        // clears.
        return KeyStoreStorage(preferences)
    }

    /**
     * Clears the given storage cipher and the legacy preferences.
     */
    @SuppressLint("ApplySharedPref")
    private fun resetStorage(storageCipher: DataStorageCipher, preferences: SharedPreferences) {
        // The cipher is reset first, then the legacy file is cleared, then the secure file is
        // deleted.
        storageCipher.reset()
        // commit rather than apply makes the clear complete before the file deletion; the lint
        // suppression on this method allows that.
        preferences.edit().clear().commit()
        EncryptedPrefsStore.deleteSecureFile(
            context,
            decodeStream(
                -1917751943 - signOf(TypedValue.complexToFraction(0, 0.0f, 0.0f)), "",
                (ViewConfiguration.getScrollBarSize() shr 8).toChar(), "", ""
            ).intern(),
            logger
        )
    }

    /**
     * MODE_PRIVATE limits the file to the app's own user ID.
     */
    private fun openPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(
            decodeStream(
                -1917751943 - Color.blue(0), "",
                (KeyEvent.getMaxKeyCode() shr 16).toChar(), "", ""
            ).intern(),
            Context.MODE_PRIVATE
        )

    /**
     * Delegates to EncryptedPrefsStore.dispatch with the context and two decoded names. The result
     * is cast to SharedPreferences, so any other return type throws ClassCastException.
     */
    private fun openEncryptedPreferences(context: Context): SharedPreferences =
        EncryptedPrefsStore.dispatch(
            arrayOf<Any?>(
                context,
                decodeStream(
                    ExpandableListView.getPackedPositionGroup(0L), "",
                    View.MeasureSpec.getSize(0).toChar(), "", ""
                ).intern(),
                decodeChars("", 52321 - (Process.myPid() shr 22)).intern()
            ),
            670732214,
            -670732212,
            System.currentTimeMillis().toInt()
        ) as SharedPreferences

    companion object {
        /**
         * These constants are XORed with fixed literals inside decodeChars and decodeStream to
         * form their masks.
         */
        private const val charKey = -6880072597243664187L
        private const val streamKeyLong = 1080560914056155102L
        private const val streamKeyInt = 545066974
        private const val streamKeyChar = '\u33ad'

        /**
         * Source bytes for decodeName, read only when its length argument asks for more than one
         * byte.
         */
        private val nameBytes: ByteArray? = byteArrayOf()

        /**
         * Entry point used by actionType: only args[0] is read, and it must be a
         * PrefsStateProvider or the cast throws.
         */
        @JvmStatic
        fun dispatch(args: Array<Any?>, id: Int, negatedId: Int, hash: Int): Any? =
            (args[0] as PrefsStateProvider).resolveState()

        /**
         * Maps a value to -1, 0 or 1 by its sign.
         */
        private fun signOf(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

        /**
         * A NaN fails both tests and yields -1, so signOf(Float.NaN) is -1, while signOf(0.0f) and
         * signOf(-0.0f) are both 0.
         */
        private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        /**
         * Same rule as the Float version: NaN gives -1, and either signed zero gives 0.
         */
        private fun signOf(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1

        /**
         * Works in two passes. The first maps each input char to a Long through a reflected method
         * that also reads the shared state, masks it and stores it; the second narrows each Long
         * to a char. Both loops end only because advance moves state.index forward, and reflective
         * failures are unwrapped to their cause.
         */
        private fun decodeChars(encoded: String, seed: Int): String = try {
            val chars = encoded.toCharArray()
            val state = CharDecoderState()
            // The seed is set before any char is processed, so every reflected call sees it.
            state.seed = seed
            val values = LongArray(chars.size)
            state.index = 0
            while (state.index < chars.size) {
                val position = state.index
                val cache = ReflectionCache.methods
                var keyStream = cache[19467782]
                if (keyStream == null) {
                    keyStream = (ReflectionCache.loadClass(
                        TextUtils.indexOf("", "", 0).toChar(),
                        KeyEvent.normalizeMetaState(0) + 2233,
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 19
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                    cache[19467782] = keyStream
                }
                val value = (keyStream as Method).invoke(null, chars[position].code, state, state) as Long
                // The mask is charKey XORed with a fixed literal, identical for every position.
                values[position] = value xor (charKey xor 0x2c16bbe08905f4efL)
                advance(state)
            }
            val decoded = CharArray(chars.size)
            state.index = 0
            while (state.index < chars.size) {
                // toInt().toChar() keeps only the low 16 bits of each value.
                decoded[state.index] = values[state.index].toInt().toChar()
                advance(state)
            }
            String(decoded)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        /**
         * Resolves the step method by reflection on first use, caches it under its own key, and
         * invokes it statically with the state passed twice.
         */
        private fun advance(state: CharDecoderState) {
            val cache = ReflectionCache.methods
            var step = cache[839647612]
            if (step == null) {
                val owner = ReflectionCache.loadClass(
                    KeyEvent.normalizeMetaState(0).toChar(),
                    signOf(ExpandableListView.getPackedPositionForGroup(0)) + 1006,
                    15 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                ) as Class<*>
                step = owner.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                cache[839647612] = step
            }
            (step as Method).invoke(null, state, state)
        }

        /**
         * Works on copies of seed and table, so the caller's strings stay unchanged. Before the
         * loop, the first key char is XORed with mask and the third table char is shifted by
         * offset. For each payload char, two reflected calls pick the indices first and second
         * from the state, and a third updates the state from a key and a table char. A fourth
         * yields a new table char at second, and the state's output becomes the key at second,
         * which is XORed with the payload char.
         */
        private fun decodeStream(offset: Int, table: String, mask: Char, payload: String, seed: String): String {
            val seedChars = seed.toCharArray()
            val payloadChars = payload.toCharArray()
            val tableChars = table.toCharArray()
            val state = StreamDecoderState()
            val keys = CharArray(seedChars.size)
            val lookup = CharArray(tableChars.size)
            System.arraycopy(seedChars, 0, keys, 0, seedChars.size)
            System.arraycopy(tableChars, 0, lookup, 0, tableChars.size)
            keys[0] = (keys[0].code xor mask.code).toChar()
            lookup[2] = (lookup[2].code + offset).toChar()
            val decoded = CharArray(payloadChars.size)
            state.index = 0
            try {
                while (state.index < payloadChars.size) {
                    val cache = ReflectionCache.methods
                    var firstIndex = cache[-2147178761]
                    if (firstIndex == null) {
                        val owner = ReflectionCache.loadClass(
                            (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                            1378 - (Process.myTid() shr 22),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19
                        ) as Class<*>
                        firstIndex = owner.getMethod(decodeName(42, 0, 0), Any::class.java)
                        cache[-2147178761] = firstIndex
                    }
                    val first = (firstIndex as Method).invoke(null, state) as Int
                    var secondIndex = cache[-1346553599]
                    if (secondIndex == null) {
                        val owner = ReflectionCache.loadClass(
                            (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                            1530 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            signOf(SystemClock.elapsedRealtimeNanos()) + 17
                        ) as Class<*>
                        secondIndex = owner.getMethod(decodeName(40, 0, 0), Any::class.java)
                        cache[-1346553599] = secondIndex
                    }
                    val second = (secondIndex as Method).invoke(null, state) as Int

                    // Keys are read at index % 4, so this product cycles through the first four
                    // key entries.
                    val product = keys[state.index % 4].code * 32718
                    val tableChar = lookup[first]
                    var mix = cache[-1500492389]
                    if (mix == null) {
                        val owner = ReflectionCache.loadClass(
                            (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                            2020 - KeyEvent.getModifierMetaStateMask().toByte(),
                            KeyEvent.keyCodeFromString("") + 20
                        ) as Class<*>
                        mix = owner.getMethod(
                            decodeName(41, 0, 0),
                            Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        )
                        cache[-1500492389] = mix
                    }
                    (mix as Method).invoke(null, state, product, tableChar.code)

                    val secondProduct = keys[second].code * 32718
                    // Reads the table at first, the same slot used for the product above.
                    val secondTableChar = lookup[first]
                    var combine = cache[-1551595854]
                    if (combine == null) {
                        val owner = ReflectionCache.loadClass(
                            Color.alpha(0).toChar(),
                            View.combineMeasuredStates(0, 0) + 2195,
                            19 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                        ) as Class<*>
                        combine = owner.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[-1551595854] = combine
                    }
                    lookup[second] = (combine as Method).invoke(null, secondProduct, secondTableChar.code) as Char

                    keys[second] = state.output
                    val keyChar = keys[second]
                    val position = state.index
                    // The constant terms combine to one fixed value per call. The Int term is
                    // narrowed to 32 bits and the Char term to 16 before they join, and the final
                    // result keeps only the low 16 bits.
                    decoded[position] = (keyChar.code.toLong() xor payloadChars[position].code.toLong()
                            xor (streamKeyLong xor 0xefeec6d207d0fdeL)
                            xor (streamKeyInt.toLong() xor 0xefeec6d207d0fdeL).toInt().toLong()
                            xor (streamKeyChar.code.toLong() xor 0xefeec6d207d0fdeL).toInt().toChar().code.toLong())
                        .toInt().toChar()
                    // index advances by exactly one each round, ending the loop at the payload
                    // length.
                    state.index = position + 1
                }
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            return String(decoded)
        }

        /**
         * Builds bytes as a running sum: the first is base + 74, and each next one adds one source
         * byte. The output length is 1 - 3 * lengthFactor, so lengthFactor 0, as in every call
         * here, gives one byte equal to base + 74 and reads nothing from nameBytes.
         */
        private fun decodeName(base: Byte, lengthFactor: Byte, offset: Short): String {
            val lengthDelta = lengthFactor * 3
            val source = nameBytes
            var current = base + 74
            var sourceIndex = offset * 4 + 4
            val out = ByteArray(1 - lengthDelta)
            val last = 0 - lengthDelta
            var index = 0
            // A null source skips one source byte and adds last to the starting value.
            if (source == null) {
                sourceIndex++
                current = last + current
            }
            // toByte keeps the low 8 bits, so a base of 60 gives 134, which is stored as -122 and
            // read back as 134 by the 0xff mask below.
            out[index] = current.toByte()
            while (index != last) {
                index++
                current += source!![sourceIndex]
                sourceIndex++
                out[index] = current.toByte()
            }
            // Each byte becomes one char with a zero high byte.
            return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
        }
    }
}
