package app.norderio;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDbEntity;

/**
 * Insert half of the feedback row upsert; a null status or jsonData is bound as SQL NULL.
 */
public final class FeedbackInfoInsertAdapter extends EntityInsertionAdapter<LockerRequestFeedbackInfoDbEntity> {
	public final NordeRioDaoImpl dao;

	public FeedbackInfoInsertAdapter(NordeRioDaoImpl nordeRioDaoImpl, RoomDatabase roomDatabase) {
		super(roomDatabase);
		this.dao = nordeRioDaoImpl;
	}

	@Override
	public final String createQuery() {
		return "INSERT INTO `locker_request_feedback_info_db_entity` (`id`,`userId`,`officeCentreId`,`status`,`jsonData`) VALUES (?,?,?,?,?)";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, LockerRequestFeedbackInfoDbEntity entity) {
		statement.bindLong(1, entity.getId());
		statement.bindLong(2, entity.getUserId());
		statement.bindLong(3, entity.getOfficeCentreId());
		if (entity.getStatus() == null) {
			statement.bindNull(4);
		} else {
			statement.bindString(4, NordeRioDaoImpl.statusToDbValue(entity.getStatus()));
		}
		if (entity.getJsonData() == null) {
			statement.bindNull(5);
		} else {
			statement.bindString(5, entity.getJsonData());
		}
	}
}
