package app.secure

import analytics.event.ErrorEvent

/**
 * Result of a call to the tracking backend: the JSON body of a successful answer, or the error
 * that the failure listener is given.
 */
sealed class SecureValue<out T> {
    class JsonValue<out T>(private val json: T) : SecureValue<T>() {
        fun getJson(): T = json
    }

    class KeyedValue(private val key: ErrorEvent, private val cause: Throwable?) : SecureValue<Nothing>() {
        fun getKey(): ErrorEvent = key
        fun getCause(): Throwable? = cause
    }
}
