package app.flow.logging

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.toResource
import com.jalletia.common.model.Resource
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.galderix.viewmodel.GalderixViewModel

suspend fun FetchSystemData(
    result: MutableLiveData<Resource<List<SystemData>>>,
    viewModel: GalderixViewModel
) {
    result.value = Resource.loading(null)
    ApiResponseHandler.executeAndHandle(result, null) {
        // The system data list comes from getGalderixConfig and takes no key, unlike
        // FetchSystemDataByKey.
        result.value = viewModel.repository.getGalderixConfig().toResource()
    }
}
