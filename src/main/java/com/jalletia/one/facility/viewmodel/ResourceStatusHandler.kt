/*
 * Acts as one untyped (Any?) -> Unit callback whose owner, target and extra fields are cast
 * according to kind. For kind 0, value is read as a Resource and logged. Its status is then
 * mirrored into the MediatorLiveData held in target. On either failure status, the LiveData in
 * extra is detached; on success, its current value is paired with the outcome. Any other kind
 * ignores value and posts a ResourceHandler to the sign-up fragment's activity.
 */
package com.jalletia.one.facility.viewmodel

import app.accountswitch.ResourceHandler
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import app.signup.DeviceInfoObserver
import app.signup.SignUpAccountInfoFragment

/**
 * Shared callback: kind 0 forwards a facility resource into a mediator, any other kind
 * posts a handler to the sign-up screen's activity.
 */
class ResourceStatusHandler(
    val owner: Any?,
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // These casts throw if value or owner is of another type.
                val outcome = value as Resource<*>
                val viewModel = owner as FacilityViewModel
                viewModel.resultCallbacks.debug { outcome.toString() }
                val result = target as MediatorLiveData<Any?>
                when (outcome.status) {
                    Status.LOADING -> result.value = Resource.loading(null)
                    Status.ERROR -> {
                        val source = extra as MutableLiveData<Any?>
                        // Detaching the source stops it feeding the mediator after a failure; a
                        // missing errorCode becomes 0.
                        result.removeSource(source)
                        result.value = Resource.error(outcome.message, outcome.errorCode ?: 0, null)
                    }
                    Status.CONNECTION_FAILURE -> {
                        val source = extra as MutableLiveData<Any?>
                        result.removeSource(source)
                        result.value =
                            Resource.errorInConnection(outcome.message, outcome.errorCode ?: 0, null)
                    }
                    Status.SUCCESS -> {
                        val source = extra as MutableLiveData<Any?>
                        // The pair holds the source's value first and the outcome second.
                        result.value = Resource.success(source.value to outcome)
                    }
                }
            }
            else -> {
                val fragment = owner as SignUpAccountInfoFragment
                // If contentActivity() returns null, nothing is posted.
                fragment.contentActivity()?.post(
                    ResourceHandler(fragment, 1, target as String, extra as DeviceInfoObserver)
                )
            }
        }
    }
}
