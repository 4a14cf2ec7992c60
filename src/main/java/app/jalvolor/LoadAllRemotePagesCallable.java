/*
 * Runs a prepared Room query and maps every result row to a remote page entity, returning them as
 * a list. The cursor is closed and the query released on both the success path and the exception
 * path.
 */
package app.jalvolor;

import android.database.Cursor;

import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoRemotePageEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class LoadAllRemotePagesCallable implements Callable {
    public final LockerRequestDaoImpl owner;
    public final RoomSQLiteQuery query;

    public LoadAllRemotePagesCallable(LockerRequestDaoImpl lockerRequestDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.owner = lockerRequestDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor cursorQuery = DBUtil.query(owner.getDatabase(), query, false);
        try {
            // The lookups throw if the query's result lacks an id or a page column.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "page");
            // Capacity is set to the row count, and an empty result gives an empty list rather
            // than null.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                arrayList.add(new LockerRequestInfoRemotePageEntity(cursorQuery.getString(columnIndex), cursorQuery.getLong(columnIndex2)));
            }
            cursorQuery.close();
            query.release();
            return arrayList;
        } catch (Throwable th) {
            cursorQuery.close();
            query.release();
            throw th;
        }
    }
}
