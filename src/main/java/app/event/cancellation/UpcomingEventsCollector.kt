package app.event.cancellation

import app.logging2.eventReloadNeeded
import com.jalletia.one.event.apiservice.EventApiService
import com.jalletia.one.event.constants.EventType
import kotlinx.coroutines.flow.collectLatest

/**
 * Coroutine-side collector for [UpcomingEventsFragment].
 *
 * @property screen the upcoming-events fragment that receives the flow items.
 */
class UpcomingEventsCollector(private val screen: UpcomingEventsFragment) {
    /**
     * Resets the pending reload trigger to false, subscribes to the paged-events
     * flow for the current user, and submits every emitted page to the events adapter.
     */
    suspend fun collect() {
        // Cleared before subscribing, so a reload request raised while this collection runs stays
        // pending rather than being wiped afterwards.
        screen.cacheViewModelProvider.eventReloadNeeded = false
        val flow = screen.eventViewModelProvider.getPagedEvents(
            EventApiService.EventPath.USERS,
            screen.authViewModelProvider.repository.getTokenExpiry(),
            EventType.UPCOMING
        )
        // collectLatest cancels a still-running submitData when a newer page arrives, so only the
        // latest paging data reaches the adapter.
        flow.collectLatest {
            screen.eventAdapter.submitData(it)
        }
    }
}
