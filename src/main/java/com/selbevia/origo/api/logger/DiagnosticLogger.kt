/*
 * Collects log calls at several levels, formats each into one line stamped with time, process id,
 * thread id, level label and tag, and passes it to EncryptedLogWriter together with a file name
 * built from the current date. Every call goes through writeLogEntry, which needs contextRef set
 * first and rereads the logging switch from shared preferences at most every two seconds through
 * refreshLoggingState. That refresh sets the shared loggingEnabled flag. When logging turns on, it
 * readies a cipher on the writer from a stored or newly generated 256-bit key, and when logging
 * turns off, it clears log files. The remaining helpers build strings from the object's tables
 * through cached reflective calls.
 */
package com.selbevia.origo.api.logger

import android.content.Context
import android.os.Process
import android.util.Base64
import android.util.Log
import com.assaabloy.lorvotor.api.ble.reflect.StringAppender
import com.decoder.runtime.BlockCipher
import com.decoder.runtime.DecodeState2
import com.decoder.runtime.reflect.ReflectionCache
import com.selbevia.origo.api.logger.ConstantHolder.clearDirectory
import com.selbevia.origo.api.logger.ConstantHolder.orDefaultLabel
import com.selbevia.origo.api.sds.RsaStringEncryptor
import com.selbevia.origo.api.sds.internal.SecurePrefs
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.security.GeneralSecurityException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.SecretKeySpec

/**
 * Logger that writes formatted entries to an encrypted log file while logging is enabled in the preferences.
 */
object DiagnosticLogger {
    /**
     * Minimum gap in milliseconds between two preference rereads in writeLogEntry; a call only
     * rereads when more than this has passed since lastCheckTime.
     */
    private const val UI_LOOP_INTERVAL_MS = 2000L
    /**
     * How long selector 2 of invokeDispatch sleeps, in milliseconds (two minutes), before clearing
     * the log directory if logging is still off.
     */
    private const val STALE_LOG_MAX_AGE_MS = 120_000L

    /**
     * Mirror of the boolean preference read by refreshLoggingState; volatile so a change made on
     * one thread is seen by writeLogEntry and invokeDispatch on others. It starts false, so
     * nothing is written until a refresh finds the preference true.
     */
    @Volatile
    @JvmField
    var loggingEnabled = false

    /**
     * Wall-clock time in milliseconds of the last preference reread; starting at 0 makes the first
     * writeLogEntry call reread at once.
     */
    @JvmField
    var lastCheckTime: Long = 0

    /**
     * Holder of the configuration and context that every log call needs; writeLogEntry throws
     * IllegalStateException while it is null, and the refresh paths build the log directory path
     * from the context it resolves to.
     */
    @Volatile
    @JvmField
    var contextRef: CacheHolder? = null

    /**
     * Key words for decodeTea; when not null, each entry is first passed through a reflectively
     * looked-up int-to-int method. decodeTea reads key indices 0 to 17, so it needs at least 18
     * entries.
     */
    @JvmField
    var intTable: IntArray? = null

    /**
     * Source characters for decodeOldChars, read at positions offset to offset + length - 1.
     */
    @JvmField
    var charTable: CharArray? = null

    /**
     * Seed passed unchanged into the per-character transform of decodeOldChars, together with the
     * position and the key char.
     */
    @JvmField
    var seedValue: Long = 0

    /**
     * Step values that decodeLiteral adds, one per turn, to its running value.
     */
    @JvmField
    var byteTable: ByteArray? = null

    /**
     * Runs when the object is first accessed, so the tables are filled before any decoder,
     * including those writeLogEntry reaches, can read them.
     */
    init {
        initByteTable()
        initTables()
    }

