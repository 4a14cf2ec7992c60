/*
 * Stores preference strings encrypted through SecureJson, raw-deflated and Base64-encoded when
 * compressionOn is set, and caches decoded strings in memory by key. Lists are stored as plain
 * Gson JSON. writeString wraps a value in a JSON object, then encrypts, serializes, compresses and
 * applies it. readString reverses those steps and serves later reads from stringCache. The caches
 * are process-wide top-level maps keyed only by preference key, and clearAll empties them along
 * with the preferences it is called on. PrefsCache exposes the same helpers as static methods.
 */
package app.log

import android.content.SharedPreferences
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.lang.reflect.Type
import java.util.zip.Deflater
import java.util.zip.Inflater
import mu.KLogger
import mu.KotlinLogging

/**
 * Resolves to PrefsCache.logger on each access, so the top-level helpers and the object write to
 * one logger.
 */
private val logger: KLogger get() = PrefsCache.logger

val rawCache = LinkedHashMap<String, Any?>()

val encodedCache = LinkedHashMap<String, Any?>()

val jsonCache = LinkedHashMap<String, Any?>()

val listCache = LinkedHashMap<String, Any?>()

// Decoded string values by preference key
private val stringCache = LinkedHashMap<String, String?>()

val objectCache = LinkedHashMap<String, Any?>()

/**
 * Commits the clear synchronously, then empties every in-memory map so no stale decoded value
 * survives. Because the maps are process-wide, entries cached for other preference files are
 * dropped too.
 */
fun SharedPreferences.clearAll() {
    edit().apply {
        clear()
        commit()
    }
    rawCache.clear()
    encodedCache.clear()
    jsonCache.clear()
    listCache.clear()
    stringCache.clear()
    objectCache.clear()
}

fun SharedPreferences.readString(key: String): String? {
    // A hit returns without touching storage; a cached null counts as a miss, because only
    // non-null values return here.
    val cached = stringCache[key]
    logger.debug { "readString for key: $key, cached=${cached != null}, stringCacheSize=${stringCache.size}" }
    if (cached != null) {
        return cached
    }

    var encoded = getString(key, null)
    if (encoded != null) {
        // The flag is read now, not at write time, so a value must be read with the same
        // compressionOn setting it was written with.
        if (PrefsCache.compressionOn) {
            val decompressed = try {
                val decoded = Base64.decode(encoded, Base64.DEFAULT)
                logger.debug { "Base64 decoded readString, size=${decoded.size}" }
                inflate(decoded)
            } catch (e: Exception) {
                // A Base64 or inflate failure is logged, and the empty string is handed on to
                // parsing instead of ending the read.
                logger.error(e) { "Cannot decode readString" }
                ""
            }
            logger.debug { "Decompressed string, content: $decompressed" }
            encoded = decompressed
        }
        if (encoded != null) {
            // A null from parseEncrypted skips caching. A null from decryptToJson or
            // getStringValue is cached as null, which later reads still treat as a miss.
            val container = SecureJson.parseEncrypted(encoded)
            if (container != null) {
                val jsonObj = SecureJson.decryptToJson(container)
                val result =
                    jsonObj?.let { getStringValue(it) }
                logger.debug { "Decrypted string for key: $key, isNull=${result == null}" }
                stringCache[key] = result
                if (result != null) {
                    return result
                }
            }
        }
    }
    logger.debug { "Returning default string for key: $key" }
    // cached is always null at this point, so a missing or undecodable value yields null.
    return cached
}

// Raw-inflates data written by compress and decodes it as UTF-8
private fun inflate(compressedData: ByteArray): String {
    // Passing true selects raw deflate with no zlib header or checksum, matching the Deflater
    // created in compress.
    val inflater = Inflater(true)
    ByteArrayOutputStream().use { outputStream ->
        val buffer = ByteArray(1024 * 2)
        inflater.setInput(compressedData)
        // Stops early when the input runs out before the stream is finished, so truncated data
        // yields whatever was inflated so far.
        while (!inflater.finished()) {
            val count = inflater.inflate(buffer)
            if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
            outputStream.write(buffer, 0, count)
        }
        inflater.end()
        return outputStream.toString("UTF-8")
    }
}

fun SharedPreferences.Editor.writeString(key: String, value: String?) {
    logger.debug { "Putting string for key: $key, isNull=${value == null}" }
    if (value == null) {
        remove(key)
        stringCache.remove(key)
    } else {
        // The value is wrapped as a stringValue property before encryption; readString hands the
        // decrypted object to getStringValue to get it back.
        val json = JsonObject()
        json.addProperty("stringValue", value)
        val container = SecureJson.encryptJson(json)
        // If encryption or serialization returns null, nothing is written, and the old stored and
        // cached values remain.
        if (container != null) {
            val processed = SecureJson.serializeEncrypted(container)
            if (processed != null) {
                val safe = compress(processed)
                if (safe != null) {
                    logger.debug { "Put encoded string safe for key: $key, safe: ${safe}" }
                    putString(key, safe)
                    // apply here commits every pending change on this editor asynchronously, so
                    // callers need not apply again.
                    this.apply()
                    // The cache keeps the plain value, so later reads of this key skip decryption
                    // entirely.
                    stringCache[key] = value
                }
            }
        }
    }
}

