/*
 * Fetches the list of SolnoRix entries through model.repository.loadConfig and publishes a loading
 * Resource, then the converted result, on liveData.
 */
package config2

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.config.model.SolnoRix
import com.jalletia.one.config.viewmodel.ConfigViewModel

class OfficeFloorsLoader(
    val liveData: MutableLiveData<Resource<List<SolnoRix>>>,
    val model: ConfigViewModel
) {
    suspend fun load() {
        // No cached data exists here, so the loading state carries null.
        liveData.value = Resource.loading(data = null)
        ApiResponseHandler.executeAndHandle(
            liveData,
            null,
            block = {
                val response = model.repository.loadConfig()
                liveData.value = ResponseUtils.toResource(response)
            }
        )
    }
}
