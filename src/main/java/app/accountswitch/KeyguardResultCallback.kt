/*
 * Receives the security settings result when SecuritySetupController registered its launcher on a
 * fragment. The result code is not read: the security type is asked for again on return, and the
 * two credential extras are decrypted. Only an enabled keyguard leads to saveKeyguardCredentials;
 * any other type reports the keyguard setup error through onError.
 */
package app.accountswitch

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.log.SecureJson
import app.di3.StringIds
import app.ui.LazyResourceLog
import com.jalletia.one.view.utils.SecurityGuardManager

class KeyguardResultCallback(
    private val controller: SecuritySetupController
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val securityType = controller.securityGuardManager.determineSecurityType()
        controller.eventLogger.debug(LazyResourceLog(securityType, 3))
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
