/*
 * Implements LockerRequestDao with Room's low-level APIs: each method builds a statement, binds
 * its arguments by position and either runs it or passes it on. Enums are stored as their constant
 * names through the companion converters, which LockerRequestInsertAdapter also uses when binding
 * rows. Blocking methods check they are not inside a suspending transaction and wrap writes in a
 * transaction; suspending methods go through CoroutinesRoom, which moves the work off the caller's
 * thread. Statements taken from Room's pool or from updateStatement are released in finally
 * blocks.
 */
package app.jalvolor

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDatabase_Impl
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDbEntity
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoRemotePageEntity
import com.jalletia.one.lanlenex.model.LockerRequestStatus
import com.jalletia.one.lanlenex.model.LockerType

class LockerRequestDaoImpl(val database: LockerRequestInfoDatabase_Impl): LockerRequestDao {
    /**
     * Shared precompiled statement reused by deleteMatching, which binds the five filter values
     * and hands it back after each use.
     */
    val updateStatement: DeleteLockerRequestInfoStatement = DeleteLockerRequestInfoStatement(database)
    val insertAdapter: EntityUpsertionAdapter<LockerRequestInfoDbEntity>
    val remoteInsertAdapter: EntityUpsertionAdapter<LockerRequestInfoRemotePageEntity>

    init {
        DeleteRemotePageStatement(database)
        // Upserts try the insert adapter first and, on a uniqueness conflict, update the existing
        // row through the update adapter instead.
        insertAdapter = EntityUpsertionAdapter(
            LockerRequestInsertAdapter(this, database),
            LockerRequestUpdateAdapter(this, database)
        )
        // Same insert-then-update scheme for remote page records.
        remoteInsertAdapter = EntityUpsertionAdapter(
            InsertRemotePageStatement(database),
            UpdateRemotePageStatement(database)
        )
    }

    override fun observeRequests(
        userId: Long,
        officeCentreId: Long,
        type: LockerType,
        status: LockerRequestStatus,
        excludeStatus: LockerRequestStatus
    ): LockerRequestInfoListMapper {
        // Positions 1 to 5 match the placeholders in order; the query is not run here, and the
        // statement and table name go to LockerRequestInfoListMapper unreleased.
        val _stmt = RoomSQLiteQuery.acquire("SELECT * FROM locker_request_info_db_entity WHERE userId = ? AND officeCentreId = ? AND type = ? AND status = ? AND excludeStatus = ?", 5)
        _stmt.bindLong(1, userId)
        _stmt.bindLong(2, officeCentreId)
        // Enums bind as names, e.g. LockerType.AGILE becomes "AGILE", matching what the insert
        // adapter writes.
        val _tmp: String = typeToString(type)
        _stmt.bindString(3, _tmp)
        val _tmp_1: String = statusToString(status)
        _stmt.bindString(4, _tmp_1)
        val _tmp_2: String = statusToString(excludeStatus)
        _stmt.bindString(5, _tmp_2)
        val tables = arrayOf("locker_request_info_db_entity")
        return LockerRequestInfoListMapper(this, _stmt, database, *tables)
    }

