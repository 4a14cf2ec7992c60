/*
 * Fetches the current QR code from the remote API, reads a valid one from the local database, and
 * refreshes the batch of offline codes. Any current code obtained is mirrored into
 * SharedPreferences. fetchQrCode and getQrCode both end by passing their result to
 * cacheFetchedQrCode, which stamps the code with the two values read from authRepository and
 * writes it through saveQrCodeToPrefs. getCachedQrCode reads those same four preference entries
 * back. Database rows are keyed by getTokenExpiry and getLastLoginTime, which the methods read
 * again at each use instead of holding them.
 */
package app.qr.logging

import android.content.SharedPreferences

import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.qr.db.QrCodeDatabase
import com.jalletia.one.qr.model.OfflineQrCodesRequest
import com.jalletia.one.qr.model.QrCode

import app.qrcode.QrCodeSource
import app.util.QrCodeUtils
import app.log.DispatcherProvider
import app.log.PrefsCache
import app.auth2.AuthRepository
import qr.api.QrCodeApi
import data.qrcode.QrCodeDao
import data.qrcode.getValidQrCode
import mu.KLogger
import mu.KotlinLogging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Response

import java.util.Date

/**
 * QrCodeRepositoryImpl is the production implementation of [QrCodeSource].
 *
 * QR codes are fetched from [QrCodeApi], offline QR codes are kept in the local database
 * ([QrCodeDao]) and the current QR code is cached in [SharedPreferences] for fast reads.
 * [AuthRepository] supplies the user and office centre ids used as query parameters.
 */
