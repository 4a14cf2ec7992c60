package app.event.invitation;

import android.database.Cursor;

import com.jalletia.one.event.db.EventInvitationDetailsDatabase_Impl;
import com.jalletia.one.event.db.EventInvitationDetailsRemotePageEntity;

import java.util.concurrent.Callable;

import q5.o_2;
import u5.a_2;
import u5.b_2;

/**
 * Runs the by-id query and yields the first matching remote page row, or null when the query
 * returns no rows.
 */
public final class RemotePageByIdCallable implements Callable {
    public final o_2 statement;
    public final EventInvitationDetailsDaoImpl dao;

    public RemotePageByIdCallable(EventInvitationDetailsDaoImpl eventInvitationDetailsDaoImpl, o_2 queryStatement) {
        this.dao = eventInvitationDetailsDaoImpl;
        this.statement = queryStatement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        EventInvitationDetailsDatabase_Impl roomDatabase = this.dao.database;
        o_2 queryStatement = this.statement;
        // Opens the cursor on the caller's thread, so this callable must be run off the main
        // thread.
        Cursor cursor = b_2.b(roomDatabase, queryStatement, false);
        try {
            int columnindex = a_2.b(cursor, "id");
            int columnIndex = a_2.b(cursor, "page");
            EventInvitationDetailsRemotePageEntity eventInvitationDetailsRemotePageEntity = null;
            // Only the first row is read, so any further rows for the same id are ignored.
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
