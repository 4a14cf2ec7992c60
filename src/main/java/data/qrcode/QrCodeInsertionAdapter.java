/*
 * A Room adapter that inserts a QrCode into the qrcode table. It binds the six columns in the
 * order they appear in the INSERT text.
 */
package data.qrcode;

import androidx.room.RoomDatabase;

import com.jalletia.one.qr.model.QrCode;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class QrCodeInsertionAdapter extends EntityInsertionAdapter<QrCode> {
  public QrCodeInsertionAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) turns an id of 0 into NULL; for an INTEGER PRIMARY KEY column SQLite then
    // assigns the next rowid. OR ABORT stops this statement and undoes its changes when a
    // constraint fails.
    return "INSERT OR ABORT INTO `qrcode` (`id`,`qrCode`,`validFrom`,`validTo`,`userId`,`officeCentreId`) VALUES (nullif(?, 0),?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, QrCode entity) {
    QrCode value = entity;
    stmt.bindLong(1, value.getId());
    // Each nullable field gets bindNull when it is null and is otherwise bound by type. For
    // example, a null validFrom binds NULL at index 3 while validTo 1700 binds the long 1700 at
    // index 4.
    if (value.getQrCode() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getQrCode());
    }
    if (value.getValidFrom() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, value.getValidFrom());
    }
    if (value.getValidTo() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindLong(4, value.getValidTo());
    }
    if (value.getUserId() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, value.getUserId());
    }
    if (value.getOfficeCentreId() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindLong(6, value.getOfficeCentreId());
    }
  }
}
