/*
 * Reacts to each status of an account load: success marks the session logged in, then either opens
 * the user-type screen when the fragment holds no accounts or starts a profile load observed by
 * LoginResultHandler. Loading shows progress, and error or connection failure hide it and report.
 */
package app.signup

import app.di3.StringIds
import app.logging2.SessionPrefs
import androidx.lifecycle.Observer
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.profile.model.AccountInfo

internal class AccountLoadObserver(
    private val fragment: SignUpAccountInfoFragment,
    private val accountInfo: AccountInfo?,
) : (Resource<*>) -> Unit {
    override fun invoke(res: Resource<*>) {
        when (res.status) {
            Status.SUCCESS -> {
                fragment.getLoginActivity()?.hideProgress()
                SessionPrefs.setLoggedIn(fragment.sharedPreferences, true)

                // Call next screen
                val accounts = fragment.accountList
                // With no accounts the user-type screen is added and accountInfo is not used.
                if (accounts.isEmpty()) {
                    fragment.getLoginActivity()?.let {
                        val fragment = UserTypeFragment()
                        it.addFragment(fragment, true, false)
                    }
                } else {
                    // With a null accountInfo no current account is set before the profile load
                    // starts.
                    accountInfo?.let { fragment.userProfileViewModel.repository.setCurrentAccount(it) }
                    val userProfileData = fragment.userProfileViewModel.loadUserProfile()
                    val observer = Observer(LoginResultHandler(fragment))
                    // The observer is bound to the view lifecycle owner; if the view is gone the
                    // value is null, so the profile result is never observed and no navigation
                    // follows.
                    fragment.viewLifecycleOwnerLiveData.value?.let { userProfileData.observe(it, observer) }
                }
            }
            Status.ERROR -> {
                fragment.getLoginActivity()?.hideProgress()
                fragment.getLoginActivity()?.let {
                    val resId = StringIds.error_unknown
                    // The snackbar shows the generic error string with the resource's message.
                    it.showSnackbar(resId, res.message)
                }
            }
            Status.LOADING -> {
                fragment.getLoginActivity()?.showProgress()
            }
            Status.CONNECTION_FAILURE -> {
                fragment.getLoginActivity()?.hideProgress()
                fragment.getLoginActivity()?.checkConnection {}
            }
        }
    }
}
