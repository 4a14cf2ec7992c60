/*
 * Room DAO for locker requests and their remote page records. The three queries on
 * locker_request_info_db_entity share one filter: a row matches only when all five columns equal
 * the arguments, so excludeStatus is compared as a stored column, not excluded. observeRequests
 * returns a mapper object instead of running the query, findRequests and deleteMatching run
 * blocking, and the upserts insert or update by key.
 */
package app.jalvolor

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDbEntity
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoRemotePageEntity
import com.jalletia.one.lanlenex.model.LockerRequestStatus
import com.jalletia.one.lanlenex.model.LockerType

@Dao
interface LockerRequestDao {

    @Query("SELECT * FROM locker_request_info_db_entity WHERE userId = :userId AND officeCentreId = :officeCentreId AND type = :type AND status = :status AND excludeStatus = :excludeStatus")
    fun observeRequests(
        userId: Long,
        officeCentreId: Long,
        type: LockerType,
        status: LockerRequestStatus,
        excludeStatus: LockerRequestStatus
    ): LockerRequestInfoListMapper

    @Query("SELECT * FROM locker_request_info_db_entity WHERE userId = :userId AND officeCentreId = :officeCentreId AND type = :type AND status = :status AND excludeStatus = :excludeStatus")
    fun findRequests(
        userId: Long,
        officeCentreId: Long,
        type: LockerType,
        status: LockerRequestStatus,
        excludeStatus: LockerRequestStatus
    ): ArrayList<LockerRequestInfoDbEntity>

    @Query("DELETE FROM locker_request_info_db_entity WHERE userId = :userId AND officeCentreId = :officeCentreId AND type = :type AND status = :status AND excludeStatus = :excludeStatus")
    fun deleteMatching(
        userId: Long,
        officeCentreId: Long,
        type: LockerType,
        status: LockerRequestStatus,
        excludeStatus: LockerRequestStatus
    )

    /**
     * Returns one row id per entity, in list order.
     */
    @Upsert
    fun insertAll(entities: ArrayList<LockerRequestInfoDbEntity>): LongArray

    /**
     * Suspending upsert of a single remote page record, read back by id with loadRemotePage.
     */
    @Upsert
    suspend fun insertRemote(entity: LockerRequestInfoRemotePageEntity)

    /**
     * Returns null when no record has this id; the next method runs the same query.
     */
    @Query("SELECT * FROM LockerRequestInfoRemotePageEntity WHERE id = :id")
    suspend fun loadRemotePage(id: String): LockerRequestInfoRemotePageEntity?

    @Query("SELECT * FROM LockerRequestInfoRemotePageEntity WHERE id = :id")
    suspend fun loadRemotePageSuspend(id: String): LockerRequestInfoRemotePageEntity?
}
