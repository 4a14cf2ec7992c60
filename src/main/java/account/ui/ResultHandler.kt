/*
 * Routes one callback value by kind. Kind 0 treats the value as a logout Resource and drives the
 * AccountFragment's activity through loading, success, error and connection failure. Any other
 * kind treats the value as an entered OTP and submits it for verification on an OtpFragment. Each
 * branch casts the owner to the fragment type it needs, so pairing a kind with the wrong owner or
 * value type throws ClassCastException.
 */
package account.ui

import androidx.lifecycle.Observer
import app.signup.OtpFragment
import app.ui.MessageFunction
import app.ui.callbacks.AnalyticsBaseFragment
import app.ui.hideKeyboard
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.profile.model.LandlordOtpRequest

/**
 * Result callback shared by fragments; [kind] selects the handler that runs.
 */
class ResultHandler<in T>(val owner: AnalyticsBaseFragment, val kind: Int) : (T) -> Unit {
    override fun invoke(value: T) {
        val k = kind
        when (k) {
            0 -> observeLogoutSuccess_(value as Resource<*>)
            else -> verifyOtp_(value as String)
        }
    }
}


private fun ResultHandler<*>.observeLogoutSuccess_(resource: Resource<*>) {
    when (resource.status) {
        Status.LOADING -> {
            (owner as AccountFragment).mainActivity?.showProgress()
        }

        Status.SUCCESS -> {
            (owner as AccountFragment).mainActivity?.logoutAndOpenLogin()
        }

        Status.ERROR -> {
            (owner as AccountFragment).mainActivity?.handleResourceError(resource, MessageFunction(owner, 2))
        }

        Status.CONNECTION_FAILURE -> {
            (owner as AccountFragment).mainActivity?.hideProgress()
            (owner as AccountFragment).mainActivity?.checkConnection(MainActivityRefreshLambda(
                owner
            )
            )
        }
    }
}

/**
 * Clears the pin field, hides the keyboard, and cancels and clears timerJob. It then sends the
 * email, the entered code and the unique id from otpResponse, which is null if no response is
 * held.
 */
private fun ResultHandler<*>.verifyOtp_(result: String) = with((owner as OtpFragment).binding!!) {
    pinEntryOtp.setText(null)

    owner.loginActivity?.hideKeyboard()

    owner.timerJob?.cancel()
    owner.timerJob = null

    val otpRequest = LandlordOtpRequest(
        owner.emailAddress,
        result,
        owner.otpResponse?.uniqueId
    )
    val otpLiveData = owner.viewModel.verifyLandlordOtp(otpRequest)

    // Only observe while the fragment's view exists
    val lifecycleOwner = owner.viewLifecycleOwnerLiveData.value
    // Without a view lifecycle owner, the verification LiveData is never observed and its result
    // is dropped.
    if (lifecycleOwner != null) {
        otpLiveData.observe(lifecycleOwner, Observer { StateObserver(owner, 2).invoke(it) })
    }
}
