/*
 * Room update adapter that rewrites a remote page record's id and page, finding the row by the
 * entity's own id.
 */
package app.jalvolor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoRemotePageEntity;

public final class UpdateRemotePageStatement extends EntityDeletionOrUpdateAdapter<LockerRequestInfoRemotePageEntity> {
    public UpdateRemotePageStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE `LockerRequestInfoRemotePageEntity` SET `id` = ?,`page` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, LockerRequestInfoRemotePageEntity lockerRequestInfoRemotePageEntity) {
        statement.bindString(1, lockerRequestInfoRemotePageEntity.getId());
        statement.bindLong(2, lockerRequestInfoRemotePageEntity.getPage());
        statement.bindString(3, lockerRequestInfoRemotePageEntity.getId());
    }
}
