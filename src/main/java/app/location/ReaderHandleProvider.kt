/*
 * Hands out LocationFlushTask objects for one reader location handle through the Function0
 * interface, and keeps in its companion mutable counters, tables and flags beside a helper that
 * builds a Latin-1 string from a seed and a byte table.
 */
package app.location

import com.selbevia.origo.ip.internal.OrigoReaderLocationHandle
import kotlin.jvm.functions.Function0

class ReaderHandleProvider(private val locationHandle: OrigoReaderLocationHandle) :
    Function0<LocationFlushTask> {
    /**
     * Each invoke builds a new task, so repeated calls give distinct task objects that all wrap
     * the same handle.
     */
    override fun invoke(): LocationFlushTask {
        return LocationFlushTask(locationHandle)
    }

    companion object {
        // Counters and tables of the string-hiding code in LocationFlushTask; the hidden tables are empty.
        @JvmField
        var stateIndex = 0

        @JvmField
        var stateSeed = 1

        @JvmField
        var charTable: CharArray? = charArrayOf()

        @JvmField
        var charKey: Char = 0.toChar()

        @JvmField
        var nameKey: ByteArray? = byteArrayOf(3)

        @JvmField
        var nameTable: ByteArray? = byteArrayOf()

        @JvmField
        var decodeEnabled = true

        @JvmField
        var decodeStrict = false

        /** Builds the name of a reflectively looked-up helper method from the name table into out[0]. */
        @JvmStatic
        fun unpackString(start: Byte, seed: Byte, count: Int, out: Array<Any?>) {
            // With count 2 the result has five bytes: the first is seed plus 100, and each later
            // one subtracts the next table entry from the one before, reading entries start
            // through start plus 3.
            val size = count * 2 + 1
            val bytes = ByteArray(size)
            var value = seed + 100
            var index = start.toInt()
            val table = nameTable
            var position = 0
            while (true) {
                bytes[position] = value.toByte()
                if (position + 1 == size) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value -= table!![index++]
                position++
            }
        }
    }
}
