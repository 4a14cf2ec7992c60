/*
 * Pages a facility's activity bookings from FacilityApi for the Paging library, filtered by the
 * given activity statuses and sorted on bookedDate. load sends the auth repository's last login
 * time and token expiry with the page number and size, wraps the returned items in a Page keyed by
 * 1-based page numbers, and turns any thrown exception into a LoadResult.Error instead of
 * throwing. getRefreshKey picks where to restart after invalidation, and load falls back to page 1
 * when no key is given.
 */
package booking.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.facility.api.FacilityApi
import app.auth2.AuthRepository
import app.log.CoroutineRunner
import com.jalletia.one.common.constants.SortOrder
import com.jalletia.one.event.constants.ActivityStatus
import com.jalletia.one.facility.constants.BookingStatus
import mu.KLogger
import mu.KotlinLogging
import flags.BooleanProvider.Defaults

class ActivityBookingPagingSource(
    private val apiService: FacilityApi,
    private val authRepository: AuthRepository,
    private val facilityId: Long,
    private val bookingStatus: BookingStatus,
    private val activityStatuses: List<ActivityStatus>
) : PagingSource<Long, Any>() {

    private val loadEvents: KLogger = KotlinLogging.logger {}

    /**
     * Restarts from the page closest to the anchor: its prevKey plus one, or else its nextKey
     * minus one, so a page with prevKey 3 gives refresh key 4. With no anchor the key is null, and
     * load then starts at page 1.
     */
    override fun getRefreshKey(state: PagingState<Long, Any>): Long? {
        val anchorPosition = state.anchorPosition
        val result = if (anchorPosition != null) {
            state.closestPageToPosition(anchorPosition.toInt())?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition.toInt())?.nextKey?.minus(1)
        } else null
        loadEvents.debug { "Refresh key: $result" }
        return result
    }

    override suspend fun load(params: PagingSource.LoadParams<Long>): PagingSource.LoadResult<Long, Any> {
        val page = params.key ?: 1L
        loadEvents.debug { "Loading page $page" }
        loadEvents.debug { "Load params: $params" }

        val response: PagingSource.LoadResult<Long, Any> = try {
            val response = CoroutineRunner.execute {
                // Past bookings come newest first (descending); every other status comes oldest
                // first.
                apiService.getActivityBookings(
                    authRepository.getLastLoginTime(),
                    authRepository.getTokenExpiry(),
                    facilityId,
                    activityStatuses,
                    page,
                    params.loadSize.toLong(),
                    "bookedDate",
                    if (bookingStatus == BookingStatus.PAST) SortOrder.DESCENDING.value else SortOrder.ASCENDING.value,
                    Defaults.implementation.enabled,
                )
            }
            val responseData = response.body()
            val data = responseData?.data
            // The key advances by the number of 10-item pages covered by this load
            val nextKey =
                if (data?.items.isNullOrEmpty()) {
                    // An empty or missing item list gives no next key, which stops appending.
                    null
                } else {
                    // A load of 30 items from page 1 gives next key 4, because 30 / 10 = 3 pages
                    // were covered.
                    page + (params.loadSize / 10)
                }
            PagingSource.LoadResult.Page(
                data = data?.items ?: emptyList(),
                prevKey = if (page == 1L) null else page - 1,
                nextKey = nextKey
            )
        } catch (exception: Exception) {
            PagingSource.LoadResult.Error(exception)
        }
        loadEvents.debug { "Load result: $response" }
        return response
    }
}
