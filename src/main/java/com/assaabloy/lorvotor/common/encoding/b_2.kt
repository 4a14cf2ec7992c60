package com.assaabloy.lorvotor.common.encoding

import android.graphics.ColorSpace
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.booking.BookingInstanceListFragment
import app.booking.BookingInstancesCollector
import app.event.cancellation.RecurringEventsFragment
import app.event.cancellation.TabLogMessage
import colorspace.TransferFunction
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

/**
 * One handler class for several callback interfaces; each method casts target to the type it
 * expects, so calling a method whose type target does not have throws ClassCastException.
 * (Its other role, a deferred handler of Firebase Database's internal App Check token provider, is left
 * out: that library is not served here and its stand-in has no token provider.)
 */
class b_2(val target: Any) : SwipeRefreshLayout.OnRefreshListener,
    TransferFunction,
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onRefresh() {
        // Selection is cleared in both the fragment and the adapter before reloading, so no
        // checked rows survive the refresh.
        target as BookingInstanceListFragment
        target.selectedBookings.clear()
        val n = target.bookingInstancesAdapter
        n.checkedItems.clear()
        n.notifyDataSetChanged()
        // The reload runs in the fragment's lifecycle scope, so it is cancelled when that
        // lifecycle ends.
        target.loadJob?.cancel()
        target.loadJob = target.lifecycleScope.launch(block = BookingInstancesCollector(target))
    }

    override fun apply(d: Double): Double {
        target as ColorSpace.Rgb
        return target.getOetf().applyAsDouble(d)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        target as RecurringEventsFragment
        target.lazyViewModel.debug(TabLogMessage(tab, position))
        val m = target.tabTitles
        // position must be a valid index into tabTitles.
        tab.text = m[position]
    }
}
