/*
 * Handles taps on the app-lock switch by reading the switch's state after the tap and branching on
 * it. The off branch hands the answer to a confirmation dialog whose listener gets the fragment.
 * The on branch asks the fragment's security guard manager for the device's security type, logs it
 * through the fragment's pending actions, then calls the matching presenter prompt. All state is
 * read from the fragment at click time.
 */
package account.ui

import android.view.View
import app.di3.ColorResources
import app.di3.StringIds
import app.dialog.AlertDialogFragment
import app.splash.LogMessageSupplier3
import com.jalletia.one.view.utils.SecurityGuardManager

// Turning the app lock off asks for confirmation; turning it on starts the authentication flow that fits the device.
class AppLockClickListener(val appLockFragment: AppLockFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        val fragment = appLockFragment
        // Needs the fragment's view binding to be set; the !! throws if it is null.
        val binding = fragment.binding!!
        // A switch toggles before its click listener runs, so unchecked here means the user just
        // turned the lock off.
        if (!binding.switchView.isChecked) {
            AlertDialogFragment.createWithOptions(
                fragment.getString(StringIds.disable_app_lock_title),
                fragment.getString(StringIds.disable_app_lock_message),
                fragment.getString(StringIds.disable_app_lock_positive),
                fragment.getString(StringIds.disable_app_lock_negative),
                ColorResources.system_error,
                0,
                true,
                ConfirmDialogClickListener(fragment)
            ).show(fragment.childFragmentManager, "AppLockFragment.setupAppLockListener")
        } else {
            val type = fragment.securityGuardManager.determineSecurityType()
            val logMessage = LogMessageSupplier3(type, 2)
            // The security type is logged before any prompt opens.
            fragment.pendingActions.debug(logMessage)
            // Each of the four security types opens a different prompt, and every prompt receives
            // the account's stored user name and password.
            val (username, password) = fragment.storedLogin()
            when (type) {
                SecurityGuardManager.SecurityType.BIOMETRIC_ENABLED ->
                    fragment.presenter.promptBiometricLogin(username, password)
                SecurityGuardManager.SecurityType.BIOMETRIC_NOT_ENROLLED ->
                    fragment.presenter.promptBiometricEnrollment(username, password)
                SecurityGuardManager.SecurityType.KEYGUARD_ENABLED ->
                    fragment.presenter.promptKeyguardLogin(username, password)
                SecurityGuardManager.SecurityType.DEVICE_NOT_SECURE ->
                    fragment.presenter.promptKeyguardSettings(username, password)
            }
        }
    }
}