class QrCodeRepositoryImpl(
    database: QrCodeDatabase,
    private val apiService: QrCodeApi,
    @JvmField val authRepository: AuthRepository,
    @JvmField val sharedPreferences: SharedPreferences,
    private val dispatchers: DispatcherProvider
) : QrCodeSource {

    /**
     * Taken once from the database at construction, and every database read and delete in this
     * class goes through it.
     */
    @JvmField val qrCodeDao: QrCodeDao = database.qrCodeDao()

    @JvmField val events: KLogger = KotlinLogging.logger {}

    /**
     * Asks the API for the code for the current ids. On a successful HTTP status the body is
     * rebuilt, with its success flag defaulting to false when absent. Otherwise an error response
     * with the same code is built from the error body or, if there is none, from the HTTP status
     * message.
     */
    override suspend fun fetchQrCode(): Response<BackEndResponse<QrCode>> {
        val token = authRepository.getTokenExpiry()
        val officeCentreId = authRepository.getLastLoginTime()

        events.debug { token }
        events.debug { officeCentreId }

        val response = apiService.getQrCode(officeCentreId, token)
        val body = response.body()
        // A QR code without a start time is treated as valid from now on
        val qrCode = body?.data?.let { data -> data.copy(validFrom = data.validFrom ?: Date().time) }
        // Example: a 200 whose body is null yields success(200, BackEndResponse(false, null,
        // null)), which cacheFetchedQrCode then skips because data is null.
        val result: Response<BackEndResponse<QrCode>> = if (response.raw().isSuccessful) {
            Response.success(response.code(), BackEndResponse(body?.success ?: false, qrCode, body?.message))
        } else {
            Response.error(response.code(), response.errorBody() ?: response.raw().message.toResponseBody())
        }
        cacheFetchedQrCode(result)
        return result
    }

    /**
     * Wraps the database result in a synthetic success response so it shares the caching path of
     * fetchQrCode. The success flag is true only when a row was found, and a null code leaves the
     * cached entries untouched.
     */
    override fun getQrCode(): QrCode? {
        events.debug { getCachedQrCode() }
        events.debug { "Reading QR code from $qrCodeDao" }

        val tokenExpiry = authRepository.getTokenExpiry()
        val officeCentreId = authRepository.getLastLoginTime()
        // The row is selected by the two current ids and converted with QrCodeUtils.transform
        // before it is logged, cached or returned.
        val qr = qrCodeDao.getValidQrCode(tokenExpiry, officeCentreId)?.let { QrCodeUtils.transform(it) }
        events.debug { qr }

        val result = Response.success(BackEndResponse(qr != null, qr))
        cacheFetchedQrCode(result)
        return qr
    }

    /**
     * Writes only when the HTTP status is successful and data is non-null, which is what the !!
     * below relies on. The stored copy has userId and officeCentreId replaced by the current
     * authRepository values.
     */
    fun cacheFetchedQrCode(response: Response<BackEndResponse<QrCode>>) {
        if (response.isSuccessful && response.body()?.data != null) {
            val body = response.body()!!.data!!
            val token = authRepository.getTokenExpiry()
            val officeCentreId = authRepository.getLastLoginTime()
            saveQrCodeToPrefs(
                body.copy(
                    userId = token,
                    officeCentreId = officeCentreId
                )
            )
        }
    }

    /**
     * Passing null writes 0 for id, validFrom and validTo and a null string through PrefsCache.
     * getCachedQrCode treats id 0 as empty, which is how clear resets this cache. All four values
     * go into one editor and one apply call.
     */
    fun saveQrCodeToPrefs(qrCode: QrCode?) {
        sharedPreferences.edit().apply {
            putLong("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfQ0FDSEVEX1FSX0NPREVfSUQ", qrCode?.id ?: 0L)
            PrefsCache.putString(this, "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfQ0FDSEVEX1FSX0NPREVfQ09ERQ", qrCode?.qrCode)
            putLong("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfQ0FDSEVEX1FSX0NPREVfRlJPTQ", qrCode?.validFrom ?: 0L)
            putLong("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfQ0FDSEVEX1FSX0NPREVfVE8", qrCode?.validTo ?: 0L)
            apply()
        }
    }

    /**
     * Deletes the rows for the current ids, then resets the four cached QR entries and three
     * further stored values through separate editors, each applied asynchronously.
     */
    override fun clear() {
        events.debug { "clear data from service" }
        val token = authRepository.getTokenExpiry()
        val officeCentreId = authRepository.getLastLoginTime()

        qrCodeDao.deleteQrCodes(token, officeCentreId)
        sharedPreferences.edit().apply {
            putLong("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfTEFTVF9PRkZMSU5FX1FSX0NPREVfVkFMSURJVFk", 0L)
            apply()
        }
        saveQrCodeToPrefs(null)
        sharedPreferences.edit().apply {
            PrefsCache.putString(this, "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfVklTSVRPUl9RVUlDS19QQVNT", null)
            apply()
        }
        sharedPreferences.edit().apply {
            putString("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfSElEX0lOVklUQVRJT05fQ09ERQ", null)
            apply()
        }
    }

    /**
     * Sends the current time in the request. When the call succeeds with success true, existing
     * rows for the current ids are deleted on the calling coroutine before any replacement is
     * launched.
     */
    override suspend fun refreshQrCode(): Response<BackEndResponse<List<QrCode>>> {
        events.debug { "Refreshing offline QR codes from $apiService" }
        events.debug { "Refreshing offline QR codes for $authRepository" }
        val defaultValidityMs = System.currentTimeMillis()
        events.debug { defaultValidityMs }

        val officeCentreId = authRepository.getLastLoginTime()
        val token = authRepository.getTokenExpiry()

        val response = apiService.updateOfflineQrCodes(officeCentreId, token, OfflineQrCodesRequest(defaultValidityMs))
        if (response.raw().isSuccessful && response.body()?.success == true) {
            events.debug { "Deleting qr code from local cache" }
            val token = authRepository.getTokenExpiry()
            val officeCentreId = authRepository.getLastLoginTime()
            qrCodeDao.deleteQrCodes(token, officeCentreId)
        }

        events.debug { "Offline QR codes request finished" }
        // Saving depends only on the status and non-null data, not on the success flag. A body
        // with success false but with data present still launches the save, without the delete
        // above.
        if (response.raw().isSuccessful && response.body()?.data != null) {
            val token = authRepository.getTokenExpiry()
            val officeCentreId = authRepository.getLastLoginTime()
            val values = response.body()!!.data!!.map { qrCode ->
                qrCode.copy(
                    userId = token,
                    officeCentreId = officeCentreId
                )
            }
            events.debug { values }
            val purgeToken = authRepository.getTokenExpiry()
            val purgeOfficeCentreId = authRepository.getLastLoginTime()
            // The purge and the save run as two separate coroutines on the default dispatcher, and
            // neither is joined. The method returns the original response before either finishes,
            // and their order relative to each other is not fixed here.
            CoroutineScope(dispatchers.defaultDispatcher())
                .launch(block = ExpiredQrPurgeAction(this, purgeToken, purgeOfficeCentreId))
            // The codes are stored encrypted; getQrCode decrypts them when reading.
            CoroutineScope(dispatchers.defaultDispatcher())
                .launch(block = SaveOfflineQrCodesAction(this, ArrayList(values), token, officeCentreId))
        }
        return response
    }

    /**
     * Returns a code only if the id is non-zero, the string is present and the current time lies
     * within validFrom to validTo inclusive. Example: with validFrom 1000 and validTo 2000, reads
     * at 1000 and at 2000 give a code, but a read at 2001 gives null.
     */
    override fun getCachedQrCode(): QrCode? {
        val qrCodeId = sharedPreferences.getLong("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfQ0FDSEVEX1FSX0NPREVfSUQ", 0L)
        val qrCode = PrefsCache.readString(sharedPreferences, "ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfQ0FDSEVEX1FSX0NPREVfQ09ERQ")
        val validFrom = sharedPreferences.getLong("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfQ0FDSEVEX1FSX0NPREVfRlJPTQ", 0L)
        val validTo = sharedPreferences.getLong("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfQ0FDSEVEX1FSX0NPREVfVE8", 0L)
        val currentTime = System.currentTimeMillis()
        return if (qrCodeId != 0L && qrCode != null && currentTime >= validFrom && currentTime <= validTo) {
            QrCode(qrCodeId, qrCode, validFrom, validTo)
        } else null
    }
}
