/*
 * Names each tab from the owner's tabTitles by position after logging the tab, so the titles
 * follow the pager order.
 */
package app.galderix.ui

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabTitleConfigurator(
    val owner: RecurringBookingsFragment,
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        owner.eventBus.debug(TabLogger(tab, position))
        tab.text = owner.tabTitles[position]
    }
}