/**
 * Parses the stored plain JSON with Gson into the given type. A missing or empty entry gives null,
 * and so does any parse error.
 */
fun SharedPreferences.readList(type: Type, key: String): MutableList<Any?>? {
    logger.debug { "readList type=$type" }

    try {
        val jsonString = getString(key, null)
        logger.debug { "readList jsonString=$jsonString" }
        if (jsonString.isNullOrEmpty()) {
            logger.debug { "readList empty or null jsonString, returning null" }
            return null
        }

        val gson = Gson()
        val list = gson.fromJson<MutableList<Any?>?>(jsonString, type)
        logger.debug { "readList list=$list" }

        return list
    } catch (e: Exception) {
        logger.error(e) { "Exceptions thrown reading List from Preference" }
    }

    return null
}

/**
 * Unlike writeString, this neither applies nor caches, so the caller must apply or commit the
 * editor. Serialization errors are logged and leave the key unchanged.
 */
fun SharedPreferences.Editor.writeList(key: String, list: MutableList<Any?>?) {
    if (list == null) {
        remove(key)
    } else {
        try {
            val gson = Gson()
            val jsonString = gson.toJson(list)
            logger.debug { "writeList jsonString=$jsonString" }
            putString(key, jsonString)
        } catch (e: Exception) {
            logger.error(e) { "Exception thrown writing List to Preference" }
        }
    }
}

// Deflates and Base64-encodes the value when PrefsCache.compressionOn is set
fun compress(data: String): String? {
    if (!PrefsCache.compressionOn) return data
    logger.debug { "Encoding string for Saving: $data" }
    val input = data.toByteArray(Charsets.UTF_8)
    // BEST_SPEED favours speed over size, and nowrap true writes the raw deflate that the
    // Inflater(true) in inflate expects.
    val deflater = Deflater(Deflater.BEST_SPEED, true)
    deflater.setInput(input)
    // finish marks the input complete, so deflate keeps emitting until finished() turns true;
    // without it the loop below would not end.
    deflater.finish()
    val deflateErrorProg = "compressIOError"
    var result: String? = null
    try {
        // Deflates through a 32767-byte buffer until the stream is finished, collecting every chunk.
        val output = ByteArray(32767)
        val compressedStream = ByteArrayOutputStream()
        while (!deflater.finished()) {
            val compressedSize = deflater.deflate(output)
            compressedStream.write(output, 0, compressedSize)
        }
        val compressedData = compressedStream.toByteArray()
        result = Base64.encodeToString(compressedData, Base64.DEFAULT)
    } catch (e: java.lang.Exception) {
        logger.error(e) { deflateErrorProg }
        result = ""
    } finally {
        deflater.end()
    }

    logger.debug { "Encoded string for Saving: $result" }
    return result
}

/**
 * Static entry points over the preference helpers above, for callers that pass the preferences
 * or editor as the first argument (Kotlin and Java alike).
 */
object PrefsCache {
    @JvmField
    val logger: KLogger = KotlinLogging.logger {}

    /**
     * An alias of logger, not a separate channel.
     */
    @JvmField
    val eventChannel: KLogger = logger

    /** When set, stored strings are raw-deflated and Base64-encoded; see CompressionOffLogMessage. */
    @JvmField
    var compressionOn: Boolean = false

    @JvmStatic
    fun readString(prefs: SharedPreferences, key: String): String? = prefs.readString(key)

    @JvmStatic
    fun writeString(editor: SharedPreferences.Editor, key: String, value: String?) =
        editor.writeString(key, value)

    @JvmStatic
    fun putString(editor: SharedPreferences.Editor, key: String, value: String?) =
        editor.writeString(key, value)

    /**
     * The cast is unchecked: elements are whatever Gson produced for type, and they are not
     * verified as T.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> readList(prefs: SharedPreferences, type: Type, key: String): MutableList<T>? =
        prefs.readList(type, key) as MutableList<T>?

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun writeList(editor: SharedPreferences.Editor, key: String, list: List<*>?) =
        editor.writeList(key, list?.let { ArrayList<Any?>(it) })

    /**
     * Goes through writeList, which copies list into a new ArrayList, so the caller's list object
     * itself is never stored or changed.
     */
    @JvmStatic
    fun putList(editor: SharedPreferences.Editor, key: String, list: List<*>?) = writeList(editor, key, list)

    @JvmStatic
    fun clearAll(prefs: SharedPreferences) = prefs.clearAll()
}
