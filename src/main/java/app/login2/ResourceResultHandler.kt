package app.login2

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.analytics.FragmentLogEvent
import app.analytics.ResourceLogEvent
import app.initialization.OfficeCentreLogMessage
import app.auth.events.ResourceStateAction
import app.logging2.setLockoutTimestamp
import app.logging2.setLoggedIn
import app.logging2.setLoginAttemptCount
import app.splash.MessageDialog
import app.splash.MultiValueLogFunction
import app.ui.ResourceMessageSupplier
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.auth.model.AuthenticationResponse
import kotlinx.coroutines.launch

/**
 * Handles every authentication result emitted for the given credentials, which are kept for
 * profile loading and error handling.
 */
class ResourceResultHandler(
    private val fragment: FeedbackFragment,
    private val username: String,
    private val password: String
) : (Resource<AuthenticationResponse>) -> Unit {
    override fun invoke(resource: Resource<AuthenticationResponse>) {
        fragment.events.send(MultiValueLogFunction(resource, 4))
        fragment.events.send(ResourceStateAction(resource, 1))

        when (resource.status) {
            Status.LOADING -> {
                fragment.getLoginActivity()?.showProgress()
            }
            // A successful login clears the failed-attempt count and lockout timestamp, so earlier
            // failures no longer count toward a lockout.
            Status.SUCCESS -> {
                val officeCentreId = resource.data?.officeCentreId
                fragment.events.send(OfficeCentreLogMessage(officeCentreId, 4))
                fragment.getLoginActivity()?.hideProgress()
                fragment.getLoginActivity()?.setNextAction(FeedbackActivityCallback(fragment, 0))
                fragment.sharedPreferences.setLoggedIn(true)
                fragment.events.send(FragmentLogEvent(fragment, 1))
                fragment.sharedPreferences.setLoginAttemptCount(0)
                fragment.sharedPreferences.setLockoutTimestamp(0L)

                // Continue once the user profile has been loaded
                val onProfileLoaded = ProfileLoadedHandler(fragment, officeCentreId, username, password)
                val userProfile = fragment.userProfileViewModel.getUserProfile()
                val observer = UserProfileObserver(fragment, onProfileLoaded)
                // The profile is observed against the view lifecycle; if the view is already gone,
                // no observer is registered and the profile step is skipped.
                val owner = fragment.viewLifecycleOwnerLiveData.value
                if (owner != null) {
                    userProfile.observe(owner, Observer(observer))
                }
            }
            Status.ERROR -> {
                fragment.events.send(ResourceMessageSupplier(resource, 5))
                fragment.events.send(ResourceLogEvent(resource, 2))
                // Error handling runs in a coroutine because handleLoginError is suspending; it is
                // tied to the fragment lifecycle and cancelled with it.
                fragment.lifecycleScope.launch {
                    fragment.handleLoginError(resource, username, password)
                }
            }
            else -> {
                fragment.getLoginActivity()?.hideProgress()
                fragment.getLoginActivity()?.showDialog(MessageDialog())
            }
        }
    }
}
