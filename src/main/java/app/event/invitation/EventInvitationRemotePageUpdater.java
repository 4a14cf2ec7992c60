package app.event.invitation;

import androidx.room.RoomDatabase;

import com.jalletia.one.event.db.EventInvitationDetailsRemotePageEntity;

/**
 * Updates a remote page row by id; the id appears twice, as the new value and as the WHERE key.
 */
public final class EventInvitationRemotePageUpdater extends q5.h_2 {
    @Override
    public final String b() {
        return "UPDATE `EventInvitationDetailsRemotePageEntity` SET `id` = ?,`page` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(x5.f_2 statement, Object entity) {
        EventInvitationDetailsRemotePageEntity eventInvitationDetailsRemotePageEntity = (EventInvitationDetailsRemotePageEntity) entity;
        statement.v(1, eventInvitationDetailsRemotePageEntity.id);
        statement.D(2, eventInvitationDetailsRemotePageEntity.page);
        statement.v(3, eventInvitationDetailsRemotePageEntity.id);
    }

    public EventInvitationRemotePageUpdater(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
