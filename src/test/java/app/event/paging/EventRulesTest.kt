package app.event.paging

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthRepository
import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.common.model.PagedData
import com.jalletia.one.event.apiservice.EventApiService
import com.jalletia.one.event.constants.ActivityStatus
import com.jalletia.one.event.db.EventInvitationDetailsDatabase
import com.jalletia.one.event.db.EventInvitationDetailsResponseDbEntity
import events.EventInvitationRepository
import events.EventStatusQueryFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import java.lang.reflect.Proxy
import java.util.GregorianCalendar

/**
 * A recurring meeting's occurrences: the upcoming list takes the active ones too, soonest first; the
 * past list takes the cancelled ones too, latest first. The monthly recurrence options are asked for
 * the start date written dd-MM-yyyy.
 */
@RunWith(RobolectricTestRunner::class)
class EventRulesTest {
    private val calls = mutableListOf<List<Any?>>()

    @Test
    fun occurrenceStatusesAndRecurrenceDate() = runBlocking {
        val auth = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthRepository::class.java)) { _, m, _ ->
            when (m.name) { "getLastLoginTime" -> 3L; "getTokenExpiry" -> 5L; else -> null }
        } as AuthRepository
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventApiService::class.java)) { _, m, args ->
            calls += listOf(m.name) + args.dropLast(1)
            Response.success(BackEndResponse(true, PagedData(0, 0, emptyList<Any>())))
        } as EventApiService
        val db = Room.inMemoryDatabaseBuilder(
            ApplicationProvider.getApplicationContext<Context>(), EventInvitationDetailsDatabase::class.java
        ).build()
        val pager = Pager<Int, EventInvitationDetailsResponseDbEntity>(PagingConfig(10)) { error("unused") }
        val repository = EventInvitationRepository(api, auth, db, pager, pager, pager)

        for (status in listOf(ActivityStatus.UPCOMING, ActivityStatus.PAST)) {
            EventStatusQueryFactory(repository, 42L, status).invoke()
                .load(PagingSource.LoadParams.Refresh(null, 30, false))
        }
        assertEquals(listOf("getEventInstances", 3L, 5L, 42L, listOf(ActivityStatus.UPCOMING, ActivityStatus.ACTIVE), 1L, 30L, "bookedDate", "ASC"), calls[0])
        assertEquals(listOf("getEventInstances", 3L, 5L, 42L, listOf(ActivityStatus.PAST, ActivityStatus.CANCELLED), 1L, 30L, "bookedDate", "DESC"), calls[1])

        repository.getEventsByDate(GregorianCalendar(2024, 2, 5).time)
        assertEquals(listOf("getMonthlyRecurrenceOption", 3L, 5L, "05-03-2024"), calls[2])
        db.close()
    }
}
