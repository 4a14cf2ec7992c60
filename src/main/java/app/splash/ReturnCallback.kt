/*
 * Serves two callbacks chosen by kind. Kind 0 logs a back press on a ContentActivity and calls
 * openScreen(null). Any other kind handles a login Resource for a LoginFragment. On success it
 * reads the stored login type and login data and works out whether biometrics are available. If
 * the data parses into a SecureJson, it starts SecurityGuardManager authentication, whose outcome
 * goes to BiometricPromptResultHandlerLegacy. On any other non-loading status it hides progress
 * and shows an unknown-error snackbar.
 */
package app.splash

import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.utils.LoginType
import com.jalletia.one.view.utils.SecurityGuardManager
import app.accountswitch.AccountListLogSupplier
import app.accountswitch.PreferenceLogSupplier
import app.di3.Resources2
import app.log.SecureJson
import app.logging2.SessionPrefs
import app.functions.PayloadLogMessage
import app.login2.BiometricPromptResultHandlerLegacy
import app.login2.LoginFragment
import kotlin.jvm.functions.Function1

internal class ReturnCallback(
    private val owner: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val activity = owner as ContentActivity
                activity.eventQueue.debug(BackPressLogFunction(activity, 0))
                activity.openScreen(null)

                Unit
            }
            else -> {
                val resource = p1 as Resource<*>
                val fragment = owner as LoginFragment
                // Loading resources match neither branch, so nothing happens until a later status
                // arrives.
                if (resource.status == Status.SUCCESS) {
                    val loginSource = SessionPrefs.getLoginType(fragment.sharedPreferences)
                    fragment.logger.debug(AccountListLogSupplier(loginSource, 1))
                    val securityType = fragment.securityGuardManager.determineSecurityType()
                    // BIOMETRIC_ENABLED and BIOMETRIC_NOT_ENROLLED both count as biometric-capable
                    // here; every other security type gives false.
                    val isBioEnabled = securityType == SecurityGuardManager.SecurityType.BIOMETRIC_ENABLED ||
                            securityType == SecurityGuardManager.SecurityType.BIOMETRIC_NOT_ENROLLED
                    val loginData = SessionPrefs.getLoginData(fragment.sharedPreferences)
                    val secureJson = loginData?.let { SecureJson.parseEncrypted(it) }
                    fragment.logger.debug(PreferenceLogSupplier(fragment, 2))


                    fragment.logger.debug(PayloadLogMessage(secureJson, 2))

                    // When there is no stored login data or parsing yields null, no authentication
                    // starts and loginTriggered is left as it was.
                    secureJson?.let { sj ->
                        fragment.loginTriggered = true
                        // Only a stored BIOMETRICS login type requests a biometric prompt;
                        // isBioEnabled reflects the device's security state and goes to the result
                        // handler instead.
                        val useBiometrics = loginSource == LoginType.BIOMETRICS
                        fragment.securityGuardManager.authenticate(
                            sj,
                            useBiometrics,
                            SecurityGuardManager.PromptReason.DECRYPTION,
                            BiometricPromptResultHandlerLegacy(
                                fragment,
                                sj,
                                isBioEnabled,
                                resource
                            )
                        )
                    }
                } else if (resource.status != Status.LOADING) {
                    // getLoginActivity() may return null, in which case both calls are skipped.
                    fragment.getLoginActivity()?.hideProgress()
                    fragment.getLoginActivity()?.showSnackbar(Resources2.StringIds.error_unknown)
                }

                Unit
            }
        }
    }
}
