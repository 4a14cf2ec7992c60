/*
 * Sets the availability result to loading, then gives ApiResponseHandler the result and a bound
 * invoke of a new LoadAvailabilityCall; when that runs, the converted response replaces the
 * loading value.
 */
package app.flow.logging

import androidx.lifecycle.MutableLiveData
import app.log.ApiResponseHandler
import com.jalletia.common.model.Resource
import com.jalletia.one.galderix.model.GalderixAvailability
import com.jalletia.one.galderix.model.TimeSlotCriteria
import com.jalletia.one.galderix.viewmodel.GalderixViewModel

class LoadAvailabilityLambda(
    private val result: MutableLiveData<Resource<List<GalderixAvailability>>>,
    private val viewModel: GalderixViewModel,
    private val placeId: Long,
    private val criteria: TimeSlotCriteria
) {

    suspend fun run() {
        result.value = Resource.loading(null)
        // The same result LiveData goes to both the handler and the call.
        ApiResponseHandler.executeAndHandle(
            result,
            null,
            LoadAvailabilityCall(result, viewModel, placeId, criteria)::invoke
        )
    }

}
