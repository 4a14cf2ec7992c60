/*
 * Supplies Room with a reusable delete statement whose three placeholders must be bound in order
 * to a user id, an office centre id and a status text.
 */
package app.norderio;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteFeedbackByUserStatement extends SharedSQLiteStatement {
	public DeleteFeedbackByUserStatement(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM locker_request_feedback_info_db_entity WHERE userId = ? AND officeCentreId = ? AND status = ?";
	}
}
