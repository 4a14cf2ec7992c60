package app.event.cancellation

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

class PagingDataCollector(
    private val collector: FlowCollector<LoadState>
) : FlowCollector<CombinedLoadStates> {
    /**
     * Forwards value.refresh downstream, in order, one for each upstream item.
     */
    override suspend fun emit(value: CombinedLoadStates) {
        collector.emit(value.refresh)
    }
}
