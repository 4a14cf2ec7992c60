package app.jalvolor;

import android.database.Cursor;

import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDatabase_Impl;
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDbEntity;
import com.jalletia.one.lanlenex.model.LockerType;

import java.util.ArrayList;

import q5.RoomSQLiteQuery;
import s5.LimitOffsetPagingSource;
import u5.CursorUtil;

/**
 * Paging source that converts each queried row into a LockerRequestInfoDbEntity.
 */
public final class LockerRequestInfoListMapper extends LimitOffsetPagingSource<LockerRequestInfoDbEntity> {
    public final LockerRequestDaoImpl owner;

    public LockerRequestInfoListMapper(LockerRequestDaoImpl lockerRequestDaoImpl, RoomSQLiteQuery roomSQLiteQuery, LockerRequestInfoDatabase_Impl lockerRequestInfoDatabase_Impl, String... strArr) {
        super(roomSQLiteQuery, lockerRequestInfoDatabase_Impl, strArr);
        this.owner = lockerRequestDaoImpl;
    }

    @Override // s5.LimitOffsetPagingSource
    public final ArrayList convertRows(Cursor cursor) {
        int columnIndex = CursorUtil.b(cursor, "id");
        int columnIndex2 = CursorUtil.b(cursor, "userId");
        int columnIndex3 = CursorUtil.b(cursor, "officeCentreId");
        int columnIndex4 = CursorUtil.b(cursor, "type");
        int columnIndex5 = CursorUtil.b(cursor, "status");
        int columnIndex6 = CursorUtil.b(cursor, "excludeStatus");
        int columnIndex7 = CursorUtil.b(cursor, "jsonData");
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            String typeName = cursor.getString(columnIndex4);
            LockerType type;
            // The stored type text must exactly match one of the four listed names; matching is
            // case-sensitive.
            switch (typeName) {
                case "IGNORE":
                    type = LockerType.IGNORE;
                    break;
                case "PERMANENT":
                    type = LockerType.PERMANENT;
                    break;
                case "AGILE":
                    type = LockerType.AGILE;
                    break;
                case "VISITOR":
                    type = LockerType.VISITOR;
                    break;
                default:
                    // An unknown type aborts conversion of the whole page rather than skipping the
                    // row.
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(typeName));
            }
            // Argument order follows id, userId, officeCentreId, type, status, excludeStatus,
            // jsonData; jsonData stays null when the column is SQL NULL.
            arrayList.add(new LockerRequestInfoDbEntity(cursor.getLong(columnIndex), cursor.getLong(columnIndex2), cursor.getLong(columnIndex3), type, LockerRequestDaoImpl.stringToStatus(cursor.getString(columnIndex5)), LockerRequestDaoImpl.stringToStatus(cursor.getString(columnIndex6)), cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7)));
        }
        return arrayList;
    }
}
