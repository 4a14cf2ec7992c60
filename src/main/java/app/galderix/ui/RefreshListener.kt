/*
 * On pull-to-refresh, clears the fragment's selected instances and the adapter's checked items and
 * redraws the list. It then fetches the booking instance list in a coroutine on the fragment's
 * lifecycle scope.
 */
package app.galderix.ui

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch

internal class RefreshListener(
    private val fragment: GalderixBookingInstanceListFragment
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        this.fragment.selectedInstances.clear()
        val adapter = this.fragment.bookingInstancesAdapter
        adapter.checkedItems.clear()
        adapter.notifyDataSetChanged()
        this.fragment.lifecycleScope.launch {
            this@RefreshListener.fragment.fetchBookingInstanceList()
        }
    }
}
