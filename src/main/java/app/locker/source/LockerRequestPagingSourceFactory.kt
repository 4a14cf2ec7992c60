package app.locker.source

import androidx.paging.PagingSource
import app.auth2.AuthRepository
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDatabase
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDbEntity
import com.jalletia.one.lanlenex.model.LockerRequestStatus
import com.jalletia.one.lanlenex.model.LockerType

/**
 * Builds the Room paging source of the cached locker requests of one type, status and excluded
 * status for the current user and office centre.
 */
class LockerRequestPagingSourceFactory(
    val database: LockerRequestInfoDatabase,
    val authRepository: AuthRepository,
    val type: LockerType,
    val status: LockerRequestStatus,
    val excludeStatus: LockerRequestStatus,
) : () -> PagingSource<Int, LockerRequestInfoDbEntity> {
    override fun invoke(): PagingSource<Int, LockerRequestInfoDbEntity> =
        database.requestInfoDao().observeRequests(
            authRepository.getTokenExpiry(), authRepository.getLastLoginTime(), type, status, excludeStatus
        )
}
