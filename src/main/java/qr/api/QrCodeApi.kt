/*
 * Declares the Retrofit endpoints for QR passes, each addressed by office centre id and user id.
 * Results stay wrapped in Response, so callers can read the HTTP status before the BackEndResponse
 * body.
 */
package qr.api

import com.jalletia.one.common.model.BackEndResponse
import com.jalletia.one.qr.model.OfflineQrCodesRequest
import com.jalletia.one.qr.model.QrCode
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface QrCodeApi {

    @PUT("office-centres/{officeCentreId}/qr-passes/qr-codes/users/{userId}")
    suspend fun updateOfflineQrCodes(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long,
        @Body request: OfflineQrCodesRequest?
    ): Response<BackEndResponse<List<QrCode>>>

    /**
     * Uses the singular qr-code path, and both the body and its QR payload may be null.
     */
    @GET("office-centres/{officeCentreId}/qr-passes/qr-code/users/{userId}")
    suspend fun getQrCode(
        @Path("officeCentreId") officeCentreId: Long,
        @Path("userId") userId: Long
    ): Response<BackEndResponse<QrCode?>?>
}
