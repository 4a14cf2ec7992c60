/*
 * Feeds bookings for one office centre into Paging 3, filtered by the status the source was built
 * with. load asks the API for the page at its key and wraps the items in a LoadResult.Page with
 * the keys before and after it, and it reports any exception as LoadResult.Error. getRefreshKey
 * picks the key to reload around the user's position after the data is invalidated.
 */
package galderix.booking.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.auth2.AuthRepository
import app.galderix.api.GalderixApi
import app.log.CoroutineRunner
import com.jalletia.one.galderix.constants.GalderixBookingStatus
import mu.KotlinLogging

class BookingPagingSource(
    val apiService: GalderixApi,
    val authRepository: AuthRepository,
    private val centreId: Long,
    private val status: GalderixBookingStatus,
) : PagingSource<Long, Any>() {

    private val events = KotlinLogging.logger {}

    /**
     * Takes the page closest to the anchor and steps one past its prevKey or one before its
     * nextKey. A prevKey of 2 gives 3, and with no prevKey a nextKey of 4 also gives 3. With no
     * anchor the result is null.
     */
    override fun getRefreshKey(state: PagingState<Long, Any>): Long? {
        val key = state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
        events.debug { "getRefreshKey: key = $key" }
        return key
    }

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, Any> {
        // The first load has no key, so it starts at page 1.
        val key = params.key ?: 1L
        events.debug { key }
        events.debug { params }
        val result: LoadResult<Long, Any> = try {
            val response = CoroutineRunner.execute {
                apiService.getGalderixBookings(
                    // The centre this source is bound to, for the signed-in user.
                    officeCentreId = centreId,
                    userId = authRepository.getTokenExpiry(),
                    status = if (status == GalderixBookingStatus.UPCOMING) {
                        status
                    } else {
                        null
                    },
                    statusArray = if (status == GalderixBookingStatus.UPCOMING) {
                        null
                    } else {
                        listOf(
                            GalderixBookingStatus.CANCELLED,
                            GalderixBookingStatus.PAST
                        ).joinToString().replace(" ", "")
                    },
                    page = key,
                    pageSize = params.loadSize.toLong(),
                    sortProperties = "bookedDate",
                    sortDirection = "ASC"
                )
            }
            val responseData: List<Any> = response.body()?.data?.items ?: emptyList()
            LoadResult.Page(
                data = responseData,
                prevKey = if (key == 1L) null else key - 1,
                nextKey = if (responseData.isEmpty()) null else {
                    // Next key advances by a tenth of the load size
                    key + (params.loadSize / 10)
                }
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
        events.debug { result }
        return result
    }

}
