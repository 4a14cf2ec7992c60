/*
 * Runs a prepared Room query and returns the first row as a remote page entity, or null when the
 * result has no rows. The cursor is closed and the query released on both the normal path and the
 * exception path.
 */
package app.jalvolor;

import android.database.Cursor;

import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoRemotePageEntity;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class LoadRemotePageCallable implements Callable<LockerRequestInfoRemotePageEntity> {
    public final LockerRequestDaoImpl owner;
    public final RoomSQLiteQuery query;

    public LoadRemotePageCallable(LockerRequestDaoImpl lockerRequestDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.owner = lockerRequestDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final LockerRequestInfoRemotePageEntity call() throws Exception {
        LockerRequestInfoRemotePageEntity lockerRequestInfoRemotePageEntity;
        Cursor cursorQuery = DBUtil.query(owner.getDatabase(), query, false);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "page");
            // Only the first row is read; if three rows match, the entity comes from row one and
            // the other two are ignored.
            if (cursorQuery.moveToFirst()) {
                lockerRequestInfoRemotePageEntity = new LockerRequestInfoRemotePageEntity(cursorQuery.getString(columnIndex), cursorQuery.getLong(columnIndex2));
            } else {
                lockerRequestInfoRemotePageEntity = null;
            }
            cursorQuery.close();
            query.release();
            return lockerRequestInfoRemotePageEntity;
        } catch (Throwable th) {
            cursorQuery.close();
            query.release();
            throw th;
        }
    }
}