    override fun findRequests(
        userId: Long,
        officeCentreId: Long,
        type: LockerType,
        status: LockerRequestStatus,
        excludeStatus: LockerRequestStatus
    ): ArrayList<LockerRequestInfoDbEntity> {
        // Same query and bindings as observeRequests, but run at once on the calling thread.
        val _stmt = RoomSQLiteQuery.acquire("SELECT * FROM locker_request_info_db_entity WHERE userId = ? AND officeCentreId = ? AND type = ? AND status = ? AND excludeStatus = ?", 5)
        _stmt.bindLong(1, userId)
        _stmt.bindLong(2, officeCentreId)
        val _tmp: String = typeToString(type)
        _stmt.bindString(3, _tmp)
        val _tmp_1: String = statusToString(status)
        _stmt.bindString(4, _tmp_1)
        val _tmp_2: String = statusToString(excludeStatus)
        _stmt.bindString(5, _tmp_2)
        // Room check that this blocking read is not made inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        // Runs the query without copying the cursor and without a cancellation signal.
        val _cursor: Cursor = query(database, _stmt, false, null)
        try {
            // Column indexes are looked up once by name and throw if a column is missing, so a
            // schema change fails here rather than reading wrong columns.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
            val _cursorIndexOfOfficeCentreId: Int = getColumnIndexOrThrow(_cursor, "officeCentreId")
            val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
            val _cursorIndexOfExcludeStatus: Int = getColumnIndexOrThrow(_cursor, "excludeStatus")
            val _cursorIndexOfJsonData: Int = getColumnIndexOrThrow(_cursor, "jsonData")
            // Sized to the row count; an empty result gives an empty list.
            val _result: ArrayList<LockerRequestInfoDbEntity> = ArrayList<LockerRequestInfoDbEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: LockerRequestInfoDbEntity
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _tmpUserId: Long
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId)
                val _tmpOfficeCentreId: Long
                _tmpOfficeCentreId = _cursor.getLong(_cursorIndexOfOfficeCentreId)
                val _tmpType: LockerType
                val _tmp_3: String
                _tmp_3 = _cursor.getString(_cursorIndexOfType)
                // A stored name that matches no constant throws IllegalArgumentException, which
                // leaves the loop; the finally block still closes the cursor.
                _tmpType = stringToType(_tmp_3)
                val _tmpStatus: LockerRequestStatus
                val _tmp_4: String
                _tmp_4 = _cursor.getString(_cursorIndexOfStatus)
                _tmpStatus = stringToStatus(_tmp_4)
                val _tmpExcludeStatus: LockerRequestStatus
                val _tmp_5: String
                _tmp_5 = _cursor.getString(_cursorIndexOfExcludeStatus)
                _tmpExcludeStatus = stringToStatus(_tmp_5)
                val _tmpJsonData: String?
                if (_cursor.isNull(_cursorIndexOfJsonData)) {
                    _tmpJsonData = null
                } else {
                    _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData)
                }
                _item = LockerRequestInfoDbEntity(_tmpId, _tmpUserId, _tmpOfficeCentreId, _tmpType, _tmpStatus, _tmpExcludeStatus, _tmpJsonData)
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs on success and on error: closes the cursor and returns the query to Room's
            // pool.
            _cursor.close()
            _stmt.release()
        }
    }

    override fun deleteMatching(
        userId: Long,
        officeCentreId: Long,
        type: LockerType,
        status: LockerRequestStatus,
        excludeStatus: LockerRequestStatus
    ) {
        // Same check as findRequests, done before the shared statement is taken.
        database.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = updateStatement.acquire()
        _stmt.bindLong(1, userId)
        _stmt.bindLong(2, officeCentreId)
        val _tmp: String = typeToString(type)
        _stmt.bindString(3, _tmp)
        val _tmp_1: String = statusToString(status)
        _stmt.bindString(4, _tmp_1)
        val _tmp_2: String = statusToString(excludeStatus)
        _stmt.bindString(5, _tmp_2)
        // The outer finally hands the statement back to updateStatement even when the delete or
        // the transaction throws.
        try {
            database.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                // Marked successful only after the delete ran; if executeUpdateDelete throws,
                // endTransaction rolls the delete back.
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            updateStatement.release(_stmt)
        }
    }

    override fun insertAll(entities: ArrayList<LockerRequestInfoDbEntity>): LongArray {
        database.assertNotSuspendingTransaction()
        // All entities are upserted in one transaction, so an exception on any of them rolls back
        // the ones already written and nothing is returned.
        database.beginTransaction()
        val _result: LongArray
        try {
            // One id per entity in list order; e.g. a list of three gives an array of three.
            _result = insertAdapter.upsertAndReturnIdsArray(entities)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        return _result
    }

    override suspend fun insertRemote(entity: LockerRequestInfoRemotePageEntity) {
        // The true argument runs the callable inside a transaction on Room's dispatcher.
        CoroutinesRoom.execute(database, true, InsertRemotePageCallable(this, entity))
    }

    override suspend fun loadRemotePage(id: String): LockerRequestInfoRemotePageEntity? {
        val _stmt = RoomSQLiteQuery.acquire("SELECT * FROM LockerRequestInfoRemotePageEntity WHERE id = ?", 1)
        _stmt.bindString(1, id)
        // Lets Room cancel the running query if the calling coroutine is cancelled.
        val cancellationSignal = CancellationSignal()
        // Read without a transaction; the callable receives the bound statement.
        return CoroutinesRoom.execute(database, false, cancellationSignal, LoadRemotePageCallable(this, _stmt))
    }

    /**
     * Same query, bindings and execution as loadRemotePage.
     */
    override suspend fun loadRemotePageSuspend(id: String): LockerRequestInfoRemotePageEntity? {
        val _stmt = RoomSQLiteQuery.acquire("SELECT * FROM LockerRequestInfoRemotePageEntity WHERE id = ?", 1)
        _stmt.bindString(1, id)
        val cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, cancellationSignal, LoadRemotePageCallable(this, _stmt))
    }

    /** Converters between the enums and the names stored in the database. */
    companion object {
        /**
         * Each constant maps to its own name; the when is an expression over every constant, so
         * adding one to the enum fails compilation here until it is mapped.
         */
        @JvmStatic
        fun statusToString(status: LockerRequestStatus): String {
            return when (status) {
                LockerRequestStatus.ASSIGNED ->
                    return "ASSIGNED"
                LockerRequestStatus.UNASSIGNED ->
                    return "UNASSIGNED"
                LockerRequestStatus.CANCELLED ->
                    return "CANCELLED"
                LockerRequestStatus.EXPIRED ->
                    return "EXPIRED"
                LockerRequestStatus.IGNORE ->
                    return "IGNORE"
            }
        }

        /**
         * Inverse of statusToString; matching is exact and case-sensitive, so "EXPIRED" gives
         * EXPIRED but "expired" throws IllegalArgumentException.
         */
        @JvmStatic
        fun stringToStatus(value: String): LockerRequestStatus {
            return when (value) {
                "ASSIGNED" ->
                    return LockerRequestStatus.ASSIGNED
                "UNASSIGNED" ->
                    return LockerRequestStatus.UNASSIGNED
                "CANCELLED" ->
                    return LockerRequestStatus.CANCELLED
                "EXPIRED" ->
                    return LockerRequestStatus.EXPIRED
                "IGNORE" ->
                    return LockerRequestStatus.IGNORE
                else ->
                    throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }

        /**
         * Same name mapping as statusToString, for LockerType.
         */
        @JvmStatic
        fun typeToString(type: LockerType): String {
            return when (type) {
                LockerType.PERMANENT ->
                    return "PERMANENT"
                LockerType.AGILE ->
                    return "AGILE"
                LockerType.VISITOR ->
                    return "VISITOR"
                LockerType.IGNORE ->
                    return "IGNORE"
            }
        }

        /**
         * Inverse of typeToString; any other string throws IllegalArgumentException naming the
         * value.
         */
        @JvmStatic
        fun stringToType(value: String): LockerType {
            return when (value) {
                "PERMANENT" ->
                    return LockerType.PERMANENT
                "AGILE" ->
                    return LockerType.AGILE
                "VISITOR" ->
                    return LockerType.VISITOR
                "IGNORE" ->
                    return LockerType.IGNORE
                else ->
                    throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }
    }
}
