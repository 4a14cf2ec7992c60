/*
 * Holds the shared SLF4J logger for wallet health checks and the routines that produce its log
 * text. The companion's init block first fills nameTable, then sets decodeKey, then builds the
 * logger from a decoded prefix plus the callback class name. decodeChars reads decodeKey, so it
 * works correctly only after initTable has run. Each character goes through two static methods
 * found by reflection and cached in ReflectionCache.methodCache, and decodeName rebuilds those
 * methods' names from nameTable.
 */
package health

import com.decoding.base.DecodeState3
import com.decoding.base.engine.ReflectionCache
import com.selbevia.origo.logger.OrigoLogger
import com.selbevia.origo.wallet.listener.OrigoWalletHealthCallback
import org.slf4j.Logger
import java.lang.reflect.Method

/**
 * 钱包健康检查的日志记录器，并负责解码日志文本
 */
internal class HealthLogger {
    companion object {

        /**
         * Read by decodeName. decodeStaticFields sets it before anything else in the init block
         * runs.
         */
        var nameTable: ByteArray? = null
        /**
         * Set once by initTable and combined with a fixed constant in decodeChars, so every
         * character sees the same xor mask.
         */
        var decodeKey = 0L
        val logger: Logger

        /**
         * The order matters: decodeChars on the line that builds the prefix depends on decodeKey,
         * and logger is a val assigned only here.
         */
        init {
            decodeStaticFields()
            initTable()
            val loggerFactory = OrigoLogger.getLoggerFactory()
            val name = OrigoWalletHealthCallback::class.java.name
            val prefix = arrayOfNulls<Any>(1)
            decodeChars("", 22937, prefix)
            logger = loggerFactory.getLogger((prefix[0] as String).intern() + name)
        }

        fun initTable() {
            decodeKey = 2788956455741286506L
        }

        /**
         * Gives n output chars for n input chars. Pass one turns each char code into a Long
         * through a reflected method and masks it. Pass two keeps the low bits of each Long as a
         * char. Nothing in either loop changes state.tempBuffer except the reflected call, so the
         * loops move forward only through that call.
         */
        fun decodeChars(inputString: String, inputInt: Int, stringArray: Array<Any?>) {
            val retvalChars = inputString.toCharArray()
            val state = DecodeState3()
            state.registerValue = inputInt
            val longArray = LongArray(retvalChars.size)
            state.tempBuffer = 0
            while (state.tempBuffer < retvalChars.size) {
                val index = state.tempBuffer
                val value = try {
                    // On a cache miss, this loads the owner class, decodes the method name, looks
                    // up a static method taking (int, Object, Object) and caches it under the same
                    // integer key, so later characters skip the lookup.
                    var method = ReflectionCache.methodCache[337702989]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(57487.toChar(), 19, 560) as Class<*>
                        val methodName = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 1, methodName)
                        method = owner.getMethod(
                            methodName[0] as String,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        ReflectionCache.methodCache[337702989] = method
                    }
                    (method as Method).invoke(null, retvalChars[index].code, state, state) as Long
                } catch (e: Throwable) {
                    // Reflection wraps exceptions in InvocationTargetException; rethrowing the
                    // cause lets callers see the original exception.
                    throw e.cause ?: e
                }
                longArray[index] = value xor (decodeKey xor 0x86e85c4825311693UL.toLong())
                try {
                    var method = ReflectionCache.methodCache[-44127363]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(10981.toChar(), 19, 653) as Class<*>
                        val methodName = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 0, methodName)
                        method = owner.getMethod(methodName[0] as String, Any::class.java, Any::class.java)
                        ReflectionCache.methodCache[-44127363] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // toInt().toChar() keeps only the low 16 bits. For example, 0x10041 becomes char code
            // 0x0041.
            val charArray = CharArray(longArray.size)
            // The counter is reset so the second pass starts again at index 0.
            state.tempBuffer = 0
            while (state.tempBuffer < retvalChars.size) {
                val index = state.tempBuffer
                charArray[index] = longArray[index].toInt().toChar()
                try {
                    var method = ReflectionCache.methodCache[-44127363]
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(10981.toChar(), 19, 653) as Class<*>
                        val methodName = arrayOfNulls<Any>(1)
                        decodeName(0, 0, 0, methodName)
                        method = owner.getMethod(methodName[0] as String, Any::class.java, Any::class.java)
                        ReflectionCache.methodCache[-44127363] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            stringArray[0] = String(charArray)
        }

        // 根据名称表还原反射调用的方法名
        fun decodeName(seed: Short, offset: Byte, start: Byte, out: Array<Any?>) {
            // The buffer length is 1 - seed*4 and the loop stops when position reaches last
            // (-seed*4). With seed 0 the buffer holds one byte, so it stores value once and
            // returns without reading the table. A start of 1 instead of 0 makes that byte one
            // lower.
            var index = 3 - offset * 3
            var value = 121 - start
            val last = 0 - seed * 4
            val bytes = ByteArray(1 - seed * 4)
            val table = nameTable
            var position = 0
            // With no table, the starting value becomes index - last instead of 121 - start.
            if (table == null) {
                value = index + -last
            }
            while (true) {
                bytes[position] = value.toByte()
                index++
                if (position == last) {
                    // ISO_8859_1 maps each byte to the char with the same code from 0 to 255, so
                    // the result has one char per byte.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                position++
                value += -table!![index]
            }
        }

        fun decodeStaticFields() {
            // Runs first in the init block, so nameTable is non-null before decodeChars can call
            // decodeName.
            nameTable = byteArrayOf()
        }
    }
}
