/*
 * Feeds Paging 3 with galderix bookings, one page per load. load treats a null key as page 1,
 * fetches through CoroutineRunner and turns the body's items into a Page, and any exception
 * becomes LoadResult.Error. getRefreshKey derives a page key from the anchor page's neighbours,
 * and every result and key is debug-logged.
 */
package galderix.booking.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import app.auth2.AuthRepository
import app.galderix.api.GalderixApi
import mu.KotlinLogging
import app.log.CoroutineRunner

import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.common.model.PagedData
import com.jalletia.one.galderix.constants.GalderixBookingStatus
import com.jalletia.one.galderix.model.GalderixBookingDetails

import retrofit2.Response

/**
 * Hot desk booking paging source that converts API responses to Paging 3
 *
 * This adapter fetches data from the galderix API and converts it to the format
 * expected by Paging 3 library
 */
class GalderixBookingPagingSource(
  val apiService: GalderixApi,
  val authRepository: AuthRepository,
  val status: GalderixBookingStatus
) : PagingSource<Long, GalderixBookingDetails>() {

  /**
   * This KotlinLogging logger carries the debug output of load and getRefreshKey.
   */
  val stateFlow = KotlinLogging.logger {}

  override suspend fun load(params: LoadParams<Long>): LoadResult<Long, GalderixBookingDetails> {
    // Keys are 1-based page numbers, and the initial load carries no key.
    val currentPage = params.key ?: 1L

    stateFlow.debug(LoadPositionLog(currentPage))
    stateFlow.debug { "load: params = $params" }

    return try {
      val response: Response<BackEndResponse<PagedData<GalderixBookingDetails>>> =
        CoroutineRunner.execute { upcomingBookings(currentPage, params) }

      val responseBody = response.body()
      // A null body, which Retrofit returns for an unsuccessful status, or missing data gives an
      // empty page instead of an error, and that empty page also ends paging through nextKey.
      val bookings = responseBody?.data?.items ?: emptyList()

      // nextKey steps by loadSize / 10: with loadSize 30, page 2 leads to page 5, and with
      // loadSize 10 it leads to page 3.
      LoadResult.Page(
        data = bookings,
        prevKey = if (currentPage == 1L) null else currentPage - 1,
        nextKey = if (bookings.isEmpty()) null else currentPage + (params.loadSize / 10)
      )
    } catch (e: Exception) {
      LoadResult.Error<Long, GalderixBookingDetails>(e)
    }.also { result ->
      stateFlow.debug { "load: result = $result" }
    }
  }

  override fun getRefreshKey(state: PagingState<Long, GalderixBookingDetails>): Long? {
    return state.anchorPosition?.let { anchorPosition ->
      val anchorPage = state.closestPageToPosition(anchorPosition)
      // prevKey + 1 is preferred over nextKey - 1, so an anchor page with prevKey 3 gives 4. The
      // result is null when there is no anchor position or no page near it.
      anchorPage?.prevKey?.let { prevKey ->
        prevKey + 1
      } ?: anchorPage?.nextKey?.let { nextKey ->
        nextKey - 1
      }
    }.also { key ->
      stateFlow.debug { "getRefreshKey: key = $key" }
    }
  }
}
