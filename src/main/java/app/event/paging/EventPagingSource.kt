package app.event.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

import app.auth2.AuthRepository
import app.log.CoroutineRunner

import com.jalletia.one.event.apiservice.EventApiService
import com.jalletia.one.event.apiservice.EventApiService.EventPath
import com.jalletia.one.event.constants.EventType

import com.jalletia.one.event.model.EventDetailsResponse
import mu.KLogger
import mu.KotlinLogging

/**
 * A PagingSource implementation for handling paginated event data.
 *
 * @property apiService The service to fetch event data from the API.
 * @property authRepository Repository for authentication-related operations.
 * @property eventPath Path information for event-related API calls.
 * @property eventId Identifier for a specific event.
 * @property type The type of event to retrieve.
 */
class EventPagingSource(
    private val apiService: EventApiService,
    private val authRepository: AuthRepository,
    private val eventPath: EventPath,
    private val eventId: Long,
    private val type: EventType
) : PagingSource<Long, EventDetailsResponse>() {

    // Channel that receives messages about refresh keys, load parameters and results.
    private val loadStates: KLogger = KotlinLogging.logger {}

    /**
     * Provides the key for state restoration after invalidation.
     * Attempts to find the closest page with a valid next or previous key.
     *
     * @param state The current paging state containing positional information.
     * @return The key for the best page to restore, or null if none is found.
     */
    override fun getRefreshKey(state: PagingState<Long, EventDetailsResponse>): Long? {
        // Returns null when there is no anchor position yet, so the next load falls back to the
        // first page.
        return state.anchorPosition
            ?.let { anchorPosition ->
                val closestPage = state.closestPageToPosition(anchorPosition)
                // Try fetching the previous key + 1, or the next key - 1.
                closestPage?.prevKey?.plus(1) ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
            }.also {
                // The chosen key is reported even when it is null.
                loadStates.debug { "getRefreshKey: key = $it" }
            }
    }

    /**
     * Loads a page of event data based on the provided parameters.
     *
     * @param params The parameters for loading a page, including the page key.
     * @return A LoadResult containing the loaded page or an error.
     */
    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, EventDetailsResponse> {
        // A null key means the initial load, which starts at page 1; prevKey below is null only
        // for page 1.
        val page = params.key ?: 1
        // Both messages go out before the request, so a load that throws is still reported.
        loadStates.debug(LoadPositionDebug(page))
        loadStates.debug { "load: params = $params" }

        // Any exception thrown by the request or by reading the body becomes a LoadResult.Error
        // instead of escaping load, and it is still sent to the channel below.
        return try {
            // Fetch event data from the API through the coroutine runner.
            val response = CoroutineRunner {
                // The "from" literal is passed as a fixed argument; page and loadSize are sent as
                // Long values.
                apiService.getEvents(
                    authRepository.getLastLoginTime(),
                    eventPath.path,
                    eventId,
                    type.isFuture,
                    page,
                    params.loadSize.toLong(),
                    "from",
                    type.sortDirection
                )
            }

            // Safely extract items from the response or use an empty list if unavailable.
            val data = response.body()?.data?.items.orEmpty()

            // Calculate the next page key based on the requested load size.
            val nextKey = data.run {
                // The key advances by loadSize / 10 pages rather than by one, e.g. loadSize 30 on
                // page 2 gives nextKey 5. An empty page ends forward paging.
                if (isEmpty()) null else page + (params.loadSize / 10)
            }

            // Calculate the previous page key if the current page is not the first one.
            val prevKey = if (page != 1L) page.minus(1) else null

            // Return the successfully loaded page.
            LoadResult.Page(data, prevKey, nextKey)
        } catch (e: Exception) {
            // Catch and return any errors that occur during loading.
            LoadResult.Error(e)
        }.also {
            // Send the result to the channel.
            loadStates.debug { "load: result = $it" }
        }
    }
}
