/*
 * Room insertion adapter that writes one remote-page entity into its table, binding the entity's
 * id and page number to the query's two placeholders.
 */
package app.event.invitation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalletia.one.event.db.EventInvitationDetailsRemotePageEntity;

public final class EventInvitationRemotePageInserter extends EntityInsertionAdapter<EventInvitationDetailsRemotePageEntity> {
    @Override
    public final String createQuery() {
        return "INSERT INTO `EventInvitationDetailsRemotePageEntity` (`id`,`page`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, EventInvitationDetailsRemotePageEntity entity) {
        EventInvitationDetailsRemotePageEntity eventInvitationDetailsRemotePageEntity = (EventInvitationDetailsRemotePageEntity) entity;
        // Placeholders are 1-based: 1 takes the id string and 2 takes the page as a long, matching
        // the column order in createQuery.
        statement.bindString(1, eventInvitationDetailsRemotePageEntity.id);
        statement.bindLong(2, eventInvitationDetailsRemotePageEntity.page);
    }

    public EventInvitationRemotePageInserter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
