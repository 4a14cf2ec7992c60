package app.galderix.ui

import androidx.paging.LoadState
import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps [source] and forwards the refresh [LoadState] of each upstream emission.
 */
class PagingStateFlow(
    val source: Flow<CombinedLoadStates>,
) : Flow<LoadState> {

    /**
     * Collecting this flow collects the source, so each upstream value yields exactly one
     * LoadState.
     */
    override suspend fun collect(collector: FlowCollector<LoadState>) {
        source.collect(PagingStateCollector(collector))
    }

    class PagingStateCollector(
        val collector: FlowCollector<LoadState>,
    ) : FlowCollector<CombinedLoadStates> {
        /**
         * Forwards only the refresh state of each upstream value; the rest of it is dropped.
         */
        override suspend fun emit(value: CombinedLoadStates) {
            collector.emit(value.refresh)
        }
    }
}
