/*
 * Holds a deferred action chosen by kind. Most kinds render a log string from a payload cast to
 * that kind's type, while kind 4 instead starts a password change for a ChangePasswordFragment.
 * Any kind other than 0 to 5 treats the payload as a hub string, and a payload of the wrong type
 * throws ClassCastException once invoked.
 */
package app.logging

import account.ui.ChangePasswordFragment
import account.ui.PasswordChangeHandler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.auth.jobs.ChangePasswordCoroutine
import com.jalletia.common.model.Resource
import com.jalletia.one.auth.model.ChangePasswordRequest
import com.jalletia.one.auth.utils.AccessTokenAuthenticator
import com.jalletia.one.auth.viewmodel.AuthViewModel
import com.jalletia.one.galderix.model.TimeSlotInfo
import com.jalletia.one.profile.viewmodel.UserProfileViewModel
import com.jalletia.one.viewxt.TimePicker
import app.booking.logging.ClassNameProvider
import kotlinx.coroutines.launch
import retrofit2.Response

class DeferredUiMessage(private val payload: Any?, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return "removeStatusChangedListener: listeners = ${(payload as AccessTokenAuthenticator.AuthState).listeners}"
            1 -> return "setupUi: selectedAmPm = ${(payload as TimePicker.IntervalTimePickerLayout).selectedAmPm}"
            2 -> return "replenishOfflineQrCodes: response = ${payload as Response<*>}"
            3 -> return "clearAll: uniqueId = ${ClassNameProvider.ClassNames.qualifiedNameOf(payload as UserProfileViewModel)}"
            4 -> {
                val fragment = payload as ChangePasswordFragment
                // binding is null once the fragment's view is gone, so kind 4 must run while the
                // view exists. The three fields are read as trimmed strings, so "  abc " becomes
                // "abc".
                val binding = fragment.binding!!
                val currentPassword = binding.textInputEditCurrentPassword.text.toString().trim()
                val newPassword = binding.textInputEditNewPassword.text.toString().trim()
                val confirmNewPassword = binding.textInputEditConfirmPassword.text.toString().trim()
                // run makes the request the receiver, so this@run passes it into the coroutine.
                // The block's last value, the LiveData, becomes requestFlow.
                val requestFlow =
                    ChangePasswordRequest(currentPassword, newPassword, confirmNewPassword).run {
                        val authViewModel: AuthViewModel = fragment.viewModel
                        val flow = MutableLiveData<Resource<Unit>>()
                        // The request runs in the view model's scope (main thread, where the
                        // LiveData may be set) and outlives the fragment; results arrive through
                        // the returned LiveData.
                        authViewModel.viewModelScope.launch {
                            ChangePasswordCoroutine(
                                liveData = flow,
                                viewModel = authViewModel,
                                request = this@run
                            ).execute()
                        }
                        flow
                    }
                val handler = PasswordChangeHandler(fragment)
                val observer = Observer<Resource<Unit>> { handler(it) }
                // Observes under the view's lifecycle so the handler stops with the view. If there
                // is no view lifecycle, the request still runs but its result reaches no observer.
                val lifecycleOwner = fragment.viewLifecycleOwnerLiveData.value
                if (lifecycleOwner != null) {
                    requestFlow.observe(lifecycleOwner, observer)
                }
                return Unit
            }
            5 -> return "setupGalderixListener: endTime = ${(payload as TimeSlotInfo)}"
            else -> return "getSmartDeviceListInfo: Flow started. (hub = ${payload as String})"
        }
    }
}
