package app.event.invitation;

import androidx.room.RoomDatabase;

import com.jalletia.one.event.db.EventInvitationDetailsRemotePageEntity;

/**
 * Inserts one remote page row; the page is bound as a long through D, the id as a string.
 */
public final class EventInvitationRemotePageInserter extends q5.i_2 {
    @Override
    public final String b() {
        return "INSERT INTO `EventInvitationDetailsRemotePageEntity` (`id`,`page`) VALUES (?,?)";
    }

    @Override
    public final void d(x5.f_2 statement, Object entity) {
        EventInvitationDetailsRemotePageEntity eventInvitationDetailsRemotePageEntity = (EventInvitationDetailsRemotePageEntity) entity;
        statement.v(1, eventInvitationDetailsRemotePageEntity.id);
        statement.D(2, eventInvitationDetailsRemotePageEntity.page);
    }

    public EventInvitationRemotePageInserter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
