package app.event.invitation;

import androidx.room.RoomDatabase;

import com.jalletia.one.event.db.EventInvitationDetailsResponseDbEntity;

/**
 * Rewrites every column of the row whose id matches, including id itself, which is bound again as
 * the sixth argument.
 */
public final class EventInvitationResponseUpdater extends q5.h_2 {
    @Override
    public final String b() {
        return "UPDATE `event_invitation_details_response_db_entity` SET `id` = ?,`userUuid` = ?,`officeCentreUuid` = ?,`searchStatus` = ?,`jsonData` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(x5.f_2 statement, Object entity) {
        EventInvitationDetailsResponseDbEntity eventInvitationDetailsResponseDbEntity = (EventInvitationDetailsResponseDbEntity) entity;
        statement.v(1, eventInvitationDetailsResponseDbEntity.getId());
        statement.v(2, eventInvitationDetailsResponseDbEntity.getUserUuid());
        statement.v(3, eventInvitationDetailsResponseDbEntity.getOfficeCentreUuid());
        statement.v(4, eventInvitationDetailsResponseDbEntity.getSearchStatus());
        // A null jsonData clears the stored value rather than leaving the old one in place.
        if (eventInvitationDetailsResponseDbEntity.getJsonData() == null) {
            statement.L(5);
        } else {
            statement.v(5, eventInvitationDetailsResponseDbEntity.getJsonData());
        }
        // The WHERE id takes the entity's own id, so an entity whose id has no row updates
        // nothing.
        statement.v(6, eventInvitationDetailsResponseDbEntity.getId());
    }

    public EventInvitationResponseUpdater(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
