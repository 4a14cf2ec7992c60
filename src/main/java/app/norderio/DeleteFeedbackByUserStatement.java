package app.norderio;

import androidx.room.RoomDatabase;

import q5.p_2;

/**
 * SQL for removing feedback rows by user, office centre and status, bound in that order.
 */
public final class DeleteFeedbackByUserStatement extends p_2 {
	public DeleteFeedbackByUserStatement(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override // q5.p_2
	public final String b() {
		return "DELETE FROM locker_request_feedback_info_db_entity WHERE userId = ? AND officeCentreId = ? AND status = ?";
	}
}
