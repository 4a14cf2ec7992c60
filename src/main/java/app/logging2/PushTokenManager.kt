/*
 * Clears a stored token entry in shared preferences, then asks Firebase Messaging to delete the
 * push token. The asynchronous result reaches the caller's callback through DeleteTokenListener.
 */
package app.logging2

import android.content.SharedPreferences
import app.log.PrefsCache
import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging
import mu.KLogger
import mu.KotlinLogging

object PushTokenManager {
    @JvmField
    val logger: KLogger = KotlinLogging.logger {}

    fun deleteToken(
        sharedPreferences: SharedPreferences,
        result: (DeleteResult) -> Unit
    ) {
        val edit = sharedPreferences.edit()
        try {
            // A failure while writing is only logged, so the edit is still applied and the
            // Firebase deletion still starts.
            PrefsCache.writeString(edit, "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfRkFLRV9GSVJFQkFTRV9UT0tFTg", null)
        } catch (e: Exception) {
            SessionPrefs.logger.error(e, TokenClearErrorMessage(0))
        }
        edit.apply()

        // The result callback runs later, after this method has returned.
        Firebase.messaging.deleteToken()
            .addOnCompleteListener(DeleteTokenListener(result))
    }
}
