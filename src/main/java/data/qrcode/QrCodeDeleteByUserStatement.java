package data.qrcode;

import androidx.room.RoomDatabase;

import q5.p_2;

/**
 * Deletes every qrcode row for one user and office centre pair. The caller binds userId first and
 * officeCentreId second.
 */
public final class QrCodeDeleteByUserStatement extends p_2 {
  public QrCodeDeleteByUserStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String b() {
    return "DELETE FROM qrcode WHERE userId = ? AND officeCentreId = ?";
  }
}
