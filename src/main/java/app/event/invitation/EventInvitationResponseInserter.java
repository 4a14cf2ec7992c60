package app.event.invitation;

import androidx.room.RoomDatabase;

import com.jalletia.one.event.db.EventInvitationDetailsResponseDbEntity;

/**
 * Binds a response entity into the insert statement; the bind indexes follow the column list order
 * in b().
 */
public final class EventInvitationResponseInserter extends q5.i_2 {
    @Override
    public final String b() {
        return "INSERT INTO `event_invitation_details_response_db_entity` (`id`,`userUuid`,`officeCentreUuid`,`searchStatus`,`jsonData`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void d(x5.f_2 statement, Object entity) {
        EventInvitationDetailsResponseDbEntity eventInvitationDetailsResponseDbEntity = (EventInvitationDetailsResponseDbEntity) entity;
        statement.v(1, eventInvitationDetailsResponseDbEntity.getId());
        statement.v(2, eventInvitationDetailsResponseDbEntity.getUserUuid());
        statement.v(3, eventInvitationDetailsResponseDbEntity.getOfficeCentreUuid());
        statement.v(4, eventInvitationDetailsResponseDbEntity.getSearchStatus());
        // jsonData is the only nullable column here, so it is bound as SQL NULL instead of a
        // string.
        if (eventInvitationDetailsResponseDbEntity.getJsonData() == null) {
            statement.L(5);
        } else {
            statement.v(5, eventInvitationDetailsResponseDbEntity.getJsonData());
        }
    }

    public EventInvitationResponseInserter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
