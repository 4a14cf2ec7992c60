/*
 * Room shared statement that deletes every response row matching a user, an office centre and a
 * search status. These are bound in that order to its three placeholders.
 */
package app.event.invitation;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EventInvitationResponseDeleter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM event_invitation_details_response_db_entity WHERE userUuid = ? AND officeCentreUuid = ? AND searchStatus = ?";
    }

    public EventInvitationResponseDeleter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
