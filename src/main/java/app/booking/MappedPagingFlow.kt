package app.booking

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps combined paging load states to their refresh state. */
class MappedPagingFlow(private val source: Flow<CombinedLoadStates>) : Flow<LoadState> {
    /**
     * Only the refresh state is forwarded; append and prepend states are discarded.
     */
    override suspend fun collect(collector: FlowCollector<LoadState>) = source.collect { collector.emit(it.refresh) }
}
