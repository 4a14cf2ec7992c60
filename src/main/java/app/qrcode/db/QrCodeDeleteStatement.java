package app.qrcode.db;

import androidx.room.RoomDatabase;

import com.jalletia.one.gym.model.QrCode;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes the single row whose id equals the entity's id. Only the id is read from the entity.
 */
public final class QrCodeDeleteStatement extends EntityDeletionOrUpdateAdapter<QrCode> {
    @Override
    public final String createQuery() {
        // Deleting an id that has no row affects zero rows and is not an error.
        return "DELETE FROM `qrcode` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, QrCode entity) {
        sqliteStatement.bindLong(1, ((QrCode) entity).getId());
    }

    public QrCodeDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
