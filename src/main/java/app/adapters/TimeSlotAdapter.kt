package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.IndexedConsumer
import com.jalletia.one.facility.model.FacilityTimeSlotInfo

/**
 * The facilities that match a time slot search, one row each (name, then floor and category).
 * Tapping a row hands its position and entry to [listener], which opens the facility's slots.
 */
class TimeSlotAdapter(
    private val facilities: List<FacilityTimeSlotInfo>,
    val listener: IndexedConsumer<Any>,
) : RecyclerView.Adapter<TimeSlotAdapter.FacilityViewHolder>() {

    class FacilityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(android.R.id.text1)
        val detailText: TextView = itemView.findViewById(android.R.id.text2)
    }

    override fun getItemCount(): Int = facilities.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacilityViewHolder =
        FacilityViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

    override fun onBindViewHolder(holder: FacilityViewHolder, position: Int) {
        val entry = facilities[position]
        val facility = entry.facility
        holder.nameText.text = facility?.facilityName
        holder.detailText.text = listOfNotNull(
            facility?.facilityFloorDisplayName,
            facility?.facilityCategory?.categoryName,
        ).filter { it.isNotBlank() }.joinToString(" · ")
        // A facility reported as unavailable for the whole search is shown dimmed but can still
        // be opened, since some of its slots may be free.
        holder.itemView.alpha = if (entry.available == false) 0.5f else 1f
        holder.itemView.setOnClickListener(TimeSlotClickListener(this, position, entry))
    }
}
