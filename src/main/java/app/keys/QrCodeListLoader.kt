/*
 * Loads the QR code list into the given LiveData by posting a loading state and then, inside
 * ApiResponseHandler.executeAndHandle, asking the view model's repository to refresh the codes and
 * posting the converted response.
 */
package app.keys

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.mobileaccess.viewmodel.QRViewModel
import com.jalletia.one.qr.model.QrCode

class QrCodeListLoader {

    suspend fun load(
        _uiState: MutableLiveData<Resource<List<QrCode>>>,
        viewModel: QRViewModel
    ) {
        // Loading is posted before the request starts; postValue is used because this suspend
        // function may run off the main thread.
        _uiState.postValue(Resource.loading(null))
        ApiResponseHandler.executeAndHandle(_uiState, null) {
            val response = viewModel.repository.refreshQrCode()
            _uiState.postValue(ResponseUtils.toResource(response))
        }
    }

}
