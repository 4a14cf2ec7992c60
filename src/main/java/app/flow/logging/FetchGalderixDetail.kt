package app.flow.logging

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.toResource
import com.jalletia.common.model.Resource
import com.jalletia.one.galderix.model.GalderixInfo
import com.jalletia.one.galderix.viewmodel.GalderixViewModel

/**
 * Fetch Galderix Detail
 * In this flow, the user can get the galderix detail by id
 */
suspend fun FetchGalderixDetail(result: MutableLiveData<Resource<GalderixInfo>>, viewModel: GalderixViewModel, galderixId: String) {
    // Loading is set before the call, so any earlier detail held in result is dropped while the
    // new id is fetched.
    result.value = Resource.loading(null)
    ApiResponseHandler.executeAndHandle(result, null){
        result.value = viewModel.repository.getBookingDetails(galderixId).toResource()
    }
}
