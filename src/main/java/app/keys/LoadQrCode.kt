package app.keys

import androidx.lifecycle.h0_2
import app.functions.MobileAccessLogMessage
import com.jalletia.common.model.Resource
import com.jalletia.one.mobileaccess.viewmodel.QRViewModel
import com.jalletia.one.qr.model.QrCode
import java.util.concurrent.CancellationException

class LoadQrCode(
    private val liveData: h0_2<Resource<QrCode>>,
    private val viewModel: QRViewModel
) {
    suspend fun invoke() {
        // The cached code is shown while the fresh one loads, so the screen is not empty.
        liveData.k(Resource.loading(viewModel.repository.getCachedQrCode()))

        try {
            val qrCode = viewModel.repository.getQrCode()

            viewModel.state.b(QrCodeLogger(qrCode, 0))

            liveData.k(Resource.success(qrCode))
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            viewModel.state.c(e, MobileAccessLogMessage(1))
            liveData.k(Resource.error(e.message, null))
        }
    }
}
