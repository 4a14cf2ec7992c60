/*
 * Handles a resource update by kind. Kind 0 treats it as a QR code state for the mobile access
 * fragment. Any other kind treats it as a booking check-in result for the details fragment.
 * Nothing is returned: all effects go through the fragment and its main activity, and the booking
 * branches that need the activity return early when none is attached.
 */
package app.mobileaccess.ui

import androidx.lifecycle.lifecycleScope
import app.booking.BookingDetailsFragment
import app.booking.CheckInErrorAction
import app.booking.DelayedRefresh
import app.splash.ContentActivity
import app.ui.callbacks.AnalyticsBaseFragment
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.qr.model.QrCode
import com.selbevia.origo.api.logger.ConnectionErrors
import kotlinx.coroutines.launch

// kind 0: observes the QR code state; kind 1: observes the booking check-in result.
internal class QrResourceHandler(
    private val target: AnalyticsBaseFragment,
    private val kind: Int,
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        if (kind == 0) {
            val resource = it as Resource<QrCode>
            val b = target as MobileAccessFragment
            // Only LOADING leaves this true, so the QR view shows while a code loads and is hidden
            // for every other status.
            var visible = true
            when (resource.status) {
                Status.LOADING -> Unit
                Status.SUCCESS -> {
                    val qrCode = resource.data
                    b.showQrCode(qrCode, true)
                    visible = false
                }
                else -> {
                    // With no current code, or while a load is in progress, the refreshing
                    // placeholder replaces the view; otherwise the existing code stays shown.
                    if (b.currentQrCode == null || b.isQrLoading.value) {
                        b.showQrCode(qrCode = null, refreshing = true)
                    }
                    visible = false
                }
            }
            b.setQrVisible(visible = visible)
        } else {
            val resource = it as Resource<*>
            val b = target as BookingDetailsFragment
            when (resource.status) {
                Status.ERROR -> {
                    val bookingId = b.mainActivity ?: return
                    val animOrNull = it
                    // Error handling is handed to the activity together with a check-in error
                    // action, and nothing else runs for this status.
                    bookingId.handleResourceError(animOrNull, CheckInErrorAction(b, animOrNull))
                    return
                }
                Status.SUCCESS -> {
                    b.mainActivity?.hideProgress()
                    val mainActivity = b.mainActivity
                    if (mainActivity != null) {
                        val message = resource.message
                        ContentActivity.showSnackbar(mainActivity, 0, message)
                    }
                    // The refresh runs on the fragment's lifecycle scope, so it is cancelled with
                    // that scope.
                    b.lifecycleScope.launch { DelayedRefresh(b).refresh() }
                }
                Status.LOADING -> {
                    val bookingId = b.mainActivity ?: return
                    bookingId.showProgress()
                }
                Status.CONNECTION_FAILURE -> {
                    val bookingId = b.mainActivity ?: return
                    bookingId.hideProgress()
                    val mainActivity = b.mainActivity
                    if (mainActivity != null) {
                        ConnectionErrors.show(mainActivity)
                    }
                }
            }
        }
    }
}
