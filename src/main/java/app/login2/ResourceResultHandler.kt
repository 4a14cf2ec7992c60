package app.login2

import app.initialization.OfficeCentreLogMessage
import app.logging2.SessionPrefs
import app.splash.MultiValueLogFunction
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.auth.model.AuthenticationResponse
import com.jalletia.one.utils.LoginType

/**
 * Handles every authentication result emitted for the given credentials on the re-login screen,
 * which are kept for error handling.
 */
class ResourceResultHandler(
    private val fragment: ReLoginFragment,
    private val username: String,
    private val password: String
) : (Resource<AuthenticationResponse>) -> Unit {
    override fun invoke(resource: Resource<AuthenticationResponse>) {
        fragment.logger.debug { "login: resource = $resource" }

        when (resource.status) {
            Status.LOADING -> {
                fragment.getLoginActivity()?.showProgress()
            }
            // A successful login clears the failed-attempt count and lockout timestamp, so earlier
            // failures no longer count toward a lockout.
            Status.SUCCESS -> {
                val officeCentreId = resource.data?.officeCentreId
                fragment.logger.debug(OfficeCentreLogMessage(officeCentreId, 4))
                fragment.getLoginActivity()?.hideProgress()
                SessionPrefs.setLoggedIn(fragment.sharedPreferences, true)
                SessionPrefs.setLoginAttempts(fragment.sharedPreferences, 0)
                SessionPrefs.setFailedLoginTime(fragment.sharedPreferences, 0L)
                // A password sign-in keeps an app lock chosen before; otherwise it is a form login.
                if (SessionPrefs.getLoginType(fragment.sharedPreferences) == null) {
                    SessionPrefs.setLoginType(fragment.sharedPreferences, LoginType.FORM)
                }
                // With no office centre in the answer, on to the user's accounts (office selection, or
                // the user type when there are none); else to the main screen once the profile is loaded.
                val owner = fragment.viewLifecycleOwner
                if (officeCentreId == -1L) fragment.userProfileViewModel.loadAllAccount().observe(owner, ResourceStatusHandler(fragment, fragment.logger))
                else fragment.userProfileViewModel.loadUserProfile().observe(owner, UserProfileLoadHandler(fragment) { fragment.navigateToMainActivity() })
            }
            // A rejected sign-in counts toward the lockout, or opens the trusted-device check on
            // error 452.
            Status.ERROR -> {
                ReloginErrorHandler(fragment, resource, username, password).run()
            }
            Status.CONNECTION_FAILURE -> {
                fragment.getLoginActivity()?.hideProgress()
                fragment.getLoginActivity()?.checkConnection { which ->
                    fragment.logger.debug { "login: connection error closed, which = $which" }
                }
            }
        }
    }
}
