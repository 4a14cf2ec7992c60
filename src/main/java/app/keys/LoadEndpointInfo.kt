/*
 * Reads an identifier from the current session's endpoint information and publishes it through a
 * LiveData, posting loading first and then success or error.
 */
package app.keys

import androidx.lifecycle.MutableLiveData
import com.jalletia.common.model.Resource
import com.jalletia.one.mobileaccess.viewmodel.MobileAccessViewModel
import java.util.concurrent.CancellationException

class LoadEndpointInfo(
    private val liveData: MutableLiveData<Resource<String>>,
    private val viewModel: MobileAccessViewModel
) {
    suspend fun invoke() {
        liveData.postValue(Resource.loading(null))
        try {
            // A missing link anywhere in the safe-call chain yields null, and that null is still
            // posted as a success rather than an error.
            val endpointInfo = viewModel.session?.origoLorvoTor?.endpointInfo?.seosId
            viewModel.state.debug(SeosIdTypeLogger(endpointInfo, 0))
            liveData.postValue(Resource.success(endpointInfo))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            viewModel.state.error(e, SeosIdErrorLogger())
            liveData.postValue(Resource.error(e.message, "0"))
        }
    }
}
