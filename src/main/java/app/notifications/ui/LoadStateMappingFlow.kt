package app.notifications.ui

import androidx.paging.r0_2
import androidx.paging.y_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Exposes only the `a` part of each upstream `y_2` value, so collectors see a flow of `r0_2`
 * states.
 */
class LoadStateMappingFlow(private val upstream: Flow<y_2>): Flow<r0_2> {
    override suspend fun collect(collector: FlowCollector<r0_2>) {
        upstream.collect(LoadStateMappingCollector(collector))
    }

    private class LoadStateMappingCollector(
        private val collector: FlowCollector<r0_2>
    ) : FlowCollector<y_2> {
        override suspend fun emit(value: y_2) {
            // Every upstream value is forwarded once, in order; nothing is filtered or
            // deduplicated.
            collector.emit(value.a)
        }
    }
}
