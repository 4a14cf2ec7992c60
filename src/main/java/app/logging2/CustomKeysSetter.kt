/*
 * Copies every map entry into a Crashlytics KeyValueBuilder, serving as the builder block that
 * setCustomKeys runs for the logging helpers.
 */
package app.logging2

import com.google.firebase.crashlytics.KeyValueBuilder

class CustomKeysSetter(private val keys: Map<*, *>) : Function1<KeyValueBuilder, Unit> {
    override fun invoke(p1: KeyValueBuilder) {
        for ((key, value) in keys) {
            val k = key as String
            // Unsupported types, and null, are stored as their text form.
            when (value) {
                is String -> p1.key(k, value)
                is Boolean -> p1.key(k, value)
                is Double -> p1.key(k, value)
                is Float -> p1.key(k, value)
                is Int -> p1.key(k, value)
                is Long -> p1.key(k, value)
                else -> p1.key(k, value.toString())
            }
        }
    }
}
