/*
 * Handles a failed authentication result for ReLoginFragment. Error code 452 resets the attempt
 * counter and failure time and pushes a VerifyTrustedDeviceFragment built from the username, the
 * password and the fragment's device token. Any other error adds one to the stored attempt
 * counter, stamps the failure time and refreshes the login type button. It then shows a
 * locked-account or invalid-credentials dialog whose button uses a CancelDialogListener. Each call
 * to run counts as one attempt.
 */
package app.login2

import app.dialog.AlertDialogFragment
import app.di3.StringIds
import app.logging2.SessionPrefs
import com.jalletia.common.model.Resource
import com.jalletia.one.auth.model.AuthenticationResponse
import com.jalletia.one.service.HidUpdateService
import java.util.Date

class ReloginErrorHandler(
    private val fragment: ReLoginFragment,
    private val resource: Resource<AuthenticationResponse>,
    private val username: String,
    private val password: String?
) {
    fun run() {
        fragment.loginActivity?.hideProgress()
        
        // Zeroing both values keeps this path from counting toward the five-attempt limit.
        if (resource.errorCode == 452) {
            SessionPrefs.setLoginAttempts(fragment.sharedPreferences, 0)
            SessionPrefs.setFailedLoginTime(fragment.sharedPreferences, 0)
            
            fragment.loginActivity?.let { loginActivity ->
                val usernameToPass = username
                // The username is always non-null here; only a null password becomes an empty
                // string.
                val passwordToPass = password ?: ""
                val deviceId = fragment.deviceToken
                
                val verifyFragment = VerifyTrustedDeviceFragment.newInstance(
                    usernameToPass, 
                    passwordToPass, 
                    deviceId
                )
                loginActivity.addFragment(verifyFragment, true, false)
            }
        } else {
            HidUpdateService.onLoginError(fragment.requireContext())
            fragment.authViewModel.resetLoginState()
            
            SessionPrefs.setLoggedIn(fragment.sharedPreferences, false)
            // The count is read and written back before the dialog is chosen, so the dialog sees
            // the incremented value.
            SessionPrefs.setLoginAttempts(fragment.sharedPreferences, SessionPrefs.getLoginAttempts(fragment.sharedPreferences) + 1)
            SessionPrefs.setFailedLoginTime(fragment.sharedPreferences, Date().time)
            fragment.updateLoginTypeButton()
            
            // At five or more attempts the locked dialog is shown; otherwise the message gets 5
            // minus the count, so a count of 2 shows 3.
            val (title, message, buttonText) = if (SessionPrefs.getLoginAttempts(fragment.sharedPreferences) >= 5) {
                Triple(
                    fragment.getString(StringIds.error_account_locked_title),
                    fragment.getString(StringIds.error_account_locked_message),
                    fragment.getString(StringIds.error_account_locked_button)
                )
            } else {
                Triple(
                    fragment.getString(StringIds.error_invalid_credentials_title),
                    fragment.getString(StringIds.error_invalid_credentials_message, 5 - SessionPrefs.getLoginAttempts(fragment.sharedPreferences)),
                    fragment.getString(StringIds.error_invalid_credentials_button)
                )
            }
            
            AlertDialogFragment.Factory.createWithOptions(
                title = title,
                message = message,
                positiveButton = buttonText,
                clickListener = CancelDialogListener(fragment)
            ).show(fragment.childFragmentManager, "ReloginFragment.showLoginErrorDialog")
        }
    }
}
