/*
 * Looks up the stored page number for a filter combination, returning 0 when none is stored.
 */
package app.jalvolor

import mu.KLogger
import mu.KotlinLogging
import com.jalletia.one.lanlenex.model.LockerRequestStatus
import com.jalletia.one.lanlenex.model.LockerType

object LockerRequestResolver {
    val requestCache: KLogger = KotlinLogging.logger {}

    @JvmStatic
    suspend fun resolveRequestId(
        lockerRequestDao: LockerRequestDao,
        type: LockerType?,
        status: LockerRequestStatus?,
        excludeStatus: LockerRequestStatus?
    ): Long {
        // Nulls render as "null", e.g. AGILE, null and IGNORE give the id "AGILE-null-IGNORE".
        val cacheKey = "$type-$status-$excludeStatus"
        val remote = lockerRequestDao.loadRemotePage(id = cacheKey)
        requestCache.debug { "Remote page: $remote" }
        return remote?.page ?: 0L
    }
}
