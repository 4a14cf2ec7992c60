/*
 * Room paging source that turns each page of query rows into response entities.
 * LimitOffsetPagingSource runs the query with a limit and an offset and passes the cursor to
 * convertRows, which reads the columns by name and builds one entity per row.
 */
package app.event.invitation;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;

import com.jalletia.one.event.db.EventInvitationDetailsResponseDbEntity;

import java.util.ArrayList;


public final class EventInvitationResponseCursorMapper extends LimitOffsetPagingSource<EventInvitationDetailsResponseDbEntity> {
    @Override
    public final ArrayList<EventInvitationDetailsResponseDbEntity> convertRows(Cursor cursor) {
        // Column indexes are resolved once by name before the loop; a missing column throws
        // instead of reading the wrong field.
        int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "userUuid");
        int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "officeCentreUuid");
        int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "searchStatus");
        int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "jsonData");
        // Presized to the cursor's row count, so a page is collected without resizing.
        ArrayList<EventInvitationDetailsResponseDbEntity> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            String id = cursor.getString(columnIndex);
            String userUuid = cursor.getString(columnIndex2);
            String officeCentreUuid = cursor.getString(columnIndex3);
            String searchStatus = cursor.getString(columnIndex4);
            // Only jsonData is checked for SQL NULL and becomes a Java null; the other four
            // columns are read directly with getString.
            String jsonData = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
            arrayList.add(new EventInvitationDetailsResponseDbEntity(id, userUuid, officeCentreUuid, searchStatus, jsonData));
        }
        return arrayList;
    }

    public EventInvitationResponseCursorMapper(RoomSQLiteQuery queryStatement, RoomDatabase roomDatabase, String[] strArr) {
        super(queryStatement, roomDatabase, strArr);
    }
}
