/*
 * Reacts to Resource updates for one of two screens, chosen by kind. Kind 0 drives a MainActivity:
 * loading shows progress, and any other status hides it, refreshes, and asks for Bluetooth or
 * location permissions when the data list has entries. Any other kind drives a
 * ResetPasswordFragment. Success and error both clear the stored login session, then show a dialog
 * or a snackbar. A connection failure hides progress and starts a connection check with a retry
 * callback.
 */
package app.splash

import android.Manifest
import android.os.Build
import androidx.lifecycle.lifecycleScope
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.view.activity.MainActivity
import app.dialog.AlertDialogFragment
import kotlinx.coroutines.launch
import app.prefs.LoadingMessage
import app.login2.ClearLoginDialogListener
import app.login2.ResetPasswordFragment
import app.mobileaccess.ui.ReplenishQrDataLog
import app.di3.StringIds
import app.logging2.SessionPrefs

/**
 * For kind 0, target must be a MainActivity, and for any other kind a ResetPasswordFragment; value
 * must be a Resource in both cases, or the casts throw.
 */
class ResourceHandler(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                when ((value as Resource<*>).status) {
                    // Loading only shows progress. Every other status, errors included, hides
                    // progress and then takes the refresh and permission path below.
                    Status.LOADING -> (target as MainActivity).showProgress()
                    else -> {
                        val activity = target as MainActivity
                        activity.hideProgress()
                        activity.refreshLorvoTor()
                        // A null or empty list asks for no permissions, while a list with, say,
                        // two entries starts the permission request.
                        if ((value.data as List<*>?).isNullOrEmpty().not()) {
                            // From API 31 (S) on, the three runtime Bluetooth permissions are
                            // requested; older versions request fine location instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                activity.actionDispatcher.debug(BluetoothPermissionLogMessage())
                                // The debug log entry is written only on this Bluetooth path, and
                                // before the launch.
                                activity.permissionLauncher2.launch(
                                    arrayOf(
                                        Manifest.permission.BLUETOOTH_ADVERTISE,
                                        Manifest.permission.BLUETOOTH_CONNECT,
                                        Manifest.permission.BLUETOOTH_SCAN
                                    )
                                )
                            } else {
                                activity.permissionLauncher2.launch(
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                when ((value as Resource<*>).status) {
                    Status.LOADING -> {
                        (target as ResetPasswordFragment).alertHandler.debug(LoadingMessage(2))
                        target.loginActivity?.showProgress()
                    }
                    Status.SUCCESS -> {
                        (target as ResetPasswordFragment).alertHandler.debug(ReplenishQrDataLog(value, 1))
                        // Resets the session: logged out, no login data or type, zero attempts and
                        // a failed login time of 0.
                        SessionPrefs.setLoggedIn(target.sharedPreferences, false)
                        SessionPrefs.setLoginData(target.sharedPreferences, null)
                        SessionPrefs.setLoginType(target.sharedPreferences, null)
                        SessionPrefs.setLoginAttempts(target.sharedPreferences, 0)
                        SessionPrefs.setFailedLoginTime(target.sharedPreferences, 0L)
                        target.loginActivity?.hideProgress()
                        // Notifies the user of the reset password request
                        AlertDialogFragment.Factory.createWithOptions(
                            target.getString(StringIds.title_password_reset_request),
                            target.getString(
                                StringIds.message_password_reset_request,
                                target.binding!!.textInputEditUsername.text
                            ),
                            target.getString(StringIds.okay),
                            clickListener = ClearLoginDialogListener(target)
                        ).show(
                            target.childFragmentManager, "tag"
                        )
                    }
                    Status.ERROR -> {
                        (target as ResetPasswordFragment).alertHandler.debug(LogMessageSupplier3(value, 6))
                        // Clears the same session fields as the success branch, then shows the
                        // unknown-error snackbar with the resource's message.
                        SessionPrefs.setLoggedIn(target.sharedPreferences, false)
                        SessionPrefs.setLoginData(target.sharedPreferences, null)
                        SessionPrefs.setLoginType(target.sharedPreferences, null)
                        SessionPrefs.setLoginAttempts(target.sharedPreferences, 0)
                        SessionPrefs.setFailedLoginTime(target.sharedPreferences, 0L)
                        target.loginActivity?.hideProgress()
                        target.loginActivity?.showSnackbar(
                            StringIds.error_unknown,
                            value.message
                        )
                    }
                    // A connection failure only hides loading and shows the connection error.
                    Status.CONNECTION_FAILURE -> {
                        (target as ResetPasswordFragment).loginActivity?.hideProgress()
                        target.loginActivity?.checkConnection(DefaultRetryCallback(target))
                    }
                }
            }
        }
    }
}
