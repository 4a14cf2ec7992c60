/*
 * Listens for one broadcast action and calls ActionListener.onEvent only when an int extra on the
 * intent equals 3. Both the action name and the extra name are rebuilt at run time by
 * decryptString. register builds the filter through createFilter and records success in
 * registered, so register and unregister can each be called more than once. The companion's cursor
 * fields are stepped modulo 128 as the methods run, and the parity of a sum picks between
 * branches. decryptString runs a 16-round Feistel-style loop over pairs of ints, getting key words
 * and round steps from static methods that are found by reflection, cached in
 * ReflectionCache.methodCache and named through decodeName.
 */
package com.assaabloy.mobilekeys.api.internal.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.assaabloy.mobilekeys.api.internal.ReflectionCache
import com.lorrivel.block.BlockCipher
import java.lang.reflect.Method

/**
 * The same instance is passed to registerReceiver and unregisterReceiver, which Android matches by
 * identity.
 */
internal class ActionReceiver(
        private val context: Context,
        private val listener: ActionListener
) : BroadcastReceiver() {

    /**
     * True only after registerReceiver returned normally, and until unregisterReceiver succeeds;
     * it prevents double registration.
     */
    private var registered = false

    fun register() {
        // Example: with cursorB at its initial 1, cursorA becomes (1 + 9) % 128 = 10, so the value
        // always stays in 0..127.
        cursorA = (cursorB + 9) % 128
        if (!registered) {
            cursorB = (cursorA + 107) % 128
            try {
                val intentFilter = createFilter()
                // If this throws IllegalArgumentException, registered stays false, so a later
                // register() call tries again.
                context.registerReceiver(this, intentFilter)
                registered = true
            } catch (e: IllegalArgumentException) {
            }
        }
    }

    fun unregister() {
        if (registered) {
            cursorB = (cursorA + 109) % 128
            // On IllegalArgumentException the method returns early, so registered stays true and
            // cursorA is not stepped.
            try {
                context.unregisterReceiver(this)
                registered = false
            } catch (e: IllegalArgumentException) {
                return
            }
            cursorA = (cursorB + 3) % 128
        }
    }

    override fun onReceive(context: Context?, intent: Intent) {
        cursorB = (cursorA + 41) % 128
        val action = intent.action
        val actionData = intArrayOf()
        val actionLength = (ViewConfiguration.getTouchSlop() shr 8) + 40
        val actionOut = arrayOfNulls<Any>(1)
        decryptString(actionData, actionLength, actionOut)
        // Any other action is ignored without stepping cursorA.
        if (action == (actionOut[0] as String).intern()) {
            val counter = cursorB + 73
            cursorA = counter % 128
            // Odd and even sums read the extra through separately decoded names with defaults of 0
            // and 1; neither default is 3, so an intent without the extra never reaches onEvent.
            if (counter % 2 != 0) {
                val extraData = intArrayOf()
                val extraLength = TextUtils.lastIndexOf("", 'i', 0) * 11
                val extraOut = arrayOfNulls<Any>(1)
                decryptString(extraData, extraLength, extraOut)
                if (intent.getIntExtra((extraOut[0] as String).intern(), 0) != 3) {
                    return
                }
            } else {
                val extraData = intArrayOf()
                val extraLength = TextUtils.lastIndexOf("", '0', 0) + 32
                val extraOut = arrayOfNulls<Any>(1)
                decryptString(extraData, extraLength, extraOut)
                if (intent.getIntExtra((extraOut[0] as String).intern(), 1) != 3) {
                    return
                }
            }
            // Reached only when the action matched and the extra equals 3.
            listener.onEvent()
        }
    }

    private fun createFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        val actionData = intArrayOf()
        val nanos = SystemClock.elapsedRealtimeNanos()
        // compareTo returns -1, 0 or 1, so the length is 41 while the clock reads 0 and 40 once it
        // is positive.
        val actionLength = 41 - nanos.compareTo(0L)
        val actionOut = arrayOfNulls<Any>(1)
        decryptString(actionData, actionLength, actionOut)
        intentFilter.addAction((actionOut[0] as String).intern())
        // The parity of cursorB + 125 decides whether the built filter is returned.
        val counter = cursorB + 125
        cursorA = counter % 128
        if (counter % 2 != 0) {
            throw NullPointerException()
        }
        return intentFilter
    }

    /**
     * registerReceiver is called without a Handler, so onEvent runs on the main thread.
     */
    interface ActionListener {
        fun onEvent()
    }

    companion object {
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0

        /**
         * Kotlin runs companion initializers in declaration order, so this block must stay after
         * nameBytes and nameSeed, or their own initializers would overwrite what initNameBytes
         * set.
         */
        init {
            initNameBytes()
        }

        /**
         * These are shared by every instance without synchronization; decryptString steps the
         * cipher cursors and the receiver methods step cursorA and cursorB.
         */
        private var cipherCursorA = 0
        private var cipherCursorB = 1
        private var cursorA = 0
        private var cursorB = 1
        /**
         * decryptString maps these words through a reflected method before using them and never
         * writes the result back here.
         */
        private var cipherKey: IntArray? = intArrayOf()

        @JvmStatic
        fun initNameBytes() {
            nameBytes = byteArrayOf()
            nameSeed = 151
        }

        // Decodes an obfuscated string and stores it in out[0].
        private fun decryptString(data: IntArray, length: Int, out: Array<Any?>) {
            // state carries left, right and index between the rounds and the reflected helpers.
            val state = BlockCipher()
            val block = CharArray(4)
            // Each input int yields two 16-bit chars, so the output buffer is twice the data
            // length.
            val chars = CharArray(data.size * 2)
            var key = cipherKey
            if (key != null) {
                val size = key.size
                val mapped = IntArray(size)
                cipherCursorA = (cipherCursorB + 109) % 128
                for (i in 0 until size) {
                    cipherCursorA = (cipherCursorB + 53) % 128
                    val word = key[i]
                    // Each key word passes through a static int-to-int method that is looked up
                    // once by reflection and cached under a fixed id, so later calls reuse the
                    // same Method.
                    mapped[i] = try {
                        val args = arrayOf<Any?>(word)
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(1559710604)
                        if (method == null) {
                            val seed = ExpandableListView.getPackedPositionGroup(0L).toChar()
                            val offset = View.getDefaultSize(0, 0) + 1863
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val cls = ReflectionCache.loadClass(seed, offset,
                                    19 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)) as Class<*>
                            val nameByte = nameBytes!![2]
                            val name = arrayOfNulls<Any>(1)
                            decodeName((-nameByte).toByte(), nameByte.toShort(), (nameByte - 1).toByte(), name)
                            method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache.put(1559710604, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        // Method.invoke wraps thrown exceptions in InvocationTargetException, so
                        // rethrowing the cause surfaces the real exception.
                        throw e.cause ?: e
                    }
                }
                // Only the size of this mapped copy is used below; the words actually copied into
                // keyCopy come from the second pass.
                key = mapped
            }
            val keySize = key!!.size
            val keyCopy = IntArray(keySize)
            var source = cipherKey
            if (source != null) {
                val counter = cipherCursorB + 35
                cipherCursorA = counter % 128
                val sourceSize = source.size
                val mapped = IntArray(sourceSize)
                // When cipherCursorB + 35 is odd, the loop starts at 1 and leaves mapped[0] as 0.
                var i = if (counter % 2 != 0) 1 else 0
                while (i < sourceSize) {
                    cipherCursorA = (cipherCursorB + 85) % 128
                    val word = source[i]
                    mapped[i] = try {
                        val args = arrayOf<Any?>(word)
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(1559710604)
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(Color.green(0).toChar(),
                                    1863 - (ViewConfiguration.getScrollBarSize() shr 8),
                                    KeyEvent.normalizeMetaState(0) + 19) as Class<*>
                            val nameByte = nameBytes!![2]
                            val name = arrayOfNulls<Any>(1)
                            decodeName((-nameByte).toByte(), nameByte.toShort(), (nameByte - 1).toByte(), name)
                            method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                            cache.put(1559710604, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    i++
                }
                source = mapped
            }
            // Copies keySize words; both arrays derive from cipherKey, so their sizes match.
            System.arraycopy(source, 0, keyCopy, 0, keySize)
            state.index = 0
            while (state.index < data.size) {
                val pos = state.index
                val word = data[pos]
                // Example: the word 0x00410042 gives block[0] = 0x0041 and block[1] = 0x0042.
                block[0] = (word shr 16).toChar()
                block[1] = word.toChar()
                // This reads data[pos + 1], so data is consumed in pairs of ints.
                block[2] = (data[pos + 1] shr 16).toChar()
                block[3] = data[pos + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                BlockCipher.reverseKeys(keyCopy)
                // Each round XORs left with a key word and runs it through feistel. The reflected
                // helper combines that result with state into the new right, and the old right
                // moves to left.
                for (round in 0 until 16) {
                    state.left = state.left xor keyCopy[round]
                    val mixed = BlockCipher.feistel(state.left)
                    val value = try {
                        val args = arrayOf<Any?>(state, mixed, state, state)
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(-2017208632)
                        if (method == null) {
                            val seed = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                            val offset = (ViewConfiguration.getTapTimeout() shr 16) + 956
                            val uptime = SystemClock.elapsedRealtime()
                            method = (ReflectionCache.loadClass(seed, offset, uptime.compareTo(0L) + 16) as Class<*>)
                                    .getMethod("", Any::class.java, Int::class.javaPrimitiveType,
                                            Any::class.java, Any::class.java)
                            cache.put(-2017208632, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = value
                }
                // Swapping back undoes the exchange made by the last round before key words 16 and
                // 17 are applied, so keyCopy needs at least 18 words.
                val left = state.left
                val right = state.right
                state.left = right
                state.right = left
                val newRight = left xor keyCopy[16]
                state.right = newRight
                val newLeft = right xor keyCopy[17]
                state.left = newLeft
                // ushr keeps the top 16 bits without sign fill, and toChar keeps the low 16 bits.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BlockCipher.reverseKeys(keyCopy)
                val offset = state.index
                // Output goes to twice the block's int index, matching the two chars per int.
                chars[offset * 2] = block[0]
                chars[offset * 2 + 1] = block[1]
                chars[offset * 2 + 2] = block[2]
                chars[offset * 2 + 3] = block[3]
                // The loop body never changes state.index itself; this reflected call receives
                // state, and the loop depends on it to move on to the next pair.
                try {
                    val args = arrayOf<Any?>(state, state)
                    val cache = ReflectionCache.methodCache
                    var method = cache.get(1249939603)
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                                (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                                1168 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                                KeyEvent.getDeadChar(0, 0) + 19) as Class<*>
                        val nameByte = (-nameBytes!![2]).toByte()
                        val nextByte = (nameByte + 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(nameByte, nextByte.toShort(), nextByte, name)
                        method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        cache.put(1249939603, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars become the result, so length must not exceed chars.size.
            out[0] = String(chars, 0, length)
        }

        // Rebuilds a reflected method name from the name bytes and stores it in out[0].
        private fun decodeName(start: Byte, seed: Short, count: Byte, out: Array<Any?>) {
            // value starts at 69 - 2 * seed. Each later byte is the previous value minus the next
            // nameBytes entry, starting from nameBytes[start + 5].
            var value = 69 - seed * 2
            var index = start + 4
            // Example: a count of 2 gives a name of 2 * 4 + 1 = 9 bytes.
            val size = count * 4 + 1
            val bytes = nameBytes
            val result = ByteArray(size)
            var pos: Int
            if (bytes == null) {
                pos = 0
                // Without nameBytes, the first value becomes (start + 4) - (69 - 2 * seed).
                value = index + -value
            } else {
                pos = 0
            }
            while (true) {
                val next = pos + 1
                result[pos] = value.toByte()
                if (next == size) {
                    // ISO-8859-1 maps each byte to one char, so the name has exactly size
                    // characters.
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                index++
                val delta = bytes!![index]
                pos = next
                value += -delta
            }
        }
    }
}
