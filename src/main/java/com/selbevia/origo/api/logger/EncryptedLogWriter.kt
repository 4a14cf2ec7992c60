package com.selbevia.origo.api.logger

import android.content.Context
import android.util.Base64
import android.util.Log
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import javax.crypto.Cipher

/**
 * Appends [DiagnosticLogger]'s entries to the day's log file in the app's files directory, each line encrypted
 * with [cipher] (set up by [DiagnosticLogger.refreshLoggingState] from the stored log key) and Base64-encoded.
 */
class EncryptedLogWriter private constructor() {
    @JvmField
    var cipher: Cipher? = null

    @JvmField
    var key: ByteArray? = null

    @Throws(GeneralSecurityException::class, IOException::class)
    private fun write(context: Context?, fileName: String, line: String, holder: CacheHolder?, alsoToConsole: Boolean) {
        val activeCipher = cipher ?: throw GeneralSecurityException("log cipher not initialized")
        checkNotNull(context) { "no context to log to" }
        val encrypted = synchronized(this) { activeCipher.doFinal(line.toByteArray(Charsets.UTF_8)) }
        File(context.filesDir, fileName).appendText(Base64.encodeToString(encrypted, Base64.NO_WRAP) + "\n")
        if (alsoToConsole) {
            Log.println(Log.INFO, holder?.config?.defaultTag ?: "", line)
        }
    }

    object Provider {
        /** The one writer of the process; the selector numbers only steer the caller's own flow. */
        @JvmStatic
        fun obtain(first: Int, second: Int, third: Int): Any = instance
    }

    companion object {
        private val instance = EncryptedLogWriter()

        /** String-hiding helper: the hidden literals are empty in this tree and are handed back as they are. */
        @JvmStatic
        fun decodeString(encoded: String, key: Int, out: Array<Any?>) {
            out[0] = encoded
        }

        /** Writes (writer, context, file name, line, holder, also-to-console) in args. */
        @JvmStatic
        @Throws(GeneralSecurityException::class, IOException::class)
        fun dispatch(first: Int, second: Int, third: Int, args: Array<Any?>) {
            (args[0] as EncryptedLogWriter).write(
                args[1] as Context?, args[2] as String, args[3] as String, args[4] as CacheHolder?, args[5] as Boolean,
            )
        }
    }
}
