/*
 * Serves two callbacks on one object. As an activity-result callback it finishes biometric setup
 * on the security controller, and as a popup menu listener it copies the chosen item's title into
 * an edit text. Each role casts the target to a different class, so an instance fits only one.
 */
package app.ui

import android.view.MenuItem
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.PopupMenu
import app.R
import app.accountswitch.SecuritySetupController
import androidx.activity.result.ActivityResultCallback
import app.log.SecureJson
import com.jalletia.one.view.utils.SecurityGuardManager

class SetupResultListener(val target: Any) : PopupMenu.OnMenuItemClickListener, ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {

        result as ActivityResult
        with (target as SecuritySetupController) {
            // The security type is read each time a result arrives.
            val securityType = securityGuardManager.determineSecurityType()
            eventLogger.debug { "biometrics  loginResult:  securityType = $securityType" }
            // Both extras are read under fixed keys and decrypted. A missing intent or extra
            // leaves the value null, and both values are passed on as they are.
            val firstExtra = result.data?.getStringExtra("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fREFUQQ1")?.let { SecureJson.decryptString(it) }
            val secondExtra = result.data?.getStringExtra("ONE_Y29tLmhhYml0YXAub25lLm9mZmljZS5LRVlfTE9HSU5fREFUQQ2")?.let { SecureJson.decryptString(it) }
            // Any type other than BIOMETRIC_ENABLED reports the setup error through onError and
            // launches no login.
            if (securityType == SecurityGuardManager.SecurityType.BIOMETRIC_ENABLED) launchEncryptedLogin(firstExtra, secondExtra) else {
                val error = fragmentActivity.getString(R.string.error_biometric_setup)
                onError(error)
            }
        }

    }


    override fun onMenuItemClick(item: MenuItem): Boolean {
        (target as EditText).setText(item.title)
        // Returning true marks the menu click as handled.
        return true
    }

}
