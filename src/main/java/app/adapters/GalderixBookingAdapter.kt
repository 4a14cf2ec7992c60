/*
 * Shows paged Galderix booking instances in a RecyclerView list, using the same
 * InstanceItemBinding row layout as the facility booking list. PagingDataAdapter supplies the
 * items and diffCallback matches them by id. onBindViewHolder writes the date, weekday and time,
 * adds cancellation lines when an item's statusEnum is CANCELLED, and shows a checkbox only when
 * the adapter's status is UPCOMING. The ticks are kept in checkedItems by adapter position. Clicks
 * go to GalderixCheckBoxClickListener and GalderixRowClickListener, built with the position, item,
 * binding, holder and this adapter.
 */
package app.adapters

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.core.format
import app.core.parseDate
import app.databinding.InstanceItemBinding
import mu.KLogger
import mu.KotlinLogging
import app.galderix.ui.GalderixBookingInstanceListFragment
import app.logging2.dashIfBlank
import com.jalletia.one.galderix.constants.GalderixBookingStatus
import com.jalletia.one.galderix.model.GalderixBookingInstanceDetails
import java.util.Locale

internal class GalderixBookingAdapter(
    val onItemClickedListener: GalderixBookingInstanceListFragment,
    val status: GalderixBookingStatus,
    val allDay: Boolean
) : PagingDataAdapter<GalderixBookingInstanceDetails, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * This logger takes its name from the enclosing class and only writes debug lines during
     * binding.
     */
    val clickSubject: KLogger = KotlinLogging.logger {}

    // Checkbox state per adapter position
    val checkedItems = SparseBooleanArray()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = InstanceItemBinding.inflate(inflater, parent)
        return GalderixViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as GalderixViewHolder
        // Paging placeholders come back as null, and for them the whole let block is skipped.
        val content = getItem(position)
        clickSubject.debug { "onBindViewHolder: position=$position, item=$content" }
        content?.let {
            val context = holder.itemView.context

            val binding = holder.binding
            binding.dateText.text = it.bookedDate
            // One allDay flag covers the whole list: either the all-day label for every row, or
            // each item's startTime to endTime through range_dash_string.
            val timeText = if (allDay) {
                context.getString(R.string.all_day)
            } else {
                context.getString(R.string.range_dash_string, it.startTime, it.endTime)
            }
            // bookedDate is parsed with dd MMM yyyy and formatted as EEEE, the full weekday name
            // in the default locale; a failed parse gives null, which orEmpty replaces with an
            // empty string before dashIfBlank.
            binding.timeText.text = context.getString(
                R.string.booking_time_slot2,
                it.bookedDate.parseDate(formatter = "dd MMM yyyy")
                    ?.format("EEEE", Locale.getDefault()).orEmpty().dashIfBlank(),
                timeText
            )

            // Each cancelled field goes through dashIfBlank before being placed into its format
            // string.
            val isCancelledStatus = it.statusEnum == GalderixBookingStatus.CANCELLED
            val cancelledByText = binding.cancelledByText
            val reasonText = binding.reasonText
            if (isCancelledStatus) {
                reasonText.visibility = View.VISIBLE
                reasonText.text = context.getString(
                    R.string.reason_for_cancellation,
                    it.cancelledReason.dashIfBlank()
                )
                cancelledByText.visibility = View.VISIBLE
                cancelledByText.text = context.getString(
                    R.string.cancelled_by_name_date,
                    it.cancelledByUserFullName.dashIfBlank(),
                    it.cancelledDate.dashIfBlank(),
                    it.cancelledTime.dashIfBlank()
                )
            } else {
                // Hiding both lines here matters because a recycled holder may still show them
                // from a cancelled item bound earlier.
                reasonText.visibility = View.GONE
                cancelledByText.visibility = View.GONE
            }

            // The checkbox appears only on the UPCOMING list, decided once per adapter rather than
            // per item.
            val isUpcoming = status == GalderixBookingStatus.UPCOMING
            val checkBox = binding.checkBox
            if (isUpcoming) {
                // Reading the tick back from checkedItems keeps it in step with the position when
                // a holder is reused.
                checkBox.isChecked = checkedItems[position]
                checkBox.visibility = View.VISIBLE
                // The listeners are rebuilt on each bind, so they always hold this bind's position
                // and item.
                checkBox.setOnClickListener(
                    GalderixCheckBoxClickListener(position, it, binding, holder, this)
                )
                holder.itemView.setOnClickListener(
                    GalderixRowClickListener(position, it, binding, holder, this)
                )
            } else {
                checkBox.visibility = View.GONE
            }

        }
    }

    inner class GalderixViewHolder(val binding: InstanceItemBinding) : RecyclerView.ViewHolder(binding.rootView) {
        val clickSubject: KLogger = KotlinLogging.logger {}
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<GalderixBookingInstanceDetails>() {
            override fun areItemsTheSame(
                oldItem: GalderixBookingInstanceDetails,
                newItem: GalderixBookingInstanceDetails
            ): Boolean {
                // Items are matched by id; full equality then tells whether a matched row needs
                // binding again.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: GalderixBookingInstanceDetails,
                newItem: GalderixBookingInstanceDetails
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

}
