package galderix

import androidx.paging.PagingSource
import app.auth2.AuthRepository
import app.galderix.api.GalderixApi
import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.common.model.PagedData
import com.jalletia.one.galderix.constants.GalderixBookingStatus
import galderix.booking.paging.GalderixBookingPagingSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * The two hot-desk booking tabs: Upcoming asks for status UPCOMING, History for the cancelled and
 * past bookings together, each for the signed-in user in the current office centre.
 */
class HotDeskBookingRulesTest {
    private val calls = mutableListOf<List<Any?>>()
    private val auth = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthRepository::class.java)) { _, m, _ ->
        when (m.name) { "getLastLoginTime" -> 3L; "getTokenExpiry" -> 5L; else -> null }
    } as AuthRepository

    private inline fun <reified T> recorder(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m: Method, args ->
            calls += listOf(m.name) + args.dropLast(1)
            Response.success(BackEndResponse(true, PagedData(0, 0, emptyList<Any>())))
        } as T

    private fun loadFirstPage(source: PagingSource<Long, *>) = runBlocking {
        source.load(PagingSource.LoadParams.Refresh(null, 30, false))
    }

    @Test
    fun upcomingAndPastListsAskForTheirStatuses() {
        val galderix = recorder<GalderixApi>()
        loadFirstPage(GalderixBookingPagingSource(galderix, auth, GalderixBookingStatus.UPCOMING))
        loadFirstPage(GalderixBookingPagingSource(galderix, auth, GalderixBookingStatus.PAST))
        assertEquals(listOf("getGalderixBookings", 3L, 5L, GalderixBookingStatus.UPCOMING, null, 1L, 30L, "upcomingBookingInstance.bookedDate", "ASC"), calls[0])
        assertEquals(listOf("getGalderixBookings", 3L, 5L, null, "CANCELLED,PAST", 1L, 30L, "upcomingBookingInstance.bookedDate", "ASC"), calls[1])
    }
}
