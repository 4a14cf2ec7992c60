package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.jalletia.common.model.Resource
import com.jalletia.one.facility.model.BookingCreditCriteria
import com.jalletia.one.facility.model.BookingCreditInfo
import com.jalletia.one.facility.model.RemainingBookingCredits
import kotlinx.coroutines.withContext
import app.log.executeAndHandle
import app.log.toResource

suspend fun FacilityViewModel.loadBookingCredits(
    combinedResult: MediatorLiveData<Resource<Pair<Resource<BookingCreditInfo>?, Resource<RemainingBookingCredits>?>>>,
    creditInfoResult: MutableLiveData<Resource<BookingCreditInfo>>,
    remainingCreditsResult: MutableLiveData<Resource<RemainingBookingCredits>>,
    criteria: BookingCreditCriteria,
) {
    // All three start as loading, so an observer of any one of them sees a pending state before
    // either fetch returns.
    combinedResult.value = Resource.loading(null)
    creditInfoResult.value = Resource.loading(null)
    remainingCreditsResult.value = Resource.loading(null)

    executeAndHandle(combinedResult, null) {
        creditInfoResult.value = repository.fetchCredits().toResource()
        remainingCreditsResult.value = repository.fetchCreditsByCriteria(criteria).toResource()

        // Both results are attached as sources on the main thread once fetched
        withContext(dispatchers.main()) {
            // Each source pairs its new value with the latest value of the other result, so the
            // combined pair refreshes when either side changes.
            combinedResult.addSource(creditInfoResult) { creditInfo ->
                combinedResult.value = Resource.success(Pair(creditInfo, remainingCreditsResult.value))
            }
            // A side that has not been set yet appears as null in the pair.
            combinedResult.addSource(remainingCreditsResult) { remainingCredits ->
                combinedResult.value = Resource.success(Pair(creditInfoResult.value, remainingCredits))
            }
        }
    }
}
