/*
 * Binds paged event instances into rows showing the booked date and its weekday, with either the
 * time range or an all-day label. Cancelled instances also show the reason and who cancelled them
 * and when. The status and allDay flags given to the constructor apply to every row. Status
 * UPCOMING adds a checkbox whose state lives in checkedStates by adapter position, and its click
 * listeners receive the position, item, binding, holder and this adapter. Paging diffs rows by
 * instanceId.
 */
package app.adapters

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import mu.KLogger
import mu.KotlinLogging
import app.core.DateFormatter
import app.databinding.InstanceItemBinding
import app.di3.Resources2
import app.event.cancellation.EventInstanceListFragment
import app.logging2.dashIfBlank
import com.jalletia.one.event.constants.ActivityStatus
import com.jalletia.one.event.model.EventInstanceDetails
import java.text.SimpleDateFormat
import java.util.Locale

class EventInstanceAdapter(
    val onItemClickedListener: EventInstanceListFragment,
    val status: ActivityStatus,
    val allDay: Boolean
) : PagingDataAdapter<EventInstanceDetails, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        val diffCallback = EventInstanceDiffCallback()
    }

    val positionRelay: KLogger = KotlinLogging.logger {}

    /**
     * Check flags are keyed by adapter position, not by instanceId. get returns false for any
     * position never set, so rows start unchecked.
     */
    val checkedStates = SparseBooleanArray()

    class EventInstanceDiffCallback : DiffUtil.ItemCallback<EventInstanceDetails>() {
        override fun areContentsTheSame(
            oldItem: EventInstanceDetails,
            newItem: EventInstanceDetails
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: EventInstanceDetails,
            newItem: EventInstanceDetails
        ): Boolean {
            // The same instanceId means the same row, so DiffUtil moves or updates it instead of
            // removing and inserting it. areContentsTheSame then decides through equals whether
            // the row is rebound.
            return oldItem.instanceId == newItem.instanceId
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            InstanceItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return EventInstanceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as EventInstanceViewHolder
        // getItem returns null for placeholders of pages not yet loaded, and such rows skip all
        // the binding below.
        val item = getItem(position)
        val bind = EventBindLambda(position, item)
        positionRelay.debug(bind)
        if (item != null) {
            with(holder) {
                val context = itemView.context
                binding.apply {
                    dateText.text = item.bookedDate
                    val bookedDate = item.bookedDate
                    // an unparseable booked date leaves the weekday empty
                    val date = if (bookedDate != null) {
                        try {
                            SimpleDateFormat("dd MMM yyyy", Locale.US).parse(bookedDate)
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        null
                    }
                    timeText.text = context.getString(
                        Resources2.StringIds.booking_time_slot2,
                        (if (date != null) DateFormatter.format2("EEEE", date, Locale.getDefault()) else "").dashIfBlank(),
                        if (allDay) {
                            context.getString(Resources2.StringIds.all_day)
                        } else {
                            context.getString(
                                Resources2.StringIds.range_dash_string,
                                item.startTime, item.endTime
                            )
                        },
                    )

                    if (item.activityStatus == ActivityStatus.CANCELLED) {
                        reasonText.visibility = View.VISIBLE
                        reasonText.text =
                            context.getString(
                                Resources2.StringIds.reason_for_cancellation,
                                item.cancellationReason.dashIfBlank()
                            )

                        cancelledByText.visibility = View.VISIBLE
                        cancelledByText.text =
                            context.getString(
                                Resources2.StringIds.cancelled_by_name_date,
                                item.cancelledByUserFullName.dashIfBlank(), item.cancelledDate.dashIfBlank(), item.cancelledTime.dashIfBlank()
                            )
                    } else {
                        // These are hidden explicitly because a recycled holder may still show the
                        // reason and cancelled-by lines from a cancelled row.
                        reasonText.visibility = View.GONE
                        cancelledByText.visibility = View.GONE
                    }

                    if (status == ActivityStatus.UPCOMING) {
                        // Restores the stored check state for this position, since a recycled
                        // checkbox keeps whatever state its last row had.
                        checkBox.isChecked = checkedStates.get(position)
                        checkBox.visibility = View.VISIBLE
                        checkBox.setOnClickListener(
                            EventRowClickListener(position, item, binding, holder, this@EventInstanceAdapter)
                        )

                        itemView.setOnClickListener(
                            EventCheckBoxClickListener(position, item, binding, holder, this@EventInstanceAdapter)
                        )
                    } else {
                        // Hidden for every status other than UPCOMING, so those lists offer no
                        // selection.
                        checkBox.visibility = View.GONE
                    }
                }
            }
        }
    }

    inner class EventInstanceViewHolder(
        val binding: InstanceItemBinding
    ) : RecyclerView.ViewHolder(binding.rootView) {

        val lazyValue: KLogger = KotlinLogging.logger {}
    }
}
