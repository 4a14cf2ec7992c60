/*
 * Reusable Room statement that deletes the locker request rows matching all five parameters;
 * callers bind userId, officeCentreId, type, status and excludeStatus, in that order, as arguments
 * 1 to 5.
 */
package app.jalvolor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteLockerRequestInfoStatement extends SharedSQLiteStatement {
    public DeleteLockerRequestInfoStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM locker_request_info_db_entity WHERE userId = ? AND officeCentreId = ? AND type = ? AND status = ? AND excludeStatus = ?";
    }
}
