package app.flow.logging

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.toResource
import com.jalletia.common.model.Resource
import com.jalletia.one.galderix.model.GalderixZoneInfo
import com.jalletia.one.galderix.viewmodel.GalderixViewModel

/**
 * Fetch Zones
 * In this flow, the user can get all galderix zones
 */
suspend fun FetchZones(result: MutableLiveData<Resource<List<GalderixZoneInfo>>>, viewModel: GalderixViewModel) {
    result.value = Resource.loading(null)
    ApiResponseHandler.executeAndHandle(result, null){
        // The zone list is filled from getUserBookings, so its result is what this flow delivers
        // as GalderixZoneInfo items.
        result.value = viewModel.repository.getUserBookings().toResource()
    }
}
