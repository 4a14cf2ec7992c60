/*
 * Pages the booked instances of one event from the remote API for the Paging library, keyed by a
 * Long page number that starts at 1. load reads the last login time and token expiry from the auth
 * repository, requests one page sorted by booked date, and wraps the items in a Page, or any
 * thrown exception in an Error. getRefreshKey derives a restart key from the page nearest the
 * anchor position.
 */
package app.event.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.auth2.AuthRepository
import com.jalletia.one.event.apiservice.EventApiService
import com.jalletia.one.event.constants.ActivityStatus
import com.jalletia.one.event.model.EventInstanceDetails
import mu.KLogger
import mu.KotlinLogging
import app.log.CoroutineRunner

class BookedEventsPagingSource(
    private val apiService: EventApiService,
    private val authRepository: AuthRepository,
    private val eventId: Long,
    private val activityStatuses: List<ActivityStatus>,
) : PagingSource<Long, EventInstanceDetails>() {

    private val logger: KLogger = KotlinLogging.logger {}

    override fun getRefreshKey(state: PagingState<Long, EventInstanceDetails>): Long? {
        return state.anchorPosition?.let {
            // If the nearest page has prevKey 3, the refresh key is 4; if it is the first page
            // (prevKey null) with nextKey 2, the key is 1.
            state.closestPageToPosition(it)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(it)?.nextKey?.minus(1)
        }.also { key -> logger.debug { key } }
    }

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, EventInstanceDetails> {
        // The initial load has no key, so it asks for page 1.
        val page = params.key ?: 1L
        logger.debug { "Current Page: $page" }
        logger.debug { "Page Size: ${params.loadSize}" }
        val loadResult: LoadResult<Long, EventInstanceDetails> = try {
            val response = CoroutineRunner.runBlocking {
                val lastLoginTime = authRepository.getLastLoginTime()
                val tokenExpiry = authRepository.getTokenExpiry()
                apiService.getEventInstances(
                    lastLoginTime, tokenExpiry, eventId, activityStatuses,
                    page, params.loadSize.toLong(), "bookedDate", if (activityStatuses.any {
                        it in listOf(ActivityStatus.ACTIVE, ActivityStatus.UPCOMING)
                    }) "ASC" else "DESC"
                )
            }
            LoadResult.Page(
                data = response.body()?.data?.items ?: emptyList(),
                prevKey = if (page == 1L) null else page - 1,
                // The next key advances by a tenth of the requested load size
                nextKey = if (response.body()?.data?.items.isNullOrEmpty()) null else page + (params.loadSize / 10)
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
        logger.debug { loadResult }
        return loadResult
    }
}
