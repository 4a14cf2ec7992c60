package notifications

import androidx.paging.PagingSource
import app.auth2.AuthRepository
import app.notification.api.NotificationApi
import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.common.model.PagedData
import com.jalletia.one.notifications.model.Notification
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response
import java.io.IOException
import java.lang.reflect.Proxy

/**
 * The inbox pages by 15: the first load of 45 moves from page 1 to page 4; an empty page ends the
 * list; the office-centre endpoint is used once an office centre is known; a failed call is an error
 * page, not a crash.
 */
class NotificationPagingSourceTest {
    private val calls = mutableListOf<String>()
    private var items: List<Notification>? = listOf(Notification(notificationId = 1, subject = "Lift maintenance"))

    private fun source(officeCentreId: Long): NotificationPagingSource {
        val auth = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthRepository::class.java)) { _, m, _ ->
            when (m.name) { "getLastLoginTime" -> officeCentreId; "getTokenExpiry" -> 5L; else -> null }
        } as AuthRepository
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NotificationApi::class.java)) { _, m, args ->
            calls += m.name + args.dropLast(1).joinToString(",", "(", ")")
            val page = items ?: throw IOException("offline")
            Response.success(BackEndResponse(true, PagedData(1, page.size.toLong(), page)))
        } as NotificationApi
        return NotificationPagingSource(api, auth)
    }

    private fun load(source: NotificationPagingSource, key: Long?, size: Int) = runBlocking {
        source.load(PagingSource.LoadParams.Refresh(key, size, false))
    }

    @Test
    fun pageKeysEndpointsAndErrors() {
        val first = load(source(0), null, 45) as PagingSource.LoadResult.Page
        assertNull(first.prevKey)
        assertEquals(4L, first.nextKey)
        assertEquals("getNotifications(5,1,45,createdDate,DESC)", calls.last())

        val office = load(source(3), 4, 15) as PagingSource.LoadResult.Page
        assertEquals(3L, office.prevKey)
        assertEquals(5L, office.nextKey)
        assertEquals("getOfficeNotifications(3,5,4,15,createdDate,DESC)", calls.last())

        items = emptyList()
        assertNull((load(source(3), 5, 15) as PagingSource.LoadResult.Page).nextKey)

        items = null
        assertTrue(load(source(3), 5, 15) is PagingSource.LoadResult.Error)
    }
}
