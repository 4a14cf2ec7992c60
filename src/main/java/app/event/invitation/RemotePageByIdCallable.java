/*
 * Callable that runs an already bound Room query on the DAO's database and maps at most the first
 * row to a remote-page entity. The query is released in the finally block, so it must not be
 * reused after call returns.
 */
package app.event.invitation;

import android.database.Cursor;

import com.jalletia.one.event.db.EventInvitationDetailsDatabase_Impl;
import com.jalletia.one.event.db.EventInvitationDetailsRemotePageEntity;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class RemotePageByIdCallable implements Callable<EventInvitationDetailsRemotePageEntity> {
    public final RoomSQLiteQuery statement;
    public final EventInvitationDetailsDaoImpl dao;

    public RemotePageByIdCallable(EventInvitationDetailsDaoImpl eventInvitationDetailsDaoImpl, RoomSQLiteQuery queryStatement) {
        this.dao = eventInvitationDetailsDaoImpl;
        this.statement = queryStatement;
    }

    @Override // java.util.concurrent.Callable
    public final EventInvitationDetailsRemotePageEntity call() throws Exception {
        EventInvitationDetailsDatabase_Impl roomDatabase = this.dao.database;
        RoomSQLiteQuery queryStatement = this.statement;
        // false tells DBUtil not to copy the cursor, and null passes no cancellation signal.
        Cursor cursor = DBUtil.query(roomDatabase, queryStatement, false, null);
        try {
            int columnindex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "page");
            // Stays null when the query returns no rows, so an unmatched id yields null rather
            // than an exception.
            EventInvitationDetailsRemotePageEntity eventInvitationDetailsRemotePageEntity = null;
            if (cursor.moveToFirst()) {
                String string = cursor.getString(columnindex);
                long j = cursor.getLong(columnIndex);
                eventInvitationDetailsRemotePageEntity = new EventInvitationDetailsRemotePageEntity(string, j);
            }
            return eventInvitationDetailsRemotePageEntity;
        } finally {
            cursor.close();
            queryStatement.release();
        }
    }
}
