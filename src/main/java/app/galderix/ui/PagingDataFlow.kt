package app.galderix.ui

import androidx.paging.r0_2
import androidx.paging.y_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts a flow of y_2 into a flow of r0_2 by emitting each element's a field, in order.
 */
class PagingDataFlow(private val source: Flow<y_2>) : Flow<r0_2> {

    class PagingDataCollector(
        private val collector: FlowCollector<r0_2>
    ) : FlowCollector<y_2> {

        override suspend fun emit(value: y_2) {
            collector.emit(value.a)
        }
    }

    override suspend fun collect(collector: FlowCollector<r0_2>) {
        // Collection is cold: each collect call starts a fresh collection of source.
        source.collect(PagingDataCollector(collector))
    }
}
