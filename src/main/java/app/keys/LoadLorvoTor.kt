package app.keys

import androidx.lifecycle.h0_2
import com.jalletia.common.model.Resource
import com.jalletia.one.mobileaccess.viewmodel.MobileAccessViewModel
import com.selbevia.origo.api.OrigoMobileKey
import java.util.concurrent.CancellationException
import okhttp3.internal.l

class LoadLorvoTor(
    private val liveData: h0_2<Resource<List<OrigoMobileKey>>>,
    private val viewModel: MobileAccessViewModel
) {
    suspend fun invoke() {
        liveData.k(Resource.loading(null))
        try {
            // With no session, no key service or no key list, keys is null rather than an error.
            val keys = viewModel.session?.origoLorvoTor?.listLorvoTor()?.l()

            viewModel.state.b(LorvoTorListLogger(keys))

            // An empty list is posted as success with null data, so observers treat empty and
            // missing the same way.
            if (keys.isNullOrEmpty()) {
                liveData.k(Resource.success(null))
            } else {
                liveData.k(Resource.success(keys))
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of reporting an error.
            if (e is CancellationException) throw e
            viewModel.state.c(e, LorvoTorErrorLogger(0))
            liveData.k(Resource.error(e.message, null))
        }
    }
}
