package app.event.invitation;

import androidx.room.RoomDatabase;

/**
 * Deletes the remote page row for one id; an id with no row deletes nothing.
 */
public final class EventInvitationRemotePageDeleter extends q5.p_2 {
    @Override
    public final String b() {
        return "DELETE FROM EventInvitationDetailsRemotePageEntity WHERE id = ?";
    }

    public EventInvitationRemotePageDeleter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
