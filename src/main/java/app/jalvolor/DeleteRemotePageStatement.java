package app.jalvolor;

import androidx.room.RoomDatabase;

import q5.SharedSQLiteStatement;

/**
 * Removes the remote-page row whose id matches the single bound value.
 */
public final class DeleteRemotePageStatement extends SharedSQLiteStatement {
    public DeleteRemotePageStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // q5.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM LockerRequestInfoRemotePageEntity WHERE id = ?";
    }
}
