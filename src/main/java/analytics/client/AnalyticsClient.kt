/*
 * Holds an app's credentials and hands out an EventTracker. getTracker validates the credentials
 * and reports and throws on the first blank one. Otherwise it asks TrackerRegistry for a tracker
 * bound to this client, its context and the current callback.
 */
package analytics.client

import android.content.Context
import com.selbevia.origo.analytics.error.MelErrorCode
import com.selbevia.origo.analytics.error.MelEventTrackException
import com.selbevia.origo.analytics.presentation.MelBuildEnvironments
import analytics.event.ErrorEvent

class AnalyticsClient(
    private val context: Context,
    val appId: String,
    val apiKey: String,
    val invitationCode: String,
) {

    /**
     * Read at each getTracker call, so set it before requesting a tracker if validation errors
     * should be reported and the registry should receive it.
     */
    var errorCallback: ((ErrorEvent) -> Unit)? = null

    @Suppress("unused")
    val environment: MelBuildEnvironments = MelBuildEnvironments.PROD

    @Throws(MelEventTrackException::class)
    fun getTracker(): EventTracker {

        val errCode = validate(arrayOf(this))

        if (errCode != MelErrorCode.ALL_OK) {
            // With no callback set, the elvis to Unit only ends the expression; the exception
            // below is thrown either way.
            errorCallback?.invoke(ErrorEvent(errCode.name, errCode.message)) ?: Unit
            throw MelEventTrackException(errCode.message)
        }

        return TrackerRegistry.createOrGetTracker(
            mContext = context,
            client = this,
            errorReporter = errorCallback,
        )
    }

    companion object {
        // Opaque counters that the string-hiding code of the tracker's sync steps.
        @JvmField
        var guard = 0

        @JvmField
        var guardNext = 1

        // Checks the client's credentials in order: app id, API key, invitation code.
        fun validate(which: Array<Any>): MelErrorCode {
            // Only the first element is read, and it must be an AnalyticsClient or this cast
            // throws ClassCastException.
            val client = which[0] as AnalyticsClient
            return when {
                client.appId.isBlank() -> MelErrorCode.MEL_INVALID_APP_ID
                client.apiKey.isBlank() -> MelErrorCode.MEL_INVALID_API_KEY
                client.invitationCode.isBlank() -> MelErrorCode.MEL_INVALID_INVITATION_CODE
                else -> MelErrorCode.ALL_OK
            }
        }

        @Suppress("unused")
        fun reset() {
        }
    }
}
