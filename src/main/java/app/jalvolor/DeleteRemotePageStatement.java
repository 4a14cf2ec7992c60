/*
 * Reusable Room statement that deletes only the remote page record whose id is bound as its single
 * parameter.
 */
package app.jalvolor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteRemotePageStatement extends SharedSQLiteStatement {
    public DeleteRemotePageStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM LockerRequestInfoRemotePageEntity WHERE id = ?";
    }
}
