package app.event.cancellation

import app.logging2.eventReloadNeeded
import com.jalletia.one.event.apiservice.EventApiService
import com.jalletia.one.event.constants.EventType
import kotlinx.coroutines.flow.collectLatest

/**
 * Loads past events from the API using pagination.
 *
 * @property fragment The `PastEventsFragment` this loader is associated with.
 */
internal class PastEventsLoader(private val fragment: PastEventsFragment) {
    /**
     * Fetches past events and collects the paged result.
     * Clears the event reload flag before loading.
     */
    suspend fun load() {
        with(fragment) {
            // The reload flag is cleared before fetching, so a reload requested while this load
            // runs is not lost.
            cacheViewModel.eventReloadNeeded = false
            eventViewModel
                .getPagedEvents(
                    EventApiService.EventPath.USERS,
                    authViewModel.repository.getTokenExpiry(),
                    EventType.PAST
                )
                .collectLatest {
                    eventsAdapter.submitData(it)
                }
        }
    }

}
