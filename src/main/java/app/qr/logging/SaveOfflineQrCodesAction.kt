/*
 * Stores a batch of QR codes for offline use. It records the latest validTo in shared preferences,
 * encrypts each code's string value, and then inserts the encrypted copies through the DAO. Codes
 * whose encryption throws are logged and dropped, so fewer rows can be inserted than were passed
 * in.
 */
package app.qr.logging

import app.log.SecureJson
import app.ui.DebugLogSupplier
import com.google.gson.JsonObject
import com.jalletia.one.qr.model.QrCode
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList
import java.util.concurrent.CancellationException

internal class SaveOfflineQrCodesAction(
    private val `this$0`: QrCodeRepositoryImpl,
    private val `$qrCodes`: ArrayList<QrCode>,
    private val `$before`: Long,
    private val `$after`: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A missing validTo counts as -1. For example, values 100, null and 250 give 250, and an
        // all-null batch gives -1. An empty batch gives null, which is stored below as 0.
        val maxEpoch = `$qrCodes`.map { it.validTo ?: -1L }.maxOrNull()

        val down = `this$0`
        val sp = down.sharedPreferences
        val editor = sp.edit()
        val key = "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfTEFTVF9PRkZMSU5FX1FSX0NPREVfVkFMSURJVFk"
        editor.putLong(key, maxEpoch ?: 0L)
        editor.apply()

        down.events.debug(DebugLogSupplier(down, 1))

        val transformed = ArrayList<QrCode>()
        for (original in `$qrCodes`) {
            // The string value is wrapped in a JSON object under stringValue, encrypted and
            // serialized, while the id, validity and owner fields are copied unchanged.
            val safe = try {
                val stringValue = original.qrCode
                val json = stringValue?.let {
                    JsonObject().apply { addProperty("stringValue", it) }
                }
                val encrypted = SecureJson.encryptJson(json)
                val b64 = encrypted?.let { SecureJson.serializeEncrypted(it) }
                QrCode(
                    original.id,
                    b64,
                    original.validFrom,
                    original.validTo,
                    original.userId,
                    original.officeCentreId,
                )
            } catch (e: Throwable) {
                down.events.error(e, ErrorMessageLogger(0))
                // Cancellation is rethrown so the coroutine still stops; any other failure skips
                // only this code.
                if (e is CancellationException) throw e
                null
            }
            if (safe != null) {
                transformed.add(safe)
            }
        }

        val encryptedCodes = transformed

        down.events.debug(ListMessageLogger(0, encryptedCodes))

        val dao = down.qrCodeDao
        val inserted = dao.insert(*encryptedCodes.toTypedArray())

        val idsLog = ResultLogSupplier(inserted, 0)
        down.events.debug(idsLog)

        down.events.debug(CountAfterInsertLogger(down, `$before`, `$after`))
    }
}
