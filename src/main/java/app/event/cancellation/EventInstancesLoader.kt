package app.event.cancellation

import kotlinx.coroutines.flow.collectLatest

/**
 * 이벤트 인스턴스 목록을 불러와 어댑터에 전달한다.
 *
 * @property fragment 이벤트 인스턴스 목록 프래그먼트
 */
internal class EventInstancesLoader(private val fragment: EventInstanceListFragment) {
    /**
     * Does nothing when the event has no id; collectLatest drops a page still being submitted once
     * newer paging data arrives.
     */
    suspend fun load() {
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
