/*
 * Requests availability for one place under the given time-slot criteria and stores the converted
 * list response in the target LiveData.
 */
package app.flow.logging

import androidx.lifecycle.MutableLiveData
import app.log.ResponseUtils
import com.jalletia.common.model.Resource
import com.jalletia.one.galderix.model.GalderixAvailability
import com.jalletia.one.galderix.model.TimeSlotCriteria
import com.jalletia.one.galderix.viewmodel.GalderixViewModel

class LoadAvailabilityCall(
    private val target: MutableLiveData<Resource<List<GalderixAvailability>>>,
    private val viewModel: GalderixViewModel,
    private val placeId: Long,
    private val criteria: TimeSlotCriteria
) {

    suspend operator fun invoke() {
        // placeId and criteria go to fetchAvailability unchanged, and LiveData needs this
        // assignment on the main thread.
        target.value = ResponseUtils
            .toResource(viewModel.repository.fetchAvailability(placeId, criteria))
    }

}
