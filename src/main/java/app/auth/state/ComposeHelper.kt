package app.auth.state

import androidx.core.content.edit
import app.log.PrefsCache
import com.jalletia.one.auth.model.AuthenticationResponse

/**
 * Stores the access token of a sign-in or refresh response and its expiry; run under the
 * repository's refresh lock so readers never see a token without its expiry.
 */
class ComposeHelper(
    private val repository: AuthSessionRepository,
    private val response: AuthenticationResponse,
) : () -> Unit {
    override fun invoke() {
        repository.sharedPreferences.edit {
            PrefsCache.putString(this, "ONA_W43tYjjrNxo4ACGje61vJfDsjM3bhu1CGYlqFAEXUXWPT1OSA0BE", response.accessToken)
            putLong("ONA_W43tYjjrNxo4ACGje61vJfDsjM3bhu1CGYlqFAEXUXWPT1OSA0BEX0VYUElSWQ", response.accessExpiredAt)
        }
    }
}
