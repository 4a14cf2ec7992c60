package app.jalvolor

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDatabase_Impl
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDbEntity

/**
 * Update half of the upsert: rewrites the row whose id matches the entity.
 */
class LockerRequestUpdateAdapter(
    val owner: LockerRequestDaoImpl,
    database: LockerRequestInfoDatabase_Impl,
) : EntityDeletionOrUpdateAdapter<LockerRequestInfoDbEntity>(database) {

    override fun createQuery(): String =
        "UPDATE `locker_request_info_db_entity` SET `id` = ?,`userId` = ?,`officeCentreId` = ?,`type` = ?,`status` = ?,`excludeStatus` = ?,`jsonData` = ? WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: LockerRequestInfoDbEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.userId)
        statement.bindLong(3, entity.officeCentreId)
        statement.bindString(4, LockerRequestDaoImpl.typeToString(entity.type))
        statement.bindString(5, LockerRequestDaoImpl.statusToString(entity.status))
        statement.bindString(6, LockerRequestDaoImpl.statusToString(entity.excludeStatus))
        if (entity.jsonData == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, entity.jsonData)
        }
        statement.bindLong(8, entity.id)
    }
}
