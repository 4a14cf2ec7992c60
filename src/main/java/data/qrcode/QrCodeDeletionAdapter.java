package data.qrcode;

import androidx.room.RoomDatabase;

import com.jalletia.one.qr.model.QrCode;

import q5.h_2;
import x5.f_2;

/**
 * Room deletion adapter that removes one qrcode row, matched only by its id.
 */
public final class QrCodeDeletionAdapter extends h_2 {
  public QrCodeDeletionAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String b() {
    return "DELETE FROM `qrcode` WHERE `id` = ?";
  }

  @Override
  public final void d(f_2 stmt, Object entity) {
    stmt.D(1, ((QrCode) entity).getId());
  }
}
