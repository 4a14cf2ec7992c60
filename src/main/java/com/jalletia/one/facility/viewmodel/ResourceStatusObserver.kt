package com.jalletia.one.facility.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status

/**
 * Forwards the state of an observed resource into the mediator, pairing it with the
 * current value of [source] on success and detaching [source] on failure.
 */
class ResourceStatusObserver(
    val viewModel: FacilityViewModel,
    val result: MediatorLiveData<Any?>,
    val source: MutableLiveData<Any?>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Any value that is not a Resource throws ClassCastException here.
        val outcome = value as Resource<*>
        viewModel.resultCallbacks.debug { outcome.toString() }
        when (outcome.status) {
            Status.LOADING -> result.value = Resource.loading(null)
            Status.ERROR -> {
                // Detaching on failure stops later emissions from this source from overwriting the
                // error just posted.
                result.removeSource(source)
                // A missing error code is reported as 0.
                result.value = Resource.error(outcome.message, outcome.errorCode ?: 0, null)
            }
            Status.CONNECTION_FAILURE -> {
                result.removeSource(source)
                result.value =
                    Resource.errorInConnection(outcome.message, outcome.errorCode ?: 0, null)
            }
            // The pair is (observed resource, source value); the source stays attached, so later
            // successes post again.
            Status.SUCCESS -> result.value = Resource.success(outcome to source.value)
        }
    }
}
