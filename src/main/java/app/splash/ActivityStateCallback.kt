/*
 * A function object whose kind, fixed at construction, selects one of four handlers and sets how
 * the untyped target and argument are cast. Kind 0 reads a Bluetooth on/off flag for MainActivity,
 * kind 1 a connectivity flag for BookingListFragment, kind 2 a text-change string for
 * VerifyTrustedDeviceFragment, and any other kind a nullable scan result for UserTypeFragment. A
 * target or argument of the wrong type fails with ClassCastException at the cast.
 */
package app.splash

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.auth.verification.MultiStateHandler
import app.auth.verification.ScannerResultLogMessage
import app.booking.BookingListFragment
import app.booking.ConfigLoadCoroutine
import app.di3.StringIds
import app.login2.VerifyTrustedDeviceFragment
import app.signup.UserTypeFragment
import com.jalletia.one.view.activity.MainActivity
import com.jalletia.one.viewxt.ScanResult2
import com.jalletia.one.viewxt.onQrCode
import kotlinx.coroutines.launch

class ActivityStateCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val isEnabled = arg as Boolean
                val activity = target as MainActivity
                val appLogger = activity.actionDispatcher
                appLogger.debug(BluetoothLogMessage(isEnabled))
                // The state is logged on every call, but the snackbar appears only when the
                // adapter is off, so turning it on stays silent.
                if (!isEnabled) {
                    activity.showSnackbar(StringIds.bluetooth_is_not_enabled)
                }
            }

            1 -> {
                val isEnabled = arg as Boolean
                val fragment = target as BookingListFragment
                // Outside RESUMED the event is dropped: it is neither logged nor reloaded. The
                // load runs in the fragment's lifecycle scope, so it is cancelled along with that
                // scope.
                if (fragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    fragment.messageBus.debug { "onConnectivityChanged: isEnabled = $isEnabled" }
                    fragment.lifecycleScope.launch { ConfigLoadCoroutine(isEnabled, fragment).load() }
                }
            }

            2 -> {
                // The string is only cast. The button state comes from the field instead: "  " is
                // blank and disables it, "12" enables it, and null text disables it.
                arg as String
                val fragment2 = target as VerifyTrustedDeviceFragment
                val binding = fragment2.binding!!
                val btnLogin = binding.buttonSubmit
                val binding2 = fragment2.binding!!
                val text = binding2.textInputEditVerificationCode.getText()
                btnLogin.setEnabled(
                    if (text != null) !text.isBlank() else false
                )
            }

            else -> {
                val scanResult = arg as ScanResult2?
                val fragment3 = target as UserTypeFragment
                fragment3.pending.debug(ScannerResultLogMessage(scanResult, 1))
                if (scanResult != null) {
                    // Every result is logged, including null, but only QR-code results are passed
                    // on to the state handler of kind 2.
                    scanResult.onQrCode { MultiStateHandler(fragment3, 2).invoke(it) }
                }
            }
        }
    }
}
