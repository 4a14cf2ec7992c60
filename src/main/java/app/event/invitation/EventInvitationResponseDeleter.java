package app.event.invitation;

import androidx.room.RoomDatabase;

/**
 * Deletes responses matching all three keys; rows that differ in any one of them are kept.
 */
public final class EventInvitationResponseDeleter extends q5.p_2 {
    @Override
    public final String b() {
        return "DELETE FROM event_invitation_details_response_db_entity WHERE userUuid = ? AND officeCentreUuid = ? AND searchStatus = ?";
    }

    public EventInvitationResponseDeleter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
