package app.norderio;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalletia.one.lanlenex.db.feedback.LockerRequestFeedbackInfoDbEntity;

/**
 * Update half of the feedback row upsert; a null status or jsonData is bound as SQL NULL.
 */
public final class FeedbackInfoUpdateAdapter extends EntityDeletionOrUpdateAdapter<LockerRequestFeedbackInfoDbEntity> {
	public final NordeRioDaoImpl dao;

	public FeedbackInfoUpdateAdapter(NordeRioDaoImpl nordeRioDaoImpl, RoomDatabase roomDatabase) {
		super(roomDatabase);
		this.dao = nordeRioDaoImpl;
	}

	@Override
	public final String createQuery() {
		return "UPDATE `locker_request_feedback_info_db_entity` SET `id` = ?,`userId` = ?,`officeCentreId` = ?,`status` = ?,`jsonData` = ? WHERE `id` = ?";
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
		statement.bindLong(6, entity.getId());
	}
}
