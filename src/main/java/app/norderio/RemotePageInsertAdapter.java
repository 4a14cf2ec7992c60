package app.norderio;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoRemotePageEntity;

/**
 * Insert half of the remote page upsert; a null status is bound as SQL NULL.
 */
public final class RemotePageInsertAdapter extends EntityInsertionAdapter<LockerRequestFeedbackInfoRemotePageEntity> {
	public final NordeRioDaoImpl dao;

	public RemotePageInsertAdapter(NordeRioDaoImpl nordeRioDaoImpl, RoomDatabase roomDatabase) {
		super(roomDatabase);
		this.dao = nordeRioDaoImpl;
	}

	@Override
	public final String createQuery() {
		return "INSERT INTO `LockerRequestFeedbackInfoRemotePageEntity` (`status`,`id`,`page`) VALUES (?,?,?)";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, LockerRequestFeedbackInfoRemotePageEntity entity) {
		if (entity.getStatus() == null) {
			statement.bindNull(1);
		} else {
			statement.bindString(1, NordeRioDaoImpl.statusToDbValue(entity.getStatus()));
		}
		statement.bindString(2, entity.getId());
		statement.bindLong(3, entity.getPage());
	}
}
