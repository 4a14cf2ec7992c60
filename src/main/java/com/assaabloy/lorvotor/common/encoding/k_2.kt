package com.assaabloy.lorvotor.common.encoding

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.event.cancellation.EventInstanceListFragment
import app.event.cancellation.EventInstancesLoader
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.database.core.TokenProvider
import kotlinx.coroutines.launch

/**
 * Each method casts target to its own type, so target must be the type that method expects.
 */
class k_2(val target: Any) : OnFailureListener,
        SwipeRefreshLayout.OnRefreshListener {

    override fun onFailure(e: Exception) {
        AndroidAuthTokenProvider.f(target as TokenProvider.GetTokenCompletionListener, e)
    }

    override fun onRefresh() {
        // Clears fragment and adapter selection, redraws, then reloads events in the lifecycle
        // scope.
        target as EventInstanceListFragment
        target.selectedEvents.clear()
        val n = target.eventInstancesAdapter
        n.checkedStates.clear()
        n.notifyDataSetChanged()
        target.lifecycleScope.launch(block = EventInstancesLoader(target, null))
    }
}
