/*
 * Implements the feedback repository on one Room database, using two upsert adapters, a shared
 * delete statement and hand-bound queries. replaceAll and updateStatus run their own transaction
 * on the caller's thread. findRemotePage and upsertRemotePage instead hand a callable to Room's
 * coroutine executor and return its suspended result. Every non-null status is bound through
 * statusToDbValue, so stored text is OPEN or RESOLVED, the only two texts the row readers in this
 * package accept.
 */
package app.norderio;

import android.os.CancellationSignal;

import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDatabase_Impl;
import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDbEntity;
import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoRemotePageEntity;
import com.jalletia.one.lanlenex.model.NordeRioStatus;

import java.util.List;
import java.util.TreeMap;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NordeRioDaoImpl implements NordeRioRepository {
	/**
	 * One delete statement instance is kept for the DAO's lifetime; each use must acquire it and
	 * release it afterward.
	 */
	public final DeleteFeedbackByUserStatement __preparedStmtOfDeleteFeedbackStatement;
	/**
	 * Public because InsertPageEntityCallable and PageEntityQueryCallable read the database and
	 * page adapter from the DAO they are given.
	 */
	public final LockerRequestFeedbackInfoDatabase_Impl __db;
	public final EntityUpsertionAdapter<LockerRequestFeedbackInfoDbEntity> __insertAdapterOfLockerRequestFeedbackInfoDbEntity;
	public final EntityUpsertionAdapter<LockerRequestFeedbackInfoRemotePageEntity> __insertAdapterOfLockerRequestFeedbackInfoRemotePageEntity;

	public NordeRioDaoImpl(LockerRequestFeedbackInfoDatabase_Impl lockerRequestFeedbackInfoDatabase_Impl) {
		this.__db = lockerRequestFeedbackInfoDatabase_Impl;
        this.__preparedStmtOfDeleteFeedbackStatement = new DeleteFeedbackByUserStatement(lockerRequestFeedbackInfoDatabase_Impl);
        new DeletePageEntitiesStatement(lockerRequestFeedbackInfoDatabase_Impl);
		this.__insertAdapterOfLockerRequestFeedbackInfoDbEntity = new EntityUpsertionAdapter<>(new FeedbackInfoInsertAdapter(this, lockerRequestFeedbackInfoDatabase_Impl), new FeedbackInfoUpdateAdapter(this, lockerRequestFeedbackInfoDatabase_Impl));
		this.__insertAdapterOfLockerRequestFeedbackInfoRemotePageEntity = new EntityUpsertionAdapter<>(new RemotePageInsertAdapter(this, lockerRequestFeedbackInfoDatabase_Impl), new RemotePageUpdateAdapter(this, lockerRequestFeedbackInfoDatabase_Impl));
	}

    /**
     * Converts a status to the exact text stored in the status columns, e.g. RESOLVED becomes
     * "RESOLVED". A null argument throws NullPointerException from the switch rather than reaching
     * the default branch, which is why callers bind SQL NULL themselves first.
     */
    public static String statusToDbValue(NordeRioStatus nordeRioStatus) {
        switch (nordeRioStatus) {
            case OPEN:
                return "OPEN";
            case RESOLVED:
                return "RESOLVED";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + nordeRioStatus);
        }
    }

    @Override // app.norderio.NordeRioRepository
    public final void replaceAll(List<LockerRequestFeedbackInfoDbEntity> arrayList) {
		LockerRequestFeedbackInfoDatabase_Impl lockerRequestFeedbackInfoDatabase_Impl = this.__db;
		// Checks the database state before opening the transaction, which commits only if it is
		// marked successful.
		lockerRequestFeedbackInfoDatabase_Impl.assertNotSuspendingTransaction();
		lockerRequestFeedbackInfoDatabase_Impl.beginTransaction();
		try {
			// Each entity is upserted in turn inside the one transaction, so a failure part way
			// through leaves none of the list written.
			this.__insertAdapterOfLockerRequestFeedbackInfoDbEntity.upsert(arrayList);
			lockerRequestFeedbackInfoDatabase_Impl.setTransactionSuccessful();
		} finally {
			lockerRequestFeedbackInfoDatabase_Impl.endTransaction();
		}
	}

	@Override // app.norderio.NordeRioRepository
	public final Object findRemotePage(NordeRioStatus nordeRioStatus, Continuation<? super LockerRequestFeedbackInfoRemotePageEntity> nordeRioContinuation) {
		TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
		// The pooled query has one argument slot; PageEntityQueryCallable releases it after
		// reading, so it is not touched here afterward.
		RoomSQLiteQuery queryStatementAcquire = RoomSQLiteQuery.acquire("SELECT * FROM LockerRequestFeedbackInfoRemotePageEntity WHERE status = ?", 1);
		// A null status binds SQL NULL, and because "status = NULL" never matches in SQL, the
		// lookup then finds no row and yields null.
		if (nordeRioStatus == null) {
			queryStatementAcquire.bindNull(1);
		} else {
			queryStatementAcquire.bindString(1, statusToDbValue(nordeRioStatus));
		}
		CancellationSignal cancellationSignal = new CancellationSignal();
		// Runs the read without a transaction (false), with a fresh cancellation signal so that a
		// cancelled coroutine can abort the query.
		return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new PageEntityQueryCallable(this, queryStatementAcquire), nordeRioContinuation);
	}

	@Override // app.norderio.NordeRioRepository
	public final Object upsertRemotePage(LockerRequestFeedbackInfoRemotePageEntity lockerRequestFeedbackInfoRemotePageEntity, Continuation<? super Unit> saveFeedbackInfoLambda) {
		// Passing true makes Room run the callable in its transaction executor; the callable opens
		// the transaction itself.
		return CoroutinesRoom.execute(this.__db, true, new InsertPageEntityCallable(this, lockerRequestFeedbackInfoRemotePageEntity), saveFeedbackInfoLambda);
	}

	@Override // app.norderio.NordeRioRepository
	public final void updateStatus(long j, long j2, NordeRioStatus nordeRioStatus) {
		LockerRequestFeedbackInfoDatabase_Impl lockerRequestFeedbackInfoDatabase_Impl = this.__db;
		// Fails fast if a suspending transaction is open on this thread, before the shared
		// statement is acquired and bound.
		lockerRequestFeedbackInfoDatabase_Impl.assertNotSuspendingTransaction();
		DeleteFeedbackByUserStatement deleteFeedbackByUserStatement = this.__preparedStmtOfDeleteFeedbackStatement;
		SupportSQLiteStatement sqliteStatementAcquire = deleteFeedbackByUserStatement.acquire();
		sqliteStatementAcquire.bindLong(1, j);
		sqliteStatementAcquire.bindLong(2, j2);
		if (nordeRioStatus == null) {
			sqliteStatementAcquire.bindNull(3);
		} else {
			sqliteStatementAcquire.bindString(3, statusToDbValue(nordeRioStatus));
		}
		try {
			lockerRequestFeedbackInfoDatabase_Impl.beginTransaction();
			try {
				// Runs the shared DELETE, removing every row that matches all three bound values;
				// with a null status no row matches.
				sqliteStatementAcquire.executeUpdateDelete();
				lockerRequestFeedbackInfoDatabase_Impl.setTransactionSuccessful();
			} finally {
				lockerRequestFeedbackInfoDatabase_Impl.endTransaction();
			}
		} finally {
			// The outer finally returns the statement even when beginTransaction or the delete
			// throws, so the next call can acquire it again.
			deleteFeedbackByUserStatement.release(sqliteStatementAcquire);
		}
	}

	@Override // app.norderio.NordeRioRepository
	public final FeedbackEntityListQuery observeFeedback(long j, long j2, NordeRioStatus nordeRioStatus) {
		TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
		RoomSQLiteQuery queryStatementAcquire = RoomSQLiteQuery.acquire("SELECT * FROM locker_request_feedback_info_db_entity WHERE userId = ? AND officeCentreId = ? AND status = ?", 3);
		queryStatementAcquire.bindLong(1, j);
		queryStatementAcquire.bindLong(2, j2);
		if (nordeRioStatus == null) {
			queryStatementAcquire.bindNull(3);
		} else {
			queryStatementAcquire.bindString(3, statusToDbValue(nordeRioStatus));
		}
		// Naming the feedback table lets the paging source be invalidated and reload after writes
		// such as replaceAll or updateStatus.
		String[] strArr = {"locker_request_feedback_info_db_entity"};
		return new FeedbackEntityListQuery(this, queryStatementAcquire, this.__db, strArr);
	}
}
