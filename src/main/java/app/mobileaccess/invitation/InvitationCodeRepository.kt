/*
 * Fetches an invitation code from the API using the stored last login time and token expiry, and
 * saves it in shared preferences when the call succeeds with data. The response is returned either
 * way, so callers also see failures; clear removes the saved code under the same key.
 */
package app.mobileaccess.invitation

import android.content.SharedPreferences
import app.auth2.AuthRepository
import app.tasks.FetchTask
import mu.KLogger
import mu.KotlinLogging
import valrefen.api.ValreFenApi
import retrofit2.Response

/**
 * Fetches the HID invitation code and keeps it in shared preferences.
 */
class InvitationCodeRepository(
    val apiService: ValreFenApi,
    val authRepository: AuthRepository,
    val sharedPreferences: SharedPreferences,
) : FetchTask {

    /**
     * Fetch invitation code from the API and store it in shared preferences.
     */
    override suspend fun fetch(): Response<*> {
        val lastLoginTime = authRepository.getLastLoginTime()
        val tokenExpiry = authRepository.getTokenExpiry()

        val response = apiService.fetchHidInvitationCode(lastLoginTime, tokenExpiry)

        if (response.isSuccessful) {
            val body = response.body()
            val data = body?.data
            // A successful response with no body or null data leaves any earlier stored code
            // untouched.
            if (data != null) {
                val invitationCode = data.invitationCode

                val editor = sharedPreferences.edit()
                editor.putString("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfSElEX0lOVklUQVRJT05fQ09ERQ", invitationCode)
                editor.apply()
            }
        }

        return response
    }

    val lazyHolder: KLogger = KotlinLogging.logger {}

    /**
     * Removes the stored invitation code.
     */
    override fun clear() {
        lazyHolder.debug { "clearInvitationCode" }
        val editor = sharedPreferences.edit()
        // Writing null through putString removes the entry, and apply commits the change
        // asynchronously.
        editor.putString("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfSElEX0lOVklUQVRJT05fQ09ERQ", null)
        editor.apply()
    }
}
