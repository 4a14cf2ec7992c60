package app.norderio;

import android.os.CancellationSignal;

import app.locker.paging.SaveFeedbackInfoLambda;
import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDatabase_Impl;
import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDbEntity;
import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoRemotePageEntity;
import com.jalletia.one.lanlenex.model.NordeRioStatus;

import java.util.ArrayList;
import java.util.TreeMap;

import q5.e_2;
import q5.j_2;
import q5.o_2;
import x5.f_2;

public final class NordeRioDaoImpl implements NordeRioRepository {
	public final DeleteFeedbackByUserStatement __preparedStmtOfDeleteFeedbackStatement;
	public final LockerRequestFeedbackInfoDatabase_Impl __db;
	public final j_2<LockerRequestFeedbackInfoDbEntity> __insertAdapterOfLockerRequestFeedbackInfoDbEntity;
	public final j_2<LockerRequestFeedbackInfoRemotePageEntity> __insertAdapterOfLockerRequestFeedbackInfoRemotePageEntity;

	public NordeRioDaoImpl(LockerRequestFeedbackInfoDatabase_Impl lockerRequestFeedbackInfoDatabase_Impl) {
		this.__db = lockerRequestFeedbackInfoDatabase_Impl;
        this.__preparedStmtOfDeleteFeedbackStatement = new DeleteFeedbackByUserStatement(lockerRequestFeedbackInfoDatabase_Impl);
        new DeletePageEntitiesStatement(lockerRequestFeedbackInfoDatabase_Impl);
		this.__insertAdapterOfLockerRequestFeedbackInfoDbEntity = new j_2<>(new FeedbackInfoInsertAdapter(this, lockerRequestFeedbackInfoDatabase_Impl), new FeedbackInfoUpdateAdapter(this, lockerRequestFeedbackInfoDatabase_Impl));
		this.__insertAdapterOfLockerRequestFeedbackInfoRemotePageEntity = new j_2<>(new RemotePageInsertAdapter(this, lockerRequestFeedbackInfoDatabase_Impl), new RemotePageUpdateAdapter(this, lockerRequestFeedbackInfoDatabase_Impl));
	}

    /**
     * Inverse of the text mapping used when reading rows; the strings here must stay identical to
     * the ones the readers accept.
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
    public final void replaceAll(ArrayList arrayList) {
		LockerRequestFeedbackInfoDatabase_Impl lockerRequestFeedbackInfoDatabase_Impl = this.__db;
		// Checks the database state before opening the transaction; q marks success and k ends it,
		// committing only if q ran.
		lockerRequestFeedbackInfoDatabase_Impl.b();
		lockerRequestFeedbackInfoDatabase_Impl.c();
		try {
			this.__insertAdapterOfLockerRequestFeedbackInfoDbEntity.c(arrayList);
			lockerRequestFeedbackInfoDatabase_Impl.q();
		} finally {
			lockerRequestFeedbackInfoDatabase_Impl.k();
		}
	}

	@Override // app.norderio.NordeRioRepository
	public final Object findRemotePage(NordeRioStatus nordeRioStatus, NordeRioContinuation nordeRioContinuation) {
		TreeMap<Integer, o_2> queryPool = o_2.i;
		// A null status binds SQL NULL, and "status = NULL" is never true in SQL, so a null status
		// finds no page.
		o_2 queryStatementAcquire = o_2.a_2.a(1, "SELECT * FROM LockerRequestFeedbackInfoRemotePageEntity WHERE status = ?");
		if (nordeRioStatus == null) {
			queryStatementAcquire.L(1);
		} else {
			queryStatementAcquire.v(1, statusToDbValue(nordeRioStatus));
		}
		CancellationSignal cancellationSignal = new CancellationSignal();
		// The query runs through the database helper with a fresh cancellation signal, and the
		// result is delivered to the continuation.
		return e_2.a(this.__db, cancellationSignal, new PageEntityQueryCallable(this, queryStatementAcquire), nordeRioContinuation);
	}

	@Override // app.norderio.NordeRioRepository
	public final Object upsertRemotePage(LockerRequestFeedbackInfoRemotePageEntity lockerRequestFeedbackInfoRemotePageEntity, SaveFeedbackInfoLambda saveFeedbackInfoLambda) {
		// The page is inserted, or updated if it already exists, inside its own transaction on the
		// database helper.
		return e_2.b(this.__db, new InsertPageEntityCallable(this, lockerRequestFeedbackInfoRemotePageEntity), saveFeedbackInfoLambda);
	}

	@Override // app.norderio.NordeRioRepository
	public final void updateStatus(long j, long j2, NordeRioStatus nordeRioStatus) {
		LockerRequestFeedbackInfoDatabase_Impl lockerRequestFeedbackInfoDatabase_Impl = this.__db;
		lockerRequestFeedbackInfoDatabase_Impl.b();
		DeleteFeedbackByUserStatement deleteFeedbackByUserStatement = this.__preparedStmtOfDeleteFeedbackStatement;
		f_2 sqliteStatementAcquire = deleteFeedbackByUserStatement.a();
		// Parameters are bound before the transaction starts and must follow the placeholder order
		// userId, officeCentreId, status.
		sqliteStatementAcquire.D(1, j);
		sqliteStatementAcquire.D(2, j2);
		if (nordeRioStatus == null) {
			sqliteStatementAcquire.L(3);
		} else {
			sqliteStatementAcquire.v(3, statusToDbValue(nordeRioStatus));
		}
		try {
			lockerRequestFeedbackInfoDatabase_Impl.c();
			try {
				sqliteStatementAcquire.j();
				lockerRequestFeedbackInfoDatabase_Impl.q();
			} finally {
				lockerRequestFeedbackInfoDatabase_Impl.k();
			}
		} finally {
			// The pooled statement is always handed back, even when execution or the transaction
			// fails.
			deleteFeedbackByUserStatement.c(sqliteStatementAcquire);
		}
	}

	@Override // app.norderio.NordeRioRepository
	public final FeedbackEntityListQuery observeFeedback(long j, long j2, NordeRioStatus nordeRioStatus) {
		TreeMap<Integer, o_2> queryPool = o_2.i;
		o_2 queryStatementAcquire = o_2.a_2.a(3, "SELECT * FROM locker_request_feedback_info_db_entity WHERE userId = ? AND officeCentreId = ? AND status = ?");
		queryStatementAcquire.D(1, j);
		queryStatementAcquire.D(2, j2);
		if (nordeRioStatus == null) {
			queryStatementAcquire.L(3);
		} else {
			queryStatementAcquire.v(3, statusToDbValue(nordeRioStatus));
		}
		String[] strArr = {"locker_request_feedback_info_db_entity"};
		return new FeedbackEntityListQuery(this, queryStatementAcquire, this.__db, strArr);
	}
}
