/*
 * Room update adapter that rewrites a remote-page row found by id, setting both the id and the
 * page from the entity.
 */
package app.event.invitation;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalletia.one.event.db.EventInvitationDetailsRemotePageEntity;

public final class EventInvitationRemotePageUpdater extends EntityDeletionOrUpdateAdapter<EventInvitationDetailsRemotePageEntity> {
    @Override
    public final String createQuery() {
        return "UPDATE `EventInvitationDetailsRemotePageEntity` SET `id` = ?,`page` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, EventInvitationDetailsRemotePageEntity entity) {
        EventInvitationDetailsRemotePageEntity eventInvitationDetailsRemotePageEntity = (EventInvitationDetailsRemotePageEntity) entity;
        statement.bindString(1, eventInvitationDetailsRemotePageEntity.id);
        statement.bindLong(2, eventInvitationDetailsRemotePageEntity.page);
        // The third placeholder is the WHERE id, so the id is bound twice: once as the new value
        // and once to find the row. For example, id "a" with page 3 binds "a", 3, "a".
        statement.bindString(3, eventInvitationDetailsRemotePageEntity.id);
    }

    public EventInvitationRemotePageUpdater(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
