package app.qrcode.db;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

/**
 * Deletes every QR code row for one user and office centre. The caller binds userId to 1 and
 * officeCentreId to 2.
 */
public final class QrCodeDeleteByUserStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        // "=" never matches NULL, so rows whose userId or officeCentreId is NULL are never deleted
        // here.
        return "DELETE FROM qrcode WHERE userId = ? AND officeCentreId = ?";
    }

    public QrCodeDeleteByUserStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
