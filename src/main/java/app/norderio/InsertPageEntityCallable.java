/*
 * Wraps a single upsert of a remote page entity as a Callable so that Room's coroutine executor
 * can run it. It reads the database and the page upsert adapter from the DAO it was given, writes
 * inside its own transaction, and returns the Kotlin Unit value once the write has been marked
 * successful.
 */
package app.norderio;

import androidx.room.RoomDatabase;

import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoRemotePageEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertPageEntityCallable implements Callable<Unit> {
	public final NordeRioDaoImpl dao;
	public final LockerRequestFeedbackInfoRemotePageEntity page;

	public InsertPageEntityCallable(NordeRioDaoImpl nordeRioDaoImpl, LockerRequestFeedbackInfoRemotePageEntity lockerRequestFeedbackInfoRemotePageEntity) {
		this.dao = nordeRioDaoImpl;
		this.page = lockerRequestFeedbackInfoRemotePageEntity;
	}

	@Override // java.util.concurrent.Callable
	public final Unit call() throws Exception {
		NordeRioDaoImpl nordeRioDaoImpl = this.dao;
		RoomDatabase lockerRequestFeedbackInfoDatabase_Impl = nordeRioDaoImpl.__db;
		// The transaction is marked successful only after the write returns; if the write throws,
		// it ends without committing.
		lockerRequestFeedbackInfoDatabase_Impl.beginTransaction();
		try {
			// The upsert adapter tries an insert and falls back to an update when the insert hits
			// a unique conflict, so saving the same page twice does not fail.
			nordeRioDaoImpl.__insertAdapterOfLockerRequestFeedbackInfoRemotePageEntity.upsert(this.page);
			lockerRequestFeedbackInfoDatabase_Impl.setTransactionSuccessful();
			return Unit.INSTANCE;
		} finally {
			lockerRequestFeedbackInfoDatabase_Impl.endTransaction();
		}
	}
}
