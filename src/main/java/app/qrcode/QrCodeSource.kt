package app.qrcode

import app.log.BaseApi
import com.jalletia.one.qr.model.QrCode

interface QrCodeSource : BaseApi {
    suspend fun fetchQrCode(): Any?

    suspend fun refreshQrCode(): Any?

    fun getQrCode(): QrCode?

    fun getCachedQrCode(): QrCode?
}
