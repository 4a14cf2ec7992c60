package app.booking

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a flow of combined load states to the refresh load state.
 */
class PagingDataMapper(private val upstream: Flow<CombinedLoadStates>) :
  Flow<LoadState> {

  override suspend fun collect(collector: FlowCollector<LoadState>) {
    // Only the refresh state is forwarded; append and prepend states are dropped, so repeated
    // refresh values are emitted again.
    upstream.collect { loadStates ->
      collector.emit(loadStates.refresh)
    }
  }
}
