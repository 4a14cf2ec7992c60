package app.splash

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView

/** Ignores reselection of the already selected bottom navigation item. */
class NavigationReselectListener : NavigationBarView.OnItemReselectedListener {
    /**
     * Returning Unit means a reselect does nothing, so the current screen isn't rebuilt.
     */
    override fun onNavigationItemReselected(item: MenuItem) = Unit
}
