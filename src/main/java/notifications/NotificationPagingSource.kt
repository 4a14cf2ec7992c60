/*
 * Pages notifications for the Paging library using Long page numbers that start at 1, sorted by
 * createdDate descending. Each load picks the office endpoint when AuthRepository reports a
 * non-zero last login time, and otherwise the plain endpoint. The next key advances in steps of
 * 15-item pages, and getRefreshKey recovers a page number from the page nearest the anchor.
 */
package notifications

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.auth2.AuthRepository
import com.jalletia.one.notifications.model.Notification
import app.log.CoroutineRunner
import app.qr.logging.LongMessageLogger
import app.notification.api.NotificationApi
import mu.KotlinLogging

class NotificationPagingSource(
    private val apiService: NotificationApi,
    private val authRepository: AuthRepository
) : PagingSource<Long, Notification>() {
    private val invalidations = KotlinLogging.logger {}
    /**
     * Uses the anchor page's prevKey + 1, or else its nextKey - 1. A page with prevKey 2 gives 3;
     * the first page, with a null prevKey and nextKey 2, gives 1. Returns null when there is no
     * anchor.
     */
    override fun getRefreshKey(state: PagingState<Long, Notification>): Long? {
        val nextKey = state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: run {
                val anchorNextKey: Long? = state.closestPageToPosition(anchorPosition)?.nextKey
                anchorNextKey?.let {
                    it - 1
                }
            }
        }
        invalidations.debug { "getRefreshKey: key = $nextKey" }
        return nextKey
    }

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, Notification> {
        // A null key, as on the first load, starts at page 1.
        val nextPage = params.key ?: 1
        // A refresh that resumes mid-list asks for exactly 15 items instead of the library's
        // larger initial load size.
        val loadSize = if (params is LoadParams.Refresh && nextPage != 1L) 15 else params.loadSize
        invalidations.debug(LongMessageLogger(nextPage, 1))
        invalidations.debug { "load: params = $params" }
        return try {
            val response = CoroutineRunner.execute {
                // The same last login time is both the selector and the first argument of the
                // office call.
                if(authRepository.getLastLoginTime() != 0L)
                    apiService.getOfficeNotifications(authRepository.getLastLoginTime(), authRepository.getTokenExpiry(), nextPage, loadSize.toLong(), "createdDate", "DESC")
                else
                    apiService.getNotifications(authRepository.getTokenExpiry(), nextPage, loadSize.toLong(), "createdDate", "DESC")
            }
            // A missing body, data or items list counts as empty, which makes nextKey null and
            // ends paging.
            val notifications = response.body()?.data?.items?: emptyList()
            val nextKey =
                if (notifications.isEmpty()) {
                    null
                } else {
                    // Skips the pages this load covered. A loadSize of 45 advances 3 pages, and 15
                    // advances 1.
                    nextPage + (loadSize / 15)
                }
            LoadResult.Page(
                notifications,
                prevKey = if (nextPage == 1L) null else nextPage - 1,
                nextKey = nextKey
            )
        } catch (exception: Exception) {
            // Turns the failure into an error result, so Paging can show an error or retry instead
            // of throwing.
            LoadResult.Error(exception)
        }.also {
            invalidations.debug { "load: result = $it" }
        }
    }
}
