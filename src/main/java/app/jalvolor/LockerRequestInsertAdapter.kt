/*
 * Binds a LockerRequestInfoDbEntity into a plain INSERT for the upsertion adapter in
 * LockerRequestDaoImpl; a uniqueness conflict raised by this insert is what makes that adapter
 * fall back to an update.
 */
package app.jalvolor

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDatabase_Impl
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDbEntity

class LockerRequestInsertAdapter(
    val owner: LockerRequestDaoImpl,
    database: LockerRequestInfoDatabase_Impl,
) : EntityInsertionAdapter<LockerRequestInfoDbEntity>(database) {

    override fun createQuery(): String =
        "INSERT INTO `locker_request_info_db_entity` (`id`,`userId`,`officeCentreId`,`type`,`status`,`excludeStatus`,`jsonData`) VALUES (?,?,?,?,?,?,?)"

    /**
     * Positions 1 to 7 follow the column list in createQuery; type and both statuses are stored as
     * names through the DAO's converters.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: LockerRequestInfoDbEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.userId)
        statement.bindLong(3, entity.officeCentreId)
        val _tmp: String = LockerRequestDaoImpl.typeToString(entity.type)
        statement.bindString(4, _tmp)
        val _tmp_1: String = LockerRequestDaoImpl.statusToString(entity.status)
        statement.bindString(5, _tmp_1)
        val _tmp_2: String = LockerRequestDaoImpl.statusToString(entity.excludeStatus)
        statement.bindString(6, _tmp_2)
        // A null jsonData is bound as SQL NULL.
        if (entity.jsonData == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, entity.jsonData)
        }
    }
}
