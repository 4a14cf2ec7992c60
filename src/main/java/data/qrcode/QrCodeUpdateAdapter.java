package data.qrcode;

import androidx.room.RoomDatabase;

import com.jalletia.one.qr.model.QrCode;

import q5.h_2;
import x5.f_2;

/**
 * Room update adapter for the qrcode table. The SQL has seven placeholders: six SET columns, then
 * the WHERE id.
 */
public final class QrCodeUpdateAdapter extends h_2 {
  public QrCodeUpdateAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String b() {
    // The id is also in the SET list, so the row keeps the id it is matched by.
    return "UPDATE OR ABORT `qrcode` SET `id` = ?,`qrCode` = ?,`validFrom` = ?,`validTo` = ?,`userId` = ?,`officeCentreId` = ? WHERE `id` = ?";
  }

  @Override
  public final void d(f_2 stmt, Object entity) {
    QrCode value = (QrCode) entity;
    stmt.D(1, value.getId());
    if (value.getQrCode() == null) {
      stmt.L(2);
    } else {
      stmt.v(2, value.getQrCode());
    }
    if (value.getValidFrom() == null) {
      stmt.L(3);
    } else {
      stmt.D(3, value.getValidFrom());
    }
    if (value.getValidTo() == null) {
      stmt.L(4);
    } else {
      stmt.D(4, value.getValidTo());
    }
    if (value.getUserId() == null) {
      stmt.L(5);
    } else {
      stmt.D(5, value.getUserId());
    }
    if (value.getOfficeCentreId() == null) {
      stmt.L(6);
    } else {
      stmt.D(6, value.getOfficeCentreId());
    }
    // Slot 7 binds the WHERE clause. It must repeat the same id as slot 1, or a different row
    // would be matched.
    stmt.D(7, value.getId());
  }
}
