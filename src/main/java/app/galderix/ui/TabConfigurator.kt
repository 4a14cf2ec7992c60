package app.galderix.ui

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Configures tabs with their titles and logs each configured tab.
 */
class TabConfigurator(val fragment: GalderixListFragment) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val f = fragment
        f.lazyLogger.debug(TabSelectedLog(tab, position))
        // The position indexes tabTitles directly, so there must be one title per tab or this
        // throws.
        tab.text = f.tabTitles[position]
    }
}