    /**
     * Passes the pattern and a copy of the arguments to ConstantHolder.formatMessage as one
     * two-element array, then writes at level 1, which passes the level check in writeLogEntry
     * since only negative levels are dropped.
     */
    @JvmStatic
    fun error(tag: LabelHolder?, format: String?, vararg args: Any?) {
        val formatted = ConstantHolder.formatMessage(arrayOf<Any?>(format, args.copyOf()))
        writeLogEntry(1, tag, formatted)
    }

    /**
     * Appends the throwable's full stack trace right after the message text, with no separator,
     * and writes at Log.DEBUG; a null message is replaced through orDefaultLabel, and a null
     * throwable adds nothing.
     */
    @JvmStatic
    fun debugThrowable(tag: LabelHolder?, message: String?, throwable: Throwable?) {
        val sb = StringBuilder(message.orDefaultLabel())
        if (throwable != null) sb.append(Log.getStackTraceString(throwable))
        writeLogEntry(Log.DEBUG, tag, sb.toString())
    }

    /**
     * Same formatting path as error, written at Log.INFO, which makes writeLogEntry flag the entry
     * as info for the writer.
     */
    @JvmStatic
    fun info(tag: LabelHolder?, format: String?, vararg args: Any?) {
        val formatted = ConstantHolder.formatMessage(arrayOf<Any?>(format, args.copyOf()))
        writeLogEntry(Log.INFO, tag, formatted)
    }

