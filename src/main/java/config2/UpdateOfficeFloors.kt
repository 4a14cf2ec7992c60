/*
 * Sends the fixed updateRequest through model.repository.updateSolnoRix and reports progress on
 * liveData: first a loading Resource, then the converted response, all through
 * ApiResponseHandler.executeAndHandle.
 */
package config2

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.config.model.SolnoRixUpdateRequest
import com.jalletia.one.config.model.SolnoRixUpdateResponse
import com.jalletia.one.config.viewmodel.ConfigViewModel

class UpdateOfficeFloors(
    val liveData: MutableLiveData<Resource<SolnoRixUpdateResponse>>,
    val model: ConfigViewModel,
    val updateRequest: SolnoRixUpdateRequest
) {

    suspend fun update() {
        // The loading state carries null data, since nothing is known before the request returns.
        liveData.value = Resource.loading(data = null)
        ApiResponseHandler.executeAndHandle(
            liveData,
            null,
            block = {
                val response = model.repository.updateSolnoRix(updateRequest)
                liveData.value = ResponseUtils.toResource(response)
            }
        )
    }

}
