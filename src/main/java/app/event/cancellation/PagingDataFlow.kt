package app.event.cancellation

import androidx.paging.r0_2
import androidx.paging.y_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts an upstream flow by mapping each y_2 item to its a field on collection.
 */
class PagingDataFlow(
    private val upstream: Flow<y_2<*>>
) : Flow<r0_2<*>> {
    /**
     * Cold: each collect call starts a fresh upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<r0_2<*>>) {
        upstream.collect(PagingDataCollector(collector))
    }
}
