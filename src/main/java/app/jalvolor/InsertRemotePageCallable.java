/*
 * Upserts one remote page entity through the owning DAO's insert adapter, inside a database
 * transaction, and returns Unit.
 */
package app.jalvolor;

import androidx.room.RoomDatabase;

import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoRemotePageEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertRemotePageCallable implements Callable<Unit> {
    public final LockerRequestInfoRemotePageEntity entity;
    public final LockerRequestDaoImpl owner;

    public InsertRemotePageCallable(LockerRequestDaoImpl lockerRequestDaoImpl, LockerRequestInfoRemotePageEntity lockerRequestInfoRemotePageEntity) {
        this.owner = lockerRequestDaoImpl;
        this.entity = lockerRequestInfoRemotePageEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() throws Exception {
        LockerRequestDaoImpl lockerRequestDaoImpl = owner;
        RoomDatabase roomDatabase = lockerRequestDaoImpl.getDatabase();
        // beginTransaction is paired with endTransaction in the finally block, and the write is
        // committed only if setTransactionSuccessful was reached. An exception from upsert
        // therefore skips that call and rolls the write back.
        roomDatabase.beginTransaction();
        try {
            lockerRequestDaoImpl.getRemoteInsertAdapter().upsert(entity);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
