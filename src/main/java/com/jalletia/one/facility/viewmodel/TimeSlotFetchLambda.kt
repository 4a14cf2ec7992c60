/*
 * Runs as a coroutine block that fetches the time slots matching criteria from the view model's
 * repository. It sets result to loading first, then to the converted response. The call is wrapped
 * by executeAndHandle on the same result.
 */
package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jalletia.common.model.Resource
import com.jalletia.one.facility.model.FacilityTimeSlotInfo
import com.jalletia.one.facility.model.TimeSlotCriteria
import kotlinx.coroutines.CoroutineScope
import app.log.executeAndHandle
import app.log.toResource

class TimeSlotFetchLambda(
    val result: MutableLiveData<Resource<List<FacilityTimeSlotInfo>>>,
    val model: FacilityViewModel,
    val criteria: TimeSlotCriteria,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.value = Resource.loading(null)
        executeAndHandle(result, null) {
            val response = model.repository.getTimeSlots(criteria)
            result.value = response.toResource()
        }
    }
}
