package app.event.cancellation

import androidx.paging.r0_2
import androidx.paging.y_2
import kotlinx.coroutines.flow.FlowCollector

class PagingDataCollector(
    private val collector: FlowCollector<r0_2<*>>
) : FlowCollector<y_2<*>> {
    /**
     * Forwards value.a downstream, in order, one for each upstream item.
     */
    override suspend fun emit(value: y_2<*>) {
        collector.emit(value.a)
    }
}
