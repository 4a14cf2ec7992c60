/*
 * Feeds a UserProfile load result to the re-login screen. Loading shows progress. Success hides it
 * and passes the profile's account type, possibly null, to the callback. Any other status hides
 * progress and shows a snackbar with the resource's message.
 */
package app.login2

import app.splash.ContentActivity
import com.jalletia.one.profile.model.UserProfile

class UserProfileLoadHandler(
    private val fragment: ReLoginFragment,
    private val accountTypeCallback: (String?) -> Unit
) : (com.jalletia.common.model.Resource<UserProfile>) -> Unit {
    override fun invoke(resource: com.jalletia.common.model.Resource<UserProfile>) {
        when (resource.status) {
            com.jalletia.common.model.Status.SUCCESS -> {
                fragment.getLoginActivity()?.hideProgress()
                accountTypeCallback(resource.data?.accountType)
            }
            com.jalletia.common.model.Status.LOADING -> {
                fragment.getLoginActivity()?.showProgress()
            }
            else -> {
                fragment.getLoginActivity()?.hideProgress()
                fragment.getLoginActivity()?.let {
                    ContentActivity.showSnackbar(it, app.di3.StringIds.unable_to_get_updated_user_profile, resource.message,  0) {
                    }
                }
            }
        }
    }
}
