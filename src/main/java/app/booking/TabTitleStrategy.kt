package app.booking

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Sets each tab's title from the host's tab titles. */
class TabTitleStrategy(
    private val host: BookingTabsFragment,
) : TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Position indexes tabTitles directly, so the list must hold a title for every tab.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        host.logger.debug(TabLog(tab, position))
        tab.setText(host.tabTitles[position])
    }
}
