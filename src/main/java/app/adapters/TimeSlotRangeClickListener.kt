package app.adapters

import android.view.View

/**
 * A tap on a slot of the facility's time grid. The first tap starts a range at that slot; the next
 * tap on the same or a later slot ends it there, and the range holds only when every slot in it
 * is available. A tap before the start, or any tap once a range is complete, starts a new range.
 * Each change is reported to the adapter's fragment through updateTimeSlots.
 */
class TimeSlotRangeClickListener(
    private val adapter: TimeSlotAdapter2,
    private val item: TimeSlotAdapter2.ItemInfo,
    private val holder: TimeSlotAdapter2.TimeSlotViewHolder,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val items = adapter.items
        val index = items.indexOf(item)
        if (index < 0) return
        val start = adapter.previousSelectedItem
        val startIndex = if (start == null) -1 else items.indexOf(start)
        if (startIndex < 0 || adapter.selectedItem != null || index < startIndex) {
            select(index, index)
            adapter.previousSelectedItem = item
            adapter.selectedItem = null
            report(index, index)
            return
        }
        val range = items.subList(startIndex, index + 1)
        if (range.all { it.timeSlotInfo.available }) {
            select(startIndex, index)
            adapter.selectedItem = item
            report(startIndex, index)
        } else {
            // A range over an unavailable slot is refused: the selection is cleared and the
            // fragment is told of the error.
            select(-1, -1)
            adapter.previousSelectedItem = null
            adapter.selectedItem = null
            adapter.onSelectionRangeChangedListener.updateTimeSlots(null, true, false)
        }
        holder.timeSlotText.isActivated = item.isSelected
    }

    /** Marks the slots from..to (inclusive) selected and every other slot not, then redraws. */
    private fun select(from: Int, to: Int) {
        adapter.items.forEachIndexed { i, slot ->
            val selected = i in from..to
            if (slot.isSelected != selected) {
                slot.isSelected = selected
                slot.isStateChangedProgrammatically = true
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun report(from: Int, to: Int) {
        val items = adapter.items
        val slots = items.subList(from, to + 1).map { it.timeSlotInfo }
        adapter.onSelectionRangeChangedListener.updateTimeSlots(slots, false, from == 0 && to == items.size - 1)
    }
}
