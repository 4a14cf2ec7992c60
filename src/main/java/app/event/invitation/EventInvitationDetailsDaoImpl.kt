/*
 * Implements the invitation DAO over a Room database handle, building its write adapters once in
 * the constructor and reusing them for every call. Blocking methods run their own begin, commit
 * and end transaction sequence, while suspend methods hand a callable to CoroutinesRoom.execute.
 * Reads bind their string arguments into pooled RoomSQLiteQuery statements, and the status query
 * returns a mapper holding the bound statement.
 */
package app.event.invitation

import android.os.CancellationSignal
import com.jalletia.one.event.db.EventInvitationDetailsDatabase_Impl
import com.jalletia.one.event.db.EventInvitationDetailsRemotePageEntity
import com.jalletia.one.event.db.EventInvitationDetailsResponseDbEntity
import androidx.room.CoroutinesRoom
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class EventInvitationDetailsDaoImpl(
    __db: EventInvitationDetailsDatabase_Impl,
) : EventInvitationDetailsDao {
    @JvmField
    public val database: EventInvitationDetailsDatabase_Impl

    /**
     * Upserts response rows: tries the inserter first and, on a unique-key conflict, updates the
     * existing row instead.
     */
    public val __insertAdapterOfEventInvitationDetailsResponseDbEntity:
        EntityUpsertionAdapter<EventInvitationDetailsResponseDbEntity>

    /**
     * Same insert-then-update scheme, applied to remote page entities.
     */
    @JvmField
    public val pageInserter:
        EntityUpsertionAdapter<EventInvitationDetailsRemotePageEntity>

    /**
     * Supplies a reusable delete statement; each acquire must be paired with a release, as
     * deleteByUserAndStatus does.
     */
    public val __deleteAdapterOfEventInvitationDetailsResponseDbEntity:
        EventInvitationResponseDeleter
    init {
        this.database = __db
        this.__insertAdapterOfEventInvitationDetailsResponseDbEntity =
            EntityUpsertionAdapter(
                EventInvitationResponseInserter(__db),
                EventInvitationResponseUpdater(__db),
            )
        this.pageInserter =
            EntityUpsertionAdapter(
                EventInvitationRemotePageInserter(__db),
                EventInvitationRemotePageUpdater(__db),
            )
        this.__deleteAdapterOfEventInvitationDetailsResponseDbEntity =
            EventInvitationResponseDeleter(__db)
        // Created but not kept.
        EventInvitationRemotePageDeleter(__db)
    }

    public override fun insertAll(items: List<EventInvitationDetailsResponseDbEntity>) {
        // Fails fast if called while a suspending Room transaction is active, because this method
        // opens its own blocking transaction.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            __insertAdapterOfEventInvitationDetailsResponseDbEntity.upsert(items)
            // Without this mark, endTransaction rolls back, so an exception from any single upsert
            // discards the whole batch.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Passing true runs the insert callable inside a transaction.
     */
    public override suspend fun insertRemotePage(item: EventInvitationDetailsRemotePageEntity): Unit =
        CoroutinesRoom.execute(
            database,
            true,
            RemotePageInsertTransaction(this, item))

    public override suspend fun findById(id: String): EventInvitationDetailsRemotePageEntity? {
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire(
                "SELECT * FROM EventInvitationDetailsRemotePageEntity WHERE id = ?",
                1,
            )
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, id)
        // The signal lets Room cancel the running query when the calling coroutine is cancelled.
        val _cancellationSignal: CancellationSignal? = CancellationSignal()
        return CoroutinesRoom.execute(
            database,
            false,
            _cancellationSignal,
            RemotePageByIdCallable(this, _statement),
        )
    }

    public override fun observeByStatus(
        userUuid: String,
        officeCentreUuid: String,
        status: String,
    ): EventInvitationResponseCursorMapper {
        val _sql: String =
            "SELECT * FROM event_invitation_details_response_db_entity WHERE userUuid = ? AND officeCentreUuid = ? AND searchStatus = ?"
        // The count 3 sizes the statement for the three placeholders, bound below in order:
        // userUuid, officeCentreUuid, then status.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, userUuid)
        _argIndex = 2
        _statement.bindString(_argIndex, officeCentreUuid)
        _argIndex = 3
        _statement.bindString(_argIndex, status)
        return EventInvitationResponseCursorMapper(
            _statement,
            database,
            arrayOf("event_invitation_details_response_db_entity"),
        )
    }

    public override fun deleteByUserAndStatus(
        userUuid: String,
        officeCentreUuid: String,
        status: String,
    ) {
        database.assertNotSuspendingTransaction()
        // Arguments are bound before the transaction opens, and the outer finally releases the
        // statement even if execute or the transaction throws.
        val _stmt: SupportSQLiteStatement = __deleteAdapterOfEventInvitationDetailsResponseDbEntity.acquire()
        var _argIndex: Int = 1
        _stmt.bindString(_argIndex, userUuid)
        _argIndex = 2
        _stmt.bindString(_argIndex, officeCentreUuid)
        _argIndex = 3
        _stmt.bindString(_argIndex, status)
        try {
            database.beginTransaction()
            try {
                // The delete commits only if execute returns without throwing; otherwise
                // endTransaction rolls it back.
                _stmt.execute()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            __deleteAdapterOfEventInvitationDetailsResponseDbEntity.release(_stmt)
        }
    }

}
