package app.event.invitation;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.jalletia.one.event.db.EventInvitationDetailsResponseDbEntity;

import java.util.ArrayList;

import u5.a_2;

/**
 * Maps every cursor row to a response entity, producing an empty list when the query matches no
 * rows.
 */
public final class EventInvitationResponseCursorMapper extends s5.d_2<EventInvitationDetailsResponseDbEntity> {
    @Override
    public final ArrayList e(Cursor cursor) {
        int columnIndex = a_2.b(cursor, "id");
        int columnIndex2 = a_2.b(cursor, "userUuid");
        int columnIndex3 = a_2.b(cursor, "officeCentreUuid");
        int columnIndex4 = a_2.b(cursor, "searchStatus");
        int columnIndex5 = a_2.b(cursor, "jsonData");
        // Presizes the list to the row count, since every row yields exactly one entity.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            String id = cursor.getString(columnIndex);
            String userUuid = cursor.getString(columnIndex2);
            String officeCentreUuid = cursor.getString(columnIndex3);
            String searchStatus = cursor.getString(columnIndex4);
            // Checks isNull first so a missing jsonData becomes null rather than whatever
            // getString returns.
            String jsonData = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
            arrayList.add(new EventInvitationDetailsResponseDbEntity(id, userUuid, officeCentreUuid, searchStatus, jsonData));
        }
        return arrayList;
    }

    public EventInvitationResponseCursorMapper(q5.o_2 queryStatement, RoomDatabase roomDatabase, String[] strArr) {
        super(queryStatement, roomDatabase, strArr);
    }
}
