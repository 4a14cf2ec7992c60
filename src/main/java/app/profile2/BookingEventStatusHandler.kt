/*
 * Routes one callback value by kind. Kind 0 stores a string in a MutableState. Kind 1 reacts to a
 * booking cancellation Resource on a BookingCancellationFragment. Kind 2 hands a device Resource
 * to DeviceDetailFragment. Every other kind reacts to an event cancellation Resource on a
 * CancelEventFragment. Both target and the argument are cast to whatever the kind expects, so a
 * target or value of the wrong type throws ClassCastException.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import com.jalletia.common.model.Resource
import com.jalletia.one.event.model.EventDetailsResponse
import com.jalletia.one.facility.constants.ApprovalStatus
import com.jalletia.one.facility.model.BookingDetailsResponse
import app.dialog.AlertDialogFragment
import app.di3.R
import app.booking.BookingCancellationFragment
import app.booking.DeviceDetailFragment
import app.galderix.ui.ErrorDispatch
import android.content.DialogInterface
import app.di3.StringIds
import app.event.cancellation.CancelEventFragment
import com.jalletia.one.facility.model.SmartDevice

class BookingEventStatusHandler(val target: Any, val kind: Int) : Function1<Any?, Unit> {
  override fun invoke(p1: Any?) {
    val captured = this.target
    // Any kind other than 0, 1 or 2 falls into the event branch, negative values included.
    when (this.kind) {
      0 -> (captured as MutableState<String>).value = p1 as String
      1 -> {
        val resource = p1 as Resource<*>
        val f = captured as BookingCancellationFragment
        // The branch follows the position of the status in its enum, not its name, so reordering
        // that enum's constants would change which action runs; an ordinal above 3 throws.
        when (resource.status.ordinal) {
          2 -> f.mainActivity?.showProgress()
          0 -> {
            f.mainActivity?.hideProgress()
            // Null data, or any approval status other than CANCELLED, skips the dialog and opens
            // the screen directly.
            if ((resource.data as BookingDetailsResponse?)?.approvalStatus ==
                ApprovalStatus.CANCELLED)
              AlertDialogFragment.createWithOptions(
                  title = f.getString(R.string.bookings_cancelled_title),
                  message = f.getString(R.string.bookings_cancelled_message),
                  positiveButton = f.getString(R.string.bookings_cancelled_positive_button),
                  // The booking is gone, so the button leaves the screen as a live booking does.
                  clickListener = DialogInterface.OnClickListener { _, _ -> f.mainActivity?.openScreen(null) },
                )
                .show(f.childFragmentManager, "BookingCancellationFragment.checkMainBooking")
            else f.mainActivity?.openScreen(null)
          }
          // Progress is hidden only inside the lambda given to handleResourceError, so whether the
          // spinner goes away on error depends on that call running it.
          1 -> f.mainActivity?.handleResourceError(resource) {
            f.mainActivity?.hideProgress()
            f.mainActivity?.showSnackbar(StringIds.error_unknown, resource.message)
          }
          3 -> {
            f.mainActivity?.hideProgress()
            f.mainActivity?.checkConnection {}
          }
          else -> throw NoWhenBranchMatchedException()
        }
      }
      2 -> (captured as DeviceDetailFragment).handleDeviceResource(p1 as Resource<SmartDevice>)
      else -> {
        val resource = p1 as Resource<*>
        val f = captured as CancelEventFragment
        when (resource.status.ordinal) {
          2 -> f.mainActivity?.showProgress()
          0 -> {
            f.mainActivity?.hideProgress()
            // Comparing to true makes null data or a null flag count as not cancelled.
            if ((resource.data as EventDetailsResponse?)?.isCanceled == true)
              AlertDialogFragment.createWithOptions(
                  title = f.getString(R.string.events_cancelled_title),
                  message = f.getString(R.string.events_cancelled_message),
                  positiveButton = f.getString(R.string.events_cancelled_positive_button),
                  // The event is gone, so the button leaves the screen as a live event does.
                  clickListener = DialogInterface.OnClickListener { _, _ -> f.mainActivity?.openScreen(null) },
                )
                .show(f.childFragmentManager, "EventCancellationFragment.checkMainEvent")
            else f.mainActivity?.openScreen(null)
          }
          // Unlike the booking branch, error handling goes to an ErrorDispatch built from the
          // fragment and the resource, and no hideProgress call is made here.
          1 -> f.mainActivity?.handleResourceError(resource, ErrorDispatch(f, resource, 1))
          3 -> {
            f.mainActivity?.hideProgress()
            f.mainActivity?.checkConnection {}
          }
          else -> throw NoWhenBranchMatchedException()
        }
      }
    }
  }
}
