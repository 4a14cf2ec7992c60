/*
 * Room shared statement that deletes the remote-page row whose id matches its single placeholder.
 * The id must be bound before each execution.
 */
package app.event.invitation;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EventInvitationRemotePageDeleter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM EventInvitationDetailsRemotePageEntity WHERE id = ?";
    }

    public EventInvitationRemotePageDeleter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
