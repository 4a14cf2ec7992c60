package app.norderio

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDbEntity
import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoRemotePageEntity
import com.jalletia.one.lanlenex.model.NordeRioStatus

/**
 * Room DAO of the locker feedback database: feedback rows and the last remote page loaded per
 * status.
 */
@Dao
interface NordeRioRepository {

    @Upsert
    fun replaceAll(entities: List<LockerRequestFeedbackInfoDbEntity>)

    @Query("SELECT * FROM LockerRequestFeedbackInfoRemotePageEntity WHERE status = :status")
    suspend fun findRemotePage(status: NordeRioStatus?): LockerRequestFeedbackInfoRemotePageEntity?

    @Upsert
    suspend fun upsertRemotePage(entity: LockerRequestFeedbackInfoRemotePageEntity)

    @Query("DELETE FROM locker_request_feedback_info_db_entity WHERE userId = :userId AND officeCentreId = :officeCentreId AND status = :status")
    fun updateStatus(userId: Long, officeCentreId: Long, status: NordeRioStatus?)

    @Query("SELECT * FROM locker_request_feedback_info_db_entity WHERE userId = :userId AND officeCentreId = :officeCentreId AND status = :status")
    fun observeFeedback(userId: Long, officeCentreId: Long, status: NordeRioStatus?): FeedbackEntityListQuery
}
