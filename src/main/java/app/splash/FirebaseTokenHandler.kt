package app.splash

import security.getEncryptedString
import security.putEncryptedString
import util.EncryptedReadErrorMessage
import util.EncryptedWriteErrorMessage
import app.logging2.FetchResult
import app.logging2.SessionPrefs
import java.util.UUID

/**
 * Passes the fetched token, or a stored fake token when the fetch failed, to [callback].
 */
class FirebaseTokenHandler(
    val activity: ContentActivity,
    val callback: (String?) -> Unit,
    val eventKey: String
) : (FetchResult) -> Unit {

    override fun invoke(result: FetchResult) {

        val prefs = activity.prefs
        val logger = SessionPrefs.logger

        /** Stored fake token, or null when it is missing or can't be read. */
        val installationUuid: String? = try {
            // A read failure is logged and treated like a missing value, so a new token replaces
            // it.
            prefs.getEncryptedString("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfRkFLRV9GSVJFQkFTRV9UT0tFTg")
        } catch (exception: Exception) {
            logger.error(exception, EncryptedReadErrorMessage(0))
            null
        }

        /** If none is stored, create a new one and store it in preferences. */
        val fakeToken = installationUuid ?: UUID.randomUUID().toString().also {
            prefs.edit().apply {
                try {
                    putEncryptedString(
                        "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfRkFLRV9GSVJFQkFTRV9UT0tFTg",
                        it
                    )
                } catch (exception: Exception) {
                    logger.error(exception, EncryptedWriteErrorMessage(0))
                }
            }.apply()
        }

        activity.eventQueue.debug(NameLogSupplier(fakeToken, 0))
        val isSuccessful = result.isSuccessful
        activity.eventQueue.debug(BaseQueuedLog(eventKey, isSuccessful))

        // On failure the callback receives the stored or newly created fake token instead of null.
        if (isSuccessful.not()) {
            activity.eventQueue.warn(FailedTokenLog(eventKey, 0))
            callback(fakeToken)
        } else {
            // On success the fetched token is passed on as is, even when it is null.
            val token = result.token
            activity.eventQueue.debug(NameTokenLogSupplier(eventKey, token))
            callback(token)
        }
    }

}
