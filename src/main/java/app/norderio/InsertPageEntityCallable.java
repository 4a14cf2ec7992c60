package app.norderio;

import androidx.room.RoomDatabase;

import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoRemotePageEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Writes one remote page inside a transaction and returns Unit.
 */
public final class InsertPageEntityCallable implements Callable {
	public final NordeRioDaoImpl dao;
	public final LockerRequestFeedbackInfoRemotePageEntity page;

	public InsertPageEntityCallable(NordeRioDaoImpl nordeRioDaoImpl, LockerRequestFeedbackInfoRemotePageEntity lockerRequestFeedbackInfoRemotePageEntity) {
		this.dao = nordeRioDaoImpl;
		this.page = lockerRequestFeedbackInfoRemotePageEntity;
	}

	@Override // java.util.concurrent.Callable
	public final Object call() throws Exception {
		NordeRioDaoImpl nordeRioDaoImpl = this.dao;
		RoomDatabase lockerRequestFeedbackInfoDatabase_Impl = nordeRioDaoImpl.__db;
		// q marks the transaction successful only after the write returns; if the write throws, k
		// ends it without committing.
		lockerRequestFeedbackInfoDatabase_Impl.c();
		try {
			nordeRioDaoImpl.__insertAdapterOfLockerRequestFeedbackInfoRemotePageEntity.b(this.page);
			lockerRequestFeedbackInfoDatabase_Impl.q();
			return Unit.INSTANCE;
		} finally {
			lockerRequestFeedbackInfoDatabase_Impl.k();
		}
	}
}
