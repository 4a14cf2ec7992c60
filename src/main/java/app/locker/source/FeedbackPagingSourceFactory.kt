package app.locker.source

import androidx.paging.PagingSource
import app.auth2.AuthRepository
import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDatabase
import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDbEntity
import com.jalletia.one.lanlenex.model.NordeRioStatus

/**
 * Builds the Room paging source of the cached locker feedbacks with one status for the current
 * user and office centre.
 */
class FeedbackPagingSourceFactory(
    val database: LockerRequestFeedbackInfoDatabase,
    val authRepository: AuthRepository,
    val status: NordeRioStatus,
) : () -> PagingSource<Int, LockerRequestFeedbackInfoDbEntity> {
    override fun invoke(): PagingSource<Int, LockerRequestFeedbackInfoDbEntity> =
        database.getFeedbackDao().observeFeedback(
            authRepository.getTokenExpiry(), authRepository.getLastLoginTime(), status
        )
}
