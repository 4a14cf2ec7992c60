/*
 * Shows a fixed list of smart devices as rows with an icon, a name, status text and a switch,
 * keeping per-row UI state beside each device. deviceStates pairs every device with a dimmed flag
 * and a one-shot status override. setDimmed and setStatusOverride change that state and ask for a
 * rebind, and onBindViewHolder turns it into what the row shows. When clickable is false, no
 * listeners are attached and the views are disabled.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.booking.DeviceOpenListener
import app.booking.DeviceToggleListener
import app.databinding.SmartControlItemLightBinding
import app.logging2.DisplayText
import app.logging2.MutableTriple
import app.di3.DrawableResources

import com.jalletia.one.facility.constants.SmartDeviceStatus
import com.jalletia.one.facility.constants.SmartDeviceType
import com.jalletia.one.facility.model.SmartDevice

class SmartDeviceAdapter(
    private val clickable: Boolean,
    items: List<SmartDevice>,
    private val itemClickListener: DeviceOpenListener,
    private val switchClickListener: DeviceToggleListener
) : RecyclerView.Adapter<SmartDeviceAdapter.SmartDeviceViewHolder>() {

    /**
     * Built once from items, so later changes to that list are not seen; second is the dimmed flag
     * and third the status override, and each entry starts undimmed with no override.
     */
    private val deviceStates = items.map { MutableTriple(it, false, null as Boolean?) }.toMutableList()

    /**
     * position must lie within deviceStates or the index throws; notifyItemChanged makes the row
     * rebind with the new flag.
     */
    fun setDimmed(position: Int, value: Boolean) {
        deviceStates[position].second = value
        notifyItemChanged(position)
    }

    /**
     * Example: setStatusOverride(2, false) rebinds row 2 showing OFF. That bind then clears the
     * override, so the next bind reads the device's own status again.
     */
    fun setStatusOverride(position: Int, value: Boolean) {
        deviceStates[position].third = value
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return deviceStates.size
    }

    override fun onBindViewHolder(holder: SmartDeviceViewHolder, position: Int) {
        val (device, dimmed, overriddenStatus) = deviceStates[position]
        val lastKnownStatusOverride = overriddenStatus

        // An override wins over the device data. With no override, a missing data object gives a
        // null status, which shows as the dash placeholder and an inactive switch.
        val status = when (lastKnownStatusOverride) {
            true -> SmartDeviceStatus.ON
            false -> SmartDeviceStatus.OFF
            null -> device.getDataObject()?.deviceStatusObject
        }

        holder.itemContainer.isClickable = clickable
        // Dimmer switches get the bulb icon, and every other device type gets the toggle icon.
        holder.icon.setImageResource(
            if (device.getDeviceTypeObject() == SmartDeviceType.DIMMER_SWITCH) DrawableResources.light_bulb else DrawableResources.toggle_switch
        )
        holder.icon.isEnabled = clickable
        holder.nameText.text = DisplayText.dashIfBlank(device.name)
        holder.nameText.isEnabled = clickable
        holder.stateText.text = DisplayText.dashIfBlank(status?.name)
        holder.stateText.isEnabled = clickable
        holder.switchView.isActivated = status == SmartDeviceStatus.ON
        holder.switchView.isEnabled = clickable
        // A dimmed row fades the switch to half opacity and shows the progress bar, marking a
        // pending change.
        holder.switchView.alpha = if (dimmed) 0.5f else 1f
        holder.progressBar.visibility = if (dimmed) View.VISIBLE else View.GONE

        // All holders of one adapter share the same clickable value, so a recycled holder never
        // carries listeners that this branch would need to remove.
        if (clickable) {
            holder.itemView.setOnClickListener(
                SmartDeviceClickListener(holder, position, device)
            )
            holder.switchView.setOnClickListener(
                SmartDeviceActionClickListener(holder, position, device)
            )
        }

        // The status override only applies to a single bind
        deviceStates[position].third = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartDeviceViewHolder {
        val binding = SmartControlItemLightBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SmartDeviceViewHolder(
            binding,
            clickable,
            itemClickListener,
            switchClickListener
        )
    }

    class SmartDeviceViewHolder(
        binding: SmartControlItemLightBinding,
        val clickable: Boolean,
        val itemClickListener: DeviceOpenListener,
        val switchClickListener: DeviceToggleListener
    ) : RecyclerView.ViewHolder(binding.root) {
        val itemContainer: ConstraintLayout = binding.itemContainer
        val icon: ImageView = binding.imageViewIcon
        val nameText: TextView = binding.textViewName
        val stateText: TextView = binding.textViewState
        val switchView: ImageView = binding.imageViewSwitch
        val progressBar: ProgressBar = binding.progress
    }
}
