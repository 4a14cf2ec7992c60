/*
 * Handles the outcome of the biometric prompt that SecuritySetupController.launchEncryptedLogin
 * starts, with the encrypted login pair passed in as session. When authentication succeeds with a
 * result, it decrypts the session, encrypts it again with encryptJson's flag set to true and
 * serializes it. It then stores the data as login data with type BIOMETRICS and calls the
 * controller's onSuccess. Every other path ends in the controller's onError with a localized
 * message.
 */
package app.accountswitch

import app.core.CipherTextWrapper
import app.di3.StringIds
import app.log.SecureJson
import app.logging2.SessionPrefs
import app.mobileaccess.ui.ActionMessageLog
import app.splash.MobileAccessLogMessage
import com.jalletia.one.utils.LoginType
import com.jalletia.one.view.utils.SecurityGuardManager

class BiometricAuthResultHandler(
    private val controller: SecuritySetupController,
    private val session: CipherTextWrapper?
) : Function1<SecurityGuardManager.LoginPromptResult, Unit> {
    override fun invoke(promptResult: SecurityGuardManager.LoginPromptResult) {
        controller.eventLogger.debug(ActionMessageLog(promptResult, 1))
        val onError = controller.onError
        val eventLogger = controller.eventLogger
        val context = controller.fragmentActivity
        when (promptResult.status) {
            SecurityGuardManager.LoginPromptStatus.AUTHENTICATION_SUCCEEDED -> {
                if (promptResult.authenticationResult != null) {
                    val manager = controller.securityGuardManager
                    // The prompt result only gates this step; the stored data comes from the
                    // session given to the constructor.
                    val jsonObject = manager.decryptToJson(session, false)
                    eventLogger.debug { "decrypted login data: ${jsonObject != null}" }
                    val wrapper = manager.encryptJson(jsonObject, true)
                    val result = wrapper?.let { SecureJson.serializeEncrypted(it) }
                    eventLogger.debug { "encrypted login data: ${result != null}" }
                    // A null wrapper or serialization stops here, so the earlier login data and
                    // type in preferences stay untouched.
                    if (result == null) {
                        onError(context.getString(StringIds.error_biometric_setup))
                        return
                    }
                    val preferences = controller.sharedPreferences
                    // The data is written before the type, and both before onSuccess, so the
                    // success callback sees a complete BIOMETRICS record.
                    SessionPrefs.setLoginData(preferences, result)
                    SessionPrefs.setLoginType(preferences, LoginType.BIOMETRICS)
                    controller.onSuccess()
                } else {
                    onError(context.getString(StringIds.error_biometric_setup))
                }
            }
            SecurityGuardManager.LoginPromptStatus.AUTHENTICATION_ERROR -> {
                val errorCode: Int? = promptResult.errorCode
                // 13 and 10: the prompt was dismissed by the user
                if (errorCode != null && errorCode == 13 || errorCode != null && errorCode == 10) {
                    eventLogger.info(MobileAccessLogMessage(2))
                    onError(context.getString(StringIds.error_user_canceled_action))
                } else {
                    onError(context.getString(StringIds.error_biometric_setup))
                }
            }
            SecurityGuardManager.LoginPromptStatus.AUTHENTICATION_FAILED -> {
                onError(context.getString(StringIds.error_biometric_setup))
            }
        }
    }
}
