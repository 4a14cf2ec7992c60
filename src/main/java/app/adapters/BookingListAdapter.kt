/*
 * Binds paged booking records into booking_item rows, with each row's content chosen by the
 * BookingStatus tab passed to the constructor. onCreateViewHolder inflates a row and gives each
 * holder that tab status and both listener fragments. onBindViewHolder reads the status back from
 * the holder, then fills the date, time, venue, badges and share button. UPCOMING rows show the
 * next instance's date, weekday, time and guest count, while other tabs show the booking's own
 * dates plus approval or payment notices. DIFF_CALLBACK matches rows by bookingId and redraws a
 * row when the two records are not equal.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalletia.one.event.constants.ActivityStatus
import com.jalletia.one.facility.constants.ApprovalStatus
import com.jalletia.one.facility.constants.BookingStatus
import com.jalletia.one.facility.constants.PaymentStatus
import com.jalletia.one.facility.model.BookingDetailsResponse
import app.logging2.DisplayText
import app.core.DateFormatter
import app.di3.R
import app.booking.BookingListFragment2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BookingListAdapter(
    onItemClickedListener: BookingListFragment2,
    onShareClickedListener: BookingListFragment2,
    private val status: BookingStatus,
) : PagingDataAdapter<BookingDetailsResponse, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    private val itemClickListener = onItemClickedListener
    private val shareClickListener = onShareClickedListener

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BookingViewHolder
        // getItem can return null for a position that is not loaded yet, and the early return
        // leaves the views exactly as the last bind left them.
        val booking = getItem(position) ?: return
        val context = viewHolder.itemView.context

        val recurring = booking.isRecurring()
        var primary: String
        var secondary: String

        // The status comes from the holder, which got it from this adapter's constructor, so every
        // row in one adapter takes the same branch below.
        val status = viewHolder.status

        when (status) {
            BookingStatus.UPCOMING -> {
                val date = booking.upcomingBookingInstance?.bookedDate
                // All-day bookings show the all_day string instead of a time range, and missing
                // start or end times go through dashIfBlank like the other fields.
                var time = if (booking.allDay) {
                    context.getString(R.string.all_day)
                } else {
                    val startTime = booking.upcomingBookingInstance?.startTime
                    val endTime = booking.upcomingBookingInstance?.endTime
                    context.getString(
                        R.string.range_dash_string,
                        DisplayText.dashIfBlank(startTime),
                        DisplayText.dashIfBlank(endTime),
                    )
                }

                primary = DisplayText.dashIfBlank(date)
                // The booked date is parsed only to show its weekday; unparsable dates show no day name
                val parsedDate: Date? = if (date != null) {
                    try {
                        // The parse needs a two-digit day, an English month abbreviation and a
                        // four-digit year because Locale.US is fixed; the weekday is then
                        // formatted in the device's default locale.
                        SimpleDateFormat("dd MMM yyyy", Locale.US).parse(date)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                secondary = context.getString(
                    R.string.booking_time_slot2,
                    DisplayText.dashIfBlank(
                        if (parsedDate != null) DateFormatter.format2("EEEE", parsedDate, Locale.getDefault()) else ""
                    ),
                    time,
                )
            }

            else -> {
                val startDate = booking.startDate
                val endDate = booking.endDate

                val startTime = booking.startTime
                val endTime = booking.endTime

                // Recurring bookings show a start–end date range, while one-off bookings show only
                // the start date.
                primary = if (recurring) {
                    context.getString(
                        R.string.range_dash_string,
                        DisplayText.dashIfBlank(startDate),
                        DisplayText.dashIfBlank(endDate),
                    )
                } else {
                    DisplayText.dashIfBlank(startDate)
                }

                secondary = if (booking.allDay) {
                    context.getString(R.string.all_day)
                } else {
                    context.getString(
                        R.string.range_dash_string,
                        DisplayText.dashIfBlank(startTime),
                        DisplayText.dashIfBlank(endTime),
                    )
                }
            }
        }

        viewHolder.titleView.text = booking.title
        viewHolder.dateView.text = primary
        viewHolder.timeView.text = secondary

        val venueText = DisplayText.dashIfBlank(booking.facility?.facilityName)
        viewHolder.venueView.text = venueText

        // Only UPCOMING rows show a guest count, and it falls back to 0 when there is no event or
        // no count.
        if (status == BookingStatus.UPCOMING) {
            viewHolder.pendingView.visibility = View.GONE
            viewHolder.rsvpCountView.isVisible = true
            viewHolder.rsvpCountView.text = context.getString(R.string.rsvp, booking.event?.guestCount ?: 0)
        } else {
            viewHolder.rsvpCountView.isVisible = false
            // Approval is checked before payment, so a booking that is pending both shows only the
            // approval notice.
            if (booking.approvalStatus == ApprovalStatus.PENDING) {
                viewHolder.pendingView.isVisible = true
                viewHolder.pendingView.text = context.getString(R.string.pending_approval)
            } else if (booking.paymentStatusEnum == PaymentStatus.PENDING_PAYMENT) {
                viewHolder.pendingView.isVisible = true
                viewHolder.pendingView.text = context.getString(
                    R.string.pending_payment,
                    DisplayText.dashIfBlank(booking.pendingPaymentExpiry),
                )
            } else {
                viewHolder.pendingView.isVisible = false
            }
        }

        // The label text is set on every row, but the badge is visible only for cancelled or
        // rejected bookings.
        viewHolder.stateView.isVisible = when (booking.approvalStatus) {
            ApprovalStatus.CANCELLED,
            ApprovalStatus.REJECTED,
            -> true
            else -> false
        }
        viewHolder.stateView.text = booking.approvalStatus?.label
        viewHolder.typeView.isVisible = recurring

        // A missing upcoming instance counts as not checked in, and the badge appears only on the
        // UPCOMING tab.
        val checkedIn = booking.upcomingBookingInstance?.checkedIn ?: false
        val showCheckedIn = status == BookingStatus.UPCOMING && checkedIn
        viewHolder.checkedInView.isVisible = showCheckedIn

        viewHolder.shareView.apply {
            if (status == BookingStatus.UPCOMING) {
                isVisible = true
                // The icon is disabled when the event has no share URL, while whether it gets a
                // click listener depends separately on isAddVisitorAble.
                isEnabled = booking.event?.shareUrl != null
                // The click listener is cleared when the booking does not allow visitors, so a
                // recycled view does not keep a listener bound to an earlier booking.
                if (booking.event?.isAddVisitorAble == true) {
                    setOnClickListener(BookingShareClickListener(viewHolder, booking))
                } else {
                    setOnClickListener(null)
                }
            } else {
                isVisible = false
            }
        }

        // All four conditions must hold, so a null withSmartControl or a pending payment hides the
        // tag.
        viewHolder.smartControlsView.isVisible = booking.withSmartControl == true &&
                (booking.activityStatus == ActivityStatus.ACTIVE || booking.activityStatus == ActivityStatus.UPCOMING) &&
                booking.approvalStatus == ApprovalStatus.APPROVED &&
                booking.paymentStatusEnum != PaymentStatus.PENDING_PAYMENT


        // A new listener is attached on every bind so that it carries this row's current position
        // and booking.
        viewHolder.itemView.setOnClickListener(
            BookingDetailsClickListener(viewHolder, position, booking)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view: View = layoutInflater.inflate(R.layout.booking_item, parent, false)
        // Every holder from this adapter gets the same status and the same pair of listener
        // fragments.
        return BookingViewHolder(view, status, itemClickListener, shareClickListener)
    }

    class BookingViewHolder(
        itemView: View,
        val status: BookingStatus,
        val itemClickListener: BookingListFragment2,
        val shareClickListener: BookingListFragment2,
    ) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.textViewTitle)
        val shareView: ImageView = itemView.findViewById(R.id.imageViewShare)

        val dateView: TextView = itemView.findViewById(R.id.textViewDate)
        val timeView: TextView = itemView.findViewById(R.id.textViewTime)

        val venueView: TextView = itemView.findViewById(R.id.textViewVenue)

        val rsvpCountView: TextView = itemView.findViewById(R.id.textViewRsvpCount)
        val pendingView: TextView = itemView.findViewById(R.id.textViewPending)

        val stateView: TextView = itemView.findViewById(R.id.textViewState)

        val typeView: TextView = itemView.findViewById(R.id.textViewType)
        val checkedInView: TextView = itemView.findViewById(R.id.textViewCheckedIn)
        val smartControlsView: TextView = itemView.findViewById(R.id.textViewSmartControls)
    }

    companion object {
        /**
         * Rows with equal bookingId are treated as the same item, and areContentsTheSame relies on
         * the equals of BookingDetailsResponse to decide whether to rebind.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BookingDetailsResponse>() {
            override fun areItemsTheSame(
                oldItem: BookingDetailsResponse,
                newItem: BookingDetailsResponse
            ): Boolean {
                return oldItem.bookingId == newItem.bookingId
            }

            override fun areContentsTheSame(
                oldItem: BookingDetailsResponse,
                newItem: BookingDetailsResponse
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
