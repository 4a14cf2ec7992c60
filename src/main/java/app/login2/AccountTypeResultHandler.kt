/*
 * Routes a UserProfile load result to the login screen's progress indicator and hands the
 * profile's account type to a callback on success. Loading shows progress. Success and every other
 * status hide it. Any status other than success or loading also shows a snackbar with the
 * resource's message.
 */
package app.login2

import app.splash.ContentActivity
import com.jalletia.one.profile.model.UserProfile

class AccountTypeResultHandler(
    private val fragment: LoginFragment,
    private val accountTypeCallback: (String?) -> Unit
) : (com.jalletia.common.model.Resource<UserProfile>) -> Unit {
    override fun invoke(resource: com.jalletia.common.model.Resource<UserProfile>) {
        when (resource.status) {
            com.jalletia.common.model.Status.SUCCESS -> {
                fragment.getLoginActivity()?.hideProgress()
                // The callback receives null when the resource has no data or the profile has no
                // account type.
                accountTypeCallback(resource.data?.accountType)
            }
            com.jalletia.common.model.Status.LOADING -> {
                fragment.getLoginActivity()?.showProgress()
            }
            else -> {
                fragment.getLoginActivity()?.hideProgress()
                
                fragment.getLoginActivity()?.let { loginActivity ->
                    ContentActivity.showSnackbar(
                        loginActivity,
                        app.di3.StringIds.unable_to_get_updated_user_profile,
                        resource.message,
                        0
                    ){
                    }
                }
            }
        }
    }
}
