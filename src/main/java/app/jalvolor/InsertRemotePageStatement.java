package app.jalvolor;

import androidx.room.RoomDatabase;

import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoRemotePageEntity;

import q5.EntityInsertionAdapter;
import x5.SupportSQLiteStatement;

/**
 * Inserts one remote-page row; the id is bound to the first placeholder and the page to the
 * second.
 */
public final class InsertRemotePageStatement extends EntityInsertionAdapter {
    public InsertRemotePageStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // q5.SharedSQLiteStatement
    public final String createQuery() {
        return "INSERT INTO `LockerRequestInfoRemotePageEntity` (`id`,`page`) VALUES (?,?)";
    }

    @Override // q5.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object value) {
        LockerRequestInfoRemotePageEntity lockerRequestInfoRemotePageEntity = (LockerRequestInfoRemotePageEntity) value;
        statement.bindString(1, lockerRequestInfoRemotePageEntity.id);
        statement.bindLong(2, lockerRequestInfoRemotePageEntity.page);
    }
}
