/*
 * Handles AM/PM taps on the clock-input side of the interval time picker, or passes taps in the
 * tutorial pager on to the adapter's item listener. Each public constructor fixes the type code
 * that selects the branch.
 */
package app.ui

import android.view.View
import android.widget.TextView
import app.functions.TutorialDialogFragment
import com.jalletia.one.viewxt.TimePicker

class AmPmClickListener private constructor(val type: Int, val target: Any): View.OnClickListener {

    constructor(target: TimePicker.IntervalTimePickerLayout): this(0, target)

    /**
     * Only the adapter is kept as the target; position, view and actions are not stored.
     */
    constructor(entry: TutorialDialogFragment.TutorialPagerAdapter, position: Int, view: TextView, actions: TutorialDialogFragment): this(1, entry)

    override fun onClick(v: View) {
        when (type) {
            0 -> with(target as TimePicker.IntervalTimePickerLayout) {
                clockInputAmPmViews.forEach { it.isActivated = false }
                v.isActivated = true
                // The value comes from the view's tag, not its text, and a missing tag gives an
                // empty string.
                val value = (v as? TextView)?.tag?.toString() ?: ""
                selectedAmPm = value
            }
            else -> {
                (target as TutorialDialogFragment.TutorialPagerAdapter).onItemClickListener.onItemClick()
            }
        }
    }

}
