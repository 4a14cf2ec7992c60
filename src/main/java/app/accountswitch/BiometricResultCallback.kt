/*
 * Receives the security settings result when SecuritySetupController registered its launcher on
 * the activity rather than a fragment. It never reads the result code: it asks for the security
 * type at return time and decrypts the two credential extras. It passes them to
 * saveKeyguardCredentials only if the keyguard is enabled, and otherwise reports the keyguard
 * setup error.
 */
package app.accountswitch

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.log.SecureJson
import app.di3.StringIds
import com.jalletia.one.view.utils.SecurityGuardManager

internal class BiometricResultCallback(
    private val controller: SecuritySetupController
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val securityType = controller.securityGuardManager.determineSecurityType()
        controller.eventLogger.debug { "biometrics result: securityType = $securityType" }
        val first = result.data
            ?.getStringExtra("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fREFUQQ1")
            ?.let { SecureJson.decryptString(it) }
        val second = result.data
            ?.getStringExtra("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fREFUQQ2")
            ?.let { SecureJson.decryptString(it) }
        if (securityType == SecurityGuardManager.SecurityType.KEYGUARD_ENABLED) {
            controller.saveKeyguardCredentials(first, second)
        } else {
            controller.onError(controller.fragmentActivity.getString(StringIds.error_keyguard_setup))
        }
    }
}
