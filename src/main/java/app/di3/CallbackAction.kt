/*
 * Pairs a payload with an integer kind and acts on invoke according to the kind. Kind 0 returns a
 * resume message for an Activity. Kind 1 starts a smart-device refresh for a DeviceDetailFragment
 * and observes the result. Any other kind formats the username of an authentication result. The
 * payload must have the type its kind expects, or the cast throws ClassCastException.
 */
package app.di3

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.booking.DeviceDetailFragment
import app.text.MessageFormatter
import com.jalletia.common.model.Resource
import com.jalletia.one.facility.model.SmartDevice
import com.jalletia.one.facility.viewmodel.FacilityViewModel
import com.jalletia.one.facility.viewmodel.refreshSmartDevice
import com.microsoft.identity.client.IAuthenticationResult
import kotlinx.coroutines.launch

class CallbackAction(
    @JvmField val payload: Any?,
    @JvmField val kind: Int
) : () -> Any {

    /**
     * Kind 1 yields Unit, since observeState returns nothing.
     */
    override fun invoke(): Any = when (kind) {
        TYPE_ACTIVITY_RESUMED ->
            "onActivityResumed: activity = ${payload as Activity}"
        TYPE_DEVICE_DETAIL -> {
            (payload as DeviceDetailFragment).observeState()
        }
        else -> {
            val authResult = payload as IAuthenticationResult
            MessageFormatter.concat(
                "AuthenticationCallback.onSuccess: emailAddress = ",
                authResult.account.username
            )
        }
    }

    private fun DeviceDetailFragment.observeState() {
        val facilityViewModel: FacilityViewModel = viewModel
        val deviceId = device.deviceId
        // Holds the refresh result; the coroutine below writes to it and the fragment
        // observes it.
        val mutableLiveData = MutableLiveData<Resource<SmartDevice>>()
        // refreshSmartDevice sets the LiveData's value directly, which LiveData allows only on
        // the main thread; the request itself suspends without blocking it.
        facilityViewModel.viewModelScope.launch(facilityViewModel.dispatchers.mainDispatcher()) {
            facilityViewModel.refreshSmartDevice(mutableLiveData, deviceId)
        }
        val observer = Observer<Resource<SmartDevice>> { handleDeviceResource(it) }
        // The value is null while the fragment has no view. In that case nothing observes the
        // result, though the refresh coroutine still runs.
        val owner = viewLifecycleOwnerLiveData.value
        if (owner != null) {
            // Tying observation to the view lifecycle stops updates once the fragment's view is
            // destroyed.
            mutableLiveData.observe(owner, observer)
        }
    }

    private companion object {
        const val TYPE_ACTIVITY_RESUMED = 0
        /**
         * These values must match the kinds callers pass, such as 0 from ActivityTracker.
         */
        const val TYPE_DEVICE_DETAIL = 1
    }
}
