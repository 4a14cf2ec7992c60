/*
 * Pages bookings of one BookingStatus from FacilityApi for the Paging library. load sends the auth
 * repository's last login time and token expiry with the page number and size, and wraps the items
 * in a Page keyed by 1-based page numbers. It turns any thrown exception into a LoadResult.Error.
 * getRefreshKey works out the restart page from the anchor, and a null key means page 1.
 */
package booking.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.facility.api.FacilityApi
import app.auth2.AuthRepository
import app.log.CoroutineRunner
import com.jalletia.one.facility.constants.BookingStatus
import com.jalletia.one.facility.model.BookingDetailsResponse
import mu.KLogger
import mu.KotlinLogging
import flags.BooleanProvider.Defaults

class BookingPagingSource(
    private val apiService: FacilityApi,
    private val authRepository: AuthRepository,
    private val bookingStatus: BookingStatus
) : PagingSource<Long, BookingDetailsResponse>() {

    private val loadEvents: KLogger = KotlinLogging.logger {}

    /**
     * Uses the page closest to the anchor: its prevKey + 1 if it has one, otherwise its nextKey -
     * 1. So a page with nextKey 5 and no prevKey restarts at 4.
     */
    override fun getRefreshKey(state: PagingState<Long, BookingDetailsResponse>): Long? {
        val anchorPosition = state.anchorPosition
        val result = if (anchorPosition != null) {
            state.closestPageToPosition(anchorPosition.toInt())?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition.toInt())?.nextKey?.minus(1)
        } else null
        loadEvents.debug { "Refresh key: $result" }
        return result
    }

    override suspend fun load(params: PagingSource.LoadParams<Long>): PagingSource.LoadResult<Long, BookingDetailsResponse> {
        val page = params.key ?: 1L
        loadEvents.debug { "Loading page $page" }
        loadEvents.debug { "Load params: $params" }
        val response: PagingSource.LoadResult<Long, BookingDetailsResponse> = try {
            val response = CoroutineRunner.execute {
                // The sort property and order come from the status itself rather than from a fixed
                // field.
                apiService.getBookings(
                    authRepository.getLastLoginTime(),
                    authRepository.getTokenExpiry(),
                    bookingStatus,
                    page,
                    params.loadSize.toLong(),
                    bookingStatus.sortProperties,
                    bookingStatus.sortOrder.value,
                    Defaults.implementation.enabled
                )
            }
            val responseData = response.body()
            val data = responseData?.data
            // The key advances by the number of 10-item pages covered by this load
            val nextKey =
                if (data?.items.isNullOrEmpty()) {
                    null
                } else {
                    page + (params.loadSize / 10)
                }
            // Page 1 has no prevKey, so prepending stops there. A null body or null data still
            // yields an empty Page, not an error.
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
