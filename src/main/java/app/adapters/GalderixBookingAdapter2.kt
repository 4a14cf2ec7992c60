/*
 * Binds paged GalderixBookingDetails into galderix_booking_item rows through view binding, with
 * the tab given to the constructor deciding how the date and status badge are picked.
 * onBindViewHolder fills in the reference number, date, time period and location name, hides all
 * three status badges, then shows at most one of them. It also attaches a click listener carrying
 * the adapter, position, effective status and booking. DIFF_CALLBACK matches rows by id.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalletia.one.event.constants.RecurrenceFrequency
import com.jalletia.one.galderix.constants.GalderixBookingStatus
import com.jalletia.one.galderix.model.GalderixBookingDetails
import app.databinding.GalderixBookingItemBinding
import app.di3.R
import app.galderix.ui.GalderixBookingListFragment

class GalderixBookingAdapter2(
    private val tab: GalderixBookingStatus,
    onItemClickedListener: GalderixBookingListFragment,
) : PagingDataAdapter<GalderixBookingDetails, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    val itemClickListener = onItemClickedListener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GalderixViewHolder
        // A null item, such as a position that is not loaded yet, leaves the row as it was last
        // bound.
        val booking = getItem(position) ?: return

        with(viewHolder.binding) {
            val context = root.context

            textViewReferenceNumber.text = booking.referenceNo

            // The upcoming tab and one-time bookings show the single instance's bookedDate, while
            // recurring bookings on other tabs show a start–end date range.
            textViewDate.text = if (tab == GalderixBookingStatus.UPCOMING ||
                booking.recurrenceFrequencyEnum == RecurrenceFrequency.ONE_TIME) {
                booking.upcomingBookingInstance?.bookedDate
            } else {
                context.getString(
                    R.string.range_dash_string,
                    booking.startDate,
                    booking.endDate,
                )
            }
            textViewPeriod.text = context.getString(
                R.string.range_dash_string,
                booking.upcomingBookingInstance?.startTime,
                booking.upcomingBookingInstance?.endTime,
            )
            // The zone name and galderixName are joined with the default ", " separator, and null
            // parts are dropped, so a missing galderixName leaves only the zone name.
            textViewGalderix.text = listOfNotNull(
                booking.galderix.galderixZone.zoneName,
                booking.galderixName
            ).joinToString()


            // All badges are reset first because a recycled holder may still show one from an
            // earlier booking.
            textViewCheckedIn.isGone = true
            textViewCancelled.isGone = true
            textViewPast.isGone = true

            textViewRecurring.isVisible = (booking.recurrenceFrequencyEnum != RecurrenceFrequency.ONE_TIME)

            // On the UPCOMING tab the booking's own statusEnum is ignored, so only the checked-in
            // badge can appear there.
            val status = if (tab == GalderixBookingStatus.UPCOMING) GalderixBookingStatus.UPCOMING else booking.statusEnum
            if (status == GalderixBookingStatus.CANCELLED) {
                textViewCancelled.isVisible = true
            } else if (status == GalderixBookingStatus.PAST){
                textViewPast.isVisible = true
            } else if (booking.upcomingBookingInstance?.checkedIn == true) {
                textViewCheckedIn.isVisible = true
            }

            // The listener receives the effective status computed above, which can differ from
            // booking.statusEnum on the upcoming tab.
            viewHolder.itemView.setOnClickListener(
                GalderixStatusClickListener(this@GalderixBookingAdapter2, position, status, booking)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.galderix_booking_item, parent, false)
        return GalderixViewHolder(GalderixBookingItemBinding.bind(view))
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter instance.
     */
    inner class GalderixViewHolder(
        val binding: GalderixBookingItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GalderixBookingDetails>() {
            override fun areItemsTheSame(
                oldItem: GalderixBookingDetails,
                newItem: GalderixBookingDetails
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: GalderixBookingDetails,
                newItem: GalderixBookingDetails
            ): Boolean {
                // Whether a row is rebound depends on the equals of GalderixBookingDetails.
                return oldItem == newItem
            }
        }
    }
}
