/*
 * Runs the failure response for a resource. Kind 0 hides the QR view, shows the unavailable state
 * when no valid code remains, clears the fetching flag and shows a snackbar. Any other kind clears
 * the stored login type and data, hides progress and shows the resource message with the unknown
 * error text.
 */
package app.mobileaccess.ui

import account.ui.ChangePasswordFragment
import app.logging2.SessionPrefs
import app.splash.ContentActivity
import app.ui.callbacks.AnalyticsBaseFragment
import com.jalletia.common.model.Resource

// Error handling for a failed resource: kind 0 for the QR code refresh, kind 1 for the logout.
internal class ErrorResultAction(
    private val target: AnalyticsBaseFragment,
    private val resource: Resource<*>,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        if (kind == 0) {
            val b = target as MobileAccessFragment
            b.setQrVisible(visible = false)
            // A still-valid code stays instead of being replaced by the unavailable view.
            if (!b.isQrValid()) {
                b.showQrUnavailable()
            }
            b.isFetchingQr = false
            val mainActivity = b.mainActivity
            if (mainActivity != null) {
                // Without a resource message, the refresh error text formatted with the resource's
                // error code is shown instead.
                ContentActivity.showSnackbar(mainActivity, 0, resource.message ?: b.getString(R.string.error_qr_code_refresh, resource.errorCode))
            }
        } else {
            val b = target as ChangePasswordFragment
            SessionPrefs.setLoginType(b.sharedPreferences, null)
            SessionPrefs.setLoginData(b.sharedPreferences, null)
            b.mainActivity?.hideProgress()
            val mainActivity = b.mainActivity
            if (mainActivity != null) {
                val message = resource.message
                ContentActivity.showSnackbar(mainActivity, R.string.error_unknown, message)
            }
        }
    }
}
