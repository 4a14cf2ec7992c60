/*
 * Once device details arrive, this starts a login with the stored email, password, API key and
 * those details. The login result goes to an AccountLoadObserver for the given account, observed
 * on the fragment's view lifecycle.
 */
package app.signup

import androidx.lifecycle.Observer
import com.jalletia.one.auth.model.DeviceInfo
import com.jalletia.one.profile.model.AccountInfo

class DeviceInfoObserver(
        private val fragment: SignUpAccountInfoFragment,
        private val email: String,
        private val password: String,
        private val account: AccountInfo?
) : (DeviceInfo) -> Unit {
    override fun invoke(info: DeviceInfo) {
        val liveData =
                fragment.authViewModel
                        .login(
                                email,
                                password,
                                fragment.buildConfigWrapper.apiKey,
                                info
                        )
        val observer = Observer(AccountLoadObserver(fragment, account))
        // If the fragment has no view at this moment, the login still starts, but its result is
        // not observed.
        fragment.viewLifecycleOwnerLiveData.value?.let { owner -> liveData.observe(owner, observer) }
    }
}
