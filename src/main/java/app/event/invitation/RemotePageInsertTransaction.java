/*
 * Callable that upserts one remote-page entity inside a transaction on the DAO's Room database.
 */
package app.event.invitation;

import androidx.room.RoomDatabase;

import com.jalletia.one.event.db.EventInvitationDetailsRemotePageEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class RemotePageInsertTransaction implements Callable<Unit> {
    public final EventInvitationDetailsDaoImpl dao;
    public final EventInvitationDetailsRemotePageEntity entity;

    public RemotePageInsertTransaction(EventInvitationDetailsDaoImpl eventInvitationDetailsDaoImpl, EventInvitationDetailsRemotePageEntity eventInvitationDetailsRemotePageEntity) {
        this.dao = eventInvitationDetailsDaoImpl;
        this.entity = eventInvitationDetailsRemotePageEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() throws Exception {
        EventInvitationDetailsDaoImpl eventInvitationDetailsDaoImpl = this.dao;
        RoomDatabase roomDatabase = eventInvitationDetailsDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            // upsert inserts the row, or updates it if it already exists. The work commits only if
            // setTransactionSuccessful is reached afterwards.
            eventInvitationDetailsDaoImpl.pageInserter.upsert(this.entity);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // endTransaction always runs. Without the success mark, as when upsert throws, the
            // transaction is rolled back.
            roomDatabase.endTransaction();
        }
    }
}
