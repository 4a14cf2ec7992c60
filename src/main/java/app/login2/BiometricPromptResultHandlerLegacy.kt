package app.login2

import app.core.CipherTextWrapper
import app.di3.StringIds
import app.log.jsonToPair
import app.logging2.SessionPrefs
import com.jalletia.common.model.Resource
import com.jalletia.one.auth.model.DeviceInfo
import com.jalletia.one.utils.LoginType
import com.jalletia.one.view.utils.SecurityGuardManager.LoginPromptResult
import com.jalletia.one.view.utils.SecurityGuardManager.LoginPromptStatus

/**
 * Receives the prompt that unlocks the stored sign-in data on the login screen. On success the
 * data is decrypted (with the key bound to user authentication when the stored login type is
 * BIOMETRICS) and the user is signed in with it and the device info of [resource]. An error or a
 * cancel ends the attempt and allows a new one; a rejected attempt leaves the prompt open.
 * [isBioEnabled] tells whether the device offers biometrics.
 */
class BiometricPromptResultHandlerLegacy(
    private val fragment: LoginFragment,
    private val cipherText: CipherTextWrapper,
    private val isBioEnabled: Boolean,
    private val resource: Resource<*>,
) : (LoginPromptResult) -> Unit {
    override fun invoke(result: LoginPromptResult) {
        when (result.status) {
            LoginPromptStatus.AUTHENTICATION_SUCCEEDED -> {
                val userAuth = SessionPrefs.getLoginType(fragment.sharedPreferences) == LoginType.BIOMETRICS
                val json = fragment.securityGuardManager.decryptToJson(cipherText, userAuth)
                if (json == null) {
                    fragment.loginTriggered = false
                    fragment.getLoginActivity()?.hideProgress()
                    fragment.getLoginActivity()?.showSnackbar(StringIds.error_unknown)
                } else {
                    val (username, password) = jsonToPair(json)
                    fragment.loginWithCredentials(username ?: "", password ?: "", resource.data as DeviceInfo)
                }
            }
            LoginPromptStatus.AUTHENTICATION_ERROR -> {
                fragment.loginTriggered = false
                fragment.getLoginActivity()?.hideProgress()
            }
            LoginPromptStatus.AUTHENTICATION_FAILED -> Unit
        }
    }
}
