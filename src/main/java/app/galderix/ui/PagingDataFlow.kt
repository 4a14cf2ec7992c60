package app.galderix.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts a flow of combined load states into the flow of their refresh states, in order.
 */
class PagingDataFlow(private val source: Flow<CombinedLoadStates>) : Flow<LoadState> {

    class PagingDataCollector(
        private val collector: FlowCollector<LoadState>
    ) : FlowCollector<CombinedLoadStates> {

        override suspend fun emit(value: CombinedLoadStates) {
            collector.emit(value.refresh)
        }
    }

    override suspend fun collect(collector: FlowCollector<LoadState>) {
        // Collection is cold: each collect call starts a fresh collection of source.
        source.collect(PagingDataCollector(collector))
    }
}
