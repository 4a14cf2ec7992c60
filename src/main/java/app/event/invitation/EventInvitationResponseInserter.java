/*
 * Room insertion adapter that writes a response entity as one row, binding its five fields to the
 * query placeholders in column order.
 */
package app.event.invitation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalletia.one.event.db.EventInvitationDetailsResponseDbEntity;

public final class EventInvitationResponseInserter extends EntityInsertionAdapter<EventInvitationDetailsResponseDbEntity> {
    @Override
    public final String createQuery() {
        return "INSERT INTO `event_invitation_details_response_db_entity` (`id`,`userUuid`,`officeCentreUuid`,`searchStatus`,`jsonData`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, EventInvitationDetailsResponseDbEntity entity) {
        EventInvitationDetailsResponseDbEntity eventInvitationDetailsResponseDbEntity = (EventInvitationDetailsResponseDbEntity) entity;
        // The first four fields go to bindString with no null check, unlike jsonData below.
        statement.bindString(1, eventInvitationDetailsResponseDbEntity.getId());
        statement.bindString(2, eventInvitationDetailsResponseDbEntity.getUserUuid());
        statement.bindString(3, eventInvitationDetailsResponseDbEntity.getOfficeCentreUuid());
        statement.bindString(4, eventInvitationDetailsResponseDbEntity.getSearchStatus());
        // jsonData is optional: a null value is written as SQL NULL through bindNull, and
        // otherwise as text.
        if (eventInvitationDetailsResponseDbEntity.getJsonData() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, eventInvitationDetailsResponseDbEntity.getJsonData());
        }
    }

    public EventInvitationResponseInserter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
