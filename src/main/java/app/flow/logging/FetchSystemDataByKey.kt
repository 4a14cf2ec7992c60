/*
 * Marks the result as loading, then calls lookupBooking with systemKey inside
 * ApiResponseHandler.executeAndHandle and stores the converted response in result.
 */
package app.flow.logging

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.toResource
import com.jalletia.common.model.Resource
import com.jalletia.one.common.model.SystemData
import com.jalletia.one.galderix.viewmodel.GalderixViewModel

suspend fun FetchSystemDataByKey(
    result: MutableLiveData<Resource<List<SystemData>>>,
    viewModel: GalderixViewModel,
    systemKey : String
) {
    result.value = Resource.loading(null)
    ApiResponseHandler.executeAndHandle(result, null) {
        // The loading value set first stays in result until this assignment replaces it.
        result.value = viewModel.repository.lookupBooking(systemKey).toResource()
    }
}
