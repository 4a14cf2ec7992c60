/*
 * Refreshes the QR code in two stages. It first reads the repository's current code and posts it
 * as loading. It then requests a fresh code from the API and posts success or an error. The
 * first-stage code is kept as initialData and attached to the error Resource, so a failed refresh
 * still carries the earlier value.
 */
package app.keys

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.qr.logging.DebugMessageSupplier
import app.qr.logging.ObjectMessageLogger
import app.qr.logging.StaticMessageLogger
import app.ui.DebugInfoSupplier
import app.ui.LazyUnitLog
import com.jalletia.common.model.Resource
import com.jalletia.one.mobileaccess.viewmodel.QRViewModel
import com.jalletia.one.qr.model.QrCode
import splash.SplashLogMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshQrCode(
    private val liveData: MutableLiveData<Resource<QrCode>>,
    private val viewModel: QRViewModel
) {
    suspend fun invoke() {
        val initialData = try {
            viewModel.state.debug(SplashLogMessage(3))
            viewModel.repository.getQrCode().also { qrCode ->
                viewModel.state.debug(DebugInfoSupplier(qrCode, 2))
                liveData.postValue(Resource.loading(qrCode))
            }
        } catch (e: Throwable) {
            viewModel.state.error(e, LazyUnitLog(3))
            liveData.postValue(Resource.loading(null))
            null
        }

        // Fetch fresh data from API, on the main thread, where the handler sets a failure
        withContext(Dispatchers.Main) { ApiResponseHandler.executeAndHandle(liveData, null) {
            viewModel.state.debug(StaticMessageLogger(2))
            val apiResponse = viewModel.repository.fetchQrCode()
            val response = apiResponse.body()
            viewModel.state.debug(ObjectMessageLogger(response, 1))
            val rawResponse = apiResponse.raw()
            // Success needs an HTTP success status, a non-null body and the body's own success
            // flag; otherwise the error code and message come from
            // ApiResponseHandler.extractError.
            if (rawResponse.isSuccessful && response != null && response.success) {
                liveData.postValue(Resource.success(response.data))
            } else {
                val(errorCode, errorMessage) = ApiResponseHandler.extractError(apiResponse)
                viewModel.state.error(QrCodeValueLogger(errorCode))
                viewModel.state.error(QrMessageLogger(errorMessage, 0))
                viewModel.state.warn(DebugMessageSupplier(initialData, 3))
                liveData.postValue(Resource.error(errorMessage, errorCode, initialData))
            }
        } }
    }
}
