package app.event.cancellation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Loads the instances of the fragment's event and hands each page to its adapter; run as a
 * coroutine block in the fragment's lifecycle scope.
 *
 * @property fragment the event instance list fragment
 */
class EventInstancesLoader(private val fragment: EventInstanceListFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * Does nothing when the event has no id; collectLatest drops a page still being submitted once
     * newer paging data arrives.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        with(fragment) {
            event.eventId?.let { eventId ->
                eventViewModel
                    .getEventInstances(
                        eventId.toLong(),
                        status
                    )
                    .collectLatest {
                        eventInstancesAdapter.submitData(it)
                    }
            }
        }
    }

}
