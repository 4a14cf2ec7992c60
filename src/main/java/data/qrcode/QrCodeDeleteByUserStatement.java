/*
 * A Room shared statement that deletes every qrcode row for a given user and office centre. The
 * two placeholders take userId and then officeCentreId.
 */
package data.qrcode;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class QrCodeDeleteByUserStatement extends SharedSQLiteStatement {
  public QrCodeDeleteByUserStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // With the = comparison, a row whose userId or officeCentreId is NULL never matches, so those
    // rows survive.
    return "DELETE FROM qrcode WHERE userId = ? AND officeCentreId = ?";
  }
}
