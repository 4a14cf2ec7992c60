/*
 * Names each tab from the host's tabTitles at that tab's position and logs each call; position
 * must lie within tabTitles.
 */
package app.booking

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabTitleConfigurator(private val host: BookingListFragment) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val log = SetupTabsLog(tab, position)
        this.host.messageBus.debug(log)
        tab.setText(this.host.tabTitles[position])
    }
}
