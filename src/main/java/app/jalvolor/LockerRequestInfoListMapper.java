/*
 * Paging source that loads locker request rows one page at a time through Room's limit/offset
 * paging and converts each cursor page into LockerRequestInfoDbEntity objects. The type column
 * maps to LockerType by its stored name. The two status columns go through the DAO's static
 * stringToStatus converter.
 */
package app.jalvolor;

import android.database.Cursor;

import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDatabase_Impl;
import com.jalletia.one.lanlenex.db.locker.LockerRequestInfoDbEntity;
import com.jalletia.one.lanlenex.model.LockerType;

import java.util.ArrayList;

import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;

public final class LockerRequestInfoListMapper extends LimitOffsetPagingSource<LockerRequestInfoDbEntity> {
    public final LockerRequestDaoImpl owner;

    public LockerRequestInfoListMapper(LockerRequestDaoImpl lockerRequestDaoImpl, RoomSQLiteQuery roomSQLiteQuery, LockerRequestInfoDatabase_Impl lockerRequestInfoDatabase_Impl, String... strArr) {
        // The query, the database and the table names go to the superclass, which runs the paged
        // queries and watches those tables for changes.
        super(roomSQLiteQuery, lockerRequestInfoDatabase_Impl, strArr);
        this.owner = lockerRequestDaoImpl;
    }

    @Override
    public final ArrayList<LockerRequestInfoDbEntity> convertRows(Cursor cursor) {
        // Indices are looked up by name once per page, so the query's column order does not
        // matter, but all seven columns must be present or the lookup throws.
        int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
        int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "officeCentreId");
        int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursor, "excludeStatus");
        int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursor, "jsonData");
        ArrayList<LockerRequestInfoDbEntity> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            String typeName = cursor.getString(columnIndex4);
            LockerType type;
            // Only the four exact upper-case names are accepted. Any other text, such as "agile",
            // throws IllegalArgumentException and fails the page load, and a NULL type value
            // throws NullPointerException in the switch.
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
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(typeName));
            }
            // Only jsonData is null-checked, so a NULL there becomes null. The arguments follow
            // the entity's constructor order: id, userId, officeCentreId, type, status,
            // excludeStatus, jsonData.
            arrayList.add(new LockerRequestInfoDbEntity(cursor.getLong(columnIndex), cursor.getLong(columnIndex2), cursor.getLong(columnIndex3), type, LockerRequestDaoImpl.stringToStatus(cursor.getString(columnIndex5)), LockerRequestDaoImpl.stringToStatus(cursor.getString(columnIndex6)), cursor.isNull(columnIndex7) ? null : cursor.getString(columnIndex7)));
        }
        return arrayList;
    }
}
