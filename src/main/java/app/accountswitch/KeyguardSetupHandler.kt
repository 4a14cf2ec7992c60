package app.accountswitch

import app.core.CipherTextWrapper
import app.di3.StringIds
import app.log.SecureJson
import app.logging2.SessionPrefs
import com.jalletia.one.utils.LoginType
import com.jalletia.one.view.utils.SecurityGuardManager

/**
 * Completes device-lock setup after the prompt: turns the unauthenticated ciphertext into one
 * bound to authentication and saves it under KEYGUARD, as [BiometricAuthResultHandler] does for
 * BIOMETRICS.
 */
class KeyguardSetupHandler(
    private val controller: SecuritySetupController,
    private val session: CipherTextWrapper?
) : (SecurityGuardManager.LoginPromptResult) -> Unit {
    override fun invoke(promptResult: SecurityGuardManager.LoginPromptResult) {
        controller.eventLogger.debug { "keyguard prompt result: ${promptResult.status}" }
        val context = controller.fragmentActivity
        when (promptResult.status) {
            SecurityGuardManager.LoginPromptStatus.AUTHENTICATION_SUCCEEDED -> {
                val manager = controller.securityGuardManager
                val jsonObject = manager.decryptToJson(session, false)
                val result = manager.encryptJson(jsonObject, true)?.let { SecureJson.serializeEncrypted(it) }
                if (result == null) {
                    controller.onError(context.getString(StringIds.error_keyguard_setup))
                    return
                }
                SessionPrefs.setLoginData(controller.sharedPreferences, result)
                SessionPrefs.setLoginType(controller.sharedPreferences, LoginType.KEYGUARD)
                controller.onSuccess()
            }
            SecurityGuardManager.LoginPromptStatus.AUTHENTICATION_ERROR -> {
                val errorCode = promptResult.errorCode
                // 13 and 10: the prompt was dismissed by the user
                if (errorCode == 13 || errorCode == 10) {
                    controller.onError(context.getString(StringIds.error_user_canceled_action))
                } else {
                    controller.onError(context.getString(StringIds.error_keyguard_setup))
                }
            }
            SecurityGuardManager.LoginPromptStatus.AUTHENTICATION_FAILED -> {
                controller.onError(context.getString(StringIds.error_keyguard_setup))
            }
        }
    }
}
