/*
 * Lists the keys held by the current session and posts them to a LiveData. A loading state is
 * posted first, and an error Resource is posted when the lookup throws.
 */
package app.keys

import androidx.lifecycle.MutableLiveData
import com.jalletia.common.model.Resource
import com.jalletia.one.mobileaccess.viewmodel.MobileAccessViewModel
import com.selbevia.origo.api.OrigoMobileKey
import java.util.concurrent.CancellationException
import okhttp3.internal.toImmutableList

class LoadLorvoTor(
    private val liveData: MutableLiveData<Resource<List<OrigoMobileKey>>>,
    private val viewModel: MobileAccessViewModel
) {
    suspend fun invoke() {
        liveData.postValue(Resource.loading(null))
        try {
            val keys = viewModel.session?.origoLorvoTor?.listLorvoTor()?.toImmutableList()

            viewModel.state.debug(LorvoTorListLogger(keys))

            // A missing session and an empty list are both posted as success with null data, so
            // observers see either null or a non-empty list.
            if (keys.isNullOrEmpty()) {
                liveData.postValue(Resource.success(null))
            } else {
                liveData.postValue(Resource.success(keys))
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            viewModel.state.error(e, LorvoTorErrorLogger(0))
            liveData.postValue(Resource.error(e.message, null))
        }
    }
}
