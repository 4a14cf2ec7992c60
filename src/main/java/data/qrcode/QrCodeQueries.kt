package data.qrcode

import androidx.sqlite.db.SimpleSQLiteQuery
import com.jalletia.one.qr.model.QrCode

/**
 * The stored offline QR code of this user and office centre that is valid now (validFrom <= now <=
 * validTo), the one that became valid last; null when none is stored for this moment.
 */
fun QrCodeDao.getValidQrCode(userId: Long, officeCentreId: Long): QrCode? {
    val now = System.currentTimeMillis()
    val query = SimpleSQLiteQuery(
        "SELECT * FROM ${QrCode.tableName} WHERE userId = ? AND officeCentreId = ? " +
            "AND validFrom <= ? AND validTo >= ? ORDER BY validFrom DESC LIMIT 1",
        arrayOf<Any?>(userId, officeCentreId, now, now)
    )
    AppExecutors.logger.debug(QueryLogSupplier(query, now))
    return query(query).firstOrNull()
}
