/*
 * Loads a QR code from the QR view model's repository and posts it to a LiveData. The first post
 * is a loading state that already carries the cached code.
 */
package app.keys

import androidx.lifecycle.MutableLiveData
import app.functions.MobileAccessLogMessage
import com.jalletia.common.model.Resource
import com.jalletia.one.mobileaccess.viewmodel.QRViewModel
import com.jalletia.one.qr.model.QrCode
import java.util.concurrent.CancellationException

class LoadQrCode(
    private val liveData: MutableLiveData<Resource<QrCode>>,
    private val viewModel: QRViewModel
) {
    suspend fun invoke() {
        liveData.postValue(Resource.loading(viewModel.repository.getCachedQrCode()))

        try {
            val qrCode = viewModel.repository.getQrCode()

            viewModel.state.debug(QrCodeLogger(qrCode, 0))

            liveData.postValue(Resource.success(qrCode))
        } catch (e: Throwable) {
            // Coroutine cancellation is rethrown rather than reported; every other Throwable is
            // logged and posted as an error with null data.
            if (e is CancellationException) throw e
            viewModel.state.error(e, MobileAccessLogMessage(1))
            liveData.postValue(Resource.error(e.message, null))
        }
    }
}
