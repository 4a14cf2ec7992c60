/*
 * Credential holds a CredentialIdentifiers value and four strings, and builds its text form in a
 * custom toString. None of the labels placed between the fields appear as literals. Each one is
 * produced at call time by decodeKeyed or decodeMixed. Both pass per-character work to helper
 * methods that are looked up by reflection and cached in ReflectionCache.methods under fixed
 * integer keys. Their numeric arguments come from Android framework statics, and the helper method
 * names come from methodName reading methodNameBytes.
 */
package com.selbevia.origo.sso.response

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.selbevia.origo.api.logger.AppLogger
import com.strings.decoder.CharDecoder
import com.strings.decoder.DecodeState
import com.strings.decoder.reflect.ReflectionCache
import java.lang.reflect.Method

/**
 * The generated equals, hashCode and copy use all five constructor properties; only toString is
 * overridden.
 */
public data class Credential(

    public val credentialIdentifiers: CredentialIdentifiers,

    public val credentialTemplateId: String,

    public val id: String,
    public val profile: String,
    public val status: String
) {

    /**
     * Fields are appended in declaration order, each after its label. The status label and the
     * final suffix are not appended directly; they go through AppLogger.appendValue and
     * StringAppender.appendAndBuild.
     */
    override fun toString(): String {
        val credentialIdentifiers = this.credentialIdentifiers
        val credentialTemplateId = this.credentialTemplateId
        val id = this.id
        val profile = this.profile
        val status = this.status
        // The capacity of 161 is only a sizing hint; the builder grows if the field values are
        // longer.
        val builder = StringBuilder(161)
        // Interning the decoded label lets repeated toString calls share one String instance for
        // the same text.
        builder.append(decodeKeyed("", -KeyEvent.getModifierMetaStateMask().toByte()).intern())
        builder.append(credentialIdentifiers)
        // Long.compareTo returns -1, 0 or 1, so the offset passed here stays in that range.
        builder.append(decodeKeyed("", ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).intern())
        builder.append(credentialTemplateId)
        // Shifting a framework value right by 16 keeps only its high bits, so any length below
        // 65536 leaves the seed at exactly 28598.
        builder.append(
            decodeMixed(
                ((ViewConfiguration.getFadingEdgeLength() shr 16) + 28598).toChar(), "", "",
                -75060567 - (ViewConfiguration.getMinimumFlingVelocity() shr 16), ""
            ).intern()
        )
        builder.append(id)
        builder.append(
            decodeMixed(
                (signOf(ViewConfiguration.getScrollFriction()) - 1).toChar(), "", "",
                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L), ""
            ).intern()
        )
        builder.append(profile)
        val statusLabel = decodeMixed(
            View.combineMeasuredStates(0, 0).toChar(), "", "",
            1469444622 - Color.rgb(0, 0, 0), ""
        )
        // The decoded label, the raw status and the builder are handed over together, so the
        // builder's contents after this call depend on AppLogger.
        AppLogger.appendValue(statusLabel, status, builder)
        val suffix = decodeMixed(
            (View.resolveSizeAndState(0, 0, 0) + 45213).toChar(), "", "",
            440908722 - KeyEvent.normalizeMetaState(0), ""
        )
        // The string returned by appendAndBuild becomes the toString result.
        return StringAppender.appendAndBuild(suffix, builder)
    }

    private companion object {

        /**
         * Each mix key is XORed with this mask inside decodeMixed before use, so the effective
         * values differ from the stored constants.
         */
        private const val MIX_MASK = 0x46d424cd8a3c64a7L

        /**
         * methodNameBytes is nullable; methodName reads past its first element only when the
         * requested name is longer than one byte.
         */
        private var methodNameBytes: ByteArray? = byteArrayOf()
        /**
         * decodeKey goes to CharDecoder.prepare only after an extra XOR, but is passed unchanged
         * to the first per-character helper.
         */
        private val decodeKey: Long = -5398894385112835306L
        private val mixKeyLong: Long = 5103744742923723943L
        private val mixKeyInt: Int = -1975753561
        private val mixKeyChar: Char = '\u3389'

        /**
         * NaN fails both comparisons and maps to -1, the same as a negative value.
         */
        private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        // Decodes an encrypted literal; each character is transformed by reflectively loaded helpers.
        private fun decodeKeyed(encoded: String, offset: Int): String {
            val chars = encoded.toCharArray()
            val state = CharDecoder()
            // The array from prepare must hold at least four chars; its first four act as a key
            // prefix and are never rewritten.
            val decoded = CharDecoder.prepare(decodeKey xor -0x86b4d20151d1079L, chars, offset)
            state.cursor = 4
            // The loop has no increment of its own. It ends only after the second helper moves
            // state.cursor to decoded.size or beyond.
            while (state.cursor < decoded.size) {
                val cursor = state.cursor
                val position = cursor - 4
                state.offset = position
                // cursor % 4 always selects a prefix char; for example, cursor 6 is combined with
                // decoded[2].
                val mixed = (decoded[cursor].code xor decoded[cursor % 4].code).toLong()
                val charValue = try {
                    val methods = ReflectionCache.methods
                    // The helper is resolved once and stored in the shared cache; later calls
                    // under the same key skip loadClass and getMethod.
                    var method = methods[-420489294]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            (28762 - TextUtils.getOffsetBefore("", 0)).toChar(),
                            (Process.myTid() shr 22) + 24,
                            269 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                        ) as Class<*>
                        method = owner.getMethod(
                            methodName(0, 0x13, 0),
                            java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE
                        )
                        methods[-420489294] = method
                    }
                    (method as Method).invoke(null, mixed, position.toLong(), decodeKey) as Char
                } catch (thrown: Throwable) {
                    // Reflective calls wrap the helper's own exception in a cause, so unwrapping
                    // rethrows the helper's exception; a throwable without a cause is rethrown as
                    // is.
                    throw thrown.cause ?: thrown
                }
                decoded[cursor] = charValue
                try {
                    val methods = ReflectionCache.methods
                    var method = methods[-1205371658]
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val owner = ReflectionCache.loadClass(
                            (signOf(minVolume) + 20472).toChar(),
                            TextUtils.getOffsetAfter("", 0) + 18,
                            597 - View.resolveSize(0, 0)
                        ) as Class<*>
                        method = owner.getMethod(methodName(0, 0x14, 0), Any::class.java, Any::class.java)
                        methods[-1205371658] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (thrown: Throwable) {
                    throw thrown.cause ?: thrown
                }
            }
            // The four-char key prefix is dropped, so the result is exactly four chars shorter
            // than the prepared array.
            return String(decoded, 4, decoded.size - 4)
        }

        // Decodes an encrypted literal with a mutable key and substitution table.
        private fun decodeMixed(seed: Char, keyText: String, encoded: String, shift: Int, tableText: String): String {
            val table = tableText.toCharArray()
            val data = encoded.toCharArray()
            val key = keyText.toCharArray()
            val state = DecodeState()
            val keyCopy = CharArray(key.size)
            val tableCopy = CharArray(table.size)
            System.arraycopy(key, 0, keyCopy, 0, key.size)
            System.arraycopy(table, 0, tableCopy, 0, table.size)
            // Only the first key char is altered by the seed, and only the third table char by the
            // shift. Char conversion keeps the low 16 bits, so a shift of 65536 has no effect.
            keyCopy[0] = (keyCopy[0].code xor seed.code).toChar()
            tableCopy[2] = (tableCopy[2].code + shift).toChar()
            val out = CharArray(data.size)
            state.index = 0
            // Each pass asks two helpers for the indices first and second. A third helper then
            // updates state, and a fourth returns a replacement char stored at tableCopy[second].
            // state.value becomes keyCopy[second] and feeds the output char for this index.
            while (state.index < data.size) {
                val first = try {
                    val methods = ReflectionCache.methods
                    var method = methods[1806788632]
                    if (method == null) {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val owner = ReflectionCache.loadClass(
                            (signOf(fraction) + 45210).toChar(),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 19,
                            949 - Process.getGidForName("")
                        ) as Class<*>
                        method = owner.getMethod(methodName(0, 0x36, 0), Any::class.java)
                        methods[1806788632] = method
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (thrown: Throwable) {
                    throw thrown.cause ?: thrown
                }
                val second = try {
                    val methods = ReflectionCache.methods
                    var method = methods[-1979006468]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(
                            (-16757302 - Color.rgb(0, 0, 0)).toChar(),
                            19 - View.MeasureSpec.getSize(0),
                            484 - TextUtils.indexOf("", '0')
                        ) as Class<*>
                        method = owner.getMethod(methodName(0, 0x38, 0), Any::class.java)
                        methods[-1979006468] = method
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (thrown: Throwable) {
                    throw thrown.cause ?: thrown
                }
                // The key char cycles over the first four entries; index 5 uses keyCopy[1].
                val keyed = keyCopy[state.index % 4].code * 32718
                val tableChar = tableCopy[first]
                try {
                    val methods = ReflectionCache.methods
                    var method = methods[-401999538]
                    if (method == null) {
                        val length = PointF.length(0.0f, 0.0f)
                        val owner = ReflectionCache.loadClass(
                            signOf(length).toChar(),
                            ((Process.getThreadPriority(0) + 20) shr 6) + 20,
                            SystemClock.elapsedRealtimeNanos().compareTo(0L) + 1105
                        ) as Class<*>
                        method = owner.getMethod(
                            methodName(0, 0x39, 0),
                            Any::class.java, Integer.TYPE, Integer.TYPE
                        )
                        methods[-401999538] = method
                    }
                    (method as Method).invoke(null, state, keyed, tableChar.code)
                } catch (thrown: Throwable) {
                    throw thrown.cause ?: thrown
                }
                // second must be a valid index into both keyCopy and tableCopy, or the reads below
                // throw.
                val mixedKey = keyCopy[second].code * 32718
                val mixedTableChar = tableCopy[first]
                val replacement = try {
                    val methods = ReflectionCache.methods
                    var method = methods[-1030087540]
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val owner = ReflectionCache.loadClass(
                            Color.green(0).toChar(),
                            19 - ExpandableListView.getPackedPositionGroup(0L),
                            signOf(maxVolume) + 671
                        ) as Class<*>
                        method = owner.getMethod(methodName(0, 0, 0), Integer.TYPE, Integer.TYPE)
                        methods[-1030087540] = method
                    }
                    (method as Method).invoke(null, mixedKey, mixedTableChar.code) as Char
                } catch (thrown: Throwable) {
                    throw thrown.cause ?: thrown
                }
                tableCopy[second] = replacement
                keyCopy[second] = state.value
                val value = keyCopy[second]
                val index = state.index
                // The three mask terms are constant for a call. The Int term is truncated to 32
                // bits and sign-extended back to Long, and the Char term is cut to 16 bits.
                val mixed = value.code.toLong() xor data[index].code.toLong() xor
                    (mixKeyLong xor MIX_MASK) xor
                    (mixKeyInt.toLong() xor MIX_MASK).toInt().toLong() xor
                    (mixKeyChar.code.toLong() xor MIX_MASK).toInt().toChar().code.toLong()
                // Only the low 16 bits of the folded value reach the output char.
                out[index] = mixed.toInt().toChar()
                // Unlike decodeKeyed, this loop advances its index itself, so it always runs
                // exactly data.size times.
                state.index = index + 1
            }
            return String(out)
        }

        // Builds the name of a reflectively invoked helper method.
        private fun methodName(length: Short, base: Int, start: Byte): String {
            val source = methodNameBytes
            var current = 122 - base
            var position = 4 - start * 3
            // With length 0, size is 1, so only the first byte is written and source is never
            // indexed.
            val size = length * 2 + 1
            val out = ByteArray(size)
            var count = 0
            // When methodNameBytes is null, the first byte becomes position minus the starting
            // value, and reading starts one element later.
            if (source == null) {
                current = -current + position
                position++
            }
            while (true) {
                out[count] = current.toByte()
                if (++count == size) {
                    // ISO-8859-1 maps each byte to exactly one char, so the name has size chars.
                    return String(out, Charsets.ISO_8859_1)
                }
                // Each later byte is the previous value minus the next source byte. A null source
                // here throws NullPointerException, and too few bytes throw
                // ArrayIndexOutOfBoundsException.
                val next = source!![position]
                position++
                current = -next + current
            }
        }
    }
}
