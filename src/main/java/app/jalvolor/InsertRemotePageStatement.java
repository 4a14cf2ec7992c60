/*
 * Room insertion adapter that turns a remote page entity into an INSERT of its id and page
 * columns.
 */
package app.jalvolor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoRemotePageEntity;

public final class InsertRemotePageStatement extends EntityInsertionAdapter<LockerRequestInfoRemotePageEntity> {
    public InsertRemotePageStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT INTO `LockerRequestInfoRemotePageEntity` (`id`,`page`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, LockerRequestInfoRemotePageEntity lockerRequestInfoRemotePageEntity) {
        statement.bindString(1, lockerRequestInfoRemotePageEntity.getId());
        statement.bindLong(2, lockerRequestInfoRemotePageEntity.getPage());
    }
}