    /**
     * Central write path used by every level method and by invokeDispatch. Order matters: the
     * context check comes first, so a missing holder throws even for a negative level. Negative
     * levels then return before any preference read or file work. The tag falls back to the
     * configured default. Nothing is written unless both the configured console flag and
     * loggingEnabled are true.
     */
    @JvmStatic
    fun writeLogEntry(level: Int, tag: LabelHolder?, message: String?) {
        val tagStr = tag?.toString()
        val ctxHolder = contextRef
        if (ctxHolder == null) {
            val errorOut = arrayOfNulls<Any>(1)
            decodeTea(intArrayOf(), 59, errorOut)
            throw IllegalStateException((errorOut[0] as String).intern())
        }
        CacheHolder.config(arrayOf<Any?>(ctxHolder))
        if (level < 0) return
        // A tag whose toString is null or empty counts as missing and is replaced by the
        // configuration's defaultTag.
        val resolvedTag = if (tagStr.isNullOrEmpty()) CacheHolder.config(arrayOf<Any?>(ctxHolder)).defaultTag else tagStr
        CacheHolder.config(arrayOf<Any?>(ctxHolder))
        // Throttle example: with lastCheckTime at 7000, a call at 10000 (gap 3000) rereads the
        // preference and stores 10000, while a call at 11500 (gap 1500) keeps the current
        // loggingEnabled value.
        if (Calendar.getInstance().timeInMillis - lastCheckTime > UI_LOOP_INTERVAL_MS) {
            lastCheckTime = Calendar.getInstance().timeInMillis
            val contextArgs = arrayOfNulls<Any>(1)
            contextArgs[0] = CacheHolder.config(arrayOf<Any?>(ctxHolder))
            // The context is resolved from the configuration and the switch is reread; the result
            // can change the loggingEnabled value tested just below in this same call.
            refreshLoggingState(
                CacheHolder.Config.dispatch(
                    contextArgs,
                    1618670433,
                    -1618670432,
                    System.identityHashCode(contextArgs[0])
                ) as Context
            )
        }
        val consoleEnabled = CacheHolder.config(arrayOf<Any?>(ctxHolder)).consoleEnabled
        if (consoleEnabled && loggingEnabled) {
            // One timestamp is taken and used for both the file name and the line, so both always
            // describe the same instant.
            val ts = System.currentTimeMillis()
            // The formatter keeps a reusable Date behind currentDate; setting its time to ts
            // before formatting is what makes the file name reflect this call rather than an
            // earlier one.
            val fileFormatter = CacheHolder.config(arrayOf<Any?>(ctxHolder)).formatter()!!
            val fileDate = fileFormatter.currentDate
            (fileDate.get() as Date).time = ts
            // The file name combines the formatted date with a suffix string through
            // StringAppender.append.
            val nameBuilder = StringBuilder(20)
                .append((fileFormatter.fileDateFormat.get() as SimpleDateFormat).format(fileDate.get() as Date))
            val suffixOut = arrayOfNulls<Any>(1)
            CacheHolder.Formatter.decodeString(4, 22, "", suffixOut)
            val fileName = StringAppender.append(suffixOut[0] as String, nameBuilder)
            val lineFormatter = CacheHolder.config(arrayOf<Any?>(ctxHolder)).formatter()!!
            // The level label is looked up by the numeric level value passed in.
            val levelLabel = LogLabels.Levels.labels.get(level)
            val lineDate = lineFormatter.currentDate
            (lineDate.get() as Date).time = ts
            val consoleTs = (lineFormatter.lineDateFormat.get() as SimpleDateFormat).format(lineDate.get() as Date)
            val pid = Process.myPid()
            val tid = Process.myTid()
            // Locale.ENGLISH keeps digits and pattern text independent of the device language;
            // lineFormat receives six arguments in this order: time, pid, tid, level label, tag,
            // message.
            val formatted = String.format(
                Locale.ENGLISH,
                lineFormatter.lineFormat,
                consoleTs,
                pid,
                tid,
                levelLabel,
                resolvedTag,
                message
            )
            // Only Log.INFO entries set this flag; it travels to the writer as the last argument.
            val isInfo = level == Log.INFO
            // Security and I/O failures are printed and swallowed, so a failed write does not
            // reach the caller; other exceptions still propagate.
            try {
                // The writer is fetched through Provider.obtain, the same call refreshLoggingState
                // uses before setting the writer's cipher and key; the dispatch below hands it the
                // context, file name, line, holder and info flag.
                val writer = EncryptedLogWriter.Provider.obtain(
                    970353922,
                    -970353921,
                    System.currentTimeMillis().toInt()
                ) as EncryptedLogWriter
                val contextArgs = arrayOfNulls<Any>(1)
                contextArgs[0] = CacheHolder.config(arrayOf<Any?>(ctxHolder))
                val ctx = CacheHolder.Config.dispatch(
                    contextArgs,
                    1618670433,
                    -1618670432,
                    System.identityHashCode(contextArgs[0])
                ) as Context?
                EncryptedLogWriter.dispatch(
                    701098253,
                    -701098251,
                    System.identityHashCode(writer),
                    arrayOf<Any?>(writer, ctx, fileName, formatted, ctxHolder, isInfo)
                )
            } catch (e: GeneralSecurityException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same shape as debugThrowable, written at Log.INFO.
     */
    @JvmStatic
    fun infoThrowable(tag: LabelHolder?, message: String?, throwable: Throwable?) {
        val sb = StringBuilder(message.orDefaultLabel())
        if (throwable != null) sb.append(Log.getStackTraceString(throwable))
        writeLogEntry(Log.INFO, tag, sb.toString())
    }

    /**
     * Formats like error and debug and writes at Log.VERBOSE.
     */
    @JvmStatic
    fun warn(tag: LabelHolder?, format: String?, vararg args: Any?) {
        val formatted = ConstantHolder.formatMessage(arrayOf<Any?>(format, args.copyOf()))
        writeLogEntry(Log.VERBOSE, tag, formatted)
    }

    /**
     * Throwable variant of warn, at the same level.
     */
    @JvmStatic
    fun warnThrowable(tag: LabelHolder?, message: String?, throwable: Throwable?) {
        val sb = StringBuilder(message.orDefaultLabel())
        if (throwable != null) sb.append(Log.getStackTraceString(throwable))
        writeLogEntry(Log.VERBOSE, tag, sb.toString())
    }

    // Decodes an obfuscated string constant into mode[0].
    @JvmStatic
    fun decodeLiteral(value: Short, offset: Int, length: Byte, mode: Array<Any?>) {
        // The output buffer has 1 - 2 * length bytes, so the length 0 used by every caller here
        // gives a single byte. Each turn stores the low byte of the running value limit, then adds
        // the next table entry; the loop ends once the slot at index keyIdx is written. When
        // byteTable is null, the start value becomes entry + keyIdx instead of offset + 98.
        var entry = 3 - value * 2
        val doubled = length * 2
        var limit = offset + 98
        val buf = ByteArray(1 - doubled)
        val keyIdx = 0 - doubled
        val table = byteTable
        var curr = 0
        if (table == null) {
            limit = entry + keyIdx
        }
        while (true) {
            entry++
            buf[curr] = limit.toByte()
            if (curr == keyIdx) {
                // Each byte becomes one char with a zero high byte.
                mode[0] = String(CharArray(buf.size) { (buf[it].toInt() and 0xff).toChar() })
                return
            }
            curr++
            limit += table!![entry]
        }
    }

    /**
     * Throwable variant of error, also at level 1.
     */
    @JvmStatic
    fun errorThrowable(tag: LabelHolder?, message: String?, throwable: Throwable?) {
        val sb = StringBuilder(message.orDefaultLabel())
        if (throwable != null) sb.append(Log.getStackTraceString(throwable))
        writeLogEntry(1, tag, sb.toString())
    }

    /**
     * Resets byteTable; called from the init block before initTables.
     */
    @JvmStatic
    fun initByteTable() {
        byteTable = ByteArray(0)
    }

    // Decodes an obfuscated string constant into mode[0].
    @JvmStatic
    fun decodeTea(ints: IntArray, length: Int, mode: Array<Any?>) {
        // Works on pairs of ints. Each pair is split into four 16-bit chars, rejoined as two
        // 32-bit halves, and put through the rounds below, and the four result chars are stored at
        // two chars per input int.
        val blockCipher = BlockCipher()
        val k = CharArray(4)
        val decrypted = CharArray(ints.size * 2)
        // Each intTable entry is replaced by the result of a static int-to-int method found by
        // reflection. The Method is looked up once and kept in ReflectionCache.methodCache under a
        // fixed key, so later calls skip the class load and name lookup.
        var sourceKeys = intTable
        if (sourceKeys != null) {
            val transformed = IntArray(sourceKeys.size)
            for (ix in sourceKeys.indices) {
                val mapped = try {
                    val cache = ReflectionCache.methodCache
                    var method = cache.get(-1487668163)
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(0.toChar(), 18, 135) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeLiteral(0, 16, 0, nameOut)
                        method = owner.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                        cache.put(-1487668163, method)
                    }
                    (method as Method).invoke(null, sourceKeys[ix]) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps errors thrown by the target in
                    // InvocationTargetException; rethrowing the cause lets the original exception
                    // reach the caller.
                    throw e.cause ?: e
                }
                transformed[ix] = mapped
            }
            sourceKeys = transformed
        }
        // keyCount comes from the first transformed table, and keyCopy is filled from a second
        // transformation of the same table, so the permutations below change only the copy and
        // never intTable.
        val keyCount = sourceKeys!!.size
        val keyCopy = IntArray(keyCount)
        var tableKeys = intTable
        if (tableKeys != null) {
            val transformed = IntArray(tableKeys.size)
            for (ix in tableKeys.indices) {
                val mapped = try {
                    val cache = ReflectionCache.methodCache
                    var method = cache.get(-1487668163)
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(0.toChar(), 18, 135) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeLiteral(0, 16, 0, nameOut)
                        method = owner.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                        cache.put(-1487668163, method)
                    }
                    (method as Method).invoke(null, tableKeys[ix]) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                transformed[ix] = mapped
            }
            tableKeys = transformed
        }
        System.arraycopy(tableKeys!!, 0, keyCopy, 0, keyCount)
        // The loop stops once blockCipher.index reaches ints.size and returns the first length
        // chars of decrypted, so length may not exceed twice the number of ints.
        blockCipher.index = 0
        while (true) {
            var pos = blockCipher.index
            if (pos >= ints.size) {
                mode[0] = String(decrypted, 0, length)
                return
            }
            val first = ints[pos]
            // Each int is split into its high and low 16 bits as chars; rejoining them below makes
            // left equal first and right equal second.
            k[0] = (first shr 16).toChar()
            k[1] = first.toChar()
            pos++
            val second = ints[pos]
            k[2] = (second shr 16).toChar()
            k[3] = second.toChar()
            blockCipher.left = (k[0].code shl 16) + k[1].code
            blockCipher.right = (k[2].code shl 16) + k[3].code
            // The key array is permuted before the rounds and again after the block, and the same
            // keyCopy carries over to the next block, so blocks have to be processed in order.
            BlockCipher.permuteKeys(keyCopy)
            // Sixteen rounds: left is XORed with round key ix and mixed, a reflective helper turns
            // the mix result and cipher state into the new right, and the old right moves to left.
            for (ix in 0 until 16) {
                blockCipher.left = blockCipher.left xor keyCopy[ix]
                val t = BlockCipher.mix(blockCipher.left)
                val next = try {
                    val cache = ReflectionCache.methodCache
                    var method = cache.get(2087890440)
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(19368.toChar(), 20, 814) as Class<*>
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeLiteral(0, 18, 0, nameOut)
                        method = owner.getMethod(
                            nameOut[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        cache.put(2087890440, method)
                    }
                    (method as Method).invoke(null, blockCipher, t, blockCipher, blockCipher) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                blockCipher.left = blockCipher.right
                blockCipher.right = next
            }
            // After the rounds, the halves are swapped back; right then takes keyCopy[16] and left
            // takes keyCopy[17], the last two key words.
            val oldLeft = blockCipher.left
            val newLeft = blockCipher.right
            blockCipher.left = newLeft
            blockCipher.right = oldLeft
            val right = oldLeft xor keyCopy[16]
            blockCipher.right = right
            val left = newLeft xor keyCopy[17]
            blockCipher.left = left
            // ushr splits each half into unsigned 16-bit chars for output.
            k[0] = (left ushr 16).toChar()
            k[1] = left.toChar()
            k[2] = (right ushr 16).toChar()
            k[3] = right.toChar()
            BlockCipher.permuteKeys(keyCopy)
            // Output slots start at twice the block index, one char per 16 bits.
            val base = blockCipher.index * 2
            decrypted[base] = k[0]
            decrypted[base + 1] = k[1]
            decrypted[base + 2] = k[2]
            decrypted[base + 3] = k[3]
            // Per-block step called with the cipher state; like the other reflective calls, its
            // Method is cached after the first lookup.
            try {
                val cache = ReflectionCache.methodCache
                var method = cache.get(-675891773)
                if (method == null) {
                    val owner = ReflectionCache.loadClass(19498.toChar(), 18, 853) as Class<*>
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeLiteral(0, 15, 0, nameOut)
                    method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                    cache.put(-675891773, method)
                }
                (method as Method).invoke(null, blockCipher, blockCipher)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }

    /**
     * Resets intTable and charTable and sets the seed used by decodeOldChars; called from the init
     * block after initByteTable.
     */
    @JvmStatic
    fun initTables() {
        intTable = IntArray(0)
        charTable = CharArray(0)
        seedValue = -792050617848865330L
    }

    /**
     * Formatted counterpart of debugThrowable, at Log.DEBUG.
     */
    @JvmStatic
    fun debug(tag: LabelHolder?, format: String?, vararg args: Any?) {
        val formatted = ConstantHolder.formatMessage(arrayOf<Any?>(format, args.copyOf()))
        writeLogEntry(Log.DEBUG, tag, formatted)
    }

    /**
     * Reads the logging switch from private shared preferences (mode 0) and acts only when it
     * differs from loggingEnabled, so repeated calls with an unchanged preference do no file or
     * key work. Turning logging off clears a directory under filesDir and starts a cleanup thread.
     * Turning it on makes sure a secret key exists and the writer has a cipher, then clears a
     * directory under filesDir.
     */
    @JvmStatic
    fun refreshLoggingState(context: Context) {
        val prefsNameOut = arrayOfNulls<Any>(1)
        decodeTea(intArrayOf(), 7, prefsNameOut)
        val prefs = context.getSharedPreferences((prefsNameOut[0] as String).intern(), 0)
        val enabledKeyOut = arrayOfNulls<Any>(1)
        decodeOldChars(0.toChar(), 27, 90, enabledKeyOut)
        // A missing preference reads as false.
        val enabled = prefs.getBoolean((enabledKeyOut[0] as String).intern(), false)
        if (loggingEnabled != enabled) {
            loggingEnabled = enabled
            if (!loggingEnabled) {
                val contextPath = contextRef?.let {
                    val contextArgs = arrayOfNulls<Any>(1)
                    contextArgs[0] = CacheHolder.config(arrayOf<Any?>(it))
                    val ctx = CacheHolder.Config.dispatch(
                        contextArgs,
                        1618670433,
                        -1618670432,
                        System.identityHashCode(contextArgs[0])
                    ) as Context?
                    ctx?.filesDir?.absolutePath
                }
                val pathBuilder = StringBuilder(34).append(contextPath)
                val dirNameOut = arrayOfNulls<Any>(1)
                decodeOldChars(2091.toChar(), 18, 8, dirNameOut)
                val logDir = StringAppender.append(dirNameOut[0] as String, pathBuilder)
                // The directory is cleared on the calling thread first; FileCleanupTask then runs
                // on its own thread, so the caller does not wait for it.
                File(logDir).clearDirectory()
                val threadInstance = Thread(FileCleanupTask.INSTANCE)
                threadInstance.start()
            } else {
                // The key is read from SecurePrefs under a name produced by decodeTea; a null or
                // empty result means no key has been stored yet.
                val store = SecurePrefs.prefsStore
                val keyNameOut = arrayOfNulls<Any>(1)
                decodeTea(intArrayOf(), 10, keyNameOut)
                val keyName = (keyNameOut[0] as String).intern()
                var secretKeyBytes = SecurePrefs.PrefsStore.dispatch(
                    arrayOf<Any?>(store, keyName, ByteArray(0)),
                    -1967273569,
                    1967273570,
                    System.identityHashCode(store)
                ) as ByteArray?
                if (secretKeyBytes == null || secretKeyBytes.isEmpty()) {
                    val algorithmOut = arrayOfNulls<Any>(1)
                    RsaStringEncryptor.decodeString("", 127, algorithmOut)
                    // A fresh 256-bit key is generated and saved Base64-encoded with flag 2
                    // (NO_WRAP, no line breaks) under a name from the same decodeTea call, so
                    // later enables read it back instead of making a new one.
                    val keyGen = KeyGenerator.getInstance((algorithmOut[0] as String).intern())
                    keyGen.init(256)
                    val newKey = keyGen.generateKey()
                    secretKeyBytes = newKey.encoded
                    val prefKeyOut = arrayOfNulls<Any>(1)
                    decodeTea(intArrayOf(), 10, prefKeyOut)
                    val prefKey = (prefKeyOut[0] as String).intern()
                    val encoded = Base64.encodeToString(secretKeyBytes, 2)
                    SecurePrefs.PrefsStore.setString(prefKey, encoded)
                }
                if (secretKeyBytes == null) {
                    val errorOut = arrayOfNulls<Any>(1)
                    decodeTea(intArrayOf(), 29, errorOut)
                    throw IllegalStateException((errorOut[0] as String).intern())
                }
                // The writer is only configured when it has no cipher yet, so a writer that
                // already holds one keeps its key.
                val writer = EncryptedLogWriter.Provider.obtain(
                    970353922,
                    -970353921,
                    System.currentTimeMillis().toInt()
                ) as EncryptedLogWriter
                if (writer.cipher == null) {
                    val keyAlgorithmOut = arrayOfNulls<Any>(1)
                    EncryptedLogWriter.decodeString("", 33713, keyAlgorithmOut)
                    val cipherKey = SecretKeySpec(
                        secretKeyBytes,
                        0,
                        secretKeyBytes.size,
                        (keyAlgorithmOut[0] as String).intern()
                    )
                    val transformationOut = arrayOfNulls<Any>(1)
                    EncryptedLogWriter.decodeString("", 53777, transformationOut)
                    // The cipher is created from a decoded transformation name, initialized for
                    // encryption with the key spec, and kept on the writer together with the raw
                    // key bytes.
                    val cipher = Cipher.getInstance((transformationOut[0] as String).intern())
                    writer.cipher = cipher
                    cipher.init(Cipher.ENCRYPT_MODE, cipherKey)
                    writer.key = secretKeyBytes
                }
                val contextPath = contextRef?.let {
                    val contextArgs = arrayOfNulls<Any>(1)
                    contextArgs[0] = CacheHolder.config(arrayOf<Any?>(it))
                    val ctx = CacheHolder.Config.dispatch(
                        contextArgs,
                        1618670433,
                        -1618670432,
                        System.identityHashCode(contextArgs[0])
                    ) as Context?
                    ctx?.filesDir?.absolutePath
                }
                // No cleanup thread is started on this path; the directory name comes from
                // different decodeOldChars arguments than on the disable path, the same ones
                // selector 2 of invokeDispatch uses.
                val pathBuilder = StringBuilder(36).append(contextPath)
                val dirNameOut = arrayOfNulls<Any>(1)
                decodeOldChars(59320.toChar(), 20, 26, dirNameOut)
                val logDir = StringAppender.append(dirNameOut[0] as String, pathBuilder)
                File(logDir).clearDirectory()
            }
            loggingEnabled = enabled
        }
    }

    // Decodes an obfuscated string constant into mode[0].
    @JvmStatic
    fun decodeOldChars(key: Char, length: Int, offset: Int, mode: Array<Any?>) {
        // Two passes over length positions: the first turns charTable[offset + i] into a Long
        // through two reflective helpers, and the second keeps the low 16 bits of each Long as a
        // char. Both passes read their position from state.index and call the same cached
        // reflective helper with state after each step.
        val state = DecodeState2()
        val tmpBuf = LongArray(length)
        state.index = 0
        while (true) {
            val i = state.index
            if (i >= length) {
                val decoded = CharArray(length)
                state.index = 0
                while (true) {
                    val pos = state.index
                    if (pos >= length) {
                        mode[0] = String(decoded)
                        return
                    }
                    // toInt().toChar() keeps only the low 16 bits of the computed value.
                    decoded[pos] = tmpBuf[pos].toInt().toChar()
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache.get(1025659173)
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(3345.toChar(), 18, 579) as Class<*>
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeLiteral(0, 8, 0, nameOut)
                            method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            cache.put(1025659173, method)
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // charTable must hold at least offset + length entries.
            val byteChar = charTable!![offset + i]
            val mapped = try {
                val cache = ReflectionCache.methodCache
                var method = cache.get(-1038763767)
                if (method == null) {
                    val owner = ReflectionCache.loadClass(5215.toChar(), 19, 411) as Class<*>
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeLiteral(0, 0, 0, nameOut)
                    method = owner.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                    cache.put(-1038763767, method)
                }
                (method as Method).invoke(null, byteChar.code) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Each char's second transform also receives its position, seedValue and the key
            // char's code.
            val position = state.index.toLong()
            val seed = seedValue
            val value = try {
                val cache = ReflectionCache.methodCache
                var method = cache.get(423834831)
                if (method == null) {
                    val owner = ReflectionCache.loadClass(0.toChar(), 19, 466) as Class<*>
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeLiteral(0, 6, 0, nameOut)
                    method = owner.getMethod(
                        nameOut[0] as String,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    cache.put(423834831, method)
                }
                (method as Method).invoke(null, mapped, position, seed, key.code) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            tmpBuf[i] = value
            try {
                val cache = ReflectionCache.methodCache
                var method = cache.get(1025659173)
                if (method == null) {
                    val owner = ReflectionCache.loadClass(3345.toChar(), 18, 579) as Class<*>
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeLiteral(0, 8, 0, nameOut)
                    method = owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                    cache.put(1025659173, method)
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }

    // Runs one of several operations, selected by combining the three integer arguments.
    @JvmStatic
    fun invokeDispatch(mode: Int, a: Int, b: Int, v: Array<Any?>): Boolean? {
        // The selector is an Int expression of the three arguments and may wrap on overflow. For
        // mode 1, a 0, b 0: notA is -1 and modeOrB is 1, giving -668 + 1336 + 668 + 0 - 1335 = 1,
        // so loggingEnabled is returned. With all three at 0, the terms are -668 + 0 + 668 + 0 + 0
        // = 0, which falls to the else branch.
        val notA = a.inv()
        val modeOrB = mode or b
        val selector = (notA or modeOrB) * 668 + ((mode or (b or notA).inv()) * 1336 +
            ((modeOrB.inv() or notA) * -668 + (a * -667 + mode * -1335)))
        // Only selector 1 produces a value; every other branch returns null.
        var result: Boolean? = null
        when (selector) {
            1 -> {
                result = loggingEnabled
            }
            2 -> {
                // Blocks the calling thread for two minutes, then clears the log directory only if
                // logging is still off, so a re-enable during the wait keeps the files.
                Thread.sleep(STALE_LOG_MAX_AGE_MS)
                if (!loggingEnabled) {
                    val contextPath = contextRef?.let {
                        val contextArgs = arrayOfNulls<Any>(1)
                        contextArgs[0] = CacheHolder.config(arrayOf<Any?>(it))
                        val ctx = CacheHolder.Config.dispatch(
                            contextArgs,
                            1618670433,
                            -1618670432,
                            System.identityHashCode(contextArgs[0])
                        ) as Context?
                        ctx?.filesDir?.absolutePath
                    }
                    val pathBuilder = StringBuilder(36).append(contextPath)
                    val dirNameOut = arrayOfNulls<Any>(1)
                    decodeOldChars(59320.toChar(), 20, 26, dirNameOut)
                    val logDir = StringAppender.append(dirNameOut[0] as String, pathBuilder)
                    File(logDir).clearDirectory()
                }
            }
            3 -> {
                // v must hold the tag, the message or pattern, and a throwable or argument array
                // in slots 0 to 2; other types make the casts throw.
                val tag = v[0] as LabelHolder?
                val message = v[1] as String?
                val throwable = v[2] as Throwable?
                val sb = StringBuilder(message.orDefaultLabel())
                if (throwable != null) sb.append(Log.getStackTraceString(throwable))
                // Selector 3 and the default branch write at level 0, which writeLogEntry accepts
                // since only negative levels are dropped.
                writeLogEntry(0, tag, sb.toString())
            }
            else -> {
                // Any selector other than 1, 2 or 3 lands here, treating v[2] as the argument
                // array for the pattern in v[1].
                val tag = v[0] as LabelHolder?
                val format = v[1] as String?
                @Suppress("UNCHECKED_CAST")
                val args = v[2] as Array<Any?>
                writeLogEntry(0, tag, ConstantHolder.formatMessage(arrayOf<Any?>(format, args.copyOf())))
            }
        }
        return result
    }
}
