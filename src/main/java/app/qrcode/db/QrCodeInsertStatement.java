package app.qrcode.db;

import androidx.room.RoomDatabase;

import com.jalletia.one.gym.model.QrCode;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Insert adapter for one QrCode row. Each bind index must match the position of its column in the
 * query.
 */
public final class QrCodeInsertStatement extends EntityInsertionAdapter<QrCode> {
    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id was never set is inserted
        // without an explicit key. OR ABORT makes a constraint failure abort the statement.
        return "INSERT OR ABORT INTO `qrcode` (`id`,`qrCode`,`validFrom`,`validFromDate`,`validTo`,`validToDate`,`userId`,`officeCentreId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, QrCode entity) {
        // Each nullable field binds SQL NULL when it is null, so absent values stay NULL in the
        // row instead of becoming 0 or an empty string.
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
    }

    public QrCodeInsertStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
