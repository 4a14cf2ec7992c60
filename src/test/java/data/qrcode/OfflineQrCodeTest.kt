package data.qrcode

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.jalletia.one.qr.db.QrCodeDatabase
import com.jalletia.one.qr.model.QrCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Offline fallback: the stored code shown is the one of this user and office valid right now. */
@RunWith(RobolectricTestRunner::class)
class OfflineQrCodeTest {

    @Test
    fun storedCodeValidNowIsPickedForItsUserAndOfficeOnly() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val db = Room.inMemoryDatabaseBuilder(context, QrCodeDatabase::class.java).allowMainThreadQueries().build()
        try {
            val dao = db.qrCodeDao()
            val now = System.currentTimeMillis()
            val hour = 3_600_000L
            dao.insert(
                QrCode(0L, "expired", now - 3 * hour, now - hour, 5L, 6L),
                QrCode(0L, "current", now - hour, now + hour, 5L, 6L),
                QrCode(0L, "next", now + hour, now + 2 * hour, 5L, 6L),
                QrCode(0L, "other-office", now - hour, now + hour, 5L, 7L),
            )

            assertEquals("current", dao.getValidQrCode(5L, 6L)?.qrCode)
            // Another office of the same user has its own code; a user with none stored gets none.
            assertEquals("other-office", dao.getValidQrCode(5L, 7L)?.qrCode)
            assertNull(dao.getValidQrCode(9L, 6L))
        } finally {
            db.close()
        }
    }
}
