package app.qrcode.db;

import androidx.room.RoomDatabase;

import com.jalletia.one.gym.model.QrCode;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Update adapter that rewrites every column of the row matched by id.
 */
public final class QrCodeUpdateStatement extends EntityDeletionOrUpdateAdapter<QrCode> {
    @Override
    public final String createQuery() {
        // There are nine placeholders. Placeholders 1 to 8 are the SET values in column order, and
        // placeholder 9 is the WHERE id.
        return "UPDATE OR ABORT `qrcode` SET `id` = ?,`qrCode` = ?,`validFrom` = ?,`validFromDate` = ?,`validTo` = ?,`validToDate` = ?,`userId` = ?,`officeCentreId` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, QrCode entity) {
        QrCode qrCode = (QrCode) entity;
        sqliteStatement.bindLong(1, qrCode.getId());
        if (qrCode.getQrCode() == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, qrCode.getQrCode());
        }
        if (qrCode.getValidFrom() == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindLong(3, qrCode.getValidFrom());
        }
        if (qrCode.getValidFromDate() == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, qrCode.getValidFromDate());
        }
        if (qrCode.getValidTo() == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindLong(5, qrCode.getValidTo());
        }
        if (qrCode.getValidToDate() == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, qrCode.getValidToDate());
        }
        if (qrCode.getUserId() == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindLong(7, qrCode.getUserId());
        }
        if (qrCode.getOfficeCentreId() == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindLong(8, qrCode.getOfficeCentreId());
        }
        // The WHERE key is the entity's own id, so only a row that already exists with this id is
        // updated.
        sqliteStatement.bindLong(9, qrCode.getId());
    }

    public QrCodeUpdateStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
