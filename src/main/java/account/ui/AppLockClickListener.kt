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
        // The binding is forced non-null, so a click that arrives after the binding is cleared
        // throws.
        val binding = fragment.binding!!
        // The switch state read here decides the branch: unchecked leads to the confirmation
        // dialog, checked leads to authentication.
        if (!binding.appLockSwitch.isChecked) {
            AlertDialogFragment.newInstance(
                fragment.getString(StringIds.disable_app_lock_title),
                fragment.getString(StringIds.disable_app_lock_message),
                fragment.getString(StringIds.disable_app_lock_positive),
                fragment.getString(StringIds.disable_app_lock_negative),
                ColorResources.system_error,
                0,
                ConfirmDialogClickListener(fragment),
                268
            ).show(fragment.childFragmentManager, "AppLockFragment.setupAppLockListener")
        } else {
            // The security type is logged before any branch runs, so every attempt to enable the
            // lock leaves a log entry even when the device is not secure.
            val type = fragment.securityGuardManager.determineSecurityType()
            val logMessage = LogMessageSupplier3(type, 2)
            fragment.logger.debug(logMessage)
            // Each of the four security types calls a different delegate method, and every call
            // receives the account's username and credential.
            when (type) {
                SecurityGuardManager.SecurityType.BIOMETRIC_ENABLED ->
                    fragment.authenticationDelegate.authenticateWithBiometrics(
                        fragment.viewModel.account.username,
                        fragment.viewModel.account.credential
                    )
                SecurityGuardManager.SecurityType.BIOMETRIC_NOT_ENROLLED ->
                    fragment.authenticationDelegate.enrollBiometrics(
                        fragment.viewModel.account.username,
                        fragment.viewModel.account.credential
                    )
                SecurityGuardManager.SecurityType.KEYGUARD_ENABLED ->
                    fragment.authenticationDelegate.authenticateWithDeviceCredential(
                        fragment.viewModel.account.username,
                        fragment.viewModel.account.credential
                    )
                SecurityGuardManager.SecurityType.DEVICE_NOT_SECURE ->
                    fragment.authenticationDelegate.handleDeviceNotSecure(
                        fragment.viewModel.account.username,
                        fragment.viewModel.account.credential
                    )
            }
        }
    }
}
