package app.splash

import app.log.PrefsCache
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
            PrefsCache.readString(prefs, "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfRkFLRV9GSVJFQkFTRV9UT0tFTg")
        } catch (exception: Exception) {
            logger.error(exception, TokenLogMessage(null, 1))
            null
        }

        /** If none is stored, create a new one and store it in preferences. */
        val fakeToken = installationUuid ?: UUID.randomUUID().toString().also {
            prefs.edit().apply {
                try {
                    PrefsCache.writeString(
                        this,
                        "ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfRkFLRV9GSVJFQkFTRV9UT0tFTg",
                        it
                    )
                } catch (exception: Exception) {
                    logger.error(exception, TokenLogMessage(null, 2))
                }
            }.apply()
        }

        activity.eventQueue.debug(NameLogSupplier(fakeToken, 0))
        val isSuccessful = result.isSuccessful
        activity.eventQueue.debug(TokenLogMessage(eventKey, if (isSuccessful) 3 else 4))

        // On failure the callback receives the stored or newly created fake token instead of null.
        if (isSuccessful.not()) {
            activity.eventQueue.warn(TokenLogMessage(eventKey, 5))
            callback(fakeToken)
        } else {
            // On success the fetched token is passed on as is, even when it is null.
            val token = result.token
            activity.eventQueue.debug(NameTokenLogSupplier(eventKey, token))
            callback(token)
        }
    }

}
