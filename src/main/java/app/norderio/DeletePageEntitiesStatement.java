package app.norderio;

import androidx.room.RoomDatabase;

import q5.p_2;

/**
 * SQL for removing remote page rows with a given status.
 */
public final class DeletePageEntitiesStatement extends p_2 {
	public DeletePageEntitiesStatement(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override // q5.p_2
	public final String b() {
		return "DELETE FROM LockerRequestFeedbackInfoRemotePageEntity WHERE status = ?";
	}
}
