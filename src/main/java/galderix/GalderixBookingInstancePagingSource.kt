package galderix

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.auth2.AuthRepository
import app.galderix.api.GalderixApi
import app.log.CoroutineRunner
import com.jalletia.one.galderix.constants.GalderixBookingStatus
import com.jalletia.one.galderix.model.GalderixBookingInstanceDetails
import mu.KotlinLogging

/**
 * Pages the instances of one recurring hot desk booking, with page numbers as keys from 1, in the
 * same way as the booking pages: upcoming instances by status, the others as cancelled or past.
 */
class GalderixBookingInstancePagingSource(
    val apiService: GalderixApi,
    val authRepository: AuthRepository,
    val bookingId: Long,
    val status: GalderixBookingStatus
) : PagingSource<Long, GalderixBookingInstanceDetails>() {

    private val logger = KotlinLogging.logger {}

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, GalderixBookingInstanceDetails> {
        val currentPage = params.key ?: 1L
        logger.debug { "load: position = $currentPage" }
        return try {
            val response = CoroutineRunner.execute {
                apiService.getGalderixBookingInstances(
                    officeCentreId = authRepository.getLastLoginTime(),
                    userId = authRepository.getTokenExpiry(),
                    bookingId = bookingId,
                    status = if (status == GalderixBookingStatus.UPCOMING) status else null,
                    statusArray = if (status == GalderixBookingStatus.UPCOMING) null else
                        listOf(GalderixBookingStatus.CANCELLED, GalderixBookingStatus.PAST)
                            .joinToString().replace(" ", ""),
                    page = currentPage,
                    pageSize = params.loadSize.toLong(),
                    sortProperties = "bookedDate",
                    sortDirection = if (status == GalderixBookingStatus.UPCOMING) "ASC" else "DESC"
                )
            }
            val instances = response.body()?.data?.items ?: emptyList()
            LoadResult.Page(
                data = instances,
                prevKey = if (currentPage == 1L) null else currentPage - 1,
                nextKey = if (instances.isEmpty()) null else currentPage + (params.loadSize / 10)
            )
        } catch (e: Exception) {
            LoadResult.Error<Long, GalderixBookingInstanceDetails>(e)
        }.also { result -> logger.debug { "load: result = $result" } }
    }

    override fun getRefreshKey(state: PagingState<Long, GalderixBookingInstanceDetails>): Long? =
        state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }.also { key -> logger.debug { "getRefreshKey: key = $key" } }
}
