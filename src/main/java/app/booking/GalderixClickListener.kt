/*
 * Turns a click into either an ACTION_VIEW intent for a facility's terms file or a cancellation
 * call on the host's view model. The returned result is observed by a status handler bound to the
 * host. The cancellation branch picks one of three requests from the host's recurrence frequency
 * and cancelAllBookings flag. Each of the three reads the reason text from the host's binding, so
 * the view must exist when the click arrives.
 */
package app.booking

import android.content.Intent
import android.net.Uri
import android.view.View
import app.booking.ui.ViewStateHandler
import app.di3.Resources2.StringIds
import app.galderix.ui.GalderixCancellationFragment
import app.galderix.ui.ResourceStatusHandler
import app.galderix.ui.ResourceStatusHandler2
import app.logging2.DisplayText
import app.ui.callbacks.AnalyticsBaseFragment
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.galderix.model.InstanceCancellationRequest
import com.jalletia.one.galderix.model.MainCancellationRequest

/**
 * Handles clicks for two hosts chosen by kind: 0 means the target must be a
 * BookingSummaryFragment, any other value a GalderixCancellationFragment; a mismatched target
 * throws ClassCastException.
 */
class GalderixClickListener(
    private val target: AnalyticsBaseFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as BookingSummaryFragment
                val tcFullPath = fragment.facility.facilityCategory?.tcFile?.fullPath
                // A null or blank full path falls back to the not_found string resource, so the
                // intent is always built with some URI.
                val path =
                    if (tcFullPath.isNullOrBlank()) fragment.getString(StringIds.not_found) else tcFullPath
                fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(path),
                    )
                )
            }
            else -> {
                val fragment = target as GalderixCancellationFragment
                // One-time bookings cancel the main booking; otherwise cancelAllBookings chooses
                // between cancelling the whole recurring series and cancelling only the selected
                // instances.
                if (fragment.recurrenceFrequency == RecurrenceFrequency.ONE_TIME) {
                    // checkNotNull throws IllegalStateException if the view binding is gone,
                    // before any request is sent.
                    val binding = checkNotNull(fragment.binding)
                    // A missing booking id is sent as 0L, and the reason is passed through
                    // DisplayText.dashIfBlank before sending.
                    val result = fragment.viewModel
                        .cancelMain(
                            fragment.bookingDetails?.id ?: 0L,
                            MainCancellationRequest(
                                cancelRemark = DisplayText.dashIfBlank(binding.textInputEditReason.text?.toString()),
                            ),
                        )
                    // Only observe while a view lifecycle owner exists
                    fragment.viewLifecycleOwnerLiveData.value?.let { owner ->
                        result.observe(owner, ResourceStatusHandler(fragment))
                    }
                } else if (fragment.cancelAllBookings) {
                    // Recurring cancellation uses the same booking id and reason as the one-time
                    // path, but a different view-model call and a different result handler.
                    val binding = checkNotNull(fragment.binding)
                    val result = fragment.viewModel
                        .cancelMainRecurring(
                            fragment.bookingDetails?.id ?: 0L,
                            MainCancellationRequest(
                                cancelRemark = DisplayText.dashIfBlank(binding.textInputEditReason.text?.toString()),
                            ),
                        )
                    fragment.viewLifecycleOwnerLiveData.value?.let { owner ->
                        result.observe(owner, ResourceStatusHandler2(fragment))
                    }
                } else {
                    val binding = checkNotNull(fragment.binding)
                    // With null instances the request carries an empty id list; otherwise each
                    // instance contributes its id in list order.
                    val instanceIds = fragment.instances?.map { it.id } ?: emptyList()
                    val result = fragment.viewModel
                        .cancelInstance(
                            request = InstanceCancellationRequest(
                                ids = instanceIds,
                                cancelRemark = DisplayText.dashIfBlank(binding.textInputEditReason.text?.toString()),
                            ),
                        )
                    fragment.viewLifecycleOwnerLiveData.value?.let { owner ->
                        result.observe(
                            owner,
                            ViewStateHandler(fragment, 2),
                        )
                    }
                }
            }
        }
    }
}
