package app.signup

import app.di3.StringIds
import app.logging2.PushTokenManager
import app.splash.ContentActivity
import app.splash.IntegralNoOpHandler
import com.jalletia.common.model.Resource
import com.jalletia.one.facility.viewmodel.ResourceStatusHandler
import com.jalletia.one.profile.model.AccountInfo
import com.jalletia.one.profile.model.LandlordSignUpRequest

/**
 * Reacts to each state of the landlord sign-up request. After success, login continues through a
 * push token fetch.
 */
class SignUpResultHandler(
    private val fragment: SignUpAccountInfoFragment,
    private val currentUser: String,
    private val landlordSignUpRequest: LandlordSignUpRequest,
    private val accountInfo: AccountInfo
) : Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        val upperCasePattern = SignUpAccountInfoFragment.upperCasePattern

        // Branches follow the declaration order of the status enum, so reordering that enum
        // changes which branch runs. An unknown ordinal throws.
        when (resource.status.ordinal) {
            3 -> {
                // With no LoginActivity attached, this state is ignored.
                val loginActivity = fragment.getLoginActivity() ?: return
                loginActivity.hideProgress()
                val margin = ContentActivity.marginPx
                loginActivity.checkConnection(IntegralNoOpHandler())
            }
            2 -> {
                val loginActivity2 = fragment.getLoginActivity() ?: return
                loginActivity2.showProgress()
            }
            // Success: the progress is hidden and then shown again at once, so it stays visible
            // while the push token is fetched.
            0 -> {
                val loginActivity3 = fragment.getLoginActivity()
                loginActivity3?.hideProgress()

                // The password from the sign-up request goes to the observer that handles the next
                // step.
                val password = landlordSignUpRequest.pwd
                val deviceInfoObserver = DeviceInfoObserver(
                    fragment = fragment,
                    currentUser = currentUser,
                    pwd = password,
                    accountInfo = accountInfo
                )

                val loginActivity4 = fragment.getLoginActivity()
                loginActivity4?.showProgress()

                val sharedPrefs = fragment.sharedPreferences
                PushTokenManager.fetchToken(
                    sharedPrefs,
                    ResourceStatusHandler(fragment, 1, currentUser, deviceInfoObserver)
                )
            }
            1 -> {
                val loginActivity5 = fragment.getLoginActivity()
                loginActivity5?.hideProgress()

                // The error dialog is shown only while a LoginActivity is attached; otherwise the
                // message is dropped.
                val loginActivity = fragment.getLoginActivity()
                if (loginActivity != null) {
                    ContentActivity.showErrorDialog(
                        loginActivity,
                        StringIds.error_unknown,
                        resource.message,
                        0,
                        0,
                        null,
                        92
                    )
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
