package app.galderix.ui

import androidx.paging.LoadState
import androidx.paging.y_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps [source] and forwards the [LoadState] held in each upstream emission.
 */
class PagingStateFlow(
    val source: Flow<y_2>,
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
    ) : FlowCollector<y_2> {
        /**
         * Forwards only the field a of each upstream value; the rest of it is dropped.
         */
        override suspend fun emit(value: y_2) {
            collector.emit(value.a)
        }
    }
}
