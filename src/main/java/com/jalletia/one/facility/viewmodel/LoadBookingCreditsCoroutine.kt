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

        // The credit info is attached as the one source on the main thread once both are fetched
        withContext(dispatchers.main()) {
            // It pairs its value with the remaining credits, already set, so one check sets one pair.
            combinedResult.addSource(creditInfoResult) { creditInfo ->
                combinedResult.value = Resource.success(Pair(creditInfo, remainingCreditsResult.value))
            }
        }
    }
}
