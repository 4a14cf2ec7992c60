/*
 * Binds a paged list of event responses into rows of one of two layouts, past or upcoming. The
 * adapter's type picks the layout once for the whole list, not per item. Paging supplies items
 * through getItem, and DiffUtil matches them by eventId. onBindViewHolder fills the title, dates,
 * times and venue through the shared formatters in the holder's companion, then attaches click
 * listeners built from the holder, the position and the event. The listener given at construction
 * is cast to AnalyticsBaseFragment here and in each holder, so it has to be one, and upcoming rows
 * also need a non-null share listener.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil

import app.callback.IndexedConsumer
import app.databinding.PastEventItemBinding
import app.databinding.UpcomingEventItemBinding
import app.event.cancellation.UpcomingEventsFragment
import app.log.DateUtils
import app.logging2.DisplayText
import app.notifications.ui.NotificationClickListener
import app.di3.StringIds
import app.ui.callbacks.AnalyticsBaseFragment

import com.jalletia.one.event.constants.EventType
import com.jalletia.one.event.model.EventDetailsResponse

class EventDetailsAdapter(
    val type: EventType,
    private val onItemClickedListener: IndexedConsumer<EventDetailsResponse>,
    val shareClickListener: UpcomingEventsFragment?
) : PagingDataAdapter<EventDetailsResponse, EventDetailsAdapter.EventViewHolder>(eventDiffCallback) {

    /**
     * The cast runs at construction and throws ClassCastException if the listener is not an
     * AnalyticsBaseFragment.
     */
    private val itemClickListener = onItemClickedListener as AnalyticsBaseFragment

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet; binding then stops, so a
        // recycled row keeps the text of the event it showed before.
        val event = getItem(position) ?: return

        when (holder) {
            is EventViewHolder.PastEventViewHolder -> {
                val binding = holder.binding
                val context = holder.itemView.context
                binding.textViewEventTitle.text = DisplayText.dashIfBlank(event.eventTitle)
                binding.textViewDate.text = EventViewHolder.formatDateRange(event, context)
                binding.textViewTime.text = EventViewHolder.formatTimeRange(event, context)
                binding.textViewVenue.text = event.venue
                // A null isCanceled counts as not cancelled, so the label shows only for an
                // explicit true; isRecurring below follows the same rule.
                binding.textViewCancelled.visibility = if (event.isCanceled == true)
                    View.VISIBLE else View.GONE
                binding.textViewType.visibility = if (event.isRecurring == true)
                    View.VISIBLE else View.GONE
                holder.itemView.setOnClickListener(
                    EventDetailsClickListener(holder, position, event)
                )
            }

            is EventViewHolder.UpcomingEventViewHolder -> {
                val binding = holder.binding
                val context = holder.itemView.context
                binding.textViewEventTitle.text = DisplayText.dashIfBlank(event.eventTitle)
                binding.textViewDate.text = EventViewHolder.formatDateRange(event, context)
                binding.textViewTime.text = EventViewHolder.formatTimeRange(event, context)
                binding.textViewVenue.text = event.venue
                // The guest count is passed as the format argument of the rsvp string resource.
                binding.textViewVisitorCount.text = context.getString(
                        StringIds.rsvp,
                    event.guestCount
                )
                binding.textViewType.visibility = if (event.isRecurring == true)
                    View.VISIBLE else View.GONE
                // The share icon is hidden unless isAddVisitorAble is true, but its listener is
                // attached either way.
                binding.imageViewShare.visibility = if (event.isAddVisitorAble == true)
                    View.VISIBLE else View.GONE
                binding.imageViewShare.setOnClickListener(
                    NotificationClickListener(holder, event, 1)
                )
                holder.itemView.setOnClickListener(
                    EventDetailsActionClickListener(holder, position, event)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        // viewType is ignored, so every row gets the holder that matches the adapter's type: PAST
        // gives past rows and any other type gives upcoming ones. For upcoming rows the !! throws
        // when shareClickListener is null.
        return when (type) {
            EventType.PAST -> EventViewHolder.PastEventViewHolder(
                PastEventItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onItemClickedListener
            )

            else -> EventViewHolder.UpcomingEventViewHolder(
                UpcomingEventItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                onItemClickedListener,
                shareClickListener!!
            )
        }
    }

    /**
     * Sealed, so the when in onBindViewHolder covers both subclasses without an else branch.
     */
    sealed class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        companion object {
            fun formatDateRange(event: EventDetailsResponse, context: Context): String {
                // Shows a range unless both dates exist and fall on the same day. For example, a
                // start and end on the same day print only startDateString, while a missing
                // endDate prints both strings joined by the range format.
                return if (
                    event.startDate == null || event.endDate == null ||
                    !DateUtils.isSameDay(event.startDate!!, event.endDate!!)
                ) {
                    context.getString(
                        StringIds.range_dash_string,
                        event.startDateString,
                        event.endDateString
                    )
                } else {
                    event.startDateString
                }
            }

            fun formatTimeRange(event: EventDetailsResponse, context: Context): String {
                // A null allDay counts as false and yields the start-to-end time range.
                return if (event.allDay ?: false) {
                    context.getString(StringIds.all_day)
                } else {
                    context.getString(
                        StringIds.range_dash_string,
                        event.startTimeString,
                        event.endTimeString
                    )
                }
            }
        }

        class PastEventViewHolder(
            val binding: PastEventItemBinding,
            onItemClickedListener: IndexedConsumer<EventDetailsResponse>
        ) : EventViewHolder(binding.root) {

            val itemClickListener = onItemClickedListener as AnalyticsBaseFragment
        }

        class UpcomingEventViewHolder(
            val binding: UpcomingEventItemBinding,
            onItemClickedListener: IndexedConsumer<EventDetailsResponse>,
            val shareClickListener: UpcomingEventsFragment
        ) : EventViewHolder(binding.root) {

            val itemClickListener = onItemClickedListener as AnalyticsBaseFragment
        }
    }

    companion object {
        /**
         * areContentsTheSame compares whole items with ==, while areItemsTheSame compares only eventId, so two
         * items with the same eventId but different fields pass the second and fail the first.
         */
        private val eventDiffCallback = object : DiffUtil.ItemCallback<EventDetailsResponse>() {

            override fun areContentsTheSame(
                oldItem: EventDetailsResponse,
                newItem: EventDetailsResponse
            ): Boolean {
                return oldItem == newItem
            }

            // DiffUtil calls this first and calls areContentsTheSame only for pairs it accepts. A
            // false from that second check rebinds the row in place instead of removing and
            // inserting it.
            override fun areItemsTheSame(
                oldItem: EventDetailsResponse,
                newItem: EventDetailsResponse
            ): Boolean {
                return oldItem.eventId == newItem.eventId
            }
        }
    }
}
