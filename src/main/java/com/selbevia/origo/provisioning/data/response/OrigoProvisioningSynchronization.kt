/*
 * Holds synchronization settings bound to JSON keys through Gson's SerializedName and renders them
 * as labelled text. toString gets each label from decode, which runs every pair of ints in a block
 * through a 16-round Feistel loop whose round function and block advance are static methods found
 * by reflection and cached by integer key in invokeCached. Before each decode, transformKeyWords
 * passes every key word through another reflected method, and methodName rebuilds the looked-up
 * method names from a byte table. equals and hashCode use all six properties.
 */
package com.selbevia.origo.provisioning.data.response

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.runtime.cipher.BlockCipher
import com.runtime.cipher.reflect.ReflectionCache
import com.google.gson.annotations.SerializedName
import com.selbevia.origo.api.logger.AppLogger

import java.lang.reflect.Method

/**
 * Параметры синхронизации.
 *
 * @property syncType Тип синхронизации.
 * @property readInterval Интервал чтения.
 * @property frequency Частота синхронизации.
 * @property retryAttempt Количество повторных попыток.
 * @property retryInterval Интервал между повторными попытками.
 * @property deviceTimeDelta Разница времени устройства.
 */
data class OrigoProvisioningSynchronization(
    @SerializedName("type") var syncType: String,
    @SerializedName("readInterval") var readInterval: Long,
    @SerializedName("frequency") var frequency: Long,
    @SerializedName("retryAttempt") var retryAttempt: Int,
    @SerializedName("retryInterval") var retryInterval: Long,
    @SerializedName("deviceTimeDelta") var deviceTimeDelta: Long
) {

    override fun toString(): String {
        // 226 is only the starting capacity; the builder grows if the text is longer.
        val builder = StringBuilder(226)
        val minVolume = AudioTrack.getMinVolume()
        // The label length is 42 shifted by the sign of the minimum volume, so a minimum volume of
        // 0.0 leaves it at 42.
        AppLogger.append(
            decode(intArrayOf(), 42 - (if (minVolume > 0.0F) 1 else if (minVolume == 0.0F) 0 else -1)),
            syncType,
            builder
        )
        builder.append(decode(intArrayOf(), ExpandableListView.getPackedPositionChild(0L) + 16).intern())
            .append(readInterval)
        // Thread priorities run from -20 to 19, so adding 20 gives 0 to 39, and shifting right by
        // 6 always gives 0, fixing the length at 12.
        builder.append(decode(intArrayOf(), 12 - ((Process.getThreadPriority(0) + 20) shr 6)).intern())
            .append(frequency)
        // A measure spec of 0 is UNSPECIFIED with size 0, so resolveSizeAndState returns 0 and the
        // length is 15.
        builder.append(decode(intArrayOf(), 15 - View.resolveSizeAndState(0, 0, 0)).intern())
            .append(retryAttempt)
        builder.append(decode(intArrayOf(), 16 - View.MeasureSpec.getMode(0)).intern())
            .append(retryInterval)
        // Any scroll bar size below 256 shifts to 0, giving a length of 18.
        builder.append(decode(intArrayOf(), (ViewConfiguration.getScrollBarSize() shr 8) + 18).intern())
            .append(deviceTimeDelta)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // Uptime since boot is positive on a running device, so the length argument is normally 1.
        return StringAppender.appendAndToString(
            decode(
                intArrayOf(-1435225701, 1983565630),
                if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1
            ),
            builder
        )
    }

    /**
     * Checks the same six properties that hashCode folds, so objects that are equal here also
     * share a hash.
     */
    override fun equals(other: Any?): Boolean {
        // Проверка на ссылочное равенство
        if (this === other) return true

        // Проверка типа: если other не наш класс — не равны
        if (other !is OrigoProvisioningSynchronization) return false

        // Сравнение каждого свойства.
        return syncType == other.syncType &&
                readInterval == other.readInterval &&
                frequency == other.frequency &&
                retryAttempt == other.retryAttempt &&
                retryInterval == other.retryInterval &&
                deviceTimeDelta == other.deviceTimeDelta
    }

    /**
     * Folds each property into the result with multiplier 31; with all numbers zero, the result is
     * the syncType hash times 31 to the fifth power.
     */
    override fun hashCode(): Int {
        var result = syncType.hashCode()
        result = 31 * result + readInterval.hashCode()
        result = 31 * result + frequency.hashCode()
        result = 31 * result + retryAttempt.hashCode()
        result = 31 * result + retryInterval.hashCode()
        result = 31 * result + deviceTimeDelta.hashCode()
        return result
    }

    companion object {
        // Таблица для восстановления имён методов, вызываемых через отражение
        private val nameBytes: ByteArray = byteArrayOf()
        private val nameSeed = 104
        // Ключевые слова расписания блочного шифра
        private val keyWords: IntArray = intArrayOf()

        /**
         * Восстанавливает строку длины [length] из зашифрованных блоков [data].
         */
        private fun decode(data: IntArray, length: Int): String {
            // The cipher object carries position, left and right, which this loop and the
            // reflected calls read and write.
            val cipher = BlockCipher()
            val block = CharArray(4)
            // Every two input ints become four output chars.
            val chars = CharArray(data.size * 2)
            // Первый проход определяет только длину расписания
            val schedule = IntArray(transformKeyWords(keyWords).size)
            System.arraycopy(transformKeyWords(keyWords), 0, schedule, 0, schedule.size)
            cipher.position = 0
            // Only the reflected call after each block changes position, so the loop ends only
            // when that call moves it forward.
            while (cipher.position < data.size) {
                val index = cipher.position
                // toChar keeps the low 16 bits, so each int splits into a high and a low char. For
                // example, 0x12345678 becomes 0x1234 and 0x5678 and is rebuilt as 0x12345678 on
                // the next lines.
                val high = data[index]
                block[0] = (high shr 16).toChar()
                block[1] = high.toChar()
                block[2] = (data[index + 1] shr 16).toChar()
                block[3] = data[index + 1].toChar()
                cipher.left = (block[0].code shl 16) + block[1].code
                cipher.right = (block[2].code shl 16) + block[3].code
                // The schedule is permuted in place before and after every block, so later blocks
                // see a different key order.
                BlockCipher.permute(schedule)
                // The rounds use schedule entries 0 to 15 and the final step uses 16 and 17, so
                // the schedule needs at least 18 entries.
                for (round in 0 until 16) {
                    cipher.left = cipher.left xor schedule[round]
                    // The round result comes from a reflected static method that takes (Object,
                    // int, Object, Object), with the mixed left half in the int slot. Its result
                    // is cast to Int.
                    val mixed = invokeCached(
                        2087890440,
                        arrayOf(cipher, BlockCipher.mix(cipher.left), cipher, cipher)
                    ) {
                        val cdmaDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val owner = ReflectionCache.loadClass(
                            (Color.red(0) + 19368).toChar(),
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 20,
                            (if (cdmaDegrees > 0.0) 1 else if (cdmaDegrees == 0.0) 0 else -1) + 814
                        ) as Class<*>
                        owner.getMethod(
                            methodName(0, 0, 0),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                    } as Int
                    // The old right half becomes the left, and the round result becomes the new
                    // right.
                    cipher.left = cipher.right
                    cipher.right = mixed
                }
                // Половины меняются местами перед финальным наложением ключа
                val left = cipher.left
                val right = cipher.right
                cipher.left = right
                cipher.right = left
                val newRight = left xor schedule[16]
                cipher.right = newRight
                val newLeft = right xor schedule[17]
                cipher.left = newLeft
                // ushr and shr differ only in the high bits that toChar drops, so the chars match
                // the split used above.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockCipher.permute(schedule)
                val position = cipher.position
                // Writes reach index position*2+3, so position must advance in steps of two and
                // data must hold an even number of ints.
                chars[position * 2] = block[0]
                chars[position * 2 + 1] = block[1]
                chars[position * 2 + 2] = block[2]
                chars[position * 2 + 3] = block[3]
                // Переход к следующему блоку
                invokeCached(-675891773, arrayOf(cipher, cipher)) {
                    val owner = ReflectionCache.loadClass(
                        (19498 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                        18 - Drawable.resolveOpacity(0, 0),
                        Color.red(0) + 853
                    ) as Class<*>
                    owner.getMethod(methodName(0, 3, 0), Any::class.java, Any::class.java)
                }
            }
            // length must not exceed twice data.size, or the String constructor throws
            // IndexOutOfBoundsException.
            return String(chars, 0, length)
        }

        /**
         * Returns a new array of the same size; each word is mapped by a reflected static method
         * that takes one int.
         */
        private fun transformKeyWords(words: IntArray): IntArray {
            val transformed = IntArray(words.size)
            for (index in words.indices) {
                transformed[index] = invokeCached(-1487668163, arrayOf(words[index])) {
                    val owner = ReflectionCache.loadClass(
                        KeyEvent.getDeadChar(0, 0).toChar(),
                        18 - Color.green(0),
                        135 - TextUtils.indexOf("", "", 0, 0)
                    ) as Class<*>
                    owner.getMethod(methodName(0, 2, 0), Int::class.javaPrimitiveType)
                } as Int
            }
            return transformed
        }

        /**
         * Вызывает статический метод, найденный через [lookup] и закэшированный под [key].
         * Исключение вызванного метода пробрасывается без обёртки.
         */
        private fun invokeCached(key: Int, args: Array<Any?>, lookup: () -> Method): Any? {
            try {
                // The cache is shared across every caller, so each key must always name the same
                // method.
                val cache = ReflectionCache.cache
                var method = cache[key]
                if (method == null) {
                    // The lookup runs only on the first call for a key, and later calls reuse the
                    // stored Method.
                    method = lookup()
                    cache[key] = method
                }
                // A null receiver means the method must be static.
                return (method as Method).invoke(null, *args)
            } catch (error: Throwable) {
                // Unwraps InvocationTargetException so callers see the invoked method's own
                // exception. Lookup errors without a cause are rethrown unchanged.
                throw error.cause ?: error
            }
        }

        /**
         * Builds count*3+1 bytes that start at 116 minus shift, with each later byte adding the
         * next table entry. With count 0 the loop returns after the first byte and never reads the
         * table.
         */
        private fun methodName(count: Int, shift: Int, offset: Int): String {
            var value = 116 - shift
            val last = count * 3
            val table = nameBytes
            var tableIndex = 3 - offset * 4
            val bytes = ByteArray(last + 1)
            var index = 0
            while (true) {
                bytes[index] = value.toByte()
                tableIndex++
                if (index == last) {
                    // Masking with 0xFF maps each byte to a char from 0 to 255, so negative bytes
                    // do not sign-extend.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xFF).toChar() })
                }
                index++
                value += table[tableIndex]
            }
        }
    }
}
