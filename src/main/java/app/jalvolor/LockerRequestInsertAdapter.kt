package app.jalvolor

import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDatabase_Impl
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDbEntity

class LockerRequestInsertAdapter(
    val owner: LockerRequestDaoImpl,
    database: LockerRequestInfoDatabase_Impl,
) : q5.i_2<LockerRequestInfoDbEntity>(database) {

    /**
     * Column order here sets the bind indexes used below, from 1 to 7.
     */
    override fun b(): String =
        "INSERT INTO `locker_request_info_db_entity` (`id`,`userId`,`officeCentreId`,`type`,`status`,`excludeStatus`,`jsonData`) VALUES (?,?,?,?,?,?,?)"

    override fun d(statement: x5.f_2, entity: LockerRequestInfoDbEntity) {
        statement.D(1, entity.id)
        statement.D(2, entity.userId)
        statement.D(3, entity.officeCentreId)
        val _tmp: String = LockerRequestDaoImpl.typeToString(entity.type)
        statement.v(4, _tmp)
        val _tmp_1: String = LockerRequestDaoImpl.statusToString(entity.status)
        statement.v(5, _tmp_1)
        val _tmp_2: String = LockerRequestDaoImpl.statusToString(entity.excludeStatus)
        statement.v(6, _tmp_2)
        // A null JSON value is bound as SQL NULL rather than as text.
        if (entity.jsonData == null) {
            statement.L(7)
        } else {
            statement.v(7, entity.jsonData)
        }
    }
}
