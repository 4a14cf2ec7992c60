/*
 * Lists floors in a RecyclerView, pairing each floor with a checked flag that starts false.
 * setItemChecked changes one flag and asks for a rebind. A checked row shows a progress bar, and
 * the row of the selected floor shows a check image only while it is not checked. Binding also
 * records where the selected floor sits and attaches a SolnoRixClickListener holding the adapter,
 * position and floor.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.callback.IndexedConsumer
import app.databinding.FloorItemBinding
import app.di3.Resources2
import app.logging2.MutablePair
import app.logging2.dashIfBlank
import com.jalletia.one.config.model.SolnoRix

class FloorAdapter(
    var selectedFloorId: Long?,
    floors: List<SolnoRix>,
    val onItemClickedListener: IndexedConsumer<SolnoRix>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Same order as the constructor list. The second value of each pair is the row's checked flag,
     * which drives its progress bar.
     */
    val floors: MutableList<MutablePair<SolnoRix, Boolean>>
    /**
     * Set only when the selected floor's row is bound, so it stays 0 until that row has been bound
     * at least once.
     */
    var selectedPosition = 0

    init {
        this.floors = ArrayList(floors.size)
        for (floor in floors) {
            this.floors.add(
                MutablePair(floor, false),
            )
        }
    }

    /**
     * The position must be inside floors. notifyItemChanged makes onBindViewHolder run again, so
     * the progress bar and check image follow the new flag.
     */
    fun setItemChecked(position: Int, isChecked: Boolean) {
        floors[position].second = isChecked
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return floors.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = FloorItemBinding.inflate(inflater, parent, false)
        return FloorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FloorViewHolder
        val floorInfo = floors[position]
        val (floor, isChecked) = floorInfo
        holder.progressBar.visibility = if (isChecked) View.VISIBLE else View.GONE
        val floorId = floor.id
        val checkImage = holder.checkImage
        // A null selectedFloorId matches no row, so no check image is shown.
        if (selectedFloorId != null && floorId == selectedFloorId) {
            selectedPosition = position
            // While the row is busy the check is made INVISIBLE rather than GONE, so the row keeps
            // its layout space.
            checkImage.visibility = if (isChecked) View.INVISIBLE else View.VISIBLE
        } else {
            checkImage.visibility = View.INVISIBLE
        }
        // The floor name is formatted into the floor_name string resource.
        val floorName = holder.context
            .getString(Resources2.StringIds.floor_name, floor.name.dashIfBlank())
        holder.floorNameText.text = floorName
        holder.itemView.setOnClickListener(SolnoRixClickListener(this, position, floor))
    }

    inner class FloorViewHolder(binding: FloorItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val context: Context = binding.root.context
        val progressBar: ProgressBar = binding.progress
        val checkImage: ImageView = binding.imageViewCheck
        val floorNameText = binding.textViewFloor
    }
}
