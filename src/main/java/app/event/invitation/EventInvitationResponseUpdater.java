/*
 * Room update adapter that overwrites all five columns of a response row, locating the row by the
 * entity's id.
 */
package app.event.invitation;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalletia.one.event.db.EventInvitationDetailsResponseDbEntity;

public final class EventInvitationResponseUpdater extends EntityDeletionOrUpdateAdapter<EventInvitationDetailsResponseDbEntity> {
    @Override
    public final String createQuery() {
        return "UPDATE `event_invitation_details_response_db_entity` SET `id` = ?,`userUuid` = ?,`officeCentreUuid` = ?,`searchStatus` = ?,`jsonData` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, EventInvitationDetailsResponseDbEntity entity) {
        EventInvitationDetailsResponseDbEntity eventInvitationDetailsResponseDbEntity = (EventInvitationDetailsResponseDbEntity) entity;
        // Placeholders 1 through 4 take the id, user, office centre and status, in the order of
        // the SET clause.
        statement.bindString(1, eventInvitationDetailsResponseDbEntity.getId());
        statement.bindString(2, eventInvitationDetailsResponseDbEntity.getUserUuid());
        statement.bindString(3, eventInvitationDetailsResponseDbEntity.getOfficeCentreUuid());
        statement.bindString(4, eventInvitationDetailsResponseDbEntity.getSearchStatus());
        // A null jsonData stores SQL NULL, which clears any earlier value in that column.
        if (eventInvitationDetailsResponseDbEntity.getJsonData() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, eventInvitationDetailsResponseDbEntity.getJsonData());
        }
        // Placeholder 6 is the WHERE id. Because it is the same id bound to placeholder 1, the row
        // keeps its key; for example, id "r1" updates row "r1" in place.
        statement.bindString(6, eventInvitationDetailsResponseDbEntity.getId());
    }

    public EventInvitationResponseUpdater(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
