package app.splash

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.R
import app.galderix.ui.CancelBookingClickListener
import app.galderix.ui.GalderixBookingDetailsFragment
import app.galderix.ui.RemoveBookingClickListener
import app.galderix.ui.UpcomingInstanceClickListener
import app.log.ViewActionSupplier
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.galderix.constants.GalderixBookingStatus
import com.jalletia.one.galderix.model.GalderixBookingDetails
import com.selbevia.origo.api.logger.ConnectionErrors

/**
 * Result of loading one hot-desk booking on its details screen
 * ([GalderixBookingDetailsFragment.refreshBooking], [kind] 1): the pull-to-refresh spinner runs while
 * it loads; a loaded booking shows the details content with its actions (the series' occurrences,
 * ending an ongoing booking, cancelling an upcoming one); an error goes to the activity, which falls
 * back to the error layout and message ([ViewActionSupplier]); a connection failure keeps what is
 * shown and reports the missing connection.
 */
class BookingRefreshHandler(
    private val fragment: GalderixBookingDetailsFragment,
    private val kind: Int,
) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        val binding = fragment._binding ?: return
        when (resource.status) {
            Status.LOADING -> binding.swipeRefresh.isRefreshing = true
            Status.SUCCESS -> {
                binding.swipeRefresh.isRefreshing = false
                binding.errorLayout.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
                val booking = resource.data as? GalderixBookingDetails ?: return
                val content = binding.contentLayout
                val recurring = booking.recurrenceFrequencyEnum != RecurrenceFrequency.ONE_TIME
                content.findViewById<TextView>(R.id.textViewGalderix).text =
                    listOfNotNull(booking.galderix.galderixZone.zoneName, booking.galderixName).joinToString()
                content.findViewById<TextView>(R.id.textViewDate).text =
                    if (recurring) fragment.getString(R.string.range_dash_string, booking.startDate, booking.endDate) else booking.startDate
                content.findViewById<TextView>(R.id.textViewPeriod).text =
                    fragment.getString(R.string.range_dash_string, booking.startTime, booking.endTime)
                content.findViewById<TextView>(R.id.textViewReferenceNumber).text = booking.referenceNo
                content.findViewById<TextView>(R.id.textViewStatus).text = booking.statusLabel
                content.findViewById<View>(R.id.buttonView).apply {
                    isVisible = recurring
                    setOnClickListener(RemoveBookingClickListener(fragment, booking))
                }
                content.findViewById<View>(R.id.buttonOneTimeEnd).apply {
                    isVisible = booking.isOngoing
                    setOnClickListener(UpcomingInstanceClickListener(fragment, booking))
                }
                content.findViewById<View>(R.id.buttonCancel).apply {
                    isVisible = booking.statusEnum == GalderixBookingStatus.UPCOMING
                    setOnClickListener(CancelBookingClickListener(fragment, booking))
                }
            }
            Status.ERROR -> fragment.getMainActivity()?.handleResourceError(resource) {
                ViewActionSupplier(1, fragment, resource).invoke()
            }
            Status.CONNECTION_FAILURE -> {
                binding.swipeRefresh.isRefreshing = false
                fragment.getMainActivity()?.let { ConnectionErrors.show(it) }
            }
        }
    }
}
