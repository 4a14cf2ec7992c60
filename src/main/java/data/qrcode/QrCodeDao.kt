/*
 * Declares QR code storage: a batch insert returning row ids, a raw query, and a count and a
 * delete per user and office centre.
 */
package data.qrcode

import com.jalletia.one.qr.model.QrCode
import androidx.sqlite.db.SupportSQLiteQuery

interface QrCodeDao {
    fun insert(vararg qrCode: QrCode): List<Long>

    fun query(query: SupportSQLiteQuery): ArrayList<QrCode>

    fun countQrCodes(userId: Long, officeCentreId: Long): Long

    fun deleteQrCodes(userId: Long, officeCentreId: Long)
}
