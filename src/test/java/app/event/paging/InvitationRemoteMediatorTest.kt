package app.event.paging

import android.content.Context
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthRepository
import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.common.model.PagedData
import com.jalletia.one.event.apiservice.EventApiService
import com.jalletia.one.event.db.EventInvitationDetailsDatabase
import com.jalletia.one.event.db.EventInvitationDetailsResponseDbEntity
import com.jalletia.one.event.model.EventInvitationDetailsResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import java.lang.reflect.Proxy

/**
 * The visitor-invitation lists cache each search status in Room: a refresh starts again at page 1 and
 * replaces only that status's rows, an append asks for the page after the one stored for the status.
 */
@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
class InvitationRemoteMediatorTest {
    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Context>(), EventInvitationDetailsDatabase::class.java
    ).allowMainThreadQueries().build()
    private val requestedPages = mutableListOf<Long>()
    private var nextItems = listOf<EventInvitationDetailsResponse>()

    private val auth = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthRepository::class.java)) { _, m, _ ->
        when (m.name) { "getOfficeCentreUuid" -> "oc-uuid"; "getUserUuid" -> "user-uuid"; else -> null }
    } as AuthRepository
    private val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventApiService::class.java)) { _, m, args ->
        check(m.name == "getEventsByUuid") { m.name }
        assertEquals(listOf("oc-uuid", "user-uuid"), args.take(2))
        requestedPages += args[2] as Long
        Response.success(BackEndResponse(true, PagedData(1, nextItems.size.toLong(), nextItems)))
    } as EventApiService

    @After
    fun close() = db.close()

    private fun mediator(status: String) =
        InvitationRemoteMediator(db, api, auth, status, "ASC", listOf("fromDate", "fromTime"))

    private fun state(vararg loaded: EventInvitationDetailsResponseDbEntity) = PagingState<Int, EventInvitationDetailsResponseDbEntity>(
        listOf(PagingSource.LoadResult.Page(loaded.toList(), null, null)), null, PagingConfig(10), 0
    )

    private fun cached(status: String): List<EventInvitationDetailsResponseDbEntity> = runBlocking {
        val page = db.getDao().observeByStatus("user-uuid", "oc-uuid", status)
            .load(PagingSource.LoadParams.Refresh(null, 50, false)) as PagingSource.LoadResult.Page
        page.data
    }

    @Test
    fun refreshReplacesOnlyItsStatusAndAppendContinuesFromTheStoredPage() = runBlocking {
        nextItems = listOf(EventInvitationDetailsResponse(eventId = 7, uuid = "a"), EventInvitationDetailsResponse(eventId = 8, uuid = "b"))
        val upcoming = mediator("UPCOMING")
        val first = upcoming.load(LoadType.REFRESH, state())
        assertTrue(first is RemoteMediator.MediatorResult.Success && !first.endOfPaginationReached)
        assertEquals(listOf("7-a", "8-b"), cached("UPCOMING").map { it.id })

        nextItems = listOf(EventInvitationDetailsResponse(eventId = 3, uuid = "h"))
        mediator("HISTORY").load(LoadType.REFRESH, state())
        nextItems = listOf(EventInvitationDetailsResponse(eventId = 9, uuid = "c"))
        upcoming.load(LoadType.APPEND, state(*cached("UPCOMING").toTypedArray()))
        assertEquals(listOf(1L, 1L, 2L), requestedPages)
        assertEquals(listOf("7-a", "8-b", "9-c"), cached("UPCOMING").map { it.id })

        // A new refresh of UPCOMING starts from page 1 and drops its old rows, not HISTORY's.
        nextItems = emptyList()
        val last = upcoming.load(LoadType.REFRESH, state())
        assertTrue(last is RemoteMediator.MediatorResult.Success && last.endOfPaginationReached)
        assertEquals(1L, requestedPages.last())
        assertTrue(cached("UPCOMING").isEmpty())
        assertEquals(listOf("3-h"), cached("HISTORY").map { it.id })
    }
}
