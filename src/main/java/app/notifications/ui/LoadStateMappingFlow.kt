package app.notifications.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Exposes only the refresh state of each upstream combined load state, so collectors see a flow
 * of refresh states.
 */
class LoadStateMappingFlow(private val upstream: Flow<CombinedLoadStates>): Flow<LoadState> {
    override suspend fun collect(collector: FlowCollector<LoadState>) {
        upstream.collect(LoadStateMappingCollector(collector))
    }

    private class LoadStateMappingCollector(
        private val collector: FlowCollector<LoadState>
    ) : FlowCollector<CombinedLoadStates> {
        override suspend fun emit(value: CombinedLoadStates) {
            // Every upstream value is forwarded once, in order; nothing is filtered or
            // deduplicated.
            collector.emit(value.refresh)
        }
    }
}
