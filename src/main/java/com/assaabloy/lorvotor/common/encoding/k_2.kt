package com.assaabloy.lorvotor.common.encoding

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.event.cancellation.EventInstanceListFragment
import app.event.cancellation.EventInstancesLoader
import kotlinx.coroutines.launch

/**
 * Each method casts target to its own type, so target must be the type that method expects.
 * (Its other role, a failure listener of Firebase Database's internal token provider, is left out: that
 * library is not served here and its stand-in has no token provider.)
 */
class k_2(val target: Any) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // Clears fragment and adapter selection, redraws, then reloads events in the lifecycle
        // scope.
        target as EventInstanceListFragment
        target.selectedEvents.clear()
        val n = target.eventInstancesAdapter
        n.checkedStates.clear()
        n.notifyDataSetChanged()
        target.loadJob?.cancel()
        target.loadJob = target.lifecycleScope.launch(block = EventInstancesLoader(target))
    }
}
