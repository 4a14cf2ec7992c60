/*
 * Flattens a combined result of two nested resources into one resource carrying both data values,
 * emitted from a LiveData builder scope. Outer non-success statuses pass through with null data,
 * and the inner statuses are only inspected when the outer status is success.
 */
package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.LiveDataScope
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.facility.model.BookingCreditInfo
import com.jalletia.one.facility.model.RemainingBookingCredits

// Collapses the combined result into one resource; an error in either part wins over loading
suspend fun LiveDataScope<Resource<Pair<BookingCreditInfo?, RemainingBookingCredits?>>>.emitResourceStatus(
    combinedResult: Resource<Pair<Resource<BookingCreditInfo>?, Resource<RemainingBookingCredits>?>>
) {
    when (combinedResult.status) {
        // A missing errorCode becomes 0 here and in every error branch below.
        Status.ERROR -> emit(
            Resource.error(
                msg = combinedResult.message,
                errorCode = combinedResult.errorCode ?: 0, data = null
            )
        )
        Status.CONNECTION_FAILURE -> emit(
            Resource.errorInConnection(
                msg = combinedResult.message,
                errorCode = combinedResult.errorCode ?: 0, data = null
            )
        )
        Status.LOADING -> emit(Resource.loading(null))
        Status.SUCCESS -> {
            // Null outer data is treated as both parts being absent, which falls through to
            // success with Pair(null, null).
            val (creditInfo, remainingCredits) = combinedResult.data ?: Pair(null, null)

            // Message and code prefer creditInfo's even when only remainingCredits failed:
            // creditInfo CONNECTION_FAILURE with message "a" plus remainingCredits ERROR emits an
            // error with message "a".
            if (creditInfo?.status == Status.ERROR || remainingCredits?.status == Status.ERROR) {
                emit(
                    Resource.error(
                        msg = creditInfo?.message ?: remainingCredits?.message,
                        errorCode = creditInfo?.errorCode ?: remainingCredits?.errorCode ?: 0,
                        data = null
                    )
                )
            } else if (creditInfo?.status == Status.CONNECTION_FAILURE || remainingCredits?.status == Status.CONNECTION_FAILURE) {
                emit(
                    Resource.errorInConnection(
                        msg = creditInfo?.message ?: remainingCredits?.message,
                        errorCode = creditInfo?.errorCode ?: remainingCredits?.errorCode ?: 0,
                        data = null
                    )
                )
            } else if (creditInfo?.status == Status.LOADING || remainingCredits?.status == Status.LOADING) {
                emit(Resource.loading(null))
            } else {
                // Reached when each part is null or neither failing nor loading; a null part puts
                // null in the pair.
                emit(
                    Resource.success(
                        Pair(creditInfo?.data, remainingCredits?.data)
                    )
                )
            }
        }
    }
}
