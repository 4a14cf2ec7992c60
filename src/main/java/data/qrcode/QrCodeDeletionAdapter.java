/*
 * A Room adapter that deletes one qrcode row by primary key.
 */
package data.qrcode;

import androidx.room.RoomDatabase;

import com.jalletia.one.qr.model.QrCode;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class QrCodeDeletionAdapter extends EntityDeletionOrUpdateAdapter<QrCode> {
  public QrCodeDeletionAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `qrcode` WHERE `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, QrCode entity) {
    // The statement has a single placeholder, the entity's id. If no row has that id, nothing is
    // deleted and no error is raised by the SQL.
    stmt.bindLong(1, entity.getId());
  }
}
