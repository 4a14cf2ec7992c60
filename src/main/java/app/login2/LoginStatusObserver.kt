/*
 * Reacts to the login status Resource for the trusted-device screen. SUCCESS hides progress,
 * requests a registration token whose callback revokes it, marks the session logged in and writes
 * debug entries. It then decrypts the stored password and picks the presenter prompt from the
 * device security type. LOADING shows progress; every other status hides it and shows an
 * unknown-error snackbar with the resource message.
 */
package app.login2

import app.di3.StringIds
import account.ui.DebugLogAction
import app.lambdas.MultiMessage
import app.lambdas.TypedValueMessage
import app.log.SecureJson
import app.logging2.SessionPrefs
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.view.utils.SecurityGuardManager.SecurityType

class LoginStatusObserver(private val fragment: VerifyTrustedDeviceFragment) : Function1<Resource<*>, Unit> {
    override fun invoke(resource: Resource<*>) {
        when (resource.status) {
            Status.SUCCESS -> {
                fragment.getLoginActivity()?.hideProgress()
                fragment.getLoginActivity()?.fetchRegistrationToken(AuthLoginCallback(fragment))

                // The session is marked logged in before any prompt is chosen, so the flag is set
                // whatever prompt follows.
                SessionPrefs.setLoggedIn(fragment.sharedPreferences, true)
                fragment.events.debug(MultiMessage(fragment, 3))
                fragment.events.debug(
                    DebugLogAction(SessionPrefs.getLoginType(fragment.sharedPreferences), 2)
                )
                fragment.events.debug(
                    VerificationSuccessMessage(SessionPrefs.getLoginData(fragment.sharedPreferences))
                )

                val securityType = fragment.securityGuardManager.determineSecurityType()
                fragment.events.debug(TypedValueMessage(securityType, 3))

                // Decrypted once here so whichever prompt runs gets the same plaintext along with
                // the username.
                val decryptedPassword = SecureJson.decryptString(fragment.encryptedPassword)

                // Biometric enabled prompts login, biometric not enrolled prompts enrollment, a
                // keyguard prompts keyguard login, and an unsecured device goes to keyguard
                // settings.
                when (securityType) {
                    SecurityType.BIOMETRIC_ENABLED -> fragment.presenter.promptBiometricLogin(fragment.username, decryptedPassword)
                    SecurityType.BIOMETRIC_NOT_ENROLLED -> fragment.presenter.promptBiometricEnrollment(fragment.username, decryptedPassword)
                    SecurityType.KEYGUARD_ENABLED -> fragment.presenter.promptKeyguardLogin(fragment.username, decryptedPassword)
                    SecurityType.DEVICE_NOT_SECURE -> fragment.presenter.promptKeyguardSettings(fragment.username, decryptedPassword)
                }
            }

            Status.LOADING -> {
                fragment.getLoginActivity()?.showProgress()
            }

            else -> {
                fragment.getLoginActivity()?.hideProgress()
                // Passes the resource message along with the generic error text.
                fragment.getLoginActivity()?.showSnackbar(StringIds.error_unknown, resource.message)
            }
        }
    }
}
