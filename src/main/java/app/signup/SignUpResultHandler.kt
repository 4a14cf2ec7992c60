/*
 * Reacts to each sign-up Resource by its status ordinal, toggling the login activity's progress
 * indicator; on ordinal 0 it fetches a push token, loads trusted-device data for the user and
 * hands the result to a DeviceInfoObserver carrying the email and the request's password.
 */
package app.signup

import app.di3.StringIds
import app.splash.ContentActivity
import com.jalletia.common.model.Resource
import androidx.lifecycle.Observer
import com.jalletia.one.profile.model.AccountInfo
import com.jalletia.one.profile.model.LandlordSignUpRequest

class SignUpResultHandler(
    private val fragment: SignUpAccountInfoFragment,
    private val currentUser: String,
    private val landlordSignUpRequest: LandlordSignUpRequest,
    private val accountInfo: AccountInfo?
) : Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        val upperCasePattern = SignUpAccountInfoFragment.upperCasePattern

        // Only ordinals 0 to 3 are handled; any other status throws NoWhenBranchMatchedException.
        when (resource.status.ordinal) {
            // Returns early without a LoginActivity; otherwise hides progress and runs a
            // connection check with an empty callback.
            3 -> {
                val loginActivity = fragment.getLoginActivity() ?: return
                loginActivity.hideProgress()
                loginActivity.checkConnection {}
            }
            2 -> {
                val loginActivity2 = fragment.getLoginActivity() ?: return
                loginActivity2.showProgress()
            }
            0 -> {
                val loginActivity3 = fragment.getLoginActivity()
                loginActivity3?.hideProgress()

                val password = landlordSignUpRequest.pwd
                val deviceInfoObserver = DeviceInfoObserver(
                    fragment = fragment,
                    email = currentUser,
                    password = password,
                    account = accountInfo
                )

                val loginActivity4 = fragment.getLoginActivity()
                // Progress is shown again right after being hidden, covering the token fetch and
                // the device-info load.
                loginActivity4?.showProgress()

                // The push token goes into the device description that the login sends.
                loginActivity4?.fetchRegistrationToken { token ->
                    val deviceInfo = fragment.trustedDeviceViewModel.loadData(
                        token, fragment.buildConfigWrapper.applicationId, currentUser
                    )
                    // If the fragment has no view lifecycle owner when the token arrives, the
                    // device info is never observed and the flow stops here.
                    fragment.viewLifecycleOwnerLiveData.value?.let {
                        deviceInfo.observe(it, Observer(ResourceStatusHandler(fragment, deviceInfoObserver)))
                    }
                }
            }
            1 -> {
                val loginActivity5 = fragment.getLoginActivity()
                loginActivity5?.hideProgress()

                val loginActivity = fragment.getLoginActivity()
                // The snackbar shows the error_unknown string together with the resource's
                // message.
                if (loginActivity != null) {
                    ContentActivity.showSnackbar(loginActivity, StringIds.error_unknown, resource.message, isError = true)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
