/*
 * Supplies Room with a reusable delete statement for remote page rows, whose single placeholder
 * takes the stored status text to match.
 */
package app.norderio;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeletePageEntitiesStatement extends SharedSQLiteStatement {
	public DeletePageEntitiesStatement(RoomDatabase roomDatabase) {
		super(roomDatabase);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM LockerRequestFeedbackInfoRemotePageEntity WHERE status = ?";
	}
}
