package app.event.cancellation

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts an upstream flow of combined load states to the flow of their refresh states.
 */
class PagingDataFlow(
    private val upstream: Flow<CombinedLoadStates>
) : Flow<LoadState> {
    /**
     * Cold: each collect call starts a fresh upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<LoadState>) {
        upstream.collect(PagingDataCollector(collector))
    }
}
