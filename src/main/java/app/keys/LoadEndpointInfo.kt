package app.keys

import androidx.lifecycle.h0_2
import com.jalletia.common.model.Resource
import com.jalletia.one.mobileaccess.viewmodel.MobileAccessViewModel
import java.util.concurrent.CancellationException

class LoadEndpointInfo(
    private val liveData: h0_2<Resource<String>>,
    private val viewModel: MobileAccessViewModel
) {
    suspend fun invoke() {
        liveData.k(Resource.loading(null))
        try {
            // Endpoint info may be null when no session exists; that still posts success.
            val endpointInfo = viewModel.session?.origoLorvoTor?.endpointInfo?.b()
            viewModel.state.b(SeosIdTypeLogger(endpointInfo, 0))
            liveData.k(Resource.success(endpointInfo))
        } catch (e: Exception) {
            // Cancellation must propagate; other failures post an error with "0" as data.
            if (e is CancellationException) throw e
            viewModel.state.c(e, SeosIdErrorLogger())
            liveData.k(Resource.error(e.message, "0"))
        }
    }
}
