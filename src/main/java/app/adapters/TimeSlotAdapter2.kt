/*
 * Shows time slots as selectable RecyclerView rows, wrapping each TimeSlotInfo in an ItemInfo with
 * its selection flags. Each bind renders the from and to times and disables slots that are not
 * available. It sets the activated state from ItemInfo.isSelected and attaches a
 * TimeSlotRangeClickListener holding the adapter, the item and the holder. Stable ids are simply
 * row positions.
 */
package app.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.booking.FacilityDetailsFragment
import app.di3.Resources2
import com.jalletia.one.facility.model.TimeSlotInfo

class TimeSlotAdapter2(
    list: List<TimeSlotInfo>,
    val onSelectionRangeChangedListener: FacilityDetailsFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stores previously selected from-to time slot range
     */
    var previousSelectedItem: ItemInfo? = null

    /**
     * Stores currently selected from-to time slot range
     */
    var selectedItem: ItemInfo? = null

    /**
     * One ItemInfo per slot, in the order of the constructor list.
     */
    val items: ArrayList<ItemInfo>

    /**
     * Resources.getSystem() gives only framework resources, not the app's own.
     */
    val resources: Resources by lazy { Resources.getSystem() }

    /**
     * A nested class rather than inner, so it holds no adapter reference. It finds the text view
     * by id.
     */
    class TimeSlotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timeSlotText: TextView = itemView.findViewById(Resources2.ViewIds.timeSlot)
    }

    init {
        items = ArrayList(list.size)
        for (timeSlot in list) {
            items.add(ItemInfo(timeSlotInfo = timeSlot))
        }
        // Stable ids need getItemId to be overridden. Here an id is the position, so an id stays
        // with its item only while the list is not reordered.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(Resources2.LayoutIds.timeslot_item, parent, false)
        return TimeSlotViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TimeSlotViewHolder
        val item = items[position]
        val timeSlotInfo = item.timeSlotInfo
        val timeSlotText = holder.itemView.context.getString(
            Resources2.StringIds.time_slot_range,
            timeSlotInfo.fromTime,
            timeSlotInfo.toTime,
        )

        val timeSlot = holder.timeSlotText
        timeSlot.text = timeSlotText
        timeSlot.isEnabled = timeSlotInfo.available
        timeSlot.setOnClickListener(TimeSlotRangeClickListener(this, item, holder))

        // Every bind shows the item's selection, so a recycled view drops the state of the slot it
        // showed before.
        timeSlot.isActivated = item.isSelected
        // The flag holds only until the item's next bind, which clears it.
        if (item.isStateChangedProgrammatically) {
            item.isStateChangedProgrammatically = false
        }
    }

    /**
     * A data class, so equality and hashCode include the mutable flags. Two ItemInfo values stop
     * being equal once one of their flags changes.
     */
    data class ItemInfo(
        var isSelected: Boolean = false,
        var isStateChangedProgrammatically: Boolean = false,
        val timeSlotInfo: TimeSlotInfo,
    )
}
