/*
 * Re-encrypts every stored preference value in place, then records a marker entry. For each key,
 * the stored string is parsed into a CipherTextWrapper, decrypted to a JsonObject and typed by
 * probing a fixed list of property names. It is then encrypted again, serialized, compressed and
 * written back under the same key. Successful writes are mirrored into a per-type cache. Keys that
 * cannot be read, parsed, decrypted or typed are left as they are.
 */
package app.log

import android.content.SharedPreferences
import app.booking.ui.DispatchLambda
import app.locker.paging.DraveTorMessage
import app.qr.logging.ColorSchemeMessageLogger
import app.qr.logging.MixedMessageLogger
import app.qr.logging.ResultMessageLogger
import com.google.gson.JsonObject
import mu.KLogger

/**
 * Reads PrefsCache.logger on every access rather than caching it here.
 */
private val prefsLog: KLogger get() = PrefsCache.logger

// Reads every stored value, decrypts it and writes it back encrypted under the same key.
internal fun PrefsMigrationCoroutine(preferences: SharedPreferences, keyPair: Pair<String, String>) {
    // Iterates the key set of the map returned by preferences.all, so edits made inside the loop
    // do not change which keys are visited.
    preferences.all.keys.forEach { key ->
        val rawValue = try {
            // getString throws when the stored value is not a String, for example an Int or a
            // Boolean. Such keys are logged and skipped.
            preferences.getString(key, null)
        } catch (e: Exception) {
            prefsLog.debug(ColorSchemeMessageLogger(key, 3))
            return@forEach
        }
        // The debug calls pass message lambdas, so KotlinLogging evaluates them only when debug
        // logging is enabled.
        prefsLog.debug(MevStringPairLogMessage(key, rawValue))

        // A null stored string, or one that does not parse as a wrapper, leaves wrapper null, and
        // every later step then yields null.
        val wrapper = rawValue?.let {
            try {
                SecureJson.parseEncrypted(it)
            } catch (e: Exception) {
                null
            }
        }
        prefsLog.debug(MixedMessageLogger(wrapper, 4))

        val json = wrapper?.let { SecureJson.decryptToJson(it) }
        prefsLog.debug(ResultMessageLogger(json, 3))

        // The first property that is present and convertible wins. The probes run in order:
        // boolean, float, int, long, string, then string set. A JSON holding only "intValue": 5
        // fails the boolean and float probes because those keys are absent, so it becomes Int 5.
        // Each probe catches its own conversion error, so a wrongly typed value falls through to
        // the next probe.
        val value: Any? = json?.let {
            (try { it.get("booleanValue")?.asBoolean } catch (e: Exception) { null })
                ?: (try { it.get("floatValue")?.asFloat } catch (e: Exception) { null })
                ?: (try { it.get("intValue")?.asInt } catch (e: Exception) { null })
                ?: (try { it.get("longValue")?.asLong } catch (e: Exception) { null })
                ?: (try { getStringValue(it) } catch (e: Exception) { null })
                ?: (try { jsonToStringSet(it) } catch (e: Exception) { null })
        }
        prefsLog.debug(DraveTorMessage(value, 2))

        // A null value means nothing matched, and the key is not rewritten.
        value?.let {
            when(value) {
                is Boolean -> {
                    val editor = preferences.edit()
                    prefsLog.debug(StringBooleanLogMessage(key, value))
                    val valueJson = JsonObject()
                    valueJson.addProperty("booleanValue", value)
                    // Any null step in encrypt, serialize or compress skips putString and the
                    // cache update, so the old value stays stored.
                    SecureJson.encryptJson(valueJson)
                        ?.let { SecureJson.serializeEncrypted(it) }
                        ?.let { compress(it) }
                        ?.let {
                            prefsLog.debug(EncodedBooleanLogMessage(key, it))
                            editor.putString(key, it)
                            editor.apply()
                            // The cache is updated only after the new encrypted string is written.
                            rawCache.put(key, value)
                        }
                    editor.apply()
                }
                is Float -> {
                    val editor = preferences.edit()
                    // ErrorAlertAction kind 0 formats this as "ef: key => value".
                    prefsLog.debug(ErrorAlertAction(key, value, 0))
                    val valueJson = JsonObject()
                    valueJson.addProperty("floatValue", value)
                    SecureJson.encryptJson(valueJson)
                        ?.let { SecureJson.serializeEncrypted(it) }
                        ?.let { compress(it) }
                        ?.let {
                            // UiAction kind 0 formats this as "ef: encoded key => encoded".
                            prefsLog.debug(UiAction(0, key, it))
                            editor.putString(key, it)
                            editor.apply()
                            encodedCache.put(key, value)
                        }
                    editor.apply()
                }
                is Int -> {
                    val editor = preferences.edit()
                    prefsLog.debug(StringIntegerLogMessage(key, value))
                    val valueJson = JsonObject()
                    valueJson.addProperty("intValue", value)
                    SecureJson.encryptJson(valueJson)
                        ?.let { SecureJson.serializeEncrypted(it) }
                        ?.let { compress(it) }
                        ?.let {
                            prefsLog.debug(EncodedStringLogMessage(key, it))
                            editor.putString(key, it)
                            editor.apply()
                            jsonCache.put(key, value)
                        }
                    editor.apply()
                }
                is Long -> {
                    val editor = preferences.edit()
                    prefsLog.debug(DispatchLambda(1, key, value))
                    val valueJson = JsonObject()
                    valueJson.addProperty("longValue", value)
                    SecureJson.encryptJson(valueJson)
                        ?.let { SecureJson.serializeEncrypted(it) }
                        ?.let { compress(it) }
                        ?.let {
                            prefsLog.debug(ViewActionSupplier(0, key, it))
                            editor.putString(key, it)
                            editor.apply()
                            listCache.put(key, value)
                        }
                    editor.apply()
                }
                is String -> {
                    val editor = preferences.edit()
                    // Strings go through writeString rather than the inline encrypt, serialize and
                    // compress chain used by the other branches.
                    editor.writeString(key, value)
                    editor.apply()
                }
                is MutableSet<*> -> {
                    val editor = preferences.edit()
                    @Suppress("UNCHECKED_CAST")
                    val castedValue = value as? MutableSet<String>
                    prefsLog.debug(StringSetLogMessage(key, castedValue))
                    if (castedValue == null) {
                        editor.remove(key)
                        objectCache.remove(key)
                    } else {
                        // The set is flattened into the layout that jsonToStringSet reads, so the
                        // set {"x","y"} becomes size 2, stringValue0 "x", stringValue1 "y".
                        val setJson = JsonObject()
                        setJson.addProperty("size", castedValue.size)
                        castedValue.forEachIndexed { index, item ->
                            setJson.addProperty("stringValue$index", item)
                        }
                        SecureJson.encryptJson(setJson)
                            ?.let { SecureJson.serializeEncrypted(it) }
                            ?.let { compress(it) }
                            ?.let {
                                prefsLog.debug(EncodedStringSetLogMessage(key, it))
                                editor.putString(key, it)
                                editor.apply()
                                objectCache.put(key, castedValue)
                            }
                    }
                    editor.apply()
                }
                else -> {}
            }
        }
    }
    
    // Runs after the loop has finished, so this entry is written even when individual keys were
    // skipped.
    val finalEditor = preferences.edit()
    finalEditor.writeString(keyPair.first, keyPair.second)
    finalEditor.apply()
}
