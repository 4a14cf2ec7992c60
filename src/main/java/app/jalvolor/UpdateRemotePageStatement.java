package app.jalvolor;

import androidx.room.RoomDatabase;

import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoRemotePageEntity;

import q5.EntityDeletionOrUpdateAdapter;
import x5.SupportSQLiteStatement;

/**
 * Updates a row matched by id, rewriting both id and page.
 */
public final class UpdateRemotePageStatement extends EntityDeletionOrUpdateAdapter {
    public UpdateRemotePageStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // q5.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE `LockerRequestInfoRemotePageEntity` SET `id` = ?,`page` = ? WHERE `id` = ?";
    }

    @Override // q5.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Object value) {
        LockerRequestInfoRemotePageEntity lockerRequestInfoRemotePageEntity = (LockerRequestInfoRemotePageEntity) value;
        statement.bindString(1, lockerRequestInfoRemotePageEntity.id);
        statement.bindLong(2, lockerRequestInfoRemotePageEntity.page);
        statement.bindString(3, lockerRequestInfoRemotePageEntity.id);
    }
}
