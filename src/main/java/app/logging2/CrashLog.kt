/*
 * Lets a caller fill a LogBuffer through Logger2, then sends the buffer's items to Crashlytics as
 * custom keys. Its last message goes to the Crashlytics log with a level tag and then to the local
 * logger.
 */
package app.logging2

import mu.KLogger
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys

fun KLogger.logInfo(content: (Logger2) -> Unit) {
    val lb = LogBuffer()
    content(lb)
    val message = lb.lastMessage
    // Keys are set before the log line, so a later crash report carries both.
    Firebase.crashlytics.setCustomKeys(CustomKeysSetter(lb.items.toMap()))
    Firebase.crashlytics.log("[I] " + message)
    info { message }
}

fun KLogger.logError(content: (Logger2) -> Unit) {
    val lb = LogBuffer()
    content(lb)
    val message = lb.lastMessage
    Firebase.crashlytics.setCustomKeys(CustomKeysSetter(lb.items.toMap()))
    Firebase.crashlytics.log("[E] " + message)
    error { message }
}

fun KLogger.logErrorWithException(e: Exception?, content: (Logger2) -> Unit) {
    val lb = LogBuffer()
    content(lb)
    val message = lb.lastMessage
    Firebase.crashlytics.setCustomKeys(CustomKeysSetter(lb.items.toMap()))
    Firebase.crashlytics.log("[E] " + message)
    // Only a non-null exception is recorded as a non-fatal; the local error log runs either way.
    e?.let { Firebase.crashlytics.recordException(it) }
    error(e) { message }
}
