/*
 * Declares QR code access: suspend calls return responses holding one code or a refreshed list,
 * and two plain getters return a code or null.
 */
package app.qrcode

import app.log.BaseApi
import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.qr.model.QrCode
import retrofit2.Response

interface QrCodeSource : BaseApi {
    suspend fun fetchQrCode(): Response<BackEndResponse<QrCode>>

    suspend fun refreshQrCode(): Response<BackEndResponse<List<QrCode>>>

    fun getQrCode(): QrCode?

    fun getCachedQrCode(): QrCode?
}
