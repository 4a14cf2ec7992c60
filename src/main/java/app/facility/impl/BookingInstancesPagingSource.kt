package app.facility.impl

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.auth2.AuthRepository
import app.facility.api.FacilityApi
import com.jalletia.one.facility.constants.BookingStatus
import com.jalletia.one.facility.model.BookingInstanceDetails
import flags.BooleanProvider
import mu.KotlinLogging

/**
 * Pages through the sessions of one recurring booking with the given status, numbered from page 1,
 * in the same way [booking.paging.BookingPagingSource] pages the bookings.
 */
class BookingInstancesPagingSource(
    private val bookingId: Long,
    private val apiService: FacilityApi,
    private val authRepository: AuthRepository,
    private val status: BookingStatus,
) : PagingSource<Long, BookingInstanceDetails>() {

    private val loadEvents = KotlinLogging.logger {}

    override fun getRefreshKey(state: PagingState<Long, BookingInstanceDetails>): Long? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition)
        return page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, BookingInstanceDetails> {
        val page = params.key ?: 1L
        loadEvents.debug { "Loading instances of booking $bookingId, page $page" }
        return try {
            val response = apiService.getBookingInstances(
                authRepository.getLastLoginTime(),
                authRepository.getTokenExpiry(),
                bookingId,
                status,
                page,
                params.loadSize.toLong(),
                status.sortProperties,
                status.sortOrder.value,
                BooleanProvider.implementation.enabled
            )
            if (!response.isSuccessful) throw IllegalStateException("Failed to load booking instances (${response.code()})")
            val items = response.body()?.data?.items.orEmpty()
            LoadResult.Page(
                data = items,
                prevKey = if (page == 1L) null else page - 1,
                // A load covers loadSize/10 server pages of 10 items, as for the bookings.
                nextKey = if (items.isEmpty()) null else page + (params.loadSize / 10)
            )
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }
}
