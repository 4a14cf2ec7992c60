/*
 * A Room adapter that overwrites every column of a qrcode row matched by id. Indexes 1–6 follow
 * the SET list and index 7 feeds the WHERE clause.
 */
package data.qrcode;

import androidx.room.RoomDatabase;

import com.jalletia.one.qr.model.QrCode;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class QrCodeUpdateAdapter extends EntityDeletionOrUpdateAdapter<QrCode> {
  public QrCodeUpdateAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `qrcode` SET `id` = ?,`qrCode` = ?,`validFrom` = ?,`validTo` = ?,`userId` = ?,`officeCentreId` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, QrCode entity) {
    QrCode value = entity;
    // Nullable fields are bound as NULL when absent, as in the insert adapter, so an update can
    // clear a stored value.
    stmt.bindLong(1, value.getId());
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
    // The same getId() fills both the SET id and the WHERE id, so the row keeps its key. An entity
    // whose id has no row updates nothing.
    stmt.bindLong(7, value.getId());
  }
}
