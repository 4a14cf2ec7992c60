package app.event.cancellation

import com.google.android.material.tabs.TabLayout

/**
 * Log message of a tab of the recurring-events pager being configured: its position.
 */
class TabLogMessage(@Suppress("unused") private val tab: TabLayout.Tab, private val position: Int) : () -> Any? {
    override fun invoke(): Any? = "Configured tab $position"
}
