package data.qrcode;

import androidx.room.RoomDatabase;

import com.jalletia.one.qr.model.QrCode;

import q5.i_2;
import x5.f_2;

/**
 * Room insertion adapter for the qrcode table. The bind order in d must match the column order in
 * the SQL from b.
 */
public final class QrCodeInsertionAdapter extends i_2 {
  public QrCodeInsertionAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String b() {
    // nullif turns an id of 0 into NULL, so an entity without an assigned id does not insert a
    // literal 0. ABORT makes a constraint clash fail the insert.
    return "INSERT OR ABORT INTO `qrcode` (`id`,`qrCode`,`validFrom`,`validTo`,`userId`,`officeCentreId`) VALUES (nullif(?, 0),?,?,?,?,?)";
  }

  /**
   * Slots 2 to 6 take a separate branch when the getter returns null, so no null reaches the value
   * setters.
   */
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
  }
}
