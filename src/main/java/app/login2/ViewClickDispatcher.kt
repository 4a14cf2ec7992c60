/*
 * Shared click listener whose mode chooses the action. Mode 0 hides the keyboard and trusts the
 * device for the login screen's user; any other mode starts the barcode scanner.
 */
package app.login2

import android.view.View
import app.signup.UserTypeFragment
import app.ui.callbacks.AnalyticsBaseFragment
import app.ui.hideKeyboard
import com.jalletia.one.viewxt.launchBarcodeScanner

class ViewClickDispatcher(
    private val fragment: AnalyticsBaseFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The fragment must match the mode, or this cast throws ClassCastException.
                val loginFragment = fragment as LoginFragment
                val activity = loginFragment.getLoginActivity()
                if (activity != null) {
                    activity.hideKeyboard()
                }

                loginFragment.trustDeviceForCurrentUser()
            }
            else -> {
                val launcherFragment = fragment as UserTypeFragment
                launcherFragment.resultLauncher.launchBarcodeScanner()
            }
        }
    }

}
