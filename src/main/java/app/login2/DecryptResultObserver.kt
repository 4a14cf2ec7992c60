/*
 * Reacts to a Resource for the re-login screen. On SUCCESS it reads the stored login type and
 * encrypted login data and, when cipher text exists, starts SecurityGuardManager authentication
 * with a DecryptCallback that receives this resource. Any other status except LOADING hides
 * progress and shows an unknown-error snackbar.
 */
package app.login2

import app.di3.StringIds
import app.log.SecureJson
import app.logging2.SessionPrefs
import app.ui.LazyCertificateLog
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.utils.LoginType
import com.jalletia.one.view.utils.SecurityGuardManager.PromptReason
import com.jalletia.one.view.utils.SecurityGuardManager.SecurityType

class DecryptResultObserver(private val fragment: ReLoginFragment) : Function1<Resource<*>, Unit> {
    override fun invoke(resource: Resource<*>) {
        if (resource.status == Status.SUCCESS) {
            val loginType = SessionPrefs.getLoginType(fragment.sharedPreferences)
            fragment.logger.debug { "showAppLockPrompt: loginType = $loginType" }

            val securityType = fragment.securityGuardManager.determineSecurityType()
            // Both biometric states count as biometric, so a device without enrolled fingerprints
            // is still treated as biometric here.
            val isBiometric = securityType == SecurityType.BIOMETRIC_ENABLED ||
                securityType == SecurityType.BIOMETRIC_NOT_ENROLLED

            // Null when no login data was saved, in which case no prompt is shown.
            val cipherText = SessionPrefs.getLoginData(fragment.sharedPreferences)
                ?.let { SecureJson.parseEncrypted(it) }

            fragment.logger.debug(LazyCertificateLog(fragment, 2))
            fragment.logger.debug { "showAppLockPrompt: cipherText = $cipherText" }

            if (cipherText != null) {
                fragment.loginPromptShown = true
                fragment.securityGuardManager.authenticate(
                    cipherText,
                    loginType == LoginType.BIOMETRICS,
                    PromptReason.DECRYPTION,
                    DecryptCallback(fragment,cipherText,isBiometric,resource)
                )
            }

            // Returning keeps a success from reaching the error branch below.
            return
        }

        // LOADING is ignored, so the progress indicator is left as it is.
        if (resource.status != Status.LOADING) {
            fragment.getLoginActivity()?.hideProgress()
            fragment.getLoginActivity()?.showSnackbar(StringIds.error_unknown)
        }
    }
}
