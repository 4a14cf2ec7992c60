package app.jalvolor

import app.support.EventChannel
import app.support.LazyFactory
import com.jalletia.one.lanlenex.model.LockerRequestStatus
import com.jalletia.one.lanlenex.model.LockerType

object LockerRequestResolver {
    private val requestCache: EventChannel = LazyFactory.create {}

    @JvmStatic
    suspend fun resolveRequestId(
        lockerRequestDao: LockerRequestDao,
        type: LockerType?,
        status: LockerRequestStatus?,
        excludeStatus: LockerRequestStatus?
    ): Long {
        // A null argument appears as the text null in the key, so each combination of nulls maps
        // to its own page row.
        val cacheKey = "$type-$status-$excludeStatus"
        val remote = lockerRequestDao.loadRemotePage(id = cacheKey)
        requestCache.send { "Remote page: $remote" }
        // With no stored page row, paging starts from zero.
        return remote?.page ?: 0L
    }
}
