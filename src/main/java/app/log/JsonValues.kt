/*
 * Converts between Gson JsonObject shapes and Kotlin values using fixed property names. Pairs use
 * "firstValue" and "secondValue", and single strings use "stringValue". String sets store a "size"
 * count plus indexed "stringValue0", "stringValue1" and so on, which PrefsMigrationCoroutine
 * writes and reads back.
 */
package app.log

import com.google.gson.JsonObject
import java.util.LinkedHashSet
import kotlin.Pair

/**
 * A null first or second is stored as a JSON null, so jsonToPair returns null for it again.
 */
fun pairToJson(pair: Pair<String?, String?>): JsonObject {
    val json = JsonObject()
    json.addProperty("firstValue", pair.first)
    json.addProperty("secondValue", pair.second)
    return json
}

fun getStringValue(json: JsonObject): String? {
    // Returns null when "stringValue" is absent.
    return json.get("stringValue")?.asString
}

fun jsonToPair(json: JsonObject): Pair<String?, String?> {
    // A missing property gives null for that half of the pair.
    return Pair(json.get("firstValue")?.asString, json.get("secondValue")?.asString)
}

fun jsonToStringSet(json: JsonObject): LinkedHashSet<String>? {
    // With no "size" property the whole result is null, which lets the set branch fall through in
    // PrefsMigrationCoroutine's chain of type probes.
    val size = json.get("size")?.asInt ?: return null
    val set = LinkedHashSet<String>()
    // Set entries are stored as stringValue0, stringValue1, ...
    for (index in 0 until size) {
        // Missing indexes are skipped and duplicate strings collapse, so size 3 with stringValue0
        // "a", stringValue1 "a" and no stringValue2 yields {"a"}.
        json.get("stringValue$index")?.asString?.let { set.add(it) }
    }
    return set
}
